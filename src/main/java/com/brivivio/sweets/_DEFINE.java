/*
 * Collects the app's fixed values: share and page addresses, time and count limits, and the asset
 * paths the game loads. TextureData drives texture lifetime: loadAllTex hands each path to the
 * shared TextureManager and destoryAllTex passes the same paths back for deletion, so editing the
 * list changes both. sozaiName maps a food number to its image path and stays in step with
 * FOODMAX, while KINDMAX sizes the per-kind counters that _PlayerData saves.
 */
package com.brivivio.sweets;

import jp.belranex.TEXTURE.TextureManager;

/**
 * Every member is static, so nothing here needs an instance and the values are shared by all
 * callers.
 */
public class _DEFINE {

	public static final String GAMENAME = "做甜点";
	/**
	 * A plain address with no format placeholders, unlike the two share templates that follow.
	 */
	public static final String GAMEURL = "https://play.google.com/store/apps/details?id=com.selnovo.sweets";

	/**
	 * Template for String.format with two positional arguments: %1$s fills the u parameter and
	 * %2$s the t parameter. format inserts both strings exactly as given, with no URL encoding,
	 * and the rest of the text, including &amp;, is copied literally.
	 */
	public static final String FACEBOOKURL = "http://www.facebook.com/sharer.php?u=%1$s&amp;t=%2$s";
	/**
	 * %%20 is an escaped percent sign, so String.format emits a literal %20, an encoded space,
	 * between the two arguments; for example the arguments Hi and There give text=Hi%20There.
	 */
	public static final String TWITTERURL = "http://twitter.com/intent/tweet?text=%1$s%%20%2$s";
	/**
	 * Lives in the same folder on the same host as the page addresses further down.
	 */
	public static final String COMPLETE_VEGE_CAMPAIGH_URL = "http://app.sweets-studio.example/apps/sweets_android/fin.html";

	/**
	 * Declared long, so a product such as 60 * SEC is computed in long arithmetic and does not
	 * overflow int; VEGE_ROTTEN_TIME_LIMIT equals 60 * SEC.
	 */
	public static final long SEC = 1000;
	public static final int SCREENTAB_HEIGHT = 100;

	public static final float BOOST = 1.0f;

	/**
	 * FOODMAX matches pop_sozai01 through pop_sozai15 and the last real index of sozaiName.
	 */
	public static final int FOODMAX = 15;
	/**
	 * Sizes the three per-kind counter arrays in _PlayerData, so valid kind indexes run from 0 to
	 * 19. It matches the twenty sweets images numbered 00 through 19 in each of the large, silet
	 * and small folders of TextureData. Raising it adds saved keys for the new indexes, which load
	 * as 0 from older saves.
	 */
	public static final int KINDMAX = 20;

	/**
	 * The points and total points that _PlayerData.load gives a player with no saved data.
	 */
	public static final int DEFAULT_POINT_COUNT = 100;

	public static final int VEGE_DISPLAY_GENERATE_MAX = 18;
	/**
	 * 60000 equals 60 * SEC; the L suffix keeps it a long, matching SEC.
	 */
	public static final long VEGE_ROTTEN_TIME_LIMIT = 60000L;
	public static final int VEGE_TOUCH_RANGE = 45;

	// =================================================
	public static final int KIRAKIRA_MAX = 20;

	/**
	 * All six ad and help addresses share one folder on one host; ICONADURL is only that folder,
	 * ending in a slash, while the other five each name a page in it.
	 */
	public static final String HELP_PAGE_URL = "http://app.sweets-studio.example/apps/sweets_android/help.html";
	public static final String BIGADURL		 = "http://app.sweets-studio.example/apps/sweets_android/ad_big.html";
	public static final String ICONADURL	 = "http://app.sweets-studio.example/apps/sweets_android/";
	public static final String GAMEADURL	 = "http://app.sweets-studio.example/apps/sweets_android/ad_game.html";
	public static final String ZUKANADURL	 = "http://app.sweets-studio.example/apps/sweets_android/ad_zukan.html";
	public static final String AD_URL_RECOMMEND1 = "http://app.sweets-studio.example/apps/sweets_android/gnbanner.html";

	// =================================================
	// Texture
	private static final String DOMAIN = "http://app.sweets-studio.example/apps/sweets_android/";

	/**
	 * Each entry is passed unchanged, in array order, to TextureManager.createTexture and later to
	 * deleteTexture, so the list is the only place a texture path needs adding. Folder names such
	 * as common and game/cooking, the list.txt name and the two csv paths sit alongside the png
	 * files and are handed over the same way. The food section holds 15 buttons in three states
	 * each, plain, highlighted and no, 45 in all, plus the 15 pop_sozai images that sozaiName also
	 * lists.
	 */
	private static final String[] TextureData = {
		"black.png",
		"common",
		"csv",
		"dictionary",
		"game",
		"list.txt",
		"loading.png",
		"n0.png",
		"n1.png",
		"n2.png",
		"n3.png",
		"n4.png",
		"n5.png",
		"n6.png",
		"n7.png",
		"n8.png",
		"n9.png",
		"slider_back.png",
		"slider_point.png",
		"sweets_images",
		"tanni.png",
		"common/bottom_tab",
		"common/kirakira@2x.png",
		"common/pop_bg@2x.png",
		"common/splash@2x.png",
		"common/tokkun_firsthelp@2x.png",
		"common/bottom_tab/bg_tab@2x.png",
		"common/bottom_tab/btn_help@2x.png",
		"common/bottom_tab/btn_help_highlighted@2x.png",
		"common/bottom_tab/btn_lanking@2x.png",
		"common/bottom_tab/btn_lanking_highlighted@2x.png",
		"common/bottom_tab/btn_recipi@2x.png",
		"common/bottom_tab/btn_recipi_highlighted@2x.png",
		"common/bottom_tab/btn_store@2x.png",
		"common/bottom_tab/btn_store_highlighted@2x.png",
		"common/bottom_tab/btn_tsukuru@2x.png",
		"common/bottom_tab/btn_tsukuru_highlighted@2x.png",
		"csv/foods_info.csv",
		"csv/sweets_info.csv",
		"dictionary/bg_page@2x.png",
		"dictionary/bg_pop@2x.png",
		"dictionary/bg_store@2x.png",
		"dictionary/btn_pageback@2x.png",
		"dictionary/btn_pagenext@2x.png",
		"dictionary/btn_zukan_back@2x.png",
		"dictionary/header_store@2x.png",
		"dictionary/icon_new@2x.png",
		"game/bg2@2x.png",
		"game/bg_1@2x.png",
		"game/bg_2@2x.png",
		"game/bg_3@2x.png",
		"game/bg_help@2x.png",
		"game/bg_point@2x.png",
		"game/cooking",
		"game/food_buttons",
		"game/food_buttons_bar",
		"game/food_images",
		"game/meter",
		"game/pop1@2x.png",
		"game/pop2_notxt@2x.png",
		"game/recipe",
		"game/tokkun_start_comment@2x.png",
		"game/cooking/bg_pop_time@2x.png",
		"game/cooking/btn_no@2x.png",
		"game/cooking/btn_pop_chancel2@2x.png",
		"game/cooking/btn_pop_chancel@2x.png",
		"game/cooking/btn_pop_down@2x.png",
		"game/cooking/btn_pop_setting@2x.png",
		"game/cooking/btn_pop_start@2x.png",
		"game/cooking/btn_pop_up@2x.png",
		"game/cooking/btn_yes@2x.png",
		"game/cooking/bt_close@2x.png",
		"game/cooking/err1@2x.png",
		"game/cooking/err2@2x.png",
		"game/cooking/icon_pop_plus@2x.png",
		"game/cooking/pop2@2x.png",
		"game/cooking/pop3@2x.png",
		"game/cooking/pop3_2@2x.png",
		"game/cooking/timechange@2x.png",
		"game/food_buttons/btn_sozai10@2x.png",
		"game/food_buttons/btn_sozai10_highlighted@2x.png",
		"game/food_buttons/btn_sozai10_no@2x.png",
		"game/food_buttons/btn_sozai11@2x.png",
		"game/food_buttons/btn_sozai11_highlighted@2x.png",
		"game/food_buttons/btn_sozai11_no@2x.png",
		"game/food_buttons/btn_sozai12@2x.png",
		"game/food_buttons/btn_sozai12_highlighted@2x.png",
		"game/food_buttons/btn_sozai12_no@2x.png",
		"game/food_buttons/btn_sozai13@2x.png",
		"game/food_buttons/btn_sozai13_highlighted@2x.png",
		"game/food_buttons/btn_sozai13_no@2x.png",
		"game/food_buttons/btn_sozai14@2x.png",
		"game/food_buttons/btn_sozai14_highlighted@2x.png",
		"game/food_buttons/btn_sozai14_no@2x.png",
		"game/food_buttons/btn_sozai15@2x.png",
		"game/food_buttons/btn_sozai15_highlighted@2x.png",
		"game/food_buttons/btn_sozai15_no@2x.png",
		"game/food_buttons/btn_sozai1@2x.png",
		"game/food_buttons/btn_sozai1_highlighted@2x.png",
		"game/food_buttons/btn_sozai1_no@2x.png",
		"game/food_buttons/btn_sozai2@2x.png",
		"game/food_buttons/btn_sozai2_highlighted@2x.png",
		"game/food_buttons/btn_sozai2_no@2x.png",
		"game/food_buttons/btn_sozai3@2x.png",
		"game/food_buttons/btn_sozai3_highlighted@2x.png",
		"game/food_buttons/btn_sozai3_no@2x.png",
		"game/food_buttons/btn_sozai4@2x.png",
		"game/food_buttons/btn_sozai4_highlighted@2x.png",
		"game/food_buttons/btn_sozai4_no@2x.png",
		"game/food_buttons/btn_sozai5@2x.png",
		"game/food_buttons/btn_sozai5_highlighted@2x.png",
		"game/food_buttons/btn_sozai5_no@2x.png",
		"game/food_buttons/btn_sozai6@2x.png",
		"game/food_buttons/btn_sozai6_highlighted@2x.png",
		"game/food_buttons/btn_sozai6_no@2x.png",
		"game/food_buttons/btn_sozai7@2x.png",
		"game/food_buttons/btn_sozai7_highlighted@2x.png",
		"game/food_buttons/btn_sozai7_no@2x.png",
		"game/food_buttons/btn_sozai8@2x.png",
		"game/food_buttons/btn_sozai8_highlighted@2x.png",
		"game/food_buttons/btn_sozai8_no@2x.png",
		"game/food_buttons/btn_sozai9@2x.png",
		"game/food_buttons/btn_sozai9_highlighted@2x.png",
		"game/food_buttons/btn_sozai9_no@2x.png",
		"game/food_buttons_bar/bg_sozai@2x.png",
		"game/food_buttons_bar/btn_left_highlighted@2x.png",
		"game/food_buttons_bar/btn_right_highlighted@2x.png",
		"game/food_images/pop_sozai01@2x.png",
		"game/food_images/pop_sozai02@2x.png",
		"game/food_images/pop_sozai03@2x.png",
		"game/food_images/pop_sozai04@2x.png",
		"game/food_images/pop_sozai05@2x.png",
		"game/food_images/pop_sozai06@2x.png",
		"game/food_images/pop_sozai07@2x.png",
		"game/food_images/pop_sozai08@2x.png",
		"game/food_images/pop_sozai09@2x.png",
		"game/food_images/pop_sozai10@2x.png",
		"game/food_images/pop_sozai11@2x.png",
		"game/food_images/pop_sozai12@2x.png",
		"game/food_images/pop_sozai13@2x.png",
		"game/food_images/pop_sozai14@2x.png",
		"game/food_images/pop_sozai15@2x.png",
		"game/meter/bar_meter2@2x.png",
		"game/meter/bar_meter@2x.png",
		"game/meter/icon_meter2@2x.png",
		"game/meter/icon_katana@2x.png",
		"game/meter/icon_meter@2x.png",
		"game/meter/icon_nometer@2x.png",
		"game/recipe/bg_recopi@2x.png",
		"game/recipe/bg_sozai1@2x.png",
		"game/recipe/btn_more@2x.png",
		"game/recipe/icon1@2x.png",
		"game/recipe/icon2@2x.png",
		"game/recipe/line@2x.png",
		"game/recipe/min@2x.png",
		"game/recipe/waku.png",
		"sweets_images/large/store_00@2x.png",
		"sweets_images/large/store_01@2x.png",
		"sweets_images/large/store_02@2x.png",
		"sweets_images/large/store_03@2x.png",
		"sweets_images/large/store_04@2x.png",
		"sweets_images/large/store_05@2x.png",
		"sweets_images/large/store_06@2x.png",
		"sweets_images/large/store_07@2x.png",
		"sweets_images/large/store_08@2x.png",
		"sweets_images/large/store_09@2x.png",
		"sweets_images/large/store_10@2x.png",
		"sweets_images/large/store_11@2x.png",
		"sweets_images/large/store_12@2x.png",
		"sweets_images/large/store_13@2x.png",
		"sweets_images/large/store_14@2x.png",
		"sweets_images/large/store_15@2x.png",
		"sweets_images/large/store_16@2x.png",
		"sweets_images/large/store_17@2x.png",
		"sweets_images/large/store_18@2x.png",
		"sweets_images/large/store_19@2x.png",
		"sweets_images/silet/mini_00_black@2x.png",
		"sweets_images/silet/mini_01_black@2x.png",
		"sweets_images/silet/mini_02_black@2x.png",
		"sweets_images/silet/mini_03_black@2x.png",
		"sweets_images/silet/mini_04_black@2x.png",
		"sweets_images/silet/mini_05_black@2x.png",
		"sweets_images/silet/mini_06_black@2x.png",
		"sweets_images/silet/mini_07_black@2x.png",
		"sweets_images/silet/mini_08_black@2x.png",
		"sweets_images/silet/mini_09_black@2x.png",
		"sweets_images/silet/mini_10_black@2x.png",
		"sweets_images/silet/mini_11_black@2x.png",
		"sweets_images/silet/mini_12_black@2x.png",
		"sweets_images/silet/mini_13_black@2x.png",
		"sweets_images/silet/mini_14_black@2x.png",
		"sweets_images/silet/mini_15_black@2x.png",
		"sweets_images/silet/mini_16_black@2x.png",
		"sweets_images/silet/mini_17_black@2x.png",
		"sweets_images/silet/mini_18_black@2x.png",
		"sweets_images/silet/mini_19_black@2x.png",
		"sweets_images/small/mini_00@2x.png",
		"sweets_images/small/mini_01@2x.png",
		"sweets_images/small/mini_02@2x.png",
		"sweets_images/small/mini_03@2x.png",
		"sweets_images/small/mini_04@2x.png",
		"sweets_images/small/mini_05@2x.png",
		"sweets_images/small/mini_06@2x.png",
		"sweets_images/small/mini_07@2x.png",
		"sweets_images/small/mini_08@2x.png",
		"sweets_images/small/mini_09@2x.png",
		"sweets_images/small/mini_10@2x.png",
		"sweets_images/small/mini_11@2x.png",
		"sweets_images/small/mini_12@2x.png",
		"sweets_images/small/mini_13@2x.png",
		"sweets_images/small/mini_14@2x.png",
		"sweets_images/small/mini_15@2x.png",
		"sweets_images/small/mini_16@2x.png",
		"sweets_images/small/mini_17@2x.png",
		"sweets_images/small/mini_18@2x.png",
		"sweets_images/small/mini_19@2x.png",
	};

	/**
	 * Slot 0 is a placeholder, so food number n from 1 to FOODMAX indexes directly. For example,
	 * sozaiName[3] is pop_sozai03. The length is FOODMAX + 1 = 16.
	 */
	public static final String[] sozaiName = {
		"",
		"game/food_images/pop_sozai01@2x.png",
		"game/food_images/pop_sozai02@2x.png",
		"game/food_images/pop_sozai03@2x.png",
		"game/food_images/pop_sozai04@2x.png",
		"game/food_images/pop_sozai05@2x.png",
		"game/food_images/pop_sozai06@2x.png",
		"game/food_images/pop_sozai07@2x.png",
		"game/food_images/pop_sozai08@2x.png",
		"game/food_images/pop_sozai09@2x.png",
		"game/food_images/pop_sozai10@2x.png",
		"game/food_images/pop_sozai11@2x.png",
		"game/food_images/pop_sozai12@2x.png",
		"game/food_images/pop_sozai13@2x.png",
		"game/food_images/pop_sozai14@2x.png",
		"game/food_images/pop_sozai15@2x.png",
	};

	/**
	 * Walks TextureData from first to last and asks the shared TextureManager to create a texture
	 * for each name. An exception from createTexture is not caught here, so it ends the loop and
	 * leaves later entries uncreated.
	 */
	public static void loadAllTex() {
		final TextureManager tm = TextureManager.instance();
		final int count = TextureData.length;
		// The array reference is final, so its length cannot change while the loop runs and count
		// read once stays correct.
		for (int i=0; i<count; i++) {
			final String name = TextureData[i];
			tm.createTexture(name);
		}
	}

	/**
	 * Mirrors loadAllTex over the same array, so each name created there is passed to
	 * deleteTexture in the same order; an entry added to TextureData is loaded and freed with no
	 * other change.
	 */
	public static void destoryAllTex() {
		final TextureManager tm = TextureManager.instance();
		final int count = TextureData.length;
		for (int i=0; i<count; i++) {
			String	name = TextureData[i];
			tm.deleteTexture(name);
		}
	}
}
