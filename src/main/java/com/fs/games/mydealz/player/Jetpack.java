/*
 * Runs a jetpack sprite that, while switched on, pushes a Box2D body upward, slides sideways by a
 * tweened offset and shows two flickering cone lights. startUsingJetpack and stopUsingJetpack
 * switch the state, kill running tweens and start new ones. act advances those tweens each frame,
 * moves and randomises the lights, drains or refills fuel and applies thrust. Fuel stays at or
 * below 1; it is used up at one unit per second and refilled at a quarter of that.
 */
package com.fs.games.mydealz.player;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import box2dLight.ConeLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.tween.ActorTweenAccessor;
import com.fs.games.mydealz.tween.FloatTweenObject;

public class Jetpack extends Image {
	
	/**
	 * Owned by this actor and advanced only in act, so its tweens progress only while act is
	 * called.
	 */
	private TweenManager tweenManager = new TweenManager(); 

	private boolean usingJetpack = false;
	
	private Body body;
	
	/**
	 * Resting x, which is the slide target when the jetpack stops.
	 */
	private float origX = 0;
	
	private ConeLight coneLight1;
	private ConeLight coneLight2;
	
	private float wtb;
	
	/**
	 * Tweened to 17 on start and reset to 0 on stop; act jitters each light's cone up to four
	 * degrees either side of it.
	 */
	private FloatTweenObject baseConeDegree = new FloatTweenObject(0); 

	private float fuel = 1f;
	
	public Jetpack(Body pBody, RayHandler rayHandler, float pWorldToBox2DFactor, final float pOriginX, float pOriginY) {
		super(Assets.jetpack);
		
		this.body = pBody;
		this.origX = pOriginX;
		setX(origX);
		setY(pOriginY);
		
		this.wtb = pWorldToBox2DFactor;
		
		// Both lights start at the origin with their beams at 270 degrees; act sets their position
		// every frame, and the distance of 200 is scaled by wtb like those positions.
		coneLight1 = new ConeLight(rayHandler, 30, new Color(0.8784313725490196f, 0.49411764705882355f, 0.1568627450980392f, 0.85f), 200*wtb, 0, 0, 270f, 35);
		coneLight2 = new ConeLight(rayHandler, 30, new Color(0.8784313725490196f, 0.49411764705882355f, 0.1568627450980392f, 0.85f), 200*wtb, 0, 0, 270f, 40);
		
		coneLight1.setActive(false);
		coneLight2.setActive(false);
	}

	/**
	 * Read only in startUsingJetpack, so a new offset takes effect at the next start.
	 */
	private float animationOffsetX = -7f; 
	
	public void setAnimationOffset(float pOffsetX) {
		this.animationOffsetX = pOffsetX;
	}
	
	public void startUsingJetpack() {
		if (usingJetpack) return;
		usingJetpack = true;
		
		coneLight1.setActive(true);
		coneLight2.setActive(true);
		
		// When falling, an upward impulse of half the current downward velocity slows the fall
		// before thrust begins; a rising body gets no impulse.
		if (body.getLinearVelocity().y <0)
			body.applyLinearImpulse(0, -body.getLinearVelocity().y/2f, 0, 0, true);
		
		// Clears any slide or cone tween left from a previous toggle so it cannot overwrite the
		// new targets.
		tweenManager.killAll();
		Tween.to(this, ActorTweenAccessor.MOVE_X, 0.2f).target(origX + animationOffsetX).start(tweenManager);
		Tween.to(baseConeDegree, 0, 0.25f).target(17).start(tweenManager);
	}

	public void stopUsingJetpack() {
		if (!usingJetpack) return;
		usingJetpack = false;
		
		coneLight1.setActive(false);
		coneLight2.setActive(false);
		baseConeDegree.value = 0f;
		
		tweenManager.killAll();
		Tween.to(this, ActorTweenAccessor.MOVE_X, 0.2f).target(origX).start(tweenManager);
	}
	
	public boolean isInUse() {
		return usingJetpack;
	}
	
	public float getFuel() {
		return this.fuel;
	}
	
	private Vector2 tmpPosition = new Vector2();
	
	@Override
	public void act(float delta) {
		// Tweens update before super.act, so the x written by the slide tween is already applied
		// when the light positions are derived.
		tweenManager.update(delta);
		super.act(delta);
		if (usingJetpack && fuel > 0) {
			// The nozzle point sits at the horizontal centre, 20% up the image; it is converted to
			// stage coordinates and then offset for each light.
			tmpPosition.set(getWidth()/2, getHeight()*0.2f);
			localToStageCoordinates(tmpPosition);
			
			coneLight1.setPosition((tmpPosition.x-8)*wtb, (tmpPosition.y+8)*wtb);
			coneLight2.setPosition((tmpPosition.x+4)*wtb, tmpPosition.y*wtb);
			coneLight1.setDistance(MathUtils.random(180f, 220f)*wtb);
			coneLight2.setDistance(MathUtils.random(180f, 220f)*wtb);
			coneLight1.setConeDegree(MathUtils.random(baseConeDegree.value-4, baseConeDegree.value+4));
			coneLight2.setConeDegree(MathUtils.random(baseConeDegree.value-4, baseConeDegree.value+4));
			
			// A full tank lasts one second of use; an empty tank refills in four seconds.
			fuel -= delta;
		} else {
			// This branch also runs while the jetpack is on with fuel at or below zero, so fuel
			// creeps back up and thrust resumes once it passes 0.020.
			fuel += delta/4f;
			if (fuel > 1) fuel = 1;
		}
		
		// Thrust scales with frame time: at delta 1/60 the impulse is about 0.48. It stops once
		// upward velocity reaches 180/27, which is about 6.67.
		if (usingJetpack && body.getLinearVelocity().y < (180/27f) && fuel > 0.020f )
			body.applyLinearImpulse(0, delta/0.035f, 0, 0, true);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
