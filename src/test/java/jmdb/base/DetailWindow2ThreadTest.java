package jmdb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static jmdb.TestSupport.find;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import de.midevan.common.tools.GlobalTools;
import jmdb.TestSupport;
import jmdb.database.DataBaseConverter2;
import jmdb.util.Hotlist;
import jmdb.util.JInternalImageFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Detail windows of movies and persons, filled by their thread from an H2 database that the
 * program's import filled from the test data files, with an image repository in a temp folder.
 */
public class DetailWindow2ThreadTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static final String MOVIE = "The Silent Harbour (1998)";
	private static String imageDir;
	private static boolean marker;

	@BeforeClass
	public static void setUp() throws Exception {
		TestSupport.useH2(tmp.getRoot());
		imageDir = JMDBMain.getCfgImageRepositoryDir();
		marker = JMDBMain.isCfgImageRepositoryScanToDisplayImageIndicatorMarker();
		// Three images of the movie in a subdirectory (two may be shown) and one of an actor
		File images = tmp.newFolder("images");
		new File(images, "sub").mkdir();
		for (String name : new String[] { "sub/" + MOVIE + ".png", MOVIE + "#[2].png", MOVIE + "#[3].png", "Walker, Tom.png" }) {
			ImageIO.write(new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB), "png", new File(images, name));
		}
		JMDBMain.setCfgImageRepositoryDir(images.getPath());
		JMDBMain.setCfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay(2);
		JMDBMain.setCfgImageRepositoryScanToDisplayImageIndicatorMarker(true);
		TestSupport.startMain();
		TestSupport.importTestData();
		// The list names of the TSV rows are left to an IMDb id updater; this one is set by hand.
		Connection connection = DriverManager.getConnection(DataBaseConverter2.getCfgUrl(), "sa", "");
		connection.createStatement().executeUpdate("UPDATE imdb_tsv_name_basics SET listfile_name='Walker, Tom' WHERE imdbpersonid='nm0200001'");
		connection.close();
		DetailWindow2.quickNavHotlist = new Hotlist(15, new File(tmp.getRoot(), "hotlist.dat").getPath());
	}

	@AfterClass
	public static void tearDown() throws Exception {
		TestSupport.restore();
		JMDBMain.setCfgImageRepositoryDir(imageDir);
		JMDBMain.setCfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay(10);
		JMDBMain.setCfgImageRepositoryScanToDisplayImageIndicatorMarker(marker);
	}

	/** Opens the details as a result window does and waits for the detail thread. */
	private static DetailWindow2 open(final String category, final String item) throws Exception {
		final DetailWindow2[] window = new DetailWindow2[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window[0] = new DetailWindow2(category, item);
				JMDBMain.myJMDBMain.addFrame(window[0]);
			}
		});
		return finished(window[0]);
	}

	private static DetailWindow2 finished(final DetailWindow2 window) throws Exception {
		window.myThread.join(30000);
		assertFalse(window.myThread.isAlive());
		// Laid out as on the shown desktop, so that the quick navigation can scroll
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.validate();
			}
		});
		return window;
	}

	private static JTextPane pane(DetailWindow2 window) {
		return find(window.getContentPane(), "JTextPaneResult", JTextPane.class);
	}

	/** The runs of the pane: their text, or the component they show. */
	private static List<Element> runs(DetailWindow2 window) {
		List<Element> runs = new ArrayList<Element>();
		Element root = pane(window).getStyledDocument().getDefaultRootElement();
		for (int i = 0; i < root.getElementCount(); i++) {
			for (int j = 0; j < root.getElement(i).getElementCount(); j++) {
				runs.add(root.getElement(i).getElement(j));
			}
		}
		return runs;
	}

	/** The texts of the runs in the named style. */
	private static List<String> texts(DetailWindow2 window, String style) throws Exception {
		List<String> texts = new ArrayList<String>();
		for (Element run : runs(window)) {
			if (run.getAttributes().isEqual(pane(window).getStyle(style))) {
				texts.add(pane(window).getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset()));
			}
		}
		return texts;
	}

	private static String heading(String key) {
		return ResourceBundle.getBundle("languages/MessagesBundle").getString("JMDBDetail.label.heading_" + key);
	}

	@Test
	public void movieDetailsShowTheImportedSections() throws Exception {
		DetailWindow2 window = open("Movies", MOVIE);
		assertTrue(window.isVisible());
		String text = pane(window).getText();
		assertTrue(text, text.startsWith(MOVIE + "\n"));
		assertEquals(Arrays.asList(MOVIE + "\n"), texts(window, "heading"));
		List<String> categories = texts(window, "category");
		for (String key : new String[] { "images", "directors", "actors", "plots", "trivia", "locations" }) {
			assertTrue(key + " in " + categories, categories.contains(heading(key) + "\n"));
		}
		assertTrue(text, text.contains("Rating: 7.4 (1532)"));
		assertTrue(text, text.contains("A lighthouse keeper on a remote island"));
		assertTrue(text, text.contains("Filmed on the coast of Maine in 40 days."));
		// Each name is a link run of its own; separators and characters are plain text.
		assertEquals(Arrays.asList("Brennan, Sean"), texts(window, "hyperlinkDirector"));
		assertTrue(texts(window, "hyperlinkActor").toString(), texts(window, "hyperlinkActor").contains("Walker, Tom"));
		// The camera before the images and the marker behind the actor who has an image
		List<String> cameras = texts(window, "unicodeCharacterSymbolCamera");
		assertEquals(2, cameras.size());
		String camera = cameras.get(1);
		assertTrue(text, text.contains("Walker, Tom" + camera + " ... Captain Reed\n"));
		assertEquals(Arrays.asList("Portland, Maine, USA"), texts(window, "hyperlinkUrlForMappingService"));
		// Two of the three images of the repository, as the limit allows
		int images = 0;
		for (Element run : runs(window)) {
			Object component = StyleConstants.getComponent(run.getAttributes());
			if (component instanceof JInternalImageFrame) {
				assertTrue(((JInternalImageFrame) component).getTitle().startsWith("Img: " + MOVIE));
				images++;
			}
		}
		assertEquals(2, images);

		// A double-click on the actor opens the actor's details, which list the actor's movies.
		JTextPane pane = pane(window);
		final int pos = pane.getText().indexOf("Walker, Tom") + 3;
		pane.setCaretPosition(pos);
		int before = JMDBMain.myJMDBMain.getJDesktopPaneMain().getAllFrames().length;
		pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		JInternalFrame[] frames = JMDBMain.myJMDBMain.getJDesktopPaneMain().getAllFrames();
		assertEquals(before + 1, frames.length);
		DetailWindow2 actor = null;
		for (JInternalFrame frame : frames) {
			if (frame instanceof DetailWindow2 && "Walker, Tom".equals(((DetailWindow2) frame).item)) {
				actor = (DetailWindow2) frame;
			}
		}
		assertNotNull(actor);
		assertEquals("Actors", actor.category);
		finished(actor);
		assertTrue(texts(actor, "category").contains(heading("movies") + "\n"));
		assertEquals(Arrays.asList("The Silent Harbour (1998)", "Midnight Garden (2003)", "\"Harbour Lights\" (2005) {The Storm (#1.2)}"),
				texts(actor, "hyperlinkMovie"));
		assertTrue(pane(actor).getText(), pane(actor).getText().contains("The Silent Harbour (1998)" + camera + " ... Captain Reed"));
		assertEquals(Arrays.asList("https://www.imdb.com/name/nm0200001/"), texts(actor, "hyperlinkUrl"));
		assertTrue(pane(actor).getText(), pane(actor).getText().startsWith("Walker, Tom\nhttps://www.imdb.com/name/nm0200001/\n1960 - \n"));
	}

	@Test
	public void anImageThatNoReaderTakesIsLeftOutAndTheSectionsFollow() throws Exception {
		File image = new File(JMDBMain.getCfgImageRepositoryDir(), "Midnight Garden (2003).jpg");
		Files.write(image.toPath(), "no image".getBytes());
		try {
			DetailWindow2 window = open("Movies", "Midnight Garden (2003)");
			assertTrue(texts(window, "category").toString(), texts(window, "category").contains(heading("actors") + "\n"));
		} finally {
			image.delete();
		}
	}

	@Test
	public void quickNavigationLabelsAreHotlistKeys() throws Exception {
		// Every heading text is unique and free of the '-' that separates the labels in the bar.
		ResourceBundle bundle = ResourceBundle.getBundle("languages/MessagesBundle");
		Set<String> labels = new HashSet<String>();
		for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
			String key = keys.nextElement();
			if (key.startsWith("JMDBDetail.label.heading_")) {
				String label = bundle.getString(key);
				assertTrue(key, labels.add(label) && label.indexOf('-') == -1 && label.indexOf('=') == -1);
			}
		}
		DetailWindow2 window = open("Movies", MOVIE);
		final JTextPane bar = find(window.getContentPane(), "JTextPaneQuickNavigation", JTextPane.class);
		assertTrue(bar.isVisible());
		String menu = bar.getText();
		List<String> entries = Arrays.asList(menu.split(" - "));
		assertTrue(menu, entries.size() > 10 && entries.contains(heading("actors")) && entries.contains(heading("releasedates")));
		// A press on an entry jumps to its section and counts its heading key in the hotlist.
		for (String entry : new String[] { heading("actors"), heading("trivia"), heading("trivia") }) {
			bar.setCaretPosition(menu.indexOf(entry) + 1);
			bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		}
		assertEquals(Arrays.asList("trivia", "actors"), Arrays.asList(DetailWindow2.quickNavHotlist.getHotlist(5)));
	}

	@Test
	public void pdfExportWritesTheSections() throws Exception {
		File export = new File(JMDBMain.getAppExportDirectory());
		boolean exportExisted = export.exists();
		// The quotes of a series title are removed from the file name.
		String[] items = { MOVIE, "\"Show\" (2005) {Ep \"x\"}" };
		String[] files = { MOVIE + ".pdf", "Show (2005) {Ep x} [Series].pdf" };
		try {
			for (int i = 0; i < items.length; i++) {
				DetailWindow2 window = open("Movies", items[i]);
				((JMenuItem) window.getExportPopupMenu().getComponent(0)).doClick();
				assertEquals(ResourceBundle.getBundle("languages/MessagesBundle").getString("JMDBDetail.label.export.pdf_success"),
						find(window.getContentPane(), "JLabelStatus", JLabel.class).getText());
				File pdf = new File(export, files[i]);
				assertTrue(pdf.getPath(), pdf.isFile());
				if (i == 0) {
					PdfReader reader = new PdfReader(pdf.getPath());
					String text = new PdfTextExtractor(reader).getTextFromPage(1);
					reader.close();
					assertTrue(text, text.contains(MOVIE) && text.contains(heading("actors")) && text.contains("Captain Reed"));
				}
			}
		} finally {
			for (String file : files) {
				new File(export, file).delete();
			}
			if (!exportExisted) {
				for (File file : export.listFiles()) {
					file.delete();
				}
				export.delete();
			}
		}
		// Each leading dot of a file name is replaced, the rest of the name is kept.
		assertEquals("__abc.pdf", GlobalTools.replaceIllegalFilenameCharacters("..abc.pdf", "_"));
	}
}
