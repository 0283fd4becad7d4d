/*
 * Maps integer tween types to Actor properties so the tween engine can read current values through
 * getValues, interpolate them, and write each step back through setValues. Both methods switch on
 * the same constants, and the count returned tells the engine how many array slots each type uses.
 */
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
    public int getValues(Actor actor, int tweenType, float[] returnValues) {

        // The count returned must match the number of target values given for a tween: SCALE and
        // POSITION return two, and every other known type returns one.
        switch (tweenType) {

            case SCALE: {
                returnValues[0] = actor.getScaleX();
                returnValues[1] = actor.getScaleY();
                return 2;
            }

            case ROTATE: {
                returnValues[0] = actor.getRotation();
                return 1;
            }

            case MOVE_X: {
                returnValues[0] = actor.getX();
                return 1;
            }

            case SCALE_X: {
                returnValues[0] = actor.getScaleX();
                return 1;
            }

            case SCALE_Y: {
                returnValues[0] = actor.getScaleY();
                return 1;
            }

            case POSITION: {
                returnValues[0] = actor.getX();
                returnValues[1] = actor.getY();
                return 2;
            }

            case ALPHA: {
                returnValues[0] = actor.getColor().a;
                return 1;
            }

            // Unknown types report zero values, and setValues leaves the actor untouched for them.
            default:
                return 0;

        }

    }

    @Override
    public void setValues(Actor actor, int tweenType, float[] newValues) {

        switch (tweenType) {

            case SCALE: {
                actor.setScaleX(newValues[0]);
                actor.setScaleY(newValues[1]);
                break;
            }

            case ROTATE: {
                actor.setRotation(newValues[0]);
                break;
            }

            case MOVE_X: {
                actor.setX(newValues[0]);
                break;
            }

            case SCALE_X: {
                actor.setScaleX(newValues[0]);
                break;
            }

            case SCALE_Y: {
                actor.setScaleY(newValues[0]);
                break;
            }

            case POSITION: {
                // Slot zero is x and slot one is y, the same order that getValues fills.
                actor.setPosition(newValues[0], newValues[1]);
                break;
            }

            case ALPHA: {
                // Setting alpha on the Color that getColor returns changes the actor's own tint,
                // because libGDX returns its stored instance rather than a copy.
                actor.getColor().a = newValues[0];
                break;
            }
        }

    }
}
