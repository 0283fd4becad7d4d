package com.fs.games.mydealz.tween;

import aurelienribon.tweenengine.TweenAccessor;

public class FloatTweenAccessor implements TweenAccessor<FloatTweenObject> {
    @Override
    public int getValues(FloatTweenObject floatTweenObject, int i, float[] floats) {
        floats[0] = floatTweenObject.value;
        return 1;
    }

    @Override
    public void setValues(FloatTweenObject floatTweenObject, int i, float[] floats) {
        floatTweenObject.value = floats[0];
    }
}
