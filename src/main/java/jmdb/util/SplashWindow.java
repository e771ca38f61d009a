package jmdb.util;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * A window without decorations that shows an image in the middle of the screen and closes itself
 * after a given time at the latest.
 */
public class SplashWindow extends JWindow {

    /**
     * @param imageName class path name of the image, for instance "graphics/jmdb.gif"; if it is not
     *            found, the window stays empty
     * @param owner the owner frame; may be null
     * @param millis time in milliseconds after which the window closes itself
     */
    public SplashWindow(String imageName, Frame owner, int millis) {
        super(owner);
        URL imageURL = SplashWindow.class.getClassLoader().getResource(imageName);
        if (imageURL != null) {
            getContentPane().add(new JLabel(new ImageIcon(imageURL)));
        } else {
            System.out.println("jmdb.util.SplashWindow: image " + imageName + " not found.");
        }
        pack();
        setLocationRelativeTo(null);

        Timer timer = new Timer(millis, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        timer.setRepeats(false);
        timer.start();
    }
}

// EOF SplashWindow.java
