/*
 * Draws one shop slot, with a kind's thumbnail, name and number, in one cell of a 2×2 grid chosen
 * by kind%4. Whether the player owns the kind is read once, in create. Owned kinds show their real
 * name and number, get a New mark and accept taps, while others show question marks. The parent
 * sets visibility per page. update places the drawings, and when the slot is hidden it moves the
 * text off-screen.
 */
package jp.fenvevel.sweets.shop;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.brivivio.sweets.Global;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;

import jp.fenvevel.sweets.parts.HeroImg;
import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class ShopShozai
{
	//サムネイル
	private E2dCharcter _new=null;
	private HeroImg _hero=null;
	private MessagePacket _name=null;
	private MessagePacket _number=null;

	/**
	 * -2 marks a slot that has not been created yet.
	 */
	private int _kind=-2;
	private int _pos=-2; //0,1,2,3つまり4宮格位置

	//表示フラグ（ページ替え）
	private boolean _visible=false;

	//なければ非表示にする．
	private boolean _have=false;

	public ShopShozai() {

	}

	public void chkNew()
	{
		if ( _new != null )
		{
			// The New mark shows only while the slot is visible, owned, inside the kind range and
			// never opened in the dialog.
			if ( _visible && _have && 0<=_kind && _kind<_DEFINE.KINDMAX && _PlayerData.instance()._dialogOpenCnt[_kind]==0 )
			{
				_new.visible(true);
			} else {
				_new.visible(false);
			}
		}
	}

	public boolean chkTap( int touch, float tx, float ty )
	{
		// Only the first frame of a touch (1) counts, and only on visible, owned slots.
		if ( 1==touch && _visible && _have )
		{
			// Far-away default, so any _pos outside 0–3 can never be hit.
			int x = 9999999;
			int y = 9999999;
			if ( _pos==0 )
			{
				x=0+160;
				y=0+250;
			}
			if ( 1==_pos )
			{
				x=320+160;
				y=0+250;
			}
			if ( 2==_pos )
			{
				x=0+160;
				y=320+230;
			}
			if ( 3==_pos )
			{
				x=320+160;
				y=320+230;
			}
			// A tap hits within 120 of the cell center. For _pos 3 the center is (480,550), and a
			// tap at (500,600) is about 53.9 away, so it counts.
			float ttx=tx - x;
			float tty=ty - y;
			float r=120;
			if ( (float)(Math.sqrt(ttx*ttx+tty*tty)) < r )
			{
				return true;
			}
		}
		return false;
	}

	public void create(RenderHelper screen,int kind) {
		_kind=kind;
		_pos=_kind%4;
		// Taken once here, so made counts that change later are not reflected until the slot is
		// created again.
		_have=1<=_PlayerData.instance()._totalCnt[kind];

		MessageRule rule = new MessageRule(10,1.0f,1.0f);
		MessageFont font = new MessageFont(0xFF404040,16,Typeface.DEFAULT_BOLD,Paint.Align.CENTER);
		_name = new MessagePacket(screen,0,0,5,0.0f,rule,font);

		rule = new MessageRule(10,1.0f,1.0f);
		font = new MessageFont(0xFFA03030,20,Typeface.DEFAULT_BOLD,Paint.Align.LEFT);
		_number = new MessagePacket(screen,0,0,5,0.0f,rule,font);

		if ( _have )
		{
			ScriptDataSweets data = Global._heroScript.getScriptData(kind);
			_name.setGameMes(data.name,0L);
			_number.setGameMes("No." + data.number,0L);

			//サムネイル画像_hero
			_hero = new HeroImg();
			// Owned slots create their image with 2 and add a New mark. Unowned slots use 1 and
			// leave _new null.
			_hero.create(screen, 2);
			//Newマーク
			_new = new E2dCharcter(screen,false);
			_new.zorder(6000);
			_new.path("dictionary/icon_new@2x.png");
			_new.center(true);
			// _visible is still false at this point, so the mark starts hidden.
			chkNew();
		} else {
			_name.setGameMes("？？？",0L);
			_number.setGameMes("No." + "???",0L);

			//サムネイル画像_hero
			_hero = new HeroImg();
			_hero.create(screen, 1);
		}
	}

	public void destroy() {
		if ( _new != null ) {
			_new.destroy();
			_new = null;
		}
		if ( _name != null ) {
			_name.destroy();
			_name = null;
		}
		if ( _number != null ) {
			_number.destroy();
			_number = null;
		}
		if ( _hero != null ) {
			_hero.destroy();
			_hero = null;
		}
	}

	public void update(long now) {
		int x = 0;
		int y = 0;

		// Cell anchors: for example, _pos 1 gives (460,245).
		if ( _pos==0 )
		{
			x=0+170;
			y=0+245;
		}
		if ( 1==_pos )
		{
			x=320+140;
			y=0+245;
		}
		if ( 2==_pos )
		{
			x=0+170;
			y=320+195;
		}
		if ( 3==_pos )
		{
			x=320+140;
			y=320+195;
		}

		if ( _visible )
		{
			_hero.visible(true);
			// With anchor (460,245), the hero goes to (460,305), the name to (460,365), the number
			// to (400,345) and the New mark to (560,145).
			_hero.update(now,_kind,x+0,y+60,7000,1.0f,1.0f,1.0f);
			_name.position(x,y+120,7200);
			_name.update(now);
			_number.position(x-60,y+100,7200);
			_number.update(now);
			if ( null != _new ) {
				_new.x(x+100).y(y-100);
			}
		} else {
			_hero.visible(false);
			// Text is moved far off-screen rather than hidden, and it is still updated.
			_name.position(99999,99999,99999);
			_name.update(now);
			_number.position(99999,99999,99999);
			_number.update(now);
		}
	}

	public void visible(boolean visible) {
		_visible = visible;
		// Rechecks the New mark, because the mark depends on visibility.
		chkNew();
	}
}
