/*
 * Plays the completion sound once at boot, then counts update calls and, after a fixed number of
 * them, requests a return to the main game scene by setting the inherited _changeScene field. On
 * resume it sets the host activity's view flags and then hands over to the base class.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets.__Game;
import com.selnovo.sweets.R;

import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//********************************************************************************
// 音声コンプリート
//********************************************************************************
public class SceneComp extends Iscene {
	//********************************************************************************
	// コンストラクタ
	//********************************************************************************
	public SceneComp() {
		
	}
	

	//********************************************************************************
	// ブート
	//********************************************************************************
	public void scene_boot(FunctionalView funcView, RenderHelper screen) {
		// Resets the frame count so the wait before leaving starts again at boot.
		_cnt = 0;
		Sound.instance().play(R.raw.dictionary_complete, false);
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


		// Pre-increment: the first call makes the count 1, so the switch is first requested on the
		// 501st update.
		if(500 < ++_cnt) {
			_changeScene = new SceneGame();
		}
	}
	

	
	public void scene_resume(Context context) {
		// The flags are set only when the host is the game activity; the base resume runs either
		// way.
		if(context instanceof __Game) {
			final __Game game = ((__Game)context);
			game.viewVisible(true, false, 0, false, 0, false);
		}
		super.scene_resume(context);
	}

	
	
	private int _cnt = 0;
}
