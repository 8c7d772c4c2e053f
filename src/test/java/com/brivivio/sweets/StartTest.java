package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.selnovo.sweets.R;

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
		frames(6);
		assertTrue(shows("common/splash@2x.png"));

		until(SceneGame.class);
		assertTrue(TextureManager.instance().get("game/meter/icon_katana@2x.png") != null);
		assertEquals(15, Global._warScript.getScriptCnt());
		assertEquals(20, Global._heroScript.getScriptCnt());
		for (Field raw : R.raw.class.getFields()) {
			final int id = raw.getInt(null);
			Sound.instance().play(id, false);
			assertTrue(raw.getName(), shadowOf(soundPool()).wasResourcePlayed(id));
		}
		frames(30);
		assertTrue(shows("game/bg_1@2x.png"));

		final Bitmap screen = Bitmap.createBitmap(system().getWidth(), system().getHeight(), Bitmap.Config.ARGB_8888);
		system().draw(new Canvas(screen));
		final FileOutputStream out = new FileOutputStream(new File("target", "screen.png"));
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
