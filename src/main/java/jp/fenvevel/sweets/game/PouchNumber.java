/*
 * Draws an integer with six digit sprites and a unit sprite. create() must run first to build and
 * tint them. update() changes images only when the value changes and rescales only when the scale
 * moves by a thousandth. It then lays the row out leftward from the unit sprite. visible() shows
 * or hides the whole row.
 */
package jp.fenvevel.sweets.game;

import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

class PouchNumber
{
	private static final String tanni = "tanni.png";
	private static final String n0 = "n0.png";
	private static final String n1 = "n1.png";
	private static final String n2 = "n2.png";
	private static final String n3 = "n3.png";
	private static final String n4 = "n4.png";
	private static final String n5 = "n5.png";
	private static final String n6 = "n6.png";
	private static final String n7 = "n7.png";
	private static final String n8 = "n8.png";
	private static final String n9 = "n9.png";

	private E2dCharcter[] digits = null;
	private E2dCharcter _tanni = null;
	private boolean _visible   = false;
	
	/**
	 * -1 makes the first update() set images and scale.
	 */
	private float _lastScale = -1;
	private int _lastval = -1;
	private int _lastX   = -1;
	private int _lastY   = -1;
	/**
	 * Digits shown plus the unit sprite, used to offset the row.
	 */
	private int ketacnt  = 0;

	////////////////////////////////////////////////////////////
	
	PouchNumber()
	{
		_visible   = true;
	}
	
	public void create(RenderHelper screen, int color, int zorder)
	{
		int i;
		
		// Six sprites cap the display: 1234567 shows as 234567.
		digits = new E2dCharcter[6];
		for(i =0;i< digits.length;i++){
			digits[i] = new E2dCharcter(screen, false);
		}
		_tanni = new E2dCharcter(screen, false);
		
		for(E2dCharcter digit : digits){
			digit.zorder(zorder);
		}
		_tanni.zorder(zorder);

		_lastval = -1;
		_lastX   = -1;
		_lastY   = -1;
	
		// Alpha is dropped; 0xffffffff gives 255 for red, green and blue.
		int ir = (color >> 16) & 0x0ff;
		int ig = (color >>  8) & 0x0ff;
		int ib = (color) & 0x0ff;
	
		for(E2dCharcter digit : digits){
			digit.R(ir).G(ig).B(ib);
		}
		_tanni.R(ir).G(ig).B(ib);
	}

	public void destroy()
	{
		for(E2dCharcter digit : digits){
			digit.destroy();
		}
		if(_tanni != null){
			_tanni.destroy();
			_tanni = null;
		}
	}

	public void update(int val, int x, int y, float scale)
	{
		if(_visible == false){
			return;
		}
		
		int v;
		
		int keta = 10;
		int i;
		
		int unitSizex;
		int unitSizey;
		float tx;
	
		// Images change only when the value changes or visible() has run. digits[0] is always set,
		// so 0 shows "0", and higher digits show only while keta <= val. For example, 305 gives 5,
		// 0, 3 and ketacnt 3, kept for the frames after. A negative value hides every digit.
		if(_lastval != val){
			_lastval = val;
			ketacnt = 0;
			
			v = (val % 10);
			set(digits[0], v);
			
			for(i = 1;i < digits.length;i++){
				if(keta <= val){
					v = (val / keta) % 10;
	
					set(digits[i],v);
					ketacnt++;
					
				}else{
					digits[i].visible(false);
				}
				keta *= 10;
			}
			_tanni.path(tanni);
			ketacnt++;
		}
		
		boolean force = false;
		
		// Compared to three decimals, so 0.43 and 0.4301 count as the same scale.
		int scaleKeyLast = (int)(_lastScale  * 1000.0f);
		int scaleKeyNow  = (int)(scale * 1000.0f);

		if(scaleKeyLast != scaleKeyNow){
			_lastScale = scale;
			
			_tanni.scalex(scale).scaley(scale);
			for(E2dCharcter digit1 : digits){
				digit1.scalex(scale).scaley(scale);
			}
			force = true;
		}
	
		// Each slot uses the first digit's scaled width plus 1, truncated.
		unitSizex = (int)(digits[0].w() * scale + 1);
		unitSizey = (int)(digits[0].h() * scale + 1);
		
		if((force) || (_lastX != x) || (_lastY != y)
				   || (-1 != unitSizex)
				   || (-1 != unitSizey)
				){
			
			_lastX = x;
			_lastY = y;
			
			// With width 20 and ketacnt 4, the unit goes at x-40 and the digits at x-60, x-80 and
			// further left, vertically centred on y.
			tx = x - (unitSizex*ketacnt*0.5f);
			_tanni.x((int)tx).y((int)(y - (unitSizey*0.5f) ));
		
			for(E2dCharcter digit1 : digits){
				tx -= unitSizex;
				digit1.x((int)tx).y((int)(y - (unitSizey*0.5f) ));
			}
		}
	}
	
	public void visible(boolean b)
	{
		_visible = b;
		// The next update() sets the digits again, hiding those the value does not use.
		_lastval = -1;
	
		for(E2dCharcter digit : digits){
			digit.visible(b);
		}
	
		_tanni.visible(b);
	}
	
	/**
	 * Values outside 0-9 hide the sprite instead of picking an image.
	 */
	private void set(E2dCharcter digit, int v)
	{
		switch(v){
			case 0:
				digit.visible(true); digit.path(n0);
				break;
			case 1:
				digit.visible(true); digit.path(n1);
				break;
			case 2:
				digit.visible(true); digit.path(n2);
				break;
			case 3:
				digit.visible(true); digit.path(n3);
				break;
			case 4:
				digit.visible(true); digit.path(n4);
				break;
			case 5:
				digit.visible(true); digit.path(n5);
				break;
			case 6:
				digit.visible(true); digit.path(n6);
				break;
			case 7:
				digit.visible(true); digit.path(n7);
				break;
			case 8:
				digit.visible(true); digit.path(n8);
				break;
			case 9:
				digit.visible(true); digit.path(n9);
				break;
			default:
				digit.visible(false);
				break;
		}
	}	
	////////////////////////////////////////////////////////////
	
}
