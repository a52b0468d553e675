/*
 * Right-clicks a point on a 400x300 image and checks the UserChoice flow: No closes the window and
 * writes nothing, and each Yes appends the pending actions to UserAction.txt and clears them.
 */
package imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PickTargetTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void yesWritesTheLogOnceAndNoWritesNothing() throws Exception
    {
        Driver.open(Driver.image(folder.getRoot(), "a.png", 400, 300, 3));
        ImagePanel panel = new ImageViewer().passImagePanel();
        File log = new File("UserAction.txt");
        log.delete();
        Driver.mouse(panel, MouseEvent.MOUSE_MOVED, 20, 10, 0);
        Driver.mouse(panel, MouseEvent.MOUSE_CLICKED, 20, 10, InputEvent.META_DOWN_MASK);
        // The window centres image point 20/0.125 = 160, 10/0.125 = 80.
        assertTrue(Driver.shows(Driver.await(() -> Driver.showing(UserChoice.class)), 160, 80, 3));
        Driver.press(UserChoice.class, "No");
        Driver.await(() -> Driver.showing(UserChoice.class) == null);
        assertFalse(log.exists());

        for (int round = 0; round < 2; round++)
        {
            Driver.mouse(panel, MouseEvent.MOUSE_CLICKED, 20, 10, InputEvent.META_DOWN_MASK);
            Driver.press(UserChoice.class, "Yes");
            Driver.await(() -> Driver.showing(UserChoice.class) == null);
        }
        List<String> lines = Files.readAllLines(log.toPath());
        // Three picks in all: the refused one reaches the file with the first Yes, and clearing
        // after each write keeps any line from being written twice.
        assertEquals(3, lines.stream().filter(line -> line.endsWith(" but2 pick_target 160 80 0.125")).count());
        assertEquals(2, lines.stream().filter(line -> line.endsWith(" yes_button confirm_target 160 80 0.125")).count());
        // Confirming leaves the image open.
        assertTrue(panel.isShowing());
    }
}
