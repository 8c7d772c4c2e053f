package jp.belranex.TEXTURE;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import jp.belranex.Entry.BaseActivity;

/**
 * Textures by asset path, decoded from the running activity's assets. Names that are not images
 * (folders, data files) are passed over.
 */
public class TextureManager {
	private static final TextureManager _instance = new TextureManager();

	public static TextureManager instance() {
		return _instance;
	}

	private final HashMap<String, Bitmap> _textures = new HashMap<String, Bitmap>();
	private boolean _filter = true;
	private float _scale = 1.0f;

	/**
	 * @param filter	smooth scaling when drawn
	 * @param scale		game units per texture pixel
	 */
	public void setTexState(boolean filter, float scale) {
		_filter = filter;
		_scale = scale;
	}

	public boolean filter() {
		return _filter;
	}

	public float scale() {
		return _scale;
	}

	public synchronized void createTexture(String name) {
		if (!name.endsWith(".png") || _textures.get(name) != null) {
			return;
		}
		try {
			final InputStream in = BaseActivity.activity().getAssets().open(name);
			_textures.put(name, BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			Log.e("texture", name);
		}
	}

	public synchronized void deleteTexture(String name) {
		final Bitmap bitmap = _textures.remove(name);
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * Whether every created texture has been decoded.
	 */
	public synchronized boolean chkTexSafe() {
		return !_textures.containsValue(null);
	}

	public synchronized Bitmap get(String name) {
		return _textures.get(name);
	}
}
