/*
 * Holds the active DealGroups as a vertical list and animates them with its own TweenManager,
 * which is updated before the children act. A new deal starts at its screen position, and reorder
 * tweens every deal to its slot. A deal's first finished move calls onArriveList on it. A finished
 * deal fades and shrinks, and is then dropped from the list and from the stage before the rest
 * close up. Score reported by the deals is forwarded to GameHUD.
 */
package com.fs.games.mydealz.hud.dealz;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.hud.GameHUD;
import com.fs.games.mydealz.tween.ActorTweenAccessor;

import java.util.ArrayList;

public class DealzManager extends Group {
	/**
	 * Slot height is 1.2 times the height of the test deal image.
	 */
	private final float desiredHeightPerDeal = Assets.testDeal.getRegionHeight() * 1.2f;
	private TweenManager tweenManager = new TweenManager();
	private GameHUD gameHUD;
	private float height;
	private ArrayList<DealGroup> currentDealz = new ArrayList<DealGroup>();
	private int totalDealz = 0;

	public DealzManager(GameHUD gameHUD, float height) {
		this.gameHUD = gameHUD;
		this.height = height;
	}

	public void addDeal(Dealz deal, float price, float screenX, float screenY) {
		final DealGroup newDeal = new DealGroup(deal, price, this);
		currentDealz.add(newDeal);
		// Converts screen coordinates into this group's space so the deal appears under the given
		// point before tweening to its slot.
		Vector2 pos = screenToLocalCoordinates(new Vector2(screenX, screenY));
		newDeal.setPosition(pos.x, pos.y);
		addActor(newDeal);
		totalDealz++;
		reorder();
		// Only deals with an appearRegion get the pop-up image.
		if (deal.appearRegion == null) return;
		
		final Image image = new Image(deal.appearRegion);
		image.setScale(0.4f);
		image.setRotation(25f);
		image.setPosition(pos.x, pos.y);
		// Centred origin, so the image rotates and scales about its middle.
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		addActor(image);
		
		pos = screenToLocalCoordinates(new Vector2(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2 + image.getHeight() / 2));
		// Pulls the target 20% back toward the start, so the image stops 80% of the way to the
		// screen centre; a start x of 100 and a centre of 500 give 420.
		pos.add((image.getX() - pos.x) * 0.2f, (image.getY() - pos.y) * 0.2f);
		
		Tween.to(image, ActorTweenAccessor.SCALE, 0.3f).target(1.5f, 1.5f).start(tweenManager);
		Tween.to(image, ActorTweenAccessor.ROTATE, 0.3f).target(-25f).start(tweenManager);
		Tween.to(image, ActorTweenAccessor.POSITION, 0.3f).target(pos.x, pos.y).start(tweenManager);
		// After 1 second the image shrinks to nothing over 0.15 s and is removed when that tween
		// completes.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				// Shrink it away, then remove it.
				Tween.to(image, ActorTweenAccessor.SCALE, 0.15f).target(0, 0).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (type != COMPLETE) return;
						image.remove();
					}
				}).start(tweenManager);
			}
		}, 1);
	}

	/**
	 * Index 0 is at the top. If there is room, each deal gets a fixed slot: with height 600 and
	 * slot 60, three deals go to y 540, 480 and 420. Otherwise index i is squeezed to (height -
	 * slot) * (1 - i/n), so with 20 deals index 10 lands at 270. A deal's first completed move
	 * calls onArriveList; later moves leave it as it is.
	 */
	public void reorder() {
		if (currentDealz.size() == 0) return;
		float heightPerDeal = height / currentDealz.size();
		if (heightPerDeal > desiredHeightPerDeal) {
			// We can draw it at the top
			for (int i = 0; i < currentDealz.size(); i++) {
				final DealGroup deal = currentDealz.get(i);
				Tween.to(deal, ActorTweenAccessor.POSITION, 0.4f).target(0, height - (i + 1) * desiredHeightPerDeal)
						.setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								if (type != COMPLETE) return;
								if (!deal.isArrived()) {
									deal.onArriveList();
								}
							}
						}).start(tweenManager);
			}
		} else {
			// We need to push it
			for (int i = 0; i < currentDealz.size(); i++) {
				final DealGroup deal = currentDealz.get(i);
				Tween.to(deal, ActorTweenAccessor.POSITION, 0.4f)
						.target(
								0,
								height - desiredHeightPerDeal
										- (height - desiredHeightPerDeal) * ((float) i / currentDealz.size()))
						.setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								if (type != COMPLETE) return;
								if (!deal.isArrived()) {
									deal.onArriveList();
								}
							}
						}).start(tweenManager);
			}
		}
	}

	/**
	 * Putting the origin at the thermometer's right edge, in this group's space, makes the
	 * horizontal shrink collapse toward that edge. When the 0.4 s tween completes, the deal leaves
	 * the list and is removed, which settles its remaining score, and the rest are reordered.
	 */
	public void dealFinished(final DealGroup dealGroup) {
		// Shrink it, then remove it.
		if (dealGroup.isArrived()) // a deal still on its way to the list has no thermometer yet
			dealGroup.setOriginX(dealGroup.thermoBackground.localToParentCoordinates(new Vector2(Assets.thermo_background.getRegionWidth(), 0)).x);
		Tween.to(dealGroup, ActorTweenAccessor.ALPHA, 0.4f).target(0).start(tweenManager);

		Tween.to(dealGroup, ActorTweenAccessor.SCALE_X, 0.4f).target(0).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type != COMPLETE) return;
				currentDealz.remove(dealGroup);
				dealGroup.remove();
				reorder();
			}
		}).start(tweenManager);
	}

	public void finishAllDeals() {
		// The list does not change during this loop, because deals leave it only in later tween
		// callbacks; finish returns at once for deals that have already finished.
		for (int i = 0; i < currentDealz.size(); i++) {
			currentDealz.get(i).finish();
		}
	}

	protected void dealAddScore(float score) {
		gameHUD.addTotalScore(score);
	}

	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public int getTotalDealz() {
		return totalDealz;
	}

	@Override
	public void act(float delta) {
		tweenManager.update(delta);
		super.act(delta);
	}

}
