/*
 * Drives both input windows through the menu: the target window and the lens window each stay open
 * when a field is not a number, and apply their values and close when both are. The enter helper
 * fills the fields by their place in the content pane, where 1 and 3 are the text fields and 4 the
 * OK button, the order ParaInput adds them in.
 */
package imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParaInputTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Types the two values into the showing input window and presses OK. */
    private ParaInput enter(String first, String second) throws Exception
    {
        ParaInput input = Driver.await(() -> Driver.showing(ParaInput.class));
        Component[] parts = input.getContentPane().getComponents();
        Driver.onEdt(() -> {
            ((JTextField) parts[1]).setText(first);
            ((JTextField) parts[3]).setText(second);
            ((JButton) parts[4]).doClick(0);
            return null;
        });
        return input;
    }

    @Test
    public void targetAndLensTakeNumbersTypedInAndRefuseOthers() throws Exception
    {
        ImageViewer frame = Driver.open(Driver.image(folder.getRoot(), "a.png", 400, 300, 2));
        RightPanel right = new ImageViewer().passRightPanel();
        Driver.menu(frame, "Set target");
        assertTrue(enter("1x", "80").isShowing());
        // The refused entry set no target, so the box still lacks that pixel.
        assertFalse(Driver.shows(right, 120, 80, 2));
        assertFalse(enter("120", "80").isShowing());
        assertTrue(Driver.shows(right, 120, 80, 2));

        ImagePanel panel = new ImageViewer().passImagePanel();
        Lens lens = Driver.find(panel, Lens.class, null);
        Driver.menu(frame, "Open Mag lens");
        Driver.menu(frame, "Set lens property");
        assertTrue(enter("100", "x").isShowing());
        Driver.mouse(panel, MouseEvent.MOUSE_MOVED, 25, 15, 0);
        // 256 is the width the lens started with; the bad factor threw before either value was
        // stored, so the width is unchanged.
        assertEquals(256, lens.getWidth());
        assertFalse(enter("100", "1.0").isShowing());
        Driver.mouse(panel, MouseEvent.MOUSE_MOVED, 25, 15, 0);
        // After the move the lens takes the new width of 100.
        assertEquals(100, lens.getWidth());
        // At factor 1.0 the lens centres image point 25/0.125 = 200 and 15/0.125 = 120, so that
        // pixel's colour appears in it.
        assertTrue(Driver.shows(lens, 200, 120, 2));
    }
}
