/*
 * Shows a detail popup for one item kind: a frame, a close button, a hero image and five text
 * lines filled from the script data and the player's made count. open fills the text, makes the
 * frame visible and starts a springy scale-in and a fade toward opaque. close clears the text,
 * disables the button and sets the fade target to 0. update animates everything each frame while
 * the frame is visible, returns 2 when the close button is tapped and -1 otherwise, and hides the
 * frame once close has run and the fade is done. create ends by calling close, so the dialog
 * starts closed.
 */
package jp.fenvevel.sweets.shop;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.brivivio.sweets.Global;
import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.selnovo.sweets.R;

import jp.fenvevel.sweets.parts.HeroImg;
import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class ShopDialog
{
	private static final String dialog    = "dictionary/bg_pop@2x.png";
	private static final String close = "dictionary/btn_zukan_back@2x.png";

	private MessagePacket _mes1=null;
	private MessagePacket _mes2=null;
	private MessagePacket _mes3=null;
	private MessagePacket _mes4=null;
	private MessagePacket _mes5=null;

	//アルファブレンド
	private float _alpha=0.0f;

	//クローズボタン
	private E2dButton _close=null;

	//背景枠
	private E2dCharcter _dialog=null;

	//主人公
	private HeroImg _hero=null;

	//演出
	private float sx=0.0f;
	private float sy=0.0f;
	private float toAlpha=0.0f;
	private float vsx=0.0f;
	private float vsy=0.0f;

	//オープンしてるかチェック
	private boolean _open=false;
	private int _kind=-1;

	public ShopDialog() {
	}

	public void close() {
		//toAlphaを0にして，透明度が0になったら，非表示にする(update内)
		toAlpha=0.0f;
		_mes1.clear();
		_mes2.clear();
		_mes3.clear();
		_mes4.clear();
		_mes5.clear();
		_close.enable(false);
		// Once _open is false, update may hide the frame after it has faded.
		_open=false;
	}

	public void create(RenderHelper screen) {
		//主人公画像
		_hero = new HeroImg();
		_hero.create( screen, 3 );

		//枠
		_dialog = new E2dCharcter( screen, false );
		_dialog.path(dialog).center(true).zorder(500);
		_dialog.x(320).y(400);

		//ボタン
		_close = new E2dButton(screen, close, true, 320, 716, 5,1.0f);

		//メッセージ
		MessageRule rule = new MessageRule(15,1.0f,0.95f);
		MessageFont font = new MessageFont(0xFF505050,32,Typeface.DEFAULT,Paint.Align.LEFT);
		_mes1 = new MessagePacket(screen,235,205,5,0.0f,rule,font);

		rule = new MessageRule(15,1.0f,0.95f);
		font = new MessageFont(0xFFC03020,32,Typeface.DEFAULT,Paint.Align.CENTER);
		_mes2 = new MessagePacket(screen,130,205,5,0.0f,rule,font);

		rule = new MessageRule(15,1.0f,0.95f);
		font = new MessageFont(0xFF505050,30,Typeface.DEFAULT,Paint.Align.CENTER);
		_mes3 = new MessagePacket(screen,475,580,5,0.0f,rule,font);

		rule = new MessageRule(15,1.0f,0.95f);
		font = new MessageFont(0xFF505050,30,Typeface.DEFAULT,Paint.Align.CENTER);
		_mes4 = new MessagePacket(screen,475,530,5,0.0f,rule,font);

		rule = new MessageRule(9,1.0f,1.6f);
		font = new MessageFont(0xFF000000,24,Typeface.DEFAULT,Paint.Align.LEFT);
		_mes5 = new MessagePacket(screen,366,235,5,0.0f,rule,font);

		//クローズ
		close();
	}

	public void destroy() {
		if ( _dialog != null ) {
			_dialog.destroy();
			_dialog = null;
		}
		if ( _close != null ) {
			_close.destroy();
			_close = null;
		}
		if ( _mes1 != null ) {
			_mes1.destroy();
			_mes1 = null;
		}
		if ( _mes2 != null ) {
			_mes2.destroy();
			_mes2 = null;
		}
		if ( _mes3 != null ) {
			_mes3.destroy();
			_mes3 = null;
		}
		if ( _mes4 != null ) {
			_mes4.destroy();
			_mes4 = null;
		}
		if ( _mes5 != null ) {
			_mes5.destroy();
			_mes5 = null;
		}
		if ( _hero != null ) {
			_hero.destroy();
			_hero = null;
		}
	}

	public boolean isOpen()
	{
		return _open;
	}

	/**
	 * kind must be a valid index into _totalCnt and into the script data.
	 */
	public void open(int kind) {
		//ダイアログを表示する．
		_open=true;
		// Width starts at full size and height at zero, so the popup opens out vertically.
		sx=1.0f;
		sy=0.0f;
		vsx=0.0f;
		vsy=0.0f;
		toAlpha=1.0f;
		_kind=kind;

		ScriptDataSweets data = Global._heroScript.getScriptData(kind);

		//各種数値設定
		_mes1.setGameMes(data.name,0L);
		_mes2.setGameMes("No." + data.number,0L);
		_mes3.setGameMes(data.getPoint + " SP",0L);
		_mes4.setGameMes("作成数 " + _PlayerData.instance()._totalCnt[kind] + " 个",0L);
		_mes5.setGameMes(data.info,0L);
		_close.enable(false);
		_dialog.visible(false);

		_close.enable(true);
		_dialog.visible(true);
	}

	public int update(long gametime,int touch, float tx, float ty) {
		//透明度が0の場合は，非表示
		if ( _dialog.visible() ) {

			//演出
			vsx+=(1.0f-sx)*0.1f;
			vsy+=(1.0f-sy)*0.1f;
			sx+=vsx;
			sy+=vsy;
			vsx*=0.5f;
			vsy*=0.5f;
			_dialog.scalex(sx).scaley(sy);

			//演出
			_alpha+=(toAlpha-_alpha)*0.1f;
			// Converts to 0–255 and truncates, so 0.5 becomes 127.
			_dialog.alpha((int)(_alpha*255.0f));

			//ボタン update & 判定
			_close.update(gametime,touch,tx,ty);

			//文章update
			_mes1.update(gametime);
			_mes2.update(gametime);
			_mes3.update(gametime);
			_mes4.update(gametime);
			_mes5.update(gametime);

			//主人公update
			_hero.visible(true); //ヒーロ表示
			// The hero is drawn with the dialog's alpha, so it fades in and out with the frame.
			_hero.update(gametime,_kind,200,600,10,1.0f,1.0f,_alpha); //ヒーローアップデート

			//クローズチェック
			if ( _close.chkTap() ) {
				_close.resetTap();
				Sound.instance().play(R.raw.button,false);
				//一応NONE以外ならタップを返す．
				return 2;
			}

			//完全にclose済みなら非表示
			if ( _open == false ) {
				// Reached only after close(). The frame and button are turned off once the frame's
				// alpha is at most 0.01.
				if(_dialog.alpha() <= 0.01f){
					_close.enable(false);
					_dialog.visible(false);
				}
			}

		} else {

			_hero.visible(false); //ヒーロ非表示

		}

		return -1;
	}
}
