/*
 * Reads a category list file into m_FileListDatas, either from the local file system or relative
 * to the applet's document base. After a marker line, a line starting with '+' sets the current
 * category. A line starting with '*' adds an entry whose path is the rest of the line, filed under
 * that category.
 */
package com.melnoro.file.analyze1;

import com.melnoro.file.CFileIO;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JApplet;

/**
 * <p>ガレット</p>
 * <p> ファイルリスト </p>
 *
 */

public class CFileList {
  //ファイルリストデータ
  public Vector m_FileListDatas = new Vector();
/**ガレット
*<p>ファイルリストファイルを読み込む</p>
*@param app        JApplet　JAppletのインスタンス
*@param strFName   String 読み込むファイル名
*@return           boolean エラーが無ければtrue 失敗ならばfalse
*/

  public boolean loadFileList(JApplet app, String strFName){
  CFileIO fileIO = new CFileIO();
  File file = null;
  InputStream is = null;
  BufferedReader br = null;
  String buf="";

  //ファイルリストデータ領域割り当て
  m_FileListDatas.removeAllElements();
  //ファイルをオープン
  if(app == null){
    // With no applet, the name is a local file path read through CFileIO.
    file = new File(strFName);
      if(file == null) return false;
    br = fileIO.tiopen(file);
      if(br == null) return false;
  }else{
    try{
      is = new URL(app.getDocumentBase(),strFName).openStream();
      br = new BufferedReader(new InputStreamReader(is));
    }catch(MalformedURLException exp){
      return false;
    }catch(IOException exp){
      return false;
    }
  }
    //ファイル読み込み
  try{
    // 開始行まで読み飛ばす
    while((buf = br.readLine()) != null ){
        // If the marker is missing, the reader is already at end of stream and no entries are
        // added.
        if(buf.indexOf("NGHTYUAPSLDKFLTYUTTSDFHGYUUII") != -1){break;}
    }
    CFileListData filelistdata = null;
    String category = null;
    while((buf = br.readLine()) != null){
        // Blank lines and lines starting with '!' are skipped. Lines starting with any other
        // character except '+' or '*' fall through the checks below and are ignored.
        if(buf.length() == 0 || buf.charAt(0) == '!')    continue;
      //カテゴリ名
      if(buf.charAt(0) == '+'){
        category = buf.substring(1);
        continue;
      }
      if(buf.charAt(0) == '*'){
        // Entries before the first category line are dropped. Example: "+Maps" followed by
        // "*a.txt" adds path "a.txt" in category "Maps".
        if(category == null) continue;
        filelistdata = new CFileListData();
        filelistdata.m_FilePath = buf.substring(1);
        filelistdata.m_Category = category;
        //リストにデータを加える
        m_FileListDatas.addElement(filelistdata);
      }
    }
  }catch(IOException exp){
  }
  // A read error ends parsing without notice; the entries read so far are kept, and true is still
  // returned.
  fileIO.close();
  // The stream opened through the applet is not held by fileIO.
  if(is != null) try{ is.close(); }catch(IOException exp){}
  return true;
  }
}
