/*
 * Overlay that shows one web page, held in _toURL, inside a black frame near the bottom-left, with
 * a padding view below it. The view tree is built only by resume, which first calls create to
 * reset children and build the WebViewClient; pause and destroy both tear the WebView down, so
 * resume must run again before anything shows. setVisibility drives loading: showing loads _toURL
 * with the WebView hidden, and the client reveals it in onPageFinished unless an error was
 * reported. Links to any other address are handed to an external activity.
 */
package jp.belranex.BASE;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import jp.belranex.Entry.GameDisplay;

public class ViewOverlayWebView extends FrameLayout {

	// 子供たち
	private LinearLayout 			_child			= null;
	private WebViewClient			_client			= null;
	private String					_toURL			= null;
	/**
	 * _error is set by onReceivedError and cleared on every setVisibility call; while set, a
	 * finished page is blanked and hidden.
	 */
	private boolean					_error			= false;
	private ViewPadding 			_under 			= null;
	private WebView					_webview		= null;
	private LinearLayout			_webviewFL		= null;

	// 前回ページ表示時の可視状態
	private int lastVisible = -9999;
	
	/**
	 * コンストラクタ
	 * @param context		コンテキスト
	 */
	public ViewOverlayWebView(Context context) {
		super(context);
	}
	
	// 底上げ
	public void changeUnderPadding(int under_padding) {
		if (_under != null) {
			_under.change(under_padding);
			invalidate();
		}
	}
	
	/**
	 *  URLの変更(もし変更があれば動く）
	 * @param url		表示したいURL
	 */
	public void changeURL(final String url) {
		// url must not be null. A new address is stored, and loaded at once only while the WebView
		// exists and this view is visible; otherwise it waits for the next setVisibility(VISIBLE).
		if (!url.equals(_toURL)) {
			_toURL  = url;
			if (_webview != null) {
				if (this.getVisibility() == View.VISIBLE) {
					_webview.loadUrl(_toURL);
				}
			}
		}
	}
	
	/**
	 * コンテンツの生成
	 * @param context	コンテキスト
	 */
	private void create(Context context) {
		removeAllViews();
		
		// 子供たちの生成(バナースペース)
		LinearLayout child = new LinearLayout(context);
		child.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 
				FrameLayout.LayoutParams.MATCH_PARENT));
		child.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		child.setOrientation(LinearLayout.HORIZONTAL);
		addView(child);
		_child = child;
	

		// 生成
		_client = new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (_error) {
					// 何もさせない
					view.getSettings().setJavaScriptEnabled(false); 
					view.stopLoading();
					view.loadUrl(null);
					view.setVisibility(View.GONE);
				}
				else {
					view.setVisibility(View.VISIBLE);
					int visible = getVisibility();
					if (visible == View.VISIBLE) {
						// A link followed inside the page hid the frame too; it shows again here.
						if (_webviewFL != null) _webviewFL.setVisibility(View.VISIBLE);
						// lastVisible holds the visibility at the previous finished page or at the
						// last hide, starting at -9999, so the scale animation runs on the first
						// page after creation or after a hide, and not on later reloads while
						// shown.
						if (visible != lastVisible) {
							ScaleAnimation showAction = new ScaleAnimation(
									0, 1, 0, 1,
									ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
									ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
							showAction.setDuration(500l);
							showAction.setStartTime(System.currentTimeMillis());
							showAction.setFillAfter(true);
							view.startAnimation(showAction);
						}
					}
					lastVisible = visible;
				}
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				_error = true;
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 強制的に一旦消す
				view.setVisibility(View.GONE);
				if (_webviewFL != null) _webviewFL.setVisibility(View.GONE);
				
				// 現在指定されているＵＲＬならレンダリング
				if (_toURL != null) {
					// Returning false lets the WebView load the current address itself; it stays
					// hidden until onPageFinished shows it. With _toURL null nothing loads and the
					// view remains hidden.
					if (url.equals(_toURL)) {
						super.shouldOverrideUrlLoading(view, url);
						return false;
					}
					else {
						Uri uri = Uri.parse(url);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(it);
						// The page stays as it was, so it shows again.
						view.setVisibility(View.VISIBLE);
						if (_webviewFL != null) _webviewFL.setVisibility(View.VISIBLE);
					}
				}
				return true;
			}
		};
	}
	
	/**
	 * 破棄
	 */
	public void destroy() {
		if (_webview != null) {
			_webview.clearCache(true);
			_webview.stopLoading();
			_webview.setWebChromeClient(null);
			_webview.setWebViewClient(null);
			_webview.destroy();
			_webview = null;
		}
		if (_child != null) {
			_child.removeAllViews();
			_child = null;
		}
		_client	= null;
	}
	
	/**
	 * ポーズ
	 */
	public void pause() {
		// Same teardown as destroy; resume rebuilds everything, including a new WebViewClient.
		if (_webview != null) {
			_webview.clearCache(true);
			_webview.stopLoading();
			_webview.setWebChromeClient(null);
			_webview.setWebViewClient(null);
			_webview.destroy();
			_webview = null;
		}
		if (_child != null) {
			_child.removeAllViews();
			_child = null;
		}
		_client	= null;
	}

	/**
	 * 再開
	 * @param context			再開に使用するコンテキスト
	 * @param offsetW			スペースの横幅指定
	 * @param _padding			スペースの「下」底上げ幅の設定
	 * @param views_w			元の横幅
	 * @param views_h			元の高さ
	 * @param views_base_w		元の「基準の」横幅
	 */
	public void resume(Context context, int offsetW, int _padding, final int views_w, final int views_h, final int views_base_w) {
		
		// 作りなおす
		create(context);
		
		// 比率を出す
		float ratio = GameDisplay.instance().rg();
		
		// 表示サイズ
		int webSizeW = (int)(views_w * ratio);
		// With views_w 480, views_h 50, views_base_w 320 and rg() returning 1, the WebView is 480
		// wide and 480/320*50 = 75 high; its frame adds 10 to each dimension.
		int webSizeH = (int)(1.0f * views_w / views_base_w * views_h * ratio); 
		
		{
			// 横幅の部品を挿入
			{ 
				// Info
				View view_x_padding = new View(context);
				// A spacer offsetW wide and 5 high pushes the web frame right from the left edge.
				LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(
						offsetW,
						5);
				view_x_padding.setLayoutParams(paddingParams);
				_child.addView(view_x_padding);
			}
		
			// 縦方向の構成
			{ 
				// Vertical
				LinearLayout vertical = new LinearLayout(context);
				vertical.setOrientation(LinearLayout.VERTICAL);
				vertical.setBackgroundColor(0x00000000);
				_child.addView(vertical);
		
				{ 
					// 枠
					_webviewFL = new LinearLayout(context);
					_webviewFL.setOrientation(LinearLayout.HORIZONTAL);
					_webviewFL.setBackgroundColor(0xFF000000);
					_webviewFL.setGravity(Gravity.CENTER);
					_webviewFL.setLayoutParams(new FrameLayout.LayoutParams(
							webSizeW + 10,
							webSizeH + 10));
					_webviewFL.setVisibility(View.GONE);
					vertical.addView(_webviewFL);
							
					{ 
						// Web
						_webview = new WebView(context);
						// Initial scale is a percentage: webSizeW 480 and views_base_w 320 give
						// 48000/321 = 149, close to 150 percent.
						int zoom = webSizeW * 100 / (views_base_w + 1);
						_webview.setInitialScale(zoom);
						_webview.setLayoutParams(new LinearLayout.LayoutParams(
								webSizeW,
								webSizeH
								));
						_webview.setVerticalScrollbarOverlay(true);
						_webview.setWebViewClient(_client);
						// No page is requested here; _toURL is loaded only by
						// setVisibility(VISIBLE) or by changeURL while visible.
						_webview.loadUrl(null);
						_webviewFL.addView(_webview);
		
						// Other
						WebSettings settings = _webview.getSettings();
						settings.setNeedInitialFocus(false);
						settings.setJavaScriptEnabled(true); 
						settings.setBuiltInZoomControls(false);
						settings.setSupportZoom(false);
					}
				}
		
				_under = new ViewPadding(context, _padding);
				vertical.addView(_under);
			}
		};
	}

	/**
	 * 表示非表示の制御
	 * @param visibility		表示非表示の決定
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Each visibility change clears the error, so the next load gets a fresh chance. Hiding
		// also lets the next shown page grow in again.
		_error = false;
		if (visibility != VISIBLE) lastVisible = visibility;
		
		// 必要なければ動作させない
		if (_webview != null) {
			if (_webviewFL != null) {
				// Both branches need the WebView and frame built by resume; before resume or after
				// pause only the flags change.
				if (visibility != VISIBLE) {
					_webview.stopLoading();
					_webview.loadUrl(null);
					_webview.setVisibility(View.GONE);
					_webviewFL.setVisibility(View.GONE);
					
					WebSettings settings = _webview.getSettings();
					settings.setNeedInitialFocus(false);
					settings.setJavaScriptEnabled(false); 
					settings.setBuiltInZoomControls(false);
					settings.setSupportZoom(false);
				}
				else {
					_webview.loadUrl(_toURL);
					// The frame is shown at once but the WebView stays hidden until
					// onPageFinished, so the page appears only once loaded and can then scale in.
					_webview.setVisibility(View.GONE);
					_webviewFL.setVisibility(View.VISIBLE);
					WebSettings settings = _webview.getSettings();
					settings.setNeedInitialFocus(false);
					settings.setJavaScriptEnabled(true); 
					settings.setBuiltInZoomControls(false);
					settings.setSupportZoom(false);
				}
			}
		}
	}
}
