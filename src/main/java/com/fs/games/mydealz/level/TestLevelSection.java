/*
 * Section 1000 units wide with three platforms along its bottom at x 0, 330 and 660, plus two
 * possible deals, each spawned with chance 0.5.
 */
package com.fs.games.mydealz.level;

import com.fs.games.mydealz.hud.BodyActor;

public class TestLevelSection extends LevelSection {

    /**
     * Kept so disposePhysics can destroy exactly the bodies that init created; init must therefore
     * run first.
     */
    private BodyActor[] platforms = new BodyActor[3];

    public TestLevelSection(Level level, float wtb) {
        super(level, wtb);
    }

    @Override
    public void init() {
        addActor( platforms[0] = createBodyActor(LevelObjects.Platform, 0  , 0) );
        addActor( platforms[1] = createBodyActor(LevelObjects.Platform, 330, 0) );
        addActor( platforms[2] = createBodyActor(LevelObjects.Platform, 660, 0) );

        // Positions are local to this section; Level converts them to its own coordinates.
        level.registerDealPosition(this, 300, 500, 0.5f);
        level.registerDealPosition(this, 700, 150, 0.5f);
    }

    @Override
    public void disposePhysics() {
        level.destroyBody(platforms[0].getBody());
        level.destroyBody(platforms[1].getBody());
        level.destroyBody(platforms[2].getBody());
    }

    @Override
    public float getSectionWidth() {
        return 1000;
    }
}
