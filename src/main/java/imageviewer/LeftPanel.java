package imageviewer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Laid out over the whole window, it is transparent and paints only a 200x200 box at the bottom
 * left, clear of the horizontal scroll bar: the whole image fitted in the box, with a rectangle
 * marking the part in view. It has no mouse listener, so the image panel below gets the mouse.
 */
public class LeftPanel extends JPanel
{
    private Image image;
    private ImageViewer viewer=new ImageViewer();

    public LeftPanel(Image image)
    {
        this.image=image;
        setOpaque(false);
    }
    private Rectangle passBox()
    {
        return new Rectangle(0,getHeight()-200-UIManager.getInt("ScrollBar.width"),200,200);
    }
    protected void paintComponent(Graphics g)
    {
        Rectangle box=passBox();
        double fit=Math.min(box.width/(double)image.getWidth(this),box.height/(double)image.getHeight(this));
        // Screen pixels divided by the scale are image pixels; times fit they are box pixels.
        double boxPerScreen=fit/viewer.passTimesValue();
        Graphics boxGraphics=g.create(box.x,box.y,box.width,box.height);
        boxGraphics.setColor(getBackground());
        boxGraphics.fillRect(0,0,box.width,box.height);
        boxGraphics.drawImage(image,0,0,(int)(image.getWidth(this)*fit),(int)(image.getHeight(this)*fit),this);
        boxGraphics.setColor(Color.red);
        boxGraphics.drawRect((int)(-viewer.passNewX()*boxPerScreen),(int)(-viewer.passNewY()*boxPerScreen),
                             (int)(getWidth()*boxPerScreen),(int)(getHeight()*boxPerScreen));
        boxGraphics.dispose();
    }
    protected void paintBorder(Graphics g)
    {
        Rectangle box=passBox();
        if(getBorder()!=null)
            getBorder().paintBorder(this,g,box.x,box.y,box.width,box.height);
    }
}
