package com.fs.games.mydealz.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class CameraTweenAccessor implements TweenAccessor<OrthographicCamera> {
    public static final int ZOOM = 0;
    public static final int MOVE_X = 1;
    public static final int MOVE_Y = 2;

    @Override
    public int getValues(OrthographicCamera camera, int i, float[] floats) {

        switch (i) {
            case ZOOM: {
                floats[0] = camera.zoom;
                return 1;
            }
            case MOVE_X: {
                floats[0] = camera.position.x;
                return 1;
            }

            case MOVE_Y: {
                floats[0] = camera.position.y;
                return 1;
            }

            default:
                return 0;
        }

    }

    @Override
    public void setValues(OrthographicCamera camera, int i, float[] floats) {

        switch (i) {
            case ZOOM: {
                camera.zoom = floats[0];
                break;
            }

            case MOVE_X: {
                camera.position.x = floats[0];
                break;
            }

            case MOVE_Y: {
                camera.position.y = floats[0];
                break;
            }
        }
    }
}
