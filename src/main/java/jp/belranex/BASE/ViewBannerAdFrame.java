package jp.belranex.BASE;

import android.content.Context;

import jp.belranex.Entry.GameDisplay;

/**
 * The banner web frame: 640 by 100 game units across the bottom of the game area.
 */
public class ViewBannerAdFrame extends ViewOverlayWebView {
	public ViewBannerAdFrame(Context context) {
		super(context);
	}

	public void resume(Context context) {
		resume(context, (int)GameDisplay.instance().ox(), 0, 640, 100, 640);
	}
}
