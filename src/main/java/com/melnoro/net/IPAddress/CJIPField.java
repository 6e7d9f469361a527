/*
 * Shows and edits an IPv4 address as four linked octet text fields in a row, starting at
 * 127.0.0.1. setInet4Address writes each byte as text in 0..255, and getInet4Address parses the
 * four texts back into bytes. Focus gained by any octet field is passed on to the listeners
 * registered on this panel, with the panel as source, so a container can treat the four fields as
 * one component.
 */
package com.melnoro.net.IPAddress;

import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.VetoableChangeSupport;
import java.net.Inet4Address;
import java.net.UnknownHostException;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *
 * プロパティ<br>
 * Inet4Address inet4Address:  この部品にセットされているIPアドレス<br>
 *         getter 部品の裸に有るIP を返します。
 *         外から IP アドレスを部品に取り込むときは setInet4Address メソッドを使用します。<br>
 * <br>
 * Method<br>
 * void setInet4Address(Inet4Address inet4): この部品に指定の IP アドレスを表示を行います。
 */


public class CJIPField extends JPanel implements FocusListener{
  private VetoableChangeSupport vetoableChangeSupport = new VetoableChangeSupport(this);

  /**
   * The parts must exist before initUserComponents lays them out; linking them afterwards leaves
   * IP[0] with no left neighbour and IP[3] with no right one, which stops focus moves at the
   * edges.
   */
  public CJIPField(){
    for(int cnt=0;cnt<4;cnt++){
      IP[cnt] = new CJIPFieldParts();
    }
    
    initComponents();
    initUserComponents();
    
    for(int cnt=0;cnt<3;cnt++){
      IP[cnt+1].setLeftField(IP[cnt]);
      IP[cnt].setRightField(IP[cnt+1]);
    }
  }

  public void setInet4Address(Inet4Address inet4){
    if( inet4 == null ){
      return;
    }
    byte[] ipadr = inet4.getAddress();
    for(int cnt=0;cnt<4;cnt++){
      // Java bytes are signed, so a byte of -64 is shown as -64 + 256 = 192.
      IP[cnt].setText(String.valueOf( ipadr[cnt]<0 ? ipadr[cnt]+256: ipadr[cnt] ));
    }
  }
  
  public Inet4Address getInet4Address(){
    byte[] ip = new byte[4];
    
    for(int cnt=0;cnt<4;cnt++){
      // The cast keeps the low 8 bits, so 192 becomes -64 and 0..255 round-trips. Integer.valueOf
      // throws on empty or non-numeric text. An octet above 255 is no address.
      int octet = Integer.valueOf(IP[cnt].getText()).intValue();
      if(octet > 255){
        return null;
      }
      ip[cnt] = (byte)octet;
    }
    try{
      return (Inet4Address)Inet4Address.getByAddress(ip);
    }catch(UnknownHostException exp){
    }
    return null;
  }
  
  private void initUserComponents() {
    setLayout(null);
    for(int cnt=0;cnt<4;cnt++){
      IP[cnt].setHorizontalAlignment(SwingConstants.CENTER);
      IP[cnt].setMargin(new java.awt.Insets(3, 3, 3, 3));
      add(IP[cnt]);
      // Each field is 40 wide, at x = 0, 40, 80 and 120, filling the 160 width set below.
      IP[cnt].setBounds(40*cnt, 0, 40, 25);
      
      IP[cnt].addFocusListener(this);      
    }

    IP[0].setText("127");
    IP[1].setText("0");
    IP[2].setText("0");
    IP[3].setText("1");
    
    setBounds(0, 0, 160, 25);
  }

  private void initComponents() {
    setLayout(null);
  }
  
  public void focusGained(FocusEvent e){
    FocusListener[] listener = getFocusListeners();
    
    for(int ipcnt=0;ipcnt<IP.length;ipcnt++){
      // Only events from one of the four octet fields are forwarded, and the source is replaced
      // before each call, so listeners see the panel.
      if(e.getSource() == IP[ipcnt]){
        // リスナーを全部発動
        for(int listenercnt=0;listenercnt<listener.length;listenercnt++){
          e.setSource(this);
          listener[listenercnt].focusGained(e);
        }
      }
    }
  }

  public void focusLost(FocusEvent e){}

  private CJIPFieldParts[] IP  = new CJIPFieldParts[4];
}
