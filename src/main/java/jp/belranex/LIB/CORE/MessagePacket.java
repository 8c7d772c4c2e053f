package jp.belranex.LIB.CORE;

import android.graphics.Canvas;
import android.graphics.Paint;

import jp.belranex.TEXTURE.RenderHelper;

/**
 * A text drawn with the sprites in z order: its first line is centred on y, lines are
 * wrapped every rule's characters, and the whole is turned by angle degrees about x, y.
 */
public class MessagePacket implements RenderHelper.Item {
	private RenderHelper _rh;
	private int _x;
	private int _y;
	private int _z;
	private final float _angle;
	private final MessageRule _rule;
	private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String _mes = "";

	public MessagePacket(RenderHelper rh, int x, int y, int z, float angle, MessageRule rule, MessageFont font) {
		_rh = rh;
		_x = x;
		_y = y;
		_z = z;
		_angle = angle;
		_rule = rule;
		_paint.setColor(font._color);
		_paint.setTextSize(font._size);
		_paint.setTypeface(font._typeface);
		_paint.setTextAlign(font._align);
		_paint.setTextScaleX(rule._widthRate);
		_rh.add(this);
	}

	/**
	 * @param mes		the text, shown from now on
	 * @param time		unused: the whole text shows at once
	 */
	public void setGameMes(String mes, long time) {
		_mes = mes;
	}

	/**
	 * The text is drawn as set; there is nothing to advance.
	 */
	public void update(long now) {
	}

	public void position(int x, int y, int z) {
		_x = x;
		_y = y;
		_z = z;
	}

	public void clear() {
		_mes = "";
	}

	public void destroy() {
		if (_rh != null) {
			_rh.remove(this);
			_rh = null;
		}
	}

	public int order() {
		return _z;
	}

	public void draw(Canvas canvas) {
		if (_mes.length() == 0) {
			return;
		}
		canvas.save();
		canvas.rotate(_angle, _x, _y);
		final float lineH = _paint.getTextSize() * _rule._lineRate;
		final float base = _y - (_paint.ascent() + _paint.descent()) / 2.0f;
		int line = 0;
		for (int i = 0; i < _mes.length(); i += _rule._lineChars, line++) {
			final String s = _mes.substring(i, Math.min(_mes.length(), i + _rule._lineChars));
			canvas.drawText(s, _x, base + line * lineH, _paint);
		}
		canvas.restore();
	}
}
