package jp.belranex.Entry;

/**
 * Maps game units to display pixels: the game area is scaled by rg to fit the display and centred,
 * leaving ox, oy pixels of letterbox on the sides or at the top.
 */
public class GameDisplay {
	private static final GameDisplay _instance = new GameDisplay();

	public static GameDisplay instance() {
		return _instance;
	}

	private float _rg = 1.0f;
	private float _ox = 0.0f;
	private float _oy = 0.0f;

	public void setDisplayData(int dispW, int dispH, int gameW, int gameH) {
		_rg = Math.min((float)dispW / gameW, (float)dispH / gameH);
		_ox = (dispW - gameW * _rg) / 2.0f;
		_oy = (dispH - gameH * _rg) / 2.0f;
	}

	public float rg() {
		return _rg;
	}

	public float ox() {
		return _ox;
	}

	public float oy() {
		return _oy;
	}
}
