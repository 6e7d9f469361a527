/*
 * One octet field of an IP entry: it takes only digits, at most three, and moves focus to the
 * neighbour set by setLeftField or setRightField on backspace in an empty field, on an arrow at
 * the text edge, on '.', and after a third digit is typed.
 */
package com.melnoro.net.IPAddress;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.VetoableChangeSupport;

import javax.swing.JTextField;

public class CJIPFieldParts extends JTextField {
  private VetoableChangeSupport vetoableChangeSupport = new VetoableChangeSupport(this);
  
  CJIPFieldParts m_Left  = null;
  CJIPFieldParts m_Right = null;

  public CJIPFieldParts(){
  }
  
  public void setLeftField(CJIPFieldParts field){
    m_Left = field;
  }
  
  public void setRightField(CJIPFieldParts field){
    m_Right = field;
  }
  
  protected void processKeyEvent(KeyEvent e){
    switch(e.getKeyCode()){
    case KeyEvent.VK_BACK_SPACE:
      if((getText().length() == 0) && (e.getID() == KeyEvent.KEY_PRESSED) && (m_Left != null)){
        m_Left.requestFocus();
        return;
      }
      break;
    case KeyEvent.VK_DELETE:
      break;
    case KeyEvent.VK_LEFT:
    case KeyEvent.VK_KP_LEFT:
      if((e.getID() == KeyEvent.KEY_PRESSED) && (m_Left != null) && (getCaretPosition() == 0)){
        m_Left.requestFocus();
        return;
      }
      break;
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_KP_RIGHT:
      if((e.getID() == KeyEvent.KEY_PRESSED) && (m_Right != null) && (getCaretPosition() == getText().length())){
        m_Right.requestFocus();
        return;
      }
      break;
    default:
      if ((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9')){
        // Digits are limited only with nothing selected: after two digits a typed third is
        // inserted and focus goes right, so 1, 9, 2 fills 192 and moves on; in the last field,
        // with no right neighbour, the third is kept and a fourth is dropped.
        if (getCaret().getMark() == getCaret().getDot()){
          if((getText().length() == 2) && (e.getID() == KeyEvent.KEY_TYPED) && (m_Right != null)){
            super.processKeyEvent(e);
            m_Right.requestFocus();
            return;
          }else if (getText().length() == 3){
            return;
          }
        }
        break;
      }else if(e.getKeyChar() == KeyEvent.VK_BACK_SPACE){
        break;
      }else if ((e.getKeyChar() == '.') && (e.getID() == KeyEvent.KEY_PRESSED) && (m_Right != null)){
        m_Right.requestFocus();      
      }
      // Reached by '.' and every other character that is neither a digit nor a backspace, none of
      // which reach the field.
      return;
    }
    super.processKeyEvent(e);
  }
  
  protected void processFocusEvent(FocusEvent e){
    // Selecting all lets a typed digit replace the old octet; an emptied field becomes "0" on
    // focus loss, so it still parses as a number.
    if(e.getID() == FocusEvent.FOCUS_GAINED){
      setSelectionStart(0);
      setSelectionEnd(getText().length());
    }else if((e.getID() == FocusEvent.FOCUS_LOST) && (getText().length() == 0)){
      setText("0");
    }
    super.processFocusEvent(e);
  }
  
}
