/*
 * Shows the finished game's score, deal count, average and distance as four left-aligned labels
 * stacked downward from the group's origin, with the score drawn at 1.5 times scale.
 */
package com.fs.games.mydealz.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.fs.games.mydealz.Assets;

public class LastGameOverview extends Group {

    private TextActor scoreText;
    private TextActor dealzText;
    private TextActor avgText;
    private TextActor distanceText;


    public LastGameOverview(int score, int dealz, float avg, float distance) {
        addActor(scoreText = new TextActor(Assets.berlin_sans_fb_bold, false));
        addActor(dealzText = new TextActor(Assets.berlin_sans_fb_bold, false));
        addActor(avgText = new TextActor(Assets.berlin_sans_fb_bold, false));
        addActor(distanceText = new TextActor(Assets.berlin_sans_fb_bold, false));

        scoreText.setText("Score: " + String.valueOf(score));
        dealzText.setText("Dealz: " + String.valueOf(dealz));
        avgText.setText("Avg: " + String.valueOf(avg) + "\ufffd");
        // Rounds to two decimals: 12.345 becomes 1234.5, Math.round gives 1235, and dividing by
        // 100f gives 12.35.
        distanceText.setText("Distance: " + String.valueOf(Math.round(distance * 100) / 100f) + "m");

        scoreText.setScale(1.5f);
        // Label heights are measured from their text, so the texts must be set first. The deal
        // count sits 25 px below the origin and each following label 15 px below the one above.
        dealzText.setY(-dealzText.getHeight() - 25);
        avgText.setY(dealzText.getY() - avgText.getHeight() - 15);
        distanceText.setY(avgText.getY() - distanceText.getHeight() - 15);
    }
}
