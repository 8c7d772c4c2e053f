/*
 * Builds the whole recipe book in create(), then on each update turns pages from the two buttons
 * and shows only the current page's entries. Every entry of every page is made up front and starts
 * hidden, so a page change only flips visibility. _lastPage starting at -1 makes the first update
 * lay out page 0 and set the page text. update() needs create() to have run and destroy() not to
 * have run since, because it uses the buttons and entries without checks.
 */
package jp.fenvevel.sweets.recipi;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.brivivio.sweets.Global;
import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;
import com.selnovo.sweets.R;

import java.util.ArrayList;

import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;
import jp.fenvevel.sweets.parts.HeroImg;

/**
 * Recipe screen: the sweets of script rows 1 to 19, 4 to a page over 5 pages. Each entry shows the
 * sweet (its silhouette until it has been made), its name, its materials joined by plus signs and
 * its time in seconds.
 */
public class RecipiBackground
{
	private static final float BUTTON_SCALE = 0.75f;
	private static final int PAGE_ENTRIES = 4;
	// Every kind but row 0, the burnt sweet that failed cooking gives.
	private static final int RECIPES = _DEFINE.KINDMAX - 1;
	/**
	 * Ceiling division: 19 recipes give (19 + 3) / 4 = 5 pages, and the last page holds 3 entries.
	 */
	private static final int PAGES = (RECIPES + PAGE_ENTRIES - 1) / PAGE_ENTRIES;

	//基盤
	private E2dCharcter _back=null;

	//レシピ
	private Entry[] _entry=null;

	//ボタン
	private E2dButton _lbutton=null;
	private E2dButton _rbutton=null;

	//ページ枠
	private E2dCharcter _pageFrame=null;
	private MessagePacket _pageMes=null;

	//現在，前回開いてたページ
	private int _lastPage=-1;
	private int _nowPage=0;

	public void create(RenderHelper screen) {
		_lastPage=-1;
		_nowPage=0;

		_back = new E2dCharcter(screen, true);
		// This is the highest zorder here, so the background is drawn first, behind everything
		// else.
		_back.path("game/recipe/bg_recopi@2x.png").center(false).x(0).y(0).zorder(9999);

		_pageFrame = new E2dCharcter(screen, true);
		_pageFrame.path("dictionary/bg_page@2x.png").center(true).x(320).y(800).zorder(6000);
		_pageFrame.scalex(BUTTON_SCALE).scaley(BUTTON_SCALE);

		MessageRule rule = new MessageRule(10,1.0f,1.0f);
		MessageFont font = new MessageFont(0xFFFFFFFF,40,Typeface.DEFAULT_BOLD,Paint.Align.CENTER);
		// Its y sits 2 units above the frame's centre, because MessagePacket centres the first
		// line on y.
		_pageMes = new MessagePacket(screen,320,798,5000,0.0f,rule,font);

		_lbutton = new E2dButton(screen, "dictionary/btn_pageback@2x.png", true, 100, 800, 50, BUTTON_SCALE);
		_rbutton = new E2dButton(screen, "game/recipe/btn_more@2x.png", true, 540, 800, 50, BUTTON_SCALE);

		_entry = new Entry[RECIPES];
		for ( int n=0;n<_entry.length;n++ )
		{
			// Entry n shows script row n+1, which skips the burnt row 0. Its slot runs 0 to 3
			// again on each page.
			_entry[n] = new Entry(screen, n+1, n%PAGE_ENTRIES);
		}
	}

	public void destroy() {
		if ( _back != null ) {
			_back.destroy();
			_back = null;
		}
		if ( _pageFrame != null ) {
			_pageFrame.destroy();
			_pageFrame = null;
		}
		if ( _pageMes != null ) {
			_pageMes.destroy();
			_pageMes = null;
		}
		if ( _lbutton != null ) {
			_lbutton.destroy();
			_lbutton = null;
		}
		if ( _rbutton != null ) {
			_rbutton.destroy();
			_rbutton = null;
		}
		if ( _entry != null ) {
			for ( Entry entry : _entry ) {
				entry.destroy();
			}
			_entry = null;
		}
	}

	public void update(RenderHelper screen,long gameTime,int touch,float tx,float ty) {
		_lbutton.update(gameTime,touch,tx,ty);
		_rbutton.update(gameTime,touch,tx,ty);

		//ページ替え
		if ( _lbutton.chkTap() )
		{
			_lbutton.resetTap();
			Sound.instance().play(R.raw.button,false);
			// Adding PAGES before subtracting keeps the remainder from going negative, so page 0
			// wraps to the last page. The right button likewise wraps the last page to 0.
			_nowPage = (_nowPage + PAGES - 1) % PAGES;
		}
		if ( _rbutton.chkTap() )
		{
			_rbutton.resetTap();
			Sound.instance().play(R.raw.button,false);
			_nowPage = (_nowPage + 1) % PAGES;
		}

		// Runs on the first update and after a page change, not on every frame.
		if ( _lastPage!=_nowPage )
		{
			_lastPage=_nowPage;
			_pageMes.setGameMes((_nowPage+1)+"/"+PAGES,0L);
			for ( int n=0;n<_entry.length;n++ )
			{
				// Entries 4 to 7 have n/4 equal to 1, so they show on the second page, labelled
				// 2/5.
				_entry[n].visible(n/PAGE_ENTRIES==_nowPage);
			}
		}

		for ( Entry entry : _entry ) {
			entry.update(gameTime);
		}
	}

	/**
	 * One recipe, laid out in the slot-th place of its page.
	 */
	private static class Entry
	{
		private final int _kind;
		private final int _top;
		private final HeroImg _hero = new HeroImg();
		private final ArrayList<E2dCharcter> _parts = new ArrayList<E2dCharcter>();
		private final MessagePacket _name;
		private final MessagePacket _time;
		private boolean _visible = false;

		Entry(RenderHelper screen, int kind, int slot) {
			_kind = kind;
			// Slots are 180 units apart starting at y 30, so the fourth starts at 570 and its line
			// at 745 sits above the page controls at y 800.
			_top = 30 + slot*180;
			final ScriptDataSweets data = Global._heroScript.getScriptData(kind);

			// Made sweets show their picture, the others their silhouette.
			_hero.create(screen, 1<=_PlayerData.instance()._totalCnt[kind] ? 4 : 5);
			part(screen, "game/recipe/waku.png", 110, _top+85, 9000);
			part(screen, "game/recipe/icon1@2x.png", 220, _top+35, 8000);
			part(screen, "game/recipe/bg_sozai1@2x.png", 350, _top+100, 8500);
			part(screen, "game/recipe/icon2@2x.png", 220, _top+150, 8000);
			part(screen, "game/recipe/line@2x.png", 320, _top+175, 8000);

			// The materials are ids joined by plus signs, such as 1+2+4, and each id picks a
			// picture from _DEFINE.sozaiName. An id that is not a number, or that lies outside
			// that array, throws here.
			final String[] token = data.apeendMaterial.split("\\+");
			for ( int i=0;i<token.length;i++ )
			{
				if ( 0<i ) {
					// A plus sign goes before every material but the first, 38 units left of it,
					// which is midway between two pictures 75 apart.
					part(screen, "game/cooking/icon_pop_plus@2x.png", 197+i*75, _top+100, 7000).scalex(0.6f).scaley(0.6f);
				}
				part(screen, _DEFINE.sozaiName[Integer.valueOf(token[i])], 235+i*75, _top+100, 7000).scalex(0.6f).scaley(0.6f);
			}

			MessageFont font = new MessageFont(0xFF503020,30,Typeface.DEFAULT_BOLD,Paint.Align.LEFT);
			_name = new MessagePacket(screen,245,_top+35,5000,0.0f,new MessageRule(15,1.0f,1.0f),font);
			_name.setGameMes(data.name,0L);
			font = new MessageFont(0xFF503020,28,Typeface.DEFAULT,Paint.Align.LEFT);
			_time = new MessagePacket(screen,245,_top+150,5000,0.0f,new MessageRule(15,1.0f,1.0f),font);
			_time.setGameMes(data.apeendTime+" 秒",0L);
			// Starts hidden; the first update() then shows the entries of page 0.
			visible(false);
		}

		private E2dCharcter part(RenderHelper screen, String path, int x, int y, int z) {
			// Each part is kept in _parts, so visible() and destroy() reach it.
			final E2dCharcter p = new E2dCharcter(screen, false);
			p.path(path).center(true).x(x).y(y).zorder(z);
			_parts.add(p);
			return p;
		}

		void visible(boolean visible) {
			_visible = visible;
			for ( E2dCharcter p : _parts ) {
				p.visible(visible);
			}
			_hero.visible(visible);
			// Hidden texts are moved off screen.
			_name.position(visible ? 245 : 99999, _top+35, 5000);
			_time.position(visible ? 245 : 99999, _top+150, 5000);
		}

		void update(long now) {
			if ( _visible ) {
				_hero.update(now,_kind,110,_top+135,7500,1.0f,1.0f,1.0f);
			}
		}

		void destroy() {
			for ( E2dCharcter p : _parts ) {
				p.destroy();
			}
			_parts.clear();
			_hero.destroy();
			_name.destroy();
			_time.destroy();
		}
	}
}
