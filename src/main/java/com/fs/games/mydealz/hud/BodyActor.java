/*
 * Draws a texture region at the pose of a Box2D body. The actor is sized in pixels, and btw =
 * 1/wtb turns the body's world position back into pixels. That position is mapped from stage into
 * parent space, plus an optional offset. Whenever a body is set, draw refreshes the pose from it
 * before drawing, so the body drives the actor and not the other way round.
 */
package com.fs.games.mydealz.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BodyActor extends Actor {

	protected Body mBody;
	protected TextureRegion mTextureRegion;
	
	protected float mPositionOffsetX = 0;
	protected float mPositionOffsetY = 0;
	
	protected float btw;
	
	public BodyActor(TextureRegion pRegion, float wtb) {
		mTextureRegion = pRegion;
		setWidth(pRegion.getRegionWidth());
		setHeight(pRegion.getRegionHeight());
		
		// The centre is the rotation origin until originToBodyOrigin replaces it.
		setOrigin(getWidth()/2f, getHeight()/2f);
		
		btw = 1/wtb;
	}
	
	public void setBody(Body pBody) {
		mBody = pBody;
	}
	
	public Body getBody() {
		return mBody;
	}
	
	public void setPositionOffset(float pX, float pY) {
		mPositionOffsetX = pX;
		mPositionOffsetY = pY;
	}
	
	public void originToBodyOrigin() {
		Vector2 orig = mBody.getLocalCenter();
		setOrigin(orig.x, orig.y);
	}
	
	private Vector2 tmpPos = new Vector2();
	
	public void updateState() {
		tmpPos.set(mBody.getPosition().x * btw, mBody.getPosition().y * btw);
		
		// Needs a parent, and treats the scaled body position as stage coordinates.
		getParent().stageToLocalCoordinates(tmpPos);
		
		setX(tmpPos.x + mPositionOffsetX);
		setY(tmpPos.y + mPositionOffsetY);
		// Box2D angles are in radians; scene2d rotation is in degrees.
		setRotation(MathUtils.radiansToDegrees * mBody.getAngle());
	}
	
	@Override
	public void draw(Batch pBatch, float pParentAlpha) {
		
		// Without a region the pose is not updated either.
		if(mTextureRegion == null) return;
		
		if(mBody != null) {
			updateState();
		}
		
		pBatch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * pParentAlpha);
		pBatch.draw(mTextureRegion, 
				getX(), getY(), 
				getOriginX(), getOriginY(), 
				getWidth(), getHeight(), 
				getScaleX(), getScaleY(), getRotation());
		
	}
	
}
