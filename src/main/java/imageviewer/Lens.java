package imageviewer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The magnifier: a square centred on the pointer that shows the image around the pointer's image
 * point at the scale of the factor (1.0 is the image's own pixels). Width and factor are static,
 * so a bare new Lens() can reset the lens on screen. Width 0 shows nothing.
 */
public class Lens extends JPanel
{
    static int width;
    static double factor;
    private Image image;
    private ImageViewer viewer=new ImageViewer();

    public Lens()
    {
    }
    public Lens(Image image)
    {
        this.image=image;
        setBorder(BorderFactory.createLineBorder(Color.black,2));
    }
    public void resetLensPara()
    {
        width=viewer.passLensWidth();
        factor=viewer.passLensMFactor();
    }
    public void resetLocation()
    {
        setBounds(viewer.passMouseX()-width/2,viewer.passMouseY()-width/2,width,width);
        repaint();
    }
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        double times=viewer.passTimesValue();
        g.drawImage(image,(int)(width/2-viewer.passMouseX()/times*factor),(int)(width/2-viewer.passMouseY()/times*factor),
                    (int)(image.getWidth(this)*factor),(int)(image.getHeight(this)*factor),this);
    }
}
