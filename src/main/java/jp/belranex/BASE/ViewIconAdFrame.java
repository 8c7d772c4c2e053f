/*
 * Overlay frame stacking two bottom-left columns: the first holds only a bottom padding view, the
 * second a row of three icon buttons (numbers 1 to 3), each with a gap before it, above its own
 * bottom padding. The two changeUnderPadding methods resize those bottom paddings to lift the
 * contents. The constructor starts every icon download, and destroy tears the views down and
 * releases each icon button.
 */
package jp.belranex.BASE;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Vector;

import jp.belranex.Entry.GameDisplay;

public class ViewIconAdFrame extends FrameLayout {
	
	// 子供
	private Vector<View> 				_child	= null;
	
	// 枠
	private LinearLayout				_frame1	= null;
	private LinearLayout				_frame2	= null;
	private ViewPadding 				_under1 		= null;
	private ViewPadding					_under2 		= null;
	
	/**
	 * コンストラクタ
	 * @param context		コンテキスト
	 */
	public ViewIconAdFrame(Context context) {
		super(context);
		
		// ゼロ設定
		_child	= new Vector<View>();

		// 解像度補正を入れる
		float ratio = GameDisplay.instance().rg();
				
		// ===============================================
		
		LinearLayout frame1_outer = new LinearLayout(context);
		frame1_outer.setOrientation(LinearLayout.VERTICAL);
		frame1_outer.setGravity(Gravity.LEFT | Gravity.BOTTOM);

		_frame1 = new LinearLayout(context);
		
		// 0 times the ratio is always 0, so both bottom paddings start at zero and are set later
		// through the change methods.
		int under_padding_h = (int)(0 * ratio);
		_under1 = new ViewPadding(context, under_padding_h);
		frame1_outer.addView(_under1);
		
		addView(frame1_outer);
		
		// ===============================================
		
		LinearLayout frame2_outer = new LinearLayout(context);
		frame2_outer.setOrientation(LinearLayout.VERTICAL);
		frame2_outer.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		
		// Sizes are multiplied by the value from rg(); if it returned 1.5, each gap before an icon
		// would be (int)15 = 15 pixels.
		int inner_master_padding = (int)(10 * ratio);
		
		// フレーム（ＩＮＮＥＲ）
		_frame2 = new LinearLayout(context);
		_frame2.setOrientation(LinearLayout.HORIZONTAL);
		_frame2.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		
		ViewPadding paddingI00	= new ViewPadding(context, inner_master_padding);
		ViewIconAdButton icon001 	= new ViewIconAdButton(context, 1, ratio);
		ViewPadding paddingI02	= new ViewPadding(context, inner_master_padding);
		ViewIconAdButton icon002 	= new ViewIconAdButton(context, 2, ratio);
		ViewPadding paddingI04	= new ViewPadding(context, inner_master_padding);
		ViewIconAdButton icon003 	= new ViewIconAdButton(context, 3, ratio);
		// Downloads begin here, during construction; each icon stays unpressable until its image
		// arrives.
		icon001.start();
		icon002.start();
		icon003.start();
		// Every child of the row is also kept in _child so destroy can reach the icon buttons.
		_child.add(paddingI00);		_frame2.addView(paddingI00);

		_child.add(icon001);		_frame2.addView(icon001);
		_child.add(paddingI02);		_frame2.addView(paddingI02);
		_child.add(icon002);		_frame2.addView(icon002);
		_child.add(paddingI04);		_frame2.addView(paddingI04);
		_child.add(icon003);		_frame2.addView(icon003);
		frame2_outer.addView(_frame2);


		// 底上げ幅
		int under_padding_v = (int)(0 * ratio);
		_under2 = new ViewPadding(context, under_padding_v);
		frame2_outer.addView(_under2);
		
		addView(frame2_outer);
	}

	/**
	 * 底上げ幅の変更
	 * @param under_padding
	 */
	public void changeUnderPadding1(int under_padding) {
		// _under1 and _under2 are null after destroy, so both change methods must only be called
		// before it.
		_under1.change(under_padding);
		invalidate();
	}
	

	/**
	 * 底上げ幅の変更
	 * @param under_padding
	 */
	public void changeUnderPadding2(int under_padding) {
		_under2.change(under_padding);
		invalidate();
	}
	
	/**
	 * 破棄
	 */
	public void destroy() {
		removeAllViews();
		_under1 = null;
		_under2 = null;
		if (_frame1 != null) {
			_frame1.removeAllViews();
			_frame1 = null;
		}
		if (_frame2 != null) {
			_frame2.removeAllViews();
			_frame2 = null;
		}
		if (_child != null) {
			int count = _child.size();
			for (int i = 0; i < count; ++i) {
				View child = _child.get(i);
				// Padding views need no teardown; only icon buttons release their image and click
				// listener.
				if (child instanceof ViewIconAdButton) {
					((ViewIconAdButton)child).destroy();
				}
			}
			_child.clear();
			_child = null;
		}
	}

}
