package jp.belranex.BASE;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * An empty view of the given height in pixels, for spacing inside a LinearLayout.
 */
public class ViewPadding extends View {
	public ViewPadding(Context context, int px) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(1, px));
	}

	public void change(int px) {
		getLayoutParams().height = px;
		requestLayout();
	}
}
