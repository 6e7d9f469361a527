package com.melnoro.file.analyze1;

/**
* <p>ガレット</p>
* <p> ファイルリストの1件分のデータ </p>
*
*/
public class CFileListData implements Cloneable{
  public String m_FilePath = new String();
  //カテゴリ
  public String m_Category = new String();
  /**
   * 複製を作成する
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException{
    // A new instance is built directly, so a subclass clone is a plain CFileListData.
    CFileListData retValue = new CFileListData();
    retValue.m_Category = new String(m_Category);
    retValue.m_FilePath = new String(m_FilePath);
    return retValue;
  }

  /**
   * オブジェストのデータをStringに変換する
   * @return String 変換語に返り値を取得
   */
  public String toString(){
    // Only the path is shown. The category is left out.
    return m_FilePath;
  }
}
