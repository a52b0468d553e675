package imageviewer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Covers the viewer until the user presses Ready, so the search starts when the user is ready.
 */
public class ReadyCheck extends JFrame implements ActionListener
{
    public ReadyCheck(String title)
    {
        super(title);
        JButton ready=new JButton("Ready");
        ready.addActionListener(this);
        getContentPane().add(new JLabel("The image is ready. Press Ready to start the search.",JLabel.CENTER));
        getContentPane().add(ready,BorderLayout.SOUTH);
    }
    public void actionPerformed(ActionEvent event)
    {
        dispose();
    }
}
