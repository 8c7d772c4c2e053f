/*
 * Launches the game to its field and checks what the activity does on pause, resume, the back key
 * and destroy, reading state through the base class helpers and the activity's private preferences
 * (mode 0).
 */
package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.belranex.Entry.GameSystem;
import jp.belranex.TEXTURE.TextureManager;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest extends GameTestBase {
	@Test
	public void pauseSavesThePlayerDataAndResumeReloadsIt() {
		launchToField();
		_PlayerData.instance()._point = 42;
		controller.pause();
		assertEquals(42, game.getPreferences(0).getInt("sweets__point", 0));
		// Writing a different value straight into the preferences shows that resume reads them
		// back instead of keeping the 42 still held in memory.
		game.getPreferences(0).edit().putInt("sweets__point", 77).commit();
		controller.resume();
		assertEquals(77, _PlayerData.instance()._point);
	}

	@Test
	public void backFinishesOnKeyUp() {
		launchToField();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The key-down alone must not finish the activity; only the matching key-up does.
		assertFalse(game.isFinishing());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}

	@Test
	public void destroyReleasesTexturesSoundsAndFrames() throws Exception {
		launchToField();
		// The view is held before destroy so that its scene can still be checked once the activity
		// is gone.
		final GameSystem system = system();
		controller.pause().stop().destroy();
		assertNull(TextureManager.instance().get("game/bg_1@2x.png"));
		assertNull(soundPool());
		assertNull(system.scene());
		// Frames still queued on the main looper run after destroy, and the test fails if any of
		// them throws.
		frames(10);
	}
}
