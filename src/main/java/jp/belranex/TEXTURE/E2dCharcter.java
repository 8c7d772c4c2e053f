/*
 * A sprite that adds itself to a RenderHelper when made and stays in that z-ordered list until
 * destroy(). Setters return the sprite, so calls can be chained. The texture is looked up by path
 * in TextureManager on every draw and every size query, so a sprite whose texture is absent draws
 * nothing and measures 0.
 */
package jp.belranex.TEXTURE;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A sprite: a texture drawn at x, y (its middle with center(true), else its top-left corner),
 * scaled, tinted by R, G, B and faded by alpha 0..255. Its size is the one set, else the texture's.
 */
public class E2dCharcter implements RenderHelper.Item {
	private RenderHelper _rh;
	private String _path = "";
	private int _x = 0;
	private int _y = 0;
	/**
	 * -1 means unset. Any value of 0 or more, 0 included, is used as given.
	 */
	private int _w = -1;
	private int _h = -1;
	private boolean _center = false;
	private int _zorder = 0;
	private boolean _visible;
	private int _alpha = 255;
	private float _scalex = 1.0f;
	private float _scaley = 1.0f;
	private int _r = 255;
	private int _g = 255;
	private int _b = 255;
	private final RectF _cut = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
	private final Paint _paint = new Paint();

	public E2dCharcter(RenderHelper rh, boolean visible) {
		_rh = rh;
		_visible = visible;
		_rh.add(this);
	}

	public void destroy() {
		if (_rh != null) {
			_rh.remove(this);
			_rh = null;
		}
	}

	public E2dCharcter path(String path) { _path = path; return this; }
	public E2dCharcter x(int x) { _x = x; return this; }
	public E2dCharcter y(int y) { _y = y; return this; }
	public E2dCharcter w(int w) { _w = w; return this; }
	public E2dCharcter h(int h) { _h = h; return this; }
	public E2dCharcter center(boolean center) { _center = center; return this; }
	public E2dCharcter zorder(int zorder) { _zorder = zorder; return this; }
	public E2dCharcter visible(boolean visible) { _visible = visible; return this; }
	/**
	 * Clamped, so alpha(300) stores 255 and alpha(-5) stores 0, which draw() then skips.
	 */
	public E2dCharcter alpha(int alpha) { _alpha = Math.max(0, Math.min(255, alpha)); return this; }
	public E2dCharcter scalex(float scalex) { _scalex = scalex; return this; }
	public E2dCharcter scaley(float scaley) { _scaley = scaley; return this; }
	public E2dCharcter R(int r) { _r = r; return this; }
	public E2dCharcter G(int g) { _g = g; return this; }
	public E2dCharcter B(int b) { _b = b; return this; }

	/**
	 * Shows only the part of the texture between these fractions of its width and height, where
	 * that part lies in the whole sprite.
	 */
	public E2dCharcter texCut(float left, float top, float right, float bottom) {
		_cut.set(left, top, right, bottom);
		return this;
	}

	public String path() { return _path; }
	public int x() { return _x; }
	public int y() { return _y; }
	public boolean visible() { return _visible; }
	public int alpha() { return _alpha; }

	/**
	 * When unset, the width comes from the texture: 200 pixels at TextureManager scale 0.5 give
	 * 100, and no texture gives 0.
	 */
	public int w() {
		if (0 <= _w) {
			return _w;
		}
		final Bitmap bitmap = TextureManager.instance().get(_path);
		return bitmap == null ? 0 : (int)(bitmap.getWidth() * TextureManager.instance().scale());
	}

	public int h() {
		if (0 <= _h) {
			return _h;
		}
		final Bitmap bitmap = TextureManager.instance().get(_path);
		return bitmap == null ? 0 : (int)(bitmap.getHeight() * TextureManager.instance().scale());
	}

	public int order() {
		return _zorder;
	}

	public void draw(Canvas canvas) {
		final Bitmap bitmap = TextureManager.instance().get(_path);
		if (!_visible || _alpha <= 0 || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		final float w = w() * _scalex;
		final float h = h() * _scaley;
		final float left = _center ? _x - w / 2.0f : _x;
		final float top = _center ? _y - h / 2.0f : _y;
		// The source is in texture pixels and the destination in game units. A cut of 0.5 to 1.0
		// across a 200-pixel texture drawn 100 wide takes pixels 100 to 200 and places them at
		// left+50 to left+100, so the visible half stays where it lies in the whole sprite.
		final Rect src = new Rect((int)(_cut.left * bitmap.getWidth()), (int)(_cut.top * bitmap.getHeight()),
				(int)(_cut.right * bitmap.getWidth()), (int)(_cut.bottom * bitmap.getHeight()));
		final RectF dst = new RectF(left + _cut.left * w, top + _cut.top * h, left + _cut.right * w, top + _cut.bottom * h);
		_paint.setAlpha(_alpha);
		_paint.setFilterBitmap(TextureManager.instance().filter());
		// White draws untinted. Otherwise each channel is multiplied by its value over 255, so
		// R(128) about halves the red.
		_paint.setColorFilter(_r == 255 && _g == 255 && _b == 255 ? null
				: new LightingColorFilter((_r << 16) | (_g << 8) | _b, 0));
		canvas.drawBitmap(bitmap, src, dst, _paint);
	}
}
