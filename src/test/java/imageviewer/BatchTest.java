/*
 * Runs a two-image batch end to end: it writes two generated PNGs and a batch file naming them,
 * opens the batch through the menu and the file chooser, and after each Ready checks that the
 * right panel shows that image's own target. Confirming the last target must leave the viewer on
 * the second image, with both confirmations in the log.
 */
package imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Waits for the load message to close and the ready check to show, then presses Ready. */
    private void ready() throws Exception
    {
        Driver.await(() -> Driver.showing(ReadyCheck.class) != null && Driver.showing(LoadMessage.class) == null);
        Driver.press(ReadyCheck.class, "Ready");
    }

    /** Right-clicks the image and confirms the target. */
    private void confirm() throws Exception
    {
        ImagePanel panel = new ImageViewer().passImagePanel();
        // The meta modifier is what AWT reports for the right button, so this click opens the
        // UserChoice window.
        Driver.mouse(panel, MouseEvent.MOUSE_CLICKED, 5, 5, InputEvent.META_DOWN_MASK);
        Driver.press(UserChoice.class, "Yes");
    }

    @Test
    public void showsEachImageWithItsTargetInTurn() throws Exception
    {
        Driver.image(folder.getRoot(), "a.png", 300, 200, 4);
        File second = Driver.image(folder.newFolder("b"), "b.png", 300, 200, 5);
        File batch = folder.newFile("batch.txt");
        // A relative entry, then a blank line that must be skipped, then an absolute path in a
        // subfolder; the targets are 120,80 and 50,60.
        Files.write(batch.toPath(), ("a.png 120 80\n\n" + second.getAbsolutePath() + " 50 60\n").getBytes());
        File log = new File("UserAction.txt");
        // The log is appended to, so it is deleted first and only this run's confirmations are
        // counted.
        log.delete();

        ImageViewer frame = Driver.start();
        Driver.menu(frame, "Open batch file");
        Driver.choose(batch);
        ready();
        // Each pixel's colour encodes its coordinates and the image number, so finding colour
        // (120, 80, 4) proves that pixel of the first image is painted in the box.
        assertTrue(Driver.shows(new ImageViewer().passRightPanel(), 120, 80, 4));

        confirm();
        ready();
        assertTrue(Driver.shows(new ImageViewer().passRightPanel(), 50, 60, 5));

        confirm();
        Driver.await(() -> Driver.showing(UserChoice.class) == null);
        assertTrue(new ImageViewer().passImagePanel().isShowing());
        assertTrue(Driver.shows(new ImageViewer().passRightPanel(), 50, 60, 5));
        assertEquals(2, Files.readAllLines(log.toPath()).stream().filter(line -> line.contains(" confirm_target ")).count());
    }
}
