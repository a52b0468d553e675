package imageviewer;

/**
 * Sets the lens width in pixels and the lens factor, starting from the lens's current values.
 * The next press of the magnifier button resets the lens from the viewer's own values.
 */
public class LensParaInput extends ParaInput
{
    public LensParaInput(String title)
    {
        super(title,"Lens width (pixels)",String.valueOf(Lens.width),"Lens factor",String.valueOf(Lens.factor));
    }
    protected void setValues(String width,String factor)
    {
        int newWidth=Integer.parseInt(width);
        Lens.factor=Double.parseDouble(factor);
        Lens.width=newWidth;
    }
}
