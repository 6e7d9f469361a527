package com.melnoro.net.IPAddress;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.VetoableChangeSupport;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ip と portno を理入手するための部品です。<br>
 * プロパティ<br>
 * Inet4Address inet4Address:  この部品にセットされているIPアドレス<br>
 *         getter 部品の裸に有るホストネーム、または IP を返します。
 *         外から IP アドレスなどを部品に取り込むときは setInet4Address メソッドを使用します。<br>
 * <br>
 * Method<br>
 * void setHostName(String hostname, int portno): この部品に指定のホストネームを表示を行います。
 *        setHostName を実行することで、ホストネームのラジオボタンを選択状態に変えます。<br>
 * void setInet4Address(Inet4Address inet4, int portno): この部品に指定の IP アドレスを表示を行います。
 *        setInet4Address を実行することで、IP アドレスのラジオボタンを選択状態に変えます。
 */
public class CJIPAddress extends JPanel {
  private VetoableChangeSupport vetoableChangeSupport = new VetoableChangeSupport(this);
  
  public CJIPAddress(){
    initComponents();
    initUserComponents("",0);
  }
  
  public CJIPAddress(String hostname, int portno){
    initComponents();
    initUserComponents(hostname, portno);
  }
  
  public CJIPAddress(Inet4Address inet4, int portno){
    initComponents();
    initUserComponents("", portno);
    
    m_IPField.setInet4Address(inet4);
  }
  
  public void setHostName(String hostname, int portno){
    m_radbHost.setSelected(true);
    m_tbHostName.setText(hostname);
    m_tbPortNo.setText(String.valueOf(portno));
  }

  public void setInet4Address(Inet4Address inet4, int portno){
    m_radbIP.setSelected(true);
    m_IPField.setInet4Address(inet4);
    m_tbPortNo.setText(String.valueOf(portno));
  }
  
  /**
   * An empty host name selects the IP radio, otherwise the Host radio with that text. A null host
   * name throws NullPointerException from length().
   */
  private void initUserComponents(String hostname, int portno){
    // 一番最初はやっぱりIPアドレス
    if(hostname.length() != 0){
      m_radbHost.setSelected(true);
      m_tbHostName.setText(hostname);
    }else{
      m_radbIP.setSelected(true);
    }

    // The size is fixed because the layout is null and every child below is placed by absolute
    // bounds inside 290 x 155; the port field ends at x = 275.
    setBounds(0,0,290,155);
    
    m_tbPortNo.setText(String.valueOf(portno));
  }
  
  public void resetIP(){
    // This is 127.0.0.1. getByAddress with 4 bytes returns an Inet4Address, so the cast holds, and
    // the exception is raised only for a wrong array length.
    byte[] localhost = {(byte)127,0,0,1};
    try{
      setInet4Address((Inet4Address)InetAddress.getByAddress(localhost), 0);
    }catch(UnknownHostException exp){}
  }
  
  private void initComponents() {
    m_radbGroup = new ButtonGroup();
    m_radbIP = new JRadioButton();
    m_radbHost = new JRadioButton();
    m_tbHostName = new JTextField();
    m_lPortNo = new JLabel();
    m_IPField = new CJIPField();
    m_tbPortNo = new CJIPPortField();

    // With a null layout, each child added below needs its own setBounds call, or it stays
    // invisible at size zero.
    setLayout(null);
    setBorder(new TitledBorder("IP Address & Port"));
    m_radbIP.setText(" IP Address");
    // The button group keeps exactly one radio selected, and getInet4Address decides its source by
    // that choice.
    m_radbGroup.add(m_radbIP);
    m_radbIP.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_radbIPActionPerformed(evt);
      }
    });

    m_radbIP.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        m_radbIPStateChanged(evt);
      }
    });

    add(m_radbIP);
    m_radbIP.setBounds(20, 25, 160, 20);

    m_radbHost.setText(" Host Name");
    m_radbGroup.add(m_radbHost);
    m_radbHost.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_radbHostActionPerformed(evt);
      }
    });

    add(m_radbHost);
    m_radbHost.setBounds(20, 85, 160, 23);

    m_tbHostName.setHorizontalAlignment(SwingConstants.LEFT);
    m_tbHostName.setText("localhost");
    m_tbHostName.setMargin(new Insets(3, 3, 3, 3));
    // Focusing the host name field selects the Host radio, so the name being typed is what
    // getInet4Address resolves.
    m_tbHostName.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        m_tbHostNameFocusGained(evt);
      }
    });

    add(m_tbHostName);
    m_tbHostName.setBounds(20, 110, 160, 25);
    
    m_lPortNo.setText("Port no.");
    add(m_lPortNo);
    m_lPortNo.setBounds(200, 60, 60, 20);

    // CJIPField re-fires focus on any octet to its own listeners, so this selects the IP radio.
    m_IPField.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        m_IPFieldFocusGained(evt);
      }
    });

    add(m_IPField);
    m_IPField.setBounds(20, 50, 160, 25);
    add(m_tbPortNo);
    m_tbPortNo.setBounds(200, 85, 75, 21);
    
  }

  private void m_IPFieldFocusGained(FocusEvent evt) {
    m_radbIP.setSelected(true);
  }

  private void m_tbHostNameFocusGained(FocusEvent evt) {
    m_radbHost.setSelected(true);
  }

  private void m_radbIPActionPerformed(ActionEvent evt) {

  }

  private void m_radbHostActionPerformed(ActionEvent evt) {

  }

  private void m_radbIPStateChanged(ChangeEvent evt) {

  }

  /**
   * With IP selected, the four octet fields are read. Otherwise the host name is resolved to its
   * first IPv4 address, and null is returned when the lookup fails or gives none.
   */
  public Inet4Address getInet4Address(){
    if(m_radbIP.isSelected()){
      return m_IPField.getInet4Address();
    }else{
      try{
        InetAddress[] inets = InetAddress.getAllByName(m_tbHostName.getText());
        for(int cnt=0;cnt<inets.length;cnt++){
          if(inets[cnt] instanceof Inet4Address){
            return (Inet4Address)inets[cnt];
          }
        }
        return null;
      }catch(UnknownHostException exp){
        return null;
      }
    }
  }
  
  /**
   * Integer.valueOf throws NumberFormatException for empty or non-numeric text; ports run up to
   * 65535.
   */
  public int getPortNo(){
    return Integer.valueOf(m_tbPortNo.getText()).intValue();
  }

  private JLabel m_lPortNo;
  private javax.swing.ButtonGroup m_radbGroup;
  private javax.swing.JRadioButton m_radbIP;
  private javax.swing.JTextField m_tbHostName;
  private javax.swing.JRadioButton m_radbHost;
  private CJIPField m_IPField;
  private CJIPPortField m_tbPortNo;

}
