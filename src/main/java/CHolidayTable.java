/*
 * Read-only two-column table listing the holiday slots of a CHolidayData through
 * CHolidayTableModel. setHolidayData hands the data to the model and redraws, and Redisplay
 * redraws after the dates have changed elsewhere.
 */
import java.beans.VetoableChangeSupport;

import javax.swing.JTable;

/**
 * Table listing the holiday dates
 *
 */
public class CHolidayTable extends JTable {
    
    /** Creates new form CHolidayTable */
    public CHolidayTable() {
        super(new CHolidayTableModel());
        initComponents();
    }
    
    private VetoableChangeSupport vetoableChangeSupport = new VetoableChangeSupport(this);
    
    private void initComponents() {
        
        // Column order is fixed because the model turns the column number into the slot index.
        getTableHeader().setReorderingAllowed(false);
        for (int index = 0; index < getColumnModel().getColumnCount(); index++) {
            // Both columns get an empty header and a width of 200.
            getColumnModel().getColumn(index).setHeaderValue("");
            getColumnModel().getColumn(index).setPreferredWidth(200);
        }
        setColumnSelectionAllowed(true);
    }
    
    /**
     * 表示対象データ
     */
    private CHolidayData m_HolidayData=null;
    public void setHolidayData(CHolidayData holidaydata)
    {
        m_HolidayData=holidaydata;
        ((CHolidayTableModel)getModel()).setHolidayData(holidaydata);
        resizeAndRepaint();
    }
    
    /**
     * 外部から再表示の为に、とりあえずresizeAndRepaintを呼ぶ
     */
    public void Redisplay()
    {
        resizeAndRepaint();
    }
    
    
}
