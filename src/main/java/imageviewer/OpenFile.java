package imageviewer;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

/**
 * Asks for one image file with a file chooser and loads it whole, so its width and height are
 * known at once. On cancel passImageFile returns null.
 */
public class OpenFile
{
    private Image image;

    public OpenFile(String title)
    {
        File file=choose(title);
        if(file!=null)
            image=read(file);
    }
    public Image passImageFile()
    {
        return image;
    }
    /**
     * Shows a file chooser with the given title and returns the chosen file, or null on cancel.
     */
    static File choose(String title)
    {
        JFileChooser chooser=new JFileChooser();
        chooser.setDialogTitle(title);
        if(chooser.showOpenDialog(null)!=JFileChooser.APPROVE_OPTION)
            return null;
        return chooser.getSelectedFile();
    }
    static Image read(File file)
    {
        try
        {
            return ImageIO.read(file);
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
