import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

/**
 * Runs test steps on the event thread, types keys into a component, finds components and writes
 * test pictures.
 */
public class CSwingTestSupport {

    /**
     * Unlike Runnable, Action may throw checked exceptions, so test lambdas need no try blocks.
     */
    interface Action {
        void run() throws Exception;
    }

    /** Runs the action on the event thread and rethrows what it throws. */
    static void edt(Action action) throws Exception {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    action.run();
                } catch (Exception exp) {
                    // Checked exceptions are wrapped so they can leave the Runnable. invokeAndWait
                    // then hands them over as the cause of an InvocationTargetException.
                    throw new RuntimeException(exp);
                }
            });
        } catch (InvocationTargetException exp) {
            // Errors, including JUnit's AssertionError, are rethrown as they are, so a failed
            // assert inside edt reports as a failure.
            if (exp.getCause() instanceof Error) {
                throw (Error) exp.getCause();
            }
            // Any other cause is unchecked: either the action threw it or it is the wrapper made
            // above.
            throw (RuntimeException) exp.getCause();
        }
    }

    /** Sends each character as a typed key to the component, as the keyboard would. */
    static void type(Component target, String text) throws Exception {
        edt(() -> {
            for (char c : text.toCharArray()) {
                // KEY_TYPED events must carry VK_UNDEFINED as their key code, or the KeyEvent
                // constructor throws IllegalArgumentException.
                target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    /** The first component of the type below parent, depth first. */
    static <T> T find(Container parent, Class<T> type) {
        // Returns null when nothing matches, and callers test for that.
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Writes a PNG of one colour and returns its path. */
    static String picture(File file, int width, int height, Color color) throws Exception {
        // TYPE_INT_RGB has no alpha, so every pixel is exactly the given colour.
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        ImageIO.write(img, "png", file);
        return file.getPath();
    }
}
