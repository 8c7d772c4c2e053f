/*
 * Tests the cooking field through touches at game coordinates: the first help, paging and
 * unlocking in the food bar, the network icons, the material and time dialogs, and planting,
 * growing, burning, harvesting and saving. Results are read from the render list (sprites by
 * texture path and position), from the drawn texts, from player data and from saved preferences.
 * Growth runs on the real clock, so tests sleep before running frames.
 */
package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.belranex.BASE.ViewIconAdFrame;
import jp.belranex.GAME.SceneGame;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/** The field's jobs, played with touches. */
@RunWith(RobolectricTestRunner.class)
public class FieldTest extends GameTestBase {
	private static final String HELP = "common/tokkun_firsthelp@2x.png";
	private static final String TIME_DIALOG = "game/cooking/pop3@2x.png";
	private static final String NOTICE = "game/cooking/err1@2x.png";
	private static final String YES_NO = "game/cooking/err2@2x.png";

	/**
	 * Counts growing plants under both meter icons, so a full field counts 18 whichever icon each
	 * plant shows.
	 */
	private int sprouts() {
		return sprites("game/meter/icon_meter@2x.png").size() + sprites("game/meter/icon_meter2@2x.png").size();
	}

	private boolean gaugeRuns() throws Exception {
		for (String text : texts()) {
			// A running gauge shows as hh:mm:ss, so finding no such text means no cooking is being
			// timed.
			if (text.matches("\\d\\d:\\d\\d:\\d\\d")) {
				return true;
			}
		}
		return false;
	}

	/** The bar's cost digits and units that show, and where. */
	private String costs() {
		final StringBuilder found = new StringBuilder();
		for (RenderHelper.Item item : system().renderHelper().items()) {
			if (item instanceof E2dCharcter) {
				final E2dCharcter s = (E2dCharcter)item;
				// Takes only visible sprites below y 600 whose path is a digit n0 to n9, the unit
				// sign or empty. Each is listed as path@x, so two calls can be compared for both
				// place and digits.
				if (s.visible() && 600 < s.y() && s.path().matches("n\\d\\.png|tanni\\.png|")) {
					found.append(s.path()).append('@').append(s.x()).append(' ');
				}
			}
		}
		return found.toString();
	}

	/** Launches to the field and closes the first help. */
	private void field() {
		launchToField();
		tap(320, 560);
		frames(2);
	}

	@Test
	public void firstHelpClosesOnFirstTouchForGood() throws Exception {
		launchToField();
		frames(2);
		assertTrue(shows(HELP));
		tap(320, 560);
		frames(2);
		assertFalse(shows(HELP));
		relaunchToField();
		// The closed help is saved, so a relaunch starts without it.
		assertFalse(shows(HELP));
	}

	@Test
	public void foodBarPagesAndUnlocks() throws Exception {
		launchToField();
		final String first = costs();
		tap(320, 560);
		frames(2);
		// Each cost (10 here) keeps its first frame's place and shows just its two digits.
		assertEquals(first, costs());
		// Foods of unlocked recipes can be used and show their cost; the others are greyed.
		assertTrue(shows("game/food_buttons/btn_sozai1@2x.png"));
		assertTrue(shows("game/food_buttons/btn_sozai5_no@2x.png"));
		int costs = 0;
		for (E2dCharcter unit : sprites("tanni.png")) {
			if (600 < unit.y()) costs++;
		}
		// Four foods can be used at the start, and each shows one unit sign in the bar.
		assertEquals(4, costs);

		// The right arrow scrolls one page of four, bringing food 5 to the first place at x 40.
		tap(620, 680);
		frames(60);
		assertEquals(40, sprites("game/food_buttons/btn_sozai5_no@2x.png").get(0).x(), 2);
		// A leftward drag of 100 units also scrolls forward, bringing food 9 to the first place.
		drag(400, 680, 300, 680);
		frames(60);
		assertEquals(40, sprites("game/food_buttons/btn_sozai9_no@2x.png").get(0).x(), 2);
		tap(620, 680);
		tap(620, 680);
		frames(60);
		assertEquals(40, sprites("game/food_buttons/btn_sozai13_no@2x.png").get(0).x(), 2);
		tap(20, 680);
		frames(60);
		assertEquals(40, sprites("game/food_buttons/btn_sozai9_no@2x.png").get(0).x(), 2);

		// Butter's recipe needs 300 total points and a cookie made.
		_PlayerData.instance()._totalPoint = 300;
		relaunchToField();
		// 300 points alone are not enough, so the greyed button stays.
		assertTrue(shows("game/food_buttons/btn_sozai5_no@2x.png"));
		_PlayerData.instance()._totalCnt[1] = 1;
		relaunchToField();
		assertTrue(shows("game/food_buttons/btn_sozai5@2x.png"));
	}

	@Test
	public void fieldIconsLoadTheirPicturesAndOpenTheirPages() throws Exception {
		final byte[] png = Files.readAllBytes(Paths.get("src/main/assets/n1.png"));
		// Serves each icon's picture from here, as the network would.
		ResponseCache.setDefault(new ResponseCache() {
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				// Only icon pictures are served from here; any other request goes on to the
				// network.
				if (!uri.getPath().matches(".*/homeicon\\d\\.png")) return null;
				return new CacheResponse() {
					public Map<String, List<String>> getHeaders() {
						return Collections.singletonMap("Content-Type", Collections.singletonList("image/png"));
					}
					public InputStream getBody() {
						return new ByteArrayInputStream(png);
					}
				};
			}
			public CacheRequest put(URI uri, URLConnection connection) {
				return null;
			}
		});
		final ImageView icon;
		try {
			field();
			final ViewIconAdFrame frame = (ViewIconAdFrame)field(__Game.class, game, "_iconAdFrame");
			assertEquals(View.VISIBLE, frame.getVisibility());
			icon = (ImageView)((Vector<?>)field(ViewIconAdFrame.class, frame, "_child")).get(1);
			// Polls for up to about five seconds, running a frame every 10 ms, because the picture
			// does not arrive at once.
			for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
				Thread.sleep(10);
				frames(1);
			}
		} finally {
			// Removing the cache in finally keeps later tests free of these responses, even when
			// this test fails.
			ResponseCache.setDefault(null);
		}
		assertNotNull(icon.getDrawable());
		icon.performClick();
		assertEquals(Uri.parse("http://app.maker.example/apps/sweets_android/homeicon1.html"), shadowOf(game).getNextStartedActivity().getData());
	}

	@Test
	public void materialDialogTakesUpToFourFoods() throws Exception {
		field();
		dropFood(1);
		assertTrue(shows("game/cooking/pop2@2x.png"));
		assertTrue(shows("game/food_images/pop_sozai01@2x.png"));
		dropFood(2);
		dropFood(3);
		dropFood(4);
		dropFood(2);
		// Four foods fill the dialog, so the second food 2 adds nothing: pictures 02 and 04 show
		// once each, and three plus signs join the four foods.
		assertEquals(2, sprites("game/food_images/pop_sozai02@2x.png").size() + sprites("game/food_images/pop_sozai04@2x.png").size());
		assertEquals(3, sprites("game/cooking/icon_pop_plus@2x.png").size());
		// Cancel closes it.
		tap(200, 400);
		frames(60);
		assertFalse(shows("game/cooking/pop2@2x.png"));
		assertFalse(shows("game/food_images/pop_sozai01@2x.png"));
		// Set opens the time dialog.
		dropFood(1);
		tap(440, 400);
		frames(5);
		assertTrue(shows(TIME_DIALOG));
	}

	@Test
	public void timeDialogDigitsWrap() throws Exception {
		field();
		dropFood(1);
		tap(440, 400);
		// A tap at y 265 adds one to a digit and one at y 135 takes one away, both wrapping. The
		// right digit goes 0, 1, 2, 1, and the left digit goes from 0 down to 9 and back up to 0.
		tap(450, 265);
		tap(450, 265);
		tap(450, 135);
		tap(350, 135);
		assertEquals("n1.png", digitAt(450));
		assertEquals("n9.png", digitAt(350));
		tap(350, 265);
		assertEquals("n0.png", digitAt(350));
	}

	private String digitAt(int x) {
		for (int n = 0; n < 10; n++) {
			for (E2dCharcter digit : sprites("n" + n + ".png")) {
				if (digit.x() == x && digit.y() == 200) return digit.path();
			}
		}
		return null;
	}

	@Test
	public void plantingGrowsTheMatchingSweetAndHarvestScores() throws Exception {
		field();
		// Foods 1, 2 and 4 for 3 seconds is kind 1's recipe, so all 18 plots grow kind 1.
		plant(3, 1, 2, 4);
		frames(2);
		assertEquals(70, _PlayerData.instance()._point);
		assertEquals(18, sprouts());
		assertTrue(gaugeRuns());
		assertTrue(shows("game/tokkun_start_comment@2x.png"));

		// Sleeps past the 3 seconds in real time, then lets the frames finish the growth.
		Thread.sleep(3100);
		frames(200);
		assertEquals(18, sprites("sweets_images/small/mini_01@2x.png").size());
		assertFalse(gaugeRuns());

		// Only the sweet at the end of the first row is in reach.
		tap(600, 240);
		frames(200);
		final _PlayerData pd = _PlayerData.instance();
		assertEquals(17, sprites("sweets_images/small/mini_01@2x.png").size());
		assertEquals(1, pd._totalCnt[1]);
		assertEquals(1, pd._haveCnt[1]);
		// The harvest adds 5 points, taking them from 70 to 75.
		assertEquals(75, pd._point);
		assertEquals(105, pd._totalPoint);
	}

	@Test
	public void gaugeShowsHoursMinutesAndSeconds() throws Exception {
		field();
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds. The pattern allows 05 or 06 for the
		// time the two frames take.
		plant(3725, 1, 2, 4);
		frames(2);
		// The whole seconds left, plus one.
		assertTrue(texts().toString(), texts().get(0).matches("01:02:0[56]"));
	}

	@Test
	public void otherMaterialsOrSecondsGrowRowZero() throws Exception {
		field();
		// One second does not match kind 1's recipe, so every plot grows row 0, the burnt sweet.
		plant(1, 1, 2, 4);
		Thread.sleep(1100);
		frames(200);
		assertEquals(18, sprites("sweets_images/small/mini_00@2x.png").size());
	}

	@Test
	public void tooFewPointsPlantsNothing() throws Exception {
		field();
		_PlayerData.instance()._point = 20;
		plant(3, 1, 2, 4);
		frames(2);
		assertEquals(0, sprouts());
		assertEquals(20, _PlayerData.instance()._point);
		assertEquals("ＳＰ不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSweetLeftAMinuteBurnsAndCountsAsKindZero() throws Exception {
		field();
		plant(3, 1, 2, 4);
		controller.pause();
		// Moves the saved times a minute back, as if the field had waited.
		final SharedPreferences pref = game.getPreferences(0);
		final SharedPreferences.Editor e = pref.edit();
		for (int i = 0; i < 18; i++) {
			final String tag = "HatakeSeedCharcter__" + i;
			// Each of the 18 plots saves when it changed and when it burns. Moving both times back
			// 63 seconds makes the cooked sweets look as if they had been left for over a minute.
			e.putLong(tag + "_changeRealTime", pref.getLong(tag + "_changeRealTime", 0) - 63000);
			e.putLong(tag + "_burnedRealTime", pref.getLong(tag + "_burnedRealTime", 0) - 63000);
		}
		e.commit();
		controller.resume();
		frames(300);
		assertEquals(18, sprites("sweets_images/small/mini_00@2x.png").size());
		tap(600, 240);
		frames(200);
		assertEquals(1, _PlayerData.instance()._totalCnt[0]);
		assertEquals(0, _PlayerData.instance()._totalCnt[1]);
		// The burnt sweet scores 1 point, taking them from 70 to 71, and counts under kind 0
		// rather than kind 1.
		assertEquals(71, _PlayerData.instance()._point);
	}

	@Test
	public void foodWhileCookingAsksToClearTheField() throws Exception {
		field();
		plant(30, 1, 2, 4);
		frames(2);
		dropFood(1);
		assertTrue(shows(YES_NO));
		// The button at x 200 answers no and keeps the cooking.
		tap(200, 400);
		frames(60);
		assertFalse(shows(YES_NO));
		assertEquals(18, sprouts());

		dropFood(1);
		// The button at x 440 answers yes, so the field is cleared and the gauge stops.
		tap(440, 400);
		frames(60);
		assertFalse(shows(YES_NO));
		assertEquals(0, sprouts());
		assertFalse(gaugeRuns());
	}

	@Test
	public void foodWhileSweetsRemainShowsTheNotice() throws Exception {
		field();
		plant(1, 1, 2, 4);
		Thread.sleep(1100);
		frames(2);
		dropFood(1);
		assertTrue(shows(NOTICE));
		tap(320, 400);
		frames(60);
		assertFalse(shows(NOTICE));
	}

	@Test
	public void fieldAndPlayerDataSurviveATabSwitchAndARestart() throws Exception {
		field();
		plant(30, 1, 2, 4);
		frames(2);
		// Switches to another tab at the bottom, then back to the field's tab at x 70, so the
		// field scene is started again.
		tap(320, 910);
		frames(5);
		tap(70, 910);
		until(SceneGame.class);
		frames(5);
		assertEquals(18, sprouts());
		assertTrue(gaugeRuns());
		assertEquals(70, _PlayerData.instance()._point);

		relaunchToField();
		assertEquals(18, sprouts());
		assertTrue(gaugeRuns());
		assertEquals(70, _PlayerData.instance()._point);
	}
}
