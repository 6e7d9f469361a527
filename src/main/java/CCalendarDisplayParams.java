/*
 * Keeps a fixed array of 100 display records, each saved under a key prefix made of "CALP" and its
 * three-digit index. loadData rebuilds every slot from one text, saveData joins the records that
 * exist, and the get and set methods let other code reach single slots.
 */
import java.text.DecimalFormat;

/*
 * Holds up to EITEMMAX calendar display parameter sets,
 * each stored under the key prefix "CALP" plus its index.
 */
public class  CCalendarDisplayParams {

    public final static int EITEMMAX=100;

    protected CCalendarDisplayParams()
    {
        m_CalDPData=new CCalendarDisplayParam[EITEMMAX];
        
        int cnt1=0;
        for(cnt1=0;cnt1<EITEMMAX;cnt1++)
            m_CalDPData[cnt1]=null;
    }
    
    /**
     * Replaces the slot with a record of default values, e.g. index 7 gets the prefix "CALP007".
     */
    public void genCalendarDisplayParam(int index)
    {
        DecimalFormat df=new DecimalFormat("000");
        m_CalDPData[index]=new CCalendarDisplayParam();
        m_CalDPData[index].setPrefix("CALP" + df.format(index));
    }

    
    public boolean loadData(String strdata)
    {
        DecimalFormat df=new DecimalFormat("000");
        
        int cnt1=0;
        for(cnt1=0;cnt1<EITEMMAX;cnt1++)
        {
            // Every slot is rebuilt from the same text, so earlier contents are dropped; a slot
            // whose load fails becomes null, and the method returns true whatever happened.
            m_CalDPData[cnt1]=new CCalendarDisplayParam();
            m_CalDPData[cnt1].setPrefix("CALP" + df.format(cnt1));
            if (m_CalDPData[cnt1].loadData(strdata)==false)
                m_CalDPData[cnt1]=null;
        }
        return true;
    }
    
    public String saveData()
    {
        String strwork=null;
        String strdata=new String();
        
        DecimalFormat df=new DecimalFormat("000");
        
        int cnt1=0;
        for(cnt1=0;cnt1<EITEMMAX;cnt1++)
        {
            if (m_CalDPData[cnt1]!=null)
            {
                // The prefix is reset from the slot index so that a record placed with
                // setCALDPData is saved under the key of its new slot.
                m_CalDPData[cnt1].setPrefix("CALP" + df.format(cnt1));
                strwork=m_CalDPData[cnt1].saveData();
                if (strwork!=null)
                {
                    strdata=strdata + strwork;
                }
            }
        }
        // With no records the result is an empty string.
        return strdata;
    }
    
    public CCalendarDisplayParam getCALDPData(int index)
    {
        if (m_CalDPData==null)
            return null;
        // An index past the end gives null; a negative index throws.
        if (m_CalDPData.length<=index)
            return null;
        return m_CalDPData[index];
    }
    
    public boolean setCALDPData(int index,CCalendarDisplayParam caldpdata)
    {
        if (m_CalDPData==null)
            return false;
        // There is no range check here, so an index outside 0 to 99 throws.
        m_CalDPData[index]=caldpdata;
        return true;
    }
    
    
    //View用等で外部から参照するので
    public CCalendarDisplayParam[] m_CalDPData=null;
}
