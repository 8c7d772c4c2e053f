/*
 * Runs one sprite through a per-frame step machine that update() advances, sharing position,
 * scale, alpha and kind fields with the HeroImg it draws. create() or load() starts the grow-in.
 * While idle, the kind changes from -1 to the target kind once the change time passes, and later
 * to 0 once the burn time passes. A tap starts the pick path, which flies the sprite toward the
 * fixed point, shrinks and fades it, and reports its kind through chkEnterBascket(). save() and
 * load() keep a slot in SharedPreferences.
 */
package jp.fenvevel.sweets.game;

import android.content.SharedPreferences;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;
import com.selnovo.sweets.R;

import jp.fenvevel.sweets.parts.HeroImg;
import jp.belranex.TEXTURE.RenderHelper;

class GameHero
{
	/**
	 * Target of the pick path; _VEGE_STEP_PICKED adds a random offset below 40 to x and below 30
	 * to y.
	 */
	private static final float	BASCKET_X	= 540.0f;
	private static final float	BASCKET_Y	= 100.0f;
	/**
	 * save() stores these codes as ints and load() maps them back, so changing them changes how
	 * stored slots load.
	 */
	private static final int VEGE_STEP_NONE = -1;
	private static final int VEGE_STEP_INIT_ANIM = 0;
	private static final int VEGE_STEP_IDLE = 1;
	private static final int VEGE_STEP_PICKED = 2;
	private static final int VEGE_STEP_MOVE_TO_BASCKET = 3;
	private static final int VEGE_STEP_ENTER_TO_BASCKET = 4;
	private static final int VEGE_STEP_REMOVE = 5;
	private static final int VEGE_STEP_BURNED = 6;
	private static final int VEGE_STEP_CHANGE = 7;

	/////////////////////////////////////////////////
	
	private HeroImg _hero = null;	

	/////////////////////////////////////////////////
	
	private int   _timer		= 0;
	
	private float _x		    = 0.0f;
	private float _y		    = 0.0f;
	private int   _z			= 0;

	private float _scalex		= 0.0f;
	private float _scaley	    = 0.0f;
	private float _alpha		= 0.0f;

	private long _changeRealTime	= 0;
	private long _burnedRealTime	= 0;
	private float _pickedTargetPosX = 0.0f;
	private float _pickedTargetPosY = 0.0f;
	
	/**
	 * -2 is an empty, hidden slot; -1 is the state before the change; 0 is the burned kind; 1 or
	 * more can still burn.
	 */
	private int _nowKind = -2;
	private int _targetKind = -2;
	private int _step = VEGE_STEP_NONE;
	/**
	 * Set when the sprite enters the basket; only create() and resetEnterBascket() clear it.
	 */
	private int _enterBascket = -2;
	
	public GameHero(RenderHelper screen)
	{
		_hero = new HeroImg();
		_hero.create(screen,0);
		_hero.visible(false);
	}
	
	/**
	 * Alpha only climbs to 0.95 in frames 21-39, so it is forced to 1 when the counter passes 40.
	 */
	private void _VEGE_STEP_BURNED()
	{
		if(_timer < 20){
			_alpha -= 0.05;
			if(_alpha < 0.0f){ _alpha = 0.0f; }
			
		}else if(_timer == 20){
			_alpha = 0.0f;
			_nowKind   = 0;
			_targetKind = 0;

		}else if(_timer < 40){
			_alpha += 0.05;
		}
		
		_timer++;
		if(_timer > 40){
			_alpha = 1.0f;
			_step = VEGE_STEP_IDLE;
		}
	}
	/**
	 * Same 40-frame fade as the burned step, but the kind switches to _targetKind while alpha is
	 * 0.
	 */
	private void _VEGE_STEP_CHANGE()
	{
		if(_timer < 20){
			_alpha -= 0.05;
			if(_alpha < 0.0f){ _alpha = 0.0f; }
			
		}else if(_timer == 20){
			_alpha = 0.0f;
			_nowKind 	= _targetKind;

		}else if(_timer < 40){
			_alpha += 0.05;
		}
		
		_timer++;
		if(_timer > 40){
			_alpha = 1.0f;
			_step = VEGE_STEP_IDLE;
		}
	}

	/**
	 * After 20 frames, scale y drops 0.01 per frame to 0.7 (30 frames from 1.0), then alpha fades;
	 * at 0 the kind is recorded and REMOVE empties the slot next frame.
	 */
	private void _VEGE_STEP_ENTER_TO_BASCKET()
	{	
		if(_timer > 20){
			_scalex -= 0.005f;
			_scaley -= 0.01f;
			if(_scaley < 0.7f){ 
				_scaley = 0.7f;
				_alpha -= 0.05f;
				if(_alpha < 0.0f){
					_alpha = 0.0f;
					_step = VEGE_STEP_REMOVE;
					_enterBascket = _nowKind;
				}
			}
		}
		
		_timer++;
	}
	
	/**
	 * Change is tested first, so a kind of -1 never burns directly; otherwise the sprite breathes,
	 * shrinking for 60 frames and growing for 60.
	 */
	private void _VEGE_STEP_IDLE(long realTime)
	{
		if(_changeRealTime < realTime && _nowKind == -1){
			_timer = 0;
			_step  = VEGE_STEP_CHANGE;

		}else if(_burnedRealTime < realTime && 1 <= _nowKind){
			_timer = 0;
			_step  = VEGE_STEP_BURNED;
			
    	}else{
			if(_timer < 60){
				_scalex -= 0.001f;
				_scaley -= 0.002f;
				
			}else if(_timer < 120){
				_scalex += 0.001f;
				_scaley += 0.002f;
			}
			
			_timer++;
			
			if(_timer >= 120){
				_scalex = 1.0f;
				_scaley = 1.0f;
				_timer  = 0;
			}
    	}
	}
	
	/**
	 * From 0, scale reaches 0.5 by frame 50, dips to 0.45, climbs to 0.85, dips to 0.80, and
	 * reaches 1 at about frame 130.
	 */
	private void _VEGE_STEP_INIT_ANIM()
	{
		boolean increment = true;

		if(_timer < 60 && _timer >= 50){
			increment = false;
			
		}else if(_timer < 110 && _timer >= 100){
			increment = false;
		}
		
		if(increment){
			_scalex += 0.01f;
			_scaley += 0.01f;
			
		}else{
			_scalex -= 0.005f;
			_scaley -= 0.005f;
		}
		
		
		_timer++;
		if(_scalex >= 1.0 && _scaley >= 1.0){
			_step = VEGE_STEP_IDLE;
			_scalex = 1.0f;
			_scaley = 1.0f;
			_timer  = 0;
		}
	}
	
	/**
	 * Far left of the target, it heads 200 below it at 5% per frame; within 20 it eases in. It
	 * enters the basket once y is under the target plus 40.
	 */
	private void _VEGE_STEP_MOVE_TO_BASCKET()
	{	
		float vx;
		float vy;
		_timer = 0;	
		
		if(_x >= (_pickedTargetPosX-20)){

			vx = _pickedTargetPosX - _x;
			vy = _pickedTargetPosY - _y;
			
			vx *= 0.025f;
			vy *= 0.07f;
			
			if(_y < _pickedTargetPosY + 40){
				_step = VEGE_STEP_ENTER_TO_BASCKET;
				_timer = 0;	

				// 効果音セット
				
				_PlayerData playerData = _PlayerData.instance();

				if(_nowKind >= 0 && _nowKind < _DEFINE.KINDMAX ){
					if(playerData._totalCnt[_nowKind] == 0){
						Sound.instance().play( R.raw.syukaku2 ,false );
					}
					else{
						Sound.instance().play( R.raw.syukaku ,false );
					}
				}
			}
			
		}else{
			vx = _pickedTargetPosX - _x;
			vy = _pickedTargetPosY+200 - _y;
			
			vx *= 0.05f;
			vy *= 0.05f;
		}
		
		_x += vx;
		_y += vy;
		
		_scaley += 0.01f;
		if(_scaley > 1.0f){
			_scaley = 1.0f;
		}
	}
	    
	/**
	 * From scale y 1.0 it stretches to 1.4 over 40 frames, then three drops of 0.2 reach 0.8 and
	 * start the move.
	 */
	private void _VEGE_STEP_PICKED()
	{
		_z = 4000;
		
		if(_timer == 0){
			Sound.instance().play( R.raw.bread_step1 ,false );
		}
		
		if(_timer == 10 )
		{
			if(_timer < 40){
				Sound.instance().play( R.raw.bread_step2 ,false );
			}
		}
	
		
		if(_timer < 40){
			_scaley += 0.01f;
		}else{
			_scaley -= 0.2f;
		}
		_timer++;
		
		if(_scaley <= 0.8f){
			_timer = 0;
			_scaley = 0.8f;
			_step = VEGE_STEP_MOVE_TO_BASCKET;
			_pickedTargetPosX = BASCKET_X + (float)((Math.random()*9999)%40);
			_pickedTargetPosY = BASCKET_Y + (float)((Math.random()*9999)%30);
		}
	}
	
	private void _VEGE_STEP_REMOVE()
	{
		_step 	   = VEGE_STEP_NONE;
		_nowKind   = -2;
		_targetKind = -2;
	}
	////////////////////////////////////////////////////////////
	
	public boolean burned()
	{
		if(_nowKind == 0){
			return true;
		}
		return false;
	}
	
	public void reset()
	{
		_step 	   = VEGE_STEP_NONE;
		_nowKind   = -2;
		_targetKind = -2;
	}
	
	public int chkEnterBascket()
	{
		return _enterBascket;
	}
	
	/**
	 * Hit circle of radius 100 centred 50 above y: a tap at (x+60, y-130) is exactly 100 away and
	 * misses.
	 */
	private void chkTap(int touch, float tx, float ty)
	{
		if(VEGE_STEP_IDLE == _step){
			if(_nowKind >= 0){
				if(touch == 0){
					return;
				}
				
				float dx = tx - _x;
				float dy = ty - (_y - 50.0f);
				float dis = (float)Math.sqrt(dx*dx + dy*dy);
				
				if(dis < 100.0f){
					_timer = 0;
					_step  = VEGE_STEP_PICKED;
				}
			}
		}
	}
	
	/**
	 * Six slots per row: posIndex 7 gives x 190, y 395 and z 4993.
	 */
	public void create(int targetKind, int posIndex, long changeTime, long burnedTime)
	{
		_step 	   = VEGE_STEP_INIT_ANIM;
		_timer	   = 0;
		_scalex    = 0.0f;
		_scaley    = 0.0f;
		_alpha	   = 1.0f;
		_nowKind   = -1;
		_targetKind = targetKind;

		_enterBascket = -2;
		_changeRealTime = changeTime;
		_burnedRealTime = burnedTime;
		
		/////////////////////////////////////////////////
		
		_x = ((posIndex % 6)*90) + 100;
		_y = ((posIndex / 6)*105) + 290;
		_z = 5000 - posIndex;
	}
	
	public void destroy()
	{
		_step 	   = VEGE_STEP_NONE;
		_nowKind   = -2;
		_targetKind = -2;

		if(_hero != null){
			_hero.destroy();
			_hero = null;
		}
	}
	
	public int kind()
	{
		return _nowKind;
	}
	
	/**
	 * The saved step is not resumed. A slot mid-pick goes to REMOVE and hands its kind to
	 * chkEnterBascket(). A slot on the field regrows as -1, so its change time sets the kind
	 * again.
	 */
	public void load(SharedPreferences pref, int cnt)
	{
		String tag = "HatakeSeedCharcter__" + cnt;
		_alpha = 1.0f;
		_scalex = 0.0f;
		_scaley = 0.0f;
		_timer = 0;
		
		_x = pref.getInt(tag+"_x", 0);
		_y = pref.getInt(tag+"_y", 0);
		_z = pref.getInt(tag+"_z", 0);
		_changeRealTime = pref.getLong(tag + "_changeRealTime",0);
		_burnedRealTime = pref.getLong(tag + "_burnedRealTime",0);

		_nowKind = pref.getInt(tag+"_nowKind", -2);
		_targetKind = pref.getInt(tag+"_targetKind", -2);
		
		int tempStep = pref.getInt(tag+"_step", VEGE_STEP_NONE);
		switch(tempStep){
		case VEGE_STEP_NONE:
		default:
			_step 	    = VEGE_STEP_NONE;
			_nowKind   = -2;
			_targetKind = -2;
			break;
			
		case VEGE_STEP_PICKED: 
		case VEGE_STEP_MOVE_TO_BASCKET: 
		case VEGE_STEP_ENTER_TO_BASCKET: 
		case VEGE_STEP_REMOVE:
			_enterBascket = _nowKind;
			_step = VEGE_STEP_REMOVE;
			break;
			
		case VEGE_STEP_INIT_ANIM:
		case VEGE_STEP_IDLE:
		case VEGE_STEP_BURNED:
		case VEGE_STEP_CHANGE:
			_nowKind   = -1;
			_step = VEGE_STEP_INIT_ANIM;
			break;
		}
	}
	
	public void resetEnterBascket()
	{
		_enterBascket =  -2;
	}
	
	public void save(SharedPreferences pref, int cnt)
	{
		String tag = "HatakeSeedCharcter__" + cnt;
		
		SharedPreferences.Editor edt;
		edt = pref.edit();
		
		edt.putInt(tag+"_x", (int)_x);
		edt.putInt(tag+"_y", (int)_y);
		edt.putInt(tag+"_z", _z);
		edt.putInt(tag+"_step", _step);
		edt.putInt(tag+"_nowKind", _nowKind);
		edt.putInt(tag+"_targetKind", _targetKind);
		edt.putLong(tag+"_changeRealTime", _changeRealTime);
		edt.putLong(tag+"_burnedRealTime", _burnedRealTime);
		
		edt.commit();
	}
	
	/**
	 * The step runs before visibility, so a slot emptied this frame is hidden at once.
	 */
	public void update(long realTime, long gameTime, int touch, float tx, float ty, boolean canTap)
	{
		if(_hero == null){
			return;
		}
		
		/////////////////////////////////////////////////
		
		updateStep(realTime);
		
		/////////////////////////////////////////////////
		
		if(_nowKind <= -2){
			_hero.visible(false); 
		
		}else{
			if(canTap){
				chkTap(touch, tx, ty);
			}
			_hero.visible(true); 
			_hero.update(gameTime, _nowKind,(int)_x,(int)_y, _z, _scalex, _scaley, _alpha);
		}
	}
	
	/**
	 * An unknown step clears both kinds, so update() hides the sprite.
	 */
	private void updateStep(long realTime)
	{
		switch(_step){
		case  VEGE_STEP_INIT_ANIM:
			_VEGE_STEP_INIT_ANIM();
			break;
			
		case VEGE_STEP_IDLE:
			_VEGE_STEP_IDLE(realTime);
			break;
		case VEGE_STEP_PICKED:
			_VEGE_STEP_PICKED();
			break;

		case VEGE_STEP_MOVE_TO_BASCKET:
			_VEGE_STEP_MOVE_TO_BASCKET();
			break;
			
		case  VEGE_STEP_ENTER_TO_BASCKET:
			_VEGE_STEP_ENTER_TO_BASCKET();
			break;
			
		case VEGE_STEP_REMOVE:
			_VEGE_STEP_REMOVE();
			break;
			
		case VEGE_STEP_BURNED:
			_VEGE_STEP_BURNED();
			break;
			
		case VEGE_STEP_CHANGE:
			_VEGE_STEP_CHANGE();
			break;
			
		default:
			_nowKind   = -2;
			_targetKind = -2;
			break;
		}
	}
}
