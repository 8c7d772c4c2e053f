/*
 * A single-button error popup that springs open and fades in. update() returns 1 when the close
 * button is tapped and -1 otherwise. close() only starts the fade-out; the panel is hidden by
 * later update() calls.
 */
package jp.fenvevel.sweets.game;

import jp.belranex.Entry.BaseActivity;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class GameErrDialog1 {
	private final static String dialog="game/cooking/err1@2x.png";
	private final static String yes="game/cooking/bt_close@2x.png";
	//-------------------------------------------
	private float _alpha = 0;
	private E2dCharcter _dialog = null;
	private E2dButton _yes = null;
	//--------------------------------------------------------------
	private float sx = 0;
	private float sy = 0;
	private float toAlpha = 0;
	private float vsx = 0;
	private float vsy = 0;
	private boolean _open=false;
	//--------------------------------------------------------------
	public GameErrDialog1( RenderHelper screen ){
		float W = BaseActivity.gameScreenW();
		_dialog = new E2dCharcter( screen , false );
		_dialog.path( dialog ).center( true ).zorder(2000);
		_dialog.x( (int)( W / 2 ) ).y(310);

		_yes = new E2dButton(screen,yes, true , 320 , 400, 5 ,1.0f);

		close();
	}

	public void close(){
		// The sprite stays visible here; update() keeps fading it and hides it once its alpha is
		// near zero.
		toAlpha = 0; _open = false;
		_yes.enable(false);
	}

	public void destroy(){
		_dialog.destroy(); _dialog = null;
		_yes.destroy(); _yes= null;
	}

	public boolean isOpen(){ return _open; }

	public void open(){
		// Zero initial height makes the popup spring open vertically.
		sx = 1; sy = 0;
		vsx = 0;vsy = 0;
		toAlpha = 1; _open=true;
		_yes.enable(true);
		_dialog.visible( true );
	}

	//---------------------------------------------------
	//  -1:なし 1:閉じる
	//---------------------------------------------------
	public int update(
			long gametime,
			int touch,
			float tx,
			float ty
	){
		if(!_dialog.visible() )return -1;
		// The velocity gains 10% of the gap to scale 1 and is then halved, so sy goes 0.1, 0.24
		// and on toward 1.
		vsx += ( 1 -  sx) * 0.1f;
		vsy += ( 1 -  sy) * 0.1f;
		sx += vsx; sy += vsy;
		vsx *= 0.5f; vsy *= 0.5f;
		_dialog.scalex( sx ).scaley( sy ) ;
		//-----------------------------
		_alpha += ( toAlpha - _alpha ) * 0.1f;
		_dialog.alpha( (int)(_alpha * 255) );

		_yes.update(gametime,touch, tx, ty);
		// Returns 1 on a tap but does not close the popup; the caller has to call close().
		if( _yes.chkTap() ){
			 _yes.resetTap();
			 return 1;
		}
		// Hides the panel only after close() has been called and the alpha has faded to about
		// zero.
		if( !_open )
		if( _dialog.alpha() <= 0.01f )
		{
			_yes.enable(false);
			_dialog.visible( false );
		}
		return -1;
	}
	//--------------------------------------------------------------
}
