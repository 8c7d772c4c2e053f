/*
 * Tests what follows making the last recipe and launching again and again: the completion scene
 * with its sound, frame and saved flag, and the review prompt offered from the third launch. Each
 * test drives the game through touches, frames and relaunches, then reads the outcome from
 * shadows, preferences and player data.
 */
package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.selnovo.sweets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.belranex.GAME.SceneComp;
import jp.belranex.GAME.SceneGame;

/** The parts started by the field and the launch: the completion scene and the review prompt. */
@RunWith(RobolectricTestRunner.class)
public class CompletionTest extends GameTestBase {
	@Test
	public void makingTheLastKindStartsTheCompletionOnce() throws Exception {
		launchToField();
		tap(320, 560);
		// Marks kinds 1 to 19 as made, leaving only kind 0 to complete the book.
		for (int kind = 1; kind < 20; kind++) {
			_PlayerData.instance()._totalCnt[kind] = 1;
		}
		// Foods that match no recipe burn: kind 0 is the last one missing.
		plant(1, 1, 2);
		// Waits out the one-second cooking time in real time before running frames.
		Thread.sleep(1100);
		frames(200);
		// Clears earlier sounds, so the check below sees only what the harvest plays.
		shadowOf(soundPool()).clearPlayed();
		tap(600, 240);
		until(SceneComp.class);
		frames(1);
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.dictionary_complete));
		assertEquals(View.VISIBLE, ((View)field(__Game.class, game, "_compFrame")).getVisibility());
		assertTrue(game.getPreferences(0).getBoolean("sweets_isComp", false));

		// The completion scene goes back to the field by itself and hides its frame.
		until(SceneGame.class);
		frames(2);
		assertEquals(View.GONE, ((View)field(__Game.class, game, "_compFrame")).getVisibility());
		relaunchToField();
		frames(30);
		// Thirty frames after a relaunch the scene is still the field, so the saved flag keeps the
		// completion from starting again.
		assertTrue(scene() instanceof SceneGame);
	}

	private AlertDialog prompt() {
		frames(1);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		frames(1);
	}

	@Test
	public void reviewPromptFromTheThirdLaunchUntilDeclinedForGood() {
		launch();
		assertEquals(null, prompt());
		relaunch();
		assertEquals(null, prompt());
		relaunch();
		final AlertDialog third = prompt();
		// Declining with the negative button still lets the prompt come back on the next launch.
		press(third, AlertDialog.BUTTON_NEGATIVE);
		relaunch();
		final AlertDialog fourth = prompt();
		assertNotSame(third, fourth);
		// Declined on the splash: the field's own load must not bring the prompt back.
		press(fourth, AlertDialog.BUTTON_NEUTRAL);
		until(SceneGame.class);
		relaunch();
		frames(1);
		// The latest dialog is still the fourth one, so this launch made no new prompt.
		assertSame(fourth, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateOpensTheStorePageAndStopsThePrompt() {
		launch();
		relaunch();
		relaunch();
		press(prompt(), AlertDialog.BUTTON_POSITIVE);
		final Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(_DEFINE.GAMEURL, intent.getDataString());
		final AlertDialog third = ShadowAlertDialog.getLatestAlertDialog();
		until(SceneGame.class);
		relaunch();
		frames(1);
		assertSame(third, ShadowAlertDialog.getLatestAlertDialog());
		// The first launch plus three relaunches make four boots.
		assertEquals(4, _PlayerData.instance()._boot_cnt);
		assertFalse(_PlayerData.instance()._can_ask);
	}
}
