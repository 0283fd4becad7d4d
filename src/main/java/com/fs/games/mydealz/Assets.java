/*
 * Loads every image and font the game draws into public static fields, so other classes read them
 * as Assets.x after one call to load. Each image becomes its own Texture wrapped in a
 * TextureRegion that covers the whole picture, and the min and mag filters given to load are
 * applied to each of these textures. Fonts are read from internal files, each with its own page
 * image. All fields stay null until load runs, and because Texture and BitmapFont need the
 * graphics backend, load belongs in create or later, which is where MainGame calls it.
 */
package com.fs.games.mydealz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

	/**
	 * Regions below are filled only by load; reading one before that yields null.
	 */
	public static TextureRegion platform;
	public static TextureRegion highscores_window;
	public static TextureRegion x_button;
	
	public static TextureRegion ballon;
	
	public static TextureRegion happyBirthday;
	public static TextureRegion play;
	public static TextureRegion highscores;
	
	public static TextureRegion rope_main;
	public static TextureRegion rope_seven;
	
	// Font
	public static BitmapFont calibri;
	public static BitmapFont bn_jinx;
	public static BitmapFont berlin_sans_fb_bold;
	
	// Main character
	public static TextureRegion main_char;
	public static TextureRegion main_char_hand;
	public static TextureRegion jetpack;
	public static TextureRegion char_rope_tile;
	
	// HUD
	public static TextureRegion thermo_background;
	public static TextureRegion thermo_foreground;
	public static TextureRegion thermo_blue;
	public static TextureRegion thermo_red;
	public static TextureRegion fuelHUD_background;
	public static TextureRegion fuelHUD_fuel;
	
	public static TextureRegion flame;
	public static TextureRegion ice;
	
		// Dealz
	public static TextureRegion testDeal;
	public static TextureRegion ihPhone;
	public static TextureRegion ssd_128;
	public static TextureRegion ssd_256;
	public static TextureRegion ssd_512;
	public static TextureRegion humbleBundle;
	public static TextureRegion bf4_premium;
	public static TextureRegion mediamarkt50;
	public static TextureRegion apfel_auto_hot;

	/**
	 * min is the minification filter and mag the magnification filter, passed straight to
	 * Texture.setFilter for each image; fonts keep their default filtering. For example, MainGame
	 * passes Linear for both, so textures are smoothed whenever they are drawn larger or smaller
	 * than their pixel size. Each call builds fresh Texture and BitmapFont objects and overwrites
	 * the static references.
	 */
	public static void load(TextureFilter min, TextureFilter mag) {
		
		// A TextureRegion built from a bare Texture spans its full width and height, so
		// getRegionHeight returns the image height; the filter is then set on that Texture.
		platform = new TextureRegion(new Texture("textures/platform.png"));
		platform.getTexture().setFilter(min, mag);
		
		happyBirthday = new TextureRegion(new Texture("textures/HappyBirthdayMydealz.png"));
		happyBirthday.getTexture().setFilter(min, mag);
		
		play = new TextureRegion(new Texture("textures/Play.png"));
		play.getTexture().setFilter(min, mag);
		
		highscores = new TextureRegion(new Texture("textures/Highscores.png"));
		highscores.getTexture().setFilter(min, mag);
		
		rope_main = new TextureRegion(new Texture("textures/kettenteil_main.png"));
		rope_main.getTexture().setFilter(min, mag);
		
		rope_seven = new TextureRegion(new Texture("textures/kettenteil_seven.png"));
		rope_seven.getTexture().setFilter(min, mag);
		
		ballon = new TextureRegion(new Texture("textures/ballon.png"));
		ballon.getTexture().setFilter(min, mag);
		
		main_char = new TextureRegion(new Texture("textures/main_char.png"));
		main_char.getTexture().setFilter(min, mag);
		
		main_char_hand = new TextureRegion(new Texture("textures/main_char_hand.png"));
		main_char_hand.getTexture().setFilter(min, mag);
		
		jetpack = new TextureRegion(new Texture("textures/jetpack.png"));
		jetpack.getTexture().setFilter(min, mag);
		
		char_rope_tile = new TextureRegion(new Texture("textures/ropetile.png"));
		char_rope_tile.getTexture().setFilter(min, mag);
		
		thermo_background = new TextureRegion(new Texture("textures/thermometer_background_k.png"));
		thermo_background.getTexture().setFilter(min, mag);
		
		thermo_foreground = new TextureRegion(new Texture("textures/thermometer_foreground_k.png"));
		thermo_foreground.getTexture().setFilter(min, mag);
		
		thermo_blue = new TextureRegion(new Texture("textures/thermometer_klein_blue.png"));
		thermo_blue.getTexture().setFilter(min, mag);
		
		thermo_red = new TextureRegion(new Texture("textures/thermometer_klein_red.png"));
		thermo_red.getTexture().setFilter(min, mag);
		
		flame = new TextureRegion(new Texture("textures/flame.png"));
		flame.getTexture().setFilter(min, mag);
		
		ice = new TextureRegion(new Texture("textures/ice.png"));
		ice.getTexture().setFilter(min, mag);
		
		fuelHUD_background = new TextureRegion(new Texture("textures/fuelHUD_background.png"));
		fuelHUD_background.getTexture().setFilter(min, mag);
		
		fuelHUD_fuel = new TextureRegion(new Texture("textures/fuelHUD_fuel.png"));
		fuelHUD_fuel.getTexture().setFilter(min, mag);
		
		testDeal = new TextureRegion(new Texture("textures/test_deal.png"));
		testDeal.getTexture().setFilter(min, mag);
		
		ihPhone = new TextureRegion(new Texture("textures/iphone.png"));
		ihPhone.getTexture().setFilter(min, mag);
		
		ssd_128 = new TextureRegion(new Texture("textures/ssd_128.png"));
		ssd_128.getTexture().setFilter(min, mag);
		
		ssd_256 = new TextureRegion(new Texture("textures/ssd_256.png"));
		ssd_256.getTexture().setFilter(min, mag);
		
		ssd_512 = new TextureRegion(new Texture("textures/ssd_512.png"));
		ssd_512.getTexture().setFilter(min, mag);
		
		humbleBundle = new TextureRegion(new Texture("textures/humble_bundle.png"));
		humbleBundle.getTexture().setFilter(min, mag);
		
		bf4_premium = new TextureRegion(new Texture("textures/bf4premium.png"));
		bf4_premium.getTexture().setFilter(min, mag);
		
		mediamarkt50 = new TextureRegion(new Texture("textures/medimarkt50.png"));
		mediamarkt50.getTexture().setFilter(min, mag);
		
		apfel_auto_hot = new TextureRegion(new Texture("textures/apfel_auto_hot.png"));
		apfel_auto_hot.getTexture().setFilter(min, mag);

		// Despite the field name, the image comes from dialog_score.png.
		highscores_window = new TextureRegion(new Texture("textures/dialog_score.png"));
		highscores_window.getTexture().setFilter(min, mag);
		
		x_button = new TextureRegion(new Texture("textures/x_button.png"));
		x_button.getTexture().setFilter(min, mag);
		

		// The third argument, flip, is false, so glyphs are laid out for a y-up camera; the
		// fourth, integer, is false here, so glyph positions are not rounded to whole pixels.
		calibri = new BitmapFont(Gdx.files.internal("calibri/calibri.fnt"), 
				Gdx.files.internal("calibri/calibri.png"), false, false);
		bn_jinx = new BitmapFont(Gdx.files.internal("bn_jinx/bn_jinx.fnt"), 
				Gdx.files.internal("bn_jinx/bn_jinx_0.png"), false, false);
		// Unlike the other two fonts, integer is true, so this font's glyph positions snap to
		// whole pixels.
		berlin_sans_fb_bold = new BitmapFont(Gdx.files.internal("berlin_sans_fb_bold/berlin_sans_fb_bold.fnt"), 
				Gdx.files.internal("berlin_sans_fb_bold/berlin_sans_fb_bold_0.png"), false, true);

	}
}
