/*
 * Draws a non-negative integer as up to six tinted digit images, with an optional unit image to
 * their right. create builds the images and must run before update. update sets the digit images
 * only when the value changes, rescales all images when the scale changes at a precision of one
 * thousandth, and then lays out the digits right to left from x, with the ones digit on the right.
 * Digits above the highest one in use are hidden.
 */
package jp.fenvevel.sweets.parts;

import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * その場で部品化して使用する場合
 * 
 */
public class MyNumberYp {
    private E2dCharcter _tanni = null;
    private E2dCharcter _k[] = null;
    /**
     * Starts at -1 so that the first update always applies a scale.
     */
    private float _lastScale = -1;
    private int _lastval = -1;
    /**
     * Holds the number of digits beyond the ones digit, which the centering uses.
     */
    private int _lastKetacnt = 0;
    private int _lastX = -1;
    private int _lastY = -1;
	// 桁表示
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
	private static final String tanni = "tanni.png";

    public MyNumberYp() {
    }

    /**
     * 6桁分の数字と単位の画像を作成する
     */
    public void create( RenderHelper screen, int color, int zorder ) {
        _k = new E2dCharcter[6];
        for (int i = 0; i < _k.length; i++) {
            _k[i] = new E2dCharcter( screen,false );
        }
        _tanni = new E2dCharcter( screen,false );
        for (E2dCharcter element : _k) {
            element.zorder(zorder);
        }
        _tanni.zorder(zorder);
        _lastval = -1;
        _lastX = -1;
        _lastY = -1;
        // color is read as 0xRRGGBB, so 0xFF8000 gives R 255, G 128, B 0.
        final int R = (color>>16)&0xff;
        final int G = (color>>8)&0xff;
        final int B = (color)&0xff;
        for (E2dCharcter element : _k) {
            element.R(R).G(G).B(B);
        }
        _tanni.R(R).G(G).B(B);
    }
    public void destroy(){
        if( _k != null ){
        	for (E2dCharcter element : _k) {
            	element.destroy();
            }
        	_k = null;
        }
        if( _tanni != null ){
            _tanni.destroy();
            _tanni = null;
        }
    }
    private void set(E2dCharcter character,int v) {
        // Values 0 to 9 show the matching digit image; any other value hides the image, which
        // covers the negative remainders that a negative val produces.
        switch (v) {
        case 0:
        	character.visible(true);
            character.path(n0);
            break;
        case 1:
        	character.visible(true);
        	character.path(n1);
            break;
        case 2:
        	character.visible(true);
        	character.path(n2);
            break;
        case 3:
        	character.visible(true);
        	character.path(n3);
            break;
        case 4:
        	character.visible(true);
        	character.path(n4);
            break;
        case 5:
        	character.visible(true);
        	character.path(n5);
            break;
        case 6:
        	character.visible(true);
        	character.path(n6);
            break;
        case 7:
        	character.visible(true);
        	character.path(n7);
            break;
        case 8:
        	character.visible(true);
        	character.path(n8);
            break;
        case 9:
        	character.visible(true);
        	character.path(n9);
            break;
        default:
        	character.visible(false);
            break;
        }
    }

    /**
     * アップデート val=表示したい数値
     * scale=1等倍以外は拡縮 tanniVisible=単位を表示する centering=中央寄せ
     * 
     * @param val
     * @param x
     * @param y
     * @param scale
     * @param tanniVisible
     * @param centering
     */
    public void update(int val, int x, int y, float scale, boolean tanniVisible,
            boolean centering) {
        int keta = 10;
        int _keta = _lastKetacnt;
        if( _lastval != val ) {
        	_lastval = val;
        	_keta = 0;
        	int v = val % 10;
            set(_k[0],v);
            keta = 10;
            for (int i = 1; i < _k.length; i++) {
                // Tracing val 305: the ones digit is 5; 10 <= 305 gives digit 0 and count 1; 100
                // <= 305 gives digit 3 and count 2; 1000 and above are hidden. Values of one
                // million or more show only their low six digits.
                if (keta <= val) {
                    v = (val / keta) % 10;
                    set(_k[i],v);
                    _keta = _keta + 1;
                } else {
                	_k[i].visible(false);
                }
                keta = keta * 10;
            }
            if( tanniVisible ) {
                _tanni.path(tanni);
                _tanni.visible(true);
            }
        }
        boolean force = false;
        // Comparing in thousandths ignores scale changes smaller than 0.001.
        if (((int) (_lastScale * 1000)) != ((int) (1000 * scale))) {
            _lastScale = scale;
            _tanni.scalex(_lastScale).scaley(_lastScale);
            for (E2dCharcter element : _k) {
                element.scalex(_lastScale).scaley(_lastScale);
			}
            force = true;
            
        }
        	// Each cell is the scaled digit width plus one, truncated, so a width of 30 at scale 1
        	// gives 31.
        	final int unitSizex = (int) ((_k[0].w() * scale) + 1);
             final int unitSizey = (int) ((_k[0].h() * scale) + 1);
             if ( force || (_lastKetacnt != _keta) || (_lastX != x) || (_lastY != y)
                     || (-1 != unitSizex) || (-1 != unitSizey) ) {
                 _lastKetacnt = _keta;
                 _lastX = x;
                 _lastY = y;
                 float _x = x;
                 // 単位表示あり
                 if (tanniVisible) {
                     if (centering) {
                         _x += (unitSizex * _keta + 1) / 2;
                     }
                     _tanni.x((int) (_x - (unitSizex * 0.5f)));
                     _tanni.y((int) (y - (unitSizey * 0.5f)));
                     _x = _x - unitSizex;
                     for (E2dCharcter element : _k) {
                         // The images are not center-drawn, so subtracting half a cell puts each
                         // cell's center at _x; hidden digits are positioned as well.
                         element.x((int) (_x - (unitSizex * 0.5f)));
                         element.y((int) (y - (unitSizey * 0.5f)));

                         _x = _x - unitSizex;
					}
                 } else {
                     if (centering) {
                         _x += (unitSizex * _keta) / 2;
                     }
                     for (E2dCharcter element : _k) {
                        element.x((int) (_x - (unitSizex * 0.5f)));
                        element.y((int) (y - (unitSizey * 0.5f)));
                       _x = _x - unitSizex;
					}
                 }
             }
    }
}
