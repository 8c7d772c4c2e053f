/*
 * Reads a UTF-8 CSV asset once, in the constructor, and keeps one ScriptDataFood per line, with
 * columns 0, 1 and 2 as number, name and point. readCSV splits the text into rows of string cells,
 * then loadScriptData turns each row into an entry. A failed load or read leaves the list empty
 * instead of throwing. The synchronized getters throw RuntimeException until the constructor has
 * finished.
 */
package jp.belranex.BASE;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Vector;

import jp.belranex.LIB.CORE.MyAssest;

public class ScriptFood {
	// 各食材ごとのデータ
	private final ArrayList<ScriptDataFood> _senario;

	// ロード完了を示すフラグ
	private boolean _isLoading = false;

	/**
	 * ＡＳＳＥＴからシナリオテキストファイル（ＣＳＶ）の読み込み
	 * 
	 * @param filename
	 *            ファイル名
	 */
	public ScriptFood(final String filename) {
		// 配列を生成
		_isLoading = false;
		_senario = new ArrayList<ScriptDataFood>();

		// ファイルから読み込みデータ
		Vector<ScriptStep> senario = new Vector<ScriptStep>();

		// 読み出し
		String full_script = null;
		try {
			// UNICODEですので大丈夫です
			final byte[] data = MyAssest.load(filename, "UTF-8", "UTF-8");
			// A null result is only logged; full_script stays null, so no rows are read and
			// getScriptCnt later returns 0.
			if (data == null) {
				Log.e("loaderror", filename);
				full_script = null;
			} else {
				full_script = new String(data, "UTF-8");
			}
		} catch (final UnsupportedEncodingException e) {
		}
		try {
			if (full_script != null) {
				// シナリオ読み込み開始(CSV形式)
				readCSV(full_script, senario);
			}
		} catch (final IOException e) {
			// エラー解析
			senario.clear();
		}

		// スクリプトデータの展開(バイナリデータにして格納
		_senario.clear();
		loadScriptData(senario);

		// 読み込み完了
		_isLoading = true;
	}

	/**
	 * スクリプトデータを取得
	 * 
	 * @param number
	 *            獲得したいスクリプト番号
	 * @return スクリプトデータ
	 */
	public final synchronized ScriptDataFood getNumberScriptData(final int number) {
		if (!_isLoading) {
			throw (new RuntimeException());
		}
		final int size = _senario.size();
		// Linear search that returns the first entry with this number, so with duplicate numbers
		// later rows are never found here; rows whose number failed to parse hold -1 and match a
		// request for -1.
		for (int i = 0; i < size; ++i) {
			final ScriptDataFood sd = _senario.get(i);
			if (sd.number == number) {
				return sd;
			}
		}
		return null;
	}

	/**
	 * スクリプトデータの数を取得
	 * 
	 * @return スクリプトデータの数
	 */
	public final synchronized int getScriptCnt() {
		if (!_isLoading) {
			throw (new RuntimeException());
		}
		return _senario.size();
	}

	/**
	 * スクリプトデータを取得
	 * 
	 * @param index
	 *            獲得したいシナリオデータ番号
	 * @return スクリプトデータ
	 */
	public final synchronized ScriptDataFood getScriptData(final int index) {
		if (!_isLoading) {
			throw (new RuntimeException());
		}
		// No range check here; an index outside 0 to getScriptCnt()-1 throws
		// IndexOutOfBoundsException from the list.
		return _senario.get(index);
	}

	/**
	 * 指定した位置にある文字
	 * 
	 * @param data
	 *            シナリオデータ（配列）
	 * @param index
	 *            何行目のデータか（第何シナリオか）
	 * @param element
	 *            カラムは？(第何要素か)
	 * @return 該当する位置のデータを文字列にして返す
	 */
	private String getString(final Vector<ScriptStep> data, final int index, final int element) {
		// 該当するデータを取得
		final ScriptStep scriptStep = data.get(index);

		// 該当要素をチェックして返す
		if ((element >= 0) && (element < scriptStep._scriptStep.size())) {
			return scriptStep._scriptStep.get(element);
		}
		return "";
	}

	/**
	 * 文字列を値にそのまま変える
	 * 
	 * @param data
	 *            取得する文字列
	 * @return 実際に値として変換した結果
	 */
	private int getValue(final String data) {
		int result = -1;
		try {
			// Cells are not trimmed, so " 10", an empty cell or a value beyond int range all give
			// -1.
			result = Integer.parseInt(data);
		} catch (final NumberFormatException e) {
			result = -1;
		}
		return result;
	}

	/**
	 * スクリプトごとの読み込み
	 * 
	 * @param data
	 *            シナリオデータ（配列）
	 */
	private synchronized void loadScriptData(final Vector<ScriptStep> data) {
		// チェック
		if (data == null) {
			return;
		}
		final int count = data.size();

		// ２行以上ある場合のみ展開
		if (count > 1) {
			// A one-row file yields nothing; otherwise every row, the first included, becomes an
			// entry. For example 3,Apple,10 gives number 3, name Apple, point 10, and a missing
			// third column gives point -1.
			for (int i = 0; i < count; ++i) {
				final ScriptDataFood sd = new ScriptDataFood();

				// コラム毎に詰め込む
				sd.number = getValue(getString(data, i, 0));
				sd.name = getString(data, i, 1);
				sd.point = getValue(getString(data, i, 2));

				// 追加
				_senario.add(sd);
			}
		}
	}

	/**
	 * ＣＳＶ解析
	 * 
	 * @param src
	 *            解析する元データ（Asset)
	 * @param data
	 *            解析結果の格納先
	 */
	private void readCSV(String src, final Vector<ScriptStep> data) throws IOException {
		// チェック
		if (src == null) {
			return;
		}

		// 文字列を調整
		src = src.replaceAll("　", " ");
		// Full-width spaces and tabs become plain spaces before splitting, so they stay inside
		// cells rather than separating them.
		src = src.replaceAll("\t", " ");

		boolean error = false;
		BufferedReader br = null;
		try {
			// バッファ化
			final StringReader strR = new StringReader(src);
			br = new BufferedReader(strR);

			String str = br.readLine();
			while (str != null) {
				// カンマで分割か？
				final ScriptStep scriptStep = new ScriptStep();

				// 解析
				final String token[] = str.split(",");
				for (final String element : token) {
					// 要素を取得
					scriptStep._scriptStep.add(element);
				}

				// 追加
				data.add(scriptStep);

				// 次の１行を読み込み
				str = br.readLine();
			}
		} catch (final IOException e) {
			error = true;
		}

		// 閉じる
		try {
			br.close();
		} catch (final IOException e) {
			error = true;
		}
		if (error) {
			throw (new IOException());
		}
	}
}
