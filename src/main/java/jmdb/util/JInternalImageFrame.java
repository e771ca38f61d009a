package jmdb.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import jmdb.base.JMDBMain;

/**
 * Internal frame with no title bar or border that shows one image scaled to fit its parent pane.
 */
public class JInternalImageFrame extends JInternalFrame {

    private static final long serialVersionUID = -2896369886169612601L;

    private static final int PIXEL_OFFSET_IMAGE_PLACEMENT = 20;
    private JLabel labelImage = null;

    /**
     * Create an empty InternalFrame with no title bar, no border and default close operation "DISPOSE".
     */
    public JInternalImageFrame() {

        setName("JInternalImageFrame");
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);
        setBorder(null);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Create an Internal Frame with an internal Java Swing ImageIcon
     * @param fileImageWithFullPath Filename with full path
     * @param parentPaneDimension Size of the parent container, used to scale the image to fit
     */
    public JInternalImageFrame(File fileImageWithFullPath, Dimension parentPaneDimension) {
        this();
        // A null or missing file leaves the frame empty and never made visible.
        if (fileImageWithFullPath != null && fileImageWithFullPath.exists()) {
            String filename = fileImageWithFullPath.getName();

            setTitle("Img: " + filename);
            try {
                labelImage = new JLabel();
                // A 20-pixel margin is kept on each side when the parent is big enough. Example:
                // an 800x600 parent bounds the image to 760x560, while a 30-pixel-wide parent
                // keeps its full width.
                BufferedImage image = ImageIO.read(fileImageWithFullPath);
                if (image == null) {
                    // No image reader takes the file's format: handled like a read error.
                    throw new IOException("No image reader for " + filename);
                }
                ImageIcon imageIcon = new ImageIcon(image, filename);
                // Scale the image to fit into the parent pane, leaving a margin if there is room for it
                Dimension scaledDimension = JMDBMain.getScaledImageDimension(
                        imageIcon.getIconWidth(),
                        imageIcon.getIconHeight(),
                        (int) parentPaneDimension.getWidth() - 2 * PIXEL_OFFSET_IMAGE_PLACEMENT > 0 ? 
                                (int) parentPaneDimension.getWidth() - 2 * PIXEL_OFFSET_IMAGE_PLACEMENT :
                                (int) parentPaneDimension.getWidth(),
                        (int) parentPaneDimension.getHeight() - 2 * PIXEL_OFFSET_IMAGE_PLACEMENT > 0 ?
                                (int) parentPaneDimension.getHeight() - 2 * PIXEL_OFFSET_IMAGE_PLACEMENT :
                                (int) parentPaneDimension.getHeight());

                // TYPE_INT_RGB has no alpha, so transparent areas of the source image don't stay
                // transparent.
                BufferedImage bufferedImage = new BufferedImage(
                        (int) scaledDimension.getWidth(),
                        (int) scaledDimension.getHeight(),
                        BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics2d = bufferedImage.createGraphics();
                graphics2d.addRenderingHints(new RenderingHints(
                        RenderingHints.KEY_RENDERING,
                        RenderingHints.VALUE_RENDER_QUALITY));
                graphics2d.drawImage(imageIcon.getImage(), 0, 0, scaledDimension.width, scaledDimension.height, null);
                graphics2d.dispose();

                labelImage.setIcon(new ImageIcon(bufferedImage));
                labelImage.setHorizontalAlignment(JLabel.CENTER);
                this.getContentPane().add(labelImage, BorderLayout.CENTER);
                this.pack();
                this.setVisible(true);
            } catch (IOException ex) {
                // On a read error the failure is logged, and the frame stays empty and invisible.
                JMDBMain.myJMDBMain.log(1,
                        "An IOException occurred while reading the Image using ImageIO.read(File).");
            }
        }
    }
}
