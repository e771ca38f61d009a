/*
 * Runs the application's main Swing window: a frame with a menu bar, a toolbar, a status line and
 * a desktop pane in which search, help, setup, converter and movie collection windows open as
 * internal frames, each listed by title in the Window menu. main builds the single instance held
 * in myJMDBMain, whose constructor builds the widgets, reads the configuration and fills the
 * import file list. main then parses command-line switches, places the window, writes a startup
 * block to the log and either resumes a conversion, starts an unattended import or opens a search
 * window. Settings sit in public static cfg fields, and static helpers log through myJMDBMain, so
 * that field must be set first. A status line built from table counts also decides whether the
 * search actions are enabled.
 */
package jmdb.base;

import de.midevan.common.tools.GenericDataSet;
import de.midevan.common.tools.GlobalTools;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jmdb.database.DataBaseConverter2;
import jmdb.database.JDBCAdapter;
import jmdb.database.SQLWorkerAbstract;
import jmdb.database.TableExistenceChecker;
import jmdb.util.Hotlist;
import jmdb.util.ImportFile;
import jmdb.util.ImportHelper;
import jmdb.util.LookAndFeelManager;
import jmdb.util.MovieArray;
import jmdb.util.NotificationWrapper;
import jmdb.util.SplashWindow;

/**
 * One main window per run: static fields hold settings and command-line flags read and written
 * from other classes, while instance fields hold the Swing parts, each built by its get method on
 * first call and reused afterwards.
 */
public class JMDBMain extends javax.swing.JFrame {

  /**
   * Command-line switches are matched case-insensitively; IMPORTPATH and DEBUGMODE take a value
   * after the '=' sign, as in importpath=/data/lists, while the other keys are bare words.
   */
  private static final String CMD_LINE_ASSIGN_STRING                                = "=";
  private static final String CMD_LINE_KEY_IMPORT_PATH                              = "IMPORTPATH";
  private static final String CMD_LINE_KEY_IMPORT_WITH_INDEX                        = "IMPORTWITHINDEX";
  private static final String CMD_LINE_KEY_IMPORT_WITHOUT_INDEX                     = "IMPORTWITHOUTINDEX";
  private static final String CMD_LINE_KEY_DEBUG_MODE                               = "DEBUGMODE";
  private static final String CMD_LINE_KEY_ENABLE_IMDBID_MOVIE_UPDATER              = "ENABLEIMDBIDMOVIEUPDATER";
  private static final String CMD_LINE_KEY_ENABLE_IMDBID_PERSON_UPDATER             = "ENABLEIMDBIDPERSONUPDATER";

  /**
   * Full month names handed out by getMonthStrings, in calendar order, so index 0 is January and
   * index 11 is December.
   */
  private static final String[] IMDb_MONTH_STRINGS                                  =
    { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };

  /**
   * Zero-padded day strings from "01" to "31" handed out by getDayStrings; index 0 holds day 1, so
   * a day number n is found at index n - 1.
   */
  private static final String[] IMDb_DAY_STRINGS                                    =
    { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21",
      "22", "23", "24", "25", "26", "27", "28", "29", "30", "31" };

  // Import command line parameter variables.
  private static boolean appCmdUnattendedImport                                     = false;
  /**
   * Set together with appCmdUnattendedImport by the IMPORTWITHINDEX and IMPORTWITHOUTINDEX
   * switches; both switches set both flags, so when both are given the later one on the command
   * line decides.
   */
  private static boolean appCmdImportWithIndex                                      = false;
  /**
   * Stored through setAppCmdImportPath, which makes it end in the file separator or leaves it null
   * when the path was blank.
   */
  private static String appCmdImportPath                                            = null;

  // IMDb-Updater bin support
  private static boolean appCmdIMDbIdMovieUpdater                                   = false;
  /**
   * Both updater flags can only become true when a file named IMDb-Updater.bin exists in the
   * working directory at the moment the switch is processed.
   */
  private static boolean appCmdIMDbIdPersonUpdater                                  = false;

  /**
   * The single main window created in main; static methods such as getGZIPUncompressedSize,
   * touchFile, checkGZIPFile and setAppDebugMode log through it and so need it assigned before
   * they run.
   */
  public static JMDBMain myJMDBMain;
  /**
   * True when the configuration could not be read at startup; main then centres the window on the
   * screen instead of using the stored position, and clears the flag.
   */
  private static boolean jmdbFirstStart                                             = false;

  /**
   * Flat list of pairs built by initStylesMenu: each look-and-feel's menu display name is followed
   * directly by its class name, so the class name always sits at the display name's index plus
   * one.
   */
  public static Vector appStyles;

  public static final String appName                                                = "Java Movie Database";
  public static final String appVersion                                             = "1.40 - 2018-05-28";
  public static final String appURL                                                 = "http://www.filmcatalog.example/";
  public static final String appCopyright                                           = "(c) Copyright 1999-2018";

  /**
   * Read once when the class is loaded, from the standard JVM system properties.
   */
  public static final String operatingSystemName                                    = System.getProperty("os.name");
  public static final String operatingSystemArchitecture                            = System.getProperty("os.arch");
  public static final String operatingSystemVersion                                 = System.getProperty("os.version");

  /**
   * All application directories hang off GlobalTools.USERDIR; the export, laf and other plugin
   * subdirectories are nested below the plugins directory.
   */
  private static final String appExportDirectory                                    =
    GlobalTools.USERDIR + GlobalTools.FILESEPARATOR + "export";

  private static final String appPluginsDirectory                                   =
    GlobalTools.USERDIR + GlobalTools.FILESEPARATOR + "plugins";

  private static final String appPluginsExportDirectory                             =
    appPluginsDirectory + GlobalTools.FILESEPARATOR + "export";

  private static final String appPluginsLookAndFeelDirectory                        =
    appPluginsDirectory + GlobalTools.FILESEPARATOR + "laf";

  private static final String appPluginsOtherDirectory                              =
    appPluginsDirectory + GlobalTools.FILESEPARATOR + "other";

  /**
   * Given the laf plugin directory; initialize asks it to add the external look-and-feels found
   * there and then to apply cfgLookAndFeel.
   */
  private final LookAndFeelManager appLookAndFeelManager                            = new LookAndFeelManager(appPluginsLookAndFeelDirectory);

  /**
   * A relative name, so the log is written to the process working directory; main deletes the file
   * at startup once it exceeds 2,048,000 bytes.
   */
  private static final String appLogFile                                            = "jmdb.log";             // Name of the Log-File
  /**
   * While true, log(String) drops every message even when cfgLogging is on; the leveled variants
   * all end in log(String), so they are muted too.
   */
  private static boolean appLogTemporarilyDisabled                                  = false;

  private static NotificationWrapper appNotificationSystem                          = null;
  /**
   * Zero means debug output is off; setAppDebugMode accepts only values of zero or more and keeps
   * the old mode otherwise.
   */
  private static int appDebugMode                                                   = 0;

  // Some general configurable values
  String soundfilePath                                                              =
    GlobalTools.USERDIR + GlobalTools.FILESEPARATOR + "sounds" + GlobalTools.FILESEPARATOR + "jmdb.wav";

  /**
   * URI string of the sound file that playSound opens when cfgPlaySoundfile is true; a value that
   * is not a valid URL is only reported on the console.
   */
  public static String cfgSoundfileURL                                              =
    new File(GlobalTools.USERDIR + GlobalTools.FILESEPARATOR + "sounds" + GlobalTools.FILESEPARATOR + "jmdb.wav").toURI().toString();
  public static boolean cfgPlaySoundfile                                            = true;

  // The number of results wanted
  public static int cfgMaxResults                                                   = 1000;

  // Size and position of the JMDB window
  public static int cfgWindowSizeH                                                  = 600;
  /**
   * Written back by exitProgram and applied by main: the H fields are width and x position, the V
   * fields are height and y position, all in screen pixels.
   */
  public static int cfgWindowSizeV                                                  = 500;
  public static int cfgWindowPosH                                                   = 0;
  public static int cfgWindowPosV                                                   = 0;

  // Recognition of a maximized JMDB window
  public static boolean cfgWindowMaximizeRecognition                                = true;
  /**
   * When a stored position is negative or the stored size overruns the screen, main shrinks the
   * window by twice this many pixels and moves it inwards by this many, so a window saved while
   * maximized comes back just inside the screen.
   */
  public static int cfgWindowMaximizeRecognitionPixels                              = 4;

  // Activate intelligentWindowPositioning
  public static boolean cfgIntelligentWindowPositioning                             = true;
  /**
   * Gap in pixels left between an existing internal frame and a new frame placed beside it by
   * addFrame(newFrame, oldFrame, selectNewFrame).
   */
  public static int cfgIntelligentWindowPositioningOffset                           = 5;

  // Filename which contains the help-file
  public static String cfgHelpfileURL                                               =
    new File(GlobalTools.USERDIR + GlobalTools.FILESEPARATOR + "doc" + GlobalTools.FILESEPARATOR + "jmdbhelp.html").toURI().toString();
  /**
   * Read in main's default startup branch: a search window opens only when this is true and
   * checkDatabase confirms the configured database exists.
   */
  public static boolean cfgSearchWindowAfterStartup                                 = true;
  /**
   * Class name of the look-and-feel to apply; setLookAndFeel overwrites it with the name the
   * manager reports after switching.
   */
  public static String cfgLookAndFeel                                               = javax.swing.UIManager.getSystemLookAndFeelClassName();

  // variables for the log file
  public static boolean cfgLogging                                                  = true;
  /**
   * Threshold for the leveled log methods: a message of level L is written when cfgLogLevel <= L,
   * so with the default 1 messages at levels 1, 2 and 3 are all written, and with 3 only level-3
   * ones.
   */
  private static int cfgLogLevel                                                    = 1;
  /**
   * Path to a browser executable; an empty string means none, which keeps the website menu item
   * disabled and makes callDefaultBrowser show a hint dialog instead.
   */
  public static String cfgDefaultBrowser                                            = "";
  /**
   * Semicolon-separated, semicolon-terminated list of import file names that are switched off;
   * initImportHelper tests each name against it.
   */
  private static String cfgDeselectedImportFiles                                    = "";

  // Free memory limit (as percent of the maximum memory)
  private static double cfgMemoryLeftLimit                                          = 15;

  // Image repository directory path
  public static String cfgImageRepositoryDir                                        =
    GlobalTools.USERDIR + GlobalTools.FILESEPARATOR + "imagerepository";

  /**
   * Image repository display settings; this class only stores them and hands them out through
   * their accessors.
   */
  private static boolean cfgImageRepositoryLimitImagesToDisplay                     = true;
  private static int cfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay        = 10;
  private static boolean cfgImageRepositoryScanToDisplayImageIndicatorMarker        = false;

  // values for the release date search fields
  private static String[] releasedateCountries                                      = new String[0];
  /**
   * Both arrays start empty and are replaced during initialize by updateReleasedateSearchfields,
   * so callers see the country list and the descending year list afterwards.
   */
  private static String[] releasedateYears                                          = new String[0];

  /**
   * Static and null here; checkDatabase and updateStatusMessage open their own local adapters
   * rather than using this field.
   */
  public static JDBCAdapter dataBase                                                = null;

  /**
   * Holds the importFileList that initImportHelper fills; the same helper is handed to the setup
   * dialog and asked by main about an unfinished conversion.
   */
  public ImportHelper importHelper;
  /**
   * Keys of bookmarked entries, loaded from Bookmarks.data by initializeBookmarksDataSet when
   * initMovieCollectionMenu finds a bookmark collection.
   */
  public GenericDataSet<String> bookmarksDataSet                                    = new GenericDataSet<String>(100);
  /**
   * Counter handed out by getExpertResultWindowNumber; initialize starts it at 1.
   */
  public int expertResultWindowNumber;
  /**
   * Static so other windows can reach it; created during initialize with expertBufferMaxCount,
   * which is set to 1000 right before.
   */
  public static ExpertBuffer expertBuffer;
  public int expertBufferMaxCount;

  /**
   * Last number used by getUniqueID; the increment happens before the read, so the first ID is
   * tmp1.
   */
  private int uniqueID                                                              = 0;

  /**
   * Shown by main while startup work runs and disposed once the main window has been made visible.
   */
  private SplashWindow splashWindow                                                 = null;

  /**
   * Replaced on every updateStatusMessage call and filled with the table names found;
   * updateMenuAndToolBarSettings then asks it whether a movies table exists.
   */
  private TableExistenceChecker tableExistenceChecker;
  private WindowMenuEventHandler windowMenuEventHandler;
  private MovieCollectionEventHandler movieCollectionEventHandler;

  /**
   * Shared listener for every Window menu item: the item text is the frame title, which
   * frameToFront uses to find the frame.
   */
  class WindowMenuEventHandler implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      frameToFront(((JMenuItem)e.getSource()).getText());
    }
  }

  /**
   * Listener for the movie collection menu items; the item text names the collection, so the
   * Bookmarks item opens the collection called Bookmarks.
   */
  class MovieCollectionEventHandler implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      newMovieCollectionWindow(((JMenuItem)e.getSource()).getText());
    }
  }

  /**
   * Localized UI strings; a missing key makes getString throw, which the lazy getters catch and
   * hand to handleException.
   */
  static private ResourceBundle resMessagesBundle                                   = ResourceBundle.getBundle("languages/MessagesBundle");

  private javax.swing.JMenuItem ivjAbout_BoxMenuItem                                = null;
  /**
   * One listener instance serves all menu items, toolbar buttons and window events of this frame;
   * initConnections registers it.
   */
  IvjEventHandler ivjEventHandler                                                   = new IvjEventHandler();
  private javax.swing.JMenuItem ivjExitMenuItem                                     = null;
  private javax.swing.JMenu ivjFileMenu                                             = null;
  private javax.swing.JMenuItem ivjHelp_TopicsMenuItem                              = null;
  private javax.swing.JMenu ivjHelpMenu                                             = null;
  private javax.swing.JPanel ivjJFrameContentPane                                   = null;
  private javax.swing.JMenuBar ivjJMDBMainJMenuBar                                  = null;
  private javax.swing.JSeparator ivjJSeparator1                                     = null;

  private javax.swing.JPanel ivjStatusBarPane                                       = null;
  private javax.swing.JLabel ivjStatusMsg1                                          = null;
  private javax.swing.JToolBar ivjToolBarPane                                       = null;
  private javax.swing.JSeparator ivjJSeparator3                                     = null;
  private javax.swing.JMenuItem ivjCreate_UpdateDatabaseMenuItem                    = null;
  /**
   * Built by getJDesktopPaneMain; the frame placement methods read this field directly, so they
   * rely on initialize having built it.
   */
  private javax.swing.JDesktopPane ivjJDesktopPaneMain                              = null;
  private javax.swing.JMenuItem ivjSetupMenuItem                                    = null;
  /**
   * Holds one item per open internal frame, labelled with its title; it starts disabled and is
   * toggled by the add and remove methods.
   */
  private javax.swing.JMenu ivjJMenuWindow                                          = null;
  /**
   * Filled by initMovieCollectionMenu with one entry per collection found on disk; disabled until
   * the first entry is added.
   */
  private javax.swing.JMenu ivjJMenuMovieCollection                                 = null;
  /**
   * Filled by initStylesMenu with one entry per installed look-and-feel; disabled until the first
   * entry is added.
   */
  private javax.swing.JMenu ivjJMenuStyles                                          = null;
  private javax.swing.JButton ivjBookmarksButton                                    = null;
  private javax.swing.JButton ivjHelpButton                                         = null;
  private javax.swing.JButton ivjSearchButton                                       = null;
  private javax.swing.JButton ivjSetupButton                                        = null;
  private javax.swing.JMenuItem ivjSearchAgainMenuItem                              = null;
  private javax.swing.JSeparator ivjJSeparator2                                     = null;
  private javax.swing.JMenuItem ivjWebsite                                          = null;
  private javax.swing.JMenuItem ivjNewSearchMenuItem                                = null;

  private String jdbcMetaDataInformation;

  /**
   * Routes each event source to one connEtoC method by identity; after initialize each getter
   * returns the widget already built, so the comparisons do not create new widgets.
   */
  class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.WindowListener {

    public void actionPerformed(java.awt.event.ActionEvent e) {
      // Each if is checked separately, but an event has a single source, so at most one branch
      // runs per event.
      if (e.getSource() == JMDBMain.this.getAbout_BoxMenuItem()) JMDBMain.this.connEtoC1(e);
      if (e.getSource() == JMDBMain.this.getSetupMenuItem()) JMDBMain.this.connEtoC3(e);
      if (e.getSource() == JMDBMain.this.getCreate_UpdateDatabaseMenuItem()) JMDBMain.this.connEtoC4(e);
      if (e.getSource() == JMDBMain.this.getNewSearchMenuItem()) JMDBMain.this.connEtoC2(e);
      if (e.getSource() == JMDBMain.this.getSearchButton()) JMDBMain.this.connEtoC5(e);
      if (e.getSource() == JMDBMain.this.getHelp_TopicsMenuItem()) JMDBMain.this.connEtoC7(e);
      if (e.getSource() == JMDBMain.this.getExitMenuItem()) JMDBMain.this.connEtoC6(e);
      if (e.getSource() == JMDBMain.this.getSetupButton()) JMDBMain.this.connEtoC9(e);
      if (e.getSource() == JMDBMain.this.getHelpButton()) JMDBMain.this.connEtoC10(e);
      if (e.getSource() == JMDBMain.this.getBookmarksButton()) JMDBMain.this.connEtoC11(e);
      if (e.getSource() == JMDBMain.this.getSearchAgainMenuItem()) JMDBMain.this.connEtoC13();
      if (e.getSource() == JMDBMain.this.getWebsite()) JMDBMain.this.connEtoC14(e);
    }

    /**
     * Only events whose source is this frame itself are forwarded.
     */
    public void windowActivated(java.awt.event.WindowEvent e) {
      if (e.getSource() == JMDBMain.this) {
        JMDBMain.this.connEtoC8(e);
      }
    }

    public void windowClosed(java.awt.event.WindowEvent e) {}

    /**
     * Closing the window runs exitProgram, which saves the settings and disposes the frame; the
     * default close operation is DISPOSE_ON_CLOSE as well.
     */
    public void windowClosing(java.awt.event.WindowEvent e) {
      if (e.getSource() == JMDBMain.this) {
        JMDBMain.this.connEtoC12(e);
      }
    }

    public void windowDeactivated(java.awt.event.WindowEvent e) {}

    public void windowDeiconified(java.awt.event.WindowEvent e) {}

    public void windowIconified(java.awt.event.WindowEvent e) {}

    public void windowOpened(java.awt.event.WindowEvent e) {}

  }

  /**
   * All layout, configuration reading and menu building happen in initialize, so constructing the
   * frame has side effects such as opening the modal setup dialog on a first start.
   */
  public JMDBMain() {
    super();
    initialize();
  }

  // Add a dialog window to the middle of the main window
  public void addDialog(JDialog jDialog) {
    // Centres the dialog in the desktop pane's current size: a pane of 800x600 and a dialog of
    // 300x200 put it at (250, 200). A dialog larger than the pane gets a negative offset.
    Dimension paneWindowSize = ivjJDesktopPaneMain.getSize();
    Dimension jDialogSize = jDialog.getSize();
    final int x = (paneWindowSize.width / 2) - (jDialogSize.width / 2);
    final int y = (paneWindowSize.height / 2) - (jDialogSize.height / 2);
    jDialog.setLocation(x, y);
    ivjJDesktopPaneMain.add(jDialog);
    ivjJDesktopPaneMain.moveToFront(jDialog);
  }

  /**
   * Keeps at most one internal frame per title: a null frame or one with a blank title is ignored,
   * a new title gets a Window menu item and is placed at (20, 20) and selected, and a title
   * already present closes the new frame and raises the existing one instead.
   */
  public void addFrame(JInternalFrame newFrame) {
    if (newFrame != null) {
      final String title = newFrame.getTitle();
      if (title != null && title.trim().length() > 0) {
        if (!isInternalFrameExisting(title)) {
          final JMenuItem item = new JMenuItem(title);
          item.addActionListener(windowMenuEventHandler);
          ivjJMenuWindow.add(item);
          final int num = ivjJMenuWindow.getItemCount();
          // The Window menu starts disabled; the first item added turns it on, and removeFrame
          // turns it off again when the last item goes.
          if ((num > 0) && !ivjJMenuWindow.isEnabled()) ivjJMenuWindow.setEnabled(true);
          newFrame.setLocation(20, 20);
          ivjJDesktopPaneMain.add(newFrame);
          ivjJDesktopPaneMain.moveToFront(newFrame);
          try {
            newFrame.setSelected(true);
          } catch (java.beans.PropertyVetoException ex) {
            System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame): " + ex);
          }
        } else {
          // The duplicate was never added to the desktop, so closing it only releases it; a vetoed
          // close is ignored and the existing frame is raised anyway.
          try {
            newFrame.setClosed(true);
          } catch (java.beans.PropertyVetoException e) {
            // do nothing
          }
          moveFrameToFront(title, getJDesktopPaneMain());
        }
      }
    }
  }

  /**
   * Compares titles exactly, case included; a null or blank search title returns false without
   * scanning the frames.
   */
  public boolean isInternalFrameExisting(String searchTitle) {
    boolean returnValue = false;
    if (searchTitle != null && searchTitle.trim().length() > 0) {
      JInternalFrame[] internalFrames = null;
      internalFrames = getJDesktopPaneMain().getAllFrames();
      final int countedFrames = internalFrames.length;
      for (int i = 0; i < countedFrames; i++)
        if (internalFrames[i].getTitle().equals(searchTitle)) {
          returnValue = true;
          break;
        }
    }
    return returnValue;
  }

  /**
   * Raises the first frame with exactly this title without selecting or deiconifying it, and
   * reports whether one was found; a null pane or blank title returns false.
   */
  public boolean moveFrameToFront(String searchTitle, JDesktopPane desktopPane) {
    boolean returnValue = false;
    if (desktopPane != null && searchTitle != null && searchTitle.trim().length() > 0) {
      JInternalFrame[] internalFrames = null;
      internalFrames = desktopPane.getAllFrames();
      final int countedFrames = internalFrames.length;
      for (int i = 0; i < countedFrames; i++)
        if (internalFrames[i].getTitle().equals(searchTitle)) {
          desktopPane.moveToFront(internalFrames[i]);
          returnValue = true;
          break;
        }
    }
    return returnValue;
  }

  /**
   * Places the frame at the given bounds without checking its title against existing frames.
   * selectNewFrame decides whether the new frame or oldFrame ends up in front and selected.
   */
  public void addFrame(JInternalFrame newFrame, JInternalFrame oldFrame, int x, int y, int width, int height, boolean selectNewFrame) {
    // add frame title to window menu
    final String title = newFrame.getTitle();
    final JMenuItem item = new JMenuItem(title);
    item.addActionListener(windowMenuEventHandler);
    ivjJMenuWindow.add(item);
    final int num = ivjJMenuWindow.getItemCount();
    if ((num > 0) && !ivjJMenuWindow.isEnabled()) ivjJMenuWindow.setEnabled(true);
    // add frame to desktop, move frame to front and set focus to new frame
    newFrame.setLocation(x, y);
    newFrame.setSize(width, height);
    ivjJDesktopPaneMain.add(newFrame);
    final JInternalFrame frontFrame = selectNewFrame ? newFrame : oldFrame;
    ivjJDesktopPaneMain.moveToFront(frontFrame);
    try {
      frontFrame.setSelected(true);
    } catch (java.beans.PropertyVetoException ex) {
      System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + ex);
    }
    return;
  }

  /**
   * Places newFrame beside oldFrame, trying below, right, above and left in that order, each
   * separated by cfgIntelligentWindowPositioningOffset, and takes the first spot
   * checkFreePlaceForNewFrame accepts. Example: oldFrame at (10, 10) sized 300x200, new frame
   * 250x150, offset 5: below is tried first as (10, 215) to (260, 365). With positioning off, or
   * when all four spots fail, a 30-pixel cascade from oldFrame is used.
   */
  public void addFrame(JInternalFrame newFrame, JInternalFrame oldFrame, boolean selectNewFrame) {
    final String title = newFrame.getTitle();
    final JMenuItem item = new JMenuItem(title);
    item.addActionListener(windowMenuEventHandler);
    ivjJMenuWindow.add(item);
    final int num = ivjJMenuWindow.getItemCount();
    if ((num > 0) && !ivjJMenuWindow.isEnabled()) ivjJMenuWindow.setEnabled(true);
    // The new frame's size must already be set, since it defines every candidate rectangle below.
    final Dimension newFrameSize = newFrame.getSize();
    Point oldFrameLocation = oldFrame.getLocation();
    if (cfgIntelligentWindowPositioning) {
      Dimension oldFrameSize = oldFrame.getSize();
      int x1, x2, y1, y2;
      x1 = oldFrameLocation.x;
      x2 = x1 + newFrameSize.width;
      // Below: same left edge as oldFrame, top edge just under it plus the gap.
      y1 = oldFrameLocation.y + oldFrameSize.height + cfgIntelligentWindowPositioningOffset;
      y2 = y1 + newFrameSize.height;
      if (checkFreePlaceForNewFrame(x1, y1, x2, y2)) {
        newFrame.setLocation(x1, y1);
        ivjJDesktopPaneMain.add(newFrame);
        final JInternalFrame frontFrame = selectNewFrame ? newFrame : oldFrame;
        ivjJDesktopPaneMain.moveToFront(frontFrame);
        try {
          frontFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
          System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + ex);
        }
        return;
      } else {
        // Right: same top edge as oldFrame, left edge just past its right side plus the gap.
        x1 = oldFrameLocation.x + oldFrameSize.width + cfgIntelligentWindowPositioningOffset;
        x2 = x1 + newFrameSize.width;
        y1 = oldFrameLocation.y;
        y2 = y1 + newFrameSize.height;
        if (checkFreePlaceForNewFrame(x1, y1, x2, y2)) {
          newFrame.setLocation(x1, y1);
          ivjJDesktopPaneMain.add(newFrame);
          final JInternalFrame frontFrame = selectNewFrame ? newFrame : oldFrame;
          ivjJDesktopPaneMain.moveToFront(frontFrame);
          try {
            frontFrame.setSelected(true);
          } catch (java.beans.PropertyVetoException ex) {
            System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: "
              + ex);
          }
          return;
        } else {
          x1 = oldFrameLocation.x;
          x2 = x1 + newFrameSize.width;
          // Above: the bottom edge sits the gap above oldFrame, so the top is computed from the
          // bottom; near the pane's top edge y1 goes negative and the check rejects it.
          y2 = oldFrameLocation.y - cfgIntelligentWindowPositioningOffset;
          y1 = y2 - newFrameSize.height;
          if (checkFreePlaceForNewFrame(x1, y1, x2, y2)) {
            newFrame.setLocation(x1, y1);
            ivjJDesktopPaneMain.add(newFrame);
            final JInternalFrame frontFrame = selectNewFrame ? newFrame : oldFrame;
            ivjJDesktopPaneMain.moveToFront(frontFrame);
            try {
              frontFrame.setSelected(true);
            } catch (java.beans.PropertyVetoException ex) {
              System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: "
                + ex);
            }
            return;
          } else {
            // Left: the right edge lies the gap left of oldFrame; a negative x1 means there is no
            // room on that side.
            x2 = oldFrameLocation.x - cfgIntelligentWindowPositioningOffset;
            x1 = x2 - newFrameSize.width;
            y1 = oldFrameLocation.y;
            y2 = y1 + newFrameSize.height;
            if (checkFreePlaceForNewFrame(x1, y1, x2, y2)) {
              newFrame.setLocation(x1, y1);
              ivjJDesktopPaneMain.add(newFrame);
              final JInternalFrame frontFrame = selectNewFrame ? newFrame : oldFrame;
              ivjJDesktopPaneMain.moveToFront(frontFrame);
              try {
                frontFrame.setSelected(true);
              } catch (java.beans.PropertyVetoException ex) {
                System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: "
                  + ex);
              }
              return;
            }
          }
        }
      }
    }
    // default handling if "intelligent window positioning" is off or found no free place
    int x = oldFrameLocation.x + 30;
    // Cascade fallback: 30 pixels down and right of oldFrame, then moved back in 60-pixel steps
    // while the frame overruns the pane. Example: pane height 400, frame height 200, old y 190
    // gives y 220, whose bottom 420 overruns, so y becomes 160.
    int y = oldFrameLocation.y + 30;
    if ((y + newFrame.getSize().getHeight()) > (ivjJDesktopPaneMain.getSize().getHeight())) {
      // A frame taller than the pane is cut to the pane height first; otherwise the loop below
      // would keep clamping y at 0 and never finish.
      if (newFrame.getSize().getHeight() > ivjJDesktopPaneMain.getSize().getHeight())
        newFrame.setSize((int)newFrame.getSize().getWidth(), (int)ivjJDesktopPaneMain.getSize().getHeight());
      while ((y + newFrame.getSize().getHeight()) > ivjJDesktopPaneMain.getSize().getHeight()) {
        y -= 60;
        if (y < 0) y = 0;
      }
    }
    // Width gets the same treatment as height: a too-wide frame is shrunk to the pane first so the
    // loop can end at x = 0 at the latest.
    if ((x + newFrame.getSize().getWidth()) > ivjJDesktopPaneMain.getSize().getWidth()) {
      if (newFrame.getSize().getWidth() > ivjJDesktopPaneMain.getSize().getWidth())
        newFrame.setSize((int)ivjJDesktopPaneMain.getSize().getWidth(), (int)newFrame.getSize().getHeight());
      while ((x + newFrame.getSize().getWidth()) > ivjJDesktopPaneMain.getSize().getWidth()) {
        x -= 60;
        if (x < 0) x = 0;
      }
    }
    newFrame.setLocation(x, y);
    ivjJDesktopPaneMain.add(newFrame);
    final JInternalFrame frontFrame = selectNewFrame ? newFrame : oldFrame;
    ivjJDesktopPaneMain.moveToFront(frontFrame);
    try {
      frontFrame.setSelected(true);
    } catch (java.beans.PropertyVetoException ex) {
      System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + ex);
    }
    return;
  }

  /**
   * Centres the frame in the pane, pins it to the top or left edge when it is larger, and shrinks
   * an oversized side to the pane but not below the frame's minimum size. Example: pane 800x600,
   * frame 400x700 gives x 200, y -50 pinned to 0, and height cut to 600. No duplicate-title check
   * is made.
   */
  public void addFrameCenter(JInternalFrame newFrame) {
    final String title = newFrame.getTitle();
    final JMenuItem item = new JMenuItem(title);
    item.addActionListener(windowMenuEventHandler);
    ivjJMenuWindow.add(item);
    final int num = ivjJMenuWindow.getItemCount();
    if ((num > 0) && !ivjJMenuWindow.isEnabled()) ivjJMenuWindow.setEnabled(true);
    final Dimension paneWindowSize = ivjJDesktopPaneMain.getSize();
    final Dimension newFrameSize = newFrame.getSize();
    int x = (paneWindowSize.width / 2) - (newFrameSize.width / 2);
    int y = (paneWindowSize.height / 2) - (newFrameSize.height / 2);
    if (y < 0) y = 0;
    if (newFrameSize.height > paneWindowSize.height) {
      // getSize hands back a separate Dimension, so changing it has no effect on the frame until
      // setSize is called.
      newFrameSize.height = paneWindowSize.height;
      if (newFrameSize.height < newFrame.getMinimumSize().height) newFrameSize.height = newFrame.getMinimumSize().height;
      newFrame.setSize(newFrameSize);
    }
    if (x < 0) x = 0;
    if (newFrameSize.width > paneWindowSize.width) {
      newFrameSize.width = paneWindowSize.width;
      if (newFrameSize.width < newFrame.getMinimumSize().width) newFrameSize.width = newFrame.getMinimumSize().width;
      newFrame.setSize(newFrameSize);
    }
    newFrame.setLocation(x, y);
    ivjJDesktopPaneMain.add(newFrame);
    ivjJDesktopPaneMain.moveToFront(newFrame);
    try {
      newFrame.setSelected(true);
    } catch (java.beans.PropertyVetoException ex) {
      System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrameCenter(JInternalFrame): " + ex);
    }
  }

  /**
   * Replaces oldFrame by newFrame at the same location. The new Window menu item goes in before
   * oldFrame is removed, so the menu never runs empty in between and stays enabled; if both share
   * a title, removeFrame deletes the first match, which is the older item.
   */
  public void addFrameRemoveOld(JInternalFrame newFrame, JInternalFrame oldFrame) {
    final String title = newFrame.getTitle();
    final JMenuItem item = new JMenuItem(title);
    item.addActionListener(windowMenuEventHandler);
    ivjJMenuWindow.add(item);
    final int num = ivjJMenuWindow.getItemCount();
    if ((num > 0) && !ivjJMenuWindow.isEnabled()) ivjJMenuWindow.setEnabled(true);
    newFrame.setLocation(oldFrame.getLocation());
    removeFrame(oldFrame);
    ivjJDesktopPaneMain.add(newFrame);
    ivjJDesktopPaneMain.moveToFront(newFrame);
    try {
      newFrame.setSelected(true);
    } catch (java.beans.PropertyVetoException ex) {
      System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrameRemoveOld(JInternalFrame, JInternalFrame): " + ex);
    }
  }

  /**
   * Starts the configured browser as a separate process with the URL as its only argument; each is
   * its own array element, so spaces in the browser path need no quoting. With no browser set or
   * an empty URL, a dialog tells the user instead, and a failed start is logged with the browser
   * path and URL.
   */
  public void callDefaultBrowser(String url) {
    String defaultBrowser = getCfgDefaultBrowser();
    if (defaultBrowser.length() > 0 && url.length() > 0) {
      File file = new File(defaultBrowser);
      if (file != null) {
        defaultBrowser = file.getPath();
        try {
          Runtime.getRuntime().exec(new String[] { defaultBrowser, url });
        } catch (IOException exc) {
          System.out.println("Default Internet Browser: Error executing the default internet browser. See logfile for details!");
          myJMDBMain.log("Default Internet Browser: Error executing the default internet browser.");
          myJMDBMain.log("Default Internet Browser: " + defaultBrowser);
          myJMDBMain.log("IOException in JMDBMain.callDefaultBrowser(String): " + exc);
          myJMDBMain.log("URL=" + url);
          exc.printStackTrace();
        }
      } else {
        System.out.println(
          "Default Internet Browser: There is an entry for the default internet browser in the setup, but the file is missing!");
        myJMDBMain.log(
          "Default Internet Browser: There is an entry for the default internet browser in the setup, but the file is missing!");
      }
    } else JOptionPane.showConfirmDialog(myJMDBMain,
      resMessagesBundle.getString("JMDBMain.dialogWindow.callDefaultBrowser.message"),
      resMessagesBundle.getString("JMDBMain.dialogWindow.callDefaultBrowser.title"), JOptionPane.DEFAULT_OPTION);
  }

  /**
   * Opens the application's home page; the website menu item that triggers it is enabled only
   * while a browser is configured.
   */
  public void callWebsite_ActionPerformed() {
    callDefaultBrowser(appURL);
  }

  /**
   * Connects to the control database named by the SQL worker rather than to the configured
   * database, reads the server's minimal search word length where supported, and then asks whether
   * a database named like the configured one exists. Returns false on a failed connection or SQL
   * error; the connection is closed in the finally block.
   */
  private boolean checkDatabase() {
    JDBCAdapter dataBase = null;
    String sqlQuery = "";
    final String dbName = getDbname();
    final String dbUrl = getDburl();
    boolean databaseExists = false;
    final SQLWorkerAbstract sqlWorker = DataBaseConverter2.getSQLWorker();
    String dbUrlAndControlDB = dbUrl;
    if (sqlWorker.getSQLMetaControlDB() != null) {
      final int posStartOfURLParameters = dbUrl.lastIndexOf('?');
      if (posStartOfURLParameters > 0) dbUrlAndControlDB = dbUrl.substring(0, posStartOfURLParameters) + sqlWorker.getSQLMetaControlDB()
        + dbUrl.substring(posStartOfURLParameters);
      else dbUrlAndControlDB = dbUrl + (dbUrl.endsWith("/") ? "" : "/") + sqlWorker.getSQLMetaControlDB();
    } else if (sqlWorker.isSQLMetaAutocreateDatabase() || sqlWorker.isSQLMetaFileDB()) dbUrlAndControlDB = DataBaseConverter2.getCfgUrl();
    dataBase = new JDBCAdapter(dbUrlAndControlDB, DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(),
      DataBaseConverter2.getCfgPassword());
    try {
      if (dataBase == null || !dataBase.isConnection()) databaseExists = false;
      else {
        // Read the minimal word length for text searches
        if (sqlWorker.isSQLMetaShowSystemVariablesSupported()) {
          // A reported minimal full-text word length is handed to the SQL worker; a value that is
          // not a number is skipped, leaving the worker's setting as it was.
          sqlQuery = sqlWorker.getSQLMetaSystemVariable("SEARCH_MINIMALWORDLENGTH");
          if (sqlQuery != null) {
            dataBase.executeQuery(sqlQuery);
            while (dataBase.resultSet.next()) {
              myJMDBMain.log(3, "Minimal search word length: " + dataBase.resultSet.getString(1) + "=" + dataBase.resultSet.getString(2));
              try {
                final int minSearchWordLength = Integer.parseInt(dataBase.resultSet.getString(2));
                sqlWorker.setSQLMetaTextSearchMinWordLength(minSearchWordLength);
              } catch (NumberFormatException e) {
                // do nothing
              }
            }
          }
        }
        // Check database existence.
        if (sqlWorker.getSQLMetaShowDatabases() != null) {
          dataBase.executeQuery(sqlWorker.getSQLMetaShowDatabases());
          // Database names are compared case-insensitively with the name that getDbname takes from
          // the configured URL; for auto-creating workers without such a query, existence is
          // assumed.
          while (dataBase.resultSet.next()) if (dataBase.resultSet.getString(1).equalsIgnoreCase(dbName)) {
            databaseExists = true;
            break;
          }
        } else if (sqlWorker.isSQLMetaAutocreateDatabase()) databaseExists = true;
      }
    } catch (final SQLException ex) {
      myJMDBMain.log(1, "Exception caught in JMDBMain.checkDatabase()", ex);
    } finally {
      try {
        if (dataBase != null && dataBase.isConnection()) dataBase.close();
      } catch (final SQLException e) {
        // do nothing
      }
    }
    return databaseExists;
  }

  /**
   * Trims the path and makes sure it ends in the file separator; null or blank input gives null.
   * With separator '/', '  /data/lists ' becomes '/data/lists/', and '/data/lists/' stays as it
   * is.
   */
  public static synchronized String checkDirectoryPath(String fullDirectoryPath) {
    String checkedDirectoryPath = null;
    if (fullDirectoryPath != null) {
      checkedDirectoryPath = fullDirectoryPath.trim();
      if (checkedDirectoryPath.length() == 0) checkedDirectoryPath = null;
      else checkedDirectoryPath = checkedDirectoryPath
        + (checkedDirectoryPath.endsWith(GlobalTools.FILESEPARATOR) ? "" : GlobalTools.FILESEPARATOR);
    }
    return checkedDirectoryPath;
  }

  /**
   * Returns the text after the last dot, or an empty string when there is none: 'movies.list.gz'
   * gives 'gz'. The dot is searched in the whole path, not only the file name. Null or blank input
   * throws.
   */
  public static synchronized String getFileNameExtension(String fullPathFileName) throws Exception {
    int dot;
    if (fullPathFileName == null) throw new Exception("No filename given (String is null).");
    else {
      fullPathFileName = fullPathFileName.trim();
      if (fullPathFileName.length() == 0) throw new Exception("No filename given (String length is 0).");
    }
    dot = fullPathFileName.lastIndexOf(".");
    if (dot == -1) return "";
    return fullPathFileName.substring(dot + 1);
  }

  /**
   * Strips the directory part and the last extension: with separator '/', '/data/movies.list.gz'
   * gives 'movies.list'. A dot that occurs only in a directory name, as in '/a.b/readme', is
   * ignored and 'readme' comes back. Null or blank input throws.
   */
  public static synchronized String getFileNameWithoutExtension(String fullPathFileName) throws Exception {
    int dot, separator;
    if (fullPathFileName == null) throw new Exception("No filename given (String is null).");
    else {
      fullPathFileName = fullPathFileName.trim();
      if (fullPathFileName.length() == 0) throw new Exception("No filename given (String length is 0).");
    }
    dot = fullPathFileName.lastIndexOf(".");
    separator = fullPathFileName.lastIndexOf(GlobalTools.FILESEPARATOR);
    if (dot == -1 || dot < separator) return fullPathFileName.substring(separator + 1);
    return fullPathFileName.substring(separator + 1, dot);
  }

  /**
   * With separator '/', '/data/movies.gz' gives 'movies.gz'; a name without any separator is
   * returned trimmed. Null or blank input throws.
   */
  public static synchronized String getFileNameWithoutFullPath(String fullPathFileName) throws Exception {
    int separator;
    if (fullPathFileName == null) throw new Exception("No filename given (String is null).");
    else {
      fullPathFileName = fullPathFileName.trim();
      if (fullPathFileName.length() == 0) throw new Exception("No filename given (String length is 0).");
    }
    separator = fullPathFileName.lastIndexOf(GlobalTools.FILESEPARATOR);
    if (separator == -1) return fullPathFileName;
    return fullPathFileName.substring(separator + 1);
  }

  /**
   * Reads the size trailer that the GZIP format keeps in the last four bytes, least significant
   * byte first. Example: trailing bytes 0x40 0x42 0x0F 0x00 give 0x000F4240 = 1,000,000. The
   * format stores the size modulo 2^32, so larger contents report a wrapped value. Returns -1 for
   * a blank path, an unreadable file or an I/O error, such as the seek to a negative position on a
   * file shorter than four bytes.
   */
  public static long getGZIPUncompressedSize(final String fullFilePath) {
    RandomAccessFile randomAccessFile = null;
    long fileSize = -1L;
    if (fullFilePath != null && fullFilePath.trim().length() > 0) {
      final File file = new File(fullFilePath.trim());
      try {
        if (file.canRead()) {
          randomAccessFile = new RandomAccessFile(file, "r");
          randomAccessFile.seek(randomAccessFile.length() - 4);
          final int b4 = randomAccessFile.read();
          final int b3 = randomAccessFile.read();
          final int b2 = randomAccessFile.read();
          final int b1 = randomAccessFile.read();
          // the stored size is an unsigned 32 bit value
          fileSize = ((long)b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
        }
      } catch (final SecurityException ex) {
        myJMDBMain.log(1, "A security exception occurred accessing the given file ('" + fullFilePath + "').", ex);
      } catch (final FileNotFoundException ex) {
        myJMDBMain.log(1, "The given file wasn't found ('" + fullFilePath + "').", ex);
      } catch (final IOException ex) {
        myJMDBMain.log(1, "An IOException occurred accessing the given file ('" + fullFilePath + "').", ex);
      } finally {
        if (randomAccessFile != null) try {
          randomAccessFile.close();
        } catch (final IOException ex) {
          myJMDBMain.log(1, "An error occurred closing the random access file.", ex);
        }
      }
    }
    return fileSize;
  }

  /**
   * Reads the GZIP header's modification time, four bytes at offset 4 stored least significant
   * first, which the format defines as seconds since the Unix epoch. A value below 10,000,000,000
   * is treated as seconds and multiplied by 1000 to give milliseconds, so a stored 1,000 becomes
   * 1,000,000. Zero means no time was stored and the result stays -1, as it does for blank paths,
   * unreadable files and I/O errors.
   */
  public static long getGZIPTimestamp(final String fullFilePath) {
    RandomAccessFile randomAccessFile = null;
    long timestamp = -1L;
    final byte STORED = 0;
    final byte COMPRESSED = 1;
    final byte PACKED = 2;
    final byte LZHED = 3;
    final byte DEFLATED = 8;
    final byte MAX_METHODS = 9;
    final int GZIP_MAGIC = 0x8b1f;
    final int ASCII_FLAG = 1;
    final int CONTINUATION = 2;
    final int EXTRA_FIELD = 4;
    final int ORIG_NAME = 8;
    final int COMMENT = 0x10;
    final int ENCRYPTED = 32;
    final int RESERVED = 128 + 64;
    if (fullFilePath != null && fullFilePath.trim().length() > 0) {
      final File file = new File(fullFilePath.trim());
      try {
        if (file.canRead()) {
          randomAccessFile = new RandomAccessFile(file, "r");
          final long fileLength = randomAccessFile.length();
          // A file of 10 bytes or less, the length of the fixed GZIP header, is not read and keeps
          // -1.
          if (fileLength > 10) {
            randomAccessFile.seek(4);
            final int b4 = randomAccessFile.read();
            final int b3 = randomAccessFile.read();
            final int b2 = randomAccessFile.read();
            final int b1 = randomAccessFile.read();
            long gzipTimeStamp = (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
            if (gzipTimeStamp != 0) {
              if (gzipTimeStamp < 10000000000L) gzipTimeStamp *= 1000L;
              timestamp = gzipTimeStamp;
            }
          }
        }
      } catch (final SecurityException ex) {
        myJMDBMain.log(1, "A security exception occurred accessing the given file ('" + fullFilePath + "').", ex);
      } catch (final FileNotFoundException ex) {
        myJMDBMain.log(1, "The given file wasn't found ('" + fullFilePath + "').", ex);
      } catch (final IOException ex) {
        myJMDBMain.log(1, "An IOException occurred accessing the given file ('" + fullFilePath + "').", ex);
      } finally {
        if (randomAccessFile != null) try {
          randomAccessFile.close();
        } catch (final IOException ex) {
          myJMDBMain.log(1, "An error occurred closing the random access file.", ex);
        }
      }
    }
    return timestamp;
  }

  /**
   * Fits the image into the boundary keeping its aspect ratio and never enlarges it. Width is
   * fitted first, then height: 800x600 into 400x400 gives 400x300; 300x900 into 400x300 keeps the
   * width at first, then cuts the height to 300 and the width to 300 * 300 / 900 = 100. Integer
   * division rounds down.
   */
  public static Dimension getScaledImageDimension(final Dimension originalImageDimension, final Dimension boundaryDimension) {
    final int originalImageWidth = originalImageDimension.width;
    final int originalImageHeight = originalImageDimension.height;
    final int boundaryWidth = boundaryDimension.width;
    final int boundaryHeight = boundaryDimension.height;
    int scaledImageWidth = originalImageWidth;
    int scaledImageHeight = originalImageHeight;
    // first check if we need to scale width
    if (originalImageWidth > boundaryWidth) {
      // scale width to fit
      scaledImageWidth = boundaryWidth;
      // scale height to maintain aspect ratio
      scaledImageHeight = (scaledImageWidth * originalImageHeight) / originalImageWidth;
    }
    // then check if we need to scale even with the new height
    if (scaledImageHeight > boundaryHeight) {
      // scale height to fit instead
      scaledImageHeight = boundaryHeight;
      // scale width to maintain aspect ratio
      scaledImageWidth = (scaledImageHeight * originalImageWidth) / originalImageHeight;
    }
    return new Dimension(scaledImageWidth, scaledImageHeight);
  }

  /**
   * Negative sizes are clamped to zero first, which also keeps both divisions in the other
   * overload off a zero divisor, since each runs only when an original side exceeds a bound that
   * is zero or more.
   */
  public static Dimension getScaledImageDimension(final int originalImageWidth, final int originalImageHeight, final int boundaryWidth,
    final int boundaryHeight) {
    final Dimension originalImageDimension = new Dimension(originalImageWidth < 0 ? 0 : originalImageWidth,
      originalImageHeight < 0 ? 0 : originalImageHeight);
    final Dimension boundaryDimension = new Dimension(boundaryWidth < 0 ? 0 : boundaryWidth, boundaryHeight < 0 ? 0 : boundaryHeight);
    return getScaledImageDimension(originalImageDimension, boundaryDimension);
  }

  /**
   * On Windows, recognized by 'windows' anywhere in os.name regardless of case, the APPDATA
   * environment variable is used when set; everywhere else, and when it is unset, the user's home
   * directory.
   */
  public static String getSystemUserHomeApplicationSettingsDirectoryPath() {
    String userApplicationSettingsPath = null;
    final String userHome = System.getProperty("user.home");
    final String osName = System.getProperty("os.name").toLowerCase();
    if (osName.contains("windows")) {
      userApplicationSettingsPath = System.getenv("APPDATA");
      if (userApplicationSettingsPath == null) userApplicationSettingsPath = userHome;
    } else userApplicationSettingsPath = userHome;
    return userApplicationSettingsPath;
  }

  /**
   * Decompresses the whole file into a scratch buffer and discards the data; reading to the end
   * makes GZIPInputStream check the trailer, so a truncated or corrupt file surfaces as an
   * exception and the result is false. True means the full stream decoded. Problems are logged at
   * level 1, and the stream is closed in the finally block.
   */
  public static boolean checkGZIPFile(final File gzipFile) {
    final int GZIP_INPUT_STREAM_BUFFER_SIZE = 131072;
    InputStream inputStream = null;
    boolean returnValue = false;
    if (gzipFile != null) try {
      if (gzipFile.canRead()) try {
        final byte[] bufferSizeByteArray = new byte[GZIP_INPUT_STREAM_BUFFER_SIZE];
        inputStream = new GZIPInputStream(new FileInputStream(gzipFile), GZIP_INPUT_STREAM_BUFFER_SIZE);
        while (inputStream.read(bufferSizeByteArray) != -1)
          ;
        returnValue = true;
      } catch (final java.util.zip.ZipException ex) {
        myJMDBMain.log(1, "A ZIPException occurred while checking the GZIP file: " + ex.getMessage());
      } catch (final FileNotFoundException ex) {
        myJMDBMain.log(1, "A FileNotFoundException occurred while checking the GZIP file: " + ex.getMessage());
      } catch (final IOException ex) {
        myJMDBMain.log(1, "An IOException occurred while checking the GZIP file: " + ex.getMessage());
      } else myJMDBMain.log(1, "The file (" + gzipFile.getName() + " can't be read.");
    } catch (final Exception ex) {
      myJMDBMain.log(1, "An IOException occurred while checking the GZIP file: " + ex.getMessage());
    } finally {
      // make sure the inputStream is closed and freed
      if (inputStream != null) try {
        inputStream.close();
      } catch (final IOException ex) {
        myJMDBMain.log(1, "An error occurred while closing the inputStream checking the GZIP file (" + gzipFile.getName() + ").");
      }
    }
    else myJMDBMain.log(1, "The given File object for the GZIP file to check is 'null'.");
    return returnValue;
  }

  /**
   * Sets the last-modified time to the current time through the two-argument variant; a null file
   * is logged and gives false.
   */
  public static boolean touchFile(File file) {
    boolean successful = false;
    if (file == null) {
      myJMDBMain.log(1, "There is no file object given (null) to set a new timestamp.");
      return successful;
    }
    successful = touchFile(file, System.currentTimeMillis());
    return successful;
  }

  /**
   * Rejects negative times and times later than now before calling setLastModified, so a file can
   * only be dated to the present or the past. Returns whether the file system accepted the change.
   */
  public static boolean touchFile(File file, long lastModifiedTimestamp) {
    boolean successful = false;
    if (file == null) {
      myJMDBMain.log(1, "There is no file object given (null) to set a new timestamp.");
      return successful;
    }
    if (lastModifiedTimestamp < 0 || System.currentTimeMillis() < lastModifiedTimestamp) {
      myJMDBMain.log(1, "The timestamp can't be higher then the current system time nor negative.");
      return successful;
    }
    try {
      // "Touch" file by setting a new last modified time stamp.
      successful = file.setLastModified(lastModifiedTimestamp);
    } catch (java.lang.IllegalArgumentException ex) {
      myJMDBMain.log(1, "The given timestamp is negative.", ex);
    } catch (java.lang.SecurityException ex) {
      myJMDBMain.log(1, "The system security settings do not allow changing the file nor it's properties.", ex);
    }
    return successful;
  }

  /**
   * Tells whether the rectangle from (x1, y1) to (x2, y2) lies inside the pane with none of its
   * four corners inside or on the edge of an existing frame. Example: with one frame at (0, 0) to
   * (300, 200), the rectangle (10, 205) to (260, 355) is free, while (10, 200) to (260, 350) is
   * not, because its top corners touch that frame's bottom edge.
   */
  public boolean checkFreePlaceForNewFrame(int x1, int y1, int x2, int y2) {
    int fx1, fx2, fy1, fy2;
    final JInternalFrame[] frames = ivjJDesktopPaneMain.getAllFrames();
    final Dimension paneWindowSize = ivjJDesktopPaneMain.getSize();
    for (int i = 0; i < frames.length; i++) {
      fx1 = frames[i].getLocation().x;
      fx2 = fx1 + frames[i].getSize().width;
      fy1 = frames[i].getLocation().y;
      fy2 = fy1 + frames[i].getSize().height;
    }
    if (x1 >= 0 && x2 <= paneWindowSize.width && y1 >= 0 && y2 <= paneWindowSize.height) for (int i = 0; i < frames.length; i++) {
      fx1 = frames[i].getLocation().x;
      fx2 = fx1 + frames[i].getSize().width;
      fy1 = frames[i].getLocation().y;
      fy2 = fy1 + frames[i].getSize().height;
      if ((x1 >= fx1 && x1 <= fx2 && y1 >= fy1 && y1 <= fy2) || (x2 >= fx1 && x2 <= fx2 && y1 >= fy1 && y1 <= fy2)
        || (x1 >= fx1 && x1 <= fx2 && y2 >= fy1 && y2 <= fy2) || (x2 >= fx1 && x2 <= fx2 && y2 >= fy1 && y2 <= fy2)) return false;
    }
    else return false;
    return true;
  }

  /**
   * Each connEtoC method wraps one user action and catches every Throwable, so an error while
   * building a window is logged through handleException instead of reaching the Swing event
   * thread.
   */
  private void connEtoC1(java.awt.event.ActionEvent event) {
    try {
      this.showAboutBox();
    } catch (final Throwable ivjExc) {
      System.out.println(
        "Exception occured in jmdb.base.JMDBMain.connEtoC1() while creating showAboutBox window!: " + ivjExc);
      handleException(ivjExc);
    }
  }

  private void connEtoC10(java.awt.event.ActionEvent event) {
    try {
      this.showHelp();
    } catch (final Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC11(java.awt.event.ActionEvent event) {
    try {
      this.showBookmarks();
    } catch (final Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC12(java.awt.event.WindowEvent event) {
    try {
      this.exitProgram();
    } catch (final Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC13() {
    try {
      this.searchAgain();
    } catch (final Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC14(java.awt.event.ActionEvent event) {
    try {
      this.callWebsite_ActionPerformed();
    } catch (final Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(java.awt.event.ActionEvent event) {
    try {
      this.newSearchWindow();
    } catch (final Throwable ivjExc) {
      System.out.println(
        "Exception occured in jmdb.base.JMDBMain.connEtoC2() while creating newSearchWindow!: " + ivjExc);
      handleException(ivjExc);
    }
  }

  private void connEtoC3(java.awt.event.ActionEvent event) {
    try {
      this.newJMDBSetup();
    } catch (final Throwable ivjExc) {
      System.out.println(
        "Exception occured in jmdb.base.JMDBMain.connEtoC3() while creating newJMDBSetup window!: " + ivjExc);
      handleException(ivjExc);
    }
  }

  private void connEtoC4(java.awt.event.ActionEvent event) {
    try {
      if (8 == 1) this.newDataBaseConverter(true);
      else this.newDataBaseConverter(false);
    } catch (final Throwable ivjExc) {
      System.out.println(
        "Exception occured in jmdb.base.JMDBMain.connEtoC4() while creating newDataBaseConverter window!: " + ivjExc);
      handleException(ivjExc);
    }
  }

  private void connEtoC5(java.awt.event.ActionEvent event) {
    try {
      this.newSearchWindow();
    } catch (final Throwable ivjExc) {
      log(1, "Exception occured in jmdb.base.JMDBMain.connEtoC5() while creating newSearchWindow!", ivjExc);
      handleException(ivjExc);
    }
  }

  private void connEtoC6(java.awt.event.ActionEvent event) {
    try {
      this.exitProgram();
    } catch (final Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC7(java.awt.event.ActionEvent event) {
    try {
      this.showHelp();
    } catch (final Throwable ivjExc) {
      System.out.println(
        "Exception occured in jmdb.base.JMDBMain.connEtoC7() while creating showHelp window!: " + ivjExc);
      handleException(ivjExc);
    }
  }

  private void connEtoC8(java.awt.event.WindowEvent event) {
    try {
      this.JMDBMain_WindowActivated();
    } catch (final Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC9(java.awt.event.ActionEvent event) {
    try {
      this.newJMDBSetup();
    } catch (final Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Saves the quick navigation hotlist, copies the current size and position into the cfg window
   * fields and only then writes the configuration, so the saved file holds the final geometry.
   * dispose closes the frame, and the windowClosed listener added in main then ends the process.
   */
  public void exitProgram() {
    DetailWindow2.quickNavHotlist.saveToFile("quickNavHotlist.dat");
    log("Exiting JMDB");
    log("=============================================");
    // Store the window size and position in the configuration before
    // disposing the window.
    Dimension d = this.getSize();
    cfgWindowSizeH = d.width;
    cfgWindowSizeV = d.height;
    Point p = this.getLocation();
    cfgWindowPosH = p.x;
    cfgWindowPosV = p.y;
    JMDBSetup.writeConfig();
    this.dispose();
  }

  /**
   * Runs exitProgram, so any caller of finalize, such as removeFrame after an unattended import,
   * saves the settings and closes the main window.
   */
  @Override protected void finalize() throws Throwable {
    this.exitProgram();
  }

  /**
   * Finds the first frame whose title equals the menu item text, then shows it, restores it from
   * an icon and selects it; a vetoed change is printed, and the search still stops at that frame.
   */
  private void frameToFront(String name) {
    final JInternalFrame[] frames = ivjJDesktopPaneMain.getAllFrames();
    for (int i = 0; i < frames.length; i++)
      if (frames[i].getTitle().equals(name)) {
        ivjJDesktopPaneMain.moveToFront(frames[i]);
        frames[i].setVisible(true);
        try {
          frames[i].setIcon(false);
          frames[i].setSelected(true);
        } catch (java.beans.PropertyVetoException e) {
          System.out.println("java.beans.PropertyVetoException in jmdb.main.JMDBMain.frameToFront(): " + e);
        }
        break;
      }
  }

  /**
   * Built on the first call and reused afterwards; text, tooltip and mnemonic come from the
   * message bundle, the mnemonic being the first character of its entry. A failure is logged, and
   * the field stays null if construction itself failed.
   */
  private javax.swing.JMenuItem getAbout_BoxMenuItem() {
    if (ivjAbout_BoxMenuItem == null) try {
      ivjAbout_BoxMenuItem = new javax.swing.JMenuItem();
      ivjAbout_BoxMenuItem.setName("About_BoxMenuItem");
      ivjAbout_BoxMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.help.about.tooltip"));
      ivjAbout_BoxMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.help.about"));
      ivjAbout_BoxMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.help.about.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjAbout_BoxMenuItem;
  }

  private static final String getAppBaseDirectory() {
    return GlobalTools.USERDIR;
  }

  public static int getAppDebugMode() {
    return appDebugMode;
  }

  public static final String getAppExportDirectory() {
    return appExportDirectory;
  }

  public static final String getAppFileSeparator() {
    return GlobalTools.FILESEPARATOR;
  }

  public String getAppLogFile() {
    return appLogFile;
  }

  private LookAndFeelManager getAppLookAndFeelManager() {
    return appLookAndFeelManager;
  }

  public static NotificationWrapper getAppNotificationSystem() {
    return appNotificationSystem;
  }

  public static final String getAppPluginsDirectory() {
    return appPluginsDirectory;
  }

  public static final String getAppPluginsExportDirectory() {
    return appPluginsExportDirectory;
  }

  public static final String getAppPluginsLookAndFeelDirectory() {
    return appPluginsLookAndFeelDirectory;
  }

  public static final String getAppPluginsOtherDirectory() {
    return appPluginsOtherDirectory;
  }

  /**
   * Toolbar buttons carry only an icon loaded from the classpath and an empty text; the tooltip
   * comes from the message bundle.
   */
  private javax.swing.JButton getBookmarksButton() {
    if (ivjBookmarksButton == null) try {
      ivjBookmarksButton = new javax.swing.JButton();
      ivjBookmarksButton.setName("BookmarksButton");
      ivjBookmarksButton.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.toolbar.bookmark.tooltip"));
      ivjBookmarksButton.setText("");
      ivjBookmarksButton.setHorizontalTextPosition(SwingConstants.RIGHT);
      ivjBookmarksButton.setActionCommand("Bookmarks");
      ivjBookmarksButton.setVerticalTextPosition(SwingConstants.CENTER);
      ivjBookmarksButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graphics/bookmarks.gif")));
      ivjBookmarksButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjBookmarksButton;
  }

  public static String getCfgDefaultBrowser() {
    return cfgDefaultBrowser;
  }

  /**
   * Retrieve the files currently deselected for import.
   *
   * @return String with a list of the file names excluded from the import. These are separated by the ";" character
   */
  public static String getCfgDeselectedImportFiles() {
    return cfgDeselectedImportFiles;
  }

  /**
   * Getter method for property cfgImageRepositoryDir
   *
   * @return Value of property cfgImageRepositoryDir
   */
  public static String getCfgImageRepositoryDir() {
    return cfgImageRepositoryDir;
  }

  /**
   * Getter method for cfgMemoryLeftLimit
   *
   * @return double cfgMemoryLeftLimit of class JMDBMain
   */
  public static double getCfgMemoryLeftLimit() {
    return cfgMemoryLeftLimit;
  }

  /**
   * Dispatched to connEtoC4, which opens or raises the database converter window.
   */
  private javax.swing.JMenuItem getCreate_UpdateDatabaseMenuItem() {
    if (ivjCreate_UpdateDatabaseMenuItem == null) try {
      ivjCreate_UpdateDatabaseMenuItem = new javax.swing.JMenuItem();
      ivjCreate_UpdateDatabaseMenuItem.setName("Create_UpdateDatabaseMenuItem");
      ivjCreate_UpdateDatabaseMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.createdatabase.tooltip"));
      ivjCreate_UpdateDatabaseMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.createdatabase"));
      ivjCreate_UpdateDatabaseMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.createdatabase.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjCreate_UpdateDatabaseMenuItem;
  }

  public String[] getDayStrings() {
    return IMDb_DAY_STRINGS;
  }

  /**
   * Retrieve the database name.
   *
   * @return a string with the name of the database as given in the setup.
   */
  public String getDbname() {
    // Reads the configured URL from DataBaseConverter2 on every call, so a changed setup value is
    // used the next time the name is asked for.
    String urlString = DataBaseConverter2.getCfgUrl();
    return getDbName(urlString);
  }

  /**
   * Extract the database name out of a database related URL.
   * 
   * @param urlString the database related URL string.
   * @return a string with the name of the database as extracted from the given URL string.
   */
  protected String getDbName(String urlString) {
    String result = null;
    String urlProtocolSuffix = "://";
    int posUrlProtocolSuffix = urlString.indexOf(urlProtocolSuffix);
    // Check for a URL with parameters.
    if (urlString.indexOf("?") != -1) //
      result = urlString.substring(urlString.lastIndexOf("/", urlString.indexOf("?")) + 1, urlString.indexOf("?"));
    // Check for a URL with a databaseName property.
    else if (posUrlProtocolSuffix != -1 && //
      urlString.lastIndexOf("/", posUrlProtocolSuffix + 3) != -1 && //
      urlString.lastIndexOf(";") != -1 && //
      urlString.toLowerCase().indexOf("databasename") != -1) {
      String myURLString = urlString;
      // Extract the database name
      final Pattern pattern = Pattern.compile("^.*;databaseName=([^;]*)(;.*)*$", Pattern.CASE_INSENSITIVE);
      final Matcher matcher = pattern.matcher(myURLString);
      if (matcher.find()) result = matcher.group(1);
      else result = "";
    }
    // Check for other drivers.
    else result = urlString.substring(urlString.lastIndexOf("/") + 1, urlString.length());
    return result;
  }

  /**
   * Return the Database-URL without the database-name
   */
  public String getDburl() {
    final String urlString = DataBaseConverter2.getCfgUrl();
    return getDburl(urlString);
  }

  /**
   * Get database URL as used by the driver without the database name.
   *
   * @param urlString database URL as given by the user in the configuration
   * @return Database URL string without the database name.
   */
  protected String getDburl(final String urlString) {
    final String dBUrl = urlString;
    final String urlProtocolSuffix = "://";
    final int posUrlProtocolSuffix = urlString.indexOf(urlProtocolSuffix);
    // Avoid URL manipulation on URLs which have no '://' suffix.
    if (posUrlProtocolSuffix != -1) // skip URL manipulation if protocol-suffix isn't found
      // Check for a URL with parameters.
      if (urlString.indexOf("?") != -1) return urlString.substring(0, urlString.lastIndexOf("/", urlString.indexOf("?")) + 1)
        + urlString.substring(urlString.indexOf("?"));
      // Check for a URL with properties separated by ';'.
      else if (urlString.indexOf(";") != -1) if (urlString.indexOf("/") != -1 && urlString.indexOf("/") > posUrlProtocolSuffix
        + urlProtocolSuffix.length()) // safety check: skip if there is no '/' after the valid protocol-suffix '//'
        return urlString.substring(0, urlString.lastIndexOf("/") + 1) + urlString.substring(urlString.indexOf(";"));
      else return urlString;
      // Default structure with or without JDBC driver name after the
      // protocol name.
      else if (urlString.indexOf("/") != -1 && urlString.lastIndexOf("/") > posUrlProtocolSuffix + urlProtocolSuffix.length())
        // safety check: skip if there is no '/' after the valid protocol-suffix '//'
        return urlString.substring(0, urlString.lastIndexOf("/"));
      else return urlString;
    return dBUrl;
  }

  /**
   * Internal method to get the stack trace as a string for logging purposes.
   *
   * @param exception Exception object
   * @return String with the stack trace.
   */
  private String getExceptionTraceLog(Exception exception) {
    return GlobalTools.getExceptionTraceLog(exception);
  }

  /**
   * Internal method to get the stack trace as a string for logging purposes.
   *
   * @param throwable Throwable or Error object
   * @return String with the stack trace.
   */
  private String getExceptionTraceLog(Throwable throwable) {
    return GlobalTools.getExceptionTraceLog(throwable);
  }

  private javax.swing.JMenuItem getExitMenuItem() {
    if (ivjExitMenuItem == null) try {
      ivjExitMenuItem = new javax.swing.JMenuItem();
      ivjExitMenuItem.setName("ExitMenuItem");
      ivjExitMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.exit.tooltip"));
      ivjExitMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.exit"));
      ivjExitMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.exit.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjExitMenuItem;
  }

  /**
   * Returns the current number and then advances it, so callers receive 1, 2, 3 and so on after
   * initialize set the counter to 1.
   */
  public int getExpertResultWindowNumber() {
    return expertResultWindowNumber++;
  }

  /**
   * updateMenuAndToolBarSettings finds the search items in this menu by the names set in their
   * getters, not by position; the separators come back from JMenu.getItem as null, which that
   * method skips.
   */
  private javax.swing.JMenu getFileMenu() {
    if (ivjFileMenu == null) try {
      ivjFileMenu = new javax.swing.JMenu();
      ivjFileMenu.setName("FileMenu");
      ivjFileMenu.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.tooltip"));
      ivjFileMenu.setText(resMessagesBundle.getString("JMDBMain.menu.file"));
      ivjFileMenu.add(getNewSearchMenuItem());
      ivjFileMenu.add(getSearchAgainMenuItem());
      ivjFileMenu.add(getJSeparator1());
      ivjFileMenu.add(getSetupMenuItem());
      ivjFileMenu.add(getCreate_UpdateDatabaseMenuItem());
      ivjFileMenu.add(getJSeparator3());
      ivjFileMenu.add(getExitMenuItem());
      ivjFileMenu.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjFileMenu;
  }

  private javax.swing.JMenuItem getHelp_TopicsMenuItem() {
    if (ivjHelp_TopicsMenuItem == null) try {
      ivjHelp_TopicsMenuItem = new javax.swing.JMenuItem();
      ivjHelp_TopicsMenuItem.setName("Help_TopicsMenuItem");
      ivjHelp_TopicsMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.help.helptopics.tooltip"));
      ivjHelp_TopicsMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.help.helptopics"));
      ivjHelp_TopicsMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
      ivjHelp_TopicsMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.help.helptopics.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjHelp_TopicsMenuItem;
  }

  private javax.swing.JButton getHelpButton() {
    if (ivjHelpButton == null) try {
      ivjHelpButton = new javax.swing.JButton();
      ivjHelpButton.setName("HelpButton");
      ivjHelpButton.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.toolbar.help.tooltip"));
      ivjHelpButton.setText("");
      ivjHelpButton.setHorizontalTextPosition(SwingConstants.RIGHT);
      ivjHelpButton.setActionCommand("Help");
      ivjHelpButton.setVerticalTextPosition(SwingConstants.CENTER);
      ivjHelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graphics/help.gif")));
      ivjHelpButton.setVerticalAlignment(SwingConstants.CENTER);
      ivjHelpButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
      ivjHelpButton.setHorizontalAlignment(SwingConstants.CENTER);
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjHelpButton;
  }

  private javax.swing.JMenu getHelpMenu() {
    if (ivjHelpMenu == null) try {
      ivjHelpMenu = new javax.swing.JMenu();
      ivjHelpMenu.setName("HelpMenu");
      ivjHelpMenu.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.help.tooltip"));
      ivjHelpMenu.setText(resMessagesBundle.getString("JMDBMain.menu.help"));
      ivjHelpMenu.setHorizontalAlignment(SwingConstants.LEADING);
      ivjHelpMenu.add(getHelp_TopicsMenuItem());
      ivjHelpMenu.add(getWebsite());
      ivjHelpMenu.add(getJSeparator2());
      ivjHelpMenu.add(getAbout_BoxMenuItem());
      ivjHelpMenu.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.help.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjHelpMenu;
  }

  public ImportHelper getImportHelper() {
    return importHelper;
  }

  /**
   * Every internal frame lives in this pane; its current size bounds each placement computed by
   * the addFrame variants and addDialog.
   */
  protected JDesktopPane getJDesktopPaneMain() {
    if (ivjJDesktopPaneMain == null) try {
      ivjJDesktopPaneMain = new JDesktopPane();
      ivjJDesktopPaneMain.setName("JDesktopPaneMain");
      ivjJDesktopPaneMain.setForeground(java.awt.Color.lightGray);
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJDesktopPaneMain;
  }

  /**
   * Toolbar north, status line south and desktop pane in the centre; each part's getter builds it
   * on first use.
   */
  private javax.swing.JPanel getJFrameContentPane() {
    if (ivjJFrameContentPane == null) try {
      ivjJFrameContentPane = new javax.swing.JPanel();
      ivjJFrameContentPane.setName("JFrameContentPane");
      ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
      ivjJFrameContentPane.setVisible(true);
      getJFrameContentPane().add(getToolBarPane(), "North");
      getJFrameContentPane().add(getStatusBarPane(), "South");
      getJFrameContentPane().add(getJDesktopPaneMain(), "Center");
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJFrameContentPane;
  }

  /**
   * Menus in bar order: File, movie collection, Window, Styles, Help; the collection, Window and
   * Styles menus start disabled and are enabled when their first entry is added.
   */
  private javax.swing.JMenuBar getJMDBMainJMenuBar() {
    if (ivjJMDBMainJMenuBar == null) try {
      ivjJMDBMainJMenuBar = new javax.swing.JMenuBar();
      ivjJMDBMainJMenuBar.setName("JMDBMainJMenuBar");
      ivjJMDBMainJMenuBar.add(getFileMenu());
      ivjJMDBMainJMenuBar.add(getJMenuMovieCollection());
      ivjJMDBMainJMenuBar.add(getJMenuWindow());
      ivjJMDBMainJMenuBar.add(getJMenuStyles());
      ivjJMDBMainJMenuBar.add(getHelpMenu());
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJMDBMainJMenuBar;
  }

  private javax.swing.JMenu getJMenuMovieCollection() {
    if (ivjJMenuMovieCollection == null) try {
      ivjJMenuMovieCollection = new javax.swing.JMenu();
      ivjJMenuMovieCollection.setName("JMenuMovieCollection");
      ivjJMenuMovieCollection.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.moviecollection.tooltip"));
      ivjJMenuMovieCollection.setText(resMessagesBundle.getString("JMDBMain.menu.moviecollection"));
      ivjJMenuMovieCollection.setEnabled(false);
      ivjJMenuMovieCollection.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.moviecollection.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJMenuMovieCollection;
  }

  private javax.swing.JMenu getJMenuStyles() {
    if (ivjJMenuStyles == null) try {
      ivjJMenuStyles = new javax.swing.JMenu();
      ivjJMenuStyles.setName("JMenuStyles");
      ivjJMenuStyles.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.styles.tooltip"));
      ivjJMenuStyles.setText(resMessagesBundle.getString("JMDBMain.menu.styles"));
      ivjJMenuStyles.setEnabled(false);
      ivjJMenuStyles.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.styles.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJMenuStyles;
  }

  private javax.swing.JMenu getJMenuWindow() {
    if (ivjJMenuWindow == null) try {
      ivjJMenuWindow = new javax.swing.JMenu();
      ivjJMenuWindow.setName("JMenuWindow");
      ivjJMenuWindow.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.window.tooltip"));
      ivjJMenuWindow.setText(resMessagesBundle.getString("JMDBMain.menu.window"));
      ivjJMenuWindow.setEnabled(false);
      ivjJMenuWindow.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.window.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJMenuWindow;
  }

  private javax.swing.JSeparator getJSeparator1() {
    if (ivjJSeparator1 == null) try {
      ivjJSeparator1 = new javax.swing.JSeparator();
      ivjJSeparator1.setName("JSeparator1");
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJSeparator1;
  }

  private javax.swing.JSeparator getJSeparator2() {
    if (ivjJSeparator2 == null) try {
      ivjJSeparator2 = new javax.swing.JSeparator();
      ivjJSeparator2.setName("JSeparator2");
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJSeparator2;
  }

  private javax.swing.JSeparator getJSeparator3() {
    if (ivjJSeparator3 == null) try {
      ivjJSeparator3 = new javax.swing.JSeparator();
      ivjJSeparator3.setName("JSeparator3");
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjJSeparator3;
  }

  public String[] getMonthStrings() {
    return IMDb_MONTH_STRINGS;
  }

  /**
   * Each call builds a fresh adapter on the full configured URL with the configured driver and
   * credentials, unlike checkDatabase, which connects to the control database.
   */
  public JDBCAdapter getNewJDBCAdapter() {
    final String dburl = getDburl();
    final String dbname = getDbname();
    JDBCAdapter db = null;
    db = new JDBCAdapter(DataBaseConverter2.getCfgUrl(), DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(),
      DataBaseConverter2.getCfgPassword());
    return db;
  }

  private javax.swing.JMenuItem getNewSearchMenuItem() {
    if (ivjNewSearchMenuItem == null) try {
      ivjNewSearchMenuItem = new javax.swing.JMenuItem();
      ivjNewSearchMenuItem.setName("NewSearchMenuItem");
      ivjNewSearchMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.newsearch.tooltip"));
      ivjNewSearchMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.newsearch"));
      ivjNewSearchMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F7, 0));
      ivjNewSearchMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.newsearch.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjNewSearchMenuItem;
  }

  /**
   * Returns a list of countries
   *
   * @return String[] list of countries
   */
  public String[] getReleasedateCountries() {
    return releasedateCountries;
  }

  /**
   * Returns an Array with all possible years (descending)
   *
   * @return String[] list of Years
   */
  public String[] getReleasedateYears() {
    return releasedateYears;
  }

  private javax.swing.JMenuItem getSearchAgainMenuItem() {
    if (ivjSearchAgainMenuItem == null) try {
      ivjSearchAgainMenuItem = new javax.swing.JMenuItem();
      ivjSearchAgainMenuItem.setName("SearchAgainMenuItem");
      ivjSearchAgainMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.searchagain.tooltip"));
      ivjSearchAgainMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.searchagain"));
      // F3 runs searchAgain, which raises the last search window or opens a new one.
      ivjSearchAgainMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0));
      ivjSearchAgainMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.searchagain.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjSearchAgainMenuItem;
  }

  private javax.swing.JButton getSearchButton() {
    if (ivjSearchButton == null) try {
      ivjSearchButton = new javax.swing.JButton();
      ivjSearchButton.setName("SearchButton");
      ivjSearchButton.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.toolbar.search.tooltip"));
      ivjSearchButton.setText("");
      ivjSearchButton.setHorizontalTextPosition(SwingConstants.RIGHT);
      ivjSearchButton.setActionCommand("New Search");
      ivjSearchButton.setVerticalTextPosition(SwingConstants.CENTER);
      ivjSearchButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graphics/search.gif")));
      ivjSearchButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjSearchButton;
  }

  private javax.swing.JButton getSetupButton() {
    if (ivjSetupButton == null) try {
      ivjSetupButton = new javax.swing.JButton();
      ivjSetupButton.setName("SetupButton");
      ivjSetupButton.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.toolbar.setup.tooltip"));
      ivjSetupButton.setText("");
      ivjSetupButton.setHorizontalTextPosition(SwingConstants.RIGHT);
      ivjSetupButton.setActionCommand("Setup");
      ivjSetupButton.setVerticalTextPosition(SwingConstants.CENTER);
      ivjSetupButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graphics/setup.gif")));
      ivjSetupButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjSetupButton;
  }

  private javax.swing.JMenuItem getSetupMenuItem() {
    if (ivjSetupMenuItem == null) try {
      ivjSetupMenuItem = new javax.swing.JMenuItem();
      ivjSetupMenuItem.setName("SetupMenuItem");
      ivjSetupMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.setup.tooltip"));
      ivjSetupMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.setup"));
      ivjSetupMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.setup.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjSetupMenuItem;
  }

  private javax.swing.JPanel getStatusBarPane() {
    if (ivjStatusBarPane == null) try {
      ivjStatusBarPane = new javax.swing.JPanel();
      ivjStatusBarPane.setName("StatusBarPane");
      ivjStatusBarPane.setLayout(new java.awt.BorderLayout());
      getStatusBarPane().add(getStatusMsg1(), "Center");
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjStatusBarPane;
  }

  /**
   * Holds the database summary or error text written by updateStatusMessage.
   */
  private javax.swing.JLabel getStatusMsg1() {
    if (ivjStatusMsg1 == null) try {
      ivjStatusMsg1 = new javax.swing.JLabel();
      ivjStatusMsg1.setName("StatusMsg1");
      ivjStatusMsg1.setBorder(new javax.swing.border.EtchedBorder());
      ivjStatusMsg1.setText(" ");
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjStatusMsg1;
  }

  /**
   * Getter method for tableExistenceChecker
   *
   * @return TableExistenceChecker tableExistenceChecker of class JMDBMain
   */
  public TableExistenceChecker getTableExistenceChecker() {
    return tableExistenceChecker;
  }

  /**
   * Rollover borders are requested through a client property on every Java version whose version
   * string starts with neither 1.2 nor 1.3.
   */
  private javax.swing.JToolBar getToolBarPane() {
    if (ivjToolBarPane == null) try {
      ivjToolBarPane = new javax.swing.JToolBar();
      ivjToolBarPane.setName("ToolBarPane");
      ivjToolBarPane.add(getSearchButton());
      ivjToolBarPane.add(getBookmarksButton());
      ivjToolBarPane.add(getSetupButton());
      ivjToolBarPane.add(getHelpButton());
      final String javaVersion = System.getProperty("java.version");
      if (!javaVersion.startsWith("1.3") && !javaVersion.startsWith("1.2")) ivjToolBarPane.putClientProperty("JToolBar.isRollover",
        Boolean.TRUE);
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjToolBarPane;
  }

  /**
   * Get Unique ID
   *
   * @return ID (String) which is unique to the current JVM.
   */
  public String getUniqueID() {
    return "tmp" + (++this.uniqueID);
  }

  /**
   * Starts disabled; main and setCfgDefaultBrowser enable it only while a browser path is
   * configured, since callDefaultBrowser needs one.
   */
  private javax.swing.JMenuItem getWebsite() {
    if (ivjWebsite == null) try {
      ivjWebsite = new javax.swing.JMenuItem();
      ivjWebsite.setName("Website");
      ivjWebsite.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.help.jmdb_homepage.tooltip"));
      ivjWebsite.setText(resMessagesBundle.getString("JMDBMain.menu.help.jmdb_homepage"));
      ivjWebsite.setEnabled(false);
      ivjWebsite.setActionCommand("Website");
      ivjWebsite.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.help.jmdb_homepage.mnemonic").charAt(0));
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjWebsite;
  }

  /**
   * Every caught UI error is logged at level 1, which passes the default cfgLogLevel of 1.
   */
  private void handleException(Throwable exception) {
    log(1, "Exception caught in JMDBMain", exception);
  }

  /**
   * Registers the shared ivjEventHandler on every menu item and button it dispatches, plus the
   * frame's window events; the getters used here build any widget not yet built.
   */
  private void initConnections() throws java.lang.Exception {
    getAbout_BoxMenuItem().addActionListener(ivjEventHandler);
    getSetupMenuItem().addActionListener(ivjEventHandler);
    getCreate_UpdateDatabaseMenuItem().addActionListener(ivjEventHandler);
    getNewSearchMenuItem().addActionListener(ivjEventHandler);
    getSearchButton().addActionListener(ivjEventHandler);
    getHelp_TopicsMenuItem().addActionListener(ivjEventHandler);
    getExitMenuItem().addActionListener(ivjEventHandler);
    this.addWindowListener(ivjEventHandler);
    getSetupButton().addActionListener(ivjEventHandler);
    getHelpButton().addActionListener(ivjEventHandler);
    getBookmarksButton().addActionListener(ivjEventHandler);
    getSearchAgainMenuItem().addActionListener(ivjEventHandler);
    getWebsite().addActionListener(ivjEventHandler);
  }

  /**
   * Builds the frame, then runs the startup steps in an order each later one relies on: the import
   * helper and menu handlers exist before the configuration is read, the import file list is then
   * filled from the deselection setting, a first start without configuration opens the setup
   * dialog, and only then is the look-and-feel applied and the database queried for the status
   * line. Most later steps sit in their own try, so one failure does not stop the rest.
   */
  private void initialize() {
    try {
      setName("JMDBMain");
      // Closing disposes rather than exits; main adds a listener that exits the process once the
      // frame has been closed.
      setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
      setJMenuBar(getJMDBMainJMenuBar());
      setSize(499, 328);
      // Placeholder title, replaced with the application name and version once the icon is set.
      setTitle("<APPNAME> - <APPVERSION>");
      setContentPane(getJFrameContentPane());
      initConnections();
    } catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    try {
      java.awt.Image img = Toolkit.getDefaultToolkit().getImage(URLClassLoader.getSystemResource("graphics/jmdbicon.gif"));
      this.setIconImage(img);
    } catch (java.lang.NullPointerException ex) {
      System.out.println("A NullPointerException occurred because the Icon could not be found.");
      ex.printStackTrace();
    }
    setTitle(appName + " - V" + appVersion);
    // import helper init
    importHelper = new ImportHelper();
    expertResultWindowNumber = 1;
    // init event-handler
    windowMenuEventHandler = new WindowMenuEventHandler();
    movieCollectionEventHandler = new MovieCollectionEventHandler();
    // Read configuration
    boolean configFileReadable = JMDBSetup.readConfig();
    // Init ImportHelper
    try {
      // initImportHelper reads cfgDeselectedImportFiles, so it runs after the configuration read
      // above.
      initImportHelper();
    } catch (Exception ex) {
      System.out.println("Exception in jmdb.base.JMDBMain.initialize() - initImportHelper: " + ex);
    }
    // First start without a readable configuration: open the setup
    if (!configFileReadable) {
      // So unattended import will be disabled
      setJmdbFirstStart(true);
      // A first start turns unattended import off; the setup dialog opened next is modal, so
      // initialization waits until the user closes it.
      setAppCmdUnattendedImport(false);
      newJMDBSetup();
    }
    // Plugin look-and-feels are registered first, then the configured class name is applied to
    // this frame.
    getAppLookAndFeelManager().addExternalLookAndFeels();
    getAppLookAndFeelManager().setLookAndFeel(cfgLookAndFeel, this);
    // sets the max. number of elements in the expertBuffer
    expertBufferMaxCount = 1000;
    // inits the expertBuffer (-> creates the ExpertBufferArray)
    expertBuffer = new ExpertBuffer(expertBufferMaxCount);
    // update Statusbar and other init-tasks
    try {
      // updateStatusMessage connects to the database and also fills the table checker that decides
      // whether the search actions are enabled.
      updateStatusMessage();
      updateReleasedateSearchfields();
    } catch (Exception ex) {
      System.out
        .println("Exception in jmdb.base.JMDBMain.initialize() - calling update...()-Methods: " + ex);
    }
    try {
      initMovieCollectionMenu();
    } catch (Exception ex) {
      System.out
        .println("Exception in jmdb.base.JMDBMain.initialize() - calling initMovieCollectionMenu(): " + ex);
    }
    try {
      // The hotlist sits in a static field of DetailWindow2 and is written back to the same file
      // by exitProgram.
      DetailWindow2.quickNavHotlist = new Hotlist(15, "quickNavHotlist.dat");
    } catch (Exception ex) {
      System.out
        .println("Exception in jmdb.base.JMDBMain.initialize() - calling new Hotlist(...): " + ex);
    }
    try {
      initStylesMenu();
    } catch (Exception ex) {
      System.out.println(
        "Exception in jmdb.base.JMDBMain.initialize() - calling initStylesMenu(): " + ex);
    }
  }

  /**
   * Init import files
   */
  private void initImportHelper() {
    // Retrieve the files currently deselected for import.
    // These are separated by the ";" character
    String deselectedImportFiles = getCfgDeselectedImportFiles();
    // Each import file is selected unless its name followed by ';' occurs in the deselection list,
    // which setCfgDeselectedImportFiles keeps ';'-terminated so the last name matches too.
    importHelper.importFileList.add(new ImportFile(18, "actors", "List of available actors", true, true,
      deselectedImportFiles.indexOf("actors;") < 0, false));
    importHelper.importFileList.add(new ImportFile(19, "actresses", "List of available actresses", true, true,
      deselectedImportFiles.indexOf("actresses;") < 0, false));
    importHelper.importFileList.add(new ImportFile(21, "aka-names", "List of available aka-names", true, true,
      deselectedImportFiles.indexOf("aka-names;") < 0, false));
    // A plain search for 'aka-titles;' would also hit 'german-aka-titles;' and
    // 'italian-aka-titles;', so the name must stand at the start or follow a ';'. With a list of
    // just 'german-aka-titles;', aka-titles stays selected.
    importHelper.importFileList.add(new ImportFile(14, "aka-titles", "List of available aka-titles", true, true,
      deselectedImportFiles.indexOf(";aka-titles;") < 0 && deselectedImportFiles.indexOf("aka-titles;") != 0, false));
    importHelper.importFileList.add(new ImportFile(40, "alternate-versions", "List of alternate versions", true, true,
      deselectedImportFiles.indexOf("alternate-versions;") < 0, false));
    importHelper.importFileList.add(new ImportFile(20, "biographies", "List of available biographies", true, true,
      deselectedImportFiles.indexOf("biographies;") < 0, false));
    importHelper.importFileList.add(new ImportFile(9, "business", "List of available business information", true, true,
      deselectedImportFiles.indexOf("business;") < 0, false));
    importHelper.importFileList.add(new ImportFile(36, "certificates", "List classifications of movies", true, true,
      deselectedImportFiles.indexOf("certificates;") < 0, false));
    importHelper.importFileList.add(new ImportFile(27, "cinematographers", "List of available cinematographers", true, true,
      deselectedImportFiles.indexOf("cinematographers;") < 0, false));
    importHelper.importFileList.add(new ImportFile(7, "color-info", "List of available color-info to the movies", true, true,
      deselectedImportFiles.indexOf("color-info;") < 0, false));
    importHelper.importFileList.add(new ImportFile(26, "composers", "List of available composers", true, true,
      deselectedImportFiles.indexOf("composers;") < 0, false));
    importHelper.importFileList.add(new ImportFile(30, "costume-designers", "List of available costume designers", true, true,
      deselectedImportFiles.indexOf("costume-designers;") < 0, false));
    importHelper.importFileList.add(new ImportFile(4, "countries", "List of available countries", true, true,
      deselectedImportFiles.indexOf("countries;") < 0, false));
    importHelper.importFileList.add(new ImportFile(41, "crazy-credits", "List of crazy credits at the end of movies", true, true,
      deselectedImportFiles.indexOf("crazy-credits;") < 0, false));
    importHelper.importFileList.add(new ImportFile(22, "directors", "List of available directors", true, true,
      deselectedImportFiles.indexOf("directors;") < 0, false));
    importHelper.importFileList.add(new ImportFile(13, "distributors", "List of available distributors", true, true,
      deselectedImportFiles.indexOf("distributors;") < 0, false));
    importHelper.importFileList.add(new ImportFile(28, "editors", "List of available editors", true, true,
      deselectedImportFiles.indexOf("editors;") < 0, false));
    importHelper.importFileList.add(new ImportFile(6, "genres", "List of available genres", true, true,
      deselectedImportFiles.indexOf("genres;") < 0, false));
    importHelper.importFileList.add(new ImportFile(15, "german-aka-titles", "List of available german-aka-titles", true, false,
      deselectedImportFiles.indexOf("german-aka-titles;") < 0, false));
    importHelper.importFileList.add(new ImportFile(35, "goofs", "List of available goofs in the movies", true, true,
      deselectedImportFiles.indexOf("goofs;") < 0, false));
    importHelper.importFileList.add(new ImportFile(16, "italian-aka-titles", "List of available italian-aka-titles", true, true,
      deselectedImportFiles.indexOf("italian-aka-titles;") < 0, false));
    importHelper.importFileList.add(new ImportFile(2, "keywords", "List of available keywords", true, true,
      deselectedImportFiles.indexOf("keywords;") < 0, false));
    importHelper.importFileList.add(new ImportFile(12, "language", "List of available languages", true, true,
      deselectedImportFiles.indexOf("language;") < 0, false));
    importHelper.importFileList.add(
      new ImportFile(38, "literature", "List of available literature references", true, true,
        deselectedImportFiles.indexOf("literature;") < 0, false));
    importHelper.importFileList.add(new ImportFile(39, "locations", "List of available filming locations", true, true,
      deselectedImportFiles.indexOf("locations;") < 0, false));
    importHelper.importFileList.add(new ImportFile(24, "miscellaneous", "List of available miscellaneous information", true, true,
      deselectedImportFiles.indexOf("miscellaneous;") < 0, false));
    importHelper.importFileList.add(new ImportFile(37, "movie-links", "List of available movie-links (references)", true, true,
      deselectedImportFiles.indexOf("movie-links;") < 0, false));
    // The movies list is always selected, whatever the deselection list says.
    importHelper.importFileList.add(new ImportFile(1, "movies", "List of available movies;", true, true, true, true));
    importHelper.importFileList.add(new ImportFile(31, "mpaa-ratings-reasons", "List of available mpaa rating reasons", true, true,
      deselectedImportFiles.indexOf("mpaa-ratings-reasons;") < 0, false));
    importHelper.importFileList.add(new ImportFile(17, "plot", "List of available plot informations", true, true,
      deselectedImportFiles.indexOf("plot;") < 0, false));
    importHelper.importFileList.add(new ImportFile(23, "producers", "List of available producer", true, true,
      deselectedImportFiles.indexOf("producers;") < 0, false));
    importHelper.importFileList.add(new ImportFile(3, "production-companies", "List of available production companies", true, true,
      deselectedImportFiles.indexOf("production-companies;") < 0, false));
    importHelper.importFileList.add(new ImportFile(29, "production-designers", "List of available production designers", true, true,
      deselectedImportFiles.indexOf("production-designers;") < 0, false));
    importHelper.importFileList.add(new ImportFile(32, "quotes", "List of available quotes in the movies", true, true,
      deselectedImportFiles.indexOf("quotes;") < 0, false));
    // "ratings;" is also part of "title.ratings;"
    importHelper.importFileList.add(new ImportFile(10, "ratings", "List of available ratings", true, true,
      deselectedImportFiles.indexOf(";ratings;") < 0 && deselectedImportFiles.indexOf("ratings;") != 0, false));
    importHelper.importFileList.add(new ImportFile(5, "release-dates", "List of available movie release date informations", true, true,
      deselectedImportFiles.indexOf("release-dates;") < 0, false));
    importHelper.importFileList.add(new ImportFile(11, "running-times", "List of available movie running times", true, true,
      deselectedImportFiles.indexOf("running-times;") < 0, false));
    importHelper.importFileList.add(new ImportFile(42, "sound-mix", "List of sound details", true, true,
      deselectedImportFiles.indexOf("sound-mix;") < 0, false));
    importHelper.importFileList.add(new ImportFile(43, "soundtracks", "List of soundtracks", true, true,
      deselectedImportFiles.indexOf("soundtracks;") < 0, false));
    importHelper.importFileList.add(new ImportFile(34, "taglines", "List of available movie taglines", true, true,
      deselectedImportFiles.indexOf("taglines;") < 0, false));
    importHelper.importFileList.add(new ImportFile(8, "technical", "List of available technical informations", true, true,
      deselectedImportFiles.indexOf("technical;") < 0, false));
    importHelper.importFileList.add(new ImportFile(33, "trivia", "List of available trivia", true, true,
      deselectedImportFiles.indexOf("trivia;") < 0, false));
    importHelper.importFileList.add(new ImportFile(25, "writers", "List of available writers", true, true,
      deselectedImportFiles.indexOf("writers;") < 0, false));
    importHelper.importFileList.add(new ImportFile(44, "title.basics", "List of available titles (movies, TV-Shows, etc.)", true, true,
      deselectedImportFiles.indexOf("title.basics;") < 0, false));
    importHelper.importFileList.add(new ImportFile(45, "title.akas", "List of available AKA titles (alternative titles)", true, true,
      deselectedImportFiles.indexOf("title.akas;") < 0, false));
    importHelper.importFileList.add(new ImportFile(46, "title.episode", "List of available episodes of TV-Shows", true, true,
      deselectedImportFiles.indexOf("title.episode;") < 0, false));
    importHelper.importFileList.add(new ImportFile(47, "title.ratings", "List of available ratings for titles (movies, TV-Shows, etc.)",
      true, true, deselectedImportFiles.indexOf("title.ratings;") < 0, false));
    importHelper.importFileList.add(new ImportFile(48, "name.basics",
      "List of available names (persons) with their primary profession and some title references", true, true,
      deselectedImportFiles.indexOf("name.basics;") < 0, false));
    importHelper.importFileList.add(new ImportFile(49, "title.crew", "List of available crew details (directors and writers) of the titles",
      true, true, deselectedImportFiles.indexOf("title.crew;") < 0, false));
    importHelper.importFileList.add(new ImportFile(50, "title.principals", "List of available principal performers (actors/actresses)",
      true, true, deselectedImportFiles.indexOf("title.principals;") < 0, false));
  }

  /**
   * Scans the collection directory for '.def' files with a readable '.data' partner. The first
   * name starting with 'Bookmarks' yields a 'Bookmarks' entry at the top, a separator and the
   * loaded bookmark keys; every other pair becomes an entry named after its file, so
   * 'Favourites.def' with 'Favourites.data' adds 'Favourites'. The menu is enabled with its first
   * entry.
   */
  private void initMovieCollectionMenu() {
    File dir, bookmarkDataFile;
    String[] files;
    JMenuItem item;
    String fileName;
    try {
      dir = new File(MovieCollectionWindow.cfgMovieCollectionPath);
    } catch (Exception e) {
      System.out.println("Exception in jmdb.base.JMDBMain.initMovieCollectionMenu(): " + e);
      return;
    }
    files = dir.list();
    bookmarkDataFile = null;
    for (int i = 0; i < files.length; i++) {
      fileName = files[i];
      // Requires '.def' to first occur at the very end of the name: 'Bookmarks.def' passes,
      // 'Bookmarks.def.bak' does not.
      if (fileName.indexOf("Bookmarks") == 0 && fileName.indexOf(".def") > 0 && fileName.indexOf(".def") == fileName.length() - 4) {
        fileName = fileName.substring(0, fileName.length() - 4);
        // The path is joined without adding a separator, so cfgMovieCollectionPath is expected to
        // end in one.
        bookmarkDataFile = new File(MovieCollectionWindow.cfgMovieCollectionPath + fileName + ".data");
        if (bookmarkDataFile.canRead()) {
          item = new JMenuItem("Bookmarks");
          item.addActionListener(movieCollectionEventHandler);
          if (!ivjJMenuMovieCollection.isEnabled()) ivjJMenuMovieCollection.setEnabled(true);
          ivjJMenuMovieCollection.add(item);
          ivjJMenuMovieCollection.add(new JSeparator());
          // Initialize BookmarksDataSet
          initializeBookmarksDataSet();
        }
        // Only the first bookmark definition found is considered; the loop stops there whether or
        // not its data file was readable.
        bookmarkDataFile = null;
        break;
      }
    }
    for (int i = 0; i < files.length; i++) {
      fileName = files[i];
      if (fileName.indexOf(".def") > 0 && fileName.indexOf(".def") == fileName.length() - 4) {
        fileName = fileName.substring(0, fileName.length() - 4);
        boolean ok = true;
        // A collection needs its readable '.data' file; the name 'Bookmarks' is left out here
        // because the first loop already placed it at the top.
        if (!(new File(MovieCollectionWindow.cfgMovieCollectionPath + fileName + ".data").canRead())) ok =
          false;
        else if (fileName.equals("Bookmarks")) ok = false;
        if (ok) {
          item = new JMenuItem(fileName);
          item.addActionListener(movieCollectionEventHandler);
          if (!ivjJMenuMovieCollection.isEnabled()) ivjJMenuMovieCollection.setEnabled(true);
          ivjJMenuMovieCollection.add(item);
        }
      }
    }
  }

  /**
   * Initialize bookmarks dataset.
   */
  private void initializeBookmarksDataSet() {
    // Load bookmarks dataset from file.
    File bookmarkDataFile = null;
    BufferedReader bufferedReader = null;
    String line;
    // Load bookmarks from file
    try {
      // Unlike initMovieCollectionMenu, the directory passes through checkDirectoryPath, so a
      // missing trailing separator is added.
      bookmarkDataFile = new File(checkDirectoryPath(MovieCollectionWindow.cfgMovieCollectionPath) + "Bookmarks" + ".data");
      // A missing or unreadable file is no error, there may be no
      // bookmarks yet.
      if (bookmarkDataFile != null && bookmarkDataFile.exists() && bookmarkDataFile.isFile() && bookmarkDataFile.canRead()) {
        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(bookmarkDataFile)));
        line = null;
        while (bufferedReader.ready()) {
          line = bufferedReader.readLine();
          if (line == null) // Nothing read
            continue;
          line = line.trim();
          // Each non-blank line contributes the text before its first ';': 'Some Title (1999);x;y'
          // adds 'Some Title (1999)'. Lines without ';' or starting with it are skipped.
          if (line.length() > 0) if (line.indexOf(";") > 0) // Add the key in front of the first delimiter to the dataset.
            bookmarksDataSet.add(line.substring(0, line.indexOf(";")));
        }
      }
    } catch (final IOException ex) {
      System.out.println("An IOException occurred in method initializeBookmarksDataSet().");
    } finally {
      if (bufferedReader != null) try {
        bufferedReader.close();
      } catch (final IOException e) {} // nothing to log
      bookmarkDataFile = null;
    }
  }

  /**
   * Adds one Styles entry per installed look-and-feel and records display and class name pairs in
   * appStyles; the system default gets a localized suffix. A menu item built from an Action
   * without an action command reports its text as the command, so the handler receives the display
   * name, which setLookAndFeel looks up in appStyles.
   */
  protected void initStylesMenu() {
    String displayName = "";
    UIManager.getSystemLookAndFeelClassName();
    UIManager.LookAndFeelInfo[] installedLookAndFeelArray = UIManager.getInstalledLookAndFeels();
    final String osDefaultClassName = UIManager.getSystemLookAndFeelClassName();
    // Initial room for two entries per installed look-and-feel.
    appStyles = new Vector(installedLookAndFeelArray.length * 2);
    for (int counter = 0; counter < installedLookAndFeelArray.length; counter++) {
      displayName = installedLookAndFeelArray[counter].getName();
      if (installedLookAndFeelArray[counter].getClassName().equals(osDefaultClassName)) displayName =
        new StringBuilder(displayName).append(" (").append(resMessagesBundle.getString("JMDBMain.menu.styles.system_default"))
          .append(")").toString();
      appStyles.addElement(displayName);
      appStyles.addElement(installedLookAndFeelArray[counter].getClassName());
      javax.swing.Action newItem = new javax.swing.AbstractAction(displayName) {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          setLookAndFeel(e.getActionCommand());
        }

      };
      if (!ivjJMenuStyles.isEnabled()) ivjJMenuStyles.setEnabled(true);
      ivjJMenuStyles.add(newItem);
    }
  }

  public static boolean isAppLogTemporarilyDisabled() {
    return appLogTemporarilyDisabled;
  }

  public static boolean isJmdbFirstStart() {
    return jmdbFirstStart;
  }

  /**
   * called when JMDBMain.Window is activated
   */
  public void JMDBMain_WindowActivated() {
    // do nothing
  }

  /**
   * Log exception to log file
   *
   * @param logLevel Minimum log level at which the message should be logged.
   * @param exception Exception to log
   */
  public void log(int logLevel, Exception exception) {
    // Each leveled variant writes only when cfgLogLevel is at or below the given level: with
    // cfgLogLevel 2, a level-1 call is dropped and a level-3 call written.
    if (cfgLogLevel <= logLevel) //
      log(getExceptionTraceLog(exception));
  }

  /**
   * Log message to log file
   *
   * @param logLevel Minimum log level at which the message should be logged.
   * @param logMessage Log message to log
   */
  public void log(int logLevel, String logMessage) {
    if (cfgLogLevel <= logLevel) //
      log(logMessage);
  }

  /**
   * Log exception to log file
   *
   * @param logLevel Minimum log level at which the message should be logged.
   * @param logMessage Message to log before logging the exception
   * @param exception Exception to log
   */
  public void log(int logLevel, String logMessage, Exception exception) {
    // The stack trace goes on a new line after the message, and only when GlobalTools returned a
    // non-empty trace.
    if (cfgLogLevel <= logLevel) {
      final String traceLog = getExceptionTraceLog(exception);
      log(logMessage + //
        (traceLog.length() > 0 ? //
          GlobalTools.LINESEPARATOR + traceLog : "")//
      );
    }
  }

  /**
   * Log throwable to log file
   *
   * @param logLevel Minimum log level at which the message should be logged.
   * @param logMessage Message to log before logging the throwable
   * @param throwable Throwable to log
   */
  public void log(int logLevel, String logMessage, Throwable throwable) {
    // Same scheme as the Exception variant; handleException passes a Throwable, so its calls land
    // here.
    if (cfgLogLevel <= logLevel) {
      final String traceLog = getExceptionTraceLog(throwable);
      log(logMessage + //
        (traceLog.length() > 0 ? //
          GlobalTools.LINESEPARATOR + traceLog : "")//
      );
    }
  }

  /**
   * Log message to log file
   *
   * @param logMessage Log message to log
   */
  public void log(String logMessage) {
    // Each call opens jmdb.log in append mode, writes one line prefixed with the current time in
    // brackets and closes the file again. Write errors go to the console only.
    if (cfgLogging && !appLogTemporarilyDisabled) {
      final String outs = "[" + new java.util.Date().toString() + "] " + logMessage;
      try {
        BufferedWriter bWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(appLogFile, true)));
        bWriter.write(outs);
        bWriter.newLine();
        bWriter.close();
      } catch (IOException ex) {
        System.out.println("IOException in JMDBMain.log: error writing jmdb.log");
        ex.printStackTrace();
      }
    }
  }

  /**
   * Application entry point.
   */
  public static void main(java.lang.String[] args) {
    // The look-and-feel is set before the frame exists, the constructor reads the configuration,
    // and the command-line switches are applied afterwards, so they override what initialize set;
    // then the window is placed, the log header written, the frame shown and finally the startup
    // action chosen. Any Throwable ends up printed to the console.
    String tmpSetting = null;
    int posAssignString = -1;

    try {
      javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());

      myJMDBMain = new JMDBMain();

      // Process command line parameters
      if (args.length > 0) for (int i = 0; i < args.length; i++) {
        if (args[i].equalsIgnoreCase(CMD_LINE_KEY_IMPORT_WITH_INDEX)) {
          setAppCmdUnattendedImport(true);
          setAppCmdImportWithIndex(true);
        } else if (args[i].equalsIgnoreCase(CMD_LINE_KEY_IMPORT_WITHOUT_INDEX)) {
          setAppCmdUnattendedImport(true);
          setAppCmdImportWithIndex(false);
        } else if (args[i].equalsIgnoreCase(CMD_LINE_KEY_ENABLE_IMDBID_MOVIE_UPDATER)) setAppCmdIMDbIdMovieUpdater(true);
        else if (args[i].equalsIgnoreCase(CMD_LINE_KEY_ENABLE_IMDBID_PERSON_UPDATER)) {
          setAppCmdIMDbIdPersonUpdater(true);
          myJMDBMain.log(3, "The IMDb ID updater for persons hasn't been implemented yet.");
        } else if (args[i].toUpperCase().startsWith(CMD_LINE_KEY_IMPORT_PATH + CMD_LINE_ASSIGN_STRING)) {
          tmpSetting = args[i].trim();
          posAssignString = args[i].indexOf(CMD_LINE_ASSIGN_STRING);
          // Requires at least one character after '='; a bare 'IMPORTPATH=' is ignored without a
          // log entry.
          if (posAssignString >= 0 && tmpSetting.length() > posAssignString + CMD_LINE_ASSIGN_STRING.length()) { // Seems to be ok
            tmpSetting = tmpSetting.substring(posAssignString + CMD_LINE_ASSIGN_STRING.length()).trim();
            try {
              if (tmpSetting != null && tmpSetting.length() > 0 && new File(tmpSetting).isDirectory()) {
                setAppCmdImportPath(tmpSetting);
                myJMDBMain.log(3, "The command line path to the import files has been set to: " + GlobalTools.LINESEPARATOR + "'"
                  + getAppCmdImportPath() + "'");
              } else myJMDBMain.log(3,
                "The command line path to the import files couldn't be set because it was empty or the directory doesn't exist. The given path was: "
                  + GlobalTools.LINESEPARATOR + "'" + tmpSetting + "'");
            } catch (SecurityException ex) {
              myJMDBMain.log(2, "The command line path to the import files can't be accessed due to security restrictions.", ex);
            }
          }
        } else if (args[i].toUpperCase().startsWith(CMD_LINE_KEY_DEBUG_MODE + CMD_LINE_ASSIGN_STRING)) {
          tmpSetting = args[i].trim();
          posAssignString = args[i].indexOf(CMD_LINE_ASSIGN_STRING);
          // 'DEBUGMODE=2' sets debug mode 2; a non-number is logged and ignored, and a negative
          // number is rejected by setAppDebugMode.
          if (posAssignString >= 0 && tmpSetting.length() > posAssignString + CMD_LINE_ASSIGN_STRING.length()) { // Seems to be ok
            try {
              myJMDBMain.log("Debug mode has been set to: "
                + tmpSetting.substring(posAssignString + CMD_LINE_ASSIGN_STRING.length()).trim());
              setAppDebugMode(Integer.parseInt(tmpSetting.substring(posAssignString + CMD_LINE_ASSIGN_STRING.length()).trim()));
            } catch (NumberFormatException ex) {
              myJMDBMain.log("NumberFormatException in JMDBMain.main parsing DEBUGMODE Parameter which is: " + tmpSetting);
            }
          }
        }
      }
      // Display splashscreen.
      try {
        // A missing splash image is reported on the console and startup continues without a splash
        // window.
        myJMDBMain.splashWindow = new SplashWindow("graphics/jmdb.gif", null, 10000);
        myJMDBMain.splashWindow.setVisible(true);
      } catch (NullPointerException ex) {
        System.out.println("An NullPointerException occurred while loading the image for the splash screen.");
      }

      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // pack lays out the frame before the stored size replaces the packed one below.
      myJMDBMain.pack();

      // Check if windows has already a maximized, screen filling size and alter the parameters before setting them.
      if (cfgWindowMaximizeRecognition && (((cfgWindowPosV < 0) | (cfgWindowPosH < 0)) | (cfgWindowSizeV > screenSize.height)
        | (cfgWindowSizeH + cfgWindowPosH > screenSize.width))) {
        // Example with 4 pixels on a 1920x1080 screen: a stored position (-4, -4) and size
        // 1928x1088 become (0, 0) and 1920x1080.
        cfgWindowSizeV -= 2 * cfgWindowMaximizeRecognitionPixels;
        cfgWindowSizeH -= 2 * cfgWindowMaximizeRecognitionPixels;
        cfgWindowPosV += cfgWindowMaximizeRecognitionPixels;
        cfgWindowPosH += cfgWindowMaximizeRecognitionPixels;
      }

      // Settings for the JMDB window-location on first start
      if (isJmdbFirstStart()) {
        // On a first start the configured size is applied and the window is centred on the screen
        // using that size.
        myJMDBMain.setSize(cfgWindowSizeH, cfgWindowSizeV);
        int xPos = (screenSize.width - myJMDBMain.getWidth()) / 2;
        int yPos = (screenSize.height - myJMDBMain.getHeight()) / 2;
        myJMDBMain.setLocation(xPos, yPos);
        setJmdbFirstStart(false);
      } else {
        // Load Windowposition from the config
        myJMDBMain.setLocation(cfgWindowPosH, cfgWindowPosV);
        myJMDBMain.setSize(cfgWindowSizeH, cfgWindowSizeV);
      }

      // Exit the application when the main window has been closed
      myJMDBMain.addWindowListener(new java.awt.event.WindowAdapter() {
        
        // Closing the frame ends the process; this also happens when exitProgram disposes it.
        @Override public void windowClosed(java.awt.event.WindowEvent e) {
          System.exit(0);
        }

      });
      // Enable link to website if a default browser has been set
      if (getCfgDefaultBrowser().length() > 0) myJMDBMain.ivjWebsite.setEnabled(true);
      else myJMDBMain.ivjWebsite.setEnabled(false);
      // Write the first parts of the log file
      // Check file-size of the log
      StringBuffer appLogStringBuffer = new StringBuffer();
      File logFile = new File(appLogFile);
      // The log is deleted rather than trimmed once it exceeds 2,048,000 bytes, before the new
      // header is written.
      if (logFile.isFile() && logFile.length() > 2048000) logFile.delete();
      // The header is collected into one string, so it lands in the log as a single timestamped
      // entry.
      appLogStringBuffer.append("Starting JMDB - V" + appVersion + GlobalTools.LINESEPARATOR);
      appLogStringBuffer.append(
        "                                =============================================" + GlobalTools.LINESEPARATOR);
      appLogStringBuffer.append("                                DEBUG-HELP: System and JDK infos" + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Java home...................: " + System.getProperty("java.home")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Java classpath..............: " + System.getProperty("java.class.path")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Java extension dirs.........: " + System.getProperty("java.ext.dirs")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Java VM version.............: " + System.getProperty("java.vm.version")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Java VM vendor..............: " + System.getProperty("java.vm.vendor")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Java VM name................: " + System.getProperty("java.vm.name")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Java class-version..........: " + System.getProperty("java.class.version")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                HostOS name.................: " + System.getProperty("os.name")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                HostOS architecture.........: " + System.getProperty("os.arch")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                HostOS version..............: " + System.getProperty("os.version")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                User dir....................: " + System.getProperty("user.dir")
          + GlobalTools.LINESEPARATOR);
      // getenv may be refused by a security manager; the refusal is written into the header
      // instead of stopping startup.
      try {
        appLogStringBuffer
          .append("                                APPDATA directory...........: "
            + (System.getenv("APPDATA") == null ? "N/A" : System.getenv("APPDATA")) + GlobalTools.LINESEPARATOR);
      } catch (java.lang.SecurityException ex) {
        appLogStringBuffer
          .append("                                APPDATA directory...........: Calling 'System.getenv(\"APPDATA\")' generated SecurityException: "
            + ex.getMessage() + GlobalTools.LINESEPARATOR);
      }
      appLogStringBuffer
        .append("                                User home...................: " + System.getProperty("user.home")
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append(
          "                                User home (OS-AppSettingDir): " + getSystemUserHomeApplicationSettingsDirectoryPath()
            + GlobalTools.LINESEPARATOR);
      appLogStringBuffer.append(
        "                                =============================================" + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Database sqlWorker classname: " + DataBaseConverter2.getSQLWorker().getClass().getName()
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Database JDBC driver........: " + DataBaseConverter2.getCfgJdbcDriver()
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                Database URL................: " + DataBaseConverter2.getCfgUrl()
          + GlobalTools.LINESEPARATOR);
      appLogStringBuffer
        .append("                                =============================================");
      myJMDBMain.log(appLogStringBuffer.toString());
      // All inits and parameter processing has been done after this line. Show the user interface now.
      myJMDBMain.setVisible(true);
      // The splash window stays up until the main window is visible.
      if (myJMDBMain.splashWindow != null) // Close displayed splash window if there is one
        myJMDBMain.splashWindow.dispose();

      // Check state of the import. If the check is inconclusive, continue as usual.
      int nresume = myJMDBMain.importHelper.checkUnfinishedConversion(myJMDBMain);
      // Any result other than 1 or 2, including an inconclusive check, takes the default branch.
      switch (nresume) {
      case 1:
        // Resume the unfinished conversion.
        myJMDBMain.newDataBaseConverter(false);
        break;
      case 2:
        // Don't do anything.
        break;
      default:
        // Start an unattended import if requested on the command line,
        // otherwise open the search window if enabled and the database is ok.
        if (isAppCmdUnattendedImport()) myJMDBMain.newDataBaseConverter(false);
        else if (cfgSearchWindowAfterStartup) // Open the search window if enabled
          if (myJMDBMain.checkDatabase()) // Seems to be okay.
            myJMDBMain.newSearchWindow();
        break;
      }

    } catch (Throwable exception) {
      System.err.println("Exception occurred in jmdb.base.JMDBMain.main()");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Keeps a single converter window: every other internal frame is closed first, then an existing
   * converter, recognized by its component name DataBaseConverter2 in any case, is raised;
   * otherwise a new one is centred. altKeyPressed is passed straight to the converter's
   * constructor.
   */
  public void newDataBaseConverter(boolean altKeyPressed) {
    boolean converterFrameExists = false;
    // Get a list of all frames opened in the desktop pane.
    JInternalFrame[] internalFrames = getJDesktopPaneMain().getAllFrames();
    // Constants for internal frame names.
    final String converterFrameName = "DataBaseConverter2";
    // Check whether a converter window is already open.
    for (int counter = 0; counter < internalFrames.length; counter++)
      if (internalFrames[counter].getName().equalsIgnoreCase(converterFrameName)) {
        converterFrameExists = true;
        break;
      }
    // Removal happens before the second lookup, so the refreshed frame list holds only converter
    // frames.
    removeFramesExceptConverterFrame(converterFrameName);
    if (converterFrameExists) {
      internalFrames = getJDesktopPaneMain().getAllFrames();
      // Re-arrange the list of internal windows and move the matching instance to front.
      for (int counter = 0; counter < internalFrames.length; counter++)
        if (internalFrames[counter].getName().equalsIgnoreCase(converterFrameName)) internalFrames[counter].moveToFront();
      return;
    }
    if (altKeyPressed) addFrameCenter(new DataBaseConverter2(true));
    else addFrameCenter(new DataBaseConverter2(false));
  }

  /**
   * Help windows go through the single-instance addFrame, so a help window whose title is already
   * open only raises the existing one.
   */
  public void newHelpWindow(String pos) {
    HelpWindow myHelpWindow = new HelpWindow(pos);
    addFrame(myHelpWindow);
  }

  /**
   * When the main window still sits at (0, 0), as during initialize before main positions it, the
   * dialog is centred on the screen; otherwise on the main window. getValues runs before
   * setVisible, and the modal dialog blocks the caller until it is closed.
   */
  public void newJMDBSetup() {
    final JMDBSetup aJMDBSetup = new JMDBSetup(this, getImportHelper());
    final Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    final Dimension dialogSize = aJMDBSetup.getPreferredSize();
    final Dimension frameSize = this.getSize();
    final Point loc = this.getLocation();
    if (loc.x == 0 && loc.y == 0) aJMDBSetup.setLocation((screenSize.width - dialogSize.width) / 2,
      (screenSize.height - dialogSize.height) / 2);
    else aJMDBSetup.setLocation(((frameSize.width - dialogSize.width) / 2) + loc.x, ((frameSize.height - dialogSize.height) / 2) + loc.y);
    aJMDBSetup.setModal(true);
    aJMDBSetup.getValues();
    aJMDBSetup.setVisible(true);
  }

  private void newMovieCollectionWindow(String name) {
    MovieCollectionWindow mcw = new MovieCollectionWindow(name);
    addFrameCenter(mcw);
  }

  /**
   * Focus goes to the search text field right after the frame has been added and selected.
   */
  public void newSearchWindow() {
    final SearchWindow mySearchWindow = new SearchWindow();
    addFrame(mySearchWindow);
    mySearchWindow.focusOnTextField();
  }

  /**
   * A malformed sound URL is only reported on the console; nothing plays when cfgPlaySoundfile is
   * false.
   */
  public void playSound() {

    if (cfgPlaySoundfile) {
      try {
        java.applet.AudioClip clip = java.applet.Applet.newAudioClip(new URL(cfgSoundfileURL));
        clip.play();
      } catch (java.net.MalformedURLException e) {
        System.out.println("MailformedURLException in JMDBMain.playSoundfile");
      }
    }
  }

  /**
   * Hides the frame, removes the first Window menu item with its title, removes the frame (or the
   * desktop icon of an iconified frame) from the desktop pane, and disables the Window menu when it
   * is empty. In unattended import mode, removing the converter frame ends the application.
   */
  public void removeFrame(JInternalFrame intFrame) {
    intFrame.setVisible(false);
    final String name = intFrame.getTitle();
    int num;
    num = ivjJMenuWindow.getItemCount();
    for (int i = 0; i < num; i++)
      if (ivjJMenuWindow.getItem(i).getText().equals(name)) {
        ivjJMenuWindow.remove(i);
        break;
      }
    // This is checking for an exiting ConverterFrame.
    boolean converterFrameFound = false;
    // Whether to quit is decided before the frame leaves the desktop, by comparing its exact class
    // name case-insensitively.
    if (isAppCmdUnattendedImport() && intFrame.getClass().getName().equalsIgnoreCase("jmdb.database.DataBaseConverter2"))
      converterFrameFound = true;
    // An iconified frame is represented in the desktop pane by its desktop icon, so that component
    // is the one removed.
    ivjJDesktopPaneMain.remove(ivjJDesktopPaneMain.getIndexOf(intFrame.isIcon() ? intFrame.getDesktopIcon() : intFrame));
    num = ivjJMenuWindow.getItemCount();
    if (num == 0 && ivjJMenuWindow.isEnabled()) ivjJMenuWindow.setEnabled(false);
    // Quit application if in unattended mode that means after running an inserter/importer.
    if (isAppCmdUnattendedImport() && converterFrameFound) try {
      // finalize runs exitProgram, which saves the settings and disposes the main window; the
      // windowClosed listener from main then exits.
      this.finalize();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Remove all open windows except DataBaseConverter2 (or other types of converter windows).
   *
   * @param converterFrameName
   */
  public void removeFramesExceptConverterFrame(String converterFrameName) {
    // Get a list of active internal windows.
    JInternalFrame[] internalFrames = getJDesktopPaneMain().getAllFrames();
    // Remove all open windows expect a DataBaseConverter2 / converter window.
    for (int counter = 0; counter < internalFrames.length; counter++)
      if (!internalFrames[counter].getName().equalsIgnoreCase(converterFrameName)) removeFrame(internalFrames[counter]);
  }

  /**
   * Picks the last frame named SearchWindow in the desktop's frame list and restores, selects and
   * focuses it; with none, a new search window opens. The cast relies on every frame with that
   * name being a SearchWindow.
   */
  public void searchAgain() {
    JInternalFrame[] frames;
    JInternalFrame lastSW = null;
    frames = ivjJDesktopPaneMain.getAllFrames();
    for (int i = 0; i < frames.length; i++)
      if (frames[i].getName().equals("SearchWindow")) lastSW = frames[i];
    if (lastSW == null) newSearchWindow();
    else {
      ivjJDesktopPaneMain.moveToFront(lastSW);
      lastSW.setVisible(true);
      try {
        lastSW.setIcon(false);
        lastSW.setSelected(true);
      } catch (java.beans.PropertyVetoException e) {
        System.out.println("java.beans.PropertyVetoException in jmdb.main.JMDBMain.searchAgain(): " + e);
      }
      ((SearchWindow)lastSW).focusOnTextField();
    }
  }

  public static void setAppDebugMode(int newAppDebugMode) {
    if (newAppDebugMode >= 0) appDebugMode = newAppDebugMode;
    else myJMDBMain.log("The application debug mode parameter has to be >=0 (0 = debug turned off) but is currently " + newAppDebugMode);
  }

  public static void setAppLogTemporarilyDisabled(boolean newAppLogTemporarilyDisabled) {
    appLogTemporarilyDisabled = newAppLogTemporarilyDisabled;
  }

  public static void setAppNotificationSystem(NotificationWrapper newAppNotificationSystem) {
    appNotificationSystem = newAppNotificationSystem;
  }

  /**
   * Set the path to the default browser for URLs, URL snippets, etc.
   *
   * @param newCfgDefaultBrowser Full path to the browser executable.
   */
  public static void setCfgDefaultBrowser(String newCfgDefaultBrowser) {
    // Toggles the website menu item along with the setting when the main window exists; null or
    // empty input stores an empty string, which callDefaultBrowser treats as no browser.
    if (newCfgDefaultBrowser != null && newCfgDefaultBrowser.length() > 0) {
      if (myJMDBMain != null) myJMDBMain.ivjWebsite.setEnabled(true);
      cfgDefaultBrowser = newCfgDefaultBrowser;
    } else {
      cfgDefaultBrowser = "";
      if (myJMDBMain != null) myJMDBMain.ivjWebsite.setEnabled(false);
    }
  }

  /**
   * Set the files currently deselected for import.
   *
   * @param newCfgDeselectedImportFiles String with list of names of deselected files (without extension) in lowercase and separation character ";"
   */
  public static void setCfgDeselectedImportFiles(String newCfgDeselectedImportFiles) {
    // Appends a ';' when the list does not already end in one: 'actors;plot' becomes
    // 'actors;plot;'. An empty string stays empty.
    if (newCfgDeselectedImportFiles.length() > 0 && newCfgDeselectedImportFiles.lastIndexOf(";") < newCfgDeselectedImportFiles.length() - 1) //
      newCfgDeselectedImportFiles = newCfgDeselectedImportFiles + ";";
    cfgDeselectedImportFiles = newCfgDeselectedImportFiles;
    return;
  }

  /**
   * Setter method for property cfgImageRepositoryDir
   *
   * @param newCfgImageRepositoryDir
   */
  public static void setCfgImageRepositoryDir(String newCfgImageRepositoryDir) {
    // Blank input leaves the current directory unchanged; other input is stored trimmed.
    if (newCfgImageRepositoryDir != null && newCfgImageRepositoryDir.trim().length() > 0) //
      cfgImageRepositoryDir = newCfgImageRepositoryDir.trim();
  }

  /**
   * Setter method for cfgMemoryLeftLimit
   *
   * @param newCfgMemoryLeftLimit Set memory left limit [double]
   */
  protected static void setCfgMemoryLeftLimit(double newCfgMemoryLeftLimit) {
    cfgMemoryLeftLimit = newCfgMemoryLeftLimit;
  }

  public void setImportHelper(ImportHelper newImportHelper) {
    this.importHelper = newImportHelper;
  }

  public static void setJmdbFirstStart(boolean newJmdbFirstStart) {
    jmdbFirstStart = newJmdbFirstStart;
  }

  /**
   * Looks up the display name in appStyles and applies the class name stored right after it, then
   * reads back the name the manager reports into cfgLookAndFeel. Unknown names change nothing.
   */
  private void setLookAndFeel(String displayName) {
    if (appStyles.isEmpty() || displayName == null) {
      log("jmdb.base.JMDBMain.setLookAndFeel(): could not set new LookAndFeel because this.appStyles is empty!");
      return;
    }
    int pos = appStyles.indexOf(displayName);
    if (pos != -1) if (pos + 1 < appStyles.size()) {
      getAppLookAndFeelManager().setLookAndFeel((String)appStyles.elementAt(pos + 1), this);
      cfgLookAndFeel = getAppLookAndFeelManager().getLookAndFeel();
      System.gc();
    }
  }

  /**
   * Sets the Countries-Array. This will be the list of available countries for searching
   * 
   * @param newReleasedateCountries String[] array of countries
   */
  private void setReleasedateCountries(String[] newReleasedateCountries) {
    releasedateCountries = newReleasedateCountries;
  }

  /**
   * Sets the Years-Array.
   * 
   * @param newReleasedateYears String[] array of Years
   */
  private void setReleasedateYears(String[] newReleasedateYears) {
    releasedateYears = newReleasedateYears;
  }

  /**
   * Sets the Years-Array. Values run from maxYear down to minYear.
   *
   * @param minYear Year to start with
   * @param maxYear Year to end with
   */
  private void setReleasedateYears(int minYear, int maxYear) {
    // Bounds are clamped to 1000 at the low end and ten years past the current year at the high
    // end, then swapped if reversed. setReleasedateYears(1000, 1003) yields '1003', '1002',
    // '1001', '1000', newest first.
    if (minYear < 1000) minYear = 1000;
    if (maxYear > new GregorianCalendar().get(Calendar.YEAR) + 10) maxYear = new GregorianCalendar().get(Calendar.YEAR) + 10;
    if (minYear > maxYear) {
      // swap variables
      final int hlpYear = maxYear;
      maxYear = minYear;
      minYear = hlpYear;
    }
    final int arraySize = maxYear - minYear + 1;
    // The new array is installed first and then filled in place through releasedateYears.
    setReleasedateYears(new String[arraySize]);
    for (int i = 0; i < arraySize; i++)
      releasedateYears[i] = String.valueOf(maxYear - i);
  }

  /**
   * Setter method for tableExistenceChecker
   *
   * @param newTableExistenceChecker
   */
  public void setTableExistenceChecker(TableExistenceChecker newTableExistenceChecker) {
    this.tableExistenceChecker = newTableExistenceChecker;
  }

  /**
   * Centres the about box over the main window using the box's preferred size.
   */
  public void showAboutBox() {
    final JMDBMainAboutBox aJMDBMainAboutBox = new JMDBMainAboutBox(this, true);
    final Dimension dialogSize = aJMDBMainAboutBox.getPreferredSize();
    final Dimension frameSize = this.getSize();
    final Point loc = this.getLocation();
    aJMDBMainAboutBox.setLocation(((frameSize.width - dialogSize.width) / 2) + loc.x, ((frameSize.height - dialogSize.height) / 2)
      + loc.y);
    aJMDBMainAboutBox.setVisible(true);
  }

  public void showBookmarks() {
    newMovieCollectionWindow("Bookmarks");
  }

  public void showHelp() {
    newHelpWindow("JMDBMain");
  }

  /**
   * Fills a MovieArray with ten title and year pairs, prints positions 1 to 10 before and after
   * sort, then calls check; output goes to the console only.
   */
  public void testStringSort() {
    MovieArray movies = new MovieArray(10);
    movies.add("Hallo", "Year1001");
    movies.add("Dies", "Year1002");
    movies.add("Ist", "Year1003");
    movies.add("Ein", "Year1004");
    movies.add("Test", "Year1005");
    movies.add("Der", "Year1006");
    movies.add("Ganz", "Year1007");
    movies.add("Toll", "Year1008");
    movies.add("Ist2", "Year1009");
    movies.add("Echt!", "Year1010");
    System.out.println("Inital data:");
    for (int i = 1; i <= 10; i++)
      System.out.println(
        "Movie #" + i + " is now: [" + movies.getTitle(i) + "/" + movies.getYear(i) + "]");
    movies.sort();
    System.out.println("After sorting:");
    for (int i = 1; i <= 10; i++)
      System.out.println(
        "Movie #" + i + " is now: [" + movies.getTitle(i) + "/" + movies.getYear(i) + "]");
    movies.check();
  }

  /**
   * Enables the toolbar search button and the New Search and Search Again items when the table
   * checker lists a movies table, and disables them otherwise. Components are found by the names
   * their getters set, compared case-insensitively, so those names must stay in step. The checker
   * must already be filled, as updateStatusMessage does right before calling this.
   */
  private void updateMenuAndToolBarSettings() {
    JMenuItem item;
    int menuFileItems;

    // Check for predefined tables and enable menuitems on necessity
    if (getTableExistenceChecker().isTableExistent("movies")) {
      // The movies table is existing. Activate the NewSearch button

      // Update the status of the needed menuitems & buttons
      int toolbarComponents = ivjToolBarPane.getComponentCount();
      for (int counter = 0; counter < toolbarComponents; counter++)
        if (ivjToolBarPane.getComponent(counter).getName().equalsIgnoreCase("searchbutton")) {
          ivjToolBarPane.getComponent(counter).setEnabled(true);
          break;
        }
      // Check for menuitem instance
      if (ivjFileMenu != null) {
        // Enable the items "New Search" and "Search Again"
        menuFileItems = ivjFileMenu.getItemCount();
        // JMenu.getItem returns null for the separators in the File menu, hence the null check.
        for (int counter = 0; counter < menuFileItems; counter++) {
          // Retrieve a menu object
          item = ivjFileMenu.getItem(counter);
          // Is menuitem object existing?
          if (item != null) {
            // Get name of menuitem
            if (item.getName().equalsIgnoreCase("NewSearchMenuItem")) item.setEnabled(true);
            else if (item.getName().equalsIgnoreCase("SearchAgainMenuItem")) item.setEnabled(true);
          }
        }
      }
    } else {
      // The movies table doesn't seem to be existing. Deactivate the NewSearch buttons
      // and menuitems.

      // Update and disable the needed menuitems & buttons
      int toolbarComponents = ivjToolBarPane.getComponentCount();
      for (int counter = 0; counter < toolbarComponents; counter++)
        if (ivjToolBarPane.getComponent(counter).getName().equalsIgnoreCase("searchbutton")) {
          ivjToolBarPane.getComponent(counter).setEnabled(false);
          break;
        }
      // Check for menuitem instance
      if (ivjFileMenu != null) {
        // Disable the items "New Search" and "Search Again"
        menuFileItems = ivjFileMenu.getItemCount();
        for (int counter = 0; counter < menuFileItems; counter++) {
          // Retrieve a menu object
          item = ivjFileMenu.getItem(counter);
          // Is menuitem object existing?
          if (item != null) {
            // Get name of menuitem
            if (item.getName().equalsIgnoreCase("NewSearchMenuItem")) item.setEnabled(false);
            else if (item.getName().equalsIgnoreCase("SearchAgainMenuItem")) item.setEnabled(false);
          }
        }
      }
    }
  }

  /**
   * The year list runs from three years past the current one down to 1892, newest first, and the
   * country list is fixed.
   */
  private void updateReleasedateSearchfields() {
    final int minYear = 1892;
    final int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 3;
    // Countries available for the release date search
    String[] countriesList = {"Afghanistan", "Angola", "Argentina", "Armenia", "Aruba", "Australia", "Austria", "Azerbaijan", "Bahrain",
      "Barbados", "Belgium", "Belize", "Bermuda", "Bolivia", "Bosnia-Herzegovina", "Brazil", "Bulgaria", "Burkina Faso", "Canada",
      "Cape Verde", "Chile", "China", "Colombia", "Costa Rica", "Croatia", "Cuba", "Cyprus", "Czech Republic", "Czechoslovakia", "Denmark",
      "Dominican Republic", "East Germany", "Ecuador", "Egypt", "El Salvador", "Estonia", "Faroe Islands",
      "Federal Republic of Yugoslavia", "Fiji Islands", "Finland", "France", "Georgia", "Germany", "Ghana", "Greece", "Guatemala",
      "Guyana", "Honduras", "Hong Kong", "Hungary", "Iceland", "India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "Ivory Coast",
      "Jamaica", "Japan", "Jordan", "Kazakhstan", "Kenya", "Korea", "Kuwait", "Latvia", "Lebanon", "Liechtenstein", "Lithuania",
      "Luxembourg", "Macau", "Malaysia", "Malta", "Mauritius", "Mexico", "Monaco", "Morocco", "Mozambique", "Nepal", "Netherlands",
      "Netherlands Antilles", "New Zealand", "Nicaragua", "Norway", "Oman", "Pakistan", "Panama", "Paraguay", "Peru", "Philippines",
      "Poland", "Portugal", "Puerto Rico", "Qatar", "Republic of Macedonia", "Romania", "Russia", "SA", "Serbia", "Seychelles",
      "Singapore", "Slovakia", "Slovenia", "South Africa", "South Korea", "Soviet Union", "Spain", "Sudan", "Suriname", "Sweden",
      "Switzerland", "Syria", "Taiwan", "Tanzania", "territory of Korea", "Thailand", "Trinidad And Tobago", "Tunisia", "Turkey", "UK",
      "Ukraine", "United Arab Emirates", "Uruguay", "USA", "Venezuela", "Vietnam", "West Germany", "Worldwide", "Yugoslavia", "Zimbabwe"};
    setReleasedateCountries(countriesList);
    countriesList = null;
    // Set the years between minYear .. maxYear
    setReleasedateYears(minYear, maxYear);
    return;
  }

  /**
   * Rebuilds the table checker and the status line over two connections: one to the control
   * database URL, built as in checkDatabase, to confirm the configured database exists, then one
   * to the configured URL to list its tables and count movies, all actors, and those marked 'M'
   * and 'F'. Counts start as the localized unknown text and keep it when a query returns no row.
   * An SQL error shows the error text; the menus are updated either way.
   */
  public void updateStatusMessage() {
    boolean ok = false;
    boolean lMovieTableExists = false;
    boolean lActorTableExists = false;
    boolean lDatabaseExists = false;
    final String dbName = getDbname();
    final String dbUrl = getDburl();
    String movieCount = resMessagesBundle.getString("JMDB.label.status_unknown");
    String actorCountComplete = movieCount;
    String actorsCount = movieCount;
    String actressesCount = movieCount;
    int tableCount = 0;
    JDBCAdapter db;
    // Get new table existence checker class for checking existence of tables before they are accessed.
    setTableExistenceChecker(new TableExistenceChecker());
    SQLWorkerAbstract sqlWorker = DataBaseConverter2.getSQLWorker();
    String dbUrlAndControlDB = dbUrl;
    if (sqlWorker.getSQLMetaControlDB() != null) {
      final int posStartOfURLParameters = dbUrl.lastIndexOf('?');
      if (posStartOfURLParameters > 0) dbUrlAndControlDB = dbUrl.substring(0, posStartOfURLParameters) + sqlWorker.getSQLMetaControlDB()
        + dbUrl.substring(posStartOfURLParameters);
      else dbUrlAndControlDB = dbUrl + (dbUrl.endsWith("/") ? "" : "/") + sqlWorker.getSQLMetaControlDB();
    } else if (sqlWorker.isSQLMetaAutocreateDatabase() || sqlWorker.isSQLMetaFileDB()) dbUrlAndControlDB = DataBaseConverter2.getCfgUrl();
    db = new JDBCAdapter(dbUrlAndControlDB, DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(),
      DataBaseConverter2.getCfgPassword());
    if (db == null) { // Valid db-connection?
      ivjStatusMsg1.setText("");
      System.out.println("JMDBMain.updateStatusMessage(): ERROR: db Connection == null");
      return;
    }
    // Test if database-connection is established.
    try {
      if (db.isConnection()) {
        jdbcMetaDataInformation = db.getDatabaseMetaData();
        // Check database existence.
        if (sqlWorker.getSQLMetaShowDatabases() != null) {
          db.executeQuery(sqlWorker.getSQLMetaShowDatabases());
          while (db.resultSet.next()) if (db.resultSet.getString(1).equalsIgnoreCase(dbName)) {
            lDatabaseExists = true;
            break;
          }
        } else if (sqlWorker.isSQLMetaAutocreateDatabase()) lDatabaseExists = true;
        if (lDatabaseExists) {
          // get list of table names
          getTableExistenceChecker().clearList();
          // The control connection is closed before the connection to the configured database
          // opens.
          if (db != null) db.closedb();
          db = new JDBCAdapter(DataBaseConverter2.getCfgUrl(), DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(),
            DataBaseConverter2.getCfgPassword());
          db.executeQuery(sqlWorker.getSQLMetaShowTables());
          while (db.resultSet.next()) {
            final String tableName = db.resultSet.getString(1);
            getTableExistenceChecker().addTable(tableName);
            if (!lActorTableExists && tableName.equalsIgnoreCase("actors")) lActorTableExists = true;
            if (!lMovieTableExists && tableName.equalsIgnoreCase("movies")) lMovieTableExists = true;
            tableCount++;
          }
          if (lMovieTableExists) {
            // count movies
            db.executeQuery(sqlWorker.getSQLCountMovies());
            // ok becomes true once any count query ran; with neither a movies nor an actors table
            // the line shows the error text even though the database exists.
            if (db.resultSet.next()) movieCount = db.resultSet.getString(1);
            ok = true;
          }
          if (lActorTableExists) {
            // count all actors
            db.executeQuery(sqlWorker.getSQLCountActors());
            if (db.resultSet.next()) actorCountComplete = db.resultSet.getString(1);
            ok = true;
          }
          if (lActorTableExists) {
            // count actors
            db.executeQuery(sqlWorker.getSQLCountActors('M'));
            if (db.resultSet.next()) actorsCount = db.resultSet.getString(1);
            ok = true;
          }
          if (lActorTableExists) {
            // count actresses
            db.executeQuery(sqlWorker.getSQLCountActors('F'));
            if (db.resultSet.next()) actressesCount = db.resultSet.getString(1);
            ok = true;
          }
        }
      }
    } catch (SQLException e) {
      System.out.println("SQLException in jmdb.base.JMDBMain.updateStatusMessage(): " + e);
      ok = false;
    } finally {
      // close db
      if ((db != null) && db.isConnection()) db.closedb();
    }
    // free the SQL worker reference
    sqlWorker = null;
    // it is OK if a count statement was executed
    if (ok) {
      // The summary lists table, movie, actor and male and female counts, each formatted with
      // thousand separators by GlobalTools, while a count still holding the unknown text is shown
      // as that text.
      final String statusMessage = " " + resMessagesBundle.getString("JMDB.label.status_databaseok") + " ("
        + GlobalTools.formatNumberThousandSeparator(tableCount, null) + " " + resMessagesBundle.getString("JMDB.label.status_tables") + ", "
        + (movieCount.equals(resMessagesBundle.getString("JMDB.label.status_unknown")) ? movieCount
          : GlobalTools.formatNumberThousandSeparator(GlobalTools.getIntValue(movieCount), null))
        + " " + resMessagesBundle.getString("JMDB.label.status_movies") + ", "
        + (actorCountComplete.equals(resMessagesBundle.getString("JMDB.label.status_unknown")) ? actorCountComplete
          : GlobalTools.formatNumberThousandSeparator(GlobalTools.getIntValue(actorCountComplete), null))
        + " " + resMessagesBundle.getString("JMDB.label.status_actors") + " [M="
        + (actorsCount.equals(resMessagesBundle.getString("JMDB.label.status_unknown")) ? actorsCount
          : GlobalTools.formatNumberThousandSeparator(GlobalTools.getIntValue(actorsCount), null))
        + " + F="
        + (actressesCount.equals(resMessagesBundle.getString("JMDB.label.status_unknown")) ? actressesCount
          : GlobalTools.formatNumberThousandSeparator(GlobalTools.getIntValue(actressesCount), null))
        + "])";
      if (!ivjStatusMsg1.getText().equals(statusMessage)) ivjStatusMsg1.setText(statusMessage);
    } else ivjStatusMsg1.setText(" " + resMessagesBundle.getString("JMDB.label.status_error"));
    // update menu and toolbar settings
    updateMenuAndToolBarSettings();
  }

  public static boolean isAppCmdIMDbIdMovieUpdater() {
    return appCmdIMDbIdMovieUpdater;
  }

  public static void setAppCmdIMDbIdMovieUpdater(boolean appCmdIMDbIdMovieUpdater) {
    // The flag is cleared first, so a false argument, a missing IMDb-Updater.bin in the working
    // directory or a security refusal all leave it false.
    JMDBMain.appCmdIMDbIdMovieUpdater = false;
    try {
      // Only activate IMDb-Updater if the updater is existing on the disk on runtime of the app.
      if (appCmdIMDbIdMovieUpdater && new File("IMDb-Updater.bin").exists())
        // Set the global field accordingly.
        JMDBMain.appCmdIMDbIdMovieUpdater = appCmdIMDbIdMovieUpdater;
    } catch (java.lang.SecurityException e) {
      // Leave flag as it is.
    }
  }

  public static boolean isAppCmdIMDbIdPersonUpdater() {
    return appCmdIMDbIdPersonUpdater;
  }

  public static void setAppCmdIMDbIdPersonUpdater(boolean appCmdIMDbIdPersonUpdater) {
    // Same rule as the movie updater flag: cleared first, set only when requested and the updater
    // file exists.
    JMDBMain.appCmdIMDbIdPersonUpdater = false;
    try {
      // Only activate IMDb-Updater if the updater is existing on the disk on runtime of the app.
      if (appCmdIMDbIdPersonUpdater && new File("IMDb-Updater.bin").exists())
        // Set the global field accordingly.
        JMDBMain.appCmdIMDbIdPersonUpdater = appCmdIMDbIdPersonUpdater;
    } catch (java.lang.SecurityException e) {
      // Leave flag as it is.
    }
  }

  public static String getAppCmdImportPath() {
    return appCmdImportPath;
  }

  public static void setAppCmdImportPath(String appCmdImportPath) {
    // Blank paths become null and others gain a trailing separator through checkDirectoryPath.
    JMDBMain.appCmdImportPath = checkDirectoryPath(appCmdImportPath);
  }

  public static boolean isAppCmdImportWithIndex() {
    return appCmdImportWithIndex;
  }

  public static void setAppCmdImportWithIndex(boolean appCmdImportWithIndex) {
    JMDBMain.appCmdImportWithIndex = appCmdImportWithIndex;
  }

  public static boolean isAppCmdUnattendedImport() {
    return appCmdUnattendedImport;
  }

  /**
   * Also read by removeFrame, which ends the application once the converter window closes while
   * this flag is set.
   */
  public static void setAppCmdUnattendedImport(boolean appCmdUnattendedImport) {
    JMDBMain.appCmdUnattendedImport = appCmdUnattendedImport;
  }

  public static boolean isCfgImageRepositoryLimitImagesToDisplay() {
    return cfgImageRepositoryLimitImagesToDisplay;
  }

  public static void setCfgImageRepositoryLimitImagesToDisplay(boolean cfgImageRepositoryLimitImagesToDisplay) {
    JMDBMain.cfgImageRepositoryLimitImagesToDisplay = cfgImageRepositoryLimitImagesToDisplay;
  }

  public static int getCfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay() {
    return cfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay;
  }

  public static void setCfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay(int cfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay) {
    JMDBMain.cfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay = cfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay;
  }

  /**
   * Indicates if the image repository is scanned to display image indicator markers.
   * 
   * @return True, if the image repository is scanned. Otherwise, false.
   */
  public static boolean isCfgImageRepositoryScanToDisplayImageIndicatorMarker() {
    return cfgImageRepositoryScanToDisplayImageIndicatorMarker;
  }

  /**
   * Sets the user setting for scanning the image repository directory to set "scanned to display an image" indicatormarkers.
   * 
   * @param cfgImageRepositoryScanToDisplayImageIndicatorMarker True, if the user wants the image repository directory to be scanned. All other values will set this indicator to false.
   */
  public static void setCfgImageRepositoryScanToDisplayImageIndicatorMarker(boolean cfgImageRepositoryScanToDisplayImageIndicatorMarker) {
    JMDBMain.cfgImageRepositoryScanToDisplayImageIndicatorMarker = cfgImageRepositoryScanToDisplayImageIndicatorMarker;
  }

  /**
   * Returns the same object as the public bookmarksDataSet field, filled by
   * initializeBookmarksDataSet.
   */
  protected GenericDataSet<String> getBookmarksDataSet() {
    return this.bookmarksDataSet;
  }

}
