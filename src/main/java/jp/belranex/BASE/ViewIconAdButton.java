/*
 * Square image button that downloads its icon on a background thread and, once the icon is shown,
 * opens a numbered page in an external viewer when tapped. start() must be called for the download
 * to begin; until the image is posted back on the main thread, _canPress stays false and taps do
 * nothing. destroy() detaches the image and the click listener.
 */
package jp.belranex.BASE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("ViewConstructor")
public class ViewIconAdButton extends ImageView implements View.OnClickListener {

	// サイズ
	private static final int SIZE = 85;

	// URLパス
	private static final String PATH = "http://app.maker.example/apps/sweets_android/img/homeicon";
	private static final String GOTO = "http://app.maker.example/apps/sweets_android/homeicon";
	
	// リンク
	private int _number = 0;
	
	// 押下可能か？
	private boolean _canPress = false;
	
	/**
	 * コンストラクタ
	 * @param context		コンテキスト
	 * @param number		ホーム画像番号
	 * @param ratio			表示画像拡大率
	 */
	public ViewIconAdButton(Context context, int number, float ratio) {
		// The side is SIZE times ratio, truncated: ratio 1.5 gives (int)127.5 = 127 pixels for
		// both width and height.
		super(context);

		// 番号を格納
		_number = number;
		
		// 画像サイズを設定
		setLayoutParams(new ViewGroup.LayoutParams(
				(int) (SIZE * ratio),
				(int) (SIZE * ratio)
				));
		
		// クリック時の挙動
		setOnClickListener(this);
	}
	
	/**
	 * 破棄
	 */
	public void destroy() {
		setImageDrawable(null);
		setOnClickListener(null);
	}
	
	@Override
	public void onClick(View v) {
		if (!_canPress) {
			return;
		}
		try {
			// The page name is GOTO followed by the button number and .html, so button 2 opens
			// GOTO + "2.html"; a failure to start the activity is only printed.
			String url = GOTO + _number + ".html";
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			getContext().startActivity(it);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 画像ロード用のタスクを生成する
	 */
	public void start() {
		String url = PATH + _number + ".png";
		
		LoadAsync la = new LoadAsync(url);
		new Thread(la).start();
	}

	/**
	 * 画像を非同期ロード
	 */
	class LoadAsync implements Runnable {
		/**
		 * 非同期コンストラクタ
		 * @param url		ロードするURL
		 */
		public LoadAsync(String url) {
			_url = url;
		}
		
		/**
		 * 実行
		 */
		public void run() {
			// 読み込み処理
			Drawable loaded = null;

			// 読み込み
			InputStream inputStream = null;
			try {
				URL url = new URL(_url);
				URLConnection conn = url.openConnection();
				// Both timeouts are 30 seconds; any failure leaves loaded null, so the button
				// keeps no image and stays unpressable.
				conn.setReadTimeout(30000);
				conn.setConnectTimeout(30000);
				conn.connect();
				inputStream = conn.getInputStream();
				loaded = Drawable.createFromStream(inputStream, "");
				inputStream.close();
			}
			catch (MalformedURLException e) {
				loaded = null;
			}
			catch (IOException e) {
				loaded = null;
			}

			// イメージ配置
			if (inputStream != null) {
				// Closing again covers an IOException thrown after the stream was opened; a
				// failing close here discards the image.
				try {
					inputStream.close();
				}
				catch (IOException e) {
					loaded = null;
				}
			}
			if (loaded != null) {
				final Drawable loaded_ = loaded;
				// View changes belong on the main thread, so the image and the press flag are set
				// from a Handler on the main looper.
				new Handler(getContext().getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						setImageDrawable(loaded_);
						_canPress = true;
					}   
				});
			}
		}

		// ロードするＵＲＬ
		private String _url = "";
	}
}
