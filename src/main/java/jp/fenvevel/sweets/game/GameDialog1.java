/*
 * Shows a pop-up listing up to four chosen materials joined by plus signs, with confirm and cancel
 * buttons. Slots in _sozai hold material indexes or -1; setSozai fills the first free slot, and
 * since updateSozaiItem only turns icons on, setSozaiReset is what hides them. open restarts a
 * spring animation that grows the panel's height from zero. update, called every frame, animates,
 * lays out the icons and reports button taps. close only sets the fade target and disables the
 * buttons; update hides the panel once it has faded.
 */
package jp.fenvevel.sweets.game;

import com.brivivio.sweets._DEFINE;

import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

class GameDialog1 {
	private static final String dialog= "game/cooking/pop2@2x.png";
	private static final String yes= "game/cooking/btn_pop_setting@2x.png";
	private static final String no = "game/cooking/btn_pop_chancel@2x.png";
	
	private float _alpha = 0.0f;
	private E2dCharcter _dialog = null;
	private E2dButton _no = null;
	private E2dButton _yes = null;
	
	private E2dCharcter _icon1 = null; 	
	private E2dCharcter _plus1 = null; 	
	private E2dCharcter _icon2 = null; 	
	private E2dCharcter _plus2 = null; 	
	private E2dCharcter _icon3 = null; 	
	private E2dCharcter _plus3 = null; 	
	private E2dCharcter _icon4 = null; 	
	
	private float sx = 0.0f;
	private float sy = 0.0f;
	/**
	 * Value _alpha eases toward: 1 after open, 0 after close.
	 */
	private float toAlpha = 0.0f;
	/**
	 * Scale velocities for the spring in update.
	 */
	private float vsx = 0.0f;
	private float vsy = 0.0f;
	
	/**
	 * Four material slots; -1 means empty.
	 */
	private int[] _sozai = null;
	private boolean _open = false;
	
	public GameDialog1(RenderHelper screen) {
		_sozai = new int[4];
		
		_dialog =new E2dCharcter(screen,false);
		_dialog.path(dialog).center(true).zorder(2000);
		_dialog.x(320).y(310);
		
		_yes =new E2dButton(screen,yes,true,440,400,5,1.0f);
		_no = new E2dButton(screen,no,true,200,400,5,1.0f);

		_icon1 = new E2dCharcter(screen, false);
		_icon1.path("").center(true).zorder(1000);
		_plus1 = new E2dCharcter(screen, false);
		_plus1.path("game/cooking/icon_pop_plus@2x.png").center(true).zorder(1000);
		_icon2 = new E2dCharcter(screen, false);
		_icon2.path("").center(true).zorder(1000);
		_plus2 = new E2dCharcter(screen, false);
		_plus2.path("game/cooking/icon_pop_plus@2x.png").center(true).zorder(1000);
		_icon3 = new E2dCharcter(screen, false);
		_icon3.path("").center(true).zorder(1000);
		_plus3 = new E2dCharcter(screen, false);
		_plus3.path("game/cooking/icon_pop_plus@2x.png").center(true).zorder(1000);
		_icon4 = new E2dCharcter(screen, false);
		_icon4.path("").center(true).zorder(1000);
		
		// Starts closed with empty slots.
		close();
		setSozaiReset();
	}

	public void close() {
		toAlpha = 0.0f;
		_open = false;
		_yes.enable(false);
		_no.enable(false);
		_icon1.visible(false);
		_icon2.visible(false);
		_icon3.visible(false);
		_icon4.visible(false);
		_plus1.visible(false);
		_plus2.visible(false);
		_plus3.visible(false);
	}
	
	public void destroy() {
		_dialog.destroy();
		_dialog = null;
		
		_yes.destroy();
		_yes = null;
		_no.destroy();
		_no = null;
		
		_icon1.destroy();
		_icon1 = null;
		_icon2.destroy();
		_icon2 = null;
		_icon3.destroy();
		_icon3 = null;
		_icon4.destroy();
		_icon4 = null;
		_plus1.destroy();
		_plus1 = null;
		_plus2.destroy();
		_plus2 = null;
		_plus3.destroy();
		_plus3 = null;
	}
	
	public boolean isOpen() {
		return _open;
	}
	
	public void setSozaiReset() {
		for( int i = 0; i < _sozai.length; i++ ) {
			_sozai[i] = -1;
		}
		_icon1.visible(false);
		_icon2.visible(false);
		_icon3.visible(false);
		_icon4.visible(false);
		_plus1.visible(false);
		_plus2.visible(false);
		_plus3.visible(false);
	}
	
	/**
	 * When all four slots are filled the number is ignored, though the icons are still refreshed.
	 */
	public void setSozai(int number ) {
		for( int i = 0; i < _sozai.length; i++ ) {
			if( -1 == _sozai[i] ) {
				_sozai[i] = number;
				break;
			}
		}
		updateSozaiItem();
	}

	/**
	 * Icon n shows slot n, and the plus before it appears with it; nothing here hides an icon for
	 * an emptied slot.
	 */
	private  void updateSozaiItem() {
		for( int i = 0; i < _sozai.length; i++ ) {
			if( i == 0 && -1 != _sozai[i] ) {
				_icon1.path(_DEFINE.sozaiName[_sozai[i]]);
				_icon1.visible(true);
			}
			if( 1 == i && -1 != _sozai[i] ) {
				_icon2.path(_DEFINE.sozaiName[_sozai[i]]);
				_icon2.visible(true);
				_plus1.visible(true);
			}
			if( 2 == i && -1 != _sozai[i] ) {
				_icon3.path(_DEFINE.sozaiName[_sozai[i]]);
				_icon3.visible(true);
				_plus2.visible(true);
			}
			if( 3 == i && -1 != _sozai[i] ) {
				_icon4.path(_DEFINE.sozaiName[_sozai[i]]);
				_icon4.visible(true);
				_plus3.visible(true);
			}
		}
	}
	
	public boolean isSozai() {
		boolean r = false;
		for( int i : _sozai ) {
			if( -1 != i ) {
				r = true;
				break;
			}
		}
		return r;
	}
	
	/**
	 * sx 1 and sy 0 make the panel open from a flat line; icons are shown again only for filled
	 * slots.
	 */
	public void open() {
		sx = 1.0f;
		sy = 0.0f;
		vsx = 0.0f;
		vsy = 0.0f;
		toAlpha = 1.0f;
		_open = true;
		_yes.enable(true);
		_no.enable(true);
		_dialog.visible(true);
		
		_icon1.visible(false);
		_icon2.visible(false);
		_icon3.visible(false);
		_icon4.visible(false);
		_plus1.visible(false);
		_plus2.visible(false);
		_plus3.visible(false);
		updateSozaiItem();
	}
	
	public int update(long gametime, int touch, float tx, float ty) {
		int ret = -1;
		
		if( _dialog.visible() ) {
			// Spring step: velocity gains 10% of the distance to scale 1, the scale moves by it,
			// then it halves. From sy 0 the scale goes 0.1, 0.24, and on toward 1.
			vsx += (1.0f-sx)*0.1f;
			vsy += (1.0f-sy)*0.1f;
			
			sx+=vsx;
			sy+=vsy;
			
			vsx*=0.5f;
			vsy*=0.5f;
			
			_dialog.scalex(sx).scaley(sy);
			// Alpha covers 10% of the remaining gap to toAlpha each frame.
			_alpha += (toAlpha-_alpha)*0.1f;
			_dialog.alpha((int)(_alpha * 255));
					
			_yes.update(gametime, touch, tx, ty);
			_no.update(gametime, touch, tx, ty);
			
			int cnt = 0;
			if( _icon1.visible() ) cnt++;
			if( _icon2.visible() ) cnt++;
			if( _icon3.visible() ) cnt++;
			if( _icon4.visible() ) cnt++;
			
			// Icons sit 100 px apart with pluses midway, centred on x 320; e.g. three icons give w
			// 100, icons at 220, 320 and 420, and pluses at 270 and 370.
			int w = (cnt-1)*50;
			
			if( _icon1.visible() ) {
				_icon1.x(320-w).y(180);
			}
			if( _icon2.visible() ) {
				_plus1.x(320-w+50).y(180);
				_icon2.x(320-w+100).y(180);
			}
			if( _icon3.visible() ) {
				_plus2.x(320-w+150).y(180);
				_icon3.x(320-w+200).y(180);
			}
			if( _icon4.visible() ) {
				_plus3.x(320-w+250).y(180);
				_icon4.x(320-w+300).y(180);
			}
			
			
			// Yes returns 1 and no returns 2 before the fade check, and each tap is reset so it is
			// reported once.
			if( _yes.chkTap() ) {
				_yes.resetTap();
				return 1;
			}
			if( _no.chkTap() ) {
				_no.resetTap();
				return 2;
			}
			// Once closed and faded out, the panel and buttons are hidden, which stops animation
			// and tap handling in update.
			if( !_open && _dialog.alpha() <= 0.01f ) {
				_yes.enable(false);
				_no.enable(false);
				_dialog.visible(false);
			}
		}
		return ret;
	}

	/**
	 * Returns the live slot array, not a copy, so a caller that changes it changes the dialog's
	 * state.
	 */
	public int[] getSozaiList() {
		return _sozai;
	}
}
