/*
 * Reads a plain list of file names from a text file resolved against the applet's code base and
 * stores it in m_strComaFilesetFiles. Lines before a marker line are skipped, and each following
 * line is kept as it is, up to 51 lines.
 */
package com.melnoro.File.analyze2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JApplet;

/**
 * <p> ガレット </p>
 * <p> コマ単位のファイルセットのファイル名一覧 </p>
 *
 */

public class CComaFilesetFiles {
  //ファルセットファイルパス保存用配列
  public Vector m_strComaFilesetFiles;
  //アプレットの参照を保持
  private JApplet m_Applet;

  /**
   * コンストラクタ
   * @param app JApplet このクラスを保持するJApplet
   */
  public CComaFilesetFiles(JApplet app) {
    m_strComaFilesetFiles = null;
    m_Applet = app;
  }
  /**
   * ファルセットファイルパス保存用配列を読み込む
   * @param filepath String ファイルパス
   * @return boolean エラー発生の有無  エラーが無ければtrue 失敗ならばfalse
   */
  public boolean loadComaFilesetFiles(String filepath) {
    InputStream is = null;
    BufferedReader ds = null;
    String buf="";
    URL url=null;
    Vector strcomafilesetfiles = new Vector();
    int intcomafilesetfilescnt = 0;
    //JAppletの設定確認
    if(m_Applet==null)  return false;
    //ファイルをオープン
    try{
      // Unlike the image list loader, this uses the path whole and drops no leading character.
      url = new URL(m_Applet.getCodeBase(),filepath);
    }catch(MalformedURLException e){
      return false;
    }
    try{
      is = url.openStream();
      ds = new BufferedReader(new InputStreamReader(is));
    }catch(IOException e){
      return false;
    }
    //ファイル読み込み
    try{
      while((buf = ds.readLine()) != null ){
        // Without the marker the list ends up empty, and that still counts as success.
        if(buf.indexOf("filioyonnetimokodikoastle") != -1) break;
      }
      // The counter runs from 0 to 50 before the loop stops, so at most 51 names are stored. Blank
      // lines are kept as empty names.
      do {
        if((buf=ds.readLine()) == null) break;
        strcomafilesetfiles.add(intcomafilesetfilescnt,buf);
      }while(++intcomafilesetfilescnt <= 50);
    }catch(IOException exp1){
      try{ is.close(); }catch(IOException exp2){};
      return false;
    }
    try{ is.close(); }catch(IOException exp){};
    //情報保持
    m_strComaFilesetFiles = strcomafilesetfiles;
    return true;
  }
}
