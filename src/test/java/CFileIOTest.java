/*
 * Checks that CFileIO opens a writer and a reader on a file, and that close() ends whichever is
 * open, clears its getter and leaves the stream unusable afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.melnoro.file.CFileIO;

public class CFileIOTest {

    @Rule
    public TemporaryFolder m_Temp = new TemporaryFolder();

    @Test
    public void textWrittenReadsBackAndCloseEndsBoth() throws Exception {
        File file = m_Temp.newFile("text.txt");
        CFileIO fileio = new CFileIO();
        BufferedWriter writer = fileio.toopen(file);
        writer.write("first\nsecond\n");
        // Closing must flush the buffered text, since the reader opened next expects both lines.
        fileio.close();
        assertNull(fileio.getBW());
        BufferedReader reader = fileio.tiopen(file);
        assertEquals("first", reader.readLine());
        assertEquals("second", reader.readLine());
        fileio.close();
        assertNull(fileio.getBR());
        try {
            reader.readLine();
            fail("reader still open");
        } catch (IOException exp) {
        }
        // A lone write may stay in the buffer; flush forces the closed stream to throw.
        try {
            writer.write("x");
            writer.flush();
            fail("writer still open");
        } catch (IOException exp) {
        }
    }
}
