/*
 * Manages the food tab as a horizontally paged strip: a background bar, left and right arrow
 * images, and one seed pouch per food. stateUpdate copies script data and each food's state value
 * into its pouch. update runs once per frame with the touch phase and position. It lays out the
 * bar, moves every pouch by the current scroll, turns arrow taps and swipes into a target page,
 * and eases the scroll toward that page. Press flags, the target page, the swipe start and the
 * scroll position carry over between calls; destroy releases every image.
 */
package jp.fenvevel.sweets.game;

import android.util.SparseIntArray;

import com.brivivio.sweets._DEFINE;

import jp.belranex.BASE.ScriptDataFood;
import jp.belranex.BASE.ScriptFood;
import jp.belranex.Entry.BaseActivity;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

class TaneTab {
	// ボタン画像
	private static final String leftOff = "game/food_buttons_bar/btn_left_highlighted@2x.png";
	private static final String leftOn = "game/food_buttons_bar/btn_left_highlighted@2x.png";
	private static final String rightOff = "game/food_buttons_bar/btn_right_highlighted@2x.png";
	private static final String rightOn = "game/food_buttons_bar/btn_right_highlighted@2x.png";
	private static final String tabback = "game/food_buttons_bar/bg_sozai@2x.png";
	/**
	 * Lower edge of the touch band (630 < ty < TAB_Y) that takes arrow presses and swipe starts;
	 * each pouch's update also receives it.
	 */
	private static final int TAB_Y = 730;// 730
	// サブ
	private boolean _pressL = false;// 左を押しているか？
	private boolean _pressR = false;// 右を押しているか？
	private boolean _canSelect = false;// 移動無しの選択ができるか
	private boolean _canSwipe = false;// 移動可能か？
	private int _select = 0;// 選択
	// 変数群
	private E2dCharcter _lButton = null;// 左画像=>押すと移動しますよいう矢印
	private E2dCharcter _rButton = null;// 右画像=>押すと移動しますよいう矢印
	private E2dCharcter _tabback = null;// 背景タブ画像
	private SeedPouch _pouch[] = null;// 種袋
	/**
	 * Eased scroll position, moved toward _toPage * screen width by update.
	 */
	private float _scrollx = 0f;// 位置
	/**
	 * Target page, kept within 0 to 3 by the arrow and swipe handling.
	 */
	private int _toPage = 0;// 移動先
	/**
	 * x of the touch that started a swipe; the drag offset is measured from it.
	 */
	private float _tox = 0f;// スワイプ時

	/**
	 * 背景タブ・左右ボタン・種袋を作成する
	 */
	public TaneTab(RenderHelper screen, int zorder ) {
		_tabback = new E2dCharcter( screen,true );
		_tabback.path(tabback).zorder(zorder+1);
		_lButton = new E2dCharcter( screen,true );
		_lButton.path(leftOn).zorder(zorder - 30);
		_rButton = new E2dCharcter( screen,true );
		_rButton.path(rightOn).zorder(zorder - 30);
		// One pouch per food; stateUpdate reads script entries 0 to FOODMAX - 1 for these slots.
		_pouch = new SeedPouch[_DEFINE.FOODMAX];
		for (int i = 0; i < _DEFINE.FOODMAX; i++) {
			_pouch[i] = new SeedPouch( screen,zorder - 15);
		}
	}

	/**
	 * タネの状態を反映する
	 * 
	 * @param sf
	 */
	public void stateUpdate(ScriptFood sf, SparseIntArray stateList) {
		// Each slot's state is looked up by the script entry's number, not by the slot index;
		// SparseIntArray.get gives 0 for a number with no entry.
		for (int i = 0; i < _DEFINE.FOODMAX; i++) {
			ScriptDataFood sd = sf.getScriptData(i);
			int val = stateList.get(sd.number);
			_pouch[i].setting(sd, val);
		}
	}

	public void destroy() {
		for (SeedPouch element : _pouch) {
			element.destroy();
		}
		if (_tabback != null) {
			_tabback.destroy();
			_tabback = null;
		}
		if (_lButton != null) {
			_lButton.destroy();
			_lButton = null;
		}
		if (_rButton != null) {
			_rButton.destroy();
			_rButton = null;
		}
	}

	/**
	 * 使用可否の状態
	 * 
	 * @param number
	 * @return
	 */
	public int pouchState(int number) {
		// number indexes _pouch directly, so it must be 0 to FOODMAX - 1 or an
		// ArrayIndexOutOfBoundsException is thrown.
		return _pouch[number].state();
	}

	/**
	 * 更新
	 * 
	 * @param touch
	 * @param tx
	 * @param ty
	 * @return タッチ開始時に選択した種の番号、なければ-1
	 */
	public int update(int touch, float tx, float ty) {
		final int SW = BaseActivity.gameScreenW();// ゲーム画面サイズ
		// 作業変数
		boolean pressL = false;// 左を押しているか？
		boolean pressR = false;// 右を押しているか？
		int select = -1;// 選択
		int resultSelect = -1;// 選択結果
		float offset = 0f;
		// 初期設定
		_tabback.x(0).y(630);// テーブルバー位置決定
		_lButton.x(0).y(630);
		_rButton.x(SW - _rButton.w()).y(630);
		// 種アイテムの移動
		final int count = _pouch.length;
		// Each frame, every pouch has its use flag cleared and is repositioned from the current
		// scroll; if several pouches hit tx, ty, the last one in the array sets select.
		for (int i = 0; i < count; i++) {
			_pouch[i].useNow(false);
			_pouch[i].update(_scrollx,_lButton.w(),_rButton.w(),TAB_Y);
			boolean res = _pouch[i].hitChk(tx, ty);
			if (res) {
				select = _pouch[i].number();// 選択の保存
			}
		}
		// 左右矢印タッチ
		if ( 1 == touch ) {
			_canSelect = true;
		}
		// A left press is a touch inside the left button's width; a right press is a touch to the
		// right of SW minus the right button's width.
		if (touch != 0 && 630 < ty && ty < TAB_Y) {
			if ( tx < _lButton.w() ) {
				pressL = true;
				_canSelect = false;
			} else if (SW - _rButton.w() < tx) {
				pressR = true;
				_canSelect = false;
			}
		}
		// On a release frame the press flags still hold the previous frame's values, so a held
		// arrow or swipe moves the page by one here. For example, page 3 plus a right press gives
		// 4, which is clamped back to 3.
		if (touch == 0) {
			if (_pressL) {
				select = -1;// 選択そのものを無効とする
				_pressL = false;
				_toPage = _toPage - 1;
				if (_toPage < 0) {
					_toPage = 0;
				}
			}
			if (_pressR) {
				select = -1;// 選択そのものを無効とする
				_pressR = false;
				_toPage = _toPage + 1;
				if (3 < _toPage) {
					_toPage = 3;
				}
			}
		}

		// 左右スワイプ(スクロール):移動で前画面
		if (touch != 0) {
			if ( 630 < ty && ty < TAB_Y ) {
				if( 1 == touch ){
					_canSwipe = true;
					_tox = tx;
				}
			}
			if (_canSwipe) {
				offset = _tox - tx;
				if (offset < -15f) {
					select = -1;
					pressL = true;
					_canSelect = false;
				}
				if (15f < offset) {
					select = -1;
					pressR = true;
					_canSelect = false;
				}
			}
		}
		// タッチ終了時
		if (touch == 0) {
			_canSwipe = false;
			if (_canSelect) {
				if (-1 != _select) {
					_select = -1;
				}
			}
		}
		// タッチ開始時には選択した番号を返す
		if( 1 == touch){
			resultSelect = select;
		}
		// 選択変化
		if (_select != select) {
			_select = select;
		}
		if (_pressL != pressL) {
			_pressL = pressL;
		}
		if (_pressR != pressR) {
			_pressR = pressR;
		}
		if (_pressL) {
			_lButton.path(leftOn);
		} else {
			_lButton.path(leftOff);
		}
		if (_pressR) {
			_rButton.path(rightOn);
		} else {
			_rButton.path(rightOff);
		}
		// The target is the page times the screen width plus the live drag offset. The scroll then
		// closes 10% of the remaining gap per call: with SW 640, page 1 and _scrollx 0, it reads
		// 64, then 121.6, and so on toward 640.
		final float toScroll = _toPage * SW + offset;
		_scrollx = _scrollx + (toScroll - _scrollx) * 0.1f;
		return resultSelect;
	}
}
