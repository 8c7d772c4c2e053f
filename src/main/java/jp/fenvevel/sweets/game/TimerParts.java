/*
 * Shows one digit of a time setting between an up and a down button, in a column at x = 450 -
 * pos*100 (pos 0 gives 450, pos 1 gives 350). update only acts while the parts are visible. It
 * steps the value on taps, wraps it within 0 to 9, and changes the digit image only when the value
 * changes.
 */
package jp.fenvevel.sweets.game;

import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * 上下ボタンで0～9を選ぶ時間表記
 */
class TimerParts {
	//
	// parts
	//
	E2dCharcter _back = null;// 背景
	E2dCharcter _time = null;
	E2dButton _uarrow = null;// 上ボタン
	E2dButton _darrow = null;// 下ボタン
	/**
	 * Starts false, so update does nothing until visible(true) is called.
	 */
	boolean _visible = false;
	//
	// variable
	//
	int _val = 0;
	/**
	 * 
	 * @param screen
	 * @param pos 桁位置(右から)
	 */
	public TimerParts( RenderHelper screen, int pos ) {
		final int x = 450 - pos*100;
		_val = 0;
		// 背景
		_back = new E2dCharcter( screen,false );
		_back.zorder(1200);
		_back.path("game/cooking/bg_pop_time@2x.png");// 背景
		_back.center(true);// 中心位置
		_back.x(x).y(200);
		// 上下ボタン
		_uarrow = new E2dButton( screen,"game/cooking/btn_pop_up@2x.png", true,x,135, 1200, 1f);//
		_darrow = new E2dButton( screen,"game/cooking/btn_pop_down@2x.png", true,x,265, 1200, 1f);//
		// 数値表示
		_time = new E2dCharcter( screen,false );
		_time.zorder(1200);
		_time.path("n0.png");
		_time.center(true);
		_time.x(x).y(200);
		_time.R(0).G(0).B(0);
		_visible = false;
	}
	/**
	 * 
	 */
	public void destroy(){
		if (_time != null) {
			_time.destroy();
			_time = null;
		}
		if (_darrow != null) {
			_darrow.destroy();
			_darrow = null;
		}
		if (_uarrow != null) {
			_uarrow.destroy();
			_uarrow = null;
		}
		if (_back != null) {
			_back.destroy();
			_back = null;
		}
	}
	/**
	 * 表示非表示
	 * 
	 * @param v
	 */
	public void visible(boolean v) {
		// Dereferences every part without a null check, so it may only be called before destroy.
		_time.visible(v);
		_darrow.visible(v);
		_uarrow.visible(v);
		_back.visible(v);
		_visible = v;
	}

	public int val() {
		return _val;
	}

	/**
	 * 更新
	 * 
	 * @param now
	 * @param touch
	 * @param tx
	 * @param ty
	 */
	public void update(long now, int touch, float tx, float ty) {
		if (_visible) {
			final int lastval = _val;// 最終カーソル
			if (_darrow != null) {
				// The button placed at y 265 adds one and the one at y 135 subtracts one; if both
				// are tapped in the same frame, the changes cancel and the image is left as it is.
				_darrow.update(now, touch, tx, ty);
				if( _darrow.chkTap() ){
					_darrow.resetTap();
					_val = _val+1;
				}
			}
			if (_uarrow != null) {
				_uarrow.update(now, touch, tx, ty);
				if( _uarrow.chkTap() ){
					_uarrow.resetTap();
					_val = _val-1;// デクリメント
				}
			}
			// カーソル制限
			if (_val < 0) {
				_val = 9;
			}
			if (9 < _val) {
				_val = 0;
			}
			// カーソルが動いたとき
			if ( (lastval != _val) && _time!=null ) {
				_time.path("n" + _val + ".png");
			}
		}
	}
}
