/*
 * Tests that choosing CDE/Motif in the Styles menu, the main window's fourth menu, installs that
 * look and feel and stores its class name as the configured one. tearDown restores both the
 * setting and the installed look and feel.
 */
package jmdb.base;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jmdb.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Styles menu of the main window, which lists every installed look and feel.
 */
public class StylesMenuTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Read when the test instance is built, before startMain runs.
	 */
	private String lookAndFeel = JMDBMain.cfgLookAndFeel;

	@Before
	public void setUp() {
		TestSupport.useH2(tmp.getRoot());
		TestSupport.startMain();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.restore();
		JMDBMain.cfgLookAndFeel = lookAndFeel;
		UIManager.setLookAndFeel(lookAndFeel);
	}

	@Test
	public void lookAndFeelOfAModuleThatIsNotExportedIsSet() throws Exception {
		String motif = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
		JMenu styles = JMDBMain.myJMDBMain.getJMenuBar().getMenu(3);
		for (int i = 0; i < styles.getItemCount(); i++) {
			JMenuItem item = styles.getItem(i);
			// The item is found by its shown name and clicked on the event thread.
			if (item.getText().equals("CDE/Motif"))
				SwingUtilities.invokeAndWait(() -> item.doClick());
		}
		assertEquals(motif, UIManager.getLookAndFeel().getClass().getName());
		assertEquals(motif, JMDBMain.cfgLookAndFeel);
	}
}
