/*
 * Draws the highscore table as a group: a background, a close button that calls back into MenuHUD,
 * and four columns of labels with one row per HighscoreManager.MAX_SCORES entry. The rows are
 * built once in the constructor. update copies the current values from the static
 * MainGame.highscoreManager arrays into the labels, so it has to run again whenever scores change,
 * and MenuHUD calls it before each show.
 */
package com.fs.games.mydealz.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.MainGame;
import com.fs.games.mydealz.highscores.HighscoreManager;

public class HighscoreWindow extends Group {

    /**
     * Protected so MenuHUD can read its size to centre the window and slide it in and out.
     */
    protected Image background;
    private Image x_button;
    private TextActor[] scoreTexts;
    private TextActor[] dealzTexts;
    private TextActor[] avgTexts;
    private TextActor[] distanceTexts;


    public HighscoreWindow(final MenuHUD menuHUD) {
        addActor(background = new Image(Assets.highscores_window));
        addActor(x_button = new Image(Assets.x_button));
        // Placed so 80% of the button sits inside the top-right corner and 20% hangs over the
        // edge.
        x_button.setPosition(background.getWidth() - x_button.getWidth() * 0.8f, background.getHeight() - x_button.getHeight() * 0.8f);
        // The origin is centred so the 1.1 rest scale and the 1.2 hover scale grow the button
        // around its middle.
        x_button.setOrigin(x_button.getWidth() / 2, x_button.getHeight() / 2);
        x_button.setScale(1.1f);
        x_button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menuHUD.hideHighscore();
            }
        });
        // Hover is handled by a separate listener: enter enlarges the button and exit restores the
        // rest scale.
        x_button.addListener(new InputListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                x_button.setScale(1.2f);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                x_button.setScale(1.1f);
            }
        });

        scoreTexts = new TextActor[HighscoreManager.MAX_SCORES];
        dealzTexts = new TextActor[HighscoreManager.MAX_SCORES];
        avgTexts = new TextActor[HighscoreManager.MAX_SCORES];
        distanceTexts = new TextActor[HighscoreManager.MAX_SCORES];

        // Rows start at 74% of the window height and step down 35 px each. The columns sit at 13%,
        // 37%, 62% and 86% of the width. The labels are centred, so each x is the middle of its
        // column.
        for (int i = 0; i < HighscoreManager.MAX_SCORES; i++) {
            addActor(scoreTexts[i] = new TextActor(Assets.berlin_sans_fb_bold, true));
            addActor(dealzTexts[i] = new TextActor(Assets.berlin_sans_fb_bold, true));
            addActor(avgTexts[i] = new TextActor(Assets.berlin_sans_fb_bold, true));
            addActor(distanceTexts[i] = new TextActor(Assets.berlin_sans_fb_bold, true));

            scoreTexts[i].setPosition(background.getWidth() * 0.13f, background.getHeight() * 0.74f - 35 * i);
            dealzTexts[i].setPosition(background.getWidth() * 0.37f, background.getHeight() * 0.74f - 35 * i);
            avgTexts[i].setPosition(background.getWidth() * 0.62f, background.getHeight() * 0.74f - 35 * i);
            distanceTexts[i].setPosition(background.getWidth() * 0.86f, background.getHeight() * 0.74f - 35 * i);
        }

        update();
    }

    /**
     * Reads indexes 0 to MAX_SCORES-1 of each getter array, so every array must have at least
     * MAX_SCORES entries. Values are printed with String.valueOf, so float entries show Java's
     * default decimal form.
     */
    public void update() {
        for (int i = 0; i < HighscoreManager.MAX_SCORES; i++) {
            scoreTexts[i].setText(String.valueOf(MainGame.highscoreManager.getScores()[i]));
            dealzTexts[i].setText(String.valueOf(MainGame.highscoreManager.getDealz()[i]));
            avgTexts[i].setText(String.valueOf(MainGame.highscoreManager.getAvgs()[i]));
            distanceTexts[i].setText(String.valueOf(MainGame.highscoreManager.getDistances()[i]));
        }
    }
}
