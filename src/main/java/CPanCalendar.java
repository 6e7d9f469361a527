/*
 * Draws a month calendar into two 500 by 375 off-screen images and shows them. m_imgBase holds the
 * background picture scaled and centred, m_imgCalendar receives that background plus the year,
 * month, weekday header and day numbers, and paintComponent only copies m_imgCalendar to the
 * screen. redrawAll reloads the picture and then the text, redrawCalendar redraws only the text,
 * and a click moves the text origin. Colours, size step and position come from the current
 * CCalendarDisplayParam, and holiday dates from CHolidayData.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.AreaAveragingScaleFilter;
import java.awt.image.FilteredImageSource;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * Panel that draws a month calendar over a background image
 *
 */
public class CPanCalendar extends JPanel implements MouseListener,MouseMotionListener {
    
    /** Creates new form CPanCalendar */
    public CPanCalendar() {
        initComponents();
        initUserComponents();
        init();
    }
    
    
    private void initComponents() {
        setLayout(new BorderLayout());
    }
    

    private void initUserComponents() {
        addMouseListener(this);
        addMouseMotionListener(this);
    }
    

    public void paintComponent(Graphics g)
    {
        // Until an image exists nothing is painted at all.
        if (m_imgCalendar!=null)
        {
            g.drawImage(m_imgCalendar,0,0,this);
        }
    }
    
    
    public void init()
    {
        // Component.createImage returns null while the panel is not displayable, so these may stay
        // null until a draw method calls init again.
        m_imgBase=createImage(500,375);
        m_imgCalendar=createImage(500,375);
    }
    
    private void fDrawGraphics()
    {
        int intwidth=0;
        int intheight=0;
        
        if (m_currentCALDPData==null)
        {
            return;
        }
        // If either image is missing, both are created anew.
        if (m_imgCalendar==null||m_imgBase==null)
        {
            init(); 
        }
        Image imgwork=null;
        MediaTracker mt=new MediaTracker(this);
        Toolkit tk=getToolkit();
        
        // Slot 17 holds the image file name; Toolkit loads it lazily, so its size is unknown until
        // the tracker has waited.
        imgwork=tk.getImage(m_currentCALDPData.getStringValue(17));
        if (imgwork==null)
        {
            return;
        }
        else
        {
            mt.addImage(imgwork,0);
            // An interrupt is ignored and drawing goes on with whatever has loaded.
            try {mt.waitForAll();} catch (InterruptedException ie) {}
            
            // The width and height gaps decide the scale, the side with the smaller gap being
            // fitted: a 1000 by 500 picture gives gaps of -500 and -125 and is scaled by 500/1000
            // to 500 by 250, while 400 by 600 gives 100 and -225 and is scaled by 375/600 to 250
            // by 375.
            intwidth=m_imgBase.getWidth(this)-imgwork.getWidth(this);
            intheight=m_imgBase.getHeight(this)-imgwork.getHeight(this);
            
            float bairitu=1;
            if (intwidth<intheight)
                bairitu=(float)m_imgBase.getWidth(this)/(float)imgwork.getWidth(this);
            else
                bairitu=(float)m_imgBase.getHeight(this)/(float)imgwork.getHeight(this);
            
            
            AreaAveragingScaleFilter avgFilter = new 	AreaAveragingScaleFilter((int)(imgwork.getWidth(this)*bairitu),(int)(imgwork.getHeight(this)*bairitu));
            
            // The area-averaging filter gives a smoothed result; the tracker waits again so the
            // scaled size is known.
            imgwork=createImage(new FilteredImageSource(imgwork.getSource(),avgFilter));
            mt.addImage(imgwork,0);
            try {mt.waitForAll();} catch (InterruptedException ie) {}
            
            // The gaps left after scaling are split evenly, e.g. a 500 by 250 picture is drawn 62
            // pixels down.
            intwidth=m_imgBase.getWidth(this)-imgwork.getWidth(this);
            intheight=m_imgBase.getHeight(this)-imgwork.getHeight(this);
            
            Graphics g=m_imgBase.getGraphics();
            Graphics gcal=m_imgCalendar.getGraphics();
            // The margins of an image of another aspect ratio must not keep the previous one.
            g.clearRect(0,0,m_imgBase.getWidth(this),m_imgBase.getHeight(this));
            g.drawImage(imgwork,intwidth/2,intheight/2,this);
            gcal.drawImage(m_imgBase,intwidth/2,intheight/2,this);
        }
    }
    
    private void fDrawCalendar()
    {
        if (m_currentCALDPData==null)
        {
            return;
        }
        if (m_imgCalendar==null||m_imgBase==null)
        {
            init(); 
        }
        
        Graphics g1=m_imgCalendar.getGraphics();
            
        Graphics2D g=(Graphics2D)g1;
        Font oldfont=g.getFont();
        Color customcolor=null;
        
        if (m_currentCALDPData==null)
        {
            return;  
        }
        // Slots 19 and 20 hold the text origin, which a mouse click changes.
        Point point=new Point(m_currentCALDPData.getIntValue(19),m_currentCALDPData.getIntValue(20));
        Calendar dttm=Calendar.getInstance();
        Calendar dttmw=Calendar.getInstance();
        Calendar dttmt=Calendar.getInstance();
        // Slot 18 plus one is the size step, and every font shrinks as it grows, e.g. the default
        // 6 gives 7, a year font of 26 and a month font of 38.
        int intsize=m_currentCALDPData.getIntValue(18)+1;
        
        // Here the month is one-based: dttm becomes the first of the shown month, and dttmw the
        // first of the month after, stepped back one day to the last day of the shown month; roll
        // keeps the year, so for month 12 it lands on the last day of the following year, which
        // still has 31 days.
        int intmonth=m_currentCALDPData.m_intMonth;
        int intyear=m_currentCALDPData.m_intYear;
        dttm.set(intyear,intmonth-1,1);
        dttmw.set(intyear,intmonth,1);
        dttmw.roll(Calendar.DAY_OF_YEAR,false);
        // Drawing the background first wipes out the text of the previous redraw.
        g.drawImage(m_imgBase,0,0,this);
            
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                                    java.awt.RenderingHints.VALUE_ANTIALIAS_ON);            
        g.setFont(new Font(oldfont.getName(),Font.BOLD|Font.ITALIC ,40-intsize*2));            
        g.setColor((Color)m_currentCALDPData.getValue(0));            
        String cstr=null;
        cstr=String.valueOf(intyear);
        g.drawString(cstr,point.x,point.y);
            
        g.setFont(new Font(oldfont.getName(),Font.BOLD|Font.ITALIC ,55-(int)(intsize*2.5)));            
        g.setColor((Color)m_currentCALDPData.getValue(1));            
        cstr=String.valueOf(intmonth);
        // The month number is placed left of x+220 by a width estimate, e.g. "12" with step 7
        // starts at x+220-(2*13+7*11), which is x+117.
        g.drawString(cstr,point.x+220-(cstr.length()*13+intsize*11),point.y+10-intsize);            
        g.setFont(new Font(oldfont.getName(),Font.BOLD|Font.ITALIC ,30-(int)(intsize*1.5)));            
        cstr=(new SimpleDateFormat("(MMMM)",Locale.ENGLISH)).format(dttm.getTime());
        g.drawString(cstr,point.x+220-(cstr.length()*6+intsize*10),point.y+40-intsize*2);            
        
        // Today is marked only when the shown year and month match the current ones.
        boolean ftoday=false;
        if (dttm.get(Calendar.YEAR)==dttmt.get(Calendar.YEAR))
        {
            ftoday=dttm.get(Calendar.MONTH)==dttmt.get(Calendar.MONTH);
        }
        // intdaym is the number of days shown.
        int intdaym=dttmw.get(Calendar.DAY_OF_MONTH);
        
        g.setFont(new Font(oldfont.getName(),Font.BOLD,20-intsize));
        // intdow starts at the column of day 1, 0 for Sunday up to 6 for Saturday, and grows by
        // one per day, so intdow%7 is the column and intdow/7 the row.
        int intdow=dttm.get(Calendar.DAY_OF_WEEK)-1;
        
        // For steps above 3 antialiasing stays off for both the header and the day numbers, since
        // the reset below runs only for steps under 4.
        if (intsize>3)
        {
            g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                        java.awt.RenderingHints.VALUE_ANTIALIAS_OFF);            
            
        }
        int intdayc=0;
        // Header colours are slot 4 for Sunday, slot 5 for Saturday and slot 2 otherwise; columns
        // sit 60-3*step apart, e.g. 39 pixels apart from x+16 for step 7.
        for(intdayc=0;intdayc<7;intdayc++)
        {
            if (intdayc==0)
            {
                g.setColor(((Color)(m_currentCALDPData.getValue(4))));
            }
            else if (intdayc==6)
            {
                g.setColor(((Color)(m_currentCALDPData.getValue(5))));
            }
            else
            {
                g.setColor(((Color)(m_currentCALDPData.getValue(2))));
            }
            // Column intdayc takes weekday Sunday + intdayc, so the header reads Sun to Sat.
            dttmw.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY+intdayc);
            cstr=(new SimpleDateFormat("EEE",Locale.ENGLISH)).format(dttmw.getTime());
            
            g.drawString(cstr,point.x+30-intsize*2+intdayc*(60-intsize*3),point.y+35+40-intsize*3);            
        }
        if(intsize<4)        
       {
       
            g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                        java.awt.RenderingHints.VALUE_ANTIALIAS_ON);            
        }
        g.setFont(new Font(oldfont.getName(),Font.BOLD|Font.ITALIC,25-intsize));
        for(intdayc=0;intdayc<intdaym;intdayc++)
        {   
            // Colour precedence: the weekday colour, then Sunday or Saturday, then today's colour
            // in slot 3, which overrides all; on any other day a holiday takes slot 6 and a custom
            // day colour overrides even that.
            g.setColor(((Color)(m_currentCALDPData.getValue(2))));
            if (intdow%7==0)    //日曜日
            {
                g.setColor((Color)m_currentCALDPData.getValue(4));
            }
            if (intdow%7==6)   //土曜日
            {
                g.setColor((Color)m_currentCALDPData.getValue(5));
            }
            
            if (ftoday && intdayc+1==dttmt.get(Calendar.DAY_OF_MONTH))
            {
                g.setColor(((Color)(m_currentCALDPData.getValue(3))));
            }
            else
            {
                //祝日かしらべる
                if (checkHoliday(intyear,intmonth,intdayc)==true)
                {
                    g.setColor(((Color)(m_currentCALDPData.getValue(6))));
                }
                //指定日
                customcolor=m_currentCALDPData.checkCustomColor(intdayc);
                if (customcolor!=null)
                {
                    g.setColor(customcolor);
                }
            }
            
            cstr=String.valueOf(intdayc+1);
            // With step 7 rows are 25 pixels apart and the first row is 77 below the origin, e.g.
            // day 1 falling on a Wednesday lands at x+133.
            g.drawString(cstr,
                        point.x+30-intsize*2+(intdow%7)*(60-intsize*3)
                        ,point.y+35+40-intsize*4+(intdow/7)*(35-(int)(intsize*1.5))+30);            
        
            intdow++;
        }
        
        // repaint makes paintComponent copy the updated image to the screen.
        repaint();
    }
    
    /**
     * Scans all 100 holiday slots and skips null ones; the one-based month and zero-based day are
     * matched against Calendar's zero-based month and one-based day, and without holiday data the
     * answer is false.
     */
    private boolean checkHoliday(int year,int month,int day)
    {
        java.util.Date m_date=null;
        Calendar dttm=Calendar.getInstance();
        
        if (m_HolidayData==null)
            return false;
        
        for (int cnt=0;cnt<CHolidayData.KEY_MAX;cnt++)
        {
            m_date=(java.util.Date)m_HolidayData.getValue(cnt);
            if (m_date!=null)
            {
                dttm.setTime(m_date);
                if (dttm.get(Calendar.YEAR)==year)
                {
                    if (dttm.get(Calendar.MONTH)==month-1)
                    {
                        if (dttm.get(Calendar.DAY_OF_MONTH)==day+1)
                        {
                            return true;
                        }
                    }
                    
                }
            }
        }
        return false;
    }
    
    
    /**
     * Moves the year label to the clicked position and redraws the calendar.
     */
    public void mouseClicked(MouseEvent e) 
    {
        if (m_currentCALDPData==null)
        {
            return;
        }
        // Storing the click in slots 19 and 20 keeps the new position with the record, so later
        // redraws and saves use it.
        m_currentCALDPData.setIntValue(19,e.getPoint().x);
        m_currentCALDPData.setIntValue(20,e.getPoint().y);
        // Only the text is redrawn; the background stays as it is.
        fDrawCalendar();
    }
    
    public void mouseDragged(MouseEvent e)
    {
    }
    
    public void mouseEntered(MouseEvent e)
    {
    }
    
    public void mouseExited(MouseEvent e)
    {
    }
    
    public void mouseMoved(MouseEvent e)
    {
    }
    
    public void mousePressed(MouseEvent e)
    {
    }
    
    public void mouseReleased(MouseEvent e)
    {
    }
    
    /**
     * Needed when the image path in slot 17 changes; redrawCalendar is enough when only colours,
     * days, position or month change.
     */
    public void redrawAll(CCalendarDisplayParam caldpdata)
    {
        m_currentCALDPData=caldpdata;
        fDrawGraphics();
        fDrawCalendar();
    }
    
    public void redrawCalendar(CCalendarDisplayParam caldpdata)
    {
        m_currentCALDPData=caldpdata;
        fDrawCalendar();
    }
    
    /**
     * Returns the same image object that later redraws draw into.
     */
    public Image getImage()
    {
        return m_imgCalendar;
    }
    
    public void setHolidayData(CHolidayData holidaydata)
    {
        m_HolidayData=holidaydata;
    }
    
    /**
     * Holds only the scaled, centred background, drawn under the text on each redraw.
     */
    private Image m_imgBase=null;
    private Image m_imgCalendar=null;
    /**
     * Record used by the last redraw call; null until one is made, and both draw methods return
     * early while it is null.
     */
    private CCalendarDisplayParam m_currentCALDPData=null;
    private CHolidayData m_HolidayData=null;
}
