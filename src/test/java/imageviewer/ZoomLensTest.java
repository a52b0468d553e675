/*
 * Tests an ImageViewer on a 1000x800 image by clicking its top-row buttons, choosing menu items
 * and sending mouse moves to its image panel. The one test cycles the magnifier through three
 * states, switches the lens on and off from the menu, then steps the zoom up and down against its
 * limits, reading the lens bounds, the zoom value and the user-action log.
 */
package imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZoomLensTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ImageViewer viewer = new ImageViewer();

    /** Presses the top-row button at x (zoom in 100, zoom out 130, magnifier 160). */
    private void press(ImageViewer frame, int x) throws Exception
    {
        // Only direct children of the content pane are searched, and isShowing skips hidden
        // buttons that sit at the same x.
        for (Component child : frame.getContentPane().getComponents())
            if (child instanceof JButton && child.getX() == x && child.isShowing())
            {
                // The click runs through Driver.onEdt, and the lambda returns null because that
                // call expects a value.
                Driver.onEdt(() -> { ((JButton) child).doClick(0); return null; });
                return;
            }
        throw new AssertionError("no button at " + x);
    }

    private boolean logged(String action)
    {
        // Each log entry's text is matched as a substring, and the spaces around the action keep
        // it from matching inside a longer word.
        return ImageViewer.passUserAction().stream().anyMatch(entry -> entry.toString().contains(action));
    }

    @Test
    public void magnifierCyclesAndZoomKeepsTheScaleBetweenItsLimits() throws Exception
    {
        ImageViewer frame = Driver.open(Driver.image(folder.getRoot(), "a.png", 1000, 800, 1));
        ImagePanel panel = viewer.passImagePanel();
        Lens lens = Driver.find(panel, Lens.class, null);
        press(frame, 160);
        Driver.mouse(panel, MouseEvent.MOUSE_MOVED, 30, 20, 0);
        // The lens is 256 by 256 and centred on the cursor, so a move to (30,20) puts its corner
        // at (-98,-108).
        assertEquals(new Rectangle(30 - 128, 20 - 128, 256, 256), lens.getBounds());
        press(frame, 160);
        Driver.mouse(panel, MouseEvent.MOUSE_MOVED, 25, 15, 0);
        assertTrue(Driver.shows(lens, 200, 120, 1)); // factor 1: the image's own pixels
        press(frame, 160);
        Driver.mouse(panel, MouseEvent.MOUSE_MOVED, 25, 15, 0);
        assertEquals(0, lens.getWidth());

        Driver.menu(frame, "Open Mag lens");
        // Each check sends the move to (25,15) again, so the lens is recomputed once the menu
        // action has taken effect.
        Driver.await(() -> { panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 25, 15, 1, false)); return lens.getWidth() == 256; });
        Driver.menu(frame, "Close Mag lens");
        Driver.await(() -> { panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 25, 15, 1, false)); return lens.getWidth() == 0; });

        press(frame, 130); // the frame is too wide for the image at 0.125 to zoom out
        assertEquals(0.125, viewer.passTimesValue(), 0);
        press(frame, 100);
        assertEquals(0.25, viewer.passTimesValue(), 0);
        assertTrue(logged(" zoomin_button zoom_in "));
        // Each zoom-in doubles the value, 0.25 to 0.5 to 1, and the third press leaves it at the
        // upper limit of 1.
        press(frame, 100);
        press(frame, 100);
        press(frame, 100);
        assertEquals(1, viewer.passTimesValue(), 0);
        press(frame, 130);
        assertEquals(0.5, viewer.passTimesValue(), 0);
        assertTrue(logged(" zoomout_button zoom_out "));
    }
}
