/*
 * Image actor for a collectible deal placed in the level, carrying the deal, its rolled price and
 * the section that spawned it. It keeps a stage-space bounds rectangle that callers refresh with
 * updateBounds before overlap tests. It draws its price as text above the image, tinted with the
 * actor's colour and alpha.
 */
package com.fs.games.mydealz.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.hud.dealz.Dealz;

public class DealLevelObject extends Image {

    private Dealz deal;
    private float price;
    private LevelSection levelSection;

    private BitmapFont font = Assets.berlin_sans_fb_bold;

    public DealLevelObject(TextureRegion textureRegion) {
        super(textureRegion);
    }

    private Vector2 tmpPos = new Vector2();
    /**
     * Stage-space rectangle that is only current after updateBounds, because moving the actor does
     * not refresh it.
     */
    public Rectangle bounds = new Rectangle();

    public void updateBounds(){
        // Converting the local origin (0,0) to stage coordinates gives the bottom-left corner with
        // every parent group's offset included.
        localToStageCoordinates(tmpPos.set(0, 0));
        bounds.set(tmpPos.x, tmpPos.y, getWidth(), getHeight());
    }

    public void setDeal(Dealz deal) {
        this.deal = deal;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Level uses this to remove the deal when its section is removed.
     */
    public void setLevelSection(LevelSection levelSection) {
        this.levelSection = levelSection;
    }

    public Dealz getDeal() {
        return deal;
    }

    public float getPrice() {
        return price;
    }

    public LevelSection getLevelSection() {
        return levelSection;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        Color c = getColor();
        font.setColor(c.r, c.g, c.b, c.a * parentAlpha);

        // The scale is set on the font's data, which comes from a static asset field, so every
        // other user of that font sees it too.
        font.getData().setScale(1.1f, 1.1f);
        String text = price + " \ufffd";
        // x is the right edge minus half the text width, which centres the text on the image's
        // right edge; y sits 10 units above the top.
        font.draw(batch, text, getX() + getWidth() - new GlyphLayout(font, text).width / 2, getY() + getHeight() + 10);
    }

}
