/*
 * Runs the main menu as a stage: an animated title, play and highscores buttons, a highscore
 * window that slides down from the top, a summary of the last game that slides in from the right,
 * and rising balloons driven by its own Box2D world. Each act call steps the world, removes
 * balloons that have left the top, spawns new ones below the screen while fewer than ballonNumber
 * exist, and advances the menu tweens. Play calls screen.play(), highscores opens the window, and
 * the window's close button calls hideHighscore. dispose releases the balloon physics before the
 * normal Stage cleanup.
 */
package com.fs.games.mydealz.hud;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.MainGameScreen;
import com.fs.games.mydealz.tween.ActorTweenAccessor;
import com.fs.games.mydealz.tween.CameraTweenAccessor;

import java.util.ArrayList;

public class MenuHUD extends Stage {
    /**
     * Static tuning shared by every instance: the balloon cap, the minimum seconds between spawns
     * and the minimum horizontal gap in pixels. With a 0 interval, one balloon spawns per frame
     * until the cap is reached.
     */
    public static int ballonNumber = 7;
    public static float minTimeBeweenBallons = 0f;
    public static float minDistanceToNext = 80;
    protected TweenManager tweenManager = new TweenManager();

    private Image happyBirthday;
    private Image play;
    private Image highscores;

    private LastGameOverview lastGameOverview;
    private HighscoreWindow highscoreWindow;

    private World world;
    private ArrayList<Ballon> ballons = new ArrayList<Ballon>();
    private Group ballonGroup = new Group();

    /**
     * Multiplier applied to every impulse given to the balloons.
     */
    private float wtb;

    public MenuHUD(final MainGameScreen screen, float wtb) {
        happyBirthday = new Image(Assets.happyBirthday);
        happyBirthday.setPosition(0, Gdx.graphics.getHeight() * 0.7f);
        happyBirthday.setOrigin(happyBirthday.getWidth() / 2, happyBirthday.getHeight() / 2);
        happyBirthday.setRotation(10);

        play = new Image(Assets.play);
        play.setPosition(Gdx.graphics.getWidth() * 0.5f - play.getWidth() / 2, Gdx.graphics.getHeight() * 0.7f);
        play.setOrigin(play.getWidth() / 2, play.getHeight() / 2);

        highscores = new Image(Assets.highscores);
        highscores.setPosition(Gdx.graphics.getWidth() * 0.5f - highscores.getWidth() / 2, Gdx.graphics.getHeight() * 0.57f);
        highscores.setOrigin(highscores.getWidth() / 2, highscores.getHeight() / 2);
        highscores.setScale(0.9f);

        highscoreWindow = new HighscoreWindow(this);
        // The window starts hidden and parked just above the top edge, centred horizontally.
        highscoreWindow.setPosition(Gdx.graphics.getWidth() * 0.5f - highscoreWindow.background.getWidth() / 2, Gdx.graphics.getHeight());
        highscoreWindow.setVisible(false);

        // repeatYoyo(-1, 0) repeats forever, back and forth with no pause, so the title swings
        // between 10 and 30 degrees, 1.3 s each way.
        Tween.to(happyBirthday, ActorTweenAccessor.ROTATE, 1.3f).target(happyBirthday.getRotation() + 20).repeatYoyo(-1, 0).start(tweenManager);
        Tween.to(happyBirthday, ActorTweenAccessor.SCALE, 0.6f).target(happyBirthday.getScaleX() * 1.13f, happyBirthday.getScaleY() * 1.25f).repeatYoyo(-1, 0).start(tweenManager);

        Tween.to(play, ActorTweenAccessor.SCALE, 0.4f).target(play.getScaleX() * 1.05f, play.getScaleY() * 1.05f).repeatYoyo(-1, 0).start(tweenManager);
        Tween.to(highscores, ActorTweenAccessor.SCALE, 0.4f).target(highscores.getScaleX() * 1.03f, highscores.getScaleY() * 1.03f).repeatYoyo(-1, 0).start(tweenManager);

        play.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.play();
            }
        });
        highscores.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showHighscore();
            }
        });

        // Gravity of -5 on y, with body sleeping turned off.
        world = new World(new Vector2(0, -5), false);
        this.wtb = wtb;
        // Adding order sets drawing order: balloons at the back, the highscore window in front of
        // everything.
        addActor(ballonGroup);
        addActor(happyBirthday);

        addActor(play);
        addActor(highscores);
        addActor(highscoreWindow);
        createNewBallonsInit(Gdx.graphics.getHeight() * -0.1f, Gdx.graphics.getHeight() * 0.5f);
    }

    public World getWorld() {
        return world;
    }


    @Override
    public void act() {
        // Physics advances one fixed 1/60 s step per call, while the tweens and the spawn timer
        // use the real frame time.
        world.step(1 / 60f, 6, 4);
        updateBallons();
        tweenManager.update(Gdx.graphics.getDeltaTime());
        super.act();
    }

    public void startShowAnimation(int score, int dealz, float avg, float distance) {
        // The zoom starts at 0.5 and tweens out to 1, which requires the stage camera to be an
        // OrthographicCamera.
        OrthographicCamera camera = (OrthographicCamera) getCamera();
        camera.zoom = 0.5f;
        Tween.to(camera, CameraTweenAccessor.ZOOM, 0.3f).target(1).start(tweenManager);
        // Only one summary exists at a time. Inserting it after highscores draws it above the
        // buttons but below the highscore window.
        if (lastGameOverview != null) lastGameOverview.remove();
        getRoot().addActorAfter(highscores, lastGameOverview = new LastGameOverview(score, dealz, avg, distance));
        lastGameOverview.setPosition(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.75f);
        // The summary starts at the right edge and waits 0.3 s, the length of the zoom, before
        // sliding to 70% of the width over 0.8 s.
        Tween.to(lastGameOverview, ActorTweenAccessor.MOVE_X, 0.8f).delay(0.3f).target(Gdx.graphics.getWidth() * 0.7f).start(tweenManager);
    }

    public void showHighscore() {
        highscoreWindow.update();
        highscoreWindow.setVisible(true);
        // The window keeps its x and slides until it is vertically centred.
        Tween.to(highscoreWindow, ActorTweenAccessor.POSITION, 0.5f).target(highscoreWindow.getX(), Gdx.graphics.getHeight() * 0.5f - highscoreWindow.background.getHeight() / 2).start(tweenManager);
    }


    public void hideHighscore() {
        Tween.to(highscoreWindow, ActorTweenAccessor.POSITION, 0.5f).target(highscoreWindow.getX(), Gdx.graphics.getHeight()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The window is hidden only once the slide completes, so it stays visible while
                // moving off screen.
                if (type == TweenCallback.COMPLETE) {
                    highscoreWindow.setVisible(false);
                }
            }
        }).start(tweenManager);
    }

    /**
     * Indexes of balloons to drop, cleared and refilled on every update.
     */
    private Array<Integer> removed = new Array<Integer>();
    private float timeBetweenBallon = 0;

    private void updateBallons() {
        removed.clear();
        for (int i = 0; i < ballons.size(); i++) {
            Ballon ballon = ballons.get(i);
            // A balloon is dropped once its seven part is more than 20 px above the top of the
            // screen. Its physics is freed before it leaves the group.
            if (ballon.seven.getY() > Gdx.graphics.getHeight() + 20) {
                ballon.disposePhysics();
                ballon.remove();
                removed.add(i);
            }
        }
        // remove from the back so earlier removals don't shift later indices
        for (int i = removed.size - 1; i >= 0; i--) {
            ballons.remove(removed.get(i).intValue());
        }

        timeBetweenBallon += Gdx.graphics.getDeltaTime();
        createNewBallons();
    }

    private void createNewBallonsInit(float yMin, float yMax) {
        // With ballonNumber at 7, this makes 4 starting balloons, each given an upward impulse of
        // 5 to 25 times wtb.
        for (int i = 0; i < ballonNumber - 3; i++) {
            Ballon ballon = createNewBallons(MathUtils.random(yMin, yMax));
            ballon.ballon.getBody().applyLinearImpulse(0, MathUtils.random(5f, 25f) * wtb, 0, 0, true);
        }
    }

    private void createNewBallons() {
        // At most one balloon spawns per frame, at y = -200, below the screen.
        if (ballons.size() < ballonNumber && timeBetweenBallon >= minTimeBeweenBallons) {
            createNewBallons(-200);
        }
    }

    private Ballon createNewBallons(float y) {
        float posX = MathUtils.random(0, Gdx.graphics.getWidth());
        // A position counts as valid only if it is at least minDistanceToNext away on x from every
        // existing balloon's seven part.
        for (int tries = 0; tries < 100 && !isPositionValid(posX); tries++) {
            posX = MathUtils.random(0, Gdx.graphics.getWidth());
        } //check if position is already taken; on a screen too narrow for a free one, the last try is kept
        Ballon ballon = new Ballon(posX, y, wtb, world, 4);
        // The sideways push is random between -0.4 and 0.4 times wtb.
        ballon.seven.getBody().applyLinearImpulse(MathUtils.random(-0.4f * wtb, 0.4f * wtb), 0, 0, 0, true);
        ballons.add(ballon);
        ballonGroup.addActor(ballon);
        // The interval is subtracted rather than reset, so extra time carries over. The clamp
        // stops initial spawns from driving the timer below zero.
        timeBetweenBallon -= minTimeBeweenBallons;
        if (timeBetweenBallon < 0) timeBetweenBallon = 0;
        return ballon;
    }

    private boolean isPositionValid(float x) {
        for (int i = 0; i < ballons.size(); i++) {
            if (Math.abs(ballons.get(i).seven.getX() - x) < minDistanceToNext)
                return false;
        }
        return true;
    }

    @Override
    public void dispose() {
        for (int i = 0; i < ballons.size(); i++)
            ballons.get(i).disposePhysics();
        super.dispose();
    }
}
