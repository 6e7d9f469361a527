/*
 * Exercises loaders that read lists and images through an applet's document base: a coma set list
 * naming per-set frame lists, the frame lists with their images, and a category file list read
 * both from disk and through the applet. Each test writes its files into the temporary folder that
 * the applet stub serves, so relative names resolve there. Before each test a frame holding the
 * applet is built on the event thread; afterwards it is disposed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JApplet;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.melnoro.File.analyze2.CComaFilesetData;
import com.melnoro.File.analyze2.CComaFilesetFiles;
import com.melnoro.file.analyze1.CFileList;
import com.melnoro.file.analyze1.CFileListData;

/**
 * The applet-side loaders with an applet shown in a frame, its host served by CAppletHostStub
 * from a temporary folder.
 */
public class CAppletLoadersTest extends CSwingTestSupport {

    @Rule
    public TemporaryFolder m_Temp = new TemporaryFolder();

    private JFrame m_Frame;
    private JApplet m_Applet;

    @Before
    public void open() throws Exception {
        edt(() -> {
            m_Applet = new JApplet();
            // The stub gets the temporary folder's URL, so names such as list.txt are resolved
            // against it.
            m_Applet.setStub(new CAppletHostStub(m_Temp.getRoot().toURI().toURL()));
            m_Frame = new JFrame();
            m_Frame.add(m_Applet);
            m_Frame.setSize(200, 200);
            m_Frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        edt(() -> m_Frame.dispose());
    }

    /**
     * Parent folders are made first so names such as set1/set.txt can be written; the text is
     * encoded with the platform default charset.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(m_Temp.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Test
    public void comaSetsLoadAsFramedImages() throws Exception {
        // A header line, a second line, then entries that begin with a plus sign, which the loader
        // keeps as written, plus sign included.
        write("list.txt", "coma sets\nfilioyonnetimokodikoastle\n+set1/set.txt\n+set2/set.txt\n");
        String names = "";
        for (int cnt = 0; cnt < 8; cnt++) {
            names += "f" + cnt + ".png\n";
        }
        write("set1/set.txt", "frames\nfidaoyonnetimokodikoatale\n" + names);
        // set2 names missing.png in place of f3.png, a file never written, so its image check
        // fails below.
        write("set2/set.txt", "frames\nfidaoyonnetimokodikoatale\n" + names.replace("f3", "missing"));
        for (int cnt = 0; cnt < 8; cnt++) {
            picture(new File(m_Temp.getRoot(), "set1/f" + cnt + ".png"), 80, 40, Color.RED);
            picture(new File(m_Temp.getRoot(), "set2/f" + cnt + ".png"), 80, 40, Color.RED);
        }
        CComaFilesetFiles files = new CComaFilesetFiles(m_Applet);
        assertTrue(files.loadComaFilesetFiles("list.txt"));
        assertEquals(Arrays.asList("+set1/set.txt", "+set2/set.txt"), files.m_strComaFilesetFiles);

        CComaFilesetData set = new CComaFilesetData(m_Applet);
        // The entry is passed exactly as stored, with its leading plus sign.
        assertTrue(set.loadComaFilesetData((String) files.m_strComaFilesetFiles.get(0)));
        assertTrue(set.checkComaImages());
        // Each frame comes out 40x40 whatever size the source picture has.
        for (Object frame : set.m_imgComaImages) {
            assertEquals(40, ((Image) frame).getWidth(null));
            assertEquals(40, ((Image) frame).getHeight(null));
        }
        // 80x40 is scaled to 40x20 and centred on black
        BufferedImage first = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        first.createGraphics().drawImage((Image) set.m_imgComaImages.get(0), 0, 0, null);
        // 80x40 halved gives 40x20, centred in 40 rows as rows 10 to 29, so (20,5) lies in the
        // black band above and (20,20) inside the picture.
        assertEquals(Color.BLACK.getRGB(), first.getRGB(20, 5));
        assertEquals(Color.RED.getRGB(), first.getRGB(20, 20));

        CComaFilesetData broken = new CComaFilesetData(m_Applet);
        // The load result is not checked here; only the image check is expected to fail.
        broken.loadComaFilesetData((String) files.m_strComaFilesetFiles.get(1));
        assertFalse(broken.checkComaImages());
        // a list with fewer than eight names is refused
        write("set3/set.txt", "frames\nfidaoyonnetimokodikoatale\nf0.png\nf1.png\n");
        assertFalse(new CComaFilesetData(m_Applet).loadComaFilesetData("+set3/set.txt"));
    }

    @Test
    public void fileListThroughDocumentBaseMatchesLocalFile() throws Exception {
        // The expected list holds only a.png and b.png: the starred line before any plus-sign
        // category does not appear, nor do the note and blank lines.
        File file = write("FileList.txt", "graphics\nNGHTYUAPSLDKFLTYUTTSDFHGYUUII\n*orphan.png\n+Cat\n*a.png\n! note\n\n*b.png\n");
        CFileList local = new CFileList();
        // With a null applet the path is read from local disk; the applet call below takes a name
        // relative to the document base.
        assertTrue(local.loadFileList(null, file.getPath()));
        CFileList applet = new CFileList();
        assertTrue(applet.loadFileList(m_Applet, "FileList.txt"));
        assertEquals("[a.png, b.png]", local.m_FileListDatas.toString());
        // Both loaders must give the same entries, compared through their string forms.
        assertEquals(local.m_FileListDatas.toString(), applet.m_FileListDatas.toString());
        for (Object data : applet.m_FileListDatas) {
            assertEquals("Cat", ((CFileListData) data).m_Category);
        }
    }
}
