/*
 * A yes/no error popup with the same spring-open and fade behaviour as the other dialogs. Each
 * frame update() returns 1 for YES, 2 for NO or -1. close() disables both buttons immediately and
 * lets update() fade the panel out and hide it.
 */
package jp.fenvevel.sweets.game;

import jp.belranex.Entry.BaseActivity;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class GameErrDialog2 {
	private final static String dialog="game/cooking/err2@2x.png";
	private final static String yes="game/cooking/btn_yes@2x.png";
	private final static String no="game/cooking/btn_no@2x.png";
	//-------------------------------------------
	private float _alpha = 0;
	private E2dCharcter _dialog = null;
	private E2dButton _no = null;
	private E2dButton _yes = null;
	//--------------------------------------------------------------
	private float sx = 0;
	private float sy = 0;
	private float toAlpha = 0;
	private float vsx = 0;
	private float vsy = 0;
	private boolean _open=false;
	//--------------------------------------------------------------
	public GameErrDialog2( RenderHelper screen ){
		float W = BaseActivity.gameScreenW();
		_dialog = new E2dCharcter( screen , false );
		_dialog.path( dialog ).center( true ).zorder(2000);
		_dialog.x( (int)( W / 2 ) ).y(310);

		_yes = new E2dButton(screen,yes, true , 440 , 400, 5 ,1.0f);
		_no = new E2dButton(screen,no, true , 200 , 400, 5 ,1.0f);

		close();
	}

	public void close(){
		toAlpha = 0; _open = false;
		_yes.enable(false); _no.enable(false);
	}

	public void destroy(){
		_dialog.destroy(); _dialog = null;
		_yes.destroy(); _yes= null;
		_no.destroy(); _no = null;
	}

	public boolean isOpen(){ return _open; }

	public void open(){
		// Width starts at 1 and height at 0, so the panel grows vertically.
		sx = 1; sy = 0;
		vsx = 0;vsy = 0;
		toAlpha = 1; _open=true;
		_yes.enable(true);_no.enable(true);
		_dialog.visible( true );
	}

	//---------------------------------------------------
	//  -1:なし 1:YES 2:NO
	//---------------------------------------------------
	public int update(
			long gametime,
			int touch,
			float tx,
			float ty
	){
		if(!_dialog.visible() )return -1;
		// Damped spring: the velocity gains 10% of the distance to 1 and is halved each frame (sy
		// 0.1, 0.24, ...).
		vsx += ( 1 -  sx) * 0.1f;
		vsy += ( 1 -  sy) * 0.1f;
		sx += vsx; sy += vsy;
		vsx *= 0.5f; vsy *= 0.5f;
		_dialog.scalex( sx ).scaley( sy ) ;
		_alpha += ( toAlpha - _alpha ) * 0.1f;
		_dialog.alpha( (int)(_alpha * 255) );

		_yes.update(gametime,touch, tx, ty);
		_no.update(gametime,touch, tx, ty);

		// YES wins when both buttons report a tap in one frame; the NO tap is then reported on a
		// later frame.
		if( _yes.chkTap() ){
			 _yes.resetTap();
			 return 1;
		}else
		if( _no.chkTap() ){
			 _no.resetTap();
			 return 2;
		}
		// After close(), the panel stays drawn until the sprite's alpha falls to about zero, then
		// it is hidden.
		if( !_open )
		if( _dialog.alpha() <= 0.01f )
		{
			_yes.enable(false);_no.enable(false);
			_dialog.visible( false );
		}
		return -1;
	}
	//--------------------------------------------------------------
}
