/*
 * Shows a frame with a centred label and, once the window has opened, waits on a MediaTracker for
 * the viewer's image and then disposes itself. The image is asked for only when the window opens,
 * not when the frame is built, so it is whatever image the viewer holds at that moment.
 */
package imageviewer;

import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Covers the screen with "Image Loading" and closes itself once it has appeared and the image on
 * show has finished loading.
 */
public class LoadMessage extends JFrame
{
    public LoadMessage(String title)
    {
        super(title);
        getContentPane().add(new JLabel("Image Loading",JLabel.CENTER));
        addWindowListener(
                          new WindowAdapter()
                          { public void windowOpened(WindowEvent we)
                            {
                                // The tracker observes through this frame; the image goes in group
                                // 0, the only group, so waitForAll waits for just this image.
                                MediaTracker tracker=new MediaTracker(LoadMessage.this);
                                tracker.addImage(new ImageViewer().passImage(),0);
                                try
                                {
                                    tracker.waitForAll();
                                }
                                catch(InterruptedException e)
                                {
                                }
                                dispose();
                            }
                          }
                          );
    }
}
