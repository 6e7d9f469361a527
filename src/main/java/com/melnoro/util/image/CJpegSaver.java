package com.melnoro.util.image;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class CJpegSaver {
  /**
   * Returns false when no writer serves the suffix or the file cannot be written.
   */
  public static boolean saveJpeg(String strFileName, String strSuffix, Image img, float flQuality, ImageObserver imgobs){
    ImageOutputStream imgos = null;
    boolean fsaved = false;
    
    // イメージを開く
    BufferedImage bimg = new BufferedImage(img.getWidth(imgobs), img.getHeight(imgobs), BufferedImage.TYPE_INT_BGR);
    
    // イメージライターを探す
    Iterator itr = ImageIO.getImageWritersBySuffix(strSuffix);
    
    // グラフィックスを開いてイメージを書き込む
    Graphics g = bimg.getGraphics();
    // Drawing copies the source into the BGR buffer, so a source of any type can be encoded.
    g.drawImage(img, 0, 0, imgobs);
    g.dispose();

    if(itr.hasNext()){
      // イメージライターがあるときは取り出す
      ImageWriter imgw = (ImageWriter)itr.next();

      try{
        // ファイルを開く
        // The old file is removed first, since the stream writes over it without truncating.
        File file = new File(strFileName);
        file.delete();
        imgos = ImageIO.createImageOutputStream(file);
        // No stream is given for a file that cannot be created, e.g. in a missing directory.
        if(imgos == null){
          throw new IIOException("Cannot create " + strFileName);
        }
        // イメージライターに出力ファイルを登録
        imgw.setOutput(imgos);

        // ライトパラメータを設定
        ImageWriteParam iwp = imgw.getDefaultWriteParam();
        // 圧縮するとき
        if(iwp.canWriteCompressed()){
          // Write コマンドで圧縮モデルを明示
          iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
          // 圧縮率を登録
          iwp.setCompressionQuality(flQuality);
        }

        // 画像保存
        imgw.write(null, new IIOImage(bimg, null, null), iwp);

        // ファイルを閉じる
        imgos.close();
        fsaved = true;
      }catch(IOException exp){
      }
      // The stream is also closed here when the write threw an IOException before reaching the
      // close call above.
      try{
        if(imgos != null){
          imgos.close();
        }
      }catch(IOException exp){
      }
      imgw.dispose();
    }
    return fsaved;
  }
}
