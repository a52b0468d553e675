package imageviewer;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Two labelled fields and an OK button; ParaInput(title) takes the target in image pixels and
 * hands it to the right panel. A field that holds no number gives a beep, changes nothing and
 * keeps the window open.
 */
public class ParaInput extends JFrame implements ActionListener
{
    private JTextField first=new JTextField();
    private JTextField second=new JTextField();

    public ParaInput(String title)
    {
        this(title,"Target x (image pixels)","","Target y (image pixels)","");
    }
    protected ParaInput(String title,String firstLabel,String firstValue,String secondLabel,String secondValue)
    {
        super(title);
        first.setText(firstValue);
        second.setText(secondValue);
        JButton ok=new JButton("OK");
        ok.addActionListener(this);
        getContentPane().setLayout(new GridLayout(3,2));
        getContentPane().add(new JLabel(firstLabel));
        getContentPane().add(first);
        getContentPane().add(new JLabel(secondLabel));
        getContentPane().add(second);
        getContentPane().add(ok);
    }
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            setValues(first.getText().trim(),second.getText().trim());
            dispose();
        }
        catch(NumberFormatException e)
        {
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
    /**
     * Parses both fields before anything is set, so a bad one throws and changes nothing.
     */
    protected void setValues(String x,String y)
    {
        new ImageViewer().passRightPanel().setTarget(Integer.parseInt(x),Integer.parseInt(y));
    }
}
