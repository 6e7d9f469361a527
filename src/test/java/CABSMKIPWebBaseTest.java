import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.junit.Test;

import com.melnoro.file.analyze3.CABSMKIPWebBase;

/**
 * CABSMKIPWebBase through a subclass as its caller writes one: two spinners and a combo.
 */
public class CABSMKIPWebBaseTest {

    static class CParams extends CABSMKIPWebBase {
        CParams() {
            // initial, min, max for Port, Count and Mode
            super(new String[]{"Port", "Count", "Mode"}, new int[][]{{80, 1, 9999}, {5, 2, 10}, {0, 0, 2}});
        }

        public void setControl(int fieldnumber, Object control) {
            m_Control[fieldnumber] = control;
        }

        protected Object getControl(int fieldnumber) {
            return m_Control[fieldnumber];
        }

        protected void getControlValueSub(int fieldnumber) {
        }

        protected void setControlValueSub(int fieldnumber) {
        }
    }

    @Test
    public void loadClampsIntoControlsAndSaveWritesThemBack() {
        CParams params = new CParams();
        JSpinner port = new JSpinner();
        JSpinner count = new JSpinner();
        JComboBox mode = new JComboBox(new String[]{"off", "on", "auto"});
        params.setControl(0, port);
        params.setControl(1, count);
        params.setControl(2, mode);
        params.load("Port,12345\nMode,-1\nName,server\n");
        assertEquals(9999, port.getValue());
        assertEquals(2, count.getValue());
        assertEquals(0, mode.getSelectedIndex());
        port.setValue(8080);
        mode.setSelectedIndex(2);
        assertEquals("Port,8080\nMode,2\nName,server\nCount,2\n", params.save());
    }
}
