package jp.belranex.Entry;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the game's activity: keeps the game's size in game units and its frame rate, and is the
 * running activity that engine parts without a Context (sounds, assets, textures) use.
 */
public class BaseActivity extends Activity {
	private static BaseActivity _activity = null;
	private static int _gameW = 0;
	private static int _gameH = 0;
	private int _fps = 30;

	protected void onCreate(Bundle savedInstanceState, int gameW, int gameH, int fps) {
		super.onCreate(savedInstanceState);
		_activity = this;
		_gameW = gameW;
		_gameH = gameH;
		_fps = fps;
	}

	public static int gameScreenW() {
		return _gameW;
	}

	public static int gameScreenH() {
		return _gameH;
	}

	public static BaseActivity activity() {
		return _activity;
	}

	public int fps() {
		return _fps;
	}
}
