package jp.belranex.TEXTURE;

/**
 * A button drawn centred on x, y. A touch that starts on it and is let go on it is a tap, which
 * chkTap() reports until resetTap(). It is drawn and takes touches only while visible and enabled.
 */
public class E2dButton {
	private E2dCharcter _sprite;
	private final float _scale;
	private boolean _visible;
	private boolean _enable = true;
	private boolean _press = false;
	private boolean _tap = false;

	public E2dButton(RenderHelper rh, String path, boolean visible, int x, int y, int z, float scale) {
		_scale = scale;
		_visible = visible;
		_sprite = new E2dCharcter(rh, visible);
		_sprite.path(path).center(true).x(x).y(y).zorder(z).scalex(scale).scaley(scale);
	}

	public void update(long now, int touch, float tx, float ty) {
		if (!_visible || !_enable) {
			_press = false;
			return;
		}
		final boolean on = Math.abs(tx - _sprite.x()) < _sprite.w() * _scale / 2.0f
				&& Math.abs(ty - _sprite.y()) < _sprite.h() * _scale / 2.0f;
		if (1 == touch) {
			_press = on;
		} else if (0 == touch) {
			if (_press && on) {
				_tap = true;
			}
			_press = false;
		}
	}

	public boolean chkTap() {
		return _tap;
	}

	public void resetTap() {
		_tap = false;
	}

	public void enable(boolean enable) {
		_enable = enable;
		_sprite.visible(_visible && _enable);
	}

	public void visible(boolean visible) {
		_visible = visible;
		_sprite.visible(_visible && _enable);
	}

	public void path(String path) {
		_sprite.path(path);
	}

	public void destroy() {
		if (_sprite != null) {
			_sprite.destroy();
			_sprite = null;
		}
	}
}
