/*
 * Runs one launch from splash to field with native graphics. It checks the textures, scripts and
 * sounds the splash loaded, then draws the game view into a bitmap, checks one pixel and writes
 * the picture to target/screen.png.
 */
package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.selnovo.sweets.R;

import jp.belranex.Entry.GameDisplay;
import jp.belranex.GAME.SceneGame;
import jp.belranex.GAME.SceneSplash;
import jp.belranex.TEXTURE.TextureManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends GameTestBase {
	/** Also the README's start command: it leaves the field's picture in target/screen.png. */
	@Test
	public void splashLoadsEverythingThenShowsTheField() throws Exception {
		launch();
		assertTrue(scene() instanceof SceneSplash);
		// After six frames the splash image must already be on screen.
		frames(6);
		assertTrue(shows("common/splash@2x.png"));

		until(SceneGame.class);
		// Robolectric lists every asset, the framework's own images/ and webkit/ too.
		final List<String> missing = new ArrayList<String>();
		int images = 0;
		// Lists the asset root and counts the PNGs outside the framework's folders, recording any
		// that TextureManager does not hold.
		for (String path : game.getAssets().list("")) {
			if (path.endsWith(".png") && !path.startsWith("images/") && !path.startsWith("webkit/")) {
				images++;
				if (TextureManager.instance().get(path) == null) missing.add(path);
			}
		}
		assertEquals(201, images);
		// The splash deletes its own two as it ends.
		assertEquals(Arrays.asList("common/splash@2x.png", "loading.png"), missing);
		assertEquals(15, Global._foodScript.getScriptCnt());
		assertEquals(20, Global._heroScript.getScriptCnt());
		// Walks R.raw's fields by reflection and plays each sound once; each must then show as
		// played in the shadowed pool, named by its field if not.
		for (Field raw : R.raw.class.getFields()) {
			final int id = raw.getInt(null);
			Sound.instance().play(id, false);
			assertTrue(raw.getName(), shadowOf(soundPool()).wasResourcePlayed(id));
		}
		frames(30);
		assertTrue(shows("game/bg_1@2x.png"));

		final Bitmap screen = Bitmap.createBitmap(system().getWidth(), system().getHeight(), Bitmap.Config.ARGB_8888);
		system().draw(new Canvas(screen));
		// The first help (zorder 2) lies over the field (9999): drawn back to front.
		final GameDisplay d = GameDisplay.instance();
		// Samples game point (320, 500), mapped to view pixels with the same offset and scale that
		// touch() uses.
		assertEquals(0xFFA0D0F0, screen.getPixel((int)(d.ox() + 320 * d.rg()), (int)(d.oy() + 500 * d.rg())));
		// FileOutputStream needs the target folder to exist already; the file is overwritten on
		// each run.
		final FileOutputStream out = new FileOutputStream(new File("target", "screen.png"));
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
