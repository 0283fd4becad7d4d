/*
 * Exposes an OrthographicCamera's zoom and its x and y position as single-value tween types, so
 * each can be tweened independently. Both methods use only slot zero of the array.
 */
package com.fs.games.mydealz.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class CameraTweenAccessor implements TweenAccessor<OrthographicCamera> {
    public static final int ZOOM = 0;
    public static final int MOVE_X = 1;
    public static final int MOVE_Y = 2;

    @Override
    public int getValues(OrthographicCamera camera, int tweenType, float[] returnValues) {

        switch (tweenType) {
            case ZOOM: {
                returnValues[0] = camera.zoom;
                return 1;
            }
            case MOVE_X: {
                returnValues[0] = camera.position.x;
                return 1;
            }

            case MOVE_Y: {
                returnValues[0] = camera.position.y;
                return 1;
            }

            default:
                return 0;
        }

    }

    @Override
    public void setValues(OrthographicCamera camera, int tweenType, float[] newValues) {

        switch (tweenType) {
            case ZOOM: {
                camera.zoom = newValues[0];
                break;
            }

            case MOVE_X: {
                // Only the position vector changes here; the camera's matrices are recomputed only
                // when camera.update() runs, and that is not called in this class.
                camera.position.x = newValues[0];
                break;
            }

            case MOVE_Y: {
                camera.position.y = newValues[0];
                break;
            }
        }
    }
}
