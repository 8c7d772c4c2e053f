/*
 * Shows the shop screen. Each update hands the touch to the shop background, then reads the tab
 * bar and, for tabs 1, 2, 4 and 5, plays a sound and requests the matching scene via _changeScene.
 * Pause saves player data, and resume sets the activity's view flags and reloads player data
 * before the base resume.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;
import com.selnovo.sweets.R;

import jp.fenvevel.sweets.parts.ScreenTab;
import jp.fenvevel.sweets.shop.ShopBackground;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//********************************************************************************
// ショップ背景の表示
//********************************************************************************
public class SceneShop extends Iscene {
	//********************************************************************************
	// コンストラクタ
	//********************************************************************************
	public SceneShop() {
		
	}
	
	//********************************************************************************
	// ブート
	//********************************************************************************
	public void scene_boot(FunctionalView funcView, RenderHelper rh) {
		_shop = new ShopBackground();
		_shop.create(rh);
		
		_screenTab = new ScreenTab();
		// Tab number 3 marks this scene, matching the select value left unhandled below.
		_screenTab.create(rh,100,3);
	}
	//********************************************************************************
	// 削除
	//********************************************************************************
	public void scene_destroy() {
		// The null check allows destroy even when boot did not run.
		if(null != _shop) {
			_shop.destroy();
			_shop = null;
		}
		if(null != _screenTab) {
			_screenTab.destroy();
		}
	}
	//********************************************************************************
	// 更新
	//********************************************************************************
	public void scene_update(FunctionalView funcView, RenderHelper rh, long scene_total_runtime) {
		// The shop and the tab bar both receive this frame's touch, and the tab check comes
		// second.
		_shop.update(rh, scene_total_runtime,_touch,_tx,_ty);
		
		//選択画面
		final int select = _screenTab.update(scene_total_runtime,_touch,_tx,_ty);
		//ゲームに戻す
		if(1 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneGame();
		}
	
		// 紹介を開く
		if(2 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneRecipi();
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
	    	// The same flag set as the recipe scene, and different from the game and help scenes.
	    	game.viewVisible(false, false, 2, false,0,false);
	    	_PlayerData.instance().load(game);

		}
		super.scene_resume(context);
   	}
	
	private ShopBackground _shop= null;
	private ScreenTab _screenTab = null;
}
