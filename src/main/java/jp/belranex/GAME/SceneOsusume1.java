/*
 * A short pass-through scene. On resume it clears the host view flags, and on its first resume it
 * posts a task to the main thread that builds a view intent for a fixed address. After ten updates
 * it requests a return to the main game scene.
 */
package jp.belranex.GAME;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.brivivio.sweets.__Game;

import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//********************************************************************************
// おすすめを実行
//********************************************************************************
public class SceneOsusume1 extends Iscene {
	//********************************************************************************
	// コンストラクタ
	//********************************************************************************
	public SceneOsusume1() {
		
	}

	//********************************************************************************
	// ブート
	//********************************************************************************
	public void scene_boot(FunctionalView funcView, RenderHelper screen) {
		_cnt = 0;
	}
	//********************************************************************************
	// 削除
	//********************************************************************************

	public void scene_destroy() {
	
	}
	//********************************************************************************
	// 更新
	//********************************************************************************
	public void scene_update(FunctionalView funcView, RenderHelper screen, long scene_total_runtime) {
		++_cnt;
		//透明のスプラッシュが・・・
		if(10 == _cnt) {
			_changeScene = new SceneGame();
		}
	}
	

	public void scene_resume(final Context context) {
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
			game.viewVisible(false, false, 0, false, 0, false);
		}
		
		// A per-instance flag, so later resumes skip the posted task.
		if(_firstResume) {
			_firstResume = false;
			// Posted through a Handler on the context's main looper, so the body runs on the UI
			// thread after this method returns.
			new Handler(context.getMainLooper()).post(new Runnable() {  
				public void run() {
					String url = "http://banner.example/apps/sweets_android/gnbanner.html";
			    	Uri uri 	= Uri.parse(url);
			    	// インテントは作るだけで起動はしない
			    	Intent it 	= new Intent(Intent.ACTION_VIEW,uri);
				}
			});
		}
		
		// Restarts the ten-update wait each time the scene resumes.
		_cnt = 0;
		super.scene_resume(context);
	}

	
	
	private int _cnt = 0;
	private boolean _firstResume = true;
}
