/*
 * A countdown gauge with a bar, an animated icon and a HH:MM:SS label. planting() records a start
 * time and a duration in seconds. update(realTime) is called each frame: it derives the remaining
 * fraction, eases the drawn bar toward it, runs a looping icon animation and prints the remaining
 * time. live() reports whether more than 10% of the time remains.
 */
package jp.fenvevel.sweets.game;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.brivivio.sweets._DEFINE;

import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

class GameGage {
	private E2dCharcter _gageFrame = null;
	private E2dCharcter _gageValue = null;
	private E2dCharcter _gageIcon = null;
	private MessagePacket _timeView = null;
	//------
	private long _startTime = 0;						//--今回の開始時刻
	private long _fullTime = 0;

	/**
	 * _liveTimeRatio is the true remaining fraction (0..1). _visualLiveTimeRatio is the smoothed
	 * copy used to draw the bar.
	 */
	private float _visualLiveTimeRatio=0;
	private float _liveTimeRatio=0;
	//------------------------------------------------

	private int _animFrame = 0;

	private float _iconsx = 0;
	private float _iconsy = 0;
	private float _iconx = 0;
	private float _icony = 0;
	//--------------------------------------------------
	public void destroy(){
		if( _timeView != null ){_timeView.destroy(); _timeView = null; }
		if( _gageFrame != null ){_gageFrame.destroy(); _gageFrame = null; }
		if( _gageValue != null ){_gageValue.destroy(); _gageValue = null; }
		if( _gageIcon != null ){_gageIcon.destroy(); _gageIcon = null; }
	}

	//--------------------
	public GameGage( RenderHelper screen   ){
		_gageFrame = new E2dCharcter( screen , true );
		_gageValue = new E2dCharcter( screen , true );
		_gageIcon = new E2dCharcter( screen , true );
		_gageFrame.zorder( 6000 );
		_gageValue.zorder( 5900 );
		_gageIcon.zorder( 5800 );
		_gageFrame.path( "game/meter/bar_meter@2x.png" );
		_gageValue.path( "game/meter/bar_meter2@2x.png" );
		_gageIcon.path( "game/meter/icon_katana@2x.png" );
		_gageFrame.center( true );
		_gageValue.center( true );
		_gageIcon.center( true  );
		int Sx = 320 ;
		int Sy = 145 ;
		_gageFrame.x( Sx ).y( Sy );
		_gageValue.x( Sx ).y( Sy );
		_gageIcon.x( Sx ).y( Sy );
		MessageRule rule = new MessageRule( 30, 1.0f ,0.95f  );
		MessageFont font = new MessageFont( 0xfff0f0f0, 30, Typeface.DEFAULT ,Paint.Align.CENTER );
		_timeView = new MessagePacket( screen, Sx , Sy , 2000 , 0 , rule , font );
	}

	//----------------------------------------------------
	//   時間　（ミリ秒基準）
	//---------------------
	public void update( long realTime ){
		long fulltime = _fullTime;
		// A negative duration is treated as 1 ms, so the division below has a positive divisor.
		if( fulltime < 0 ) fulltime = 1;
		// 0.0f 〜 1.0f
		float temp2 = fulltime - ( realTime - _startTime );
		
		float temp = temp2 / fulltime;
		if( temp < 0 ) temp = 0.0f;
		if( 1.0f < temp ){
			temp = 1;

		}
		_liveTimeRatio = temp;
		// The drawn bar moves 5% of the gap per frame. Because planting() sets it to 0, the bar
		// visibly fills up after each start.
		_visualLiveTimeRatio += ( _liveTimeRatio - _visualLiveTimeRatio ) * 0.05f;
		// When time is up the bar is hidden, the icon switches to the empty image at full scale,
		// the label is cleared and the animation restarts from frame 0.
		if( _liveTimeRatio <= 0 ){
			_gageValue.visible( false );
			_gageIcon.x( _gageFrame.x() ).path( "game/meter/icon_nometer@2x.png" ).y( _gageFrame.y() ).scalex( 1.0f ).scaley( 1.0f );
			_timeView.setGameMes( "" , 0 );
			
			_animFrame = 0;
		}else{
			int Sx = 320;
			int Sy = 145;
			_gageFrame.x( Sx ).y( Sy );
			// The icon cycle runs as follows. On frames 0–1 the icon is set to zero scale, 10 px
			// below the frame centre. Frames 2–39 give 38 steps: sx reaches 0.633, sy reaches
			// 1.013 (clamped to 1), and the icon rises about 13.3 px. Frames 40–59 push sx past 1
			// (clamped) and lower the icon 2 px. The icon then holds until frame 81, where the
			// counter is reset.
			if( _animFrame <= 1 ){
				_iconsx = 0.0f;
				_iconsy = 0.0f;
				_iconx = _gageFrame.x();
				_icony = _gageFrame.y() + 10;

			}else
			if( _animFrame < 40 ){
				_iconsx += 0.016666666666666666;
				_iconsy += 0.02666666666666667;
				_iconx += 0.0f;
				_icony += -0.35f;


			}else
			if( _animFrame < 60 ){
				_iconsx += 0.025;
				_iconsy += 0.015;
				_iconx += 0.0f;
				_icony += 0.1f;
			}
			else
			if( _animFrame > 80 ){
				_animFrame = 0;
			}
			if( _iconsx > 1.0f ) _iconsx = 1.0f;
			if( _iconsy > 1.0f ) _iconsy = 1.0f;

			// The bar is cut using the smoothed ratio, so it lags behind the true remaining time.
			_gageValue.x( Sx ).y( Sy ).visible( true ).texCut( 0, 0, _visualLiveTimeRatio ,1.0f );
			_gageIcon.x( (int)_iconx ).y( (int)_icony ).path( "game/meter/icon_katana@2x.png" ).scalex( _iconsx ).scaley(  _iconsy );
			//---------------------------------------------------------------------------------

			int hour, min, sec;
			// Remaining whole seconds plus one. For example, 0.75 × 60000 = 45000 ms gives 46,
			// shown as 00:00:46, so the label never shows 0 while time remains.
			int nokori = (int)( _liveTimeRatio * _fullTime);
			nokori =  ( nokori / 1000 ) + 1 ;
			//----------------------------------------
			hour = ( nokori / 3600 ) % 60;
			min = ( nokori / 60 ) % 60;
			sec = nokori % 60;
			String val = "";
				if( hour < 10 ){
					val += "0"+hour;
				}else  val += hour;
				val += ":";
			if( min < 10 )val += "0"+min;
			else  val += min;
			val += ":";
			if( sec < 10 )val += "0"+sec;
			else  val += sec;

			_timeView.setGameMes( val , 0 );

			_animFrame++;

			_timeView.update( realTime );
		}
	}

	//--------------------------------------------------------
	//  ゲージの残りは十分か？
	//--------------------------------------------------------
	public boolean live(){
		// Returns true only while more than 10% of the duration remains, so it goes false before
		// the bar empties.
		return 0.1f < _liveTimeRatio ;
	}

	//----------------------------------------------------
	//  時間　（ミリ秒基準）
	//  周期　（秒基準）
	//--------------------
	public void planting( long realTime , long settime  ){
		_startTime = realTime;
		// settime is in seconds and is converted with _DEFINE.SEC. The true ratio jumps to full
		// while the drawn bar starts empty.
		_fullTime = settime * _DEFINE.SEC;
		_liveTimeRatio
		= 1.0f;
		_visualLiveTimeRatio
		= 0.0f;
	}

	public void startTime( long time ){
		_startTime = time;
	}
	public long startTime( ){ return _startTime; }

	//----------------------------------------------------
	public void fullTime( long time ){
		_fullTime = time;
	}
	public long fullTime( ){ return _fullTime; }


	//----------------------------------------------------
	public void reset(){
		// The smoothed bar ratio is left unchanged here, so it keeps easing from its last value.
		_startTime = 0;
		_fullTime = 0;
		_liveTimeRatio
		= 0.0f;
	}

}
