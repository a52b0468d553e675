package imageviewer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Shows the image at (0,0) scaled by the viewer's scale.
 */
public class ImagePanel extends JPanel
{
    private Image image;
    private ImageViewer viewer=new ImageViewer();

    public ImagePanel(Image image)
    {
        this.image=image;
        resetSize();
        setStartValue();
    }
    /**
     * Sizes the panel to the image times the scale, so the scroll bars follow a zoom.
     */
    public void resetSize()
    {
        double times=viewer.passTimesValue();
        Dimension size=new Dimension((int)(image.getWidth(this)*times),(int)(image.getHeight(this)*times));
        setPreferredSize(size);
        setSize(size);
        revalidate();
    }
    public void setStartValue()
    {
        setLocation(viewer.passImagePanelX(),viewer.passImagePanelY());
    }
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        double times=viewer.passTimesValue();
        g.drawImage(image,0,0,(int)(image.getWidth(this)*times),(int)(image.getHeight(this)*times),this);
    }
}
