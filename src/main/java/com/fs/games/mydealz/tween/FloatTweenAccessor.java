/*
 * Lets the tween engine animate the float held in a FloatTweenObject. tweenType is ignored, so
 * every type reads and writes that single value.
 */
package com.fs.games.mydealz.tween;

import aurelienribon.tweenengine.TweenAccessor;

public class FloatTweenAccessor implements TweenAccessor<FloatTweenObject> {
    @Override
    public int getValues(FloatTweenObject floatTweenObject, int tweenType, float[] returnValues) {
        returnValues[0] = floatTweenObject.value;
        return 1;
    }

    @Override
    public void setValues(FloatTweenObject floatTweenObject, int tweenType, float[] newValues) {
        floatTweenObject.value = newValues[0];
    }
}
