/*
 * Supplies a fixed 34-row, three-column grid in which each cell shows a one-based, three-digit
 * number and the label in slot 21 of the matching set, or only the number when there is no set.
 */
import java.text.DecimalFormat;

import javax.swing.table.DefaultTableModel;

public class CCalendarDisplayParamTableModel extends DefaultTableModel {
    
    public int getColumnCount() {
        return 3;
    }
    
    public int getRowCount() {
        return 34;
    }
    
    public Object getValueAt(int row, int col) {
        // Cells count row by row, e.g. row 2, column 1 gives index 7 and the text "008 : "; the
        // 102 cells pass the 100 sets, and getCALDPData returns null for indexes 100 and 101.
        int index=row*getColumnCount()+col;
        DecimalFormat df=new DecimalFormat("000");
        
        if (m_CalendarDisplayParams==null)
        {
            return df.format(index+1) + " : ";
        }
        CCalendarDisplayParam caldpdata=m_CalendarDisplayParams.getCALDPData(index);
        if (caldpdata==null)
        {
            return df.format(index+1) + " : ";
        }
        return df.format(index+1) + " : " + caldpdata.getValue(21);
        
    }
    
    
    /**
     * 表示対象データ
     */
    CCalendarDisplayParams m_CalendarDisplayParams=null;
    public void setCalendarDisplayParams(CCalendarDisplayParams calendardisplayparams)
    {
        m_CalendarDisplayParams=calendardisplayparams;
    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
