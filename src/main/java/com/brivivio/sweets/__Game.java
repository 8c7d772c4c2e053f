/*
 * Runs the game as an Android activity: it sizes the game display, builds a full-screen overlay of
 * web-view frames that all start hidden, and hands that overlay and a splash scene to the game
 * system, which becomes the content view. At creation it reloads player data, counts the launch,
 * may post a rating prompt, and then saves. The lifecycle callbacks pause, resume and release the
 * system and frames together. Player data is saved on pause and reloaded on resume. viewVisible
 * lets game code show, hide and place the frames, with every view change run on the main thread.
 */
package com.brivivio.sweets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import jp.belranex.BASE.ViewBannerAdFrame;
import jp.belranex.BASE.ViewBigAdFrame;
import jp.belranex.BASE.ViewEndingFrame;
import jp.belranex.BASE.ViewIconAdFrame;
import jp.belranex.BASE.ViewOverlayWebView;
import jp.belranex.Entry.BaseActivity;
import jp.belranex.Entry.GameDisplay;
import jp.belranex.Entry.GameSystem;
import jp.belranex.GAME.SceneSplash;
import jp.belranex.TEXTURE.TextureManager;

public class __Game extends BaseActivity {
	/**
	 * Each frame is null until onCreate builds it and is set back to null by onDestroy, so the
	 * lifecycle methods check for null before using it.
	 */
	private ViewBigAdFrame _bigAdFrame = null;
	private ViewBannerAdFrame _bannerAdFrame = null;
	private ViewOverlayWebView _helpFrame = null;
	private ViewEndingFrame _compFrame = null;
	private ViewIconAdFrame _iconAdFrame = null;
	private GameSystem _system = null;
	
	/**
	 * Adds one to the stored launch count and posts a prompt once the new count is at least 3 and
	 * the player has not turned prompts off. For example, a stored count of 2 becomes 3 and shows
	 * the prompt if allowed.
	 */
	public void askReview() {
		int boot_cnt = _PlayerData.instance()._boot_cnt;
		boolean can_ask = _PlayerData.instance()._can_ask;
		
		boot_cnt = boot_cnt + 1;
		boolean canAsk = false;
		
		if ( 3 <= boot_cnt && can_ask ) {
			canAsk = true;
		}

		if ( canAsk ) {
			// The dialog is built inside a Runnable posted to the main looper, so the builder and
			// show() run on the UI thread.
			new Handler( getMainLooper() ).post( new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(__Game.this);
					builder.setMessage( "为了我们以后能为你提供免费更新，请在App Store里给这个游戏五星评价哦m(__)m");
					// The negative button has no listener, so the dialog just closes and _can_ask
					// stays true; the prompt comes back on the next launch.
					builder.setNegativeButton( "以后再说", null );
					builder.setNeutralButton( "以后不再表示", new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int which) {
							// Clearing the flag and saving at once keeps the choice even if the
							// activity ends before onPause.
							_PlayerData.instance()._can_ask = false;
							_PlayerData.instance().save(__Game.this);
					    }
					});
					builder.setPositiveButton( "实行", new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int which) {
							_PlayerData.instance()._can_ask = false;
							_PlayerData.instance().save(__Game.this);

							// Like the neutral button, this turns prompts off before it opens the
							// game page with an ACTION_VIEW intent.
							Uri uri = Uri.parse(_DEFINE.GAMEURL);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
					    }
					});
					AlertDialog alert = builder.create();
					alert.show();
				}			
			});
		}

		// The new count is only stored in memory here; onCreate saves it right after this call.
		_PlayerData.instance()._boot_cnt = boot_cnt;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState, 640, 960, 30);

        // サポート端末の設定
		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		Display dp = wm.getDefaultDisplay();
		// Records the physical screen size together with the fixed game screen size, so later code
		// can scale game coordinates with rg() and offset them with ox() and oy().
		GameDisplay.instance().setDisplayData( dp.getWidth(), dp.getHeight(), BaseActivity.gameScreenW(), BaseActivity.gameScreenH() );

        // A single full-screen layer that holds the web-view frames. It is handed to GameSystem,
        // which presumably draws it over the game surface.
        FrameLayout overlay = new FrameLayout(this);
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        _iconAdFrame = new ViewIconAdFrame(this);
        _iconAdFrame.setVisibility(View.GONE);
		overlay.addView(_iconAdFrame);
        
        // The banner frame is prepared but not attached to the overlay
        _bannerAdFrame = new ViewBannerAdFrame(this);
        _bannerAdFrame.setVisibility(View.GONE);
		_bannerAdFrame.changeURL("http://app.studio.example/apps/sweets_android/ad_game.html");

        _helpFrame = new ViewOverlayWebView(this);
        _helpFrame.setVisibility(View.GONE);
		_helpFrame.changeURL("http://php.partner.example/sweets/help.html");
		overlay.addView(_helpFrame);
        	
        _compFrame = new ViewEndingFrame(this, "http://app.studio.example/apps/sweets_android/fin.html");
        _compFrame.setVisibility(View.GONE);
		overlay.addView(_compFrame);

		// The big ad frame is prepared but not attached to the overlay
		_bigAdFrame = new ViewBigAdFrame(this);
        _bigAdFrame.setVisibility(View.GONE);
		_bigAdFrame.changeURL("http://app.studio.example/apps/sweets_android/ad_big.html");

		_system = new GameSystem( this, overlay, new SceneSplash(), null );
		TextureManager.instance().setTexState( true, 1.0f );
		setContentView( _system );

		// Counts this launch from the stored data and stores the count at once.
		_PlayerData.instance().load(this);
		askReview();
		_PlayerData.instance().save(this);
	}

	/**
	 * Frees textures and sound first, then the game system, then each frame, and calls super last.
	 * Each field is set to null so no callback after this uses a released object.
	 */
	protected void onDestroy() {
		_DEFINE.destoryAllTex();
		Sound.instance().destroy();
		if( _system != null ) {
			_system.destory();
			_system = null;
		}
		if ( _helpFrame != null ) {
			_helpFrame.destroy();
			_helpFrame = null;
		}
		if ( _bigAdFrame != null ) {
			_bigAdFrame.destroy();
			_bigAdFrame = null;
		}
		if ( _bannerAdFrame != null ) {
			_bannerAdFrame.destroy();
			_bannerAdFrame = null;
		}
		if ( _iconAdFrame != null ) {
			_iconAdFrame.destroy();
			_iconAdFrame = null;
		}
		if ( _compFrame != null ) {
			_compFrame.destroy();
			_compFrame = null;
		}
		super.onDestroy();
	}
	/**
	 * Returns true for Back without calling super, so the press is consumed here and the
	 * platform's default Back handling does not run.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = true;
		switch ( keyCode )
		{
	    case KeyEvent.KEYCODE_BACK:
	        break;
		default:
			bRet = super.onKeyDown(keyCode, event);
	    	break;
	    }
	    return bRet;
	}
	
	/**
	 * Back is acted on when the key is released. It finishes the activity only once the game
	 * system exists, but it returns true in every case.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    boolean bRet = true;
	    switch(keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	        if (_system!=null) {
	        	finish();
	        }
	        break;
	    default:
	    	bRet = super.onKeyUp(keyCode, event);
	        break;
	    }
	    return bRet;
	}

	protected void onPause () {
		if ( _bigAdFrame != null ) {
			_bigAdFrame.pause();
		}
		if ( _helpFrame != null ) {
			_helpFrame.pause();
		}
		if ( _bannerAdFrame != null ) {
			_bannerAdFrame.pause();
		}
		if ( _compFrame != null ) {
			_compFrame.pause();
		}
		if ( _system != null ) {
			_system.pause();
		}
		// Saves before super.onPause so progress is written while the activity is still valid.
		_PlayerData.instance().save(this);
		super.onPause();
    }
	@Override
	protected void onResume () {
		super.onResume();
		// Reloads the saved data, so the in-memory values match what onPause just wrote.
		_PlayerData.instance().load(this);
		if ( _system != null ) {
			_system.resume();
		}
		if ( _compFrame != null ) {
			_compFrame.resume(this);
		}
		if ( _bannerAdFrame != null ) {
			_bannerAdFrame.resume(this);
		}
		if ( _bigAdFrame != null ) {
			_bigAdFrame.resume(this);
		}
		if ( _helpFrame != null ) {
			// The help frame is placed 35 game units right of the display's x offset. For example,
			// ox=20 and rg=1.5 gives 20+52.5, which truncates to 72, at y 0 with a 550 by 320
			// size.
			float rg = GameDisplay.instance().rg();
			int ox = (int)(GameDisplay.instance().ox() + rg*35.0f);
			int oy = 0;
			int w = 550;
			int h = 320;
			_helpFrame.resume( this, ox, oy, w, h, 320);
		}
	}
	
	/**
	 * Every offset is a game-unit distance scaled by rg() and added to oy(), then truncated to an
	 * int. For example, oy=40 with rg=1.5 and 99 units gives 188.
	 */
	public void viewVisible( final boolean comp, final boolean help, final int bannerAD, final boolean iconAD, final int iconAD_under_paddeing, final boolean bigAD ) {
		new Handler( getMainLooper() ).post( new Runnable() {
			public void run() {
				if ( _compFrame != null ) {
					_compFrame.setVisibility( comp ? View.VISIBLE : View.GONE );
				}
				if ( _iconAdFrame != null ) {
					int oy = (int)(GameDisplay.instance().oy() + iconAD_under_paddeing * GameDisplay.instance().rg());
					_iconAdFrame.changeUnderPadding1(oy);
					oy = (int)(GameDisplay.instance().oy() + 870.0f * GameDisplay.instance().rg());
					_iconAdFrame.changeUnderPadding2(oy);
					_iconAdFrame.setVisibility( iconAD ? View.VISIBLE : View.GONE );
				}
				if ( _helpFrame != null ) {
					_helpFrame.setVisibility( help ? View.VISIBLE : View.GONE );
					int oy = (int)(GameDisplay.instance().oy() + 129.0f * GameDisplay.instance().rg());
					_helpFrame.changeUnderPadding(oy);
				}
				if ( _bannerAdFrame != null ) {
					// bannerAD 1 loads the game banner page and 2 loads the collection banner
					// page, both at the same offset; any other value hides the banner.
					if ( 1 == bannerAD ) {
						_bannerAdFrame.changeURL("http://app.studio.example/apps/sweets_android/ad_game.html");
						int oy = (int)(GameDisplay.instance().oy() + GameDisplay.instance().rg() * 99.0f);
						_bannerAdFrame.changeUnderPadding(oy);
						_bannerAdFrame.setVisibility( View.VISIBLE );
					}
					else if ( 2 == bannerAD ) {
						_bannerAdFrame.changeURL("http://app.studio.example/apps/sweets_android/ad_zukan.html");
						int oy = (int)(GameDisplay.instance().oy() + GameDisplay.instance().rg() * 99.0f);
						_bannerAdFrame.changeUnderPadding(oy);
						_bannerAdFrame.setVisibility( View.VISIBLE );
					}
					else {
						_bannerAdFrame.setVisibility( View.GONE );						
					}
				}
				if ( _bigAdFrame != null ) {
					if ( bigAD ) {
						_bigAdFrame.changeURL("http://app.studio.example/apps/sweets_android/ad_big.html");
						int oy = (int)(GameDisplay.instance().oy() + 119.0f * GameDisplay.instance().rg());
						_bigAdFrame.changeUnderPadding(oy);
						_bigAdFrame.setVisibility( View.VISIBLE );
					}
					else {
						_bigAdFrame.setVisibility( View.GONE );
					}
				}
			}
		});
	}
}
