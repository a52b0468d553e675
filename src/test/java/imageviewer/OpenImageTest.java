/*
 * Opens an 800x600 image and checks the menus, the image panel's starting size, that the overlay
 * panels sit in the content pane and let the image show through, that the pointer panel follows
 * the mouse, and that closing the image removes these panels.
 */
package imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenImageTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void opensAnImageWithItsPanelsAndClosesIt() throws Exception
    {
        ImageViewer frame = Driver.open(Driver.image(folder.getRoot(), "a.png", 800, 600, 1));
        assertEquals("File", frame.getMenuBar().getMenu(0).getLabel());
        assertEquals("Tool", frame.getMenuBar().getMenu(1).getLabel());
        ImagePanel panel = new ImageViewer().passImagePanel();
        // 800x600 shown as 100x75 means the viewer starts at scale 0.125.
        assertEquals(new Dimension(100, 75), panel.getPreferredSize());
        Container pane = frame.getContentPane();
        assertSame(pane, Driver.find(pane, LeftPanel.class, null).getParent());
        assertSame(pane, new ImageViewer().passRightPanel().getParent());
        TargetPanel pointer = Driver.find(pane, TargetPanel.class, null);

        // The panels laid over the window let the image show through.
        Point spot = SwingUtilities.convertPoint(panel, 10, 10, pane);
        // Every pixel of image 1 has 1 in its low byte, so reading 1 here means the image, not an
        // overlay, was painted at that point.
        assertEquals(1, Driver.picture(pane).getRGB(spot.x, spot.y) & 0xff);
        // The pointer panel shows the image point under the pointer: 20, 12 at scale 0.125.
        Driver.mouse(panel, MouseEvent.MOUSE_MOVED, 20, 12, 0);
        // Dividing by the scale gives 160, 96, which the pointer panel centres in its box.
        assertTrue(Driver.shows(pointer, 160, 96, 1));

        Driver.menu(frame, "Close image file");
        // The menu pick runs later on the event thread, so the test waits for the panel to go
        // before checking the pane.
        Driver.await(() -> !panel.isShowing());
        assertNull(Driver.find(pane, LeftPanel.class, null));
        assertNull(Driver.find(pane, RightPanel.class, null));
        assertFalse(frame.isAncestorOf(panel));
    }
}
