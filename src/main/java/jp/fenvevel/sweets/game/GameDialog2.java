/*
 * A popup dialog with a start button, a cancel button and four digit pickers whose values combine
 * into one four-digit number. open() restarts a scale spring and enables the buttons and pickers.
 * update() is called every frame: it animates scale and alpha, forwards touch to the buttons and
 * pickers, and returns 1 or 2 on a tap, otherwise -1. close() hides the pickers and disables the
 * buttons at once, but only sets the fade target; the panel itself hides later inside update().
 */
package jp.fenvevel.sweets.game;

import jp.belranex.Entry.BaseActivity;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

class GameDialog2 {
	private final static String dialog="game/cooking/pop3@2x.png";
	private final static String yes="game/cooking/btn_pop_start@2x.png";
	private final static String no="game/cooking/btn_pop_chancel2@2x.png";
	//-------------------------------------------
	private float _alpha = 0;
	private E2dCharcter _dialog = null;
	private E2dButton _no = null;
	private E2dButton _yes = null;
	private TimerParts _time1 = null;
	private TimerParts _time2 = null;
	private TimerParts _time3 = null;
	private TimerParts _time4 = null;
	//--------------------------------------------------------------
	private float sx = 0;
	private float sy = 0;
	private float toAlpha = 0;
	private float vsx = 0;
	private float vsy = 0;
	private boolean _open=false;
	//--------------------------------------------------------------
	public GameDialog2( RenderHelper screen ){
		float W = BaseActivity.gameScreenW();
		_dialog = new E2dCharcter( screen , false );
		_dialog.path( dialog ).center( true ).zorder(2000);
		_dialog.x( (int)( W / 2 ) ).y(310);

		_yes = new E2dButton(screen,yes, true , 440 , 410, 5 ,1.0f);
		_no = new E2dButton(screen,no, true , 200 , 410, 5 ,1.0f);

		_time1 = new TimerParts(screen,0);
		_time2 = new TimerParts(screen,1);
		_time3 = new TimerParts(screen,2);
		_time4 = new TimerParts(screen,3);

		// Puts the dialog in its closed state at construction: buttons disabled, pickers hidden,
		// fade target 0.
		close();
	}

	public void close(){
		toAlpha = 0; _open = false;
		_yes.enable(false); _no.enable(false);
		_time1.visible( false );
		_time2.visible( false );
		_time3.visible( false );
		_time4.visible( false );
	}

	public void destroy(){
		_time1.destroy(); _time1 = null;
		_time2.destroy(); _time2 = null;
		_time3.destroy(); _time3 = null;
		_time4.destroy(); _time4 = null;
		_dialog.destroy(); _dialog = null;
		_yes.destroy(); _yes= null;
		_no.destroy(); _no = null;
	}

	public boolean isOpen(){ return _open; }

	public void open(){
		// Starting at full width and zero height makes the panel spring open vertically.
		sx = 1; sy = 0;
		vsx = 0;vsy = 0;
		toAlpha = 1; _open=true;
		_yes.enable(true);_no.enable(true);
		_dialog.visible( true );
		_time1.visible( true );
		_time2.visible( true );
		_time3.visible( true );
		_time4.visible( true );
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
		// Damped spring: each frame velocity gains 10% of the distance to scale 1, then is halved.
		// From sy=0 this gives vsy=0.1, sy=0.1, then vsy=0.05+0.09=0.14, sy=0.24, settling near 1.
		vsx += ( 1 -  sx) * 0.1f;
		vsy += ( 1 -  sy) * 0.1f;
		sx += vsx; sy += vsy;
		vsx *= 0.5f; vsy *= 0.5f;
		_dialog.scalex( sx ).scaley( sy ) ;
		// Alpha closes 10% of the remaining gap per frame. Opening from 0 gives 0.1, 0.19, 0.271
		// and so on.
		_alpha += ( toAlpha - _alpha ) * 0.1f;
		_dialog.alpha( (int)(_alpha * 255) );

		_yes.update(gametime,touch, tx, ty);
		_no.update(gametime,touch, tx, ty);

		_time1.update(gametime,touch, tx, ty);
		_time2.update(gametime,touch, tx, ty);
		_time3.update(gametime,touch, tx, ty);
		_time4.update(gametime,touch, tx, ty);

		// YES is checked first, so if both buttons report a tap in the same frame only 1 is
		// returned and NO's tap stays set until the next frame. resetTap keeps one tap from being
		// reported twice.
		if( _yes.chkTap() ){
			 _yes.resetTap();
			 return 1;
		}else
		if( _no.chkTap() ){
			 _no.resetTap();
			 return 2;
		}

		// Only after close() and once the alpha read back from the sprite is near zero is the
		// panel hidden. From then on the early return at the top skips all updates until open() is
		// called.
		if( !_open )
		if( _dialog.alpha() <= 0.01f )
		{
			_yes.enable(false);_no.enable(false);
			_dialog.visible( false );
		}
		return -1;
	}
	//--------------------------------------------------------------
	public int getTime(){
		int t1 = _time1.val();
		int t2 = _time2.val();
		int t3 = _time3.val();
		int t4 = _time4.val();

		// _time1 is the ones digit and _time4 the thousands digit. For example, 5,3,0,1 gives
		// 5+30+0+1000=1035.
		return t1 * 1 + t2 * 10 + t3 * 100 + t4 * 1000;

	}

}
