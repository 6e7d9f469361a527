/*
 * A port number field that lets through editing and arrow keys and digits but drops every other
 * character; gaining focus selects all its text, so typing replaces it.
 */
package com.melnoro.net.IPAddress;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.VetoableChangeSupport;

import javax.swing.JTextField;

public class CJIPPortField extends JTextField {
  private VetoableChangeSupport vetoableChangeSupport = new VetoableChangeSupport(this);
  
  public CJIPPortField(){
  }
  
  protected void processKeyEvent(KeyEvent e){
    switch(e.getKeyCode()){
    case KeyEvent.VK_BACK_SPACE:
      break;
    case KeyEvent.VK_DELETE:
      break;
    case KeyEvent.VK_LEFT:
    case KeyEvent.VK_KP_LEFT:
      break;
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_KP_RIGHT:
      break;
    default:
      if ((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9')){
        // At five characters one more digit is accepted, so the text holds at most six digits.
        if (getText().length() >= 6){
          return;
        }
      }else if(e.getKeyChar() == KeyEvent.VK_BACK_SPACE){
        
      }else{
        return;
      }
    }
    super.processKeyEvent(e);
  }
  
  protected void processFocusEvent(FocusEvent e){
    if(e.getID() == FocusEvent.FOCUS_GAINED){
      setSelectionStart(0);
      setSelectionEnd(getText().length());
    }
    super.processFocusEvent(e);
  }
  
}
