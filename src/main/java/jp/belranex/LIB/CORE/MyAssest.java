package jp.belranex.LIB.CORE;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import jp.belranex.Entry.BaseActivity;

/**
 * Reads a file from the running activity's assets.
 */
public class MyAssest {
	/**
	 * @return the asset's bytes, turned from the file's encoding to the wanted one; null when the
	 *         asset is missing
	 */
	public static byte[] load(String name, String fileEncoding, String wantEncoding) throws UnsupportedEncodingException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			final InputStream in = BaseActivity.activity().getAssets().open(name);
			final byte[] buf = new byte[4096];
			for (int n = in.read(buf); n >= 0; n = in.read(buf)) {
				out.write(buf, 0, n);
			}
			in.close();
		} catch (IOException e) {
			return null;
		}
		if (fileEncoding.equals(wantEncoding)) {
			return out.toByteArray();
		}
		return new String(out.toByteArray(), fileEncoding).getBytes(wantEncoding);
	}
}
