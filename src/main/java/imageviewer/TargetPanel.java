package imageviewer;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

/**
 * Paints, in a box below the right panel's, the image around the point under the pointer at the
 * image's own scale, to compare with the target.
 */
public class TargetPanel extends RightPanel
{
    public TargetPanel(Image image)
    {
        super(image);
        setBorder(BorderFactory.createLineBorder(Color.red,2));
    }
    protected Point passCentre()
    {
        double times=viewer.passTimesValue();
        return new Point((int)(viewer.passMouseX()/times),(int)(viewer.passMouseY()/times));
    }
    protected Rectangle passBox()
    {
        Rectangle box=super.passBox();
        box.translate(0,box.height);
        return box;
    }
}
