/*
 * Keeps one value per keyword, reads those values from "key,value" lines in a text block, shows
 * them in Swing controls and writes them back into the same text. The constructor fixes the key
 * list and, per key, an initial, minimum and maximum value, then calls init to fill m_Value with
 * the initial values. load resets the values, normalizes and keeps the text in m_strLoadData,
 * reads each key clamped to its range and pushes the values into the controls through
 * getControlValue. save pulls control values back through setControlValue and rewrites or appends
 * one line per key in that kept text.
 */
package com.melnoro.file.analyze3;

import com.melnoro.net.IPAddress.CJIPField;

import java.net.Inet4Address;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * データ、表示される項目を示すベースクラス
 */
abstract public class CABSMKIPWebBase {

	/**
	 * 読み取るパラメータの情報の領域(初期値、最小値、最大値)
	 */
	protected int[][] m_InitParam = null;							// パラメータの初期値

	/**
	 * 読み取るキーワードの領域(各フィールドの識別キーワード文字列)
	 */
	protected String[] m_KeyStrings = null;								// キーワード文字列

	/**
	 * パラメータデータの領域です。Vectorに現時点でのパラメータを保持します。(使用時はキャストが必要な場合があります)
	 */
	protected Vector m_Value = null;								// FIELD_NUMBERまでのVectorに、各フィールドの値を保持しておく。

	/**
	 * The constructor gives this one slot per key; the base class itself reaches controls only
	 * through getControl.
	 */
	protected Object[] m_Control = null;

	/**
	 * ロードデータ文字列領域
	 */
	protected String m_strLoadData = new String();

	/**
	 * キーの数
	 */
	protected int m_KeyMax = -1;



	/**
	 * パラメータ値の取得に使用する添字です。(初期値)
	 */
	public static final int VAL_INI = 0;

	/**
	 * パラメータ値の取得に使用する添字です。(最小値)
	 */
	public static final int VAL_MIN = 1;

	/**
	 * パラメータ値の取得に使用する添字です。(最大値)
	 */
	public static final int VAL_MAX = 2;



	///////////////////////////////////////////////////////////////////////////////////////
	//  コンストラクタ処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ
	 * @param keystrings キーワードの文字列
	 */
	public CABSMKIPWebBase(String[] keystrings, int[][] initparam) {

		// keystrings must not be null, since its length sets m_KeyMax, and initparam needs at
		// least that many rows of three entries, read through VAL_INI, VAL_MIN and VAL_MAX.
		m_KeyStrings = keystrings;

		m_KeyMax = m_KeyStrings.length;

		m_Value = new Vector();

		m_Control = new Object[m_KeyMax];

		m_InitParam = initparam;

		// init runs from the constructor, so an override of init runs before the subclass's own
		// field initializers have run.
		init();

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  初期化処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 初期化を行います。必要に応じてオーバライドして下さい。<br>
	 * 主にスピンボックスなどコントロールに対する初期化などを行います。
	 */
	protected void init() {
		int cnt;

		// すべてのフィールドだけVectorに確保しておく
		if (m_Value.size() < m_KeyMax) {
			// setSize pads with null entries so that setElementAt below has a slot for every
			// index; a Vector that is already long enough is left as it is.
			m_Value.setSize(m_KeyMax);
		}
		for (cnt = 0; cnt < m_KeyMax; cnt++) {
			// Each call replaces the value, so every load() starts again from the initial values.
			m_Value.setElementAt(new Integer(m_InitParam[cnt][VAL_INI]), cnt);
		}

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  コントロール設定処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * FieldNumberがらテーブルにセットすべきControlを設定します。(必要ない場合は何もしない)
	 * @param fieldnumber フィールドインデックス番号
	 * @param control GUIコンポーネント
	 */
	public abstract void setControl(int fieldnumber, Object control);

	///////////////////////////////////////////////////////////////////////////////////////
	//  コントロール取得処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * FieldNumberがらテーブルにセットすべきControlを取得します。
	 * @param fieldnumber フィールドインデックス番号
	 * @return GUIコンポーネント
	 */
	protected abstract Object getControl(int fieldnumber);

	///////////////////////////////////////////////////////////////////////////////////////
	//  コントロール取得(個別)処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * コントロールのクラスに合う独自のパラメータを読み出します。
	 * @param fieldnumber フィールドインデックス
	 */
	abstract protected void getControlValueSub(int fieldnumber);

	///////////////////////////////////////////////////////////////////////////////////////
	//  コントロール設定(個別)処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * コントロールのクラスに合う独自のパラメータを設定します。
	 * @param fieldnumber フィールドインデックス
	 */
	abstract protected void setControlValueSub(int fieldnumber);


	///////////////////////////////////////////////////////////////////////////////////////
	//  キーワード抽出処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータから指定したキーワードにマッチする値を抽出して値に応じた文字列を取得します。
	 * @param strdata 対象文字列
	 * @param keyindex フィールドのキーワードインデックス
	 * @return strdataから抽出された文字列。抽出されない場合はnull
	 */
	protected String getKeyString(String strdata, int keyindex) {

		// An index at or past m_KeyMax gives null instead of reading past the key array.
		if(keyindex < m_KeyMax) {
			return getKeyString(strdata, m_KeyStrings[keyindex]);
		}

		return null;

	}



	///////////////////////////////////////////////////////////////////////////////////////
	//  キーワード抽出処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータから指定したキーワードにマッチする値を抽出して値に応じた文字列を取得します。<br>
	 * @param strdata 対象文字列
	 * @param key 対象のキーワード
	 * @return strdataから抽出された文字列。抽出されない場合はnull
	 */
	static protected String getKeyString(String strdata, String key) {

		int		start;
		int		end;

		// The key matches only at the start of a line and followed by its comma. Example:
		// "Port,80\r\n" with key "Port" gives ",80", which becomes " 80" and then "80".
		if((start = ("\n" + strdata).indexOf("\n" + key + ",")) != -1) {
			start += key.length();
			// The value runs from the comma to the first CR, else the first LF, else the end of
			// the text, so both CRLF and LF line ends are cut off.
			if((end = strdata.indexOf('\r', start)) == -1) {
				if((end = strdata.indexOf('\n', start)) == -1) {
					end = strdata.length();
				}
			}

			// Every comma in the slice becomes a space, not just the leading one, so "Size,1,2"
			// yields "1 2".
			String strwork = strdata.substring(start, end);
			strwork = strwork.replace(',', ' ');					// カンマは空白に変更
			return	strwork.trim();									// 空白削除
		}

		return null;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  キーワード値取得処理(integerのみ)
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータから指定したキーワードにマッチする値を抽出して値に応じた文字列を取得します
	 * @param strdata 対象文字列
	 * @param key 対象のキーワード文字列
	 * @return strdataから抽出された文字列をIntegerに変更したもの
	 */
	static protected Integer getKeyInteger(String strdata, String key) {

		String	keystring;
		Integer	integerwork;

		// A missing key gives null here.
		if((keystring = getKeyString(strdata, key)) == null) {
			return null;
		}

		try {
			// A value that is not a decimal integer, such as "abc" or "1 2", is caught below and
			// also gives null, so callers cannot tell it from a missing key.
			integerwork = new Integer(keystring);
		}
		catch(NumberFormatException exp) {
			integerwork = null;
		}

		return integerwork;

	}



	///////////////////////////////////////////////////////////////////////////////////////
	//  キーワード値取得＆チェック処理(Integerのみ)
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータから指定したキーワードにマッチする値を抽出して値に応じた文字列を取得します<br>
	 * 値は範囲チェックされます。
	 * @param strdata 対象文字列
	 * @param key 対象のキーワード
	 * @param min 最小値
	 * @param max 最大値
	 * @return 整数値。ただし範囲外の場合は最大/最小値になります。文字列が見つからない場合も最小値
	 */
	static protected Integer getKeyIntegerAndCheck(String strdata, String key, int min, int max) {

		Integer integerwork;

		// With min 1 and max 65535, a missing or unparsable value gives 1, "0" gives 1, "70000"
		// gives 65535 and "80" stays 80; the result is never null.
		if((integerwork = getKeyInteger(strdata, key)) == null) {
			return new Integer(min);
		}

		if(integerwork.intValue() < min) {
			return new Integer(min);
		}

		if(integerwork.intValue() > max) {
			return new Integer(max);
		}

		return integerwork;

	}



	///////////////////////////////////////////////////////////////////////////////////////
	//  文字列整形処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * キーワードと値に対する文字列を生成します。
	 * @param key キーワード文字列
	 * @param val 数値
	 * @return キーワードに対し数値を付加した文字列
	 */
	static protected String formatKeyString(String key, int val) {
		// For example, key "Port" and 80 give "Port,80\n", the line form that getKeyString reads
		// back.
		return formatKeyString(key, Integer.toString(val));
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  文字列整形処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * キーワードと値に対する文字列を生成します。
	 * @param key キーワード文字列
	 * @param strValue 文字列
	 * @return キーワードに対し文字列を付加した文字列
	 */
	static protected String formatKeyString(String key, String strValue) {

		String strwork;

		strwork = key;

		// The trailing LF lets replaceValue drop the result in as a whole line.
		strwork = strwork + "," + strValue + "\n";

		return strwork;

	}



	///////////////////////////////////////////////////////////////////////////////////////
	//  キーワード独自の文字列に置換える処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 対象文字列に対して、キーワードの対応する行を丸ごと置換えます。<br>
	 * リプレースする行にキーワードが無い場合は、無条件に追加されます。
	 * @param strdata 対象文字列
	 * @param key 置換えるキーワード
	 * @param repdata 置換えるデータ
	 * @return 文字列置換え後のデータ。変更しない場合は引数のデータ値と同じになります。
	 */
	static protected String replaceValue(String strdata, String key, String repdata) {

		// Only the first line that starts with the key and its comma is replaced, through the
		// following LF.
		int index = ("\n" + strdata).indexOf("\n" + key + ",");

		// With no matching line, the replacement is appended to the end of the text as it stands.
		if(index == -1) {
			return strdata + repdata;
		}

		// index is the key's offset in strdata itself, because the prefixed LF shifts the match by
		// one. For example, "A,1\nPort,80\nB,2\n" with key "Port" gives index 4 and index1 11, so
		// "Port,80\n" is swapped for repdata and "B,2\n" follows.
		int index1 = strdata.indexOf('\n', index);				// キーワード行の終端

		if(index1 == -1) {
			// When the key line is the last line and has no LF, everything from the key to the end
			// is replaced.
			return strdata.substring(0, index) + repdata;
		}

		return strdata.substring(0, index) + repdata + strdata.substring(index1 + 1);

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  コントロールの値設定処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 表示（テーブル）設定に使うコントロールに対して値を設定します。<br>
	 * 各オブジェクトの値設定は共通ですが、テーブル単位で独自に行う処理ある場合は、オーバーライドして下さい。
	 * @param indexNumber フィールドインデックス番号。全設定時は-1 部分設定時は個別のインデックス
	 */
	protected void setControlValue(int indexNumber) {

		int cnt, max;

		Object obj;

		// -1 selects every field; any other value handles that one index only.
		if(indexNumber != -1) {
			cnt = indexNumber;
			max = indexNumber + 1;
		}
		else {
			cnt = 0;
			max = m_KeyMax;
		}

		for(; cnt < max; cnt++) {
			// コントロール取得
			obj = getControl(cnt);

			// A field without a control keeps its current value.
			if(obj == null) {
				continue;
			}
			// コントロールモデルに値設定
			if(obj.getClass() == JSpinner.class) {
				setIntValue(cnt, ((SpinnerNumberModel)((JSpinner)obj).getModel()).getNumber().intValue());
			}
			else if(obj.getClass() == JComboBox.class) {
				// The combo box's selected index is stored as the value; with nothing selected
				// this is -1.
				setIntValue(cnt, ((JComboBox)obj).getSelectedIndex());
			}
			else if(obj.getClass() == CJIPField.class) {
				// IP fields store the Inet4Address object itself rather than an Integer.
				m_Value.setElementAt(((CJIPField)obj).getInet4Address(), cnt);
			}
			else {
				// コントロールが上記以外の場合
				setControlValueSub(cnt);
			}

		}

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  コントロールの値読み取り処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 表示（テーブル）設定に使うコントロール値を読み取ります。<br>
	 * 各オブジェクトの値設定は共通ですが、テーブル単位で独自に行う処理ある場合は、オーバーライドして下さい。
	 * @param indexNumber フィールドインデックス番号。全設定時は-1 部分設定時は個別のインデックス
	 */
	protected void getControlValue(int indexNumber) {

		int cnt, max;

		Object obj;

		if(indexNumber != -1) {
			cnt = indexNumber;
			max = indexNumber + 1;
		}
		else {
			cnt = 0;
			max = m_KeyMax;
		}

		for(; cnt < max; cnt++) {
			// コントロール取得
			obj = getControl(cnt);

			if(obj == null) {
				continue;
			}
			// コントロールモデルに値設定
			if(obj.getClass() == JSpinner.class) {
				// A fresh model is built each time from the field's stored value, its minimum and
				// maximum from m_InitParam, and a step of 1. SpinnerNumberModel throws
				// IllegalArgumentException if the value lies outside that range.
				SpinnerNumberModel spnnm = new SpinnerNumberModel(getIntValue(cnt),
																  m_InitParam[cnt][VAL_MIN],
																  m_InitParam[cnt][VAL_MAX],
																  1);
				((JSpinner)obj).setModel(spnnm);
			}
			else if(obj.getClass() == JComboBox.class) {
				((JComboBox)obj).setSelectedIndex(getIntValue(cnt));
			}
			else if(obj.getClass() == CJIPField.class) {
				((CJIPField)obj).setInet4Address((Inet4Address)m_Value.get(cnt));
			}
			else {
				// コントロールが上記以外の場合
				getControlValueSub(cnt);
			}

		}

	}


	///////////////////////////////////////////////////////////////////////////////////////
	//  コントロールの取得処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * FieldNumberがらテーブルにセットすべきControlを取得します。
	 * @param fieldNumberName フィールドインデックス文字列
	 * @return GUIコンポーネント
	 */
	protected Object getControl(String fieldNumberName) {
		int fieldnumber;

		// An unknown name gives -1, which is passed on to getControl unchanged.
		fieldnumber = getKeyIndex(fieldNumberName);

		return getControl(fieldnumber);
	}


	///////////////////////////////////////////////////////////////////////////////////////
	//  キーワードインデックス取得処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * キーワードに対するインデックス値を取得します
	 * @param key キーワード
	 * @return キーワードのm_KeyStringsの配列インデックス。無い場合は-1
	 */
	protected int getKeyIndex(String key) {
		int cnt;

		for(cnt = 0; cnt < m_KeyStrings.length; cnt++) {
			// The comparison ignores case, and the first matching key wins.
			if(m_KeyStrings[cnt].compareToIgnoreCase(key) == 0) {
				return cnt;
			}
		}

		return -1;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  テキストロード処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータをロードして、各フィールドの値として保持します。
	 * @param strdata ロード対象文字列
	 * @return 判定。現時点ではtrueのみ。
	 */
	public boolean load(String strdata) {

		// init runs after loadPreprocess, so any value a preprocess step writes into m_Value is
		// overwritten by the initial values.
		loadPreprocess();

		init();

		// CRをLFに置換える
		strdata = strdata.replace('\r', '\n');


		// 2重CRは、1重CRに置換える
		m_strLoadData = strdata.replaceAll("\r\r", "\r");

		// ロードされたパラメータの値をバッファに確保された値内に保持しておく
		for(int cnt = 0; cnt < m_KeyMax; cnt++) {
			// Every CR was turned into LF above, so "a\r\nb" becomes "a\n\nb"; the empty line
			// matches no key. m_strLoadData keeps this text so that save can rewrite matching
			// lines in place and keep all other lines.
			getLoadValue(m_strLoadData, cnt);
		}

		// Values are pushed into the controls only after every key has been parsed.
		getControlValue(-1);

		loadPostprocess();

		// The result is true in every case. A missing or bad value falls back to the key's minimum
		// rather than failing the load.
		return true;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  テキスト保存処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 保持しているテキストデータへ現在の設定値に対する全パラメータを保存します。<br>
	 * 対応するデータが無いキーワードの場合は、無条件に追加します。
	 * @return 保存済みデータ
	 */
	public String save() {
		String strdata;

		savePreprocess();

		// 各種コントロールに保持されている値を表示パラメータへ設定する。
		setControlValue(-1);

		// save works on a copy of m_strLoadData and does not change it, so repeated saves all
		// start from the loaded text. Before any load the text is empty and every key is appended.
		strdata = m_strLoadData;

		// 各パラメータをセーブデータに設定する
		for(int cnt = 0; cnt < m_KeyMax; cnt++) {
			// Keys are handled in index order, so keys missing from the text are appended in that
			// order.
			strdata = setSaveValue(strdata, cnt);
		}

		savePostprocess();

		return strdata;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  ロード時パラメータ設定
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータから指定したキーワードにマッチするデータを抽出して値に応じた処理を行います。<br>
	 * @param strdata ロードデータ文字列
	 * @param keyindex ロード対象とするキーワードのインデックス
	 */
	protected void getLoadValue(String strdata, int keyindex) {

		// A key absent from the text gets its minimum, not its initial value, because
		// getKeyIntegerAndCheck returns the minimum for missing input.
		Integer integerwork;

		// 通常パラメータ
		integerwork = getKeyIntegerAndCheck(strdata, m_KeyStrings[keyindex],
										 m_InitParam[keyindex][VAL_MIN],
										 m_InitParam[keyindex][VAL_MAX]);
		if(integerwork != null) {
			setIntValue(keyindex, integerwork);
		}

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  セーブ時パラメータ設定
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータからキーワードにマッチするデータを抽出して値に応じた処理を行います。<br>
	 * 普通パラメータの場合は、値を「文字列」化して保存される文字列データと置換えます。
	 * @param strdata ロードデータ文字列
	 * @param keyindex セーブ対象とするキーワードのインデックス
	 * @return 置換え後の文字列データ
	 */
	protected String setSaveValue(String strdata, int keyindex) {

// 通常キーワード
		strdata = replaceValue(strdata,
							   m_KeyStrings[keyindex],
							   formatKeyString(m_KeyStrings[keyindex],
											   getIntValue(keyindex)));

		// The whole line is rebuilt from the stored Integer. A field holding another type, such as
		// the Inet4Address an IP control stores, needs this method overridden, since getIntValue
		// casts to Integer.
		return strdata;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加ロード後処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * ロード後の処理を行います。
	 */
	protected void loadPostprocess() {
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加ロード前処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * ロード前の処理を行います。
	 */
	protected void loadPreprocess() {
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加セーブ後処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * セーブ後の処理を行います。
	 */
	protected void savePostprocess() {
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加セーブ前処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * セーブ前の処理を行います。
	 */
	protected void savePreprocess() {
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  フィールド値取得処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドから直接値を取得する場合に使用します。<br>
	 * そのフィールドのデフォルト値が格納されています。
	 * @param keyindex フィールドインデックス
	 * @return Integer値フィールドに格納しているデータ値。インデックスが範囲外の場合は0
	 */
	protected int getIntValue(int keyindex) {

		// Only the upper bound is checked. An index at or past m_KeyMax gives 0, and the stored
		// entry must be an Integer.
		if(keyindex < m_KeyMax) {
			Integer integerValue = (Integer)m_Value.get(keyindex);
			return integerValue.intValue();
		}
		return 0;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  フィールド値設定処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドに直接値をセットします。<br>
	 * フィールドインデックスが無い場合は無視されます。
	 * @param keyindex フィールドインデックス
	 * @param intValue Integer値
	 */
	protected void setIntValue(int keyindex, int intValue) {

		// An index at or past m_KeyMax is ignored.
		if(keyindex < m_KeyMax) {
			Integer integerValue = new Integer(intValue);
			m_Value.setElementAt(integerValue, keyindex);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  文字列置換え処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 文字列を選択肢をもとに配列から文字列を取得します。
	 * @param string 文字列
	 * @param str 選択肢の文字列配列
	 * @return 文字列配列の文字列
	 */
	protected String getStringByString(String string, String[] str) {

		// Matching ignores case but returns the array's own spelling, so "on" against {"OFF",
		// "ON"} gives "ON". With no match the first entry is returned, so str needs at least one
		// element.
		for(int cnt = 0; cnt < str.length; cnt++) {
			if(str[cnt].compareToIgnoreCase(string) == 0) {
				return str[cnt];
			}
		}

		// 対象がない場合は、先頭の文字列を返す
		return	str[0];

	}

	/**
	 * Returns the entry that is the very same object as obj, compared with == rather than equals,
	 * so a String with equal text but a different instance does not match; otherwise the first
	 * entry is returned.
	 */
	protected String getStringByObject(Object obj, String[] str) {

		for(int cnt = 0; cnt < str.length; cnt++) {
			if(str[cnt] == obj) {
				return str[cnt];
			}
		}

		// 対象がない場合は、先頭の文字列を返す
		return	str[0];

	}
}
