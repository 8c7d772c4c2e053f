/*
 * Plain holder for one food row: its number, name and point value.
 */
package jp.belranex.BASE;

public class ScriptDataFood {
	public int					number;		// スクリプト番号、これは、ファイル内のものと一致する
	public String				name;		// 名前
	public int					point;		// 点数
	/**
	 * 初期化
	 */
	public ScriptDataFood() {
		number			= -1;
		name			= "";
		point			= 0;
	}
}
