/*
 * Shows one sweet image that is chosen by kind and drawn from one of three 20-entry path tables;
 * the scene passed to create picks the table. A kind of -1 instead shows a meter icon that
 * alternates between two images every 500 ms of now. create must run before update or visible,
 * because both use the image it builds. update only changes anything while the image is visible,
 * and it anchors the scaled image so that y marks its bottom edge.
 */
package jp.fenvevel.sweets.parts;

import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class HeroImg {
	// Settings
	private final String zukan[] = {
			"sweets_images/large/store_00@2x.png","sweets_images/large/store_01@2x.png",
			"sweets_images/large/store_02@2x.png","sweets_images/large/store_03@2x.png",
			"sweets_images/large/store_04@2x.png","sweets_images/large/store_05@2x.png",
			"sweets_images/large/store_06@2x.png","sweets_images/large/store_07@2x.png",
			"sweets_images/large/store_08@2x.png","sweets_images/large/store_09@2x.png",
			"sweets_images/large/store_10@2x.png","sweets_images/large/store_11@2x.png",
			"sweets_images/large/store_12@2x.png","sweets_images/large/store_13@2x.png",
			"sweets_images/large/store_14@2x.png","sweets_images/large/store_15@2x.png",
			"sweets_images/large/store_16@2x.png","sweets_images/large/store_17@2x.png",
			"sweets_images/large/store_18@2x.png","sweets_images/large/store_19@2x.png"
	};
	private final String black[] = {
			"sweets_images/silet/mini_00_black@2x.png","sweets_images/silet/mini_01_black@2x.png",
			"sweets_images/silet/mini_02_black@2x.png","sweets_images/silet/mini_03_black@2x.png",
			"sweets_images/silet/mini_04_black@2x.png","sweets_images/silet/mini_05_black@2x.png",
			"sweets_images/silet/mini_06_black@2x.png","sweets_images/silet/mini_07_black@2x.png",
			"sweets_images/silet/mini_08_black@2x.png","sweets_images/silet/mini_09_black@2x.png",
			"sweets_images/silet/mini_10_black@2x.png","sweets_images/silet/mini_11_black@2x.png",
			"sweets_images/silet/mini_12_black@2x.png","sweets_images/silet/mini_13_black@2x.png",
			"sweets_images/silet/mini_14_black@2x.png","sweets_images/silet/mini_15_black@2x.png",
			"sweets_images/silet/mini_16_black@2x.png","sweets_images/silet/mini_17_black@2x.png",
			"sweets_images/silet/mini_18_black@2x.png","sweets_images/silet/mini_19_black@2x.png"
	};
	private final String mini[] = {
			"sweets_images/small/mini_00@2x.png","sweets_images/small/mini_01@2x.png",
			"sweets_images/small/mini_02@2x.png","sweets_images/small/mini_03@2x.png",
			"sweets_images/small/mini_04@2x.png","sweets_images/small/mini_05@2x.png",
			"sweets_images/small/mini_06@2x.png","sweets_images/small/mini_07@2x.png",
			"sweets_images/small/mini_08@2x.png","sweets_images/small/mini_09@2x.png",
			"sweets_images/small/mini_10@2x.png","sweets_images/small/mini_11@2x.png",
			"sweets_images/small/mini_12@2x.png","sweets_images/small/mini_13@2x.png",
			"sweets_images/small/mini_14@2x.png","sweets_images/small/mini_15@2x.png",
			"sweets_images/small/mini_16@2x.png","sweets_images/small/mini_17@2x.png",
			"sweets_images/small/mini_18@2x.png","sweets_images/small/mini_19@2x.png"
	};
	// 変数群
	private E2dCharcter _char = null;// 画像
	private int _scene = 0;

	/**
	 * 状態変化
	 * 
	 * 
	 */
	private void changeState(long now, int kind) {
		if( -1 == kind ){
			// 500ミリ秒ごとに画像を切り替える
			if( now % 1000 < 500 ){
				_char.path("game/meter/icon_meter@2x.png");		
			}else{
				_char.path("game/meter/icon_meter2@2x.png");		
			}
		}else if (0 <= kind) {
			// Scenes 0, 2 and 4 use mini, scenes 1 and 5 use black, and scene 3 uses zukan; any
			// other scene leaves the image unchanged, and kind must be below 20 to stay inside the
			// tables.
			if (_scene == 0) {
				_char.path(mini[kind]);
			}
			if (1 == _scene) {
				_char.path(black[kind]);
			}
			if (2 == _scene) {
				_char.path(mini[kind]);
			}
			if (3 == _scene) {
				_char.path(zukan[kind]);
			}
			if (4 == _scene) {
				_char.path(mini[kind]);
			}
			if (5 == _scene) {
				_char.path(black[kind]);
			}
		}
	}

	/**
	 * 生成
	 * 
	 * @param screen
	 * @param scene
	 */
	public void create( RenderHelper screen, int scene) {
		_scene = scene;
		_char = new E2dCharcter( screen,false );
		_char.center(true);// 中心で繰画されるようにする
	}

	public void destroy() {
		if (_char != null) {
			_char.destroy();
			_char = null;
		}
	}

	/**
	 * 更新
	 * 
	 * @param kind
	 * @param x
	 * @param y
	 * @param z
	 */
	public void update(long now, int kind, int x, int y, int z, float scalex,
			float scaley, float alpha) {
		// Kinds below -1 are ignored, and changeState runs before h() is read, so the offset uses
		// the new image's height.
		if (-1 <= kind) {
			if ( _char.visible() ) {
				changeState(now, kind);
				_char.x(x);
				// Because the image is centered, moving it up by half its scaled height puts its
				// bottom at y: height 100 at scaley 0.8 gives y - 40.
				_char.y(y - (int) (_char.h() * scaley * 0.5f));// サイズより高い位置設定
				// alpha is a 0 to 1 fraction scaled to 0 to 255, so 0.5 becomes 127.
				_char.zorder(z).alpha((int) (255f * alpha));
				_char.scalex(scalex).scaley(scaley);// 大きさにより位置を調整
			}
		}
	}

	public void visible(boolean v) {
		_char.visible(v);
	}

}
