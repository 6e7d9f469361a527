/*
 * Stand-in for a browser's applet host, for the tests only (not part of the main jar).
 * It serves one folder, given as a file: URL, as the applet's code and document base, and loads
 * images with Toolkit. Only what CComaFilesetFiles, CComaFilesetData and CFileList call does
 * anything; the other AppletStub and AppletContext methods are empty.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class CAppletHostStub implements AppletStub, AppletContext {

    private URL m_Base;

    public CAppletHostStub(URL base) {
        m_Base = base;
    }

    public URL getDocumentBase() {
        return m_Base;
    }

    public URL getCodeBase() {
        return m_Base;
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().createImage(url);
    }

    public boolean isActive() {
        return true;
    }

    /**
     * Always null, as if no parameters were set; a browser returns the matching param tag's value.
     */
    public String getParameter(String name) {
        return null;
    }

    public void appletResize(int width, int height) {
    }

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.emptyEnumeration();
    }

    public void showDocument(URL url) {
    }

    public void showDocument(URL url, String target) {
    }

    public void showStatus(String status) {
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return null;
    }
}
