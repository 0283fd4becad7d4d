/*
 * Shows one deal as a scaled image with a price label and, once DealzManager has tweened it into
 * its slot and called onArriveList, a thermometer. The thermometer's red or blue bar rises along
 * an exponential curve toward a target taken from the deal's valuation of the price. When the
 * curve nearly settles, or finish is called from outside, the group notifies DealzManager. It then
 * pays the target out as score over 0.4 seconds and settles any remainder when it is removed.
 */
package com.fs.games.mydealz.hud.dealz;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.tween.ActorTweenAccessor;

public class DealGroup extends Group {

	private static final int MAX_TEMP = 150;
	private TweenManager tweenManager = new TweenManager();
	private Dealz deal;
	private DealzManager dealzManager;
	protected Image dealImage, thermoBackground, thermoForeground, thermoBlue, thermoRed, flame, ice;
	private boolean arrived = false, finished = false;
	private float price;
	private int temperature = 0;
	private final int tempToReach;

	public DealGroup(Dealz deal, float price, DealzManager dealzManager) {
		super();
		this.deal = deal;
		this.dealzManager = dealzManager;
		this.price = price;
		// Target temperature, and also the total score this deal pays out; it is negative when the
		// price is above the valuation's break-even point.
		tempToReach = deal.valuation.valuate(price);
		addActor(dealImage = new Image(deal.region));
		float initWidth = dealImage.getWidth();
		// Scales the image to 50 units wide and keeps its aspect ratio, so a 100x80 region becomes
		// 50x40.
		dealImage.setWidth(50);
		dealImage.setHeight(dealImage.getHeight() * dealImage.getWidth() / initWidth);

	}

	public void onArriveList() {
		addActor(thermoBackground = new Image(Assets.thermo_background));
		addActor(thermoBlue = new Image(Assets.thermo_blue));
		addActor(thermoRed = new Image(Assets.thermo_red));
		addActor(thermoForeground = new Image(Assets.thermo_foreground));
		addActor(flame = new Image(Assets.flame));
		addActor(ice = new Image(Assets.ice));
		// The four bar layers sit right of the image at 1.4 image widths (70 for a 50-wide image),
		// a tenth of the image height up.
		thermoBackground.setX(dealImage.getWidth() * 1.4f);
		thermoForeground.setX(dealImage.getWidth() * 1.4f);
		thermoBlue.setX(dealImage.getWidth() * 1.4f);
		thermoRed.setX(dealImage.getWidth() * 1.4f);
		thermoBackground.setY(dealImage.getHeight() * 0.1f);
		thermoForeground.setY(dealImage.getHeight() * 0.1f);
		thermoBlue.setY(dealImage.getHeight() * 0.1f);
		thermoRed.setY(dealImage.getHeight() * 0.1f);
		flame.setPosition(thermoBackground.getX() + thermoBackground.getWidth() - flame.getWidth() / 2,
				thermoBackground.getY() - flame.getHeight() * 0.1f);
		ice.setPosition(thermoBackground.getX() + thermoBackground.getWidth() - ice.getWidth() * 0.92f,
				thermoBackground.getY() - thermoBackground.getHeight() * 1.3f);
		// Background and foreground start at zero width and grow to full width over 0.4 seconds.
		thermoBackground.setScaleX(0);
		thermoForeground.setScaleX(0);
		Tween.to(thermoBackground, ActorTweenAccessor.SCALE_X, 0.4f).target(1).start(tweenManager);
		Tween.to(thermoForeground, ActorTweenAccessor.SCALE_X, 0.4f).target(1).start(tweenManager);

		// This must come after the images are created, because setTemperature resizes them;
		// setting arrived is what lets act call setTemperature each frame.
		setTemperature(0);
		arrived = true;
	}

	public Dealz getDeal() {
		return deal;
	}

	public boolean isArrived() {
		return arrived;
	}

	/**
	 * Requires onArriveList to have created the images. The bar width is the share of MAX_TEMP:
	 * with a 100-wide region, 75 gives a red width of 50 and -30 gives a blue width of 20. Beyond
	 * plus or minus 150 the bar is full and the flame or ice shows. Zero takes the blue branch
	 * with width 0.
	 */
	public void setTemperature(int temp) {
		temperature = temp;
		thermoBlue.setWidth(0);
		thermoRed.setWidth(0);
		flame.setVisible(false);
		ice.setVisible(false);
		float maxWidth = Assets.thermo_red.getRegionWidth();
		if (temperature > 0) {
			if (temperature > MAX_TEMP) {
				thermoRed.setWidth(maxWidth);
				flame.setVisible(true);
				return;
			}
			thermoRed.setWidth(maxWidth * temperature / MAX_TEMP);
		} else {
			if (temperature < -MAX_TEMP) {
				thermoBlue.setWidth(maxWidth);
				ice.setVisible(true);
				return;
			}
			thermoBlue.setWidth(maxWidth * temperature / -MAX_TEMP);
		}
	}

	private float elapsedTime = 0f;
	private double rising = MathUtils.random(0.2f, 0.6f);
	private float addTemp;

	/**
	 * Runs only once, and sets addTemp to the full target so that act and remove can track how
	 * much score is still unpaid.
	 */
	public void finish() {
		if (finished)
			return;
		dealzManager.dealFinished(this);
		finished = true;
		addTemp = tempToReach;
	}

	@Override
	public void act(float delta) {
		tweenManager.update(delta);
		super.act(delta);
		if (isArrived()) {
			elapsedTime += delta;
			setTemperature(calcTemperature(elapsedTime));
			// Finishes once the curve is within 3% of its target, that is when elapsedTime >= 2 +
			// ln(1/0.03)/rising. That is about 19.5 s for rising 0.2 and 7.8 s for rising 0.6.
			if (Math.pow(Math.E, -rising * (elapsedTime - 2)) <= 0.03f && !finished) {
				finish();
				return;
			}
		}
		if (finished) {
			// Spreads tempToReach over 0.4 seconds, the length of the shrink tween that ends with
			// this group's removal.
			float newScore = delta / 0.4f * tempToReach;
			addTemp -= newScore;
			dealzManager.dealAddScore(newScore);
		}
	}

	@Override
	public boolean remove() {
		// Adds what act has not yet paid, which is negative if the frames overshot, so the total
		// paid comes back to tempToReach.
		if (finished) {
			dealzManager.dealAddScore(addTemp);
		}
		return super.remove();
	}

	// Approaches tempToReach exponentially over time.
	private int calcTemperature(float elapsedTime) {
		// With tempToReach 500, rising 0.4 and elapsedTime 2, this gives 500 - 500·e^-0.8 ≈ 275.
		return (int) (tempToReach - tempToReach * Math.pow(Math.E, -rising * elapsedTime));
	}

	private BitmapFont font = Assets.berlin_sans_fb_bold;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The price label is hidden once the deal has finished.
		if (finished)
			return;
		Color color = getColor();
		// The font object comes from Assets, so its colour and scale are set on every draw rather
		// than once.
		font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		font.getData().setScale(0.7f, 0.7f);
		String text = price + " \ufffd";
		font.draw(batch, text, getX(), getY() + dealImage.getHeight() + 5f);
	}
}
