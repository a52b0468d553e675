package imageviewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

/**
 * Drives the viewer as a user does: menus, buttons, the file chooser and the windows it opens.
 */
final class Driver
{
    /** Runs the task on the event thread and returns its result. */
    static <T> T onEdt(Callable<T> task) throws Exception
    {
        FutureTask<T> future = new FutureTask<>(task);
        EventQueue.invokeAndWait(future);
        return future.get();
    }

    /** Waits up to ten seconds for the task, run on the event thread, to give a value other than null or false. */
    static <T> T await(Callable<T> task) throws Exception
    {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50))
        {
            T value = onEdt(task);
            if (value != null && !Boolean.FALSE.equals(value))
                return value;
        }
        throw new AssertionError("timed out");
    }

    static <T extends Window> T showing(Class<T> type)
    {
        for (Window window : Window.getWindows())
            if (type.isInstance(window) && window.isShowing())
                return type.cast(window);
        return null;
    }

    /** The first component of the type within the container, with the text if one is given. */
    static <T extends Component> T find(Container container, Class<T> type, String text)
    {
        for (Component child : container.getComponents())
        {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** Starts the program as its main does and returns its window. */
    static ImageViewer start() throws Exception
    {
        onEdt(() -> { ImageViewer.main(new String[0]); return null; });
        return await(() -> showing(ImageViewer.class));
    }

    /** Picks the menu item; it runs later on the event thread, as a user's pick does. */
    static void menu(ImageViewer frame, String label)
    {
        MenuBar bar = frame.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++)
            for (int n = 0; n < bar.getMenu(m).getItemCount(); n++)
            {
                MenuItem item = bar.getMenu(m).getItem(n);
                if (label.equals(item.getLabel()))
                {
                    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
                    return;
                }
            }
        throw new AssertionError("no menu item " + label);
    }

    /** Chooses the file in the file chooser that is showing. */
    static void choose(File file) throws Exception
    {
        JFileChooser chooser = await(() -> showing(Dialog.class) == null ? null : find(showing(Dialog.class), JFileChooser.class, null));
        onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
    }

    /** Presses the button with the text in the window of the type, once it shows. */
    static void press(Class<? extends Window> type, String text) throws Exception
    {
        AbstractButton button = await(() -> showing(type) == null ? null : find(showing(type), AbstractButton.class, text));
        onEdt(() -> { button.doClick(0); return null; });
    }

    /** Gives the component a mouse event of the kind at (x, y), through its own listeners. */
    static void mouse(Component component, int id, int x, int y, int modifiers) throws Exception
    {
        onEdt(() -> { component.dispatchEvent(new MouseEvent(component, id, 0, modifiers, x, y, 1, false)); return null; });
    }

    /** Starts the program and opens the image through File > Open image file. */
    static ImageViewer open(File image) throws Exception
    {
        ImageViewer frame = start();
        menu(frame, "Open image file");
        choose(image);
        await(() -> new ImageViewer().passImagePanel() != null && new ImageViewer().passImagePanel().isShowing());
        return frame;
    }

    /** Writes a PNG whose pixel (x, y) has the colour (x mod 256, y mod 256, k). */
    static File image(File folder, String name, int width, int height, int k) throws Exception
    {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                image.setRGB(x, y, colour(x, y, k));
        File file = new File(folder, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    static int colour(int x, int y, int k)
    {
        return (x % 256) << 16 | (y % 256) << 8 | k;
    }

    /** The component as it paints itself and its children. */
    static BufferedImage picture(Component component) throws Exception
    {
        return onEdt(() -> {
            BufferedImage picture = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
            component.paint(picture.getGraphics());
            return picture;
        });
    }

    /** Whether the component, painted, shows the pixel (x, y) of image k. */
    static boolean shows(Component component, int x, int y, int k) throws Exception
    {
        BufferedImage painted = picture(component);
        for (int i = 0; i < painted.getWidth(); i++)
            for (int j = 0; j < painted.getHeight(); j++)
                if ((painted.getRGB(i, j) & 0xffffff) == colour(x, y, k))
                    return true;
        return false;
    }
}
