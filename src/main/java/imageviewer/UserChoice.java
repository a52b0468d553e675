package imageviewer;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Asks whether the point picked with a right-click is the target. Yes writes the action log to
 * UserAction.txt in the folder the program runs in, clears it, and moves a batch on to its next
 * image; No goes back to the search.
 */
public class UserChoice extends JFrame implements ActionListener
{
    // Shared by every instance; ImageViewer.checkVector compares its own log with it.
    private static Vector userAction=new Vector();
    private int x,y;

    /**
     * Builds no window.
     */
    public UserChoice()
    {
    }
    public UserChoice(String title)
    {
        super(title);
        ImageViewer viewer=new ImageViewer();
        double times=viewer.passTimesValue();
        x=(int)(viewer.passMouseX()/times);
        y=(int)(viewer.passMouseY()/times);
        final Image image=viewer.passImage();
        JPanel view=new JPanel()
        {
            protected void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                g.drawImage(image,getWidth()/2-x,getHeight()/2-y,this);
            }
        };
        JPanel buttons=new JPanel();
        for(String label:new String[]{"Yes","No"})
        {
            JButton button=new JButton(label);
            button.addActionListener(this);
            buttons.add(button);
        }
        getContentPane().add(view);
        getContentPane().add(buttons,BorderLayout.SOUTH);
    }
    public static Vector passUserAction()
    {
        return userAction;
    }
    public void actionPerformed(ActionEvent event)
    {
        dispose();
        if(event.getActionCommand().equals("No"))
            return;
        ImageViewer viewer=new ImageViewer();
        userAction=ImageViewer.passUserAction();
        userAction.addElement(ImageViewer.getDate()+" yes_button confirm_target "+x+" "+y+" "+viewer.passTimesValue());
        try(PrintWriter out=new PrintWriter(new FileWriter("UserAction.txt",true)))
        {
            for(Object action:userAction)
                out.println(action);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        userAction.clear();
        String[] filePath=new OpenBatchFile().passFilePath();
        int next=viewer.passCurrentImageNumber();
        if(next<filePath.length&&filePath[next]!=null)
        {
            ImageViewer frame=(ImageViewer)SwingUtilities.getWindowAncestor(viewer.passImagePanel());
            frame.flush();
            frame.displayBatchImage();
        }
    }
}
