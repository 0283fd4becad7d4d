package com.fs.games.mydealz.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorTweenAccessor implements TweenAccessor<Actor> {
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int MOVE_X = 3;
    public static final int SCALE_X = 4;
    public static final int SCALE_Y = 5;
    public static final int POSITION = 6;
    public static final int ALPHA = 7;

    @Override
    public int getValues(Actor actor, int i, float[] floats) {

        switch (i) {

            case SCALE: {
                floats[0] = actor.getScaleX();
                floats[1] = actor.getScaleY();
                return 2;
            }

            case ROTATE: {
                floats[0] = actor.getRotation();
                return 1;
            }

            case MOVE_X: {
                floats[0] = actor.getX();
                return 1;
            }

            case SCALE_X: {
                floats[0] = actor.getScaleX();
                return 1;
            }

            case SCALE_Y: {
                floats[0] = actor.getScaleY();
                return 1;
            }

            case POSITION: {
                floats[0] = actor.getX();
                floats[1] = actor.getY();
                return 2;
            }

            case ALPHA: {
                floats[0] = actor.getColor().a;
                return 1;
            }

            default:
                return 0;

        }

    }

    @Override
    public void setValues(Actor actor, int i, float[] floats) {

        switch (i) {

            case SCALE: {
                actor.setScaleX(floats[0]);
                actor.setScaleY(floats[1]);
                break;
            }

            case ROTATE: {
                actor.setRotation(floats[0]);
                break;
            }

            case MOVE_X: {
                actor.setX(floats[0]);
                break;
            }

            case SCALE_X: {
                actor.setScaleX(floats[0]);
                break;
            }

            case SCALE_Y: {
                actor.setScaleY(floats[0]);
                break;
            }

            case POSITION: {
                actor.setPosition(floats[0], floats[1]);
                break;
            }

            case ALPHA: {
                actor.getColor().a = floats[0];
                break;
            }
        }

    }
}
