/*
 * Opens a file for one of four kinds of access: buffered character writing, buffered character
 * reading, buffered byte writing or buffered byte reading. It keeps both the buffered stream and
 * the stream underneath so they can be fetched later and closed together. Every open method first
 * calls close, so an instance has at most one file open at a time, and opening a new one ends the
 * previous access without notice. Each open returns the buffered stream, or null when the file
 * cannot be opened.
 */
package com.melnoro.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * <p>ガレットのファイル処理クラス
* <p>概要 : ファイル開閉処理を一括して管理するクラス</p>
 *
 */
public class CFileIO {
  /**
   * コンストラクタ
   */
  public CFileIO() {
  }

  /**
   * ファイルを文字書き込み用に開く
   * @param file File           オープンするファイル
   * @return BufferedWriter        返り値
   */
  public BufferedWriter toopen(File file) {
    // Any stream from an earlier open is closed before this one, so a handle the caller still
    // holds stops working.
    close();

    try {
      // FileWriter creates the file, or truncates it if it already exists.
      FW = new FileWriter(file);
    }catch(IOException exp){return null; }
    if( FW == null) return null;

    BW = new BufferedWriter(FW);
    if(BW == null ) {
      try {FW.close();  } catch (IOException exp)   {}
      FW = null;
      return null;
    }

    // m_File is set only after both streams exist; close resets it to null.
    m_File = file;
    return BW;
  }

  /**
   * ファイルを文字読込用で開く
   * @param file File         オープンする
   * @return BufferedReader      返り値
   */
  public BufferedReader tiopen( File file ) {
    close();

    try {
      // A missing file, or a path that is a directory, gives FileNotFoundException, and the method
      // returns null.
      FR = new FileReader(file);
    }catch( FileNotFoundException exp ) {return null; }
    if( FR == null )  return null;

    BR = new BufferedReader( FR );
    if( BR == null ) {
      try {
        FR.close();
      } catch ( IOException exp )   {}
      FR = null;
      return null;
    }

    m_File = file;
    return BR;
  }

  /**
   * ファイルを書き込み用に開く
   * @param file File           オープンするファイル
   * @return BufferedOutputStream        返り値
   */
  public BufferedOutputStream boopen(File file) {
    close();

    try {
      // As with toopen, this replaces the contents of an existing file.
      FOS = new FileOutputStream(file);
    }catch(FileNotFoundException exp){return null; }
    if( FOS == null) return null;

    BOS = new BufferedOutputStream(FOS);
    if(BOS == null ) {
      try {FOS.close();  } catch (IOException exp)   {}
      FOS = null;
      return null;
    }

    m_File = file;
    return BOS;
  }

  /**
   * ファイルを読込用で開く
   * @param file File         オープンする
   * @return BufferedInputStream      返り値
   */
  public BufferedInputStream biopen(File file) {
    close();

    try {
      FIS = new FileInputStream(file);
    }catch(FileNotFoundException exp){return null; }
    if( FIS == null)  return null;

    BIS = new BufferedInputStream(FIS);
    if(BIS == null ) {
      try {FIS.close();  } catch (IOException exp)   {};
      FIS = null;
      return null;
    }

    m_File = file;
    return BIS;
  }

  /**
   * アクセスをクローズする
   * @return boolean 常にtrue
   */
  public boolean close(){
    // Buffered streams are closed before the streams they wrap, so pending output is flushed into
    // a file that is still open. Closing FOS or FW first would make that flush fail without notice
    // and lose data.
    if(BIS != null){
      // Exceptions are swallowed so that every later field is still closed and cleared.
      try{ BIS.close();  }catch(IOException exp){}
      BIS = null;
    }
    if(BOS != null){
      try{ BOS.close();  }catch(IOException exp){}
      BOS = null;
    }
    if(FIS != null){
      try{ FIS.close(); }catch(IOException exp){}
      FIS = null;
    }
    if(FOS != null){
      try{ FOS.close(); }catch(IOException exp){}
      FOS = null;
    }
    if( BR != null ){
      try{  BR.close(); }catch(IOException exp){}
      BR = null;
    }
    if(BW != null){
      try{ BW.close(); }catch(IOException exp){}
      BW = null;
    }
    if(FR != null){
      try{ FR.close();  } catch(IOException exp){}
      FR = null;
    }
    if(FW != null){
      try{ FW.close(); }catch(IOException exp){}
      FW = null;
    }
    m_File = null;
    // The result carries no information, because failures are swallowed above.
    return true;
  }

  /**
   * 書き込み用ファイルを外部で操作できるようにgetする
   * @return BufferedOutputStream          書き込み用ファイル
   */
  public BufferedOutputStream getBOS(){
    // Each getter returns the live stream, or null when nothing of that kind is open. A stream
    // fetched here is closed by the next open or close call.
    return BOS;
  }
  /**
   * 読み込み用ファイルを外部で操作できるようにgetする
   * @return BufferedInputStream         読み込み用ファイル
   */
  public BufferedInputStream getBIS(){
    return BIS;
  }
  /**
   * 読み込み用ファイルを外部で操作できるようにgetする
   * @return FileInputStream         読み込み用ファイル
   */
  public FileInputStream getFIS(){
    return FIS;
  }
  /**
   * 書き込み用ファイルを外部で操作できるようにgetする
   * @return FileOutputStream         書き込み用ファイル
   */
  public FileOutputStream getFOS(){
    return FOS;
  }
  /**
   * 読み込み用ファイルを外部で操作できるようにgetする
   * @return BufferedReader         読み込み用ファイル
   */
  public BufferedReader getBR(){
    return BR;
  }
  /**
   * 書き込み用ファイルを外部で操作できるようにgetする
   * @return BufferedWriter          書き込み用ファイル
   */
  public BufferedWriter getBW(){
    return BW;
  }
  /**
   * 読み込み用ファイルを外部で操作できるようにgetする
   * @return FileReader         読み込み用ファイル
   */
  public FileReader getFR(){
    return FR;
  }
  /**
   * 書き込み用ファイルを外部で操作できるようにgetする
   * @return FileWriter         書き込み用ファイル
   */
  public FileWriter getFW(){
    return FW;
  }
  /**
   * Only the pair of streams from the most recent open is non-null at any time.
   */
  private FileInputStream       FIS = null;
  private FileOutputStream      FOS = null;
  private BufferedInputStream   BIS = null;
  private BufferedOutputStream  BOS = null;
  private BufferedReader        BR = null;
  private BufferedWriter        BW = null;
  private FileReader            FR = null;
  private FileWriter            FW = null;
  private File                  m_File;
}
