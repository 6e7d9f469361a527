/*
 * Read-only table that shows the labels of the calendar display parameter sets, three per row,
 * through its CCalendarDisplayParamTableModel. setCalendarDisplayParams hands the data to the
 * model and redraws, and Redisplay redraws after the data has changed elsewhere.
 */
import java.beans.VetoableChangeSupport;

import javax.swing.JTable;

/**
 * Table listing the calendar display parameter sets
 *
 */
public class CCalendarDisplayParamTable extends JTable {
    
    /** Creates new form CCalendarDisplayParamTable */
    public CCalendarDisplayParamTable() {
        super(new CCalendarDisplayParamTableModel());
        initComponents();
    }
    
    private VetoableChangeSupport vetoableChangeSupport = new VetoableChangeSupport(this);
    
    private void initComponents() {
        
        // Column order is fixed because the model maps each cell to a set by its column number.
        getTableHeader().setReorderingAllowed(false);
        for (int index = 0; index < getColumnModel().getColumnCount(); index++) {
            // Each of the model's three columns gets the same header and a width of 200.
            getColumnModel().getColumn(index).setHeaderValue("Label");
            getColumnModel().getColumn(index).setPreferredWidth(200);
        }
        setColumnSelectionAllowed(true);
    }
    
    
    /**
     * 表示対象データ
     */
    private CCalendarDisplayParams m_CalendarDisplayParams=null;
    public void setCalendarDisplayParams(CCalendarDisplayParams calendardisplayparams)
    {
        m_CalendarDisplayParams=calendardisplayparams;
        ((CCalendarDisplayParamTableModel)getModel()).setCalendarDisplayParams(calendardisplayparams);
        // The model only keeps the reference, so this redraw is what makes the new data visible.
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
