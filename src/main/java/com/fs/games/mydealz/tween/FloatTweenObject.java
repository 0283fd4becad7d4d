/*
 * Mutable float holder that FloatTweenAccessor reads and writes during tweens.
 */
package com.fs.games.mydealz.tween;

public class FloatTweenObject {
    public float value;

    public FloatTweenObject(float value) {
        this.value = value;
    }
}
