/*
 * Builds the five-button tab bar along the bottom of the screen. create places a background and
 * five icon buttons evenly across the width, and highlights the button given by on (1 to 5; any
 * other value highlights none). update passes the frame's touch to all five buttons and returns
 * the number of the first tapped button, or -1 if none was tapped. Both update and destroy assume
 * create has run.
 */
package jp.fenvevel.sweets.parts;

import com.brivivio.sweets._DEFINE;

import jp.belranex.Entry.BaseActivity;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class ScreenTab {
	private static final String tabback = "common/bottom_tab/bg_tab@2x.png";
	private static final String tabicon1off = "common/bottom_tab/btn_tsukuru@2x.png";
	private static final String tabicon1on = "common/bottom_tab/btn_tsukuru_highlighted@2x.png";
	private static final String tabicon2off = "common/bottom_tab/btn_recipi@2x.png";
	private static final String tabicon2on = "common/bottom_tab/btn_recipi_highlighted@2x.png";
	private static final String tabicon3off = "common/bottom_tab/btn_store@2x.png";
	private static final String tabicon3on = "common/bottom_tab/btn_store_highlighted@2x.png";
	private static final String tabicon4off = "common/bottom_tab/btn_help@2x.png";
	private static final String tabicon4on = "common/bottom_tab/btn_help_highlighted@2x.png";
	private static final String tabicon5off = "common/bottom_tab/btn_lanking@2x.png";
	private static final String tabicon5on = "common/bottom_tab/btn_lanking_highlighted@2x.png";
	// 変数群
	private E2dCharcter _tabback = null;// 背景タブ
	private E2dButton _tabicon1 = null;// アイコン
	private E2dButton _tabicon2 = null;// アイコン
	private E2dButton _tabicon3 = null;// アイコン
	private E2dButton _tabicon4 = null;// アイコン
	private E2dButton _tabicon5 = null;// アイコン
	/**
	 * 画面下部タブ生成
	 *
	 * @param screen
	 * @param zorder
	 * @param on
	 */
	public void create( RenderHelper screen, final int zorder, final int on ) {
		final int W = BaseActivity.gameScreenW();// ゲーム画面サイズ
		final int H = BaseActivity.gameScreenH();// ゲーム画面サイズ
		//
		_tabback = new E2dCharcter( screen,true );
		_tabback.path(tabback);
		// The background's top sits SCREENTAB_HEIGHT above the bottom edge of the game screen.
		_tabback.x(0).y(H - _DEFINE.SCREENTAB_HEIGHT).zorder(zorder);// テーブルバー位置決定
		// アイコン表記(左右70ピクセルを除いた幅を4等分して配置)
		float WSZ = W - 140f;
		final int Y = (int) (H - 50f );// アイコンの中心Y位置
		// Icons use a zorder one below the background's, and the fifth is drawn at scale 0.8.
		_tabicon1 = new E2dButton( screen,tabicon1off, true, (int) (0 * WSZ / 4.0f + 70),     Y , zorder - 1, 1f);//
		_tabicon2 = new E2dButton( screen,tabicon2off, true, (int) (1 * WSZ / 4.0f + 70),     Y , zorder - 1, 1f);//
		_tabicon3 = new E2dButton( screen,tabicon3off, true, (int) (2 * WSZ / 4.0f + 70),     Y , zorder - 1, 1f);//
		_tabicon4 = new E2dButton( screen,tabicon4off, true, (int) (3 * WSZ / 4.0f + 70),     Y , zorder - 1, 1f);//
		_tabicon5 = new E2dButton( screen,tabicon5off, true, (int) (4 * WSZ / 4.0f + 70),     Y , zorder - 1, 0.8f);//
		// 選択中ボタンを押す
		if( 1 == on ){
			_tabicon1.path(tabicon1on);
		}
		if( 2 == on ){
			_tabicon2.path(tabicon2on);
		}
		if( 3 == on ){
			_tabicon3.path(tabicon3on);
		}
		if( 4 == on ){
			_tabicon4.path(tabicon4on);
		}
		if( 5 == on ){
			_tabicon5.path(tabicon5on);
		}
	}
	/**
	 * 
	 */
	public void destroy(){
		if (_tabback != null) {
			_tabback.destroy();
			_tabback = null;
		}
		if( _tabicon1 != null ){
			_tabicon1.destroy();
			_tabicon1 = null;
		}
		if( _tabicon2 != null ){
			_tabicon2.destroy();
			_tabicon2 = null;
		}
		if( _tabicon3 != null ){
			_tabicon3.destroy();
			_tabicon3 = null;
		}
		if( _tabicon4 != null ){
			_tabicon4.destroy();
			_tabicon4 = null;
		}
		if( _tabicon5 != null ){
			_tabicon5.destroy();
			_tabicon5 = null;
		}
	}

	/**
	 * 更新及び返却// チェックはアクセス番号を更新しないと前回下時を認識してしまう
	 * 
	 * @param now
	 * @param touch
	 * @param tx
	 * @param ty
	 * @return
	 */
	public int update(long now, int touch, float tx, float ty) {
		// Every button is updated before any tap is checked, so all five see the same touch in
		// this frame.
		int id = -1;// 選択したボタンの番号
		_tabicon1.update(now, touch, tx, ty);
		_tabicon2.update(now, touch, tx, ty);
		_tabicon3.update(now, touch, tx, ty);
		_tabicon4.update(now, touch, tx, ty);
		_tabicon5.update(now, touch, tx, ty);
		// The else-if chain reports one button per call with the lowest number first; only that
		// button's tap is reset here, so another button tapped in the same frame keeps its tap
		// state.
		if( _tabicon1.chkTap() ){
			id = 1;
			_tabicon1.resetTap();
		}else if( _tabicon2.chkTap() ){
			id = 2;
			_tabicon2.resetTap();
		}else if( _tabicon3.chkTap() ){
			id = 3;
			_tabicon3.resetTap();
		}else if( _tabicon4.chkTap() ){
			id = 4;
			_tabicon4.resetTap();
		}else if( _tabicon5.chkTap() ){
			id = 5;
			_tabicon5.resetTap();
		}
		return id;
	}
}
