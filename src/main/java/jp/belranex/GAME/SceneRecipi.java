/*
 * Shows the sweets introduction screen. Each update first passes the touch to the recipe
 * background, then reads the tab bar and, for tabs 1, 3, 4 and 5, plays a sound and requests the
 * matching scene. Pause saves player data, and resume sets the host activity's view flags and
 * reloads player data before the base resume.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;
import com.selnovo.sweets.R;

import jp.fenvevel.sweets.parts.ScreenTab;
import jp.fenvevel.sweets.recipi.RecipiBackground;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//********************************************************************************
// スイーツ紹介画面を表示
//********************************************************************************
public class SceneRecipi extends Iscene {
	//********************************************************************************
	// コンストラクタ
	//********************************************************************************
	public SceneRecipi() {
		
	}
	
	//########################################################################################
	// ブート
	//########################################################################################
	public void scene_boot(FunctionalView funcView, RenderHelper rh) {
		_recipi = new RecipiBackground();
		_recipi.create(rh);
		
		_screenTab = new ScreenTab();
		// Tab number 2 marks this scene, so select 2 is ignored in update.
		_screenTab.create(rh,100,2);
	}
	
	
	//########################################################################################
	// 削除
	//########################################################################################
	public void scene_destroy() {
		// The null checks let destroy run even if boot never created the parts.
		if(null != _recipi) {
			_recipi.destroy();
			_recipi = null;
		}
		
		if(null != _screenTab) {
			_screenTab.destroy();
		}
	}
	//########################################################################################
	// 更新
	//########################################################################################
	public void scene_update(FunctionalView funcView, RenderHelper rh, long scene_total_runtime) {
		// The background runs before the tab bar, and both read the same touch fields on this
		// frame.
		_recipi.update(rh, scene_total_runtime,_touch,_tx,_ty);
		
		//選択画面
		final int select = _screenTab.update(scene_total_runtime,_touch,_tx,_ty);
		// ゲームに戻す
		if(1 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneGame();
		}
	
		// ショップを開く
		if(3 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneShop();
		}
		// ヘルプを開く
		if(4 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneHelp();
		}
		// おすすめを開く
		if(5 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneOsusume1();
		}
		
	
	}
	
	
	/**
	 * Here the base pause runs before the save, while resume loads data before the base resume.
	 */
	public void scene_pause(Context context) {
		super.scene_pause(context);
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
	    	_PlayerData.instance().save(game);
		}
	}
	
	/**
	 * This only runs with the game activity as the context; otherwise only the base resume runs.
	 */
	public void scene_resume(Context context) {
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
			game.viewVisible(false, false, 2, false,0,false);	//バナーの表示
	    	_PlayerData.instance().load(game);

		}
		super.scene_resume(context);
	}
	
	
	
	private RecipiBackground _recipi = null;
	private ScreenTab _screenTab = null;
}
