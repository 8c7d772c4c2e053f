/*
 * Drives the five-tab bar at the bottom of the screen, and the screens it opens, by tapping in
 * game units. After each step it checks the scene, the sprites and texts drawn, the tab sound
 * recorded by the shadowed SoundPool, and player data. Each test starts with field(), which
 * launches to the field and taps once mid-screen. The four arrays below are parallel: index n
 * gives a tab's x, the name in its highlighted image and the scene it should open.
 */
package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import com.selnovo.sweets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.belranex.BASE.ViewOverlayWebView;
import jp.belranex.GAME.SceneGame;
import jp.belranex.GAME.SceneHelp;
import jp.belranex.GAME.SceneOsusume1;
import jp.belranex.GAME.SceneRecipi;
import jp.belranex.GAME.SceneShop;
import jp.belranex.LIB.View.Iscene;

/** The tab bar and the screens it opens, played with touches. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends GameTestBase {
	private static final int TAB_Y = 910;
	/**
	 * The tabs are spaced 125 apart starting at 70, so tab n sits at x = 70 + 125 n, all at y 910.
	 */
	private static final int[] TAB_X = {70, 195, 320, 445, 570};
	private static final String[] TAB = {"tsukuru", "recipi", "store", "help", "lanking"};
	/**
	 * Index 4 opens a screen that goes back to SceneGame by itself, so the tab loop treats it as a
	 * target only.
	 */
	private static final Class<?>[] SCREEN = {SceneGame.class, SceneRecipi.class, SceneShop.class, SceneHelp.class, SceneOsusume1.class};

	private void field() {
		launchToField();
		tap(320, 560);
	}

	private void tab(int n) {
		tap(TAB_X[n], TAB_Y);
		// tap() already ran two frames; this third one gives the new scene a frame before the
		// caller checks it.
		frames(1);
	}

	private int frameVisibility(String frame) throws Exception {
		// Reads a private View field of the activity by name, such as _bannerAdFrame or
		// _helpFrame, and returns its visibility constant.
		return ((View)field(__Game.class, game, frame)).getVisibility();
	}

	@Test
	public void everyTabBarGoesToEveryOtherScreenWithTheTabSound() throws Exception {
		field();
		// from runs only over 0..3, because tab 4's screen leaves on its own and cannot serve as a
		// starting point.
		for (int from = 0; from < 4; from++) {
			if (0 < from) {
				tab(from);
			}
			assertTrue(SCREEN[from].isInstance(scene()));
			assertTrue(shows("common/bottom_tab/btn_" + TAB[from] + "_highlighted@2x.png"));
			final Iscene here = scene();
			// Tapping the tab already shown must keep the very same scene object, not build a new
			// one.
			tab(from);
			assertSame(here, scene());

			for (int to = 0; to < 5; to++) {
				if (to == from) {
					continue;
				}
				// Cleared before each tap so that wasResourcePlayed reflects only this tab change.
				shadowOf(soundPool()).clearPlayed();
				tab(to);
				assertTrue(TAB[from] + " to " + TAB[to], SCREEN[to].isInstance(scene()));
				assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.tabbar_select));
				// After tab 4 the game returns to the field by itself, so wait for SceneGame and
				// then go back to from, unless from is the field itself.
				if (4 == to) {
					until(SceneGame.class);
					frames(1);
					if (0 < from) tab(from);
				} else {
					tab(from);
				}
			}
			// Back to the field, so that the next from is reached from tab 0 just as the first one
			// was.
			if (0 < from) {
				tab(0);
			}
		}
	}

	@Test
	public void aTapCountsOnlyWhenItStartsAndEndsOnTheButton() {
		field();
		// Down and up within one frame still make a tap.
		touch(MotionEvent.ACTION_DOWN, TAB_X[2], TAB_Y);
		touch(MotionEvent.ACTION_UP, TAB_X[2], TAB_Y);
		// Two frames, matching what tap() would have run in total.
		frames(2);
		assertTrue(scene() instanceof SceneShop);
		// A touch dragged onto a tab, or off it, is none.
		drag(TAB_X[1], 600, TAB_X[1], TAB_Y);
		drag(TAB_X[1], TAB_Y, TAB_X[1], 600);
		assertTrue(scene() instanceof SceneShop);
	}

	@Test
	public void recipesShowEachSweetAndTurnPagesBothWays() throws Exception {
		field();
		// Kind 1 counts as made, so its picture shows in full while kind 2, still unmade, shows as
		// a silhouette.
		_PlayerData.instance()._totalCnt[1] = 1;
		tab(1);
		frames(2);
		assertEquals(View.VISIBLE, frameVisibility("_bannerAdFrame"));
		final Object banner = field(__Game.class, game, "_bannerAdFrame");
		// While recipes show, the banner frame must be visible and its target must end in
		// ad_zukan.html.
		assertTrue(((String)field(ViewOverlayWebView.class, banner, "_toURL")).endsWith("ad_zukan.html"));
		assertTrue(texts().contains("1/5"));
		assertTrue(texts().contains("曲奇"));
		assertTrue(texts().contains("3 秒"));
		assertTrue(shows("sweets_images/small/mini_01@2x.png"));
		assertTrue(shows("sweets_images/silet/mini_02_black@2x.png"));
		assertEquals(3, sprites("game/food_images/pop_sozai04@2x.png").size());
		assertEquals(8, sprites("game/cooking/icon_pop_plus@2x.png").size());

		// x 540 turns forward and x 100 turns back. From page 2, two back steps go 2 → 1 → 5,
		// wrapping round to 5/5.
		tap(540, 800);
		assertTrue(texts().contains("2/5"));
		assertTrue(texts().contains("奶油蛋糕"));
		assertFalse(texts().contains("曲奇"));
		assertTrue(shows("sweets_images/silet/mini_05_black@2x.png"));
		assertFalse(shows("sweets_images/small/mini_01@2x.png"));
		tap(100, 800);
		tap(100, 800);
		assertTrue(texts().contains("5/5"));
		assertTrue(texts().contains("特制圣代"));
		assertTrue(texts().contains("90 秒"));
		assertEquals(9, sprites("game/cooking/icon_pop_plus@2x.png").size());
	}

	@Test
	public void shopShowsMadeKindsAndTheirDetails() throws Exception {
		field();
		// Kind 1 has been made twice and kind 6 once; the other kinds stay at their launch counts.
		_PlayerData.instance()._totalCnt[1] = 2;
		_PlayerData.instance()._totalCnt[6] = 1;
		tab(2);
		frames(2);
		assertTrue(texts().contains("商店　 10%"));
		assertTrue(texts().contains("1/5"));
		assertTrue(texts().contains("？？？"));
		assertTrue(shows("dictionary/icon_new@2x.png"));

		// Kind 0 has not been made: its slot doesn't open.
		tap(160, 250);
		frames(2);
		assertFalse(shows("dictionary/bg_pop@2x.png"));

		// The slot at x 480 is kind 1's. Opening it shows its details, including 作成数 2 from the
		// count above, clears the new badge, and counts one opening in _dialogOpenCnt[1].
		tap(480, 250);
		frames(2);
		assertTrue(shows("dictionary/bg_pop@2x.png"));
		assertTrue(texts().containsAll(Arrays.asList("曲奇", "No.1", "5 SP", "作成数 2 个", "面粉、鸡蛋和砂糖做成的简单曲奇。")));
		assertFalse(shows("dictionary/icon_new@2x.png"));
		assertEquals(1, _PlayerData.instance()._dialogOpenCnt[1]);

		// The close tap, followed by 60 frames so the dialog is gone before the page is checked.
		tap(320, 716);
		frames(60);
		assertFalse(shows("dictionary/bg_pop@2x.png"));
		assertTrue(texts().contains("1/5"));

		// The page buttons here sit at y 707. Back from 1 wraps to 5/5, and two forward steps go 5
		// → 1 → 2, where kind 6's picture and kind 5's silhouette show.
		tap(100, 707);
		assertTrue(texts().contains("5/5"));
		tap(540, 707);
		tap(540, 707);
		assertTrue(texts().contains("2/5"));
		assertTrue(shows("sweets_images/small/mini_06@2x.png"));
		assertTrue(shows("sweets_images/silet/mini_05_black@2x.png"));
	}

	@Test
	public void helpShowsItsPageAndTheKnobSetsTheVolume() throws Exception {
		field();
		tab(3);
		frames(2);
		assertEquals(View.VISIBLE, frameVisibility("_helpFrame"));

		// Dragging the knob from x 570 to 195 sets the master volume to 25, and leaving help with
		// tab 0 stores it under sweets__master_vol.
		drag(570, 168, 195, 168);
		assertEquals(25, _PlayerData.instance()._master_vol);
		tab(0);
		assertEquals(25, game.getPreferences(0).getInt("sweets__master_vol", 0));

		tab(3);
		// Once dragged to x 71 the volume is 0, and the next tab change then plays no tab sound at
		// all.
		drag(320, 168, 71, 168);
		assertEquals(0, _PlayerData.instance()._master_vol);
		shadowOf(soundPool()).clearPlayed();
		tab(0);
		assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.tabbar_select));
	}

	@Test
	public void recommendReturnsToTheFieldAfterTenFrames() {
		field();
		tab(4);
		assertTrue(scene() instanceof SceneOsusume1);
		// tab() has already run three frames; with these seven the screen has lasted ten and still
		// shows.
		frames(7);
		assertTrue(scene() instanceof SceneOsusume1);
		// Three more frames and the game is back on the field.
		frames(3);
		assertTrue(scene() instanceof SceneGame);
	}
}
