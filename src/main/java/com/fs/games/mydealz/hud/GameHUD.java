/*
 * Draws the in-game overlay and turns input into commands for the main character. It shows the
 * running score, a flame effect whose level follows the score, the collected-deal display and a
 * fuel tank that slides in from the left edge. Touches become grappling and the W key drives the
 * jetpack. Points arrive through addTotalScore, which keeps the score label and the flame in step,
 * and deals go through collectDeal to the DealzManager. gameOver tweens this stage's camera toward
 * the deal display and, 1.5 seconds later, asks the manager to finish all deals. Those camera
 * tweens only advance while act is being called.
 */
package com.fs.games.mydealz.hud;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.hud.dealz.Dealz;
import com.fs.games.mydealz.hud.dealz.DealzManager;
import com.fs.games.mydealz.hud.dealz.FlameParticleEffect;
import com.fs.games.mydealz.hud.dealz.ScoreToFlameMapper;
import com.fs.games.mydealz.player.MainCharacter;
import com.fs.games.mydealz.tween.ActorTweenAccessor;
import com.fs.games.mydealz.tween.CameraTweenAccessor;

public class GameHUD extends Stage {

    private TweenManager tweenManager = new TweenManager();
    private TextActor scoreText;
    private DealzManager dealzManager;
    private float totalScore = 0;
    private MainCharacter mainCharacter;

    private FlameParticleEffect flameParticleEffect;
    private ScoreToFlameMapper scoreToFlameMapper;


    public GameHUD(MainCharacter mainCharacter) {
        this.mainCharacter = mainCharacter;
        ///ADD PARTICLES
        addActor(flameParticleEffect = new FlameParticleEffect(0, true));
        // Positions are fractions of the current screen size, so the flame stays near the
        // top-right corner at any resolution.
        flameParticleEffect.setPosition(Gdx.graphics.getWidth() * 0.96f, Gdx.graphics.getHeight() * 0.95f);

        ////SCORE TO FLAME MAPPING
        scoreToFlameMapper = new ScoreToFlameMapper();
        // Thresholds are added in ascending order starting at Integer.MIN_VALUE, so every possible
        // int score lies at or above the first entry.
        scoreToFlameMapper.addElement(Integer.MIN_VALUE, 0);
        scoreToFlameMapper.addElement(700, 1);
        scoreToFlameMapper.addElement(2500, 2);
        scoreToFlameMapper.addElement(10000, 3);

        /**ADD SCOREBOARD**/
        addActor(scoreText = new TextActor(Assets.bn_jinx));
        scoreText.setPosition(Gdx.graphics.getWidth() * 0.82f, Gdx.graphics.getHeight() * 0.97f);
        // Sets the label to "0" and the flame from the mapper. It must stay after the flame, the
        // mapper and the label are created, because addTotalScore uses all three.
        addTotalScore(0);

        ////ADD DEALZMANAGER
        addActor(dealzManager = new DealzManager(this, Gdx.graphics.getHeight() * 0.3f));
        dealzManager.setPosition(Gdx.graphics.getWidth() * 0.68f, Gdx.graphics.getHeight() * 0.63f);

        /////ADD JETPACKFUELTANK
        FuelTank fuelTank = new FuelTank(mainCharacter);
        // The tank starts one background width left of the screen and slides to -12% of that
        // width, leaving 88% visible, over 0.4 s. The tween runs on the tank's own tween manager,
        // not this stage's.
        fuelTank.setPosition(-fuelTank.background.getWidth(), Gdx.graphics.getHeight() * 0.68f);
        Tween.to(fuelTank, ActorTweenAccessor.MOVE_X, 0.4f).target(-fuelTank.background.getWidth() * 0.12f).start(fuelTank.tweenManager);
        addActor(fuelTank);
    }

    public void addTotalScore(float score) {
        // The score is kept as a float but is truncated toward zero for both uses below, so 699.9
        // shows "699" and is mapped as 699. The flame is recomputed on every call, including calls
        // with 0.
        totalScore += score;

        flameParticleEffect.setEmitterEnabled(scoreToFlameMapper.getFlame((int) totalScore));

        scoreText.setText(String.valueOf((int) totalScore));
    }

    public void collectDeal(Dealz deal, float price, float screenX, float screenY) {
        dealzManager.addDeal(deal, price, screenX, screenY);
    }


    public DealzManager getDealzManager() {
        return dealzManager;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public int getTotalDealz() {
        return dealzManager.getTotalDealz();
    }

    public void gameOver() {
        // All three camera tweens last 0.7 s. The zoom target is 0.75, and the move targets lie
        // one thermometer background width right of the deal display and two deal heights above
        // it.
        Tween.to(getCamera(), CameraTweenAccessor.ZOOM, 0.7f).target(0.75f).start(tweenManager);
        Tween.to(getCamera(), CameraTweenAccessor.MOVE_X, 0.7f).target(dealzManager.getX() + Assets.thermo_background.getRegionWidth()).start(tweenManager);
        Tween.to(getCamera(), CameraTweenAccessor.MOVE_Y, 0.7f).target(dealzManager.getY()+Assets.testDeal.getRegionHeight()*2).start(tweenManager);

        // The 1.5 s delay lets the 0.7 s camera move finish before the deals are finished.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                dealzManager.finishAllDeals();

            }
        }, 1.5f);
    }

    @Override
    public void act(float delta) {
        tweenManager.update(delta);
        super.act(delta);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Actors get the touch first. Only a touch that no actor handled starts grappling, at the
        // touch point converted into the character's local coordinates. Either way the touch
        // counts as handled.
        if (super.touchDown(screenX, screenY, pointer, button))
            return true;
        mainCharacter.startGrappling(mainCharacter.screenToLocalCoordinates(new Vector2(screenX, screenY)));
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // A release that no actor handled stops grappling, even if the matching press went to an
        // actor.
        if (super.touchUp(screenX, screenY, pointer, button))
            return true;
        mainCharacter.stopGrappling();
        return true;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Holding W runs the jetpack until keyUp sees W. Every other key falls through to the
        // normal Stage handling.
        switch (keyCode) {
            case Input.Keys.W:
                mainCharacter.startUsingJetpack();
                return true;
        }
        return super.keyDown(keyCode);
    }

    @Override
    public boolean keyUp(int keyCode) {
        switch (keyCode) {
            case Input.Keys.W:
                mainCharacter.stopUsingJetpack();
                return true;
        }
        return super.keyUp(keyCode);
    }
}
