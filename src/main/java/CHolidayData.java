/*
 * Stores up to 100 holiday dates in slots keyed "DATES1000" to "DATES1099", each of class Date.
 * The two Sub methods turn a single slot to and from yyyy-MM-dd text for Date-class keys, and
 * loadData and saveData pass straight to the base class load and save.
 */
import com.melnoro.file.analyze3.CCommonDataBase;

public class  CHolidayData extends CCommonDataBase{
	
	public final static int KEY_MAX=100;
             
	public CHolidayData()
    {
        super(genKEYSTRINGS(),genCLASSES(),"",false);
        init();
	}

    static public String[] genKEYSTRINGS()
    {
        String keystrings[]=new String[KEY_MAX];
        
        // Slot 0 gets "DATES1000" and slot 99 gets "DATES1099".
        for(int cnt=0;cnt<KEY_MAX;cnt++)
            keystrings[cnt]="DATES" + String.valueOf(cnt+1000);
        return keystrings;
    }
    
    static public Class[] genCLASSES()
    {
        Class cls[]=new Class[KEY_MAX];
        
        for(int cnt=0;cnt<KEY_MAX;cnt++)
            cls[cnt]=java.util.Date.class;
        return cls;
    }
    
    protected boolean getLoadValueSub(String strdata,int keyindex)
    {
        if (m_Classes[keyindex]==java.util.Date.class)
        {
            java.util.Date m_date;
            
            java.text.SimpleDateFormat simpledf = new java.text.SimpleDateFormat("yyyy-MM-dd");
            try 
            {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing.
                m_date = simpledf.parse(strdata);
            } 
            catch (java.text.ParseException exp) 
            {
                // Text that cannot be parsed clears the slot to null, and the method still reports
                // the key as handled.
                m_date = null;
            }
            
            m_Value.setElementAt(m_date,keyindex);
            return true;
        }
        // false is returned for any key whose class is not Date.
        return false;
    }
    
    protected String setSaveValueSub(int keyindex)
    {
        String strwork=null;
        
        if (m_Classes[keyindex]==java.util.Date.class)
        {
            java.util.Date m_date;
            
            java.text.SimpleDateFormat simpledf = new java.text.SimpleDateFormat("yyyy-MM-dd");
            m_date=(java.util.Date)m_Value.get(keyindex);
            // Dates are written in the same yyyy-MM-dd pattern the load side parses.
            strwork=simpledf.format(m_date);
            return strwork;
        }
        return null;
    }
    

	public boolean loadData(String strdata)
	{
		return load(strdata);
	}
	
	public String saveData()
	{
		return save();   
	}
	
	public void init()
	{
		// A null slot means no holiday; the table shows only its number and the calendar panel
		// skips it.
		for(int cnt=0;cnt<KEY_MAX;cnt++)
			m_Value.setElementAt(null,cnt);
	}
}
