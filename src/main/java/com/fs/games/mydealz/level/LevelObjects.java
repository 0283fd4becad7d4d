/*
 * Catalogue of placeable level objects, each pairing a texture with a body definition, a fixture
 * definition and an optional player-contact handler. Sections pass a constant to createBodyActor,
 * which builds the body and fixture from these shared definitions and stores the handler as the
 * body's user data. Both constants use a static body and a box fixture sized from the platform
 * texture. DeadlyPlatform differs only by its handler, which ends the game on contact.
 */
package com.fs.games.mydealz.level;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.MainGameScreen;

public enum LevelObjects {

    Platform(
            Assets.platform,
            generateStandartStaticBodyDef(),
            generateStandartFixtureDef(Assets.platform)
    ),

    DeadlyPlatform(
            Assets.platform,
            generateStandartStaticBodyDef(),
            generateStandartFixtureDef(Assets.platform),
            new DeadlyContactObject()
    );

    /**
     * These instances are shared by every body created from a constant, so changing one affects
     * all bodies created afterwards.
     */
    public TextureRegion textureRegion;
    public BodyDef bodyDef;
    public FixtureDef fixtureDef;
    /**
     * Left null for Platform, so its bodies carry no user data for the contact listener to act on.
     */
    public PlayerContactListener.IPlayerContactObject contactObject;

    LevelObjects(TextureRegion pTextureRegion, BodyDef pBodyDef, FixtureDef pFixtureDef, PlayerContactListener.IPlayerContactObject contactObject) {
        // Chains to the three-argument constructor, then adds the handler.
        this(pTextureRegion, pBodyDef, pFixtureDef);
        this.contactObject = contactObject;
    }

    LevelObjects(TextureRegion pTextureRegion, BodyDef pBodyDef, FixtureDef pFixtureDef) {
        textureRegion = pTextureRegion;
        bodyDef = pBodyDef;
        fixtureDef = pFixtureDef;
    }

    private static BodyDef generateStandartStaticBodyDef() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        return bodyDef;
    }

    private static FixtureDef generateStandartFixtureDef(TextureRegion textureRegion) {
        PolygonShape polygonShape = new PolygonShape();
        float width = textureRegion.getRegionWidth();
        float height = textureRegion.getRegionHeight();
        // The half extents and the centre offset are both half the texture size in physics units,
        // so the body position is the box's bottom-left corner rather than its centre.
        polygonShape.setAsBox(width * MainGameScreen.WORLD_TO_BOX / 2, height * MainGameScreen.WORLD_TO_BOX / 2, new Vector2(width * MainGameScreen.WORLD_TO_BOX / 2, height * MainGameScreen.WORLD_TO_BOX / 2), 0);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        // Zero friction, unit density and a small bounce of 0.2.
        fixtureDef.friction = 0f;
        fixtureDef.density = 1f;
        fixtureDef.restitution = 0.2f;
        return fixtureDef;
    }
}
