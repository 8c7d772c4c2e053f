/*
 * Shows the splash while loading resources in stages keyed to a per-update counter: first its own
 * splash textures, then all map textures, then sounds, then the two CSV scripts into Global. It
 * holds on a stage until the textures report ready. Once the count reaches 100 with textures
 * ready, it switches to the main game scene. Resume resets the counter, so every stage runs again
 * after a resume.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Global;
import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets.__Game;

import jp.belranex.BASE.ScriptFood;
import jp.belranex.BASE.ScriptSweets;
import jp.belranex.Entry.BaseActivity;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;
import jp.belranex.TEXTURE.TextureManager;

//********************************************************************************
// スプラッシュ画面を表示
//********************************************************************************
public class SceneSplash extends Iscene {
	//********************************************************************************
	// コンストラクタ
	//********************************************************************************
	public SceneSplash() {
		
	}
	
	//********************************************************************************
	// ブート
	//********************************************************************************
	public void scene_boot(FunctionalView funcView, RenderHelper screen) {
		_back = new E2dCharcter(screen,true);
		// Stretched to the full game screen size taken from BaseActivity.
		_back.path(SPLASH).x(0).y(0).w(BaseActivity.gameScreenW()).h(BaseActivity.gameScreenH());
		
		_loading = new E2dCharcter(screen,true);
		_loading.path(LOADING).x(320).y(900).center(true);
		

		
		_cnt = 0;
	}
	//********************************************************************************
	// 削除
	//********************************************************************************
	public void scene_destroy() {
		// The textures are freed by path from the shared TextureManager, as well as through the
		// characters.
		TextureManager.instance().deleteTexture(SPLASH);
		TextureManager.instance().deleteTexture(LOADING);
		if(null != _back) {
			_back.destroy();
			_back = null;
		}
		if(null != _loading) {
			_loading.destroy();
			_loading = null;
		}
	}
	
	public void scene_resume(Context context) {
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
			game.viewVisible(false, false, 0, false, 0, true);
		}
		_cnt = 0;
		super.scene_resume(context);
	}
	//********************************************************************************
	// 更新
	//********************************************************************************
	public void scene_update(FunctionalView funcView, RenderHelper screen, long scene_total_runtime) {
		//画像の読み込みは５程度あける
		if(5 == _cnt) {
			TextureManager tm = TextureManager.instance();
			tm.createTexture(SPLASH);
			tm.createTexture(LOADING);
		}
		
		//スプラッシュをそれなりに見せておく。
		//ここで画像の読み込みが終わってないと
		//終わるまで待つ
		if(10 == _cnt) {
			// Returning early skips the increment, so the count stays at 10 and this check repeats
			// each frame until the textures are ready.
			if(TextureManager.instance().chkTexSafe() == false) {
				return;
			}
		}
		
		//すべてのマップテクスチャの読み込み
		if(20 == _cnt) {
			_DEFINE.loadAllTex();
		}
		
		
		//サウンドの読み込み
		if(70 == _cnt) {
			Sound.instance().create();
		}
		
		
		//スクリプトの読み込み
		if(80 == _cnt) {
			Global._heroScript = new ScriptSweets("csv/sweets_info.csv");
		}

		//スクリプトの読み込み
		if(90 == _cnt) {
			Global._foodScript = new ScriptFood("csv/foods_info.csv");
		}
		

		
		//すべての読み込みが完了
		if(100 <= _cnt) {
			if(TextureManager.instance().chkTexSafe() == false) {
				//まだ読み込みが終わってない
			}
			else {
				//ゲームシーンに切り替える
				_changeScene = new SceneGame();
			}
		}
		// Draw order follows the counter, so it is 20 when the stage-20 load runs.
		_back.zorder(_cnt);		//表示順の更新
		++_cnt;
	}

	private static final String SPLASH 	= "common/splash@2x.png";
	private static final String LOADING	= "loading.png";
	private E2dCharcter 	_back 		= null;
	private E2dCharcter 	_loading 	= null;
	
	private int _cnt = 0;
}
