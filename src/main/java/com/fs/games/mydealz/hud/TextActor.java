/*
 * Draws a single string with a bitmap font, either centred horizontally on the actor's x or
 * starting at it. Width and height are measured from the current text each time they are asked
 * for.
 */
package com.fs.games.mydealz.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextActor extends Actor {

    private BitmapFont font;
    private String text = "";
    private boolean centered;


    public TextActor(BitmapFont font) {
        this(font, true);
    }

    public TextActor(BitmapFont font, boolean centered) {
        this.font = font;
        this.centered = centered;
    }


    public void setText(String text) {
        this.text = text;
    }


    @Override
    public float getWidth() {
        // Measured at the font's current scale. draw sets that scale from whichever actor last
        // drew with this shared font.
        return new GlyphLayout(font, text).width;
    }

    @Override
    public float getHeight() {
        return new GlyphLayout(font, text).height;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Alpha is multiplied by parentAlpha so fades applied to parent groups reach the text.
        font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        font.getData().setScale(getScaleX(), getScaleY());
        // When centred, x is the text's horizontal middle. y goes to BitmapFont unchanged, which
        // draws the text below it.
        if (centered)
            font.draw(batch, text, getX() - getWidth() / 2, getY());
        else
            font.draw(batch, text, getX(), getY());
    }
}
