package jmdb.util;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jmdb.base.JMDBMain;

/**
 * Sets the look and feel of the application. Besides the installed looks and feels it offers the
 * ones in the jar files of a plugin directory: each class there whose name ends with
 * "LookAndFeel" is installed, so it appears among UIManager.getInstalledLookAndFeels().
 */
public class LookAndFeelManager {
    /** Directory of the look and feel jar files. */
    private String lookAndFeelDirectory;
    /** Loads the classes of the jar files; null until addExternalLookAndFeels() found some. */
    private ClassLoader classLoader = null;

    public LookAndFeelManager(String lookAndFeelDirectory) {
        this.lookAndFeelDirectory = lookAndFeelDirectory;
    }

    /**
     * Installs the looks and feels of the jar files in the plugin directory.
     */
    public void addExternalLookAndFeels() {
        File[] files = new File(lookAndFeelDirectory).listFiles();
        if (files == null) {
            return;
        }
        Vector<URL> jarURLs = new Vector<URL>();
        Vector<String> classNames = new Vector<String>();
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().toLowerCase().endsWith(".jar")) {
                try {
                    JarFile jarFile = new JarFile(files[i]);
                    Enumeration<JarEntry> entries = jarFile.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.endsWith("LookAndFeel.class")) {
                            classNames.addElement(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                    jarFile.close();
                    jarURLs.addElement(files[i].toURI().toURL());
                } catch (Exception e) {
                    log("jmdb.util.LookAndFeelManager: could not read " + files[i] + ": " + e);
                }
            }
        }
        if (jarURLs.isEmpty()) {
            return;
        }
        classLoader = new URLClassLoader(jarURLs.toArray(new URL[0]), LookAndFeelManager.class.getClassLoader());
        // Swing loads the UI classes of a look and feel through this class loader.
        UIManager.put("ClassLoader", classLoader);
        for (int i = 0; i < classNames.size(); i++) {
            try {
                Class<?> lookAndFeelClass = Class.forName(classNames.elementAt(i), false, classLoader);
                if (LookAndFeel.class.isAssignableFrom(lookAndFeelClass) && !Modifier.isAbstract(lookAndFeelClass.getModifiers())) {
                    LookAndFeel lookAndFeel = (LookAndFeel) lookAndFeelClass.getDeclaredConstructor().newInstance();
                    UIManager.installLookAndFeel(lookAndFeel.getName(), lookAndFeelClass.getName());
                }
            } catch (Throwable e) {
                log("jmdb.util.LookAndFeelManager: could not install " + classNames.elementAt(i) + ": " + e);
            }
        }
    }

    /**
     * @return the class name of the current look and feel
     */
    public String getLookAndFeel() {
        return (UIManager.getLookAndFeel().getClass().getName());
    }

    /**
     * Logs through JMDBMain once it exists; while JMDBMain is being constructed to System.out.
     */
    private void log(String message) {
        if (JMDBMain.myJMDBMain != null) {
            JMDBMain.myJMDBMain.log(2, message);
        } else {
            System.out.println(message);
        }
    }

    /**
     * Sets the look and feel and updates the component tree of the given component. If it can't
     * be set, the current one stays.
     *
     * @param className class name of an installed look and feel or of one from the plugin directory
     */
    public void setLookAndFeel(String className, Component component) {
        try {
            // UIManager creates the look and feel itself, which Java's module rules allow it for
            // the non-exported ones such as CDE/Motif, and loads its class through the context
            // class loader, which reaches the plugin jars too.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
            UIManager.setLookAndFeel(className);
            SwingUtilities.updateComponentTreeUI(component);
        } catch (Exception e) {
            log("jmdb.util.LookAndFeelManager: could not set the look and feel " + className + ": " + e);
        }
    }
}

// EOF LookAndFeelManager.java
