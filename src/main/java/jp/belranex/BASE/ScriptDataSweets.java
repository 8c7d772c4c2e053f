/*
 * Plain holder for one sweets row; ScriptSweets fills all eight fields from CSV columns 0 to 7,
 * using -1 for any number that fails to parse.
 */
package jp.belranex.BASE;

public class ScriptDataSweets {
	public int					getPoint;		// 取得ポイント
	public String				info;			// 注釈文
	public String				name;			// 名前
	public int					condition1;		// 必要な材料１
	public int					condition2;		// 必要な材料２
	public String				apeendMaterial;	// 装飾タイプ用の材料識別
	public int					apeendTime;		// 時間追加タイプ用のポイント
	public int					number;			// スクリプト番号、これは、ファイル内のものと一致する
	/**
	 * 初期化
	 */
	public ScriptDataSweets() {
		getPoint		= 0;
		info			= "";
		name			= "";
		condition1		= 0;
		condition2		= 0;
		apeendMaterial	= "";
		apeendTime		= 0;
		number			= -1;
	}

}
