/*
 * Text field that accepts only ASCII digits and letters, at most twelve of them, plus editing
 * keys, and selects its whole text whenever it gains focus. Each key event is filtered here before
 * the normal Swing handling sees it.
 */
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.VetoableChangeSupport;

import javax.swing.JTextField;

/**
 * 半角英数入力をサポートするTextFieldの拡張
 * 
 *
 */
public class CAlphaNumTextField extends JTextField {
    
    public CAlphaNumTextField() {
    }
    
    private VetoableChangeSupport vetoableChangeSupport = new VetoableChangeSupport(this);
    
    protected void processKeyEvent(KeyEvent e) {
        switch(e.getKeyCode()) 
        {
        case KeyEvent.VK_BACK_SPACE:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_DELETE:
        case KeyEvent.VK_KP_LEFT:
        case KeyEvent.VK_KP_RIGHT:
            break;
        default:
            if (e.getKeyChar()>='0' && e.getKeyChar()<='9'
               || e.getKeyChar()>='a' && e.getKeyChar()<='z'
               || e.getKeyChar()>='A' && e.getKeyChar()<='Z') {
                // A letter or digit is refused once the text already holds twelve characters, even
                // when a selection would have been replaced.
                if (getText().length() >=12) return;
                
            } else if (e.getKeyChar()=='\b') {   
            } else {
                // Any other key event, such as a space, punctuation or a non-ASCII character, is
                // dropped and never reaches the field.
                return;
            }
            
            break;
        }
        super.processKeyEvent(e);
    }
    
    protected void processFocusEvent(FocusEvent e) {
        if (e.getID()==FocusEvent.FOCUS_GAINED) {
            // With all text selected on focus, one Backspace or Delete clears it.
            setSelectionStart(0);
            setSelectionEnd(getText().length());
        }
        super.processFocusEvent(e);
    }
}
