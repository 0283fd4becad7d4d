/*
 * Base for level sections: a group placed along the level that creates its physics-backed actors
 * through the owning Level. Subclasses build their content in init, report their width and destroy
 * their bodies in disposePhysics, which Level calls before removing the section.
 */
package com.fs.games.mydealz.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.fs.games.mydealz.hud.BodyActor;

public abstract class LevelSection extends Group {

    protected Level level;

    protected float wtb;
    protected float btw;

    public LevelSection(Level level, float wtb) {
        this.level = level;
        this.wtb = wtb;
        // btw is the inverse of wtb and converts physics units back to world units.
        this.btw = 1f / wtb;
    }

    protected BodyActor createBodyActor(LevelObjects levelObjects, float localWorldPosX, float localWorldPosY) {
        BodyActor bodyActor = new BodyActor(levelObjects.textureRegion, wtb);
        // The position is in this section's local world units; Level converts it to stage and then
        // physics coordinates.
        bodyActor.setBody(level.createBody(levelObjects.bodyDef, this, localWorldPosX, localWorldPosY));
        bodyActor.getBody().createFixture(levelObjects.fixtureDef);
        bodyActor.getBody().setUserData(levelObjects.contactObject);
        return bodyActor;
    }

    public abstract void init();

    public abstract float getSectionWidth();

    public abstract void disposePhysics();
}
