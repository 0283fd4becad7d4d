/*
 * Each update tests the player's bounds against every deal object the level holds. On an overlap,
 * the deal, its price and its screen position go to the deal manager, and the object is removed
 * from the level. The bounds on both sides are refreshed first so the test uses current stage
 * positions.
 */
package com.fs.games.mydealz.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.fs.games.mydealz.hud.dealz.DealzManager;
import com.fs.games.mydealz.player.MainCharacter;

public class DealzOverlapListener {
    private Level levelGenerator;
    private MainCharacter mainCharacter;
    private DealzManager dealzManager;

    public DealzOverlapListener(Level levelGenerator, MainCharacter mainCharacter, DealzManager dealzManager) {
        this.levelGenerator = levelGenerator;
        this.mainCharacter = mainCharacter;
        this.dealzManager = dealzManager;
    }

    private Vector2 tmpPos = new Vector2();

    public void update(){
        Array<DealLevelObject> levelDeals = levelGenerator.getDealLevelObjects();
        mainCharacter.updateBounds();

        for (int i = 0; i < levelDeals.size; i++) {
            DealLevelObject dealLevelObj = levelDeals.get(i);
            dealLevelObj.updateBounds();

            if(mainCharacter.bounds.overlaps(dealLevelObj.bounds)){
                tmpPos.set(0, 0);
                // Converts the deal's local origin to stage and then to screen coordinates in
                // place in tmpPos, so the manager receives a screen position, not a stage
                // position.
                dealLevelObj.getStage().stageToScreenCoordinates(dealLevelObj.localToStageCoordinates(tmpPos));
                dealzManager.addDeal(dealLevelObj.getDeal(), dealLevelObj.getPrice(), tmpPos.x, tmpPos.y);
                // Removes the object from the level's list and from the scene, so the same deal
                // cannot be collected twice.
                levelGenerator.removeDeal(dealLevelObj);
            }
        }
    }
}
