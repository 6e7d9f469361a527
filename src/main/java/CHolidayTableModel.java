/*
 * Shows the 100 holiday slots as a fixed 50-row, two-column grid, each cell reading a three-digit,
 * one-based number and a colon, followed by the date as yyyy-MM-dd when the slot holds one.
 */
import java.text.DecimalFormat;

import javax.swing.table.DefaultTableModel;

public class CHolidayTableModel extends DefaultTableModel {
    
    public int getColumnCount() {
        return 2;
    }
    
    public int getRowCount() {
        return 50;
    }
    
    public Object getValueAt(int row, int col) {
        // Slots run row by row, e.g. row 3, column 1 is slot 7, shown as "008:" followed by its
        // date.
        int index=row*getColumnCount()+col;
        DecimalFormat df=new DecimalFormat("000");
        java.text.SimpleDateFormat simpledf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        
        if (m_HolidayData==null)
        {
            return df.format(index+1) + ":";
        }
        java.util.Date m_date=(java.util.Date)m_HolidayData.getValue(index);
        if (m_date==null)
        {
            return df.format(index+1) + ":";
        }
        return df.format(index+1) + ":" + simpledf.format(m_date);
        
    }
    
    
    /**
     * 表示対象データ
     */
    CHolidayData m_HolidayData=null;
    public void setHolidayData(CHolidayData holidaydata)
    {
        m_HolidayData=holidaydata;
    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
