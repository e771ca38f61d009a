package jmdb.base;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

/**
 * Shows the help file JMDBMain.cfgHelpfileURL at the section of a window. The title holds the
 * section, so each section opens its own window.
 */
public class HelpWindow extends javax.swing.JInternalFrame {
	private static final long serialVersionUID = -2290386391744848461L;
	private final JEditorPane ivjJEditorPaneHelp = new JEditorPane();
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");

	/**
	 * @param pos anchor name of the section, as "JMDBMain" or "DetailWindow"
	 */
	public HelpWindow(String pos) {
		super(resMessagesBundle.getString("JMDBMain.menu.help.helptopics") + " - " + pos, true, true, true, true);
		setName("HelpWindow");
		// Closing from the title bar ends in removeFrame(). A second window with the same title is
		// closed by addFrame() through setClosed(), which this listener does not see.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
			@Override
			public void internalFrameClosing(javax.swing.event.InternalFrameEvent e) {
				JMDBMain.myJMDBMain.removeFrame(HelpWindow.this);
			}
		});
		ivjJEditorPaneHelp.setEditable(false);
		ivjJEditorPaneHelp.setContentType("text/html");
		ivjJEditorPaneHelp.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
					showPage(e.getURL());
			}
		});
		getContentPane().add(new JScrollPane(ivjJEditorPaneHelp));
		setSize(500, 400);
		try {
			showPage(new URL(JMDBMain.cfgHelpfileURL + "#" + pos));
		} catch (java.net.MalformedURLException e) {
			JMDBMain.myJMDBMain.log(2, "The help file URL is malformed: " + JMDBMain.cfgHelpfileURL, e);
		}
		setVisible(true);
	}

	/**
	 * Loads the page, or only scrolls when it is shown already, to the reference of the URL.
	 */
	private void showPage(URL url) {
		try {
			ivjJEditorPaneHelp.setPage(url);
		} catch (IOException e) {
			JMDBMain.myJMDBMain.log(2, "The help page " + url + " couldn't be shown.", e);
		}
	}
}
