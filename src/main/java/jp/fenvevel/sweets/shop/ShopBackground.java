/*
 * Builds the shop screen: a background, a title with the share of item kinds made at least once,
 * one slot per kind shown four to a page over five pages, and a detail dialog. create must run
 * before update. After that, update runs every frame and handles the page buttons, slot taps and
 * the dialog, and destroy releases what create built. Tapping a slot opens the dialog for that
 * kind and raises the player's open count for it, so the slot's New mark goes away. While the
 * dialog is open, the page controls are hidden and _lastPage is set to -1, so the page text and
 * slot visibility are rebuilt when it closes.
 */
package jp.fenvevel.sweets.shop;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;
import com.selnovo.sweets.R;

import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class ShopBackground
{
	/**
	 * Also used to scale the page frame, so the frame matches the buttons.
	 */
	private static final float BUTTON_SCALE = 0.75f;

	//基盤
	private E2dCharcter _back=null;

	//アイテム
	private ShopShozai[] _shozai=null;

	//タイトル
	private E2dCharcter _title=null;
	private MessagePacket _titleMes=null;

	//ボタン
	private E2dButton _lbutton=null;
	private E2dButton _rbutton=null;

	//ページ枠
	private E2dCharcter _pageFrame=null;
	private MessagePacket _pageMes=null;

	//現在，前回開いてたページ
	private int _lastPage=-1;
	private int _nowPage=0;

	//ダイアログ
	private ShopDialog _dialog=null;

	public ShopBackground() {

	}

	public void create(RenderHelper screen) {
		_lastPage=-1;
		_nowPage=0;

		//基盤
		_back = new E2dCharcter(screen, true);
		_title = new E2dCharcter(screen, true);
		_pageFrame = new E2dCharcter(screen, true);

		//Zオーダー
		_back.zorder(9999);
		_title.zorder(9000);
		_pageFrame.zorder(6000);

		//画像セット
		_back.path("dictionary/bg_store@2x.png");
		_title.path("dictionary/header_store@2x.png");
		_pageFrame.path("dictionary/bg_page@2x.png");

		//中心
		_back.center(false);
		_title.center(true);
		_pageFrame.center(true);

		//座標
		_back.x(0).y(0);
		_title.x(320).y(38);
		_pageFrame.x(320).y(707);

		//スケール
		_pageFrame.scalex(BUTTON_SCALE).scaley(BUTTON_SCALE);

		//メッセージ
		MessageRule rule = new MessageRule(15,1.0f,1.0f);
		MessageFont font = new MessageFont(0xFFFFFFFF,60,Typeface.DEFAULT_BOLD,Paint.Align.CENTER);
		_titleMes = new MessagePacket(screen,320,40,5,0.0f,rule,font);

		int openCnt=0;
		int[] totalCnt = _PlayerData.instance()._totalCnt;
		for ( int cnt : totalCnt )
		{
			if ( 1<=cnt ) openCnt++;
		}
		// Counts every entry of _totalCnt that is at least 1, then uses integer division, so the
		// result is truncated: 7 opened of 20 kinds gives 700/20 = 35%. _DEFINE.KINDMAX must not
		// be zero, or the division throws.
		_titleMes.setGameMes("商店　 "+((openCnt*100)/_DEFINE.KINDMAX)+"%",0L);

		rule = new MessageRule(10,1.0f,1.0f);
		font = new MessageFont(0xFFFFFFFF,40,Typeface.DEFAULT_BOLD,Paint.Align.CENTER);
		_pageMes = new MessagePacket(screen,320,705,5000,0.0f,rule,font);

		//ボタン
		_lbutton = new E2dButton(screen, "dictionary/btn_pageback@2x.png", true, 100, 707, 50, BUTTON_SCALE);
		_rbutton = new E2dButton(screen, "dictionary/btn_pagenext@2x.png", true, 540, 707, 50, BUTTON_SCALE);

		//アイテム枠
		_shozai = new ShopShozai[_DEFINE.KINDMAX];
		for ( int n=0;n<_shozai.length;n++ )
		{
			_shozai[n]=new ShopShozai();
			_shozai[n].create(screen,n);
		}

		//ダイアログ
		_dialog = new ShopDialog();
		_dialog.create(screen);
	}

	public void destroy() {
		if (_dialog != null) {
			_dialog.destroy();
			_dialog = null;
		}
		if (_back != null) {
			_back.destroy();
			_back = null;
		}
		if ( _lbutton != null ) {
			_lbutton.destroy();
			_lbutton = null;
		}
		if ( _rbutton != null ) {
			_rbutton.destroy();
			_rbutton = null;
		}
		if ( _pageFrame != null ) {
			_pageFrame.destroy();
			_pageFrame = null;
		}
		if ( _title != null ) {
			_title.destroy();
			_title = null;
		}
		if ( _titleMes != null ) {
			_titleMes.destroy();
			_titleMes = null;
		}
		if ( _pageMes != null ) {
			_pageMes.destroy();
			_pageMes = null;
		}
		if ( _shozai != null ) {
			// Assumes every element is non-null, which holds once create has finished.
			for ( ShopShozai shozai : _shozai ) {
				shozai.destroy();
			}
			_shozai = null;
		}
	}

	/**
	 * Needs create to have run, since the fields are used without null checks.
	 */
	public void update(RenderHelper screen,long gameTime,int touch,float tx,float ty) {
		//ボタン更新
		_lbutton.update(gameTime,touch,tx,ty);
		_rbutton.update(gameTime,touch,tx,ty);

		if(_dialog.isOpen()==false){
			_lbutton.visible(true);
			_rbutton.visible(true);
			_pageFrame.visible(true);

			//アイテムをチェック
			for ( int n=0;n<_shozai.length;n++ )
			{
				// break takes only the first slot hit. Slots on other pages are invisible, and
				// chkTap rejects invisible slots.
				if ( _shozai[n].chkTap( touch, tx, ty ) )
				{
					Sound.instance().play(R.raw.button,false);
					//ダイアログ開く
					_dialog.open(n);
					_PlayerData.instance()._dialogOpenCnt[n]++;
					//新規が消えるかチェック
					_shozai[n].chkNew();
					break;
				}
			}

			//ページ替え
			if ( _lbutton.chkTap() )
			{
				_lbutton.resetTap();
				Sound.instance().play(R.raw.button,false);
				_nowPage--;
				// Pages run from 0 to 4 and wrap in both directions. The same count is written
				// here, in the check below and in the "/5" text, so changing it means changing all
				// three.
				if ( _nowPage<0 ) _nowPage=4;
			}
			if ( _rbutton.chkTap() )
			{
				_rbutton.resetTap();
				Sound.instance().play(R.raw.button,false);
				_nowPage++;
				if ( 4<_nowPage ) _nowPage=0;
			}

			if ( _lastPage!=_nowPage )
			{
				_lastPage=_nowPage;
				_pageMes.setGameMes((_nowPage+1)+"/5",0L);
				//ページ替え
				for ( int n=0;n<_shozai.length;n++ )
				{
					// Four slots per page: slot 9 gives 9/4 = 2, which is shown as "3/5".
					int page = n/4;
					_shozai[n].visible(page==_nowPage);
				}
			}
		} else {
			//ダイアログ表示中はページ操作を隠す
			_lbutton.visible(false);
			_rbutton.visible(false);
			_pageFrame.visible(false);
			_pageMes.setGameMes("",0L);
			// Forces the page text and slot visibility to be rebuilt on the first frame after the
			// dialog closes.
			_lastPage=-1;
		}

		//ダイアログアップデート
		int tt = _dialog.update(gameTime,touch,tx,ty);
		// The dialog returns -1 unless its close button was tapped; it plays the button sound
		// itself.
		if ( -1!=tt ) {
			//ダイアログを閉じる．
			_dialog.close();
		}

		//ページ
		for ( ShopShozai shozai : _shozai ) {
			// Slots not on the current page are still updated so their text is moved off-screen.
			shozai.update(gameTime);
		}

		_titleMes.update(gameTime);
		_pageMes.update(gameTime);
	}
}
