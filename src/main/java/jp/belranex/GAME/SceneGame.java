/*
 * Runs the main game screen. Each update advances the game background with the latest touch, then
 * reads the tab bar and, for tabs 2 to 5, plays a sound and requests the matching scene through
 * _changeScene. It then checks whether every item has been made at least once; the first time that
 * holds, it marks completion and switches to the completion scene. Pause saves player data and
 * background state to the activity's preferences, and resume loads them back and gives the context
 * to the background.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;
import com.selnovo.sweets.R;

import jp.fenvevel.sweets.game.GameBackground;
import jp.fenvevel.sweets.parts.ScreenTab;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//********************************************************************************
// ゲーム中の背景
//********************************************************************************
public class SceneGame extends Iscene {
	//********************************************************************************
	// コンストラクタ
	//********************************************************************************
	public SceneGame() {
		
	}
	
	//********************************************************************************
	// ブート
	//********************************************************************************
	public void scene_boot(FunctionalView funcView, RenderHelper rh) {
		_back = new GameBackground();
		_back.create(rh);
		//ある意味選択画面
		_screenTab = new ScreenTab();
		// The last argument is this scene's own tab number. The other scenes pass theirs, and each
		// one handles every tab number except its own.
		_screenTab.create(rh,100,1);

		
	}
	//********************************************************************************
	// 削除
	//********************************************************************************
	public void scene_destroy() {
		_back.destroy();
		_screenTab.destroy();
		_context = null;
	}
	//********************************************************************************
	// 更新
	//********************************************************************************
	public void scene_update(FunctionalView funcView, RenderHelper rh, long scene_total_runtime) {
		// Wall-clock milliseconds, passed to the background alongside the scene runtime.
		long realTime = System.currentTimeMillis();
	
		//うらで動いてる
		_back.update(_context, rh,realTime,scene_total_runtime,_touch,_tx,_ty);
		//選択画面
		final int select = _screenTab.update(scene_total_runtime,_touch,_tx,_ty);
		// Sweetsを開く
		if(2 == select) {
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneRecipi();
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
		// 全種類を作ったらコンプリート
		final _PlayerData pd = _PlayerData.instance();
		// Counts entries made at least once. For example, {3,0,1} gives 2 of 3, so there is no
		// completion yet.
		int made = 0;
		for (int cnt : pd._totalCnt) {
			if (1 <= cnt) made++;
		}
		// This runs after the tab checks, so it overrides a tab choice made on the same frame, and
		// an empty array also counts as complete. Setting _isComp first keeps it from firing
		// again.
		if (!pd._isComp && made == pd._totalCnt.length) {
			pd._isComp = true;
			_changeScene = new SceneComp();
		}
	}
	
	public void scene_pause(Context context) {
		super.scene_pause(context);
		_context = null;
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);

			// 一時データセーブ
	    	_PlayerData.instance().save(game);
	   	 
	   	 	// 背景のセーブ
	   	 	_back.save(game.getPreferences(0));
		}
	}
	
	public void scene_resume(Context context) {
		_context = context;
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
			
			// 一時データ読み込み
	   	 	_PlayerData.instance().load(game);
	   	 
   	   		//　背景の読み込み
	   		_back.load(game.getPreferences(0));
		}
		super.scene_resume(context);
	}

	
	
	private Context 		_context 	= null;
	private GameBackground _back = null;
	private ScreenTab _screenTab = null;
}
