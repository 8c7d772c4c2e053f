/*
 * Runs the field screen. create builds the background, banner, gauge, seed tab, heroes, dialogs
 * and sparkle sprites, and update is then called once per frame. Each frame it fades the hint
 * message, swaps background images, turns seed-tab touches into a dragged material that is dropped
 * into the cooking dialog, acts on each dialog's result, and advances the heroes and the gauge.
 * planting matches the chosen materials and time against the sweets script, charges their points
 * and starts each hero's timers. load and save move gauge and hero state through SharedPreferences
 * and need create to have run first; harvests feed player totals back into chkSozai, which
 * rebuilds the counts given to the seed tab.
 */
package jp.fenvevel.sweets.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.brivivio.sweets.Global;
import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;
import com.selnovo.sweets.R;

import jp.belranex.BASE.ScriptDataFood;
import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.BASE.ScriptSweets;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class GameBackground {
	
	private E2dCharcter _back = null;
	
	private E2dCharcter _kiai = null;
	/**
	 * Game time of the last successful planting; 0 means none, and update shows the _kiai banner
	 * for 5000 ms after it.
	 */
	private long _kiaiTimer = 0; 
	
	private GameGage _gage = null;
	private GamePointView _pointview = null;
	private GameHelpView _help = null;
	private GameHero[] _hero = null;
	private E2dCharcter[] _kirakira = null;
	
	/**
	 * Index of the material being dragged from the seed tab, or -1 when nothing is held; it also
	 * indexes _DEFINE.sozaiName.
	 */
	private int _selectNumber =  -1;
	private TaneTab _tt = null;
	private E2dCharcter _haveSozai = null;
	
	private E2dCharcter _mes = null;
	private float _mesAlpha = 0.0f;
	/**
	 * Game time of the last material drop; update cycles the three bg_ images for 2000 ms after
	 * it, and 0 disables that.
	 */
	private long _mogumoguTime = 0; 

	/**
	 * Stays -1 until a ready state follows a planting; from then on it counts frames and drives
	 * how far the sparkles have spread.
	 */
	private int _kirakira_frame = -1; 
	private boolean _kirakira_flg = false; 
	
	/**
	 * Set by planting and persisted; update clears it on the first frame any hero kind reaches 1,
	 * so the sparkle and success sound play once per planting.
	 */
	private boolean _plantFlg =false;

	private Dialog _dialog = null;
	
	public GameBackground() {
	}
	
	public void create(RenderHelper screen) {
		_back = new E2dCharcter(screen, true);
		_back.zorder(9999);
		_back.path("game/bg_1@2x.png");
		_back.center(false);
		_back.x(0).y(0);
		
		_kiai = new E2dCharcter(screen, true);
		_kiai.zorder(3000);
		_kiai.path("game/tokkun_start_comment@2x.png");
		_kiai.center(false);
		_kiai.x(0).y(0);
		_kiai.visible(false);
		
		_gage = new GameGage(screen);
		_pointview = new GamePointView(screen);
		_help = new GameHelpView(screen);
		
		// タネゲージの作成
		_tt = new TaneTab(screen, 100);
		// Seeds the tab with the material counts of recipes already unlocked; updateCharcter
		// refreshes it after each harvest.
		_tt.stateUpdate(Global._foodScript, chkSozai());
		// キャラクターの作成
		_hero = new GameHero[_DEFINE.VEGE_DISPLAY_GENERATE_MAX];
		for( int i = 0; i < _hero.length; i++ ) {
			_hero[i] = new GameHero(screen);
		}
		
		// 素材
		_haveSozai = new E2dCharcter(screen, false);
		_haveSozai.zorder(200);
		_haveSozai.center(true);
		_haveSozai.visible(false);

		_mes = new E2dCharcter(screen, false);
		_mes.zorder(1500);
		_mes.center(true);
		_mes.x(320).y(400);
		_mes.path("game/pop1@2x.png");
		_mes.visible(true);
		_mesAlpha = 0.0f;
		
		_dialog = new Dialog();
		_dialog.create(screen);
		
		
		// All sparkles share one image and a 3x scale; update only positions and shows them after
		// _kirakira_frame leaves -1.
		_kirakira = new E2dCharcter[_DEFINE.KIRAKIRA_MAX];
		for( int i = 0; i < _DEFINE.KIRAKIRA_MAX; i++ ) {
			E2dCharcter p = new E2dCharcter(screen,false);
			p.path("common/kirakira@2x.png").
			center(true).zorder(15).x(500).y(400).scalex(3.0f).scaley(3.0f);
			_kirakira[i] = p;
		}
		// A freshly created screen starts with no sparkle; load may set _plantFlg again.
		_plantFlg = false;
		_kirakira_flg = false;
		_kirakira_frame = -1;
	}

	/**
	 * Each member is null-checked and then nulled, so a second call does nothing; create must run
	 * again before update, load, save or planting are used.
	 */
	public void destroy() {
		if( _dialog != null ) {
			_dialog.destroy();
			_dialog = null;
		}
		if( _mes != null ) {
			_mes.destroy();
			_mes = null;
		}
		if( _help != null ) {
			_help.destroy();
			_help = null;
		}
		if( _pointview != null ) {
			_pointview.destroy();
			_pointview = null;
		}
		if( _haveSozai != null ) {
			_haveSozai.destroy();
			_haveSozai = null;
		}
		if( _tt != null ) {
			_tt.destroy();
			_tt = null;
		}
		if( _back != null ) {
			_back.destroy();
			_back = null;
		}
		if( _kiai != null ) {
			_kiai.destroy();
			_kiai = null;
		}
		if( _gage != null ) {
			_gage.destroy();
			_gage = null;
		}
		if( _hero != null ) {
			for( GameHero p : _hero ) {
				p.destroy();
			}
			_hero = null;
		}
		if( _kirakira != null ) {
			for( E2dCharcter a : _kirakira ) {
				a.destroy();
			}
			_kirakira = null;
		}
	}
	
	
	/**
	 * Must follow create, since it writes into _gage and each _hero; missing keys give 0 times and
	 * no planting. load, planting and save all lock this object.
	 */
	synchronized public void load(SharedPreferences pref) {
		_gage.startTime(pref.getLong("HatakeRidge_startTime", 0));
		_gage.fullTime(pref.getLong("HatakeRidge_fullTime", 0));
		_plantFlg = pref.getBoolean("HatakeRidge_PlantFlg", false);
		for( int i = 0; i < _hero.length; i++ ) {
			_hero[i].load(pref, i);
		}
	}
	
	// 種まき
	synchronized public void planting(Context context, RenderHelper screen, long settingTime, long realTime, long gameTime) {
	
		// appendID stays 0 when no script entry matches, and 0 selects the random-timing branch
		// below.
		int appendID = 0;
		int[] sozai = _dialog.getSozaiList();
		
		ScriptSweets script = Global._heroScript;
		int count = script.getScriptCnt();
		
		// Entry 0 is never tested as a match; only entries whose apeendTime equals settingTime
		// are.
		for( int i = 1; i < count; i++ ) {
			ScriptDataSweets sd = script.getScriptData(i);
			// Each entry works on a fresh copy, so slots consumed while testing an earlier entry
			// are restored.
			int[] list = sozai.clone();
			
			if( sd.apeendTime == settingTime ) {
				//素材を切り出す
				String cond = sd.apeendMaterial;
				
				// Each token is one material id; a matched slot is marked 999, so a repeated id
				// such as 3+3 needs two slots holding 3.
				String[] token = cond.split("\\+");
				boolean matched = true;
				for( String s : token )  {	
					int val=Integer.valueOf(s);
					boolean findVal = false;
					for( int j =0; j < sozai.length; j++ ) {
						if( list[j] == val ) {
							list[j] = 999;
							findVal = true;
							break;
						}
					}
					
					if( !findVal ) {
						matched= false;
						break;
					}
				}
				
				//余計な値がないかどうか
				if( matched ) {
					// Consumed slots hold 999 and still count, so csz is the number of filled
					// slots and equality means no extra material. Example: slots {3,5,-1,-1}
					// against 3+5 give csz 2 and match, while {3,5,7,-1} give 3 and do not.
					int csz = 0;
					for( int j = 0; j < sozai.length; j++ ) {
						if( list[j] != -1 ) {
							csz++;
						}
					}
					if( csz == token.length ) {
						appendID = i;
						break;
					}
				}
			}
		}
		
		boolean canAppend = true;
		
		//SPチェック
		boolean pointLess = false;
		int point = 0;
		// Cost is the sum of each slot's food points; a slot with no food entry adds nothing.
		for( int i : sozai ) {
			ScriptDataFood food = Global._foodScript.getNumberScriptData(i);
			if( food != null ) point += food.point;
		}
		int nowPoint = _PlayerData.instance()._point;
		// Points are deducted only when the full cost is covered; otherwise nothing is planted.
		if( point <= nowPoint ) {
			nowPoint -= point;
			_PlayerData.instance()._point = nowPoint;
		}else{
			canAppend = false;
			pointLess = true;
		}
		if( pointLess) {
			// Posting to the main looper lets the toast be shown from whatever thread calls
			// planting; it is shown only when context is an Activity.
			if( context instanceof Activity ) {
				new Handler(context.getMainLooper()).post(
					new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "ＳＰ不足", Toast.LENGTH_SHORT).show();
						}
					}
				);
			}
		}
		
		if( canAppend ) {
			_plantFlg = true;
			_kiaiTimer = gameTime;
			Sound.instance().play(R.raw.start, false);
			
			// fullTime is read below, after this call, so hero timings use the duration it leaves.
			_gage.planting(realTime,settingTime);
			
			// キャラクターの作成
			for( int i = 0; i < _hero.length; i++ ) {
				GameHero g = _hero[i];
				if( g == null ) continue;
				
				// Without a matching recipe each hero changes at a random 80–90% of the full time,
				// e.g. fullTime 10000 gives a change 8000–9000 ms after realTime; a matched recipe
				// changes exactly at fullTime. Either way the hero burns VEGE_ROTTEN_TIME_LIMIT
				// later.
				if( appendID == 0 ) {
					long changeTime = realTime + (long) ((0.8f+Math.random()*0.1f)*_gage.fullTime());
					long burnedTime = changeTime + _DEFINE.VEGE_ROTTEN_TIME_LIMIT;
					g.create(appendID, i, changeTime, burnedTime);
				}else{
					long changeTime = realTime + _gage.fullTime();
					long burnedTime = changeTime + _DEFINE.VEGE_ROTTEN_TIME_LIMIT;
					g.create(appendID, i, changeTime, burnedTime);
				}
			}
		}
	}
	
	synchronized public void save(SharedPreferences pref) {
		SharedPreferences.Editor e = pref.edit();
		
		// Uses the keys load reads; commit writes synchronously before each hero saves under its
		// own index.
		e.putLong("HatakeRidge_startTime", _gage.startTime());
		e.putLong("HatakeRidge_fullTime", _gage.fullTime());
		e.putBoolean("HatakeRidge_PlantFlg", _plantFlg );
		e.commit();
		
		for( int i = 0; i < _hero.length; i++ ) {
			_hero[i].save(pref, i);
		}
	}
	
	public void update(Context context, RenderHelper screen, long realTime, long gameTime, int touch,float tx, float ty) {
		// liveFlg becomes the highest hero kind, starting from -2; it stays -2 only when no hero
		// reports a higher kind, and 1 or more switches to the bg2 background.
		int liveFlg = -2;
		
		for( GameHero g : _hero ) {
			if( g == null ) continue;
			
			int kind = g.kind();
			if( liveFlg < kind ) {
				liveFlg = kind;
			}
		}

		boolean dialogOpen = _dialog.isOpenAll();
		// The hint fades in by 0.03 a frame (about 34 frames to full) only while liveFlg is -2 and
		// no dialog is open, and otherwise fades out at 0.2 a frame.
		if( liveFlg <= -2 && (!dialogOpen) ) {
			_mesAlpha += 0.03f;
			if( 1.0f < _mesAlpha ) {
				_mesAlpha = 1.0f;
			}
		}else{
			_mesAlpha -= 0.2f;
			if( _mesAlpha < 0.0f ) {
				_mesAlpha = 0.0f;
			}
		}
		_mes.alpha((int)(255*_mesAlpha));
		
		_help.update(context, touch);
		_pointview.update();
		
		
		if( 1 <= liveFlg ) {
			_back.path("game/bg2@2x.png");
			
			// _plantFlg is consumed here; _kirakira_flg blocks another start until liveFlg drops
			// below 1.
			if( _plantFlg ) {
				_plantFlg = false;
				if( !_kirakira_flg ) {
					_kirakira_flg = true;
					_kirakira_frame = 0;
					Sound.instance().play(R.raw.seikou, false);
				}
			}
		}else{
			_kirakira_flg = false;
			if( 0 != _mogumoguTime && gameTime-_mogumoguTime < 2000 ) {
				// Changes image every 200 ms; e.g. gameTime 2450 gives 12 % 3 = 0 and bg_1.
				int f = ((int)gameTime/200)%3;
				if( f == 0 ) {
					_back.path("game/bg_1@2x.png");
				}else if( 1 == f ) {
					_back.path("game/bg_2@2x.png");
				}else{
					_back.path("game/bg_3@2x.png");
				}
			}else{
				_back.path("game/bg_1@2x.png");
			}
		}
		
		// While isOpen1Igai reports true, any held material is dropped and the seed tab is not
		// polled.
		boolean otherOpen = _dialog.isOpen1Igai();
		if( otherOpen ) {
			_selectNumber = -1;
		}
		if( !otherOpen ) {
			if( -1 == _selectNumber ) {
				int res = _tt.update(touch, tx, ty);
				if( -1 != res ) {
					// A tab touch opens dialog 3 while the gauge is live. When it is not live, it
					// opens dialog 2 if a hero has a kind above -2, and otherwise picks up
					// material res.
					if( _gage.live() ) {
						_dialog.open(3);
					}
					if( !_gage.live() ) {
						if( -2 < liveFlg ) {
							_dialog.open(2);
						}else{
							_selectNumber = res;
						}
					}
				}
				// The held sprite stays hidden on the frame a material is picked up; the branch
				// below shows it from the next frame.
				_haveSozai.visible(false);
			}else{
				_haveSozai.visible(true);
				_haveSozai.path(_DEFINE.sozaiName[_selectNumber]);
				_haveSozai.x((int)tx).y((int)ty);
				
				// When touch is 0 the held material is released. Above y 630 it plays one of five
				// eating sounds, starts the background animation and goes into the dialog's list:
				// appended when isOpen1 is true, otherwise placed in a freshly reset list before
				// open(0). At 630 or below it is discarded.
				if( 0 == touch ) {
					if( ty < 630.0f) {
						double fr = Math.random() * 99999;
						int p = (int)fr % 5;
						if( p==0 ) { Sound.instance().play(R.raw.taberu1, false); }
						if( 1==p ) { Sound.instance().play(R.raw.taberu2, false); }
						if( 2==p ) { Sound.instance().play(R.raw.taberu3, false); }
						if( 3==p ) { Sound.instance().play(R.raw.taberu4, false); }
						if( 4==p ) { Sound.instance().play(R.raw.taberu5, false); }

					
						_mogumoguTime = gameTime;

						if( _dialog.isOpen1() ) {
							_dialog.setSozai(_selectNumber);
						}else{
							_dialog.setSozaiReset();
							_dialog.setSozai(_selectNumber);
							_dialog.open(0);
						}
					}
					_selectNumber = -1;
				}
			}
		}
		
		// Each dialog returns -1 while idle, 1 for confirm, and any other value closes everything;
		// confirming the first opens the second, whose confirm plants with the time it returns.
		int result = _dialog.update1(gameTime, touch, tx, ty);
		if( 1 == result ) {
			_dialog.open(1);
		}else if( -1 != result ) {
			_dialog.closeAll();
		}
		
		result = _dialog.update2(gameTime, touch, tx, ty);
		if( 1 == result ) {
			planting(context, screen, _dialog.getTime(), realTime, gameTime); 
			_dialog.closeAll();
		}else if( -1 != result ) {
			_dialog.closeAll();
		}

		result = _dialog.update3(gameTime, touch, tx, ty);
		if( -1 != result ) {
			_dialog.closeAll();
		}
		
		// Confirming the fourth dialog resets the gauge and every hero.
		result = _dialog.update4(gameTime, touch, tx, ty);
		if( 1 == result ) {
			_gage.reset();
			for( GameHero g : _hero ) {
				if( g == null ) continue;
				g.reset();
			}
			_dialog.closeAll();
		}else if( -1 != result ) {
			_dialog.closeAll();
		}
		
		if( 0 != _kiaiTimer && gameTime-_kiaiTimer < 5000 ) {
			_kiai.visible(true);
		}else{
			_kiai.visible(false);
		}
		
		// Heroes accept taps only while no dialog is open.
		updateCharcter(screen, realTime, gameTime, touch, tx, ty, !dialogOpen);
	
		// Sparkle i moves out from (320,300) along a fixed direction by frame*(i+5)*0.2 pixels, so
		// higher indices travel faster; e.g. i 0 at frame 10 sits at (320,310).
		if( _kirakira_frame >= 0 ) {
			_kirakira_frame++;
			for( int i = 0; i < _DEFINE.KIRAKIRA_MAX; i++ ) {
				E2dCharcter p= _kirakira[i];
				int tempx = (int)(320.0+Math.sin(i)*_kirakira_frame*(i+5)*0.2f);
				int tempy = (int)(300.0+Math.cos(i)*_kirakira_frame*(i+5)*0.2f);
				p.x(tempx).y(tempy).visible(true);
			}
		}
		
		_gage.update(realTime);
	}
	
	/**
	 * Updates every hero, then credits each one whose chkEnterBascket returns 0 or more. A burned
	 * hero counts as entry 0; the entry's getPoint is added to both current and total points, and
	 * the seed tab is refreshed with the new unlock counts.
	 */
	private void updateCharcter(RenderHelper screen, long realTime, long gameTime, int touch,float tx, float ty, boolean canTap) {
		// キャラクタの更新
		for( GameHero g : _hero ) {
			if( g != null ) g.update(realTime, gameTime, touch, tx, ty, canTap);
		}
		
		for( GameHero g : _hero ) {
			int id = g.chkEnterBascket();
			if( id >= 0 ) {
				g.resetEnterBascket();
				int index = id;
				if( g.burned() ) {
					index = 0;
				}
				if( index < 0 ) {
					index = 0;
				}
				_PlayerData instance = _PlayerData.instance();
				instance._haveCnt[index]++;
				instance._totalCnt[index]++;
				
				ScriptSweets script = Global._heroScript;
				ScriptDataSweets data = script.getScriptData(index);
				instance._point += data.getPoint;
				instance._totalPoint += data.getPoint;
				_tt.stateUpdate(Global._foodScript, chkSozai());
			}
		}
	}
	
	
	/**
	 * Counts how many unlocked script entries use each material id. An entry is unlocked when
	 * total points reach condition1 and, when condition2 is a valid index above 0, totalCnt at
	 * condition2 is above zero. Example: unlocked 1+2 and 2+3 give {1:1, 2:2, 3:1}.
	 */
	private SparseIntArray chkSozai() {
		SparseIntArray idlist = new SparseIntArray();

		int nowTotal = _PlayerData.instance()._totalPoint;
		ScriptSweets script = Global._heroScript;
		int count = script.getScriptCnt();
		for( int i = 0; i < count; i++ ) {
			ScriptDataSweets data = script.getScriptData(i);
			if( nowTotal >= data.condition1 ) {
				int category = data.condition2;
				int[] totalCnt = _PlayerData.instance()._totalCnt ;
				if( (0 < category && category < totalCnt.length) && totalCnt[category] <= 0 ) {
				}else{
					String mlst = data.apeendMaterial;
					String[] token = mlst.split("\\+");
					for( String element : token ) {
						int id = Integer.valueOf(element);
						// get gives 0 for an absent id; append then stores the incremented count,
						// replacing any existing value for that key.
						int n = idlist.get(id);
						idlist.append(id, ++n);
					}
				}
			}
		}
		return idlist;
	}
	
}
