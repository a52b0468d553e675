package imageviewer;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Laid out over the whole window, it is transparent and paints only a 200x200 box at the top
 * right, clear of the vertical scroll bar: the image around the target at the image's own scale.
 * With no target the box is empty. It has no mouse listener, so the image panel below gets the
 * mouse.
 */
public class RightPanel extends JPanel
{
    private Image image;
    private Point target;
    protected ImageViewer viewer=new ImageViewer();

    public RightPanel(Image image)
    {
        this.image=image;
        setOpaque(false);
    }
    public RightPanel(Image image,int x,int y)
    {
        this(image);
        target=new Point(x,y);
    }
    public void setTarget(int x,int y)
    {
        target=new Point(x,y);
        repaint();
    }
    /**
     * The image point shown at the centre of the box, or null for an empty box.
     */
    protected Point passCentre()
    {
        return target;
    }
    protected Rectangle passBox()
    {
        return new Rectangle(getWidth()-200-UIManager.getInt("ScrollBar.width"),0,200,200);
    }
    protected void paintComponent(Graphics g)
    {
        Rectangle box=passBox();
        Graphics boxGraphics=g.create(box.x,box.y,box.width,box.height);
        boxGraphics.setColor(getBackground());
        boxGraphics.fillRect(0,0,box.width,box.height);
        Point centre=passCentre();
        if(centre!=null)
            boxGraphics.drawImage(image,box.width/2-centre.x,box.height/2-centre.y,this);
        boxGraphics.dispose();
    }
    protected void paintBorder(Graphics g)
    {
        Rectangle box=passBox();
        if(getBorder()!=null)
            getBorder().paintBorder(this,g,box.x,box.y,box.width,box.height);
    }
}
