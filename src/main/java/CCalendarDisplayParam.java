/*
 * Holds one calendar display record as indexed slots: colours in slots 0 to 11, five special day
 * numbers in 12 to 16, the background image path in 17, a size step in 18, the text position in 19
 * and 20 and the label in 21, plus the year and month shown. loadData and saveData hand the slots
 * to the base class's load and save.
 */
import com.melnoro.file.analyze3.CCommonDataBase;

import java.awt.Color;
import java.util.Calendar;
import java.util.Vector;

public class CCalendarDisplayParam extends CCommonDataBase implements IFSSCalendarParamConst, Cloneable {

	public CCalendarDisplayParam()
	{
		super(IFSSCalendarParamConst.KEYSTRINGS,IFSSCalendarParamConst.CLASSES,"",true);
		// Year and month start at today's values, with the month zero-based as Calendar.MONTH
		// gives it.
		Calendar dttm=Calendar.getInstance();
		m_intYear=dttm.get(Calendar.YEAR);
		m_intMonth=dttm.get(Calendar.MONTH);
		init();
	}
	
	public Object clone()
	{
		CCalendarDisplayParam calendardisplayparam=new CCalendarDisplayParam();
		// The copy gets its own Vector holding the same slot objects, while its year and month are
		// today's rather than this record's.
		calendardisplayparam.m_Value=new Vector<Object>(m_Value);
		return calendardisplayparam;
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
		int cnt=0;
		for (cnt=0;cnt<IFSSCalendarParamConst.COLORT.length;cnt++)
		{
			m_Value.setElementAt(IFSSCalendarParamConst.COLORT[cnt],cnt);
		}		
		// A day number of zero never matches, because checkCustomColor compares against a
		// one-based day.
		for (cnt=0;cnt<5;cnt++)
		{
			setIntValue(12+cnt,0);
		}
		setValue(17,"");
		setIntValue(18,6);
		setIntValue(19,50);
		setIntValue(20,50);
		setValue(21,"");
	}
	
	public Color checkCustomColor(int day)
	{
		int cnt=0;
		for (cnt=0;cnt<5;cnt++)
		{
			// day is zero-based and the slots hold one-based days; the first match wins, e.g. slot
			// 13 set to 25 and day 24 return the colour in slot 8.
			if (getIntValue(12+cnt)==day+1)
			{
				return (Color)getValue(7+cnt);
			}
		}
		return null;
	}

	//View用等で外部から参照するので
	public int m_intYear;
	//View用等で外部から参照するので
	public int m_intMonth;
}
