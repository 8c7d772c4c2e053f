/*
 * Shows the help screen with a master-volume slider and the tab bar. Boot places the knob from the
 * stored volume. Each update maps a touch inside the slider area to a volume from 0 to 99 and
 * moves the knob; on release it writes the volume to player data and plays a click. Tab choices
 * other than this scene's own number 4 switch scenes, pause saves player data, and resume reloads
 * it.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;
import com.selnovo.sweets.R;

import jp.fenvevel.sweets.parts.ScreenTab;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

//********************************************************************************
// ヘルプ背景の表示
//********************************************************************************
public class SceneHelp extends Iscene {
	//********************************************************************************
	// コンストラクタ
	//********************************************************************************
	public SceneHelp() {
		
	}
	
	//********************************************************************************
	// ブート
	//********************************************************************************
	public void scene_boot(FunctionalView funcView, RenderHelper rh) {
		_back = new E2dCharcter(rh,true);
		_back.path(back).x(0).y(0).zorder(500);
		
		_slider_back = new E2dCharcter(rh,true);
		// The track is centred and 500 wide, so around x 320 it spans x 70 to 570.
		_slider_back.path(slider_back).x(320).y(168).zorder(400).center(true).w(500);
		
		_slider_point = new E2dCharcter(rh,true);
		_slider_point.path(slider_point).x(320).y(168).zorder(300).center(true);
		

		

		_screenTab = new ScreenTab();
		// Tab number 4 marks this scene, which is why select 4 is not handled below.
		_screenTab.create(rh,300,4);

		_nowvol = _PlayerData.instance()._master_vol;
		
		float xx = _slider_back.x();
		float ww = _slider_back.w();
		// Gives the track's left edge, since x is its centre. For example, volume 50 gives 70 +
		// 250 = 320.
		float sx = xx - ww / 2.0f;
		_slider_point.x((int)(sx + (_nowvol*ww/100.0f)));

	}
	//********************************************************************************
	// 削除
	//********************************************************************************
	public void scene_destroy() {
		// Each part is released and nulled, so a second destroy does nothing.
		if(null != _back) {
			_back.destroy(); _back = null;
		}
		if(null != _slider_point) {
			_slider_point.destroy(); _slider_point = null;
		}
		if(null != _slider_back) {
			_slider_back.destroy(); _slider_back = null;
		}
		if(null != _screenTab) {
			_screenTab.destroy();_screenTab=null;
		}
	}
	//********************************************************************************
	// 更新
	//********************************************************************************
	public void scene_update(FunctionalView funcView, RenderHelper rh, long scene_total_runtime) {
		// Wall-clock milliseconds, given to the tab bar in place of the scene runtime.
		long gameTime = System.currentTimeMillis();
		

		//音量スライダー
		float xx = _slider_back.x();
		float yy = _slider_back.y();
		float ww = _slider_back.w();
		// The touch zone is six times the track height and centred on it, so touches somewhat
		// above or below the track still count.
		float hh = _slider_back.h()*6;
		
		float sx = xx - ww / 2.0f;
		float sy = yy - hh / 2.0f;
		
		if(0 != _touch) {
			// The strict bounds keep the volume between 0 and 99. For example, a touch at x 195
			// gives (195-70)*100/500 = 25, and the knob lands back on 195.
			if( sx < _tx && _tx < sx + ww) {
				if( sy < _ty && _ty < sy + hh) {
					_nowvol = (int)((_tx - sx)*100.0f/ww);
					_slider_point.x((int)(sx + (_nowvol*ww/100.0f)));
					_chk = true;
				}
			}
		}
		else if(true == _chk){
			_chk = false;
			_PlayerData.instance()._master_vol = _nowvol;
			Sound.instance().play(R.raw.button, false);
			
		}
		//選択画面
		final int select = _screenTab.update(gameTime,_touch,_tx,_ty);
		// ゲームに戻す
		if(1 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneGame();
		}
		// Ｓｗｅｅｔｓを開く
		if(2 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneRecipi();
		}
		// ショップを開く
		if(3 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneShop();
		}
		// おすすめを開く
		if(5 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneOsusume1();
		}
		
	}

	
	

	public void scene_pause(Context context) {
		super.scene_pause(context);
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
	    	_PlayerData.instance().save(game);
		}
   	}
	
	public void scene_resume(Context context) {
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
	    	game.viewVisible(false, true, 0, false, 0, false);
		}

		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
	    	 _PlayerData.instance().load(game);
		}
		super.scene_resume(context);
   	}
	private static final String back 			= "game/bg_help@2x.png";
	private static final String slider_back 	= "slider_back.png";
	private static final String slider_point 	= "slider_point.png";
	private E2dCharcter _back = null;
	private E2dCharcter _slider_back = null;
	private E2dCharcter _slider_point = null;
	private ScreenTab _screenTab = null;
	/**
	 * The volume shown by the knob; it is written to player data only on release.
	 */
	private int _nowvol = 0;
	private boolean _chk = false;
}
