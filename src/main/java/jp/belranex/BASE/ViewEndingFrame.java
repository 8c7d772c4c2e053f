/*
 * Shows the page given when the frame is made, in a web frame laid over the whole game area, from
 * the letterbox offset.
 */
package jp.belranex.BASE;

import android.content.Context;

import jp.belranex.Entry.GameDisplay;

/**
 * The completion page, over the whole game area.
 */
public class ViewEndingFrame extends ViewOverlayWebView {
	public ViewEndingFrame(Context context, String url) {
		super(context);
		changeURL(url);
	}

	public void resume(Context context) {
		resume(context, (int)GameDisplay.instance().ox(), (int)GameDisplay.instance().oy(), 640, 960, 640);
	}
}
