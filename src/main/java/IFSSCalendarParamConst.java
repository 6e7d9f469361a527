import java.awt.Color;

/**
 * Keys, classes, colour labels and default colours of the 22 calendar display parameter slots.
 * Slots 0 to 11 are colours, 12 to 16 custom colour day numbers, 17 the graphic file path, 18 the
 * size, 19 and 20 the text anchor x and y, and 21 the label.
 */
public interface IFSSCalendarParamConst {

	// No key is the start of another key, and none contains "DATES" (the holiday keys).
	public final static String[] KEYSTRINGS = {
		"ColorYear", "ColorMonth", "ColorWeekday", "ColorToday", "ColorSunday", "ColorSaturday",
		"ColorHoliday", "ColorCustom1", "ColorCustom2", "ColorCustom3", "ColorCustom4", "ColorCustom5",
		"CustomDay1", "CustomDay2", "CustomDay3", "CustomDay4", "CustomDay5",
		"GraphicFile", "Size", "PositionX", "PositionY", "Label"
	};

	/**
	 * Entry i gives the value type of KEYSTRINGS entry i, so both arrays must keep 22 entries in
	 * the same order.
	 */
	public final static Class[] CLASSES = {
		Color.class, Color.class, Color.class, Color.class, Color.class, Color.class,
		Color.class, Color.class, Color.class, Color.class, Color.class, Color.class,
		Integer.class, Integer.class, Integer.class, Integer.class, Integer.class,
		String.class, Integer.class, Integer.class, Integer.class, String.class
	};

	// Labels of the colour radio buttons, in colour slot order; 7 to 11 also fill the custom
	// colour day combo.
	public final static String[] COLORSTRING = {
		"Year", "Month", "Weekday", "Today", "Sunday", "Saturday",
		"Holiday", "Custom 1", "Custom 2", "Custom 3", "Custom 4", "Custom 5"
	};

	/**
	 * Default colour for each colour slot, in COLORSTRING order, so this array must also stay at
	 * 12 entries.
	 */
	public final static Color[] COLORT = {
		Color.BLACK, Color.BLACK, Color.BLACK, new Color(0, 160, 0), Color.RED, Color.BLUE,
		new Color(255, 0, 128), Color.ORANGE, Color.MAGENTA, Color.CYAN, Color.PINK, Color.GRAY
	};
}
