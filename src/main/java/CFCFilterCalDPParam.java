import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for calendar display parameter list files
 *
 */
public class CFCFilterCalDPParam extends FileFilter {
    
    private final static String EXTENSION = ".cdp";
    
    /**
     * Folders stay listed so the user can move between them.
     */
    public boolean accept(File f) {
        // Case is ignored, so a name ending in ".CDP" is accepted as well.
        return f.isDirectory() || f.getName().toLowerCase().endsWith(EXTENSION);
    }
    
    public String getDescription() {
        return "Calendar param list (*" + EXTENSION + ")";
    }
}
