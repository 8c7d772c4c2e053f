package jp.belranex.LIB.CORE;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * How a text looks: its colour (0xAARRGGBB), size in game units, typeface and alignment on x.
 */
public class MessageFont {
	public final int _color;
	public final float _size;
	public final Typeface _typeface;
	public final Paint.Align _align;

	public MessageFont(int color, float size, Typeface typeface, Paint.Align align) {
		_color = color;
		_size = size;
		_typeface = typeface;
		_align = align;
	}
}
