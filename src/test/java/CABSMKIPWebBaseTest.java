/*
 * Checks that CABSMKIPWebBase reads key,value lines into its fields, pushes the clamped values
 * into the controls, and on save writes the control values back in place of the old lines. CParams
 * supplies the control storage and the text field hooks. The test fills each slot with a control,
 * loads a text, edits the controls, then compares the saved text.
 */
import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

import com.melnoro.file.analyze3.CABSMKIPWebBase;

/**
 * CABSMKIPWebBase through a subclass as its caller writes one: two spinners, a combo and a text
 * field that the subclass hooks serve.
 */
public class CABSMKIPWebBaseTest {

    static class CParams extends CABSMKIPWebBase {
        CParams() {
            // initial, min, max for Port, Count, Mode and Timeout
            super(new String[]{"Port", "Count", "Mode", "Timeout"},
                    new int[][]{{80, 1, 9999}, {5, 2, 10}, {0, 0, 2}, {30, 1, 600}});
        }

        /**
         * Stores the control that the base class reads for a field; every slot gets one before
         * load, so the loaded values have a control to go to.
         */
        public void setControl(int fieldnumber, Object control) {
            m_Control[fieldnumber] = control;
        }

        protected Object getControl(int fieldnumber) {
            return m_Control[fieldnumber];
        }

        /**
         * Casts to JTextField, so this hook only suits the slot holding a text field, Timeout
         * here.
         */
        protected void getControlValueSub(int fieldnumber) {
            ((JTextField) getControl(fieldnumber)).setText(String.valueOf(getIntValue(fieldnumber)));
        }

        protected void setControlValueSub(int fieldnumber) {
            setIntValue(fieldnumber, Integer.parseInt(((JTextField) getControl(fieldnumber)).getText()));
        }
    }

    @Test
    public void loadClampsIntoControlsAndSaveWritesThemBack() {
        CParams params = new CParams();
        JSpinner port = new JSpinner();
        JSpinner count = new JSpinner();
        JComboBox mode = new JComboBox(new String[]{"off", "on", "auto"});
        JTextField timeout = new JTextField();
        params.setControl(0, port);
        params.setControl(1, count);
        params.setControl(2, mode);
        params.setControl(3, timeout);
        // PortMax is another key that only starts like Port
        params.load("PortMax,5\nPort,12345\nMode,-1\nTimeout,45\nName,server\n");
        // 12345 lies above Port's maximum 9999, so the spinner shows 9999; Mode -1 lies below its
        // minimum 0, so the combo selects index 0.
        assertEquals(9999, port.getValue());
        assertEquals(2, count.getValue());
        assertEquals(0, mode.getSelectedIndex());
        assertEquals("45", timeout.getText());
        port.setValue(8080);
        mode.setSelectedIndex(2);
        timeout.setText("60");
        // Unknown lines such as PortMax and Name stay where they were, known keys are rewritten
        // with the control values, and Count, absent from the loaded text, is appended at the end.
        assertEquals("PortMax,5\nPort,8080\nMode,2\nTimeout,60\nName,server\nCount,2\n", params.save());
    }
}
