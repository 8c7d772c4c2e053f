package jp.belranex.BASE;

import android.content.Context;

import jp.belranex.Entry.GameDisplay;

/**
 * The large web frame: 600 by 600 game units, centred across the game area.
 */
public class ViewBigAdFrame extends ViewOverlayWebView {
	public ViewBigAdFrame(Context context) {
		super(context);
	}

	public void resume(Context context) {
		final int ox = (int)(GameDisplay.instance().ox() + 20 * GameDisplay.instance().rg());
		resume(context, ox, 0, 600, 600, 600);
	}
}
