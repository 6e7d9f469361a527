/*
 * A Swing window for designing a month calendar image and saving it. The calendar's settings live
 * in one CCalendarDisplayParam, m_currentCALDPData. Its slots hold twelve colours, five custom
 * colour days, a background graphic path, a size index and a label. The handlers edit those slots
 * from the widgets, and then RedrawAll or RedrawCalendar stamps the selected year and month onto
 * it and passes it to CPanCalendar. Settings can be copied into a table of stored parameter sets,
 * written to or read from a text file together with the holiday table, and exported as PNG or
 * JPEG, one month or up to twelve at once. The constructor must build the widgets before
 * initUserComponents fills and wires them.
 */
import com.melnoro.file.analyze1.CFileList;
import com.melnoro.file.analyze1.CFileListData;
import com.melnoro.util.image.CJpegSaver;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The frame is also the listener for the colour chooser's selection model (stateChanged) and for
 * the twelve colour radio buttons (actionPerformed).
 */
public class SSCalendarAppl extends JFrame implements ChangeListener, ActionListener {
    /**
     * initUserComponents reads and fills widgets that initComponents creates, so the order of
     * these two calls cannot be swapped.
     */
    public SSCalendarAppl() {
        initComponents();
        initUserComponents();
    }

    /**
     * Creates every widget, gives each an absolute position, and forwards events to the private
     * handlers below. Only the month, holiday month and output kind combos get a model here; the
     * rest stay empty until initUserComponents fills them.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_radbgColor = new ButtonGroup();
        m_cplColor = new JColorChooser();
        m_panColor = new JPanel();
        m_lYear = new JLabel();
        m_lMonth = new JLabel();
        m_cmbMonth = new JComboBox();
        m_cmbYear = new JComboBox();
        m_lSize = new JLabel();
        m_cmbFileList = new JComboBox();
        m_cmbSize = new JComboBox();
        m_lFileName = new JLabel();
        m_cmbCategory = new JComboBox();
        m_lCategory = new JLabel();
        m_btnParamStore = new JButton();
        m_scrCalendarDisplayParamList = new JScrollPane();
        m_lstCalendarDisplayParamList = new CCalendarDisplayParamTable();
        m_btnParamRestore = new JButton();
        m_lLabel = new JLabel();
        m_btnParamLoad = new JButton();
        m_btnParamSave = new JButton();
        m_lCalendarGraphicFile = new JLabel();
        m_tbFileName = new JTextField();
        m_panCalendar = new CPanCalendar();
        m_cmbKind = new JComboBox();
        m_btnSaveJpeg = new JButton();
        m_btnSaveJpegCategory = new JButton();
        m_cmbCustomColorDay = new JComboBox();
        m_tbCustomColorDay = new JTextField();
        m_lCustomColorDay = new JLabel();
        m_scrSpecialSaveNote = new JScrollPane();
        m_taSpecialSaveNote = new JTextArea();
        m_scrHolidayList = new JScrollPane();
        m_lstHolidayList = new CHolidayTable();
        m_lHolidayTable = new JLabel();
        m_btnAddition = new JButton();
        m_btnDelete = new JButton();
        m_lHYear = new JLabel();
        m_cmbHYear = new JComboBox();
        m_cmbHMonth = new JComboBox();
        m_lHMonth = new JLabel();
        m_lHDay = new JLabel();
        m_cmbHDay = new JComboBox();
        m_tbLabel = new CAlphaNumTextField();

        // With no layout manager, each component below needs its own setBounds; without one it
        // stays zero-sized and invisible.
        getContentPane().setLayout(null);

        setTitle("SS Calendar creator");
        // Closing the window ends the whole process through exitForm.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        m_cplColor.setDoubleBuffered(true);
        getContentPane().add(m_cplColor);
        m_cplColor.setBounds(530, 10, 435, 338);

        m_panColor.setLayout(null);

        m_panColor.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        getContentPane().add(m_panColor);
        m_panColor.setBounds(530, 360, 435, 100);

        m_lYear.setBackground(new java.awt.Color(255, 255, 255));
        m_lYear.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lYear.setText("Year");
        m_lYear.setHorizontalTextPosition(SwingConstants.LEFT);
        getContentPane().add(m_lYear);
        m_lYear.setBounds(25, 395, 70, 20);

        m_lMonth.setBackground(new java.awt.Color(255, 255, 255));
        m_lMonth.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lMonth.setText("Month");
        m_lMonth.setHorizontalTextPosition(SwingConstants.LEFT);
        getContentPane().add(m_lMonth);
        m_lMonth.setBounds(100, 395, 125, 20);

        m_cmbMonth.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        // The position in this list is the month: handlers add 1 for the 1-based m_intMonth, so
        // any reordering shifts every calendar drawn.
        m_cmbMonth.setModel(new DefaultComboBoxModel(new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"}));
        m_cmbMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cmbMonthActionPerformed(evt);
            }
        });

        getContentPane().add(m_cmbMonth);
        m_cmbMonth.setBounds(100, 415, 125, 20);

        // Filled with the years 1970 to 2069 in initUserComponents; index 0 means 1970.
        m_cmbYear.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_cmbYear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cmbYearActionPerformed(evt);
            }
        });

        getContentPane().add(m_cmbYear);
        m_cmbYear.setBounds(25, 415, 70, 20);

        m_lSize.setBackground(new java.awt.Color(255, 255, 255));
        m_lSize.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lSize.setText("Size");
        m_lSize.setHorizontalTextPosition(SwingConstants.LEFT);
        getContentPane().add(m_lSize);
        m_lSize.setBounds(235, 395, 60, 20);

        m_cmbFileList.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        // Choosing a graphic file copies its path into the parameters and redraws everything.
        m_cmbFileList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cmbFileListActionPerformed(evt);
            }
        });

        getContentPane().add(m_cmbFileList);
        m_cmbFileList.setBounds(200, 465, 310, 20);

        m_cmbSize.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        // An ItemListener reports both the deselected and the newly selected item. The handler
        // reads the combo's current index, so both calls store the same value.
        m_cmbSize.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_cmbSizeItemStateChanged(evt);
            }
        });

        getContentPane().add(m_cmbSize);
        m_cmbSize.setBounds(235, 415, 60, 20);

        m_lFileName.setBackground(new java.awt.Color(255, 255, 255));
        m_lFileName.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lFileName.setText("Graphic file select");
        m_lFileName.setHorizontalTextPosition(SwingConstants.LEFT);
        getContentPane().add(m_lFileName);
        m_lFileName.setBounds(200, 445, 310, 20);

        m_cmbCategory.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        // Changing the category rebuilds the graphic file list for that category.
        m_cmbCategory.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cmbCategoryActionPerformed(evt);
            }
        });

        getContentPane().add(m_cmbCategory);
        m_cmbCategory.setBounds(25, 465, 165, 20);

        m_lCategory.setBackground(new java.awt.Color(255, 255, 255));
        m_lCategory.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lCategory.setText("Category");
        m_lCategory.setHorizontalTextPosition(SwingConstants.LEFT);
        getContentPane().add(m_lCategory);
        m_lCategory.setBounds(25, 445, 165, 20);

        m_btnParamStore.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_btnParamStore.setText("Store param");
        // Store param copies the current settings into the selected cell of the parameter table.
        m_btnParamStore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnParamStoreActionPerformed(evt);
            }
        });

        getContentPane().add(m_btnParamStore);
        m_btnParamStore.setBounds(685, 645, 135, 20);

        m_scrCalendarDisplayParamList.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lstCalendarDisplayParamList.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_scrCalendarDisplayParamList.setViewportView(m_lstCalendarDisplayParamList);

        getContentPane().add(m_scrCalendarDisplayParamList);
        m_scrCalendarDisplayParamList.setBounds(530, 475, 435, 155);

        m_btnParamRestore.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_btnParamRestore.setText("Restore param");
        // Restore param replaces the current settings with the selected table cell's contents.
        m_btnParamRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnParamRestoreActionPerformed(evt);
            }
        });

        getContentPane().add(m_btnParamRestore);
        m_btnParamRestore.setBounds(830, 645, 135, 20);

        m_lLabel.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        m_lLabel.setText("Label");
        getContentPane().add(m_lLabel);
        m_lLabel.setBounds(530, 645, 35, 20);

        m_btnParamLoad.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_btnParamLoad.setText("Load param list");
        m_btnParamLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnParamLoadActionPerformed(evt);
            }
        });

        getContentPane().add(m_btnParamLoad);
        m_btnParamLoad.setBounds(830, 670, 135, 20);

        m_btnParamSave.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_btnParamSave.setText("Save param list");
        m_btnParamSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnParamSaveActionPerformed(evt);
            }
        });

        getContentPane().add(m_btnParamSave);
        m_btnParamSave.setBounds(685, 670, 135, 20);

        m_lCalendarGraphicFile.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lCalendarGraphicFile.setText("Calendar graphic file");
        getContentPane().add(m_lCalendarGraphicFile);
        m_lCalendarGraphicFile.setBounds(25, 530, 265, 20);

        // Read-only: filled from the graphic file list or from a restored parameter set, never
        // typed.
        m_tbFileName.setEditable(false);
        getContentPane().add(m_tbFileName);
        m_tbFileName.setBounds(25, 490, 485, 21);

        // The calendar preview; Save and Special save take their image from this panel.
        m_panCalendar.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED), new EmptyBorder(new Insets(2, 2, 2, 2))));
        getContentPane().add(m_panCalendar);
        m_panCalendar.setBounds(15, 10, 500, 375);

        m_cmbKind.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        // The order here must match the switch cases 0 to 4 in both save handlers: PNG, then JPEG
        // at quality 1.0, 0.8, 0.6 and 0.4.
        m_cmbKind.setModel(new DefaultComboBoxModel(new String[]{"PNG", "JPG-VH", "JPG-Hi", "JPG-Mi", "JPG-Lo"}));
        getContentPane().add(m_cmbKind);
        m_cmbKind.setBounds(225, 550, 65, 20);

        m_btnSaveJpeg.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_btnSaveJpeg.setText("Save");
        m_btnSaveJpeg.setMargin(new Insets(2, 8, 2, 8));
        m_btnSaveJpeg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnSaveJpegActionPerformed(evt);
            }
        });

        getContentPane().add(m_btnSaveJpeg);
        m_btnSaveJpeg.setBounds(25, 550, 70, 20);

        m_btnSaveJpegCategory.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_btnSaveJpegCategory.setText("Special save");
        m_btnSaveJpegCategory.setMargin(new Insets(2, 8, 2, 8));
        m_btnSaveJpegCategory.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnSaveJpegCategoryActionPerformed(evt);
            }
        });

        getContentPane().add(m_btnSaveJpegCategory);
        m_btnSaveJpegCategory.setBounds(105, 550, 110, 20);

        m_cmbCustomColorDay.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        // Choosing one of the five custom colours shows the day currently stored for it.
        m_cmbCustomColorDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cmbCustomColorDayActionPerformed(evt);
            }
        });

        getContentPane().add(m_cmbCustomColorDay);
        m_cmbCustomColorDay.setBounds(305, 415, 140, 20);

        // Typing alone changes nothing; the day is parsed, clamped and stored only when the field
        // loses focus.
        m_tbCustomColorDay.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                m_tbCustomColorDayFocusLost(evt);
            }
        });

        getContentPane().add(m_tbCustomColorDay);
        m_tbCustomColorDay.setBounds(450, 415, 60, 20);

        m_lCustomColorDay.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lCustomColorDay.setText("Custom color day");
        getContentPane().add(m_lCustomColorDay);
        m_lCustomColorDay.setBounds(305, 395, 205, 20);

        m_scrSpecialSaveNote.setFont(new java.awt.Font("MS Sans Serif", 0, 10));
        m_taSpecialSaveNote.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_taSpecialSaveNote.setText("" +
                "Sepcial save \u306f Parameter table \u306e\n" +
                "No.1 - 12 \u3092 1 - 12 \u6708 \u3067\u753b\u50cf\u751f\u6210\u3057\u307e\u3059\u3002\n"
                + "\uff08\u5e74\u306f Year \u306e\u5024\u3092\u4f7f\u7528\u3057\u307e\u3059\uff09\n" + "\u30d1\u30e9\u30e1\u30fc\u30bf\u8a2d\u5b9a\u304c\u306a\u3044\u6708\u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002");
        m_scrSpecialSaveNote.setViewportView(m_taSpecialSaveNote);

        getContentPane().add(m_scrSpecialSaveNote);
        m_scrSpecialSaveNote.setBounds(305, 525, 205, 65);

        m_scrHolidayList.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lstHolidayList.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_scrHolidayList.setViewportView(m_lstHolidayList);

        // The holiday table shows m_HolidayData, which is linked to it in initUserComponents.
        getContentPane().add(m_scrHolidayList);
        m_scrHolidayList.setBounds(25, 605, 220, 85);

        m_lHolidayTable.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lHolidayTable.setText("Holiday table");
        getContentPane().add(m_lHolidayTable);
        m_lHolidayTable.setBounds(25, 585, 220, 20);

        m_btnAddition.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_btnAddition.setText("Set");
        m_btnAddition.setMargin(new Insets(2, 4, 2, 4));
        m_btnAddition.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnAdditionActionPerformed(evt);
            }
        });

        getContentPane().add(m_btnAddition);
        m_btnAddition.setBounds(265, 655, 70, 20);

        m_btnDelete.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_btnDelete.setText("Clear");
        m_btnDelete.setMargin(new Insets(2, 4, 2, 4));
        m_btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnDeleteActionPerformed(evt);
            }
        });

        getContentPane().add(m_btnDelete);
        m_btnDelete.setBounds(340, 655, 70, 20);

        m_lHYear.setBackground(new java.awt.Color(255, 255, 255));
        m_lHYear.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lHYear.setText("Year");
        m_lHYear.setHorizontalTextPosition(SwingConstants.LEFT);
        getContentPane().add(m_lHYear);
        m_lHYear.setBounds(265, 605, 70, 20);

        m_cmbHYear.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        // Changing the holiday year or month rebuilds the day list, because month length depends
        // on both.
        m_cmbHYear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cmbHYearActionPerformed(evt);
            }
        });

        getContentPane().add(m_cmbHYear);
        m_cmbHYear.setBounds(265, 625, 70, 20);

        m_cmbHMonth.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_cmbHMonth.setModel(new DefaultComboBoxModel(new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"}));
        m_cmbHMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cmbHMonthActionPerformed(evt);
            }
        });

        getContentPane().add(m_cmbHMonth);
        m_cmbHMonth.setBounds(340, 625, 90, 20);

        m_lHMonth.setBackground(new java.awt.Color(255, 255, 255));
        m_lHMonth.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lHMonth.setText("Month");
        m_lHMonth.setHorizontalTextPosition(SwingConstants.LEFT);
        getContentPane().add(m_lHMonth);
        m_lHMonth.setBounds(340, 605, 90, 20);

        m_lHDay.setBackground(new java.awt.Color(255, 255, 255));
        m_lHDay.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        m_lHDay.setText("Day");
        m_lHDay.setHorizontalTextPosition(SwingConstants.LEFT);
        getContentPane().add(m_lHDay);
        m_lHDay.setBounds(435, 605, 65, 20);

        // Holds "1" up to the last day of the chosen holiday month, rebuilt by setDayRange.
        m_cmbHDay.setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
        getContentPane().add(m_cmbHDay);
        m_cmbHDay.setBounds(435, 625, 65, 20);

        // Its text becomes the parameters' label (slot 21) when a set is stored.
        getContentPane().add(m_tbLabel);
        m_tbLabel.setBounds(575, 645, 85, 21);

        // With a null layout, pack does not size the window usefully; initUserComponents sets the
        // final bounds of 990 by 740.
        pack();
    }//GEN-END:initComponents

    private void m_cmbHMonthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cmbHMonthActionPerformed
        // Rebuilds the day combo for the newly chosen holiday month.
        setDayRange();
    }//GEN-LAST:event_m_cmbHMonthActionPerformed

    private void m_cmbHYearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cmbHYearActionPerformed
        setDayRange();
    }//GEN-LAST:event_m_cmbHYearActionPerformed

    /**
     * Rebuilds the holiday day combo for the chosen year and month and selects day 1, so a day
     * chosen earlier is lost. For February in a leap year the rollback lands on the 29th, giving
     * the entries "1" to "29".
     */
    private void setDayRange() {
        int year = 0;
        int month = 0;
        int day = 0;
        int cnt;
        // The year combo starts at 1970, so index 0 is 1970. The month stays 0-based, as
        // Calendar.set expects.
        year = m_cmbHYear.getSelectedIndex() + 1970;
        month = m_cmbHMonth.getSelectedIndex();
        Calendar dttm = Calendar.getInstance();
        // first day of the following month, rolled back one day = last day of the selected month
        dttm.set(year, month + 1, 1);
        dttm.roll(Calendar.DAY_OF_YEAR, false);
        day = dttm.get(Calendar.DATE);
        m_cmbHDay.removeAllItems();
        // Entries are text; a day's combo index is its day number minus one.
        for (cnt = 0; cnt < day; cnt++) {
            m_cmbHDay.insertItemAt(String.valueOf(cnt + 1), cnt);
        }
        m_cmbHDay.setSelectedIndex(0);
    }

    /**
     * Writes the date from the three holiday combos into the selected holiday table cell,
     * replacing whatever was there, then redraws.
     */
    private void m_btnAdditionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnAdditionActionPerformed
        int col = 0;
        int row = 0;
        int index = 0;
        col = m_lstHolidayList.getSelectedColumn();
        row = m_lstHolidayList.getSelectedRow();
        // Without a selected cell, nothing is changed.
        if (row == -1 || col == -1) {
            return;
        }
        // The cells are numbered row by row. With 4 columns, row 2, column 1 gives 1 + 2 * 4 = 9.
        index = col + row * m_lstHolidayList.getColumnCount();
        int year = 0;
        int month = 0;
        int day = 0;
        year = m_cmbHYear.getSelectedIndex() + 1970;
        month = m_cmbHMonth.getSelectedIndex();
        day = m_cmbHDay.getSelectedIndex() + 1;
        // Calendar.set with year, month and day leaves the hour, minute and second of the moment
        // of the click on the stored date.
        Calendar dttm = Calendar.getInstance();
        dttm.set(year, month, day);
        m_HolidayData.setValue(index, dttm.getTime());
        m_lstHolidayList.Redisplay();
        RedrawCalendar();
    }//GEN-LAST:event_m_btnAdditionActionPerformed

    /**
     * Empties the selected holiday table cell and redraws the calendar without that day.
     */
    private void m_btnDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnDeleteActionPerformed
        int col = 0;
        int row = 0;
        int index = 0;
        col = m_lstHolidayList.getSelectedColumn();
        row = m_lstHolidayList.getSelectedRow();
        if (row == -1 || col == -1) {
            return;
        }
        index = col + row * m_lstHolidayList.getColumnCount();
        // A null value marks the cell as empty.
        m_HolidayData.setValue(index, null);
        m_lstHolidayList.Redisplay();
        RedrawCalendar();
    }//GEN-LAST:event_m_btnDeleteActionPerformed

    private void m_cmbCustomColorDayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cmbCustomColorDayActionPerformed
        // Index -1 arises while the combo is being emptied and refilled in initUserComponents; the
        // handler then does nothing.
        int index = m_cmbCustomColorDay.getSelectedIndex();
        if (index == -1) {
            return;
        }
        // Custom colour k keeps its day in slot 12 + k, so the second entry (k = 1) reads slot 13.
        m_tbCustomColorDay.setText(String.valueOf(m_currentCALDPData.getIntValue(12 + index)));
    }//GEN-LAST:event_m_cmbCustomColorDayActionPerformed

    /**
     * Commits the typed day for the selected custom colour, rewrites the field with the stored
     * value, and updates that colour's radio button label.
     */
    private void m_tbCustomColorDayFocusLost(FocusEvent evt) {//GEN-FIRST:event_m_tbCustomColorDayFocusLost
        int index = m_cmbCustomColorDay.getSelectedIndex();
        if (index == -1) {
            return;
        }
        int day = 0;
        try {
            // Text that is not a whole number becomes 0.
            day = Integer.valueOf(m_tbCustomColorDay.getText());
        } catch (NumberFormatException exp) {
            day = 0;
        }
        // Only the upper end is clamped: "45" becomes 31, "abc" becomes 0.
        if (day >= 31) {
            day = 31;
        }
        m_tbCustomColorDay.setText(String.valueOf(day));
        // The day is stored before the label is rebuilt, because setCustomColorRadbLabel reads it
        // back from the parameters.
        m_currentCALDPData.setIntValue(12 + index, day);
        setCustomColorRadbLabel(index);
        RedrawCalendar();
    }//GEN-LAST:event_m_tbCustomColorDayFocusLost

    /**
     * Saves the current preview as one image file, in the format chosen in the kind combo.
     */
    private void m_btnSaveJpegActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnSaveJpegActionPerformed
        JFileChooser fc = new JFileChooser();
        String strFileName;
        java.io.File file;
        // The suggested name is the label followed by year * 100 + month. For example, 1999 and 7
        // give "199907", so every year from 1970 to 2069 yields six digits.
        strFileName = m_currentCALDPData.getStringValue(21)
                + String.valueOf(m_currentCALDPData.m_intYear * 100 + m_currentCALDPData.m_intMonth);
        fc.setSelectedFile(new java.io.File(strFileName));
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        file = fc.getSelectedFile();
        strFileName = file.getAbsolutePath();
        int index;
        // strip an extension only when the last dot is after the last path separator
        if ((index = strFileName.lastIndexOf('.')) != -1) {
            int index2 = 0;
            int index3 = 0;
            index2 = strFileName.lastIndexOf('/');
            index3 = strFileName.lastIndexOf('\\');
            if (index2 == -1) {
                index2 = index3;
            }
            if (index2 == -1) {
                return;
            }
            // For "/out/cal.png" the dot comes after the last slash, giving "/out/cal". For
            // "/my.dir/cal" the dot is in a directory name, so the name stays whole.
            if (index2 < index) {
                strFileName = strFileName.substring(0, strFileName.lastIndexOf('.'));
            }
        }
        Image img;
        // The file receives what the panel last drew; nothing is redrawn before the save.
        img = m_panCalendar.getImage();
        boolean fsaved = false;
        // Each case adds an upper-case extension, ".PNG" or ".JPG", so one chosen without an
        // extension still gets one.
        switch (m_cmbKind.getSelectedIndex()) {
            case 0:
                fsaved = CJpegSaver.saveJpeg(strFileName + ".PNG", "PNG", img, 1.0f, this);
                break;
            case 1:
                fsaved = CJpegSaver.saveJpeg(strFileName + ".JPG", "JPG", img, 1.0f, this);
                break;
            case 2:
                fsaved = CJpegSaver.saveJpeg(strFileName + ".JPG", "JPG", img, 0.8f, this);
                break;
            case 3:
                fsaved = CJpegSaver.saveJpeg(strFileName + ".JPG", "JPG", img, 0.6f, this);
                break;
            case 4:
                fsaved = CJpegSaver.saveJpeg(strFileName + ".JPG", "JPG", img, 0.4f, this);
                break;
        }
        // A confirm dialog with CLOSED_OPTION and an error icon serves here as a plain error
        // message.
        if (!fsaved) {
            JOptionPane.showConfirmDialog(this, new String[]{"    File cannot be saved    "}, "Error",
                    JOptionPane.CLOSED_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_m_btnSaveJpegActionPerformed

    /**
     * Exports up to twelve images into a new directory. Stored table slot n (0 to 11) is drawn as
     * month n + 1 of the year in the main year combo.
     */
    private void m_btnSaveJpegCategoryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnSaveJpegCategoryActionPerformed
        JFileChooser fc = new JFileChooser();
        String strFileName;
        java.io.File file;
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        file = fc.getSelectedFile();
        // The chosen name must not exist yet; it is created as the output directory.
        if (file.exists()) {
            JOptionPane.showConfirmDialog(this, new String[]{"    directory or file aleady exists.    "}, "Error",
                    JOptionPane.CLOSED_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        } else {
            file.mkdir();
        }
        // The edited settings are held here so they can be put back once the loop has borrowed the
        // table slots.
        CCalendarDisplayParam caldpcurrent = m_currentCALDPData;
        boolean fsaved = true;
        // Slots that are null are skipped without a file.
        for (int cnt = 0; cnt < 12 && fsaved; cnt++) {
            // Points the current parameters at the stored slot itself, not a copy, to draw it. The
            // year and month set here therefore remain in the table. After the loop, the current
            // parameters and the display are put back, so later edits never reach a stored slot.
            if (m_CalendarDisplayParams.m_CalDPData[cnt] != null) {
                m_currentCALDPData = m_CalendarDisplayParams.m_CalDPData[cnt];
                m_currentCALDPData.m_intYear = m_cmbYear.getSelectedIndex() + 1970;
                m_currentCALDPData.m_intMonth = cnt + 1;
                m_panCalendar.redrawAll(m_currentCALDPData);
                Image img;
                img = m_panCalendar.getImage();
                // Each file is named as in Save, label plus year * 100 + month, inside the new
                // directory.
                strFileName = file.getAbsolutePath() + "/" + m_currentCALDPData.getStringValue(21)
                        + String.valueOf(m_currentCALDPData.m_intYear * 100 + m_currentCALDPData.m_intMonth);
                // The same kind-to-format mapping as in the single Save handler.
                switch (m_cmbKind.getSelectedIndex()) {
                    case 0:
                        fsaved = CJpegSaver.saveJpeg(strFileName + ".PNG", "PNG", img, 1.0f, this);
                        break;
                    case 1:
                        fsaved = CJpegSaver.saveJpeg(strFileName + ".JPG", "JPG", img, 1.0f, this);
                        break;
                    case 2:
                        fsaved = CJpegSaver.saveJpeg(strFileName + ".JPG", "JPG", img, 0.8f, this);
                        break;
                    case 3:
                        fsaved = CJpegSaver.saveJpeg(strFileName + ".JPG", "JPG", img, 0.6f, this);
                        break;
                    case 4:
                        fsaved = CJpegSaver.saveJpeg(strFileName + ".JPG", "JPG", img, 0.4f, this);
                        break;
                }
            }
        }
        // RedrawAll stamps the combo year and month back onto the restored settings and redraws
        // the preview.
        m_currentCALDPData = caldpcurrent;
        RedrawAll();
        // The export stops at the first file that cannot be written.
        if (!fsaved) {
            JOptionPane.showConfirmDialog(this, new String[]{"    File cannot be saved    "}, "Error",
                    JOptionPane.CLOSED_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_m_btnSaveJpegCategoryActionPerformed

    private void m_cmbMonthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cmbMonthActionPerformed
        RedrawCalendar();
    }//GEN-LAST:event_m_cmbMonthActionPerformed

    private void m_cmbYearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cmbYearActionPerformed
        RedrawCalendar();
    }//GEN-LAST:event_m_cmbYearActionPerformed

    /**
     * Fills the graphic file list with the entries whose category matches the one selected.
     */
    private void m_cmbCategoryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cmbCategoryActionPerformed
        int intfilelist = 0;
        String category = null;
        int index = m_cmbCategory.getSelectedIndex();
        if (index == -1) {
            return;
        }
        // Emptying the file list fires its handler with no selection; that handler's null check
        // makes this harmless.
        m_cmbFileList.removeAllItems();
        for (intfilelist = 0; intfilelist < m_FileListDatas.size(); intfilelist++) {
            category = (String) m_cmbCategory.getSelectedItem();
            CFileListData filelistdata = (CFileListData) m_FileListDatas.get(intfilelist);
            if (filelistdata.m_Category == category) {
                m_cmbFileList.addItem(filelistdata);
            }
        }
        // Selecting the first file fires the file list handler, which sets the graphic path and
        // redraws. A category with no files leaves the path unchanged.
        if (m_cmbFileList.getItemCount() != 0) {
            m_cmbFileList.setSelectedIndex(0);
        }
    }//GEN-LAST:event_m_cmbCategoryActionPerformed

    /**
     * Takes the chosen entry's path, shows it, stores it in slot 17 and redraws everything.
     */
    private void m_cmbFileListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cmbFileListActionPerformed
        if (m_cmbFileList.getSelectedItem() == null) {
            return;
        }
        m_tbFileName.setText(((CFileListData) m_cmbFileList.getSelectedItem()).m_FilePath);
        // The stored path is read back from the text field, so the field and slot 17 hold the same
        // text.
        m_currentCALDPData.setValue(17, m_tbFileName.getText());
        RedrawAll();
    }//GEN-LAST:event_m_cmbFileListActionPerformed

    private void m_cmbSizeItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_m_cmbSizeItemStateChanged
        if (m_cmbSize.getSelectedIndex() == -1) {
            return;
        }
        // The field initialiser sets m_currentCALDPData before the constructor body, so this guard
        // returns only if the value is later set to null.
        if (m_currentCALDPData == null) {
            return;
        }
        // Slot 18 holds the 0-based index, not the label: selecting "6" stores 5. Restore param
        // feeds it straight back into setSelectedIndex.
        m_currentCALDPData.setIntValue(18, m_cmbSize.getSelectedIndex());
        RedrawCalendar();
    }//GEN-LAST:event_m_cmbSizeItemStateChanged

    /**
     * Loads a parameter file and hands the same text to both the parameter table and the holiday
     * data, then refreshes both tables. The current settings and the preview are not changed.
     */
    private void m_btnParamLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnParamLoadActionPerformed
        JFileChooser fc = new JFileChooser();
        fc.addChoosableFileFilter(new CFCFilterCalDPParam());
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        java.io.File srcFile;
        java.io.BufferedInputStream BIS;
        byte[] data;
        String strdata = null;
        long srcFileLen;
        srcFile = fc.getSelectedFile();
        // An unreadable file only shows an error; nothing is loaded.
        if (!srcFile.canRead()) {
            JOptionPane.showConfirmDialog(this, new String[]{"    File cannot be opened    "}, "Error", JOptionPane.CLOSED_OPTION,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        srcFileLen = srcFile.length();
        // Files over 1 MiB (1048576 bytes) are ignored without any message. The cap also keeps the
        // int cast of the length below exact.
        if (srcFileLen > (1024 * 1024)) {
            return;
        }
        com.melnoro.file.CFileIO srcFileIO;
        srcFileIO = new com.melnoro.file.CFileIO();
        BIS = srcFileIO.biopen(srcFile);
        data = null;
        try {
            data = new byte[(int) srcFileLen];
            BIS.read(data, 0, data.length);
            try {
                BIS.close();
            } catch (java.io.IOException exp) {
            }
        } catch (java.io.IOException exp1) {
            // Nothing of a file that failed to read is loaded.
            data = null;
            JOptionPane.showConfirmDialog(this, new String[]{"    File cannot be read    "}, "Error", JOptionPane.CLOSED_OPTION,
                    JOptionPane.ERROR_MESSAGE);
            try {
                BIS.close();
            } catch (java.io.IOException exp2) {
            }
        }
        if (data == null) {
            return;
        }
        // The bytes are decoded with the platform default charset, matching the getBytes call in
        // the save handler.
        strdata = new String(data);
        // Both loaders receive the whole text; each finds its own part in it.
        m_CalendarDisplayParams.loadData(strdata);
        m_HolidayData.loadData(strdata);
        m_lstHolidayList.Redisplay();
        m_lstCalendarDisplayParamList.Redisplay();
    }//GEN-LAST:event_m_btnParamLoadActionPerformed

    /**
     * Writes the parameter table text, followed by the holiday text when there is any, to a chosen
     * file.
     */
    private void m_btnParamSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnParamSaveActionPerformed
        JFileChooser fc = new JFileChooser();
        java.io.File desFile;
        fc.addChoosableFileFilter(new CFCFilterCalDPParam());
        String strdata = null;
        String strHoliday;
        strdata = m_CalendarDisplayParams.saveData();
        // If the parameter table yields no text, no dialog opens and nothing is written.
        if (strdata == null) {
            return;
        }
        strHoliday = m_HolidayData.saveData();
        if (strHoliday != null) {
            // The holiday text comes after the parameter text, the same order the load handler
            // passes to both loaders.
            strdata = strdata + strHoliday;
        }
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        desFile = fc.getSelectedFile();
        try {
            // createNewFile throws only on an I/O error; an existing file passes through to the
            // canWrite check.
            desFile.createNewFile();
        } catch (java.io.IOException exp) {
            JOptionPane.showConfirmDialog(this, new String[]{"    File cannot be opened    "}, "Error", JOptionPane.CLOSED_OPTION,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!desFile.canWrite()) {
            JOptionPane.showConfirmDialog(this, new String[]{"    File cannot be opened    "}, "Error", JOptionPane.CLOSED_OPTION,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        com.melnoro.file.CFileIO fileio;
        fileio = new com.melnoro.file.CFileIO();
        java.io.BufferedOutputStream bos = fileio.boopen(desFile);
        try {
            // Encoded with the platform default charset, which the load handler also uses to
            // decode.
            bos.write(strdata.getBytes());
            bos.flush();
        } catch (java.io.IOException exp) {
            JOptionPane.showConfirmDialog(this, new String[]{"    File cannot be saved    "}, "Error", JOptionPane.CLOSED_OPTION,
                    JOptionPane.ERROR_MESSAGE);
        }
        // Runs after both a successful and a failed write.
        fileio.close();
    }//GEN-LAST:event_m_btnParamSaveActionPerformed

    /**
     * Stores the current settings, with the label from the label field, into the selected cell of
     * the parameter table.
     */
    private void m_btnParamStoreActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnParamStoreActionPerformed
        int col = 0;
        int row = 0;
        int index = 0;
        col = m_lstCalendarDisplayParamList.getSelectedColumn();
        row = m_lstCalendarDisplayParamList.getSelectedRow();
        if (row == -1 || col == -1) {
            return;
        }
        // Same row-by-row numbering as the holiday table. Special save uses cells 0 to 11 as the
        // months.
        index = col + row * m_lstCalendarDisplayParamList.getColumnCount();
        // The label also goes into the current settings, so it stays in use after storing.
        m_currentCALDPData.setValue(21, m_tbLabel.getText());
        // The table gets the result of clone(), not m_currentCALDPData itself.
        m_CalendarDisplayParams.setCALDPData(index, (CCalendarDisplayParam) m_currentCALDPData.clone());
        m_lstCalendarDisplayParamList.Redisplay();
    }//GEN-LAST:event_m_btnParamStoreActionPerformed

    /**
     * Runs after initComponents, so every widget already exists. The fields declared at the bottom
     * are set by their initialisers before the constructor body runs. The colour radio buttons,
     * the chooser listener and the custom-colour-day entries are always built; only the category
     * and graphic combos stay empty when FileList.txt yields no entries.
     */
    private void initUserComponents() {
        int intyear = 0;
        int intsize = 0;
        // Replaces the size that pack computed in initComponents.
        setBounds(20, 20, 990, 740);
        Calendar dttm = Calendar.getInstance();
        // The parameter table, holiday table and calendar panel work on these same objects, so
        // changes made here show up there after a redraw or Redisplay.
        m_lstCalendarDisplayParamList.setCalendarDisplayParams(m_CalendarDisplayParams);
        m_lstHolidayList.setHolidayData(m_HolidayData);
        m_panCalendar.setHolidayData(m_HolidayData);
        // Sizes appear as "1" to "10"; the handler stores the 0-based index.
        for (intsize = 0; intsize < 10; intsize++) {
            m_cmbSize.insertItemAt(String.valueOf(intsize + 1), intsize);
        }
        // This selection fires the size handler, which redraws the calendar. The holiday data must
        // already be attached to the panel above.
        m_cmbSize.setSelectedIndex(5);
        // Both year combos hold the 100 years 1970 to 2069, so index = year - 1970.
        for (intyear = 0; intyear < 100; intyear++) {
            m_cmbYear.insertItemAt(String.valueOf(intyear + 1970), intyear);
            m_cmbHYear.insertItemAt(String.valueOf(intyear + 1970), intyear);
        }
        // Selecting the current year fires a redraw here, and for the holiday year a setDayRange
        // that uses the first month, which the array model preselects.
        m_cmbYear.setSelectedIndex(dttm.get(Calendar.YEAR) - 1970);
        m_cmbHYear.setSelectedIndex(dttm.get(Calendar.YEAR) - 1970);
        // The chooser's model, not the chooser, fires the colour changes; stateChanged compares
        // against this source.
        m_cplColor.getSelectionModel().addChangeListener(this);
        int cnt;
        for (cnt = 0; cnt < 12; cnt++) {
            // Button cnt edits colour slot cnt of the parameters. Buttons 7 to 11 are the custom
            // colours, whose labels also show their day.
            m_radbColor[cnt] = new JRadioButton(IFSSCalendarParamConst.COLORSTRING[cnt]);
            m_radbColor[cnt].setFont(new java.awt.Font("Arial Unicode MS", 0, 10));
            m_radbgColor.add(m_radbColor[cnt]);
            m_panColor.add(m_radbColor[cnt]);
            // Three buttons per row, 140 pixels apart and 20 pixels down per row. Button 7 sits in
            // column 1, row 2, at (160, 50).
            m_radbColor[cnt].setBounds(20 + 140 * (cnt % 3), 10 + 20 * (cnt / 3), 130, 20);
            m_radbColor[cnt].addActionListener(this);
        }
        // Selecting in code fires no action event, so the chooser is not loaded with slot 0's
        // colour. A chooser change before any radio click still writes slot 0.
        m_radbColor[0].setSelected(true);
        m_cmbCustomColorDay.removeAllItems();
        // Custom colour k (0 to 4) uses colour name 7 + k and day slot 12 + k; its label is filled
        // in now.
        for (cnt = 0; cnt < 5; cnt++) {
            m_cmbCustomColorDay.insertItemAt(IFSSCalendarParamConst.COLORSTRING[7 + cnt],
                    cnt);
            setCustomColorRadbLabel(cnt);
        }
        // Fires the custom colour day handler, so the day field shows the first custom colour's
        // day.
        m_cmbCustomColorDay.setSelectedIndex(0);
        m_FileList.loadFileList(null, "FileList.txt");
        int intfilelist = 0;
        int intcategory = 0;
        String category = null;
        // The vector that m_FileList holds after loadFileList is used directly; later category
        // filtering reads it.
        m_FileListDatas = m_FileList.m_FileListDatas;
        if (m_FileListDatas.size() == 0) {
            return;
        }
        intcategory = 0;
        m_cmbCategory.removeAllItems();
        m_cmbFileList.removeAllItems();
        for (intfilelist = 0; intfilelist < m_FileListDatas.size(); intfilelist++) {
            CFileListData filelistdata = (CFileListData) m_FileListDatas.get(intfilelist);
            if (filelistdata.m_Category != category) {
                category = filelistdata.m_Category;
                m_cmbCategory.insertItemAt(category, intcategory++);
            }
        }
        // Selecting the first category chains into filling the file list, selecting its first
        // file, setting slot 17 and redrawing.
        if (m_cmbCategory.getItemCount() != 0) {
            m_cmbCategory.setSelectedIndex(0);
        }
    }

    /**
     * Rebuilds a custom colour button's text from its name and stored day. For customcolorindex 2,
     * button 9 shows COLORSTRING[9] followed by " (" + slot 14 + ")".
     */
    private void setCustomColorRadbLabel(int customcolorindex) {
        String strLabel = IFSSCalendarParamConst.COLORSTRING[7 + customcolorindex];
        strLabel = strLabel + " ("
                + String.valueOf(m_currentCALDPData.getIntValue(12 + customcolorindex)) + ")";
        m_radbColor[7 + customcolorindex].setText(strLabel);
    }

    /**
     * Makes a clone of the selected stored set the current settings, brings the widgets into line
     * with it, and redraws. An empty cell changes nothing.
     */
    private void m_btnParamRestoreActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnParamRestoreActionPerformed
        int col = 0;
        int row = 0;
        int index = 0;
        CCalendarDisplayParam caldpdata = null;
        col = m_lstCalendarDisplayParamList.getSelectedColumn();
        row = m_lstCalendarDisplayParamList.getSelectedRow();
        if (row == -1 || col == -1) {
            return;
        }
        index = col + row * m_lstCalendarDisplayParamList.getColumnCount();
        caldpdata = m_CalendarDisplayParams.getCALDPData(index);
        if (caldpdata == null) {
            return;
        }
        // The clone keeps later edits out of the table object; storing again is the way to update
        // a cell.
        m_currentCALDPData = (CCalendarDisplayParam) caldpdata.clone();
        m_tbFileName.setText(m_currentCALDPData.getStringValue(17));
        // This selection fires the size handler, which writes the same index back and redraws once
        // more.
        m_cmbSize.setSelectedIndex(m_currentCALDPData.getIntValue(18));
        m_tbLabel.setText(m_currentCALDPData.getStringValue(21));
        // The custom colour day field and the radio labels show the restored days.
        m_cmbCustomColorDayActionPerformed(null);
        for (index = 0; index < 5; index++) {
            setCustomColorRadbLabel(index);
        }
        RedrawAll();
    }//GEN-LAST:event_m_btnParamRestoreActionPerformed

    /**
     * Exit the Application
     */
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Ends the JVM with status 0 as soon as the window starts closing.
        System.exit(0);
    }//GEN-LAST:event_exitForm

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds the window, which runs both initialisation steps, and makes it visible.
        new SSCalendarAppl().show();
    }

    /**
     * The year and month are copied from the main combos before each draw, so the combos decide
     * the drawn month. Used when the background graphic changes or a set is restored.
     */
    public void RedrawAll() {
        m_currentCALDPData.m_intYear = m_cmbYear.getSelectedIndex() + 1970;
        m_currentCALDPData.m_intMonth = m_cmbMonth.getSelectedIndex() + 1;
        m_panCalendar.redrawAll(m_currentCALDPData);
    }

    /**
     * Same stamping as RedrawAll, but calls the panel's redrawCalendar. Used after changes to
     * colours, size, custom days, holidays or date.
     */
    public void RedrawCalendar() {
        m_currentCALDPData.m_intYear = m_cmbYear.getSelectedIndex() + 1970;
        m_currentCALDPData.m_intMonth = m_cmbMonth.getSelectedIndex() + 1;
        m_panCalendar.redrawCalendar(m_currentCALDPData);
    }

// Variables declaration - do not modify//GEN-BEGIN:variables

    private ButtonGroup m_radbgColor;
    private JColorChooser m_cplColor;
    private JPanel m_panColor;
    private JLabel m_lYear;
    private JLabel m_lMonth;
    private JComboBox m_cmbMonth;
    private JComboBox m_cmbYear;
    private JLabel m_lSize;
    private JComboBox m_cmbFileList;
    private JComboBox m_cmbSize;
    private JLabel m_lFileName;
    private JComboBox m_cmbCategory;
    private JLabel m_lCategory;
    private JButton m_btnParamStore;
    private JScrollPane m_scrCalendarDisplayParamList;
    private CCalendarDisplayParamTable m_lstCalendarDisplayParamList;
    private JButton m_btnParamRestore;
    private JLabel m_lLabel;
    private JButton m_btnParamLoad;
    private JButton m_btnParamSave;
    private JLabel m_lCalendarGraphicFile;
    private JTextField m_tbFileName;
    private CPanCalendar m_panCalendar;
    private JComboBox m_cmbKind;
    private JButton m_btnSaveJpeg;
    private JButton m_btnSaveJpegCategory;
    private JComboBox m_cmbCustomColorDay;
    private JTextField m_tbCustomColorDay;
    private JLabel m_lCustomColorDay;
    private JScrollPane m_scrSpecialSaveNote;
    private JTextArea m_taSpecialSaveNote;
    private JScrollPane m_scrHolidayList;
    private CHolidayTable m_lstHolidayList;
    private JLabel m_lHolidayTable;
    private JButton m_btnAddition;
    private JButton m_btnDelete;
    private JLabel m_lHYear;
    private JComboBox m_cmbHYear;
    private JComboBox m_cmbHMonth;
    private JLabel m_lHMonth;
    private JLabel m_lHDay;
    private JComboBox m_cmbHDay;
    private CAlphaNumTextField m_tbLabel;
    // End of variables declaration//GEN-END:variables
    private CCalendarDisplayParam m_currentCALDPData = new CCalendarDisplayParam();
    /**
     * Stored parameter sets shown in the parameter table; cells 0 to 11 feed Special save.
     */
    private CCalendarDisplayParams m_CalendarDisplayParams = new CCalendarDisplayParams();
    private CFileList m_FileList = new CFileList();
    /**
     * Replaced in initUserComponents by the vector from m_FileList; read by the category handler.
     */
    private Vector m_FileListDatas = new Vector();
    /**
     * Filled in initUserComponents; index n matches colour slot n of the parameters.
     */
    private JRadioButton[] m_radbColor = new JRadioButton[12];
    /**
     * Shared with the holiday table and the calendar panel; the Set and Clear handlers change it.
     */
    private CHolidayData m_HolidayData = new CHolidayData();

    /**
     * Writes a colour picked in the chooser into the slot of the selected radio button, then
     * redraws the calendar.
     */
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == m_cplColor.getSelectionModel()) {
            int cnt = 0;
            for (cnt = 0; cnt < 12; cnt++) {
                // getSelectedObjects is non-null only for a selected button, and the button group
                // leaves at most one selected.
                if (m_radbColor[cnt].getSelectedObjects() != null) {
                    m_currentCALDPData.setValue(cnt, m_cplColor.getColor());
                }
            }
            RedrawCalendar();
        }
    }

    /**
     * A radio click loads that slot's colour into the chooser. If it differs from the chooser's
     * current colour, stateChanged runs, writes the same colour back and redraws.
     */
    public void actionPerformed(ActionEvent e) {
        int cnt = 0;
        for (cnt = 0; cnt < 12; cnt++) {
            if (e.getSource() == m_radbColor[cnt]) {
                m_cplColor.setColor((Color) m_currentCALDPData.getValue(cnt));
            }
        }
    }
}
