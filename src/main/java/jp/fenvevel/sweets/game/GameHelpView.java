/*
 * Shows a first-time help image while the player's help flag is set. Each update() compares the
 * local flag with the last applied value. On a change, it toggles the image and, when the context
 * is the game activity, calls viewVisible with the fourth argument false while help shows and true
 * afterwards. A touch value of 1 clears both the local flag and the stored player flag.
 */
package jp.fenvevel.sweets.game;

import android.content.Context;

import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;

import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

class GameHelpView {
	private E2dCharcter _help = null;
	private int _helpFlg  							//   ヘルプ表示フラグ
	=1;
	private int _lastHelpFlg					//　前回のヘルプ表示フラグ
	= -1;

	public GameHelpView( RenderHelper screen ){
		_helpFlg =
			_PlayerData.instance()._wakeUpHelpFlg
			?1:0;
		// -1 never equals 0 or 1, so the first update() always applies the initial visibility.
		_lastHelpFlg = -1;

		_help = new E2dCharcter( screen , false );
		_help.zorder( 2 );
		_help.path( "common/tokkun_firsthelp@2x.png" );
		_help.center( true );
		_help.x( 320 ).y( 500 );
	}

	public void destroy(){
		if( _help != null ){
			_help.destroy();
			_help = null;
		}
	}

	public void update(
			Context context,
			int touch
	){
		//------------------------------
		//   ヘルプ表示変更
		//------------------------------		
		if( _helpFlg != _lastHelpFlg
		){
			_lastHelpFlg = _helpFlg;
			_help.visible( 1 == _helpFlg );
			// The view change is applied only when the context is a __Game; otherwise only the
			// image is toggled.
			if( context instanceof
				__Game
			){
				__Game game = (__Game)context;
				if( 1 == _helpFlg ){
					game.viewVisible( false , false  ,1  , false,360,false );
				}else{
					game.viewVisible( false , false  ,1  , true,360,false );
				}
			}
		}
		// タッチでヘルプを閉じる
		if( _PlayerData.instance()._wakeUpHelpFlg )
		if(
				1 == touch
		){
			_helpFlg = 0;
			_PlayerData.instance()._wakeUpHelpFlg = false;
		}

	}
}
