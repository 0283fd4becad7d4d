/*
 * Fills the screen with columns of random digits and keeps them wrapping, horizontally around the
 * stage camera and vertically from bottom to top. The constructor splits the width into lanes and
 * stacks columns down each lane, with random gaps between them. act then moves columns that have
 * passed below y=0 back to the top with fresh digits. It also shifts columns that drift more than
 * half the width from the camera by one full width.
 */
package com.fs.games.mydealz.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;

public class MatrixBackground extends Group {

	private int mLength;
	private float height;
	private float width;
	private float xOffset;
	
	public MatrixBackground(BitmapFont pFont, Color pColor, float pWidth, float pHeight, int lengthPerColumn, float minSpeed, float maxSpeed, float maxYDistanceToNext) {
		
		mLength = lengthPerColumn;
		height = pHeight;
		// Lanes are four space advances apart, and the width is rounded up to whole lanes so that
		// a wrap shift keeps the spacing: pWidth 100 and xOffset 12 give ceil(8.33)*12 = 108.
		xOffset = pFont.getSpaceXadvance()*4;
		width = (float) (Math.ceil(pWidth / xOffset) * xOffset);
		
		// The float comparison gives 9 lanes (i = 0..8) for the example above, which matches the
		// rounded width.
		for(int i=0; i<pWidth/xOffset; i++) {
			
			// Each lane shares one speed, so stacked columns keep their gaps.
			float speedY = minSpeed + (maxSpeed - minSpeed) * MathUtils.random(0f, 1f);
			float spaceLeft = pHeight;
			while(spaceLeft > 0) {
				
				MatrixBackgroundColumn column = new MatrixBackgroundColumn(pFont, lengthPerColumn);
				column.setX(xOffset*i);
				column.setY(spaceLeft);
				column.setSpeed(speedY);
				column.setColor(pColor);
				
				spaceLeft -= column.getHeight();
				spaceLeft -= maxYDistanceToNext * MathUtils.random(0f, 1f);
				
				addActor(column);
				
			}
			
		}
		
	}
	
	/**
	 * Scratch vector, reused every frame.
	 */
	protected Vector2 tmpZero = new Vector2();
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// The group must already be on a stage.
		float cameraPosX = getStage().getCamera().position.x;
		float minX = cameraPosX - width/2 - 10;
		float maxX = cameraPosX + width/2 + 10;
		
		SnapshotArray<Actor> children = getChildren();
		for(int i=0; i<children.size; i++) {
			
			MatrixBackgroundColumn child = (MatrixBackgroundColumn) children.get(i);
			if(child.getY()+child.getHeight() < 0) {
				child.generateContent(mLength);
				child.setY(getY() + height);
			}
			
			// localToStageCoordinates writes into the vector, so it is reset for each child.
			tmpZero.set(0,0);
			
			float stagePosX = child.localToStageCoordinates(tmpZero).x;
			if(stagePosX < minX) {
				child.setX(child.getX() + width);
			} else if(stagePosX > maxX) {
				child.setX(child.getX() - width);
			}
			
		}
		
	}
	
}
