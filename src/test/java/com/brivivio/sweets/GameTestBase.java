package com.brivivio.sweets;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import android.media.SoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import jp.belranex.Audio.AudioMusicClip;
import jp.belranex.Entry.GameDisplay;
import jp.belranex.Entry.GameSystem;
import jp.belranex.GAME.SceneGame;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * Plays __Game as Robolectric launches it: frames run as the main looper's clock moves, touches go
 * to the game view in game units.
 */
public abstract class GameTestBase {
	protected ActivityController<__Game> controller;
	protected __Game game;

	/** Each test ends its launch, so the next starts as a new process would. */
	@After
	public void finish() {
		if (!game.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	protected void launch() {
		controller = Robolectric.buildActivity(__Game.class).setup();
		game = controller.get();
	}

	/** Launches and runs frames until the field shows. */
	protected void launchToField() {
		launch();
		until(SceneGame.class);
		frames(1);
	}

	/** Ends this launch and starts the next one, as a restart of the app does. */
	protected void relaunch() {
		controller.pause().stop().destroy();
		launch();
	}

	protected void relaunchToField() {
		relaunch();
		until(SceneGame.class);
		frames(1);
	}

	protected void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * n));
	}

	protected GameSystem system() {
		return (GameSystem)((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected Iscene scene() {
		return system().scene();
	}

	protected void until(Class<? extends Iscene> sceneClass) {
		for (int i = 0; i < 600; i++) {
			if (sceneClass.isInstance(scene())) {
				return;
			}
			frames(1);
		}
		fail("no " + sceneClass.getSimpleName() + " but " + scene());
	}

	protected void touch(int action, float x, float y) {
		final GameDisplay d = GameDisplay.instance();
		final MotionEvent e = MotionEvent.obtain(0, 0, action, d.ox() + x * d.rg(), d.oy() + y * d.rg(), 0);
		system().dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		frames(1);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	/** Drops food 1..4 of the bar's first page above the bar. */
	protected void dropFood(int food) {
		drag(110 + 140 * (food - 1), 680, 320, 400);
		frames(1);
	}

	/** Opens the material dialog with these foods, sets the seconds and starts. */
	protected void plant(int seconds, int... foods) {
		for (int food : foods) {
			dropFood(food);
		}
		tap(440, 400);
		for (int digit = 0, rest = seconds; digit < 4; digit++, rest /= 10) {
			for (int i = 0; i < rest % 10; i++) {
				tap(450 - 100 * digit, 265);
			}
		}
		tap(440, 410);
	}

	protected SoundPool soundPool() throws Exception {
		return (SoundPool)field(AudioMusicClip.class, null, "_pool");
	}

	protected static Object field(Class<?> c, Object owner, String name) throws Exception {
		final Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The visible sprites showing this texture. */
	protected List<E2dCharcter> sprites(String path) {
		final List<E2dCharcter> found = new ArrayList<E2dCharcter>();
		for (RenderHelper.Item item : system().renderHelper().items()) {
			if (item instanceof E2dCharcter) {
				final E2dCharcter s = (E2dCharcter)item;
				if (s.visible() && 0 < s.alpha() && path.equals(s.path())) {
					found.add(s);
				}
			}
		}
		return found;
	}

	protected boolean shows(String path) {
		return !sprites(path).isEmpty();
	}

	/** The texts on screen. */
	protected List<String> texts() throws Exception {
		final List<String> found = new ArrayList<String>();
		for (RenderHelper.Item item : system().renderHelper().items()) {
			if (item instanceof MessagePacket) {
				final String mes = (String)field(MessagePacket.class, item, "_mes");
				if (mes.length() > 0 && (Integer)field(MessagePacket.class, item, "_x") < 640) {
					found.add(mes);
				}
			}
		}
		return found;
	}
}
