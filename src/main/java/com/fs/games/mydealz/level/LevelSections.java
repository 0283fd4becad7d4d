/*
 * Registry of section types, each valid for an x range, from which Level picks one at random for
 * the current position.
 */
package com.fs.games.mydealz.level;

import java.util.ArrayList;

public enum LevelSections {

    /**
     * The only entry; its range covers every x, so it is always a candidate.
     */
    TEST(TestLevelSection.class, -Float.MAX_VALUE, Float.MAX_VALUE);

    public Class<? extends LevelSection> levelSectionClass;
    public float minX;
    public float maxX;

    LevelSections(Class<? extends LevelSection> levelSectionClass, float minX, float maxX) {
        this.levelSectionClass = levelSectionClass;
        this.minX = minX;
        this.maxX = maxX;
    }

    public static LevelSections getRandomLevelSection(float x, float random) {
        LevelSections[] sections = getLevelSectionsByX(x);

        float numb = random * sections.length;
        // Maps random in [0,1) to an index: with 3 candidates, 0.5 gives 1.5, ceil 2, index 1, and
        // exactly 0 gives -1, which is clamped below.
        int index = (int) (Math.ceil(numb) - 1d);

        if(index <0) index = 0;

        return sections[index];
    }

    public static LevelSections[] getLevelSectionsByX(float x) {
        LevelSections[] all = values();

        ArrayList<LevelSections> sections = new ArrayList<LevelSections>();
        for (int i = 0; i < all.length; i++) {
            LevelSections section = all[i];
            // Both bounds are inclusive.
            if(section.minX <= x && section.maxX >= x) sections.add(section);
        }

        return sections.toArray(new LevelSections[sections.size()]);
    }
}
