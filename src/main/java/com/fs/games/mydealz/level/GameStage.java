/*
 * Stage that owns the Box2D world, with a downward gravity of 9.81, and a box2dLight ray handler
 * bound to that world. Each act call advances physics by one fixed 1/60 s step before the actors
 * act. Each draw renders the actors first and then the lighting, scaled from physics units to
 * stage units by btw.
 */
package com.fs.games.mydealz.level;

import box2dLight.RayHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class GameStage extends Stage {

    private World world;
    private RayHandler rayHandler;

    private float btw;

    public GameStage(float btw) {
        world = new World(new Vector2(0, -9.81f), false);
        rayHandler = new RayHandler(world);
        rayHandler.setAmbientLight(1, 1, 1, 0);
        rayHandler.setShadows(false);

        this.btw = btw;
    }

    public World getWorld() {
        return world;
    }

    public RayHandler getRayHandler() {
        return rayHandler;
    }

    public float getBoxToWorld() {
        return btw;
    }

    @Override
    public void act(float delta) {
        // Fixed time step
        float step = 1f / 60f;
        // One 1/60 s step per act call whatever delta is, with 10 velocity and 10 position
        // iterations.
        world.step(step, 10, 10);

        super.act(delta);
    }

    @Override
    public void draw() {
        super.draw();
        // The camera matrix is copied before scaling, so the stage camera stays unchanged; scaling
        // by btw maps physics coordinates onto the stage's units.
        rayHandler.setCombinedMatrix(getCamera().combined.cpy().scale(btw, btw, 1));
        rayHandler.updateAndRender();
    }

    @Override
    public void dispose() {
        world.dispose();
        rayHandler.dispose();
        super.dispose();
    }
}
