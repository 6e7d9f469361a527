/*
 * Tests CJIPAddress, a panel of octet fields and a port field: address and port round trips, host
 * name lookup, rejection of out-of-range octets and IPv6-only hosts, focus handling, child layout
 * and key filtering. Each test gets a fresh panel in a shown frame with a null layout, built and
 * disposed on the event thread. The octet fields are reached as the children of the first
 * CJIPField found below the panel.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.Inet4Address;
import java.net.InetAddress;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melnoro.net.IPAddress.CJIPAddress;
import com.melnoro.net.IPAddress.CJIPField;
import com.melnoro.net.IPAddress.CJIPFieldParts;
import com.melnoro.net.IPAddress.CJIPPortField;

/**
 * CJIPAddress placed, as a caller places it, in a frame with a null layout.
 */
public class CJIPAddressTest extends CSwingTestSupport {

    private JFrame m_Frame;
    private CJIPAddress m_IP;

    @Before
    public void open() throws Exception {
        edt(() -> {
            m_Frame = new JFrame();
            m_Frame.getContentPane().setLayout(null);
            m_IP = new CJIPAddress();
            m_Frame.getContentPane().add(m_IP);
            m_Frame.setSize(400, 250);
            m_Frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        edt(() -> m_Frame.dispose());
    }

    private Component[] octets() {
        return find(m_IP, CJIPField.class).getComponents();
    }

    private static Inet4Address address(int a, int b, int c, int d) throws Exception {
        // Values above 127 wrap to negative bytes, which getByAddress reads back as unsigned, so
        // 192 stays 192.
        return (Inet4Address) InetAddress.getByAddress(new byte[]{(byte) a, (byte) b, (byte) c, (byte) d});
    }

    @Test
    public void addressAndPortRoundTripAndHostNameResolves() throws Exception {
        m_IP.setInet4Address(address(192, 168, 10, 200), 8080);
        assertEquals(address(192, 168, 10, 200), m_IP.getInet4Address());
        assertEquals(8080, m_IP.getPortNo());
        // The name is resolved by the host, and the test expects localhost to give the IPv4
        // loopback address.
        m_IP.setHostName("localhost", 80);
        assertEquals("127.0.0.1", m_IP.getInet4Address().getHostAddress());
        assertEquals(80, m_IP.getPortNo());
    }

    @Test
    public void octetAbove255AndIPv6OnlyHostGiveNoAddressAndHighPortsRead() throws Exception {
        Component last = octets()[3];
        // 256 exceeds the octet range, so the whole address reads back as null rather than a
        // partial one.
        edt(() -> ((CJIPFieldParts) last).setText("256"));
        assertNull(m_IP.getInet4Address());
        // ::1 has no IPv4 form, so there is no address, yet 65535, the top of the 16-bit port
        // range, still reads back.
        m_IP.setHostName("::1", 65535);
        assertNull(m_IP.getInet4Address());
        assertEquals(65535, m_IP.getPortNo());
    }

    @Test
    public void focusOnAnOctetSelectsIPAddress() throws Exception {
        m_IP.setInet4Address(address(10, 1, 2, 3), 1);
        m_IP.setHostName("localhost", 1);
        Component octet = octets()[2];
        edt(() -> {
            // Calls the listeners directly instead of requesting focus, so the result does not
            // depend on which window owns focus.
            for (FocusListener listener : octet.getFocusListeners()) {
                listener.focusGained(new FocusEvent(octet, FocusEvent.FOCUS_GAINED));
            }
        });
        assertEquals("10.1.2.3", m_IP.getInet4Address().getHostAddress());
    }

    @Test
    public void everyChildLiesInsideThePanel() {
        // Child bounds are relative to the panel, so they are compared with a rectangle at the
        // origin of the panel's size.
        Rectangle panel = new Rectangle(m_IP.getSize());
        for (Component child : m_IP.getComponents()) {
            assertTrue(child.toString(), panel.contains(child.getBounds()));
        }
    }

    @Test
    public void keyFiltersTakeDigitsAndThirdDigitMovesOn() throws Exception {
        Component[] octets = octets();
        CJIPFieldParts first = (CJIPFieldParts) octets[0];
        CJIPPortField port = find(m_IP, CJIPPortField.class);
        edt(() -> {
            first.setText("");
            port.setText("");
        });
        // Only 1, 9 and 2 stay: the letter and the dot are dropped, and the 5 after the third
        // digit is not added.
        type(first, "1a9.25");
        assertEquals("192", first.getText());
        KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Focus moves asynchronously, so this waits up to 50 x 20 ms, one second, for the second
        // octet to own it.
        for (int wait = 0; wait < 50 && focus.getFocusOwner() != octets[1]; wait++) {
            Thread.sleep(20);
        }
        assertSame(octets[1], focus.getFocusOwner());
        // The port field drops the letter and the minus sign, leaving 808.
        type(port, "8a0-8");
        assertEquals("808", port.getText());
    }
}
