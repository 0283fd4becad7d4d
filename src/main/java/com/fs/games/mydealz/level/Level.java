/*
 * Group that streams level sections along the x axis around a given position and holds the deal
 * objects those sections register. update first drops sections that ended more than one screen
 * width behind posX. It then appends randomly chosen sections end to end until the furthest one
 * reaches one screen width past posX. Sections call back into createBody, destroyBody and
 * registerDealPosition, which share tmpPos and the seeded Random, so a given seed repeats the
 * section choices and deal-placement rolls.
 */
package com.fs.games.mydealz.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.fs.games.mydealz.hud.dealz.Dealz;
import com.fs.games.mydealz.utils.NormalDistribution;

import java.lang.reflect.InvocationTargetException;
import java.util.Random;

public class Level extends Group {

    /**
     * Read from the screen width when the class loads; it is the margin kept on each side of posX.
     */
    private static final float MAX_DISTANCE_FROM_CAMERA = Gdx.graphics.getWidth();

    private World world;
    private float wtb;
    private Random random;

    private Array<LevelSection> sections;
    private Array<DealLevelObject> deals;

    public Level(World world, float wtb, long seed) {
        sections = new Array<LevelSection>();
        deals = new Array<DealLevelObject>();
        this.world = world;
        this.wtb = wtb;
        random = new Random(seed);
    }

    public Array<DealLevelObject> getDealLevelObjects(){
        return deals;
    }

    private Vector2 tmpPos = new Vector2();

    protected Body createBody(BodyDef bodyDef, LevelSection levelSection, float localWorldPosX, float localWorldPosY) {
        tmpPos.set(localWorldPosX, localWorldPosY);
        levelSection.localToStageCoordinates(tmpPos);
        // The section-local position becomes a stage position and is then scaled to physics units;
        // scl changes tmpPos in place.
        bodyDef.position.set(tmpPos.scl(wtb));

        return world.createBody(bodyDef);
    }

    protected void destroyBody(Body body) {
        world.destroyBody(body);
    }

    protected void registerDealPosition(LevelSection levelSection, float x, float y, float propbability) {
        // Keeps the deal with chance propbability: 0.5 keeps about half, and 1 or more always
        // keeps it because nextFloat is below 1.
        if(random.nextFloat() > propbability) return;

        // Parent coordinates are this Level's coordinates, because sections are added as its
        // children.
        levelSection.localToParentCoordinates(tmpPos.set(x, y));

        Dealz deal = Dealz.getRandomDeal(random.nextFloat());
        double price = NormalDistribution.normalDistribution(deal.mean, deal.standardDeviation);
        // Rounds to two decimals: 12.3456 becomes 1234.56, then 1235, then 12.35.
        price *= 100d;
        price = Math.round(price);
        price /= 100d;

        DealLevelObject dealDisplay = new DealLevelObject(deal.region);
        dealDisplay.setPosition(tmpPos.x, tmpPos.y);
        dealDisplay.setDeal(deal);
        dealDisplay.setPrice((float) price);
        dealDisplay.setLevelSection(levelSection);

        deals.add(dealDisplay);
        addActor(dealDisplay);
    }

    public void reset() {
        // backwards, since removeSection shrinks the array
        for (int i = sections.size - 1; i >= 0; i--) {
            removeSection(sections.get(i));
        }
        sections.clear();
    }

    public void update(float posX) {
        removeOldSections(posX);
        generateNewSection(posX);
    }

    private void removeOldSections(float posX) {
        for (int i = 0; i < sections.size; i++) {
            LevelSection section = sections.get(i);
            // Example with a 1080-wide screen: a 1000-wide section at x 0 is removed once posX
            // goes past 2080.
            if(section.getX() + section.getSectionWidth() < posX - MAX_DISTANCE_FROM_CAMERA) {
                removeSection(section);
                // The scan restarts after each removal because removeSection shrinks the array
                // being iterated.
                removeOldSections(posX);
                return;
            }
        }
    }

    private void generateNewSection(float posX) {
        // The recursive call at the end repeats this until the furthest section end lies beyond
        // posX plus the margin.
        if(getMaxXSection() > posX + MAX_DISTANCE_FROM_CAMERA) return;

        LevelSections sectionToCreate = LevelSections.getRandomLevelSection(posX, random.nextFloat());
        LevelSection section = null;
        try {
            // Every section class needs a public (Level, float) constructor; if reflection fails,
            // the exception is only printed.
            section = sectionToCreate.levelSectionClass.getConstructor(Level.class, float.class).newInstance(this, wtb);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // A new section starts where the furthest existing one ends, or at 0 when there are none.
        section.setX(getMaxXSection());
        sections.add(section);
        addActor(section);

        // init runs only after the section is added and positioned, so localToStageCoordinates in
        // createBody sees its final place in the scene.
        section.init();

        generateNewSection(posX);
    }

    private void removeSection(LevelSection levelSection) {
        // Physics bodies are destroyed first, then the actor and its entry are removed, then every
        // deal tied to this section.
        levelSection.disposePhysics();
        levelSection.remove();
        sections.removeValue(levelSection, true);

        removeDealsBySection(levelSection);
    }

    private void removeDealsBySection(LevelSection levelSection){
        for (int i = 0; i < deals.size; i++) {
            if(deals.get(i).getLevelSection() == levelSection){
                removeDeal(deals.get(i));
                removeDealsBySection(levelSection); // do again to remove possible more deals from this section
                return;
            }
        }
    }

    public void removeDeal(DealLevelObject deal) {
        // Compares by identity; public so the overlap listener can remove a collected deal.
        deals.removeValue(deal, true);
        deal.remove();
    }

    private float getMaxXSection() {
        // Starting at 0 means the first section is placed at x 0 and section ends below 0 never
        // count.
        float maxX = 0;
        for (int i = 0; i < sections.size; i++) {
            LevelSection section = sections.get(i);
            float x = section.getX() + section.getSectionWidth();
            if(x > maxX) maxX = x;
        }
        return maxX;
    }

}
