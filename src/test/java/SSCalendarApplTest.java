/*
 * Tests the calendar program end to end through its window. Each test starts it with main(),
 * reaches private fields by reflection, drives controls on the event thread and checks the drawn
 * image pixel by pixel against text drawn where the layout formula places it. A daemon thread
 * started before each test polls for showing dialogs and answers them on the event thread: file
 * choosers get m_Answer approved after their suggested name is recorded, option panes are closed
 * and counted. After each test the watcher's loop is told to stop and the window is disposed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the calendar window as main() opens it: its combos, buttons, fields and tables. File
 * choosers and error boxes are answered by a watcher thread, so no test blocks on a dialog.
 */
public class SSCalendarApplTest extends CSwingTestSupport {

    @Rule
    public TemporaryFolder m_Temp = new TemporaryFolder();

    private SSCalendarAppl m_Appl;
    /**
     * Set by a test before it clicks a button that opens a file chooser; the watcher selects it.
     */
    private volatile File m_Answer;
    /**
     * Name the chooser proposed, read before m_Answer replaces the selection.
     */
    private volatile String m_Suggested;
    /**
     * Only answer() on the event thread increments it; the test thread reads it, hence volatile.
     */
    private volatile int m_ErrorBoxes;
    private volatile boolean m_Watching = true;

    @Before
    public void watchDialogs() {
        // Polls every 50 ms; invokeAndWait runs answer on the event thread, and any exception,
        // such as from a dialog closing meanwhile, is dropped so polling goes on.
        Thread watcher = new Thread(() -> {
            while (m_Watching) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        try {
                            SwingUtilities.invokeAndWait(() -> answer((JDialog) window));
                        } catch (Exception exp) {
                        }
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException exp) {
                }
            }
        });
        // A daemon thread, so a watcher still sleeping does not keep the JVM alive after the last
        // test.
        watcher.setDaemon(true);
        watcher.start();
    }

    @After
    public void close() throws Exception {
        // The watcher sees this on its next pass and leaves its loop.
        m_Watching = false;
        if (m_Appl != null) {
            edt(() -> m_Appl.dispose());
        }
    }

    private void answer(JDialog dialog) {
        JFileChooser chooser = find(dialog, JFileChooser.class);
        if (chooser != null) {
            // Read before setSelectedFile, which replaces the chooser's selection.
            File suggested = chooser.getSelectedFile();
            m_Suggested = suggested == null ? null : suggested.getName();
            chooser.setSelectedFile(m_Answer);
            // Closes the chooser as if the user approved m_Answer.
            chooser.approveSelection();
            return;
        }
        JOptionPane pane = find(dialog, JOptionPane.class);
        if (pane != null) {
            m_ErrorBoxes++;
            // CLOSED_OPTION dismisses the box as if its window had been closed.
            pane.setValue(JOptionPane.CLOSED_OPTION);
        }
    }

    /** Starts the program through main() and takes the window it shows. */
    private void open() throws Exception {
        // main builds the window; the program's frame is then found among the showing frames.
        SSCalendarAppl.main(new String[0]);
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof SSCalendarAppl && frame.isShowing()) {
                m_Appl = (SSCalendarAppl) frame;
            }
        }
        // An empty call on the event thread returns only after events queued by startup have run.
        edt(() -> {
        });
    }

    /** Opens the window over another FileList.txt (none when content is null), then puts the shipped one back. */
    private void openWithFileList(String content) throws Exception {
        // A relative path, so the FileList.txt in the working directory is swapped; it must exist
        // there, since it is read first.
        Path list = Paths.get("FileList.txt");
        byte[] shipped = Files.readAllBytes(list);
        try {
            if (content == null) {
                Files.delete(list);
            } else {
                Files.write(list, content.getBytes());
            }
            open();
        } finally {
            // Restored in finally, so a failing open still puts the shipped list back.
            Files.write(list, shipped);
        }
    }

    /** Two categories: Plain holds the placeholder and a red picture, Green one green picture. */
    private String[] openWithTwoCategories() throws Exception {
        String red = picture(new File(m_Temp.getRoot(), "red.png"), 100, 75, Color.RED);
        String green = picture(new File(m_Temp.getRoot(), "green.png"), 100, 75, Color.GREEN);
        // A header line, then a plus sign starts a category and an asterisk names a graphic: Plain
        // gets the placeholder and red.png, Green gets green.png.
        openWithFileList("NGHTYUAPSLDKFLTYUTTSDFHGYUUII\n+Plain\n*images/blank.png\n*" + red + "\n+Green\n*" + green + "\n");
        return new String[]{red, green};
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String name) throws Exception {
        // getDeclaredField finds only fields declared in SSCalendarAppl itself, and setAccessible
        // lets the test read the private ones.
        Field field = SSCalendarAppl.class.getDeclaredField(name);
        field.setAccessible(true);
        // Unchecked cast: a wrong T shows only as a ClassCastException where the result is used.
        return (T) field.get(m_Appl);
    }

    private JComboBox combo(String name) throws Exception {
        return get(name);
    }

    private CCalendarDisplayParam current() throws Exception {
        return get("m_currentCALDPData");
    }

    private Color color(int slot) throws Exception {
        return (Color) current().getValue(slot);
    }

    private void click(String name) throws Exception {
        JButton button = get(name);
        edt(() -> button.doClick());
    }

    private void yearMonth(int year, int month) throws Exception {
        edt(() -> {
            // Index 0 is 1970 in the year combo and January in the month combo, so 2026 and 3
            // select indices 56 and 2.
            combo("m_cmbYear").setSelectedIndex(year - 1970);
            combo("m_cmbMonth").setSelectedIndex(month - 1);
        });
    }

    private void store(String label, int row, int col) throws Exception {
        CCalendarDisplayParamTable table = get("m_lstCalendarDisplayParamList");
        JTextField field = get("m_tbLabel");
        edt(() -> {
            field.setText(label);
            // The selected cell picks the slot; row 0, column 1 shows as 002 in
            // parameterSetStoreAndRestore.
            table.changeSelection(row, col, false, false);
        });
        click("m_btnParamStore");
    }

    /** Types the day of the selected custom colour and leaves the field. */
    private void leaveDayField(String text) throws Exception {
        JTextField field = get("m_tbCustomColorDay");
        edt(() -> {
            field.setText(text);
            // Calls the focus listeners directly so the field's commit runs without a real focus
            // change.
            for (FocusListener listener : field.getFocusListeners()) {
                listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
        });
    }

    private void holiday(int year, int month, int day, int row, int col) throws Exception {
        CHolidayTable table = get("m_lstHolidayList");
        edt(() -> {
            combo("m_cmbHYear").setSelectedIndex(year - 1970);
            combo("m_cmbHMonth").setSelectedIndex(month - 1);
            // Year and month are chosen before the day, since the day combo's length follows them,
            // for example 29 days for February 2024.
            combo("m_cmbHDay").setSelectedIndex(day - 1);
            table.changeSelection(row, col, false, false);
        });
        click("m_btnAddition");
    }

    private BufferedImage calendar() throws Exception {
        CPanCalendar panel = get("m_panCalendar");
        BufferedImage img = new BufferedImage(500, 375, BufferedImage.TYPE_INT_RGB);
        // The panel's image is copied into a 500x375 RGB image so its pixels can be read with
        // getRGB.
        img.createGraphics().drawImage(panel.getImage(), 0, 0, null);
        return img;
    }

    // Layout as CPanCalendar draws it: s is slot 18 plus 1, slots 19 and 20 the anchor.
    private int size() throws Exception {
        // Slot 18 at 5 gives s = 6.
        return current().getIntValue(18) + 1;
    }

    /**
     * Anchor (0,0) and s = 6 put cell 8, row 1 column 1, at x = 30 - 12 + 1 x (60 - 18) = 60 and y
     * = 75 - 24 + 1 x (35 - 9) + 30 = 107.
     */
    private Point cellPos(int cell) throws Exception {
        int s = size();
        return new Point(current().getIntValue(19) + 30 - s * 2 + (cell % 7) * (60 - s * 3),
                current().getIntValue(20) + 75 - s * 4 + (cell / 7) * (35 - (int) (s * 1.5)) + 30);
    }

    private Font font(int style, int points) throws Exception {
        return new Font(((CPanCalendar) get("m_panCalendar")).getFont().getName(), style, points);
    }

    private boolean day(BufferedImage img, int day, int cell, Color color) throws Exception {
        Point at = cellPos(cell);
        // Day numbers use bold italic at 25 - s points, so 19 points when s is 6.
        return drawn(img, String.valueOf(day), font(Font.BOLD | Font.ITALIC, 25 - size()), at.x, at.y, color);
    }

    private boolean header(BufferedImage img, String name, int col, Color color) throws Exception {
        int s = size();
        // Headers use bold at 20 - s points and sit at anchor y + 75 - 3s, above the day rows.
        return drawn(img, name, font(Font.BOLD, 20 - s), current().getIntValue(19) + 30 - s * 2 + col * (60 - s * 3),
                current().getIntValue(20) + 75 - s * 3, color);
    }

    private boolean empty(BufferedImage img, int cell) throws Exception {
        Point at = cellPos(cell);
        // Scans a 30 by 18 box ending just above the baseline; any non-white pixel means something
        // was drawn in that cell.
        for (int x = at.x; x < at.x + 30; x++) {
            for (int y = at.y - 18; y < at.y; y++) {
                if (img.getRGB(x, y) != Color.WHITE.getRGB()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True when the text, drawn without antialiasing, stands at (x, y) in exactly that colour. */
    private static boolean drawn(BufferedImage img, String text, Font font, int x, int y, Color color) {
        // The text is drawn white on black in an image of the calendar's size, so its ink pixels
        // stand out from the background.
        BufferedImage ref = new BufferedImage(500, 375, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = ref.createGraphics();
        g.setFont(font);
        g.setColor(Color.WHITE);
        g.drawString(text, x, y);
        int inks = 0;
        // Only a window 5 left to 60 right and 30 above to 8 below the baseline is compared,
        // clipped to the image edges.
        for (int px = Math.max(0, x - 5); px < Math.min(500, x + 60); px++) {
            for (int py = Math.max(0, y - 30); py < Math.min(375, y + 8); py++) {
                boolean ink = ref.getRGB(px, py) != Color.BLACK.getRGB();
                if (ink) {
                    inks++;
                    if (img.getRGB(px, py) != color.getRGB()) {
                        return false;
                    }
                }
            }
        }
        // No ink at all, for example text wholly outside the image, counts as not drawn rather
        // than as a match.
        return inks > 0;
    }

    @Test
    public void startDrawsCalendarOverFirstGraphic() throws Exception {
        open();
        // The shipped list is expected to start with images/blank.png under the category Blank.
        assertEquals("images/blank.png", ((JTextField) get("m_tbFileName")).getText());
        assertEquals("Blank", combo("m_cmbCategory").getItemAt(0));
        assertEquals(12, ((JPanel) get("m_panColor")).getComponentCount());
        BufferedImage img = calendar();
        // Pixel (3,3) lies outside all text, so it shows the background graphic.
        assertEquals(Color.WHITE.getRGB(), img.getRGB(3, 3));
        // Slot 5 holds Saturday's colour.
        assertTrue(header(img, "Sat", 6, color(5)));
    }

    @Test
    public void yearAndMonthSetDaysColumnsAndHeader() throws Exception {
        open();
        yearMonth(2026, 3);
        BufferedImage img = calendar();
        String[] names = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        for (int col = 0; col < 7; col++) {
            // Sunday uses slot 4, Saturday slot 5 and the other weekdays slot 2.
            assertTrue(names[col], header(img, names[col], col, color(col == 0 ? 4 : col == 6 ? 5 : 2)));
        }
        // 1 March 2026 is a Sunday; the 31st is a Tuesday
        assertTrue(day(img, 1, 0, color(4)));
        // Cells count from 0 in rows of seven, so with the 1st in cell 0 the 31st falls in cell
        // 30, coloured as a weekday.
        assertTrue(day(img, 31, 30, color(2)));
        assertTrue(empty(img, 31));
        // February 2024 starts on a Thursday and has 29 days
        yearMonth(2024, 2);
        img = calendar();
        assertTrue(empty(img, 3));
        // Thursday is column 4, so the 1st sits in cell 4 and the 29th in cell 4 + 28 = 32.
        assertTrue(day(img, 1, 4, color(2)));
        assertTrue(day(img, 29, 32, color(2)));
        assertTrue(empty(img, 33));
    }

    @Test
    public void categoryListsItsGraphicsAndGraphicRedrawsBackground() throws Exception {
        String[] paths = openWithTwoCategories();
        JComboBox category = combo("m_cmbCategory");
        JComboBox files = combo("m_cmbFileList");
        assertEquals(2, category.getItemCount());
        assertEquals(2, files.getItemCount());
        // A new category refills the graphic combo and selects its first entry, which also becomes
        // slot 17 and the background.
        edt(() -> category.setSelectedItem("Green"));
        assertEquals(1, files.getItemCount());
        assertEquals(paths[1], files.getItemAt(0).toString());
        assertEquals(paths[1], ((JTextField) get("m_tbFileName")).getText());
        assertEquals(paths[1], current().getStringValue(17));
        assertEquals(Color.GREEN.getRGB(), calendar().getRGB(3, 3));
        edt(() -> {
            category.setSelectedIndex(0);
            // The category is set first so the file combo holds Plain's two entries before index 1
            // is chosen.
            files.setSelectedIndex(1);
        });
        assertEquals(paths[0], current().getStringValue(17));
        assertEquals(Color.RED.getRGB(), calendar().getRGB(3, 3));
    }

    @Test
    public void colourButtonsAndChooserSetSlotColours() throws Exception {
        open();
        yearMonth(2026, 3);
        JRadioButton[] buttons = get("m_radbColor");
        JColorChooser chooser = get("m_cplColor");
        // Selecting a radio loads that slot's colour into the chooser; slot 5 is blue by default.
        edt(() -> buttons[5].doClick());
        assertEquals(Color.BLUE, chooser.getColor());
        edt(() -> {
            buttons[4].doClick();
            // The chooser change goes to the slot of the selected radio, 4 for Sunday, leaving
            // slot 5 blue.
            chooser.setColor(Color.GREEN);
        });
        assertEquals(Color.GREEN, color(4));
        assertEquals(Color.BLUE, color(5));
        assertTrue(day(calendar(), 1, 0, Color.GREEN));
    }

    @Test
    public void customColourDayIsTakenWhenFieldIsLeft() throws Exception {
        open();
        yearMonth(2026, 3);
        JTextField field = get("m_tbCustomColorDay");
        JRadioButton[] buttons = get("m_radbColor");
        // Index 1 is Custom 2, whose day lives in slot 13 and whose colour in slot 8.
        edt(() -> combo("m_cmbCustomColorDay").setSelectedIndex(1));
        // Pairs of typed text and expected value: non-numeric text gives 0 and 45 is capped at 31.
        for (String[] typed : new String[][]{{"10", "10"}, {"x1", "0"}, {"45", "31"}}) {
            leaveDayField(typed[0]);
            assertEquals(typed[1], field.getText());
            assertEquals(Integer.parseInt(typed[1]), current().getIntValue(13));
            assertEquals("Custom 2 (" + typed[1] + ")", buttons[8].getText());
            if (typed[1].equals("10")) {
                // The 10th of March 2026 falls in cell 9, since the 1st is in cell 0.
                assertTrue(day(calendar(), 10, 9, color(8)));
            }
        }
    }

    @Test
    public void sizeComboWritesSlot18AndRedraws() throws Exception {
        open();
        yearMonth(2026, 3);
        // Index 7 writes 7 to slot 18, so the layout uses s = 8.
        edt(() -> combo("m_cmbSize").setSelectedIndex(7));
        assertEquals(7, current().getIntValue(18));
        assertTrue(day(calendar(), 1, 0, color(4)));
    }

    @Test
    public void clickOnCalendarMovesTextAnchor() throws Exception {
        open();
        yearMonth(2026, 3);
        CPanCalendar panel = get("m_panCalendar");
        // A click at (120, 60) moves the anchor in slots 19 and 20; cellPos then finds the shifted
        // days.
        edt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 120, 60, 1, false)));
        assertEquals(120, current().getIntValue(19));
        assertEquals(60, current().getIntValue(20));
        assertTrue(day(calendar(), 1, 0, color(4)));
    }

    @Test
    public void holidaySetAndClear() throws Exception {
        open();
        yearMonth(2026, 3);
        JComboBox days = combo("m_cmbHDay");
        // Row 0, column 0 takes the holiday; February 2024 leaves 29 days in the day combo.
        holiday(2024, 2, 1, 0, 0);
        assertEquals(29, days.getItemCount());
        // With February still selected, switching to 2026 drops the 29th.
        edt(() -> combo("m_cmbHYear").setSelectedIndex(2026 - 1970));
        assertEquals(28, days.getItemCount());
        holiday(2026, 3, 10, 1, 1);
        assertEquals(31, days.getItemCount());
        CHolidayTable table = get("m_lstHolidayList");
        // Entries number as row x 2 + column + 1, so row 1, column 1 is 004 and row 2, column 1 is
        // 006.
        assertEquals("004:2026-03-10", table.getValueAt(1, 1));
        // Holiday colour slot 6 replaces the weekday colour for the 10th.
        assertTrue(day(calendar(), 10, 9, color(6)));
        // Delete clears the selected entry to its number with no date, and the 10th goes back to
        // the weekday colour.
        click("m_btnDelete");
        assertEquals("004:", table.getValueAt(1, 1));
        assertTrue(day(calendar(), 10, 9, color(2)));
    }

    @Test
    public void parameterSetStoreAndRestore() throws Exception {
        String[] paths = openWithTwoCategories();
        JTextField label = get("m_tbLabel");
        JTextField day = get("m_tbCustomColorDay");
        JRadioButton[] buttons = get("m_radbColor");
        edt(() -> combo("m_cmbFileList").setSelectedIndex(1));
        edt(() -> combo("m_cmbCustomColorDay").setSelectedIndex(1));
        leaveDayField("10");
        // The hyphen, underscore and accented letter are dropped, and the CD after them is not
        // kept, as the expected text shows.
        type(label, "Spring-2026_AB\u00e9CD");
        assertEquals("Spring2026AB", label.getText());
        // Stores the current settings, red graphic and custom day 10 included, into slot 002.
        store(label.getText(), 0, 1);
        CCalendarDisplayParamTable table = get("m_lstCalendarDisplayParamList");
        assertEquals("002 : Spring2026AB", table.getValueAt(0, 1));
        edt(() -> {
            combo("m_cmbCategory").setSelectedItem("Green");
            combo("m_cmbSize").setSelectedIndex(2);
            label.setText("other");
        });
        // These edits after storing change only the window's parameters; restore must bring back
        // the stored ones.
        leaveDayField("20");
        click("m_btnParamRestore");
        // the day field and its radio show the restored day, so leaving the field keeps it
        assertEquals("10", day.getText());
        assertEquals("Custom 2 (10)", buttons[8].getText());
        leaveDayField(day.getText());
        assertEquals(10, current().getIntValue(13));
        assertEquals(paths[0], ((JTextField) get("m_tbFileName")).getText());
        assertEquals(paths[0], current().getStringValue(17));
        // The size index 2 chosen after storing is replaced by the stored 5.
        assertEquals(5, combo("m_cmbSize").getSelectedIndex());
        assertEquals("Spring2026AB", label.getText());
    }

    @Test
    public void parameterListRoundTripsAndLoadsWithoutDuplicates() throws Exception {
        open();
        // a label that reads like a holiday key must not be taken for that holiday
        store("DATES1000", 0, 0);
        // This holiday is saved under the key DATES1000 as well, so the file holds two lines
        // starting with that text.
        holiday(2026, 3, 10, 0, 0);
        m_Answer = new File(m_Temp.getRoot(), "params.cdp");
        // m_Answer is set before the click so the watcher approves it in the save chooser.
        click("m_btnParamSave");
        String saved = new String(Files.readAllBytes(m_Answer.toPath()));
        assertTrue(saved.contains("CALP000Label,DATES1000\n"));
        assertTrue(saved.contains("DATES1000,2026-03-10\n"));
        // Changes after saving, a new label, the holiday deleted and another at entry 006, must
        // all be replaced by the load.
        store("beta", 0, 0);
        click("m_btnDelete");
        holiday(2026, 5, 5, 2, 1);
        CCalendarDisplayParamTable params = get("m_lstCalendarDisplayParamList");
        CHolidayTable holidays = get("m_lstHolidayList");
        // Loading twice must leave both tables as after the first load, with nothing added.
        for (int load = 0; load < 2; load++) {
            click("m_btnParamLoad");
            assertEquals("001 : DATES1000", params.getValueAt(0, 0));
            assertEquals("001:2026-03-10", holidays.getValueAt(0, 0));
            assertEquals("002:", holidays.getValueAt(0, 1));
            assertEquals("006:2026-05-05", holidays.getValueAt(2, 1));
        }
    }

    @Test
    public void saveWritesPngAndEachJpgQuality() throws Exception {
        open();
        yearMonth(2026, 3);
        store("cal", 0, 0);
        long[] sizes = new long[5];
        for (int kind = 0; kind < 5; kind++) {
            int index = kind;
            edt(() -> combo("m_cmbKind").setSelectedIndex(index));
            // Kind 0 is PNG, given without extension; 1 to 4 are JPG qualities given with .jpg.
            // The written file gets an upper-case extension, as checked below.
            m_Answer = new File(m_Temp.getRoot(), kind == 0 ? "cal202603" : "cal202603.jpg");
            click("m_btnSaveJpeg");
            // The chooser proposes the label followed by year and month.
            assertEquals("cal202603", m_Suggested);
            File file = new File(m_Temp.getRoot(), kind == 0 ? "cal202603.PNG" : "cal202603.JPG");
            BufferedImage img = ImageIO.read(file);
            assertEquals(500, img.getWidth());
            assertEquals(375, img.getHeight());
            // each JPG writes over the last one, so a smaller one must not keep its tail
            sizes[kind] = file.length();
        }
        // JPG size must fall strictly from kind 1 to kind 4.
        assertTrue(Arrays.toString(sizes), sizes[1] > sizes[2] && sizes[2] > sizes[3] && sizes[3] > sizes[4]);
        // The folder does not exist, so the write fails and one error box is expected.
        m_Answer = new File(m_Temp.getRoot(), "missing/cal202603");
        click("m_btnSaveJpeg");
        assertEquals(1, m_ErrorBoxes);
    }

    @Test
    public void specialSaveWritesMonthsAndKeepsWindowWorking() throws Exception {
        open();
        yearMonth(2026, 5);
        store("jan", 0, 0);
        // Labels jan and mar go to row 0, columns 0 and 2; the written names carry months 01 and
        // 03, not the window's May.
        store("mar", 0, 2);
        File folder = new File(m_Temp.getRoot(), "out");
        // A folder is chosen here rather than a file.
        m_Answer = folder;
        CCalendarDisplayParam mine = current();
        click("m_btnSaveJpegCategory");
        String[] written = folder.list();
        Arrays.sort(written);
        assertEquals("[jan202601.PNG, mar202603.PNG]", Arrays.toString(written));
        assertEquals(500, ImageIO.read(new File(folder, "mar202603.PNG")).getWidth());
        // the window goes on with its own parameters, and its edits leave the stored ones alone
        CCalendarDisplayParams params = get("m_CalendarDisplayParams");
        // After the special save the window still holds the same parameter object it had before.
        assertSame(mine, current());
        yearMonth(2026, 6);
        edt(() -> combo("m_cmbSize").setSelectedIndex(3));
        // The stored entry at index 2 keeps size 5 after the window's size combo moves to 3.
        assertEquals(5, params.getCALDPData(2).getIntValue(18));
        holiday(2026, 6, 1, 0, 0);
        // A second special save into the same folder is expected to show one error box and leave
        // two files there.
        click("m_btnSaveJpegCategory");
        assertEquals(1, m_ErrorBoxes);
        assertEquals(2, folder.list().length);
    }

    @Test
    public void colourToolsWorkWithoutFileList() throws Exception {
        // Without FileList.txt there are no categories, yet the colour radios and the five custom
        // day entries are still built.
        openWithFileList(null);
        assertEquals(0, combo("m_cmbCategory").getItemCount());
        assertEquals(12, ((JPanel) get("m_panColor")).getComponentCount());
        assertEquals(5, combo("m_cmbCustomColorDay").getItemCount());
        JRadioButton[] buttons = get("m_radbColor");
        JColorChooser chooser = get("m_cplColor");
        edt(() -> {
            buttons[6].doClick();
            chooser.setColor(Color.ORANGE);
        });
        assertEquals(Color.ORANGE, color(6));
        // Only slot 6 takes the new colour; slot 5 keeps a different one.
        assertFalse(Color.ORANGE.equals(color(5)));
    }
}
