/*
 * Holds the player's counters, points, volume and flags in one shared instance and persists them
 * in the activity's private preferences. load fills every field from saved keys, falling back to
 * defaults when none exist: volume 100, both point fields DEFAULT_POINT_COUNT, the help and ask
 * flags true, and the rest 0 or false. save writes the same keys in one commit, so key names in
 * the two methods must stay identical.
 */
package com.brivivio.sweets;

import android.app.Activity;
import android.content.SharedPreferences;

public class _PlayerData {
	// =================================================================
	// シングルトン
	private static final String	TAG = "sweets_";

	private static _PlayerData _player = new _PlayerData();
	public static _PlayerData instance() {
		return _player;
	}

	// =================================================================
	// データ
	public int _boot_cnt = 0;			// アプリ起動回数
	public boolean _wakeUpHelpFlg = true;	// はじめに起動フラグ

	public boolean _can_ask = true;		// 評価お願い設定
	/**
	 * Each array has KINDMAX slots saved under one key per index; for example index 3 of _haveCnt
	 * is stored as sweets__haveCnt3.
	 */
	public int		_dialogOpenCnt[] = new int[_DEFINE.KINDMAX];
	public int		_totalCnt[] = new int[_DEFINE.KINDMAX];
	public int		_haveCnt[] = new int[_DEFINE.KINDMAX];
	public int		_totalPoint = 0;	// 持ち点
	public int		_point = 0;			// 現在ポイント
	/**
	 * Sound.play plays nothing while this is 0 or below.
	 */
	public int		_master_vol = 0;	// 音量
	public boolean	_isComp = false;
	public int		_missionMax = 0;
	public int		_missionCurrent = 0;

	// =================================================================
	public void load(final Activity activity) {
		// getPreferences names the file after the activity's class, so load and save must get the
		// same activity class or they use different stores.
		final SharedPreferences	pref = activity.getPreferences(Activity.MODE_PRIVATE);
		_boot_cnt = pref.getInt("sweets_boot_cnt", 0);
		_can_ask = pref.getBoolean("sweets_can_ask", true);
		_master_vol = pref.getInt("sweets__master_vol", 100);
		_point = pref.getInt("sweets__point", _DEFINE.DEFAULT_POINT_COUNT);
		_totalPoint = pref.getInt("sweets__totalPoint", _DEFINE.DEFAULT_POINT_COUNT);
		_wakeUpHelpFlg = pref.getBoolean("sweets__wakeUpHelpFlg", true);
		_isComp = pref.getBoolean("sweets_isComp", false);

		_missionMax = pref.getInt("sweets__missionMax", 0);
		_missionCurrent = pref.getInt("sweets__missionCurrent", 0);

		for (int i=0; i<_dialogOpenCnt.length; i++) {
			_dialogOpenCnt[i] = pref.getInt("sweets__dialogOpenCnt"+i, 0);
		}

		for (int i=0; i<_haveCnt.length; i++) {
			_haveCnt[i] = pref.getInt("sweets__haveCnt"+i, 0);
		}

		for (int i=0; i<_totalCnt.length; i++) {
			_totalCnt[i] = pref.getInt("sweets__totalCnt"+i, 0);
		}
	}

	public void save(final Activity activity) {
		final SharedPreferences pref = activity.getPreferences(Activity.MODE_PRIVATE);
		final SharedPreferences.Editor	editor = pref.edit();

		editor.putInt("sweets_boot_cnt", _boot_cnt);
		editor.putInt("sweets__master_vol", _master_vol);
		editor.putBoolean("sweets_can_ask", _can_ask);
		editor.putInt("sweets__point", _point);
		editor.putInt("sweets__totalPoint", _totalPoint);
		editor.putBoolean("sweets__wakeUpHelpFlg", _wakeUpHelpFlg);

		editor.putInt("sweets__missionMax", _missionMax);
		editor.putInt("sweets__missionCurrent", _missionCurrent);

		editor.putBoolean("sweets_isComp", _isComp);

		for (int i=0; i<_dialogOpenCnt.length; i++) {
			editor.putInt("sweets__dialogOpenCnt"+i, _dialogOpenCnt[i]);
		}

		for (int i=0; i<_haveCnt.length; i++) {
			editor.putInt("sweets__haveCnt"+i, _haveCnt[i]);
		}

		for (int i=0; i<_totalCnt.length; i++) {
			editor.putInt("sweets__totalCnt"+i, _totalCnt[i]);
		}

		// commit writes to disk before returning, blocking the calling thread; its success flag is
		// not checked.
		editor.commit();
	}
}
