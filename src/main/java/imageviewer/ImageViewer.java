/*
 * Runs a full-screen image viewer window in which the File menu loads one image or steps through a
 * batch, and the Tool menu and three icon buttons drive a magnifying lens and fixed-step zooming.
 * actionPerformed handles every menu and button event; opening an image builds left, right and
 * target panels and an image panel inside a shared scroll pane, then caches the frame size and
 * panel bounds that the zoom branches read. Scroll-bar and mouse listeners keep those cached
 * bounds and the pointer position current. Most state lives in static fields that other classes
 * read through the pass methods. Zoom, pan-stop and target-pick events are appended as timestamped
 * strings to a shared userAction list.
 */
package imageviewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The frame registers itself as the listener for menus, buttons, mouse, keys and scroll bars, so
 * every handler below shares the same fields.
 */
public class ImageViewer extends JFrame implements ActionListener,MouseListener,MouseMotionListener,KeyListener,AdjustmentListener
{
    /**
     * Builds no window and registers no listeners; the pass methods that read static fields still
     * return the values set by the visible frame.
     */
    public ImageViewer()
    {
    }
    /**
     * Creating the frame is enough to start the program, because the constructor shows the window
     * itself.
     */
    public static void main(String[] args)
    {
        new ImageViewer("Image Viewer");
    }
    public ImageViewer(String name)
    {

        // The frame title comes from name, and closing the window ends the whole program, not just
        // this frame.
        super(name); // Calls JFrame constructor
        addWindowListener(
                          new WindowAdapter()
                          { public void windowClosing(WindowEvent we)
                            {System.exit(0);
                            }
                          }
                          );

        // Adds menus
        setMenuBar(menuBar);
        // Menus and items appear in the order they are added, with separators splitting
        // open/close, batch and exit.
        menuBar.add(fileMenu);
        menuBar.add(toolMenu);
        fileMenu.add(open);
        fileMenu.add(close);
        fileMenu.addSeparator();
        fileMenu.add(batch);
        fileMenu.addSeparator();
        fileMenu.add(exit);
        toolMenu.add(glass);
        toolMenu.add(xGlass);
        toolMenu.add(setGlass);
        toolMenu.add(setTarget);

        // Set up the image viewer window and display it
        setSize(new Dimension((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth(), (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()-60));

        // Display window
        setVisible(true);
        // Frame-level presses also feed mousePressed, so mousePressedX and mousePressedY can hold
        // frame coordinates as well as image-panel coordinates.
        addMouseListener(this);
        addKeyListener(this);
        // A fixed size keeps the frame size cached on open valid for the zoom logic and
        // passFrameWidth.
        setResizable(false);

        // Add listeners for menubar options
        open.addActionListener(this);
        close.addActionListener(this);
        batch.addActionListener(this);
        exit.addActionListener(this);

        //add listener for tool menubar options
        glass.addActionListener(this);
        xGlass.addActionListener(this);
        setGlass.addActionListener(this);
        setTarget.addActionListener(this);

        //add listener for toggle button
        bMag.addActionListener(this);
        // The zoom and lens buttons get listeners here, but they only appear once an image is
        // opened and they are added to the content pane.
        zoomIn.addActionListener(this);
        zoomOut.addActionListener(this);
    }

        /**
         * Branches are tested in order and the first match wins, so a bMag click is claimed by
         * whichever lens branch matches magButtonClick before any zoom branch is reached. A zoomIn
         * or zoomOut click falls through to the zoom section, where the cached panel bounds pick
         * one of sixteen branches.
         */
        public void actionPerformed( ActionEvent event)
        {
            if (event.getSource().equals(exit))
            {            
                System.exit(0);
            }
            else if (event.getSource().equals(open))
            {
                // The image comes from the file dialog and is kept in a static field for the
                // panels built below and for passImage.
                OpenFile openFile = new OpenFile("Open");
                // Place image file in a resource that the garbage collector does
                // not reclaim until the programs ends
                image =openFile.passImageFile();
				// The three buttons sit at fixed positions along the top edge, 30 pixels apart:
				// zoom in at x 100, zoom out at 130 and the lens at 160.
				getContentPane().add(zoomIn);
				zoomIn.setSize(30,30);
				zoomIn.setLocation(100,0);
				
				getContentPane().add(zoomOut);
				zoomOut.setSize(30,30);
				zoomOut.setLocation(130,0);

				getContentPane().add(bMag);
				bMag.setSize(30,30);
				bMag.setLocation(160,0);

				// Each panel is given the same image, so all views show one picture.
				leftPanel=new LeftPanel(image);
				leftPanel.setBorder(BorderFactory.createLineBorder(Color.blue,2));
				getContentPane().add(leftPanel);
				setVisible(true);
				leftPanel.setVisible(true);

				rightPanel=new RightPanel(image);
				rightPanel.setBorder(BorderFactory.createLineBorder(Color.blue,2));
				getContentPane().add(rightPanel);
				setVisible(true);
				rightPanel.setVisible(true);

				// The lens is a child of the image panel, and the null layout lets it place itself
				// by coordinates instead of being arranged by a layout manager.
				lens=new Lens(image);
				targetPanel=new TargetPanel(image);
				getContentPane().add(targetPanel);
				setVisible(true);
				targetPanel.setVisible(true);
				imagePanel= new ImagePanel(image);
				imagePanel.setLayout(null);
				imagePanel.add(lens);
				getContentPane().add(imagePanel);
				// scrollPane is static and reused on every open, so the image panel is put into
				// its viewport rather than into a new pane.
				getContentPane().add(scrollPane);
				setVisible(true);
				imagePanel.setVisible(true);
				// Set up parameters of scrollpanel
				scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				scrollPane.setAutoscrolls(true);
				scrollPane.getViewport().add(imagePanel);
				// The preferred size is the image scaled by times; at the starting 0.125 a 4000 by
				// 3000 image gives 500 by 375.
				Dimension imageDimension= new Dimension((int)(image.getWidth(this)*times), (int)(image.getHeight(this)*times));
				scrollPane.setPreferredSize(imageDimension);
				scrollPane.setViewportView(imagePanel);
				// Removing before adding keeps the frame registered only once on each scroll bar,
				// even after repeated opens on the same static pane.
				scrollPane.getVerticalScrollBar().removeAdjustmentListener(this);
				scrollPane.getHorizontalScrollBar().removeAdjustmentListener(this);
				scrollPane.getVerticalScrollBar().addAdjustmentListener(this);
				scrollPane.getHorizontalScrollBar().addAdjustmentListener(this);
				scrollPane.setVisible(true);
				// Listening on the image panel gives pointer coordinates relative to the panel,
				// which the lens and the logged positions rely on.
				imagePanel.addMouseListener(this);
				imagePanel.addMouseMotionListener(this);
				zoomIn.repaint();
				zoomOut.repaint();
				// Take some values
				frameWidth=getSize().getWidth();
				frameHeight=getSize().getHeight();
				imagePanelWidth=(int)imagePanel.getSize().getWidth();
				imagePanelHeight=(int)imagePanel.getSize().getHeight();
				imagePanelX=imagePanel.getX();
				imagePanelY=imagePanel.getY();
			
            }
            else if (event.getSource().equals(close))
            {
               
			// Detaches the panels and lens from the frame but leaves times, the lens state and the
			// action log as they are; flush also resets those.
			scrollPane.getViewport().remove(imagePanel);
			imagePanel.removeAll();
			repaint();

			remove(leftPanel);
			leftPanel.removeAll();
			repaint();


			remove(rightPanel);
			rightPanel.removeAll();
			repaint();


			remove(lens);
			rightPanel.removeAll();
			repaint();

			remove(targetPanel);
			targetPanel.removeAll();
			repaint();
            }
		else if (event.getSource().equals(batch))
		{
			// Opens the batch dialog, then starts from the first entry; displayBatchImage advances
			// imageNumber on each call.
			new OpenBatchFile("Open");
			imageNumber=0;
			displayBatchImage();
		}
		else if (event.getSource().equals(glass)||(event.getSource().equals(bMag)&&magButtonClick==0))
		{
			// State 0 to 1: the lens opens 256 pixels wide with factor 0.25, and button zooming is
			// turned off while it is open.
			lensWidth=256;
			lensMFactor=0.25;
			Lens lensToReset=new Lens();
			lensToReset.resetLensPara();
			lensOpen=true;
			enableZoom=false;
			imagePanel.repaint();
			magButtonClick=1;
			bMag.setBackground(Color.darkGray);
			bMag.repaint();
		}
		else if (event.getSource().equals(bMag)&&magButtonClick==1)
		{ lensWidth=256;
		  lensMFactor=1.0;
		  Lens lensToReset=new Lens();
		  lensToReset.resetLensPara();
		  lensOpen=true;
		  enableZoom=false;
		  imagePanel.repaint();
		  magButtonClick=2;
		  bMag.setBackground(Color.red);
		  bMag.repaint();
		}
		else if (event.getSource().equals(xGlass)||(event.getSource().equals(bMag)&&magButtonClick==2))
		{
			// Last step of the button cycle, and Close Mag lens: lens width 0, zooming enabled
			// again, and back to state 0.
			lensWidth=0;
			lensMFactor=1.0;
			Lens lensToReset=new Lens();
			lensToReset.resetLensPara();
			enableZoom=true;
			magButtonClick=0;
			bMag.setBackground(Color.lightGray);
			bMag.repaint();
		}
		else if (event.getSource().equals(setGlass))
		{
			// Both dialogs get a fixed size and position; any values they collect are handled by
			// those classes.
			LensParaInput lInput=new LensParaInput("Set lens property");
			lInput.setSize(300,150);
			lInput.setLocation(200,200);
			lInput.setVisible(true);
		}
		else if (event.getSource().equals(setTarget))
		{
			ParaInput input=new ParaInput("Set target");
			input.setSize(500,200);
			input.setLocation(200,200);
			input.setVisible(true);
		}
		// Zoom in and zoom out function supported by button and tool bar
		// The behavior of zoom in and out will be different in different conditions based on the relative
		//position of the image panel and actual image frame
		else if (imagePanelX>=0&&imagePanelY>=0&&imagePanelX+imagePanelWidth<=frameWidth
                                &&imagePanelY+imagePanelHeight<=frameHeight)
		{mousePressedX=imagePanelWidth/2;
		 mousePressedY=imagePanelHeight/2;
			// Zoom in doubles times and accepts the result only below 1.5, so the largest scale is
			// 1. For example, 0.5 becomes 1.0 and is kept, while 1.0 becomes 2.0, is halved back
			// and beeps.
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			// Any doubled value between 1 and 1.5 is clamped down to 1.
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				// resetSize is called after times changes, so the panel is resized at the new
				// scale before it is moved.
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				// Doubling the scale moves a point a pixels into the panel to 2a, so shifting the
				// panel left and up by the anchor keeps the anchor at the same spot on screen.
				// Example: panel at x 0 with anchor 400 moves to x -400.
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				// Prints the cached panel width and the anchor x to standard output.
				System.out.println(imagePanelWidth);
				System.out.println(mousePressedX);
				checkVector();
				// times has already been doubled, so anchor/times*2 equals the anchor divided by
				// the old scale, which is its position in image pixels: 400 at old scale 0.25
				// gives 400/0.5*2 = 1600.
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				// Undoes the doubling so times stays at its last accepted value.
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(imagePanel.getSize().getWidth()*times)<2)
			{
				// Zoom out runs only while the frame width divided by the scaled panel width is
				// below 2. For a 1280 frame and a 4000-wide panel at 0.25 this is 1.28, so zooming
				// out is allowed; at 0.125 it would be 2.56 and the click does nothing, with no
				// beep.
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				// Halving the scale moves a point from a to a/2, so shifting the panel right and
				// down by half the anchor keeps it in place; integer division drops odd halves, so
				// an anchor of 401 moves the panel by 200.
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				// times is already halved, so anchor/times/2 is again the anchor divided by the
				// old scale: 400 at old scale 0.5 gives 400/0.25/2 = 800.
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX>=0&&imagePanelY>=0&&imagePanelX+imagePanelWidth>=frameWidth
                                &&imagePanelY+imagePanelHeight<=frameHeight)
		{mousePressedX=(int)((frameWidth-imagePanelX)/2);
		 mousePressedY=imagePanelHeight/2;
			// Zoom in repeats the doubling, cap and anchor shift of the first branch; only the
			// anchor computation differs from branch to branch.
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				// This branch and every later one test the frame width against the image width
				// scaled by times, not the panel's current width as the first branch does.
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX>=0&&imagePanelY>=0&&imagePanelX+imagePanelWidth<=frameWidth
                                &&imagePanelY+imagePanelHeight>=frameHeight)
		{mousePressedX=imagePanelWidth/2;
		 // The bottom passes the frame, so the vertical anchor is half the visible height below
		 // the panel top: frame height 900 with panel y 100 gives 400.
		 mousePressedY=(int)((frameHeight-imagePanelY)/2);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX>=0&&imagePanelY>=0&&imagePanelX+imagePanelWidth>=frameWidth
                                &&imagePanelY+imagePanelHeight>=frameHeight)
		{mousePressedX=(int)((frameWidth-imagePanelX)/2);
		 mousePressedY=(int)((frameHeight-imagePanelY)/2);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX<=0&&imagePanelY<=0&&imagePanelX+imagePanelWidth<=frameWidth
                                &&imagePanelY+imagePanelHeight<=frameHeight)
		{mousePressedX=(imagePanelX+imagePanelWidth)/2+Math.abs(imagePanelX);
		 // The same rule vertically: with the top off-screen, the anchor is the middle of the
		 // visible rows below |y|.
		 mousePressedY=(imagePanelY+imagePanelHeight)/2+Math.abs(imagePanelY);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX<=0&&imagePanelY<=0&&imagePanelX+imagePanelWidth>=frameWidth
                                &&imagePanelY+imagePanelHeight<=frameHeight)
		{mousePressedX=(int)(frameWidth/2)+Math.abs(imagePanelX);
		 mousePressedY=(imagePanelY+imagePanelHeight)/2+Math.abs(imagePanelY);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX<=0&&imagePanelY<=0&&imagePanelX+imagePanelWidth<=frameWidth
                                &&imagePanelY+imagePanelHeight>=frameHeight)
		{mousePressedX=(imagePanelX+imagePanelWidth)/2+Math.abs(imagePanelX);
		 // With the top off-screen and the bottom past the frame, a full frame height is visible
		 // starting at |y|, so the anchor is half the frame height plus |y|.
		 mousePressedY=(int)(frameHeight/2)+Math.abs(imagePanelY);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX<=0&&imagePanelY<=0&&imagePanelX+imagePanelWidth>=frameWidth
                                &&imagePanelY+imagePanelHeight>=frameHeight)
		{mousePressedX=(int)(frameWidth/2)+Math.abs(imagePanelX);
		 // Both edges pass the frame on both axes, so the anchor is the frame centre shifted by
		 // the off-screen amounts.
		 mousePressedY=(int)(frameHeight/2)+Math.abs(imagePanelY);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX<=0&&imagePanelY>=0&&imagePanelX+imagePanelWidth<=frameWidth
                                &&imagePanelY+imagePanelHeight<=frameHeight)
		{mousePressedX=(imagePanelX+imagePanelWidth)/2+Math.abs(imagePanelX);
		 // The panel starts left of the frame but its top is visible, so x uses the visible span
		 // from |x| and y uses half the panel height.
		 mousePressedY=imagePanelHeight/2;
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX<=0&&imagePanelY>=0&&imagePanelX+imagePanelWidth>=frameWidth
                                &&imagePanelY+imagePanelHeight<=frameHeight)
		{mousePressedX=(int)(frameWidth/2)+Math.abs(imagePanelX);
		 // Only the horizontal anchor spans a whole frame width; vertically the panel fits, so its
		 // centre is used.
		 mousePressedY=imagePanelHeight/2;
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX<=0&&imagePanelY>=0&&imagePanelX+imagePanelWidth<=frameWidth
                                &&imagePanelY+imagePanelHeight>=frameHeight)
		{mousePressedX=(imagePanelX+imagePanelWidth)/2+Math.abs(imagePanelX);
		 // The horizontal anchor is the middle of the visible columns; the vertical anchor is half
		 // the height between the panel top and the frame bottom.
		 mousePressedY=(int)((frameHeight-imagePanelY)/2);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX<=0&&imagePanelY>=0&&imagePanelX+imagePanelWidth>=frameWidth
                                &&imagePanelY+imagePanelHeight>=frameHeight)
		{mousePressedX=(int)(frameWidth/2)+Math.abs(imagePanelX);
		 // The horizontal span is the full frame width past |x|, and the vertical anchor is half
		 // of what lies below the panel top.
		 mousePressedY=(int)((frameHeight-imagePanelY)/2);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX>=0&&imagePanelY<=0&&imagePanelX+imagePanelWidth<=frameWidth
                                &&imagePanelY+imagePanelHeight<=frameHeight)
		{mousePressedX=imagePanelWidth/2;
		 // The top is off-screen and the panel fits horizontally, so x is the panel centre and y
		 // is the middle of the visible rows.
		 mousePressedY=(imagePanelY+imagePanelHeight)/2+Math.abs(imagePanelY);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX>=0&&imagePanelY<=0&&imagePanelX+imagePanelWidth>=frameWidth
                                &&imagePanelY+imagePanelHeight<=frameHeight)
		{mousePressedX=(int)((frameWidth-imagePanelX)/2);
		 // The right edge passes the frame and the top is off-screen: x is half the width up to
		 // the frame edge, and y is the middle of the visible rows.
		 mousePressedY=(imagePanelY+imagePanelHeight)/2+Math.abs(imagePanelY);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX>=0&&imagePanelY<=0&&imagePanelX+imagePanelWidth<=frameWidth
                                &&imagePanelY+imagePanelHeight>=frameHeight)
		{mousePressedX=imagePanelWidth/2;
		 // The panel fits horizontally but covers the full frame height from |y|, so the vertical
		 // anchor is half the frame height plus |y|.
		 mousePressedY=(int)(frameHeight/2)+Math.abs(imagePanelY);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
		else if (imagePanelX>=0&&imagePanelY<=0&&imagePanelX+imagePanelWidth>=frameWidth
                                &&imagePanelY+imagePanelHeight>=frameHeight)
		{mousePressedX=(int)((frameWidth-imagePanelX)/2);
		 // The last combination: the width is limited by the frame edge and the height by the full
		 // frame past the off-screen top.
		 mousePressedY=(int)(frameHeight/2)+Math.abs(imagePanelY);
			if(event.getSource().equals(zoomIn))
			{
			times=times*2;
			if(times<1.5)
			{
				if(times>1)
				{
					times=1;
				}
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX-mousePressedX;
				newY=panelY-mousePressedY;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomin_button zoom_in "+mousePressedX/times*2+" "+mousePressedY/times*2+" "+times;
				userAction.addElement(currentAction);
			}
			else
			{
				times=times/2;
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			}
			else if(event.getSource().equals(zoomOut)&&frameWidth/(image.getWidth(this)*times)<2)
			{
				times=times/2;
				imagePanel.resetSize();
				repaint();
				panelX=imagePanel.getX();
				panelY=imagePanel.getY();
				newX=panelX+mousePressedX/2;
				newY=panelY+mousePressedY/2;
				imagePanel.setLocation(newX,newY);
				repaint();
				checkVector();
				String currentAction=getDate()+" zoomout_button zoom_out "+mousePressedX/times/2+" "+mousePressedY/times/2+" "+times;
				userAction.addElement(currentAction);
			}
		}
	}


         /**
          * Records the press point in the coordinates of whichever component was pressed; the zoom
          * branches write the same fields, so a later read may return a zoom anchor rather than a
          * pointer position.
          */
         public void mousePressed(MouseEvent e)
         {
             mousePressedX=e.getX();
             mousePressedY=e.getY();
        }

 public void mouseClicked(MouseEvent e)
 {
     // Subtracting CTRL_MASK and comparing with BUTTON2_MASK matches only when the modifiers are
     // exactly Ctrl plus button 2; with the standard mask values 2 and 8, a Ctrl+middle click
     // gives 10 - 2 = 8.
     int modifiersWithoutCtrl=e.getModifiers()-InputEvent.CTRL_MASK;
      // isMetaDown is true for the right mouse button, so a plain right click also opens the
      // choice window.
      boolean rightClick=e.isMetaDown();
     if(modifiersWithoutCtrl==InputEvent.BUTTON2_MASK||rightClick)
     {
         UserChoice uc = new UserChoice("The target you've chosen");
         uc.setSize(300,300);
         uc.setLocation(300,300);
         uc.setVisible(true);
         checkVector();
        // The last pointer position from mouseMoved is divided by times to give image pixels: x
        // 300 at scale 0.25 is logged as 1200.
        String currentAction=getDate()+" but2 pick_target "+(int)(mouseMovedX/times)+" "+(int)(mouseMovedY/times)+" "+times;
        userAction.addElement(currentAction);
     }

 }

 /**
  * The current zoom factor, a power of two from 0.125 up to 1 under the zoom rules above.
  */
 public double passTimesValue()
 {return times;
 }

 /**
  * Reads the panel's live position, unlike passImagePanelX, which returns the position last set by
  * a zoom.
  */
 public double passNewX()
 {return imagePanel.getX();
 }
 public double passNewY()
 {return imagePanel.getY();
 }
 public Image passImage()
 {return image;
 }

	  public void mouseEntered(MouseEvent e)
	    {
	    }
	  public void mouseExited(MouseEvent e)
	    {
	    }
	  public void mouseReleased(MouseEvent e)
	    {
	    }

	  public void mouseDragged(MouseEvent e)
	  {
	  }

	  /**
	   * Registered only on the image panel, so these coordinates are panel-relative. The side
	   * panels and buttons are repainted on every move so they can follow the pointer.
	   */
	  public void mouseMoved(MouseEvent e)
	  {
	        
            mouseMovedX=e.getX();
            mouseMovedY=e.getY(); 
	  	
	  	leftPanel.repaint();
	  	rightPanel.repaint();
		  	targetPanel.repaint();
		  	bMag.repaint();
		  	zoomIn.repaint();
		  	zoomOut.repaint();
		  	// The lens is moved only while lensOpen is set; it is set when the lens opens but not
		  	// cleared when it closes, and only flush clears it.
		  	if(lensOpen==true)
			  	lens.resetLocation();
        }
		public int passMousePressedX(){
			return mousePressedX;
		}
		public int passMousePressedY(){
			return mousePressedY;			
		}	
		public int passMouseX(){
			return mouseMovedX;
		}
		public int passMouseY(){
			return mouseMovedY;			
		}	
		/**
		 * The drag offset is the distance from the press point to the drag point on each axis.
		 */
		public int passMouseDraggedX(){
			return mouseDraggedX-mousePressedX;
		}
		public int passMouseDraggedY(){
			return mouseDraggedY-mousePressedY;	
		}
		/**
		 * newX and newY hold the position computed by the last zoom, starting at 200 and 0 and
		 * restored to those values by flush.
		 */
		public int passImagePanelX(){
			return newX;
		}
		public int passImagePanelY(){
			return newY;	
		}
	  public RightPanel passRightPanel()
		{
			return rightPanel;
		}
		/**
		 * Returns the width cached when an image was shown, while passFrameHeight reads the live
		 * height.
		 */
		public double passFrameWidth()
		{
			return frameWidth;
		}

		public double passFrameHeight()
		{
			return getSize().getHeight();
		}
		public ImagePanel passImagePanel()
		{
			return imagePanel;
		}

	  public void keyPressed(KeyEvent e)
	  {
	  }
	    public void keyReleased(KeyEvent e)
	    {
	    	
		}
		public void keyTyped(KeyEvent e)
		{
			
		}

        /**
         * Saves the current scale and zoom position into the next of two slots; a third call beeps
         * and stores nothing until flush sets bufferCount back to 0.
         */
        public static void BufferStep()
        {
        	if (bufferCount<2)
        	{
        		timesBuffer[bufferCount]=times;
        		newXBuffer[bufferCount]=newX;
        		newYBuffer[bufferCount]=newY;
        		bufferCount++;
        	}
        	else
        	{java.awt.Toolkit.getDefaultToolkit().beep();}
        }
        /**
         * Fires for every change on either scroll bar; the image panel is repainted each time, but
         * a pan entry is logged only after the movement has finished.
         */
        public void adjustmentValueChanged(AdjustmentEvent ae)
        {
			imagePanel.repaint();

			// While the user drags a scroll bar, getValueIsAdjusting is true, so only the final
			// value produces a log entry.
			if (!scrollPane.getHorizontalScrollBar().getValueIsAdjusting()&&!scrollPane.getVerticalScrollBar().getValueIsAdjusting())
			{
				repaint();
				 
                                double barHMax=scrollPane.getHorizontalScrollBar().getMaximum();
				double barVMax=scrollPane.getVerticalScrollBar().getMaximum();
				// Adding 1 keeps the fraction above zero at the start. A bar maximum of 1000 with
				// value 499 gives 0.5, which on a 4000-pixel-wide image logs x 2000.
				double barHValue=scrollPane.getHorizontalScrollBar().getValue()+1;
                                double barVValue=scrollPane.getVerticalScrollBar().getValue()+1;
				try
				{
					double hPercent=barHValue/barHMax;
					double vPercent=barVValue/barVMax;
					checkVector();
                                        // The entry holds the image position under the scroll
                                        // position and the current scale; an entry equal to the
                                        // last one is dropped, so repeated events at one spot log
                                        // only once.
                                        String currentAction=getDate()+" pan_stop "+(int)(image.getWidth(this)*hPercent)
                                                             +" "+(int)(image.getHeight(this)*vPercent)+" "+times;
                                        // skip an entry that repeats the last recorded one
                                        if(userAction.isEmpty()||!(currentAction.equals(userAction.lastElement())))
                                                userAction.addElement(currentAction);
				}catch(Exception e){}
			}
	        
			// Refreshes the cached bounds the zoom branches test, so zooming after a scroll
			// anchors on the newly visible area.
			imagePanelX=imagePanel.getX();
			imagePanelY=imagePanel.getY();
			imagePanelWidth=(int)imagePanel.getSize().getWidth();
			imagePanelHeight=(int)imagePanel.getSize().getHeight();
		        
        }
	/**
	 * Reports the rubber-band flag, which this class only ever sets to false.
	 */
	public boolean passRubberBandState()
	{ return rubberBandActive;
	}
	/**
	 * The lens width: 256 while the lens is open, 0 after it is closed.
	 */
	public int passLensWidth()
	{ return lensWidth;
	}


   /**
    * Shows batch image number imageNumber with its target location from xLoc and yLoc, then
    * advances imageNumber so the next call shows the next image. The arrays hold 500 entries, so
    * imageNumber must stay below 500 here.
    */
   public void displayBatchImage()
   {
       // A new OpenBatchFile supplies the path list, the target coordinate arrays and the image at
       // imageNumber; the returned arrays replace the 500-entry ones this class allocated.
       OpenBatchFile obf = new OpenBatchFile();
       filePath = obf.passFilePath();
       xLoc=obf.passXLoc();
       yLoc=obf.passYLoc();
        // Place image file in a resource that the garbage collector does
        // not reclaim until the programs ends
        image=obf.passImageFile(imageNumber);
        // The frame size is cached before the panels are added; the panel bounds are not cached
        // here and remain whatever adjustmentValueChanged or flush last set.
        frameWidth=getWidth();                      
        frameHeight=getHeight();
 	getContentPane().add(zoomIn);
 	zoomIn.setSize(30,30);
 	zoomIn.setLocation(100,0);

 	getContentPane().add(zoomOut);
 	zoomOut.setSize(30,30);
 	zoomOut.setLocation(130,0);

 	getContentPane().add(bMag);
 	bMag.setSize(30,30);
 	bMag.setLocation(160,0);

 	leftPanel=new LeftPanel(image);
 	leftPanel.setBorder(BorderFactory.createLineBorder(Color.blue,2));
 	getContentPane().add(leftPanel);
 	setVisible(true);
 	leftPanel.setVisible(true);

 	// Unlike a single open, the right panel is given this image's target location from the batch.
 	rightPanel=new RightPanel(image,xLoc[imageNumber],yLoc[imageNumber]);
 	rightPanel.setBorder(BorderFactory.createLineBorder(Color.blue,2));
 	getContentPane().add(rightPanel);
 	setVisible(true);
 	rightPanel.setVisible(true);
 	lens=new Lens(image); 
 	targetPanel=new TargetPanel(image);
 	getContentPane().add(targetPanel);
 	setVisible(true);
 	targetPanel.setVisible(true);
 	imagePanel = new ImagePanel(image);
 	imagePanel.setLayout(null);
 	imagePanel.add(lens);
 	getContentPane().add(imagePanel);
 	getContentPane().add(scrollPane);
 	setVisible(true);
 	imagePanel.setVisible(true);
 	scrollPane.getViewport().add(imagePanel);
 	Dimension imageDimension= new Dimension((int)(image.getWidth(this)*times), (int)(image.getHeight(this)*times));
		scrollPane.setPreferredSize(imageDimension);		
 	scrollPane.setVisible(true);
 	scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
 	scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
 	// updateUI reapplies the look-and-feel delegate so the pane picks up the new policies and
 	// view.
 	scrollPane.updateUI();
 	// The same remove-then-add pattern as the single-file open keeps one registration per scroll
 	// bar across the images of a batch.
 	scrollPane.getVerticalScrollBar().removeAdjustmentListener(this);
 	scrollPane.getHorizontalScrollBar().removeAdjustmentListener(this);
 	scrollPane.getVerticalScrollBar().addAdjustmentListener(this);
 	scrollPane.getHorizontalScrollBar().addAdjustmentListener(this);
 	repaint();
 	repaint();
 		    
         imagePanel.addMouseListener(this);
         imagePanel.addMouseMotionListener(this);
	 zoomIn.repaint();
 	zoomOut.repaint();
        // imageNumber is advanced after the image is built, so passCurrentImageNumber returns 1
        // after the first image, which is also the index of the next one.
        imageNumber++; // go to the next image

        // Two more windows are opened, each sized like the main frame, after the image is in
        // place.
        ReadyCheck rc = new ReadyCheck("ReadyCheck");
        rc.setSize(new Dimension( (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth(), (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()-60));
        rc.setVisible(true);
        LoadMessage lm = new LoadMessage("Image Loading");
        lm.setSize(new Dimension( (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth(), (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()-60));
        lm.setVisible(true);
   }


   /**
    * Detaches the displayed panels and lens, then resets every piece of zoom, lens, mouse and log
    * state to its starting value. imageNumber is left unchanged, so the next displayBatchImage
    * call moves on to the next file.
    */
   public void flush()
   {
	scrollPane.getViewport().remove(imagePanel);
	imagePanel.removeAll();
	repaint();

	remove(leftPanel);
	leftPanel.removeAll();
	repaint();


	remove(rightPanel);
	rightPanel.removeAll();
	repaint();


	remove(lens);
	rightPanel.removeAll();
	repaint();

	remove(targetPanel);
	targetPanel.removeAll();
		
    	repaint();


   	mousePressedX=0;
   	mousePressedY=0;
   	mouseDraggedX=0;
   	mouseDraggedY=0;
       	 mouseMovedX=0;
       	 mouseMovedY=0;
   	 mouseReleased=false;
   	 mouseReleasedX=0;
   	 mouseReleasedY=0;
   	 mouseDraggedDistanceX=0;
   	 mouseDraggedDistanceY=0;
  	 panelX=0;
  	  panelY=0;
  	  // The scale returns to 0.125, so the next image opens at one eighth size.
  	  times=0.125;
  	  zoomPanelX=0;
  	  zoomPanelY=0;
  	  lensOpen=false;
  	  enableZoom=true;
 	count=0;
  	rubberBandActive=false;
  	magButtonClick=0;
  	lensWidth=256;
  	lensMFactor=1.0;
   	locationTimes=0;
  	// Clears both history slots used by BufferStep.
  	for (int n=0;n<2;n++)
  	{newXBuffer[n]=0;
   	newYBuffer[n]=0;
  	timesBuffer[n]=0;
   	  }
   

 	bufferCount=0;
	newX=200;
 	newY=0;
	// imagePanel must still exist here, so flush has to follow a displayed image; it is detached
	// above but not discarded.
	imagePanel.setStartValue();
	imagePanelX=0;
   	imagePanelY=0;
	imagePanelWidth=0;
   	imagePanelHeight=0; 
   	// The action log is emptied in place, and any class holding the list from passUserAction sees
   	// it emptied too.
   	userAction.clear();
   }
   
        
        /**
         * Returns the count of batch images shown so far, which is also the index of the next
         * image.
         */
        public int passCurrentImageNumber()
        {
            return imageNumber;
        }
        // pass the lens 'factor'
        public double passLensMFactor()
        {
            // 0.25 or 1.0 as set by the lens branches; flush restores 1.0.
            return lensMFactor;
        }

        //getting date with format
        
        public static String getDate() 
        {
            // Formats the current time in the default zone; the result contains one space, so in
            // every log entry the timestamp takes the first two space-separated fields.
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(cal.getTime());
        }

        /**
         * Returns the list itself, so callers see later additions and the clearing done by flush.
         */
        public static Vector passUserAction()
        {
            return userAction;
        }
        
        // check the vector --- ensure that no data would be removed accidentally
        public void checkVector()
        {
            // Whenever the list held by uc is longer, this class switches to that list object, so
            // the next append goes onto the longer record and no entry is dropped.
            if(userAction.size()<uc.passUserAction().size())
            {
                userAction=uc.passUserAction();
            }
        }



        // File, Tool pull-down menu items       
        private Menu fileMenu = new Menu("File");
        private Menu toolMenu = new Menu("Tool");
 
        /**
         * MenuShortcut ties O and X to the platform's menu shortcut modifier for Open and Exit.
         */
        private MenuItem open = new MenuItem("Open image file",new MenuShortcut(KeyEvent.VK_O));
        private MenuItem close = new MenuItem("Close image file");
        private MenuItem batch = new MenuItem("Open batch file");
        private MenuItem exit = new MenuItem("Exit",new MenuShortcut(KeyEvent.VK_X));  
        private MenuItem glass = new MenuItem("Open Mag lens");
        private MenuItem xGlass = new MenuItem("Close Mag lens");
        private MenuItem setGlass = new MenuItem("Set lens property");
        private MenuItem setTarget = new MenuItem("Set target");
        private MenuBar menuBar = new MenuBar();
        /**
         * Static, so the image stays reachable after the dialog that loaded it is gone and is
         * readable from any instance through passImage.
         */
        private static Image image;
	    private static ImagePanel imagePanel;
	    private LeftPanel leftPanel;
	    private static RightPanel rightPanel;
	    /**
	     * Set when an image is shown and read by the zoom branch tests and passFrameWidth.
	     */
	    private static double frameWidth;
	    private static double frameHeight;

	    private static int mousePressedX,mousePressedY,mouseDraggedX,mouseDraggedY, mouseMovedX,mouseMovedY;
	    private static boolean mouseReleased=false;
	    private static int mouseReleasedX,mouseReleasedY,mouseDraggedDistanceX,mouseDraggedDistanceY;
	    private int panelX=0;
	    private int panelY=0;
	    /**
	     * The display scale. It starts at one eighth, is doubled or halved by the zoom buttons and
	     * is capped at 1.
	     */
	    private static double times=0.125;
	    private static double zoomPanelX=0,zoomPanelY=0;
	    private static final int kControlO= KeyEvent.VK_O;
		private static final int kControlX=KeyEvent.VK_X;


		private static Lens lens;
		private static boolean lensOpen=false; // tell whether lens is open or not
		private static boolean enableZoom=true;
	    /**
	     * One scroll pane is shared by every open and every batch image; its viewport is refilled
	     * each time.
	     */
	    private static JScrollPane scrollPane=new JScrollPane();
		/**
		 * The panel position computed by the last zoom, read through passImagePanelX and
		 * passImagePanelY.
		 */
		private static int newX=200,newY=0;
		private static int count=0;
		private static JPanel jPanel;
		private static boolean rubberBandActive=false;
		/**
		 * The lens button cycles 0 to 1 to 2 and back to 0; state 0 is both the start and the
		 * state after the lens is closed.
		 */
		private static int magButtonClick=0; //to see if the magButton has already been clicked. 1: if 0.25 lens is added
													//2: if normal lens is added.
		
		ImageIcon magButtonIcon= new ImageIcon("mag.gif");
		/**
		 * The icons load from file names relative to the working directory, so a missing file
		 * gives buttons without images.
		 */
		ImageIcon zoomInIcon= new ImageIcon("ZoomIn.gif");
		ImageIcon zoomOutIcon= new ImageIcon("ZoomOut.gif");
		private JButton bMag=new JButton(magButtonIcon);
		private JButton zoomIn=new JButton(zoomInIcon);
		private JButton zoomOut=new JButton(zoomOutIcon);
		
		/**
		 * 256 while the lens is shown and 0 once it is closed; setGlass opens a dialog for other
		 * values.
		 */
		private static int lensWidth=256;
		private static double lensMFactor=1.0;
		private static TargetPanel targetPanel; 
		private static double locationTimes;
		/**
		 * Two history slots for BufferStep, cleared by flush.
		 */
		private static int [] newXBuffer=new int[2];
	    private static int []newYBuffer=new int[2];
	    private static double []timesBuffer=new double[2];
	    private static int bufferCount=0;
	    /**
	     * The index of the next batch image; it is reset to 0 only when a new batch file is
	     * opened.
	     */
	    private static int imageNumber=0;
	    private static String [] filePath =new String[500];// only take 500 files in a batch file
	    private static int[] xLoc=new int[500];// location of target for each image, put in an array.
	    private static int[] yLoc=new int[500];
	 
	    // for storing the location and size of the image panel
	    private static int imagePanelX,imagePanelY,imagePanelWidth,imagePanelHeight;
	    
	    // for storing all user actions
	    private static Vector userAction=new Vector();
	    /**
	     * A UserChoice created when the class loads, kept only so checkVector can compare logs;
	     * the windows opened by mouseClicked are separate instances.
	     */
	    private static UserChoice uc= new UserChoice();  
}
