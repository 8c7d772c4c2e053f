/*
 * Runs one button in a paged, scrolling row. setting() gives it a number, a point cost and a need
 * count. update() places it by number and picks its normal, highlighted or disabled image, with a
 * PouchNumber showing the cost. hitChk() tests taps. state() classifies the button against the
 * player's points, and useNow() marks the highlighted one.
 */
package jp.fenvevel.sweets.game;

import com.brivivio.sweets._PlayerData;

import jp.belranex.BASE.ScriptDataFood;
import jp.belranex.Entry.BaseActivity;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

class SeedPouch
{
	/**
	 * Indexed by _number from 1 to 15; index 0 is a placeholder.
	 */
	private static final String[] taneOff  = {"",
		"game/food_buttons/btn_sozai1@2x.png",
		"game/food_buttons/btn_sozai2@2x.png",
		"game/food_buttons/btn_sozai3@2x.png",
		"game/food_buttons/btn_sozai4@2x.png",
		"game/food_buttons/btn_sozai5@2x.png",
		"game/food_buttons/btn_sozai6@2x.png",
		"game/food_buttons/btn_sozai7@2x.png",
		"game/food_buttons/btn_sozai8@2x.png",
		"game/food_buttons/btn_sozai9@2x.png",
		"game/food_buttons/btn_sozai10@2x.png",
		"game/food_buttons/btn_sozai11@2x.png",
		"game/food_buttons/btn_sozai12@2x.png",
		"game/food_buttons/btn_sozai13@2x.png",
		"game/food_buttons/btn_sozai14@2x.png",
		"game/food_buttons/btn_sozai15@2x.png",
	};
	
	private static final String[] taneOn  = {"",
		"game/food_buttons/btn_sozai1_highlighted@2x.png",
		"game/food_buttons/btn_sozai2_highlighted@2x.png",
		"game/food_buttons/btn_sozai3_highlighted@2x.png",
		"game/food_buttons/btn_sozai4_highlighted@2x.png",
		"game/food_buttons/btn_sozai5_highlighted@2x.png",
		"game/food_buttons/btn_sozai6_highlighted@2x.png",
		"game/food_buttons/btn_sozai7_highlighted@2x.png",
		"game/food_buttons/btn_sozai8_highlighted@2x.png",
		"game/food_buttons/btn_sozai9_highlighted@2x.png",
		"game/food_buttons/btn_sozai10_highlighted@2x.png",
		"game/food_buttons/btn_sozai11_highlighted@2x.png",
		"game/food_buttons/btn_sozai12_highlighted@2x.png",
		"game/food_buttons/btn_sozai13_highlighted@2x.png",
		"game/food_buttons/btn_sozai14_highlighted@2x.png",
		"game/food_buttons/btn_sozai15_highlighted@2x.png",
	};

	private static final String[] taneSec  = {"",
		"game/food_buttons/btn_sozai1_no@2x.png",
		"game/food_buttons/btn_sozai2_no@2x.png",
		"game/food_buttons/btn_sozai3_no@2x.png",
		"game/food_buttons/btn_sozai4_no@2x.png",
		"game/food_buttons/btn_sozai5_no@2x.png",
		"game/food_buttons/btn_sozai6_no@2x.png",
		"game/food_buttons/btn_sozai7_no@2x.png",
		"game/food_buttons/btn_sozai8_no@2x.png",
		"game/food_buttons/btn_sozai9_no@2x.png",
		"game/food_buttons/btn_sozai10_no@2x.png",
		"game/food_buttons/btn_sozai11_no@2x.png",
		"game/food_buttons/btn_sozai12_no@2x.png",
		"game/food_buttons/btn_sozai13_no@2x.png",
		"game/food_buttons/btn_sozai14_no@2x.png",
		"game/food_buttons/btn_sozai15_no@2x.png",
	};

	/////////////////////////////////////////////////
	
	private int   _number     = (-1);
	private int   _pointVal   = 0;
	/**
	 * A need count of 0 disables the button: no hits, disabled image, cost hidden.
	 */
	private int   _needcnt   = 0;
	
	/////////////////////////////////////////////////
	
	private PouchNumber _point = null;
	private E2dCharcter		_icon = null;
	
	private boolean _useNow	 = false;
	
	////////////////////////////////////////////////////////////
	
	public SeedPouch(RenderHelper screen, int zorder)
	{
		_icon = new E2dCharcter(screen, false);
		_icon.zorder(zorder);
		_icon.visible(false);
			
		_point = new PouchNumber();
		// Cost digits are white, at the icon's z order minus 5.
		_point.create(screen, 0xffffffff, (zorder-5) );
	}

	public void setting(ScriptDataFood sd, int needcnt)
	{
		_number   = sd.number;
		_pointVal = sd.point;
		_needcnt = needcnt;
	}
	
	public void destroy()
	{
		_icon.destroy();
		_point.destroy();
	}
	
	/**
	 * Bounds are strict, so a tap exactly on an edge misses.
	 */
	public boolean hitChk(float tx, float ty)
	{
		if(_needcnt == 0 ){ return false; }
		if(_icon.x() < tx && tx < (_icon.x() + _icon.w()) )
		{
			if(_icon.y() < ty && ty < (_icon.y() + _icon.h()) ){
		
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checked in order: disabled 1, highlighted 2, too few points 3, else 5. With cost 30 and 20
	 * points, an enabled, unselected button returns 3.
	 */
	public int state()
	{
		boolean canuse = (_needcnt != 0);
		if(!canuse){ 
			return 1; 
		}
		if(_useNow){ 
			return 2; 
		}
		
		if(_PlayerData.instance()._point < _pointVal){ 
			return 3; 
		}
		return 5;
	}
	
	public void update(float scrollx, float lButtonW, float rButtonW, float tabY)
	{
		int screenW = BaseActivity.gameScreenW();
		
		// Four slots per page, one page per screen width. With screen 640, side buttons 40 each
		// and number 6: the page offset is 40+640=680, the slot width is 140, so x is 820 minus
		// scroll.
		float ofsx = lButtonW + ((_number-1)/4)*screenW;
		float ofsy = (screenW-(lButtonW+rButtonW)) / 4;
		
		ofsx += ( ((_number-1)%4)*ofsy );
		
		int x = (int)(ofsx - scrollx);
		int y = (int)(tabY - 100.0f);
		
		/////////////////////////////////////////////////
		// ボタン
		
		boolean canuse   = (_needcnt != 0);
	
		if(canuse){
			if(_useNow){ 
				_icon.path(taneOn[_number] ); 
				_point.visible(true);
			}
			else{ 
				_icon.path(taneOff[_number] ); 
				_point.visible(true);
			}
		}else{
			_icon.path(taneSec[_number] );
			_point.visible(false);
		}
		_icon.visible(true).x(x).y(y);
		
		/////////////////////////////////////////////////
		// ポイント
		
		_point.update(_pointVal, x+72, y+108, 0.43f );
	}
	
	public void useNow(boolean b)
	{
		_useNow = b;
	}
	
	public int number()
	{
		return _number; 
	}	
}
