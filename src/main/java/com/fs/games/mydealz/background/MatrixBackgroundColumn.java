/*
 * Draws a vertical strip of random digits and moves it by a fixed speed each frame.
 * generateContent rerolls the digits and resizes the actor; MatrixBackground relies on that height
 * for stacking and recycling.
 */
package com.fs.games.mydealz.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MatrixBackgroundColumn extends Actor {

	BitmapFont font;
	private CharSequence[] content;
	private float capHeight;
	private float speed = 0;
	
	public MatrixBackgroundColumn(BitmapFont pFont, int length) {
		font = pFont;
		generateContent(length);
	}
	
	public void generateContent(int length) {
		content = new CharSequence[length];
		for(int i=0; i<length; i++) {
			content[i] = String.valueOf(MathUtils.random(0,9));
		}
		// Rows are 1.2 cap heights apart, so 10 digits with a cap height of 10 give a height of
		// 120.
		capHeight = font.getCapHeight() * 1.2f;
		
		setWidth(font.getSpaceXadvance());
		setHeight(capHeight * content.length);
		
	}
	
	public void setSpeed(float pSpeed) {
		speed = pSpeed;
	}
	
	@Override
	public void act(float delta) {
		setY(getY() + speed * delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// The font may be shared, so its scale is reset before each draw.
		font.getData().setScale(1.0f);
		
		for(int i=0; i<content.length; i++) {
			Color color = getColor();
			// Alpha falls by a factor of 0.72 per row, so row 2 gets about 0.52 of the colour's
			// alpha.
			font.setColor(color.r, color.g, color.b, (float) (color.a * parentAlpha * Math.pow(0.72, i)));
			
			// The bottom row ignores the actor's colour and is drawn white.
			if(i==0)
				font.setColor(1,1,1, color.a*parentAlpha);
			
			font.draw(batch, content[i], getX(), getY() + capHeight*i);
		}
		
	}
	
}
