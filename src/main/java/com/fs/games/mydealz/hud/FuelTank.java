/*
 * Shows a fuel gauge: a background image with a fuel image over it, cut off at a height fraction.
 * Each act reads that fraction from the main character's jetpack and advances the tween manager
 * before the children act. The overridden draw of the fuel image uses that value through a scissor
 * rectangle.
 */
package com.fs.games.mydealz.hud;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.player.MainCharacter;

public class FuelTank extends Group {

	protected TweenManager tweenManager = new TweenManager();
	
	private MainCharacter mainCharacter;

	protected Image background, fuel;
	
	private float fillingRate = 0.5f;
	
	public FuelTank(MainCharacter mainCharacter) {
		super();
		
		this.mainCharacter = mainCharacter;
		
		background = new Image(Assets.fuelHUD_background);
		fuel = new Image(Assets.fuelHUD_fuel) {

			Rectangle scissors = new Rectangle();
			Rectangle clipBounds = new Rectangle();
			
			@Override
			public void draw(Batch batch, float parentAlpha) {
				
				// A fill of 5% or less draws no fuel at all.
				if(fillingRate <= 0.05f) return;
				
				// clip the fuel image to the current filling rate
				batch.flush();
				// The clip starts at the image's bottom edge: height 100 with fill 0.5 shows the
				// lower 50 units.
				clipBounds.set(getX(), getY(), getWidth() , getHeight() * fillingRate);
			    ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), clipBounds, scissors);
			    ScissorStack.pushScissors(scissors);
			    super.draw(batch, parentAlpha);
			    // Flushing before the pop makes the fuel sprite render while the scissor is still
			    // active.
			    batch.flush();
			    ScissorStack.popScissors();
			}
			
		};
		
		addActor(background);
		addActor(fuel);

	}
	
	@Override
	public void act(float delta) {
		
		// Treated as the full-tank fraction in the range 0..1, which sets the clip height.
		fillingRate = mainCharacter.getJetpack().getFuel();
		 
		tweenManager.update(delta);
		
		super.act(delta);
		
	}
	
}
