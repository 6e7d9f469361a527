/*
 * Reads a list of image names from a text file next to the applet, loads the first COMAMAX of
 * those images, and turns each one into a XCOMASIZE by YCOMASIZE frame. loadComaFilesetData parses
 * the list and stores it, then calls loadRooseData. loadRooseData fetches the images through a
 * MediaTracker and calls createGraphicScaleImage. createGraphicScaleImage shrinks each image,
 * centres it on black and replaces m_imgComaImages with the framed copies. checkComaImages then
 * reports whether a full set is held. All paths resolve against the applet's code base, so the
 * object must be built with an applet before loading.
 */
package com.melnoro.File.analyze2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.AreaAveragingScaleFilter;
import java.awt.image.FilteredImageSource;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JApplet;

/**
 * <p>garrett project</p>
 * <p>CComaFilesetData (ROOSファイルデータ管理クラス)</p>
 *
 */
public class CComaFilesetData {
  //画像データ関係
  public Vector m_imgComaImages;                                 //コマイメージセット
  /**
   * Created in the constructor with FADINGMAX (16) slots, all null.
   */
  public Vector[] m_imgComaFadingImages;                         //コマイメージセットフェード
  private Vector m_strComaFilesetData;                           //コマイメージファイル名リスト
  private JApplet m_Applet;

  /**
   * コンストラクタ
   * @param  app JApplet JAppletのインスタンス
   */
  public CComaFilesetData(JApplet app) {
    m_imgComaImages = null;
    m_imgComaFadingImages = new Vector[FADINGMAX];
    m_strComaFilesetData = null;
    m_Applet = app;
  }

  /**
   * ROOSファイルを読み込む
   * @param filepath String ファイル名
   * @return boolean 成功ならばtrue、失敗ならばfalse
   */
  public boolean loadComaFilesetData(String filepath){
    InputStream is = null;
    BufferedReader ds = null;
    String buf="";
    URL url=null;
    String filepaths = "";

    // A leading '+' marks a path whose directory part, without the '+', is prefixed to every image
    // name read below. Example: "+img/a.txt" gives the prefix "img/"; "+a.txt" gives none.
    if(filepath.charAt(0) == '+' && filepath.lastIndexOf('/') != -1)
      filepaths = filepath.substring(1, filepath.lastIndexOf('/')) + '/';

    Vector strcomafilesetdata = new Vector();              //ファイルデータファイル名登録
    int intcomafilesetdatacnt = 0;                      //ファイルデータカウント
    //JAppletの設定確認
    if(m_Applet==null) return false;

    //ファイルをオープン
    try{
      // The first character is always dropped here, whether or not it is '+', and the rest is
      // resolved against the code base. Example: "+img/a.txt" opens "img/a.txt".
      url = new URL(m_Applet.getCodeBase(),filepath.substring(1));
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
      // コマ情報を読み込む
      while((buf = ds.readLine()) != null ){
        // Lines up to and including the marker are skipped. If the marker never appears, the
        // reader is at end of stream here and the second loop adds nothing.
        if(buf.indexOf("fidaoyonnetimokodikoatale") != -1)
          break;
      }
      // Each line after the marker is stored with the prefix at the index given by the counter,
      // and the counter is then incremented. The loop stops at end of stream or once the counter
      // passes COMAMAX, so at most COMAMAX + 1 names (9) are kept.
      do {
        if((buf=ds.readLine()) == null) break;
        strcomafilesetdata.add(intcomafilesetdatacnt,filepaths + buf);
      }while(++intcomafilesetdatacnt <= COMAMAX);
    }catch(IOException exp1){
      // A read error closes the stream and leaves any list stored earlier in place.
      try{ is.close(); }catch(IOException exp2){};
      return false;
    }
    try{ is.close(); }catch(IOException exp){};

    // A list without the marker or with fewer than COMAMAX names cannot fill the set.
    if(strcomafilesetdata.size() < COMAMAX) return false;

    //情報保持
    m_strComaFilesetData = strcomafilesetdata;

    // 読み込んだ情報よりイメージ読み込み・生成
    loadRooseData();

    return true;
  }

  /**
   * ROOSファイルを読み込み、コマ画像を生成する(内部メソッド)
   * @return boolean ステータス コマ割情報、コマ生成情報返却
   */
  private boolean loadRooseData(){
    m_Applet.getGraphics();
    // getImage returns before pixel data arrives, so the tracker lets the code below wait until
    // every requested image has finished loading or failed.
    MediaTracker mt = new MediaTracker(m_Applet);

    Vector imgComaImages = new Vector();
    Image imgComaImage;                                                        //コマイメージ退避用変数
    for(int i = 0;i < COMAMAX;i++){
      // The list holds at least COMAMAX names. Only the first COMAMAX are loaded.
      imgComaImage = m_Applet.getImage(m_Applet.getCodeBase(),((String)m_strComaFilesetData.get(i)));
      imgComaImages.add(i,imgComaImage);
      // Each image is registered with its list index as its tracker ID.
      mt.addImage(imgComaImage,i);
    }
    //イメージ更新待ち
    try{
      // An interrupt is ignored; the width check below decides success.
      mt.waitForAll();
    }catch(InterruptedException e){
    }
    for(int i = 0;i < COMAMAX;i++){
      // A width of -1 means the size is still unknown, as it is for an image that failed to load.
      // One such image abandons the whole set, and m_imgComaImages keeps its former value.
      if(((Image)imgComaImages.get(i)).getWidth(m_Applet)==-1){
        return false;
      }
    }
    //イメージ保持
    m_imgComaImages = imgComaImages;
    if(!createGraphicScaleImage())  return false;
    return true;
  }

  /**
   * 生成したコマイメージをガレット標準コマイメージサイズに縮小する
   * 縮小するサイズは(XCOMASIZE * YCOMASIZE)
   * @return boolean ステータス
   */
  private boolean createGraphicScaleImage(){
    Image imgGraphicScaleImage = null;
    Image imgComaImage = null;
    Vector imgGraphicScaleImages = new Vector();
    MediaTracker mt = new MediaTracker(m_Applet);

    for(int intComaCount = 0; intComaCount < m_imgComaImages.size(); intComaCount++) {
      imgComaImage = (Image)m_imgComaImages.get(intComaCount);
      int intHeight = imgComaImage.getHeight(m_Applet);
      int intWidth = imgComaImage.getWidth(m_Applet);
      int intWidthNew = XCOMASIZE;
      int intHeightNew = YCOMASIZE;

      // The larger of the two ratios becomes the divisor, so the whole image fits the frame and
      // keeps its aspect. Example: 100x200 gives ratios 2.5 and 5, so the divisor is 5 and the
      // result is 20x40. 80x40 gives 2 and 1, so the result is 40x20.
      double dblXDon = intWidth/(double)XCOMASIZE;
      double dblYDon = intHeight/(double)YCOMASIZE;
      double dblDon = dblXDon;

      if(dblXDon < dblYDon) {
        dblDon = dblYDon;
        intWidthNew = (int)(intWidth /dblDon);
      }else {
        intHeightNew = (int)(intHeight /dblDon);
      }

      // An image with a divisor below 1 is already no larger than the frame on either side and is
      // drawn at its own size. Example: 20x30 stays 20x30.
      if(dblDon >= 1) {
        //リサイズ
        AreaAveragingScaleFilter imgSZFilter = new AreaAveragingScaleFilter(intWidthNew,intHeightNew);
        imgComaImage = m_Applet.createImage(new FilteredImageSource(imgComaImage.getSource(),imgSZFilter));
        //イメージ更新待ち
        mt.addImage(imgComaImage, intComaCount);

        try{
          // Waiting on this image's ID makes sure the filtered copy is fully produced before it is
          // drawn below.
          mt.waitForID(intComaCount);
        }catch(InterruptedException e){
        }
        // The new size is what the centring below uses.
        intWidth = intWidthNew;
        intHeight = intHeightNew;

      }

      // 標準コマイメージ生成
        imgGraphicScaleImage = m_Applet.createImage(XCOMASIZE,YCOMASIZE);
        Graphics g = imgGraphicScaleImage.getGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0,0,XCOMASIZE,YCOMASIZE);
        // The image is centred in the frame. Example: a 40x20 image is drawn at (0,10), which
        // leaves black bands above and below.
        g.drawImage(imgComaImage,(XCOMASIZE-intWidth)/2,(YCOMASIZE-intHeight)/2,m_Applet);
        // Each framed image goes in at its source index, so the order of the list is kept.
        imgGraphicScaleImages.insertElementAt(imgGraphicScaleImage, intComaCount);
    }
    // From here on, m_imgComaImages holds the framed copies, not the loaded originals.
    m_imgComaImages = imgGraphicScaleImages;
    return true;
  }

  /**
   * コマイメージが揃っているかを確認する
   * @return boolean コマイメージがCOMAMAX枚以上あればtrue
   */
  public boolean checkComaImages(){
    // The field is null until a load has passed the image check in loadRooseData.
    if(m_imgComaImages==null) return false;
    if(m_imgComaImages.size() < COMAMAX) return false;
    return true;
  }

  //定数宣言
  private static final int COMAMAX = 8;                             //コマイメージ枚数の最大値
  private static final int FADINGMAX = 16;                          //フェードイメージ枚数の最大値
  public static final int XCOMASIZE = 40;
  public static final int YCOMASIZE = 40;
}
