/*
 * Holds one typed value per keyword and converts between those values and text made of
 * "prefix+key,value" lines. m_Classes gives each key's type: String, Integer, Boolean and Color
 * are converted here, and any other class goes to getLoadValueSub and setSaveValueSub for
 * subclasses. load reads each key from the given text into m_Value, while save builds a new text
 * from scratch in key order. m_fMustNotOmitParameter decides whether a missing key or a null value
 * fails the whole call or is skipped. The pre and post hooks run around both load and save.
 */
package com.melnoro.file.analyze3;

import java.awt.Color;
import java.util.Vector;

public abstract class CCommonDataBase {

	/**
	 * 読み取るキーワードの領域(各フィールドの識別キーワード文字列)
	 */
	protected String[] m_KeyStrings = null;							// キーワード文字列
	
	/**
	 * 読み取るキーワード項目のクラスタイプ
	 */
	protected Class[] m_Classes = null;								// 各フィールドのクラス情報
	
	/**
	 * パラメータデータの領域です。Vectorに現時点でのパラメータを保持します。(使用時はキャストが必要な場合があります)
	 */
	protected Vector m_Value = null;								// FIELD_NUMBERまでのVectorに、各フィールドの値を保持しておく。

	/**
	 * 頭書子文字列
	 */
	protected String m_Prefix = null;
	
	/**
	 * キーの数
	 */
	protected int m_KeyMax = -1;
	
	/**
	 * When true, load fails on the first key missing from the text, and save returns null on the
	 * first field without a value. When false, such keys are skipped.
	 */
	protected boolean m_fMustNotOmitParameter = false;



	///////////////////////////////////////////////////////////////////////////////////////
	//  コンストラクタ処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ
	 * @param keystrings キーワードの文字列
	 */
	public CCommonDataBase(String[] keystrings, Class[] classes, String prefix, boolean fMustNotOmitParameter) {

		m_KeyStrings = keystrings;

		// classes is read by key index, so it needs an entry for every key.
		m_Classes = classes;
		
		m_Prefix = prefix;
				
		m_KeyMax = m_KeyStrings.length;

		m_Value = new Vector();

		m_fMustNotOmitParameter = fMustNotOmitParameter;
		
		// すべてのフィールドだけVectorに確保しておく
		for(int cnt = 0; cnt < m_KeyMax; cnt++) {
			// Every field starts as null, which save treats as having no value.
			m_Value.insertElementAt(null, cnt);
		}

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  キーワード抽出処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータから指定したキーワードにマッチする値を抽出して値に応じた文字列を取得します。<br>
	 * @param strdata 対象文字列
	 * @param keyindex 対象のキーワードのインデックス
	 * @return strdataから抽出された文字列。抽出されない場合はnull
	 */
	protected String getKeyString(String strdata, int keyindex) {
		if(keyindex < m_KeyMax) {

			// A null prefix is joined on as the text "null".
			return getKeyString(strdata, m_Prefix + m_KeyStrings[keyindex]);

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

		// The key matches only at the start of a line and followed by its comma, so neither a
		// longer key nor a value holding the key's text is taken for it.
		if((start = ("\n" + strdata).indexOf("\n" + key + ",")) != -1) {
			start += key.length();
			// The value ends at the next LF or at the end of the text. A lone CR left at its end
			// is removed by trim, and every comma inside becomes a space, so "Key,a,b\n" gives "a
			// b".
			if((end = strdata.indexOf('\n', start)) == -1) {
				end = strdata.length();
			}

			String strwork = strdata.substring(start, end);
			strwork = strwork.replace(',', ' ');					// カンマは空白に変更
			return	strwork.trim();									// 空白削除
		}

		return null;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  文字列整形処理(文字列でコンバートするためのもの)
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * キーワードと値に対する文字列を生成します。(文字列でコンバートするためのもの)
	 * @param key キーワード文字列
	 * @param strValue 値の文字列
	 * @return キーワードに対し値を付加した文字列
	 */
	protected String formatKeyString(String key, String strValue) {

		// For example, "Win.Width" and "640" give "Win.Width,640\n".
		return key + "," + strValue + '\n';

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  文字列整形処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * キーワードと値に対する文字列を生成します。(文字列でコンバートするためのもの)
	 * @param keyindex キーワードのインデックス
	 * @param strValue 値の文字列
	 * @return キーワードに対し値を付加した文字列
	 */
	protected String formatKeyString(int keyindex, String strValue) {

		// The key is written with the current prefix, the same form getKeyString(String, int)
		// looks for.
		return formatKeyString(m_Prefix + m_KeyStrings[keyindex], strValue);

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
			// The argument is the full prefixed name, compared ignoring case; with prefix "Win."
			// and key "Width", "win.width" gives that key's index.
			if(key.compareToIgnoreCase(m_Prefix + m_KeyStrings[cnt]) == 0) {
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
	 * @return 判定。必須のデータが無い場合や値の読み取りに失敗した場合はfalse
	 */
	public boolean load(String strdata) {

		// loadPreprocess sees the raw text, while loadPostprocess later gets the text with CRLF
		// turned into LF.
		loadPreprocess(strdata);

		int cnt;

		strdata = strdata.replaceAll("\r\n", "\n");

		// ロードされたパラメータの値をバッファに確保された値内に保持しておく
		for(cnt = 0; cnt < m_KeyMax; cnt++) {

			// m_Value is not cleared first, so when keys may be omitted, a key absent from this
			// text keeps its earlier value.
			String strwork = getKeyString(strdata, cnt);
			
			if(m_fMustNotOmitParameter) {
				// 必ず存在するはずのデータを確認
				if(strwork == null) {
					return false;
				}
			}
			else {
				if(strwork == null) {
					// 必須ではないデータの場合、存在しない場合は何もしない
					continue;
				}
			}

			// A failed conversion ends the load at once. Fields read earlier in the loop stay
			// updated, and loadPostprocess is skipped.
			if(!getLoadValue(strwork, cnt)) {
				return false;
			}

		}

		loadPostprocess(strdata);
		
		return true;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  テキスト保存処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 現在の設定値に対する全パラメータをテキストデータにして返します。<br>
	 * @return 保存済みデータ。必須のデータが無い場合はnull
	 */
	public String save() {

		int cnt;
		String strdata = new String();
		String strdatasub;

		// The hook receives the empty starting text; because Strings cannot be changed in place,
		// it cannot alter what is built here.
		savePreprocess(strdata);

		// 各パラメータをセーブデータに設定する
		for(cnt = 0; cnt < m_KeyMax; cnt++) {
			// Each non-null value becomes one line through formatKeyString, in key index order.
			String strwork = setSaveValue(cnt);
			
			if(m_fMustNotOmitParameter) {
				if(strwork == null) {
					return null;
				}
			}
			else {
				if(strwork == null) {
					continue;
				}
			}
			
			strdata = strdata + formatKeyString(cnt, strwork);

		}

		// セーブ後の後処理でデータを追加する場合はここで処理
		if((strdatasub = savePostprocess(strdata)) != null) {
			strdata = strdatasub;
		}

		// セーブ機能ではファイルは最終に改行を含むようにする
		if(strdata.lastIndexOf('\n') != strdata.length() - 1) {
			strdata = strdata + '\n';
		}
		
		return strdata;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加ロード時パラメータ設定
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * テキストデータから指定したキーワードにマッチするデータを取得し書き込むパラメータが<br>
	 * 特殊な場合のロードの場合に使用します。戻り値の正否がロードの正否になります。
	 * @param strdata ロードデータ文字列
	 * @param keyindex ロード対象とするキーワードのインデックス
	 * @return 処理の正否
	 */
	protected boolean getLoadValueSub(String strdata, int keyindex) {
		
		// The default rejects every class that getLoadValue does not handle, so such a key makes
		// load fail unless a subclass overrides this.
		return false;
		
	}
	
	///////////////////////////////////////////////////////////////////////////////////////
	//  追加セーブ時パラメータ設定
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 特殊な場合のセーブの場合に使用します。
	 * @param keyindex セーブ対象とするキーワードのインデックス
	 * @return 保存する値の文字列。無い場合はnull
	 */
	protected String setSaveValueSub(int keyindex) {
		
		// The default null means such fields make save return null when keys must not be omitted,
		// and are left out otherwise.
		return null;
		
	}
	
	///////////////////////////////////////////////////////////////////////////////////////
	//  ロード時パラメータ設定
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 抽出された値の文字列をキーワードのクラスに応じて変換し保持します。<br>
	 * 上記以外のクラスについては、getLoadValueSubをオーバーライドしてください。
	 * @param strdata 値の文字列
	 * @param keyindex ロード対象とするキーワードのインデックス
	 * @return 処理の正否
	 */
	protected boolean getLoadValue(String strdata, int keyindex) {

		if(m_Classes[keyindex] == String.class) {
			// String型の場合はそのまま保持
			m_Value.setElementAt(strdata, keyindex);
			return true;
		}
		else if(m_Classes[keyindex] == Integer.class) {
			// Integer型の場合は整数に変換して保持
			try {
				// Integer.valueOf accepts only a signed decimal text; anything else fails the
				// load.
				m_Value.setElementAt(Integer.valueOf(strdata), keyindex);
				return true;
			}
			catch(NumberFormatException exp) {
				return false;
			}
		}
		else if(m_Classes[keyindex] == Boolean.class) {
			// Boolean型の場合は Boolean値に変換して保持
			m_Value.setElementAt(Boolean.valueOf(strdata), keyindex);
			// Boolean.valueOf gives true only for "true" in any letter case, so any other text
			// loads as false and never fails.
			return true;
		}
		else if(m_Classes[keyindex] == Color.class) {
			// The text is read as hexadecimal RGB, so "ff0000" is red. A text beyond int range,
			// such as "ffffffff", throws and fails the load.
			try {
				// Color型の場合は 16進文字列を整数に変換
				m_Value.setElementAt(new Color(Integer.parseInt(strdata, 16)), keyindex);
				return true;
			}
			catch(NumberFormatException exp) {
				return false;
			}
		}
		// 上記以外の場合はアプリケーション特有の読み取り項目
		return getLoadValueSub(strdata, keyindex);

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  セーブ時パラメータ設定
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 保持している値をキーワードのクラスに応じて文字列化します。<br>
	 * 上記以外のクラスについては、setSaveValueSubをオーバーライドしてください。
	 * @param keyindex セーブ対象とするキーワードのインデックス
	 * @return 値の文字列。値が無い場合はnull
	 */
	protected String setSaveValue(int keyindex) {

		// A null field gives null whatever its class, so the subclass hook is never asked about an
		// empty field.
		if(m_Value.get(keyindex) == null) {
			return null;
		}
		
		// Each branch casts the stored value to the key's class, so a value of another type set
		// through setValue throws ClassCastException here. For Color, toHexString drops leading
		// zeros, so blue is written as "ff", which the load path parses back to the same colour.
		if(m_Classes[keyindex] == String.class) {
			return (String)m_Value.get(keyindex);
		}
		else if(m_Classes[keyindex] == Integer.class) {
			return ((Integer)m_Value.get(keyindex)).toString();
		}
		else if(m_Classes[keyindex] == Boolean.class) {
			return ((Boolean)m_Value.get(keyindex)).toString();
		}
		else if(m_Classes[keyindex] == Color.class) {
			// 16進文字列に変換 24bit(RGB)のみ処理
			return Integer.toHexString(((Color)m_Value.get(keyindex)).getRGB() & 0xFFFFFF);
		}

		return setSaveValueSub(keyindex);
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加ロード後処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * ロード後の処理を行います。
	 */
	protected void loadPostprocess(String strdata) {
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加ロード前処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * ロード前の処理を行います。
	 */
	protected void loadPreprocess(String strdata) {
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加セーブ後処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * セーブ後の処理を行います。
	 */
	protected String savePostprocess(String strdata) {

		return null;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  追加セーブ前処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * セーブ前の処理を行います。
	 */
	protected void savePreprocess(String strdata) {
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  int値取得処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドから直接値を取得する場合に使用します。<br>
	 * @param keyindex フィールドインデックス
	 * @return Integer値フィールドに格納しているデータ値。無い場合は0
	 */
	public int getIntValue(int keyindex) {

		if(keyindex < m_KeyMax) {

			// A null field reads as 0, and the stored value must be an Integer or the cast below
			// throws.
			if(m_Value.size() <= keyindex) {
				return 0;
			}

			Integer integerValue = (Integer)m_Value.get(keyindex);
			if(integerValue != null) {
				return integerValue.intValue();
			}

		}

		return 0;

	}
	
	///////////////////////////////////////////////////////////////////////////////////////
	//  Integer値設定処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドに直接値をセットします。<br>
	 * フィールドインデックスが無い場合は無視されます。
	 * @param keyindex フィールドインデックス
	 * @param intValue Integer値
	 */
	public void setIntValue(int keyindex, int intValue) {

		// The value is stored without checking m_Classes, so setting an int on a field of another
		// class makes save's cast fail later.
		if(keyindex < m_KeyMax) {
			Integer integerValue = new Integer(intValue);
			m_Value.setElementAt(integerValue, keyindex);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  boolean値取得処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドから直接値を取得する場合に使用します。<br>
	 * @param keyindex フィールドインデックス
	 * @return Boolean値フィールドに格納しているデータ値。無い場合はfalse
	 */
	public boolean getBoolValue(int keyindex) {

		if(keyindex < m_KeyMax) {
			
			if(m_Value.size() <= keyindex) {
				return false;
			}
			
			// A null field reads as false, and the stored value must be a Boolean or the cast
			// throws.
			Boolean booleanValue = (Boolean)m_Value.get(keyindex);
			if(booleanValue != null) {
				return booleanValue.booleanValue();
			}

		}

		return false;

	}
	
	///////////////////////////////////////////////////////////////////////////////////////
	//  boolean値設定処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドに直接値をセットします。<br>
	 * フィールドインデックスが無い場合は無視されます。
	 * @param keyindex フィールドインデックス
	 * @param boolValue boolean値
	 */
	public void setBoolValue(int keyindex, boolean boolValue) {
		
		// As with setIntValue, the key's class in m_Classes is not checked here.
		if(keyindex < m_KeyMax) {
			Boolean booleanValue = new Boolean(boolValue);
			m_Value.setElementAt(booleanValue, keyindex);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  Object値取得処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドから直接値を取得する場合に使用します。<br>
	 * @param keyindex フィールドインデックス
	 * @return フィールドに格納しているデータ値。無い場合はnull
	 */
	public Object getValue(int keyindex) {
		if(keyindex < m_KeyMax) {

			if(m_Value.size() <= keyindex) {
				return null;
			}
			
			return m_Value.get(keyindex);

		}

		return null;

	}
	
	///////////////////////////////////////////////////////////////////////////////////////
	//  String値取得処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドから直接String値を取得します。
	 * @param keyindex フィールドインデックス
	 * @return String値を取得します。無い場合はnull
	 */
	public String getStringValue(int keyindex) {

		// A field holding anything but a String makes this cast throw ClassCastException.
		return (String)getValue(keyindex);

	}
	
	///////////////////////////////////////////////////////////////////////////////////////
	//  Object値設定処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * フィールドに直接値をセットします。<br>
	 * フィールドインデックスが無い場合は無視されます。
	 * @param keyindex フィールドインデックス
	 * @param objValue Object値
	 */
	public void setValue(int keyindex, Object objValue) {

		// Any object is accepted, including null, which save then treats as having no value.
		if(keyindex < m_KeyMax) {
			m_Value.setElementAt(objValue, keyindex);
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
	static protected String getStringByString(String string, String[] str) {

		int cnt;
		
		// A null string skips the search and returns the first entry; str needs at least one
		// element.
		if(string != null) {
			for(cnt = 0; cnt < str.length; cnt++) {
				// 選択肢に対する位置がわかるなら、その文字列を返す
				if(str[cnt].compareToIgnoreCase(string) == 0) {
					return str[cnt];
				}
			}
		}
		
		// 対象がない場合は、先頭の文字列を返す
		return	str[0];

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  文字列置換え処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 文字列を選択肢をもとに配列から文字列取得します。
	 * @param obj 対象オブジェクト
	 * @param str 選択肢の文字列配列
	 * @return 文字列配列の文字列
	 */
	static protected String getStringByObject(Object obj, String[] str) {

		int cnt;
		
		// The comparison uses ==, so only the very same instance matches, not an equal text.
		for(cnt = 0; cnt < str.length; cnt++) {
			// 選択肢に対する位置がわかるなら、その文字列を返す
			if(str[cnt] == obj) {
				return str[cnt];
			}
		}
		
		// 対象がない場合は、先頭の文字列を返す
		return	str[0];

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  文字列置換え処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 文字列選択肢をもとに文字列からインデックス値を取得します。
	 * @param string 文字列
	 * @param str 選択肢の文字列配列
	 * @return 文字列の配列上のインデックス。該当しない場合は-1
	 */
	static protected int getIndexByString(String string, String[] str) {

		int cnt;

		for(cnt = 0; cnt < str.length; cnt++) {
			// 選択肢に対する位置がわかるなら、そのインデックスを返す
			if(str[cnt].compareToIgnoreCase(string) == 0) {
				return cnt;
			}
		}

		// 対象がない場合は、-1を返す
		return	-1;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//  接頭辞変更処理
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 接頭辞を変更します。
	 * @param prefix 接頭辞
	 */
	public void setPrefix(String prefix) {
		
		// The new prefix changes the names used by later load, save, formatKeyString and
		// getKeyIndex; stored values are left as they are.
		m_Prefix = prefix;
		
	}

}
