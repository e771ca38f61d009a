package jmdb.base;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import de.midevan.common.tools.UnicodeSymbolCharacters;
import jmdb.util.EncodeURL;
import jmdb.util.Hotlist;
import jmdb.util.MultiLangHotlistShortCut;
import jmdb.util.PDFExport;
import jmdb.util.QuickNavArray;
import jmdb.util.SearchJTextComponent;

/**
 * JMDB Detail Window.
 * Shows details of a movie, actor, director, producer
 * 
 */
public class DetailWindow2 extends JInternalFrame {
	private static final long serialVersionUID = 5292830606126370749L;
	private javax.swing.JButton ivjJButtonClose = null;
	private javax.swing.JButton ivjJButtonHelp = null;
	private javax.swing.JButton ivjJButtonSaveSize = null;
	private javax.swing.JPanel ivjJInternalFrameContentPane = null;
	private javax.swing.JLabel ivjJLabelStatus = null;
	private javax.swing.JPanel ivjJPanelCenter = null;
	private javax.swing.JPanel ivjJPanelSouth = null;
	private javax.swing.JPanel ivjJPanelSouthBottom = null;
	private javax.swing.JPanel ivjJPanelSouthBottomLeft = null;
	private javax.swing.JPanel ivjJPanelSouthBottomRight = null;
	private javax.swing.JPanel ivjJPanelSouthTop = null;
	private javax.swing.JProgressBar ivjJProgressBar = null;
	private javax.swing.JScrollPane ivjJScrollPane = null;
	private javax.swing.JTextPane ivjJTextPaneResult = null;
	public String category; //"Movies", "Actors", "Directors", "Producers"
	public String item; //name of the Movie, Actor, Director, Producer, etc.
	public DetailWindow2Thread myThread;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	public int quickNavCount = 0;
	public int[] quickNavPos;//quick jump positions
	public String[] quickNavString;
	public static boolean cfgMovieDetailWindowAKATitles = true;
	public static boolean cfgMovieDetailWindowImportantPeople = true;
	public static boolean cfgMovieDetailWindowActors = true;
	public static boolean cfgMovieDetailWindowPlot = true;
	public static boolean cfgMovieDetailWindowMiscPeople = true;
	public static boolean cfgMovieDetailWindowTechnical = true;
	public static boolean cfgActorDetailWindowAKANames = true;
	public static boolean cfgActorDetailWindowMovies = true;
	public static boolean cfgActorDetailWindowBiography = true;
	public static boolean cfgDirectorDetailWindowAKANames = true;
	public static boolean cfgDirectorDetailWindowMovies = true;
	public static boolean cfgDirectorDetailWindowBiography = true;
	public static boolean cfgProducerDetailWindowAKANames = true;
	public static boolean cfgProducerDetailWindowMovies = true;
	public static boolean cfgProducerDetailWindowBiography = true;
	/**
	 * Static and shared by all detail windows; saveSize() sets it, and initialize() applies it to
	 * every new window.
	 */
	public static int cfgWindowSizeH = 500; //user defined window size
	public static int cfgWindowSizeV = 400; //user defined window size

	/*
	 * Font that can display the camera symbol:
		- 1f4f8 (character camera with Flash) - Unicode v.7.0 with year 2014
		- 1f4f7 (character camera) - Unicode v.6.0 with year 2010
	*/
	private Font fontForUnicodeCharacterSymbolCamera = null;
	private javax.swing.JPanel ivjJPanelQuickNavigation = null;
	private javax.swing.JTextPane ivjJTextPaneQuickNavigation = null;
	private QuickNavArray myQuickNavArray;
	/**
	 * Set to false by setThreadRunAllowed(); read through threadRunAllowed().
	 */
	private boolean threadRunAllowed = true;
	public static Hotlist quickNavHotlist;
	public static String cfgTextPaneBackgroundColor = "0xFFFFE0";
	private static boolean cfgMovieDetailWindowReleasedateByDate = false;
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
	private static MultiLangHotlistShortCut multiLangHotlistShortcut = new MultiLangHotlistShortCut();

	/**
	 * Event handler for the buttons, the component and the mouse events of this window.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ComponentListener, java.awt.event.MouseListener
	{
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == DetailWindow2.this.getJButtonSaveSize()) { 
				connEtoC1(); 
			}
			if (e.getSource() == DetailWindow2.this.getJButtonClose()) { 
				connEtoC2(e); 
			}
			if (e.getSource() == DetailWindow2.this.getJButtonHelp()) { 
				connEtoC4(e); 
			}
		}

		@Override
		public void componentHidden(java.awt.event.ComponentEvent e) {
			if (e.getSource() == DetailWindow2.this) { 
				connEtoC6(e); 
			}
		}

		@Override
		public void componentMoved(java.awt.event.ComponentEvent e) {
		}

		@Override
		public void componentResized(java.awt.event.ComponentEvent e) {
		}

		@Override
		public void componentShown(java.awt.event.ComponentEvent e) {
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == DetailWindow2.this.getJTextPaneResult()) { 
				connEtoC3(e); 
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			;//empty method
		}

		@Override
		public void mouseExited(MouseEvent e) {
			;//empty method
		}

		@Override
		public void mousePressed(MouseEvent e) {
			// The popup is checked on both press and release, because Swing platforms differ in
			// which of the two is the popup trigger.
			if (e.getSource() == DetailWindow2.this.getJTextPaneResult()) 
			{ 
				maybeShowPopup(e); 
			}
			// A press in the quick navigation pane jumps to the chosen section. The caret is read
			// inside the handler, after the press has moved it.
			if (e.getSource() == DetailWindow2.this.getJTextPaneQuickNavigation()) { 
				connEtoC5(e); 
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.getSource() == DetailWindow2.this.getJTextPaneResult()) { 
				maybeShowPopup(e); 
			}
		}


		/**
		 * Check for PopupTrigger and if true show popup menu.
		 * @param e the MouseEvent
		 */
		private void maybeShowPopup(MouseEvent e) {
			if (e.getSource() == DetailWindow2.this.getJTextPaneResult()) {
				if (e.isPopupTrigger()) {
					Point popupLocation = new Point(e.getX(), e.getY());
					getExportPopupMenu().show(e.getComponent(), popupLocation.x, popupLocation.y);
				}
			} else {
				if (getExportPopupMenu().isVisible()) {
					getExportPopupMenu().setVisible(false);
				}
			}//end if
		}//end method maybeShowPopup()

	};//end class IvjEventHandler
	
	/**
	 * Export Menu Event Handler class.
	 * Used when selecting one of the entries from the export popup menu.
	 *
	 */
	class ExportMenuEventHandler implements java.awt.event.ActionListener { 
		/**
		 * Empty constructor.
		 *
		 */
		public ExportMenuEventHandler() {
			;
		}
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) { 
			// Reports the export result in the status label and hides the popup whatever the
			// outcome.
			if (generatePDFExport()) {
				getJLabelStatus().setText(resMessagesBundle.getString("JMDBDetail.label.export.pdf_success"));
			} else {
				getJLabelStatus().setText(resMessagesBundle.getString("JMDBDetail.label.export.pdf_failed"));
			}
			getExportPopupMenu().setVisible(false);
		}
	}//end class ExportMenuEventHandler

	private JPopupMenu exportPopupMenu = null;
	private ExportMenuEventHandler exportMenuEventHandler = new ExportMenuEventHandler();
	private static boolean cfgMovieImagesCrop = true;
	private static boolean cfgPersonImagesCrop = true;
	private static int cfgMovieImagesDefaultHeight = 120;//internal default value
	private static int cfgMovieImagesPreviewDefaultHeight = 30;//internal default value
	private static int cfgPersonImagesDefaultHeight = 120;//internal default value
	private static int cfgPersonImagesPreviewDefaultHeight = 30;//internal default value

	private javax.swing.JPanel ivjJPanelNorthBorderLayout;//Quick Navigation and search field
	private javax.swing.JPanel ivjJPanelQuickNavigationSouth;//Search field


	/**
	 * Create an empty detail window.
	 */
	public DetailWindow2() {
		initialize();
	}


	/**
	 * Create a detail window for the given category and item.
	 */
	public DetailWindow2(String category, String item) {
		// Set before initialize(), which hands this window to the detail thread.
		this.category = category;
		this.item = item;
		initialize();
		// The trailing character of the category is dropped to build the bundle key. Example:
		// "Movies" gives "JMDBDetail.label.details_to_movie". An empty category throws here. The
		// title is set only after initialize() has started the detail thread.
		title = resMessagesBundle.getString("JMDBDetail.label.details_to_" + category.substring(0, category.length()-1).toLowerCase()) 
				+ " " + item;
	}


	/**
	 * Check for hyperlinks and if true start a new detail window thread
	 * @param mouseEvent
	 */
	public void checkHyperlink(MouseEvent mouseEvent)
	{
		if (mouseEvent.getClickCount() == 2)
		{
			String linkText = "";
			int startElement = 0;
			int endElement = 0;
			int pos = ivjJTextPaneResult.getCaretPosition();
			// Looks at the character before the caret, because after a click the caret sits behind
			// the clicked character; at position 0 there is no earlier character. isEqual needs
			// the run to carry exactly the named style, so text with extra attributes is not a
			// link.
			boolean actor = ivjJTextPaneResult.getStyledDocument().getCharacterElement((pos == 0) ? pos : pos-1).getAttributes().isEqual(ivjJTextPaneResult.getStyle("hyperlinkActor"));
			boolean movie = ivjJTextPaneResult.getStyledDocument().getCharacterElement((pos == 0) ? pos : pos-1).getAttributes().isEqual(ivjJTextPaneResult.getStyle("hyperlinkMovie"));
			boolean director = ivjJTextPaneResult.getStyledDocument().getCharacterElement((pos == 0) ? pos : pos-1).getAttributes().isEqual(ivjJTextPaneResult.getStyle("hyperlinkDirector"));
			boolean producer = ivjJTextPaneResult.getStyledDocument().getCharacterElement((pos == 0) ? pos : pos-1).getAttributes().isEqual(ivjJTextPaneResult.getStyle("hyperlinkProducer"));
			boolean url = ivjJTextPaneResult.getStyledDocument().getCharacterElement((pos == 0) ? pos : pos-1).getAttributes().isEqual(ivjJTextPaneResult.getStyle("hyperlinkUrl"));
			boolean urlMappingService = ivjJTextPaneResult.getStyledDocument().getCharacterElement((pos == 0) ? pos : pos-1).getAttributes().isEqual(ivjJTextPaneResult.getStyle("hyperlinkUrlForMappingService"));
			boolean mediaData = ivjJTextPaneResult.getStyledDocument().getCharacterElement((pos == 0) ? pos : pos-1).getAttributes().isEqual(ivjJTextPaneResult.getStyle("mediaData"));
			if (actor || movie || director || producer || url || urlMappingService || mediaData)
			{
				try
				{
					StyledDocument sDoc = ivjJTextPaneResult.getStyledDocument();
					Element paragraphElement = sDoc.getParagraphElement(pos);
					for (int i = 0; i < paragraphElement.getElementCount(); i++)
					{
						Element elem = paragraphElement.getElement(i);
						startElement = elem.getStartOffset();
						endElement = elem.getEndOffset();
						// The test uses <=, so a caret on the boundary between two runs matches
						// the earlier run first and the loop stops there.
						if (pos >= startElement && pos <= endElement) //caret is inside this element
						{
							linkText = sDoc.getText(startElement, endElement-startElement);
							break;
						}//end if
					}// end for
					// Only mediaData text reaches this block. It keeps the part before " - "; for
					// example "Title (1999) - DVD" becomes "Title (1999)". Without " - " the
					// method returns.
					if (!actor && !movie && !director && !producer && !url && !urlMappingService)
					{
						pos = linkText.indexOf(" - ");
						if (pos != -1)
						{
							linkText = linkText.substring(0, pos);
						}
						else
						{
							linkText = linkText.trim();
							if (movie && linkText.endsWith("}"))
							{
								pos = linkText.length();
								linkText = linkText.substring(0, pos);
							}
							else return;
						}//end if
					}//end if
					// URL links open the browser with the element text and return, so no detail
					// window is created for them.
					if (url)
					{
						JMDBMain.myJMDBMain.callDefaultBrowser(linkText);
						return;
					}else if (urlMappingService)
					{
						JMDBMain.myJMDBMain.callDefaultBrowser(createMappingServiceUrl(linkText));
						return;
					}//end if
					// With Alt held, this window's detail thread is stopped and this window is
					// passed to addFrameRemoveOld as the one to remove. Without Alt, addFrame
					// keeps this window open.
					if (mouseEvent.isAltDown())
					{
						setThreadRunAllowed();
						if (actor)
							JMDBMain.myJMDBMain.addFrameRemoveOld(new DetailWindow2("Actors", linkText), this);
						else if (movie)
							JMDBMain.myJMDBMain.addFrameRemoveOld(new DetailWindow2("Movies", linkText), this);
						else if (producer)
							JMDBMain.myJMDBMain.addFrameRemoveOld(new DetailWindow2("Producers", linkText), this);
						else if (director)
							JMDBMain.myJMDBMain.addFrameRemoveOld(new DetailWindow2("Directors", linkText), this);
						
					}
					else
					{
						if (actor)
							JMDBMain.myJMDBMain.addFrame(new DetailWindow2("Actors", linkText), this, true);
						else if (movie)
							JMDBMain.myJMDBMain.addFrame(new DetailWindow2("Movies", linkText), this, true);
						else if (producer)
							JMDBMain.myJMDBMain.addFrame(new DetailWindow2("Producers", linkText), this, true);
						else if (director)
							JMDBMain.myJMDBMain.addFrame(new DetailWindow2("Directors", linkText), this, true);
					}//end if
				}//end try
				catch (javax.swing.text.BadLocationException ex)
				{
					System.out.println("BadLocationException in DetailWIndow2.checkHyperlink: " + ex);
				}//end try catch
			}//end if
		}//end if
	}//end method checkHyperlink()

	/**
	 * Close this window with additional steps (button pressed)
	 */
	public int closeWindow() {
		// Always returns 0.
		JMDBMain.myJMDBMain.removeFrame(this);
		return 0;
	}



	/**
	 * Close this window with additional steps (component hidden)
	 *
	 */
	public void componentHidden() {
		closeWindow();
	}


	/**
	 * Save size button pressed: save the window size.
	 */
	private void connEtoC1() {
		try {
			saveSize();
		} catch (java.lang.Throwable ivjExc) {
			// handleException() has an empty body, so any Throwable from these handlers is dropped
			// without a message.
			handleException(ivjExc);
		}
	}


	/**
	 * Close button pressed: close the window.
	 */
	private void connEtoC2(ActionEvent event) {
		try {
			closeWindow();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Mouse clicked in the result pane: check for hyperlinks.
	 */
	private void connEtoC3(java.awt.event.MouseEvent event) {
		try {
			checkHyperlink(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Help button pressed: show the help.
	 */
	private void connEtoC4(ActionEvent event) {
		try {
			showHelp();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Mouse pressed in the quick navigation: jump to the selected position.
	 */
	private void connEtoC5(java.awt.event.MouseEvent event) {
		try {
			quickNavJumpMousePressed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Window hidden: close the window.
	 */
	private void connEtoC6(java.awt.event.ComponentEvent event) {
		try {
			componentHidden();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Create a google maps url for the given location information string 
	 * 
	 * @param locationInformation
	 * @return New url for google maps service.
	 */
	private String createMappingServiceUrl(String locationInformation) {
		// Drops the text from " - (" on before URL-encoding. Example: "Berlin, Germany - (studio)"
		// searches for "Berlin, Germany".
		int cutPos = locationInformation.indexOf(" - (");
		if (cutPos != -1) {
			locationInformation = locationInformation.substring(0, cutPos );
		}
		return "http://maps.google.com/maps?f=q&q=" + EncodeURL.encode(locationInformation);
	}//end method createMappingServiceUrl()



	/**
	 * Generate a PDF export file for all details in the window and save it in the export directory
	 * of the application.
	 * @return true if the export was successful
	 */
	private boolean generatePDFExport() {
		boolean operationSuccessfull = false;
		try {
			boolean isLastParagraphAdded = false;
			PDFExport pdfExport = new PDFExport();
			String fileSeparator = JMDBMain.getAppFileSeparator();
			String exportDirectory = JMDBMain.getAppExportDirectory();
			File file = new File(exportDirectory);
			if (!file.exists()) {
				file.mkdirs();
			}//end if
			// This check fails both when mkdirs() could not create the directory and when the path
			// names an existing file.
			if (file.isDirectory()) {
				String fileName = item.trim();//remove leading and trailing spaces from the item string
				char[] ILLEGAL_FILENAME_CHARACTERS = { '"', '?', '/', '\\', '=', '+', '<', '>', ':', ';', ',', '*', '|', '^' };
				String fullOutputPath;
				// Series titles start with a quote. Example: "\"Show\" (2005)" becomes "\"Show\"
				// (2005) [Series]", then the first character is dropped and the remaining quotes
				// are deleted, giving "Show (2005) [Series]".
				if (fileName.startsWith("\"")) {
					fileName+=" [Series]";
					fileName = fileName.substring(1);//remove first character
					fileName = fileName.replace("\"", "");
				}//end if series
				if (fileName.startsWith(".")) {
					// Every dot in the name is replaced, not only the leading one.
					fileName = fileName.replace('.', '_');//replace dots with underscore characters
				}//end if
				// Example: "Who? Me: Part 1" becomes "Who_ Me_ Part 1".
				for (int i = 0; i < ILLEGAL_FILENAME_CHARACTERS.length; i++) {
					fileName = fileName.replace(ILLEGAL_FILENAME_CHARACTERS[i], '_');//replace illegal character with underscore character
				}//end for
				fullOutputPath = exportDirectory + fileSeparator + fileName + ".pdf";
				file = new File(fullOutputPath);
				// An existing export with the same name is replaced. If it cannot be deleted, the
				// method returns false before any PDF call.
				if (file.exists()) {
					file.delete();
				}//end if
				if (file.exists()) {
					JMDBMain.myJMDBMain.log("DetailWindow2.generatePDFExport() couldn't remove the existing file ("+file.getAbsoluteFile()+")!");
					return operationSuccessfull;
				}//end if
				operationSuccessfull = pdfExport.createDocument(fullOutputPath);
				if (operationSuccessfull) {
					StyledDocument sDoc = ivjJTextPaneResult.getStyledDocument();
		            Element[] rootElements = sDoc.getRootElements();
		            int elementCount = rootElements[0].getElementCount();
		            int pos;
		            int caretPosition = getJTextPaneResult().getCaretPosition();
		            for (int j = 0; j < elementCount; j++) {
		            	if (!rootElements[0].getElement(j).isLeaf() && operationSuccessfull) {
			            	pos = rootElements[0].getElement(j).getStartOffset();
			            	Element paragraphElement = sDoc.getParagraphElement(pos);
							String paragraphText = "";
							int startElement = 0;
							int endElement = 0;
							startElement = paragraphElement.getStartOffset();
							endElement = paragraphElement.getEndOffset();
								// Moving the caret to the paragraph start makes
								// getCharacterAttributes() report the style found there. That is
								// how category and heading lines are detected. The caret is put
								// back after the loop.
								getJTextPaneResult().setCaretPosition(startElement);
								try {
									paragraphText = sDoc.getText(startElement, endElement-startElement);
									// A length of 1 or less is an empty paragraph that holds only
									// its newline. Such paragraphs, and any text after a failed
									// PDF call, go to the else branch.
									if (paragraphText.length() > 1 && (getJTextPaneResult().getCharacterAttributes().isEqual(getJTextPaneResult().getStyle("category")))) {
										// Before a category line opens a new paragraph, the
										// paragraph still open is closed. The && short-circuits,
										// so after the first failed PDF call no further PDF call
										// is made.
										if (!isLastParagraphAdded) {
											operationSuccessfull = operationSuccessfull && pdfExport.addParagraphToDocument();//add last paragraph
											isLastParagraphAdded = true;
										}
										//category line: start a new paragraph in bold letters
										operationSuccessfull = operationSuccessfull && 
												pdfExport.createNewParagraph(paragraphText, new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12, com.lowagie.text.Font.BOLD));
										isLastParagraphAdded = false;//we are now in a new paragraph
									} else if (paragraphText.length() > 1 && getJTextPaneResult().getCharacterAttributes().isEqual(getJTextPaneResult().getStyle("heading"))) {
										operationSuccessfull = operationSuccessfull && 
												pdfExport.createNewParagraph(paragraphText, new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 18, com.lowagie.text.Font.UNDERLINE));
										isLastParagraphAdded = false;
									} else {
										// Plain text is added only while a paragraph is open, that
										// is, after a category or heading line has started one.
										if (!isLastParagraphAdded) {
											operationSuccessfull = operationSuccessfull && 
													pdfExport.addPhraseToParagraph(paragraphText, new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 10));
										}
									}//end if
								} catch (javax.swing.text.BadLocationException ble) { 
									System.out.println("BadLocationException: " + ble);
								} //end catch
		            	}//end if
		            }//end for
		            ivjJTextPaneResult.setCaretPosition(caretPosition); 
		        }//end if
				// Closes the paragraph left open by the last category or heading, then closes the
				// document, also after a failed PDF call. When createDocument failed, no document
				// is open and closeDocument closes nothing.
				if (!isLastParagraphAdded) {
					operationSuccessfull = operationSuccessfull && pdfExport.addParagraphToDocument();//add last paragraph
				}
				operationSuccessfull = pdfExport.closeDocument() && operationSuccessfull;
			} else {
				JMDBMain.myJMDBMain.log("DetailWindow2.generatePDFExport() couldn't create export directory ("+file.getAbsolutePath()+")!");
			}//end if
		} catch (ClassNotFoundException ex) {
			JMDBMain.myJMDBMain.log("DetailWindow2.generatePDFExport() couldn't find PDF-Export class (iText). You need to have the itext*.jar in your Java classpath" +
					" or in the correct plugins subdirectory (see documentation): " + ex);
		}
		return operationSuccessfull;
	}//end method generatePDFExport()



	/**
	 * Get image height
	 */
	public static int getCfgMovieImagesDefaultHeight() {
		return cfgMovieImagesDefaultHeight;
	}//end method getCfgMovieImagesDefaultHeight()
	

	/**
	 * Get image height. For preview.
	 */
	public static int getCfgMovieImagesPreviewDefaultHeight() {
		return cfgMovieImagesPreviewDefaultHeight;
	}//end method getCfgMovieImagesPreviewDefaultHeight()
	



	/**
	 * Get image height
	 */
	public static int getCfgPersonImagesDefaultHeight() {
		return cfgPersonImagesDefaultHeight;
	}//end method getCfgPersonImagesDefaultHeight()
	

	/**
	 * Get image height. For preview.
	 */
	public static int getCfgPersonImagesPreviewDefaultHeight() {
		return cfgPersonImagesPreviewDefaultHeight;
	}//end method getCfgPersonImagesPreviewDefaultHeight()
	


	/**
	 * Get ExportMenuEventHandler instance that assigns actions to the export popup menu and their ActionListener
	 * @return ExportMenuEventHandler instance
	 */
	private ExportMenuEventHandler getExportMenuEventHandler() {
		return exportMenuEventHandler;
	}



	/**
	 * Get the export popup menu.
	 * @return Initialized instance of the export popup menu
	 */
	protected JPopupMenu getExportPopupMenu() {
		return exportPopupMenu;
	}


	/**
	 * Return the JButtonClose property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonClose() {
		if (ivjJButtonClose == null)
		{
			try
			{
				ivjJButtonClose = new javax.swing.JButton();
				ivjJButtonClose.setName("JButtonClose");
				ivjJButtonClose.setText(resMessagesBundle.getString("JMDB.button.close"));
				ivjJButtonClose.setToolTipText(resMessagesBundle.getString("JMDB.button.close.tooltip"));
				// The mnemonic is the first character of the bundle text. An empty text throws,
				// and that is dropped by handleException(), leaving the button without a mnemonic.
				ivjJButtonClose.setMnemonic(resMessagesBundle.getString("JMDB.button.close.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonClose;
	}

	/**
	 * Gets the ivjJButtonHelp property (javax.swing.JButton) value.
	 * @return The JButtonHelp property value.
	 */
	private javax.swing.JButton getJButtonHelp() {

		if (ivjJButtonHelp == null)
		{
			try
			{
				ivjJButtonHelp = new javax.swing.JButton();
				ivjJButtonHelp.setName("JButtonHelp");
				ivjJButtonHelp.setText(resMessagesBundle.getString("JMDB.button.help"));
				ivjJButtonHelp.setToolTipText(resMessagesBundle.getString("JMDB.button.help.tooltip"));
				ivjJButtonHelp.setMnemonic(resMessagesBundle.getString("JMDB.button.help.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonHelp;
	}

	/**
	 * Gets the ivjJButtonSaveSize property (javax.swing.JButton) value.
	 * @return The JButtonSaveSize property value.
	 */
	private javax.swing.JButton getJButtonSaveSize() {

		if (ivjJButtonSaveSize == null)
		{
			try
			{
				ivjJButtonSaveSize = new javax.swing.JButton();
				ivjJButtonSaveSize.setName("JButtonSaveSize");
				ivjJButtonSaveSize.setText(resMessagesBundle.getString("JMDB.button.savesize"));
				ivjJButtonSaveSize.setToolTipText(resMessagesBundle.getString("JMDB.button.savesize.tooltip"));
				ivjJButtonSaveSize.setMnemonic(resMessagesBundle.getString("JMDB.button.savesize.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonSaveSize;
	}

	/**
	 * Gets the ivjJInternalFrameContentPane property (javax.swing.JPanel) value.
	 * @return The JInternalFrameContentPane property value.
	 */
	private javax.swing.JPanel getJInternalFrameContentPane()
	{
		if (ivjJInternalFrameContentPane == null)
		{
			try
			{
				ivjJInternalFrameContentPane = new javax.swing.JPanel();
				ivjJInternalFrameContentPane.setName("JInternalFrameContentPane");
				ivjJInternalFrameContentPane.setLayout(new java.awt.BorderLayout());
				ivjJInternalFrameContentPane.add(getIvjJPanelNorthBorderLayout(), java.awt.BorderLayout.NORTH);
				getJInternalFrameContentPane().add(getJPanelCenter(), java.awt.BorderLayout.CENTER);
				getJInternalFrameContentPane().add(getJPanelSouth(), java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJInternalFrameContentPane;
	}

	/**
	 * Gets the ivjJLabelStatus property (javax.swing.JLabel) value.
	 * @return The JLabelStatus property value.
	 */
	private javax.swing.JLabel getJLabelStatus() {

		if (ivjJLabelStatus == null)
		{
			try
			{
				ivjJLabelStatus = new javax.swing.JLabel();
				ivjJLabelStatus.setName("JLabelStatus");
				ivjJLabelStatus.setText("Status");
				ivjJLabelStatus.setMaximumSize(new java.awt.Dimension(400, 14));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelStatus;
	}

	/**
	 * Return the JPanelCenter property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelCenter() {
		if (ivjJPanelCenter == null) {
			try {
				ivjJPanelCenter = new javax.swing.JPanel();
				ivjJPanelCenter.setName("JPanelCenter");
				ivjJPanelCenter.setLayout(getJPanelCenterCardLayout());
				// A CardLayout with a single card, named after the scroll pane.
				getJPanelCenter().add(getJScrollPane(), getJScrollPane().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelCenter;
	}


	/**
	 * Return the ivjJPanelCenterCardLayout property value.
	 * 
	 * @return java.awt.CardLayout
	 */
	private java.awt.CardLayout getJPanelCenterCardLayout() {
		java.awt.CardLayout ivjJPanelCenterCardLayout = null;
		try {
			ivjJPanelCenterCardLayout = new java.awt.CardLayout();
			ivjJPanelCenterCardLayout.setVgap(5);
			ivjJPanelCenterCardLayout.setHgap(5);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanelCenterCardLayout;
	}


	/**
	 * Gets the ivjJPanelQuickNavigation property (javax.swing.JPanel) value.
	 * @return The JPanelQuickNavigation property value.
	 */
	private javax.swing.JPanel getJPanelQuickNavigation()
	{
		if (ivjJPanelQuickNavigation == null)
		{
			try
			{
				ivjJPanelQuickNavigation = new javax.swing.JPanel();
				ivjJPanelQuickNavigation.setName("JPanelQuickNavigation");
				ivjJPanelQuickNavigation.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsJTextPaneQuickNavigation = new java.awt.GridBagConstraints();
				constraintsJTextPaneQuickNavigation.gridx = java.awt.GridBagConstraints.RELATIVE;
				constraintsJTextPaneQuickNavigation.gridy = java.awt.GridBagConstraints.RELATIVE;
				constraintsJTextPaneQuickNavigation.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJTextPaneQuickNavigation.weightx = 1.0;
				constraintsJTextPaneQuickNavigation.weighty = 1.0;
				constraintsJTextPaneQuickNavigation.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanelQuickNavigation().add(getJTextPaneQuickNavigation(), constraintsJTextPaneQuickNavigation);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelQuickNavigation;
	}

	/**
	 * Gets the ivjJPanelSouth property (javax.swing.JPanel) value.
	 * @return The JPanelSouth property value.
	 */
	private javax.swing.JPanel getJPanelSouth()
	{
		if (ivjJPanelSouth == null)
		{
			try
			{
				ivjJPanelSouth = new javax.swing.JPanel();
				ivjJPanelSouth.setName("JPanelSouth");
				ivjJPanelSouth.setLayout(new java.awt.BorderLayout());
				getJPanelSouth().add(getJPanelSouthTop(), java.awt.BorderLayout.CENTER);
				getJPanelSouth().add(getJPanelSouthBottom(), java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouth;
	}

	/**
	 * Gets the ivjJPanelSouthBottom property (javax.swing.JPanel) value.
	 * @return The JPanelSouthBottom property value.
	 */
	private javax.swing.JPanel getJPanelSouthBottom()
	{
		if (ivjJPanelSouthBottom == null)
		{
			try
			{
				ivjJPanelSouthBottom = new javax.swing.JPanel();
				ivjJPanelSouthBottom.setName("JPanelSouthBottom");
				ivjJPanelSouthBottom.setLayout(getJPanelSouthBottomGridLayout());
				getJPanelSouthBottom().add(getJPanelSouthBottomLeft(), getJPanelSouthBottomLeft().getName());
				getJPanelSouthBottom().add(getJPanelSouthBottomRight(), getJPanelSouthBottomRight().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthBottom;
	}

	/**
	 * Gets the ivjJPanelSouthBottomGridLayout property (java.awt.GridLayout) value.
	 * @return The JPanelSouthBottomGridLayout property value.
	 */
	private java.awt.GridLayout getJPanelSouthBottomGridLayout() {
		java.awt.GridLayout ivjJPanelSouthBottomGridLayout = null;
		try {
			ivjJPanelSouthBottomGridLayout = new java.awt.GridLayout();
			ivjJPanelSouthBottomGridLayout.setColumns(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanelSouthBottomGridLayout;
	}

	/**
	 * Gets the ivjJPanelSouthBottomLeft property (javax.swing.JPanel) value.
	 * @return The JPanelSouthBottomLeft property value.
	 */
	private javax.swing.JPanel getJPanelSouthBottomLeft()
	{
		if (ivjJPanelSouthBottomLeft == null)
		{
			try
			{
				ivjJPanelSouthBottomLeft = new javax.swing.JPanel();
				ivjJPanelSouthBottomLeft.setName("JPanelSouthBottomLeft");
				ivjJPanelSouthBottomLeft.setLayout(getJPanelSouthBottomLeftFlowLayout());
				getJPanelSouthBottomLeft().add(getJLabelStatus(), getJLabelStatus().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthBottomLeft;
	}

	/**
	 * Gets the ivjJPanelSouthBottomLeftFlowLayout property (java.awt.FlowLayout) value.
	 * @return The JPanelSouthBottomLeftFlowLayout property value.
	 */
	private java.awt.FlowLayout getJPanelSouthBottomLeftFlowLayout() {
		java.awt.FlowLayout ivjJPanelSouthBottomLeftFlowLayout = null;
		try {
			ivjJPanelSouthBottomLeftFlowLayout = new java.awt.FlowLayout();
			ivjJPanelSouthBottomLeftFlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanelSouthBottomLeftFlowLayout;
	}

	/**
	 * Gets the ivjJPanelSouthBottomRight property (javax.swing.JPanel) value.
	 * @return The JPanelSouthBottomRight property value.
	 */
	private javax.swing.JPanel getJPanelSouthBottomRight()
	{
		if (ivjJPanelSouthBottomRight == null)
		{
			try
			{
				ivjJPanelSouthBottomRight = new javax.swing.JPanel();
				ivjJPanelSouthBottomRight.setName("JPanelSouthBottomRight");
				ivjJPanelSouthBottomRight.setLayout(getJPanelSouthBottomRightCardLayout());
				getJPanelSouthBottomRight().add(getJProgressBar(), getJProgressBar().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthBottomRight;
	}

	/**
	 * Gets the ivjJPanelSouthBottomRightCardLayout property (java.awt.CardLayout) value.
	 * @return The JPanelSouthBottomRightCardLayout property value.
	 */
	private java.awt.CardLayout getJPanelSouthBottomRightCardLayout() {
		java.awt.CardLayout ivjJPanelSouthBottomRightCardLayout = null;
		try {
			ivjJPanelSouthBottomRightCardLayout = new java.awt.CardLayout();
			ivjJPanelSouthBottomRightCardLayout.setVgap(5);
			ivjJPanelSouthBottomRightCardLayout.setHgap(5);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanelSouthBottomRightCardLayout;
	}

	/**
	 * Gets the ivjJPanelSouthTop property (javax.swing.JPanel) value.
	 * @return The JPanelSouthTop property value.
	 */
	private javax.swing.JPanel getJPanelSouthTop()
	{
		if (ivjJPanelSouthTop == null)
		{
			try
			{
				ivjJPanelSouthTop = new javax.swing.JPanel();
				ivjJPanelSouthTop.setName("JPanelSouthTop");
				ivjJPanelSouthTop.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsJButtonSaveSize = new java.awt.GridBagConstraints();
				constraintsJButtonSaveSize.gridx = java.awt.GridBagConstraints.RELATIVE;
				constraintsJButtonSaveSize.gridy = java.awt.GridBagConstraints.RELATIVE;
				constraintsJButtonSaveSize.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanelSouthTop().add(getJButtonSaveSize(), constraintsJButtonSaveSize);

				java.awt.GridBagConstraints constraintsJButtonHelp = new java.awt.GridBagConstraints();
				constraintsJButtonHelp.gridx = java.awt.GridBagConstraints.RELATIVE;
				constraintsJButtonHelp.gridy = java.awt.GridBagConstraints.RELATIVE;
				constraintsJButtonHelp.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanelSouthTop().add(getJButtonHelp(), constraintsJButtonHelp);

				java.awt.GridBagConstraints constraintsJButtonClose = new java.awt.GridBagConstraints();
				constraintsJButtonClose.gridx = java.awt.GridBagConstraints.RELATIVE;
				constraintsJButtonClose.gridy = java.awt.GridBagConstraints.RELATIVE;
				constraintsJButtonClose.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanelSouthTop().add(getJButtonClose(), constraintsJButtonClose);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthTop;
	}

	/**
	 * Gets the ivjJProgressBar property (javax.swing.JProgressBar) value.
	 * @return The JProgressBar property value.
	 */
	private javax.swing.JProgressBar getJProgressBar()
	{
		if (ivjJProgressBar == null)
		{
			try
			{
				ivjJProgressBar = new javax.swing.JProgressBar();
				ivjJProgressBar.setName("JProgressBar");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJProgressBar;
	}

	/**
	 * Gets the ivjJScrollPane property (javax.swing.JScrollPane) value.
	 * @return The JScrollPane property value.
	 */
	private javax.swing.JScrollPane getJScrollPane()
	{
		if (ivjJScrollPane == null)
		{
			try
			{
				ivjJScrollPane = new javax.swing.JScrollPane();
				ivjJScrollPane.setName("JScrollPane");
				getJScrollPane().setViewportView(getJTextPaneResult());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane;
	}

	/**
	 * Return the JTextPaneQuickNavigation property value.
	 * 
	 * @return javax.swing.JTextPane
	 */
	private javax.swing.JTextPane getJTextPaneQuickNavigation() {
		if (ivjJTextPaneQuickNavigation == null) {
			try {
				ivjJTextPaneQuickNavigation = new javax.swing.JTextPane();
				ivjJTextPaneQuickNavigation.setName("JTextPaneQuickNavigation");
				ivjJTextPaneQuickNavigation.setOpaque(false);
				ivjJTextPaneQuickNavigation.setText("");
				ivjJTextPaneQuickNavigation.setBackground(new java.awt.Color(204, 204, 204));
				ivjJTextPaneQuickNavigation.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
				ivjJTextPaneQuickNavigation.setForeground(java.awt.SystemColor.textHighlight);
				// The pane stays hidden until quickNavSortAndSetMenu() fills it. With request
				// focus off, clicks in it do not take the keyboard focus.
				ivjJTextPaneQuickNavigation.setVisible(false);
				ivjJTextPaneQuickNavigation.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 10));
				ivjJTextPaneQuickNavigation.setEditable(false);
				ivjJTextPaneQuickNavigation.setRequestFocusEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTextPaneQuickNavigation;
	}

	/**
	 * Gets the ivjJTextPaneResult property (javax.swing.JTextPane) value.
	 * @return java.swing.JTextPane
	 */
	private javax.swing.JTextPane getJTextPaneResult() {

		if (ivjJTextPaneResult == null)
		{
			try
			{
				ivjJTextPaneResult = new javax.swing.JTextPane();
				ivjJTextPaneResult.setName("JTextPaneResult");
				// This color is overwritten in initialize() by cfgTextPaneBackgroundColor.
				ivjJTextPaneResult.setBackground(new java.awt.Color(255, 255, 235));
				ivjJTextPaneResult.setBounds(0, 0, 547, 348);
				ivjJTextPaneResult.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTextPaneResult;
	}


	/**
	 * @return resMessagesBundle
	 */
	protected ResourceBundle getResMessagesBundle() {
		return resMessagesBundle;
	}


	/**
	 * Handles exceptions. Exceptions are logged.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		JMDBMain.myJMDBMain.log(1, "Exception in DetailWindow2: " + exception);
	}

	/**
	 * Initialize connections
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getJButtonSaveSize().addActionListener(ivjEventHandler);
		getJButtonClose().addActionListener(ivjEventHandler);
		getJTextPaneResult().addMouseListener(ivjEventHandler);
		getJButtonHelp().addActionListener(ivjEventHandler);
		getJTextPaneQuickNavigation().addMouseListener(ivjEventHandler);
		addComponentListener(ivjEventHandler);
	}


	/**
	 * Initialize the export popup menu
	 */
	private void initExportPopupMenu() {
		JMenuItem myPopupMenuItem;
		setExportPopupMenu(new JPopupMenu("Export"));
		if (getExportPopupMenu()!= null) {
			myPopupMenuItem = new JMenuItem(resMessagesBundle.getString("JMDBDetail.popupmenu.label.export_details_to_pdf"));
			myPopupMenuItem.setToolTipText(resMessagesBundle.getString("JMDBDetail.popupmenu.label.export_details_to_pdf.tooltip"));
			if (myPopupMenuItem != null) {
				myPopupMenuItem.addActionListener(getExportMenuEventHandler());
				getExportPopupMenu().add(myPopupMenuItem);
			}//end if
			if (!getExportPopupMenu().isEnabled()) {
				getExportPopupMenu().setEnabled(true);
			}//end if
		}//end if
	}//end method initExportPopupMenu()


	/**
	 * Initialize class
	 */
	private void initialize() {
		try
		{
			setName("DetailWindow2");
			// Closing hides the frame, and the component listener turns that hide into
			// componentHidden() and closeWindow(). So the close box and the Close button both end
			// in removeFrame().
			setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
			setClosable(true);
			setIconifiable(true);
			setClosed(false);
			setPreferredSize(new java.awt.Dimension(500, 400));
			setSize(500, 400);
			setMaximizable(true);
			setMinimumSize(new java.awt.Dimension(400, 180));
			setResizable(true);
			// Building the content pane creates the result and quick navigation text panes through
			// their getters. initializeFontStyles() and the thread below use those fields
			// directly, so this must come first.
			setContentPane(getJInternalFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		String resBundleKey;
		boolean resBundleKeyFound = false;
		Enumeration<String> keys = resMessagesBundle.getKeys();
		//register all heading entries of the resource bundle for the hotlist shortcuts
		while (keys.hasMoreElements()) {
			resBundleKey = keys.nextElement();
			if (resBundleKey.indexOf("JMDBDetail.label.heading_") != -1) {
				multiLangHotlistShortcut.addResBundleEntry(resBundleKey + "=" + resMessagesBundle.getString(resBundleKey));
			} else {
				if (resBundleKeyFound) {
					break;//skip while loop
				}//end if
			}//end if
		}//end while
		initializeFontStyles();
		// Fixed size of 50 entries.
		quickNavPos = new int[50];
		quickNavString = new String[50];
		// Replaces the 500x400 set above with the size last stored by saveSize(), which is shared
		// by all detail windows.
		setSize(cfgWindowSizeH, cfgWindowSizeV);
		// The quick navigation array and the styles exist before the detail thread starts, because
		// the thread receives this window and the result pane.
		myQuickNavArray = new QuickNavArray();
		// This call is outside the try block. A value that Color.decode cannot parse throws
		// NumberFormatException out of the constructor. The default "0xFFFFE0" gives RGB 255, 255,
		// 224.
		ivjJTextPaneResult.setBackground(java.awt.Color.decode(cfgTextPaneBackgroundColor));
		myThread = new DetailWindow2Thread(this, ivjJTextPaneResult, ivjJLabelStatus, ivjJProgressBar);
		myThread.start();
		initExportPopupMenu();
	}

	/**
	 * Sets up the different text styles (regular, italic, category, heading, hyperlinks, etc.).
	 * @throws NumberFormatException 
	 */

	protected void initializeFontStyles() throws NumberFormatException
	{
		// Every result style except mediaData derives from "regular", so changing its font family
		// changes them all.
		Style newstyle;
		Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

		Style regular = ivjJTextPaneResult.addStyle("regular", def);
		StyleConstants.setFontFamily(regular, "SansSerif");
		newstyle = ivjJTextPaneResult.addStyle("italic", regular);
		StyleConstants.setItalic(newstyle, true);
		newstyle = ivjJTextPaneResult.addStyle("category", regular);
		StyleConstants.setBold(newstyle, true);
		newstyle = ivjJTextPaneResult.addStyle("text", regular);
		StyleConstants.setFontSize(newstyle, 11);
		newstyle = ivjJTextPaneResult.addStyle("heading", regular);
		StyleConstants.setFontSize(newstyle, 15);
		StyleConstants.setBold(newstyle, true);
		// checkHyperlink() tells the link kinds apart by comparing text attributes with these
		// named styles. A style renamed here must be renamed there, and in the code that inserts
		// the text.
		newstyle = ivjJTextPaneResult.addStyle("hyperlinkMovie", regular);
		StyleConstants.setFontSize(newstyle, 11);
		StyleConstants.setForeground(newstyle, Color.blue);
		newstyle = ivjJTextPaneResult.addStyle("hyperlinkActor", regular);
		StyleConstants.setFontSize(newstyle, 11);
		StyleConstants.setForeground(newstyle, Color.blue);
		newstyle = ivjJTextPaneResult.addStyle("hyperlinkDirector", regular);
		StyleConstants.setFontSize(newstyle, 11);
		StyleConstants.setForeground(newstyle, Color.blue);
		newstyle = ivjJTextPaneResult.addStyle("hyperlinkProducer", regular);
		StyleConstants.setFontSize(newstyle, 11);
		StyleConstants.setForeground(newstyle, Color.blue);
		newstyle = ivjJTextPaneResult.addStyle("hyperlinkUrl", regular);
		StyleConstants.setFontSize(newstyle, 11);
		StyleConstants.setForeground(newstyle, Color.blue);
		StyleConstants.setUnderline(newstyle, true);
		newstyle = ivjJTextPaneResult.addStyle("hyperlinkUrlForMappingService", regular);
		StyleConstants.setFontSize(newstyle, 11);
		StyleConstants.setForeground(newstyle, Color.blue);
		StyleConstants.setUnderline(newstyle, true);
		newstyle = ivjJTextPaneResult.addStyle("unicodeCharacterSymbolCamera", regular);
		// Without a font that can show the camera symbol, the style keeps the SansSerif family
		// inherited from "regular".
		if (getFontForUnicodeCharacterSymbolCamera() != null) {
			StyleConstants.setFontFamily(newstyle, getFontForUnicodeCharacterSymbolCamera().getName());
		}//end if
		StyleConstants.setFontSize(newstyle, 12);
		// Built on the default style, not on "regular", and right-aligned.
		Style mediaData = ivjJTextPaneResult.addStyle("mediaData", def);
		StyleConstants.setAlignment(mediaData, StyleConstants.ALIGN_RIGHT);

		// The quick navigation pane has its own style table. Hotlist entries use "hotlist", all
		// other entries and the " - " separators use "regular".
		regular = ivjJTextPaneQuickNavigation.addStyle("regular", def);
		StyleConstants.setFontFamily(regular, "SansSerif");
		StyleConstants.setFontSize(regular, 10);
		StyleConstants.setForeground(regular, Color.decode("0x000040"));
		newstyle = ivjJTextPaneQuickNavigation.addStyle("hotlist", regular);
		StyleConstants.setForeground(newstyle, Color.decode("0x0000FF"));
	}//end method initializeFontStyles()



	/**
	 * Find out the first graphic font that is able to display the 'camera symbol with flash' Unicode v7.0 icon.
	 * Otherwise fall back to the camera symbol without any flash and lesser necessary recent Unicode version than v7.0.
	 */
	private void setDefaultFontForUnicodeCharacterSymbolCamera() {
		boolean isFontForCharacterAvailable = false; 
		//returns installed fonts on the system
		ArrayList<Font> fontList = new ArrayList<Font>();
		Collections.addAll(fontList, GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts());
		JMDBMain.myJMDBMain.log(5, "Checking installed fonts for support of unicode character 'camera symbol with flash'....");
		Iterator<Font> fontListIterator = fontList.iterator();
		while (fontListIterator.hasNext()) {
			Font fontToCheck = fontListIterator.next();
			// canDisplayUpTo returns -1 only when the font can show the whole string. The first
			// font in getAllFonts() order that passes is used.
			if (fontToCheck.canDisplayUpTo(UnicodeSymbolCharacters.UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITH_FLASH_CHARACTER) < 0) {
				//this font has unicode character 'camera symbol with flash' Unicode v7.0 from year 2014
				setFontForUnicodeCharacterSymbolCamera(fontToCheck);
				JMDBMain.myJMDBMain.log(5, " - The Font(face) name " + fontToCheck.getFontName() + " (logical font name: " + fontToCheck.getName() + ") DOES support unicode character 'camera symbol with flash' Unicode v7.0 from year 2014 (character code: " + UnicodeSymbolCharacters.UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITH_FLASH_CHARACTER + ").");
				isFontForCharacterAvailable = true;
				break;//leave while loop, because given character is supported by this font
			}//end if
		}//end while
		// Second pass with the older camera symbol named in the log text. If neither symbol is
		// found, the font field stays null.
		if (!isFontForCharacterAvailable) {
			//no available font that supports 'camera symbol with flash' Unicode v7.0 has been found for the system.... try the 'camera character symbol' Unicode v6.0 from year 2010
			fontListIterator = fontList.iterator();
			while (fontListIterator.hasNext()) {
				Font fontToCheck = fontListIterator.next();
				if ( fontToCheck.canDisplayUpTo(UnicodeSymbolCharacters.UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITHOUT_FLASH_CHARACTER) < 0) {
					setFontForUnicodeCharacterSymbolCamera(fontToCheck);
					JMDBMain.myJMDBMain.log(5, " - The Font(face) name " + fontToCheck.getFontName() + " (logical font name: " + fontToCheck.getName() + ") DOES support unicode character 'camera symbol' (without flash) Unicode v6.0 from year 2010 (character code: " + UnicodeSymbolCharacters.UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITHOUT_FLASH_CHARACTER + ").");
					isFontForCharacterAvailable = true;
					break;//leave while loop, because given character is supported by this font
				}//end if			
			}//end while
		}//end if
		fontList.clear();
	}//end method setDefaultFontForUnicodeCharacterSymbolCamera()


	/**
	 * Get the Font or null
	 * @return Return a valid Font or null
	 */
	protected Font getFontForUnicodeCharacterSymbolCamera() {
		// The full font scan runs on first use. When no font matched, the field stays null and the
		// scan runs again on every later call.
		if (fontForUnicodeCharacterSymbolCamera == null) {
			setDefaultFontForUnicodeCharacterSymbolCamera();
		}//end if
		return fontForUnicodeCharacterSymbolCamera;
	}//end method getFontForUnicodeCharacterSymbolCamera()


	/**
	 * @param fontForUnicodeCharacterSymbolCamera
	 */
	protected void setFontForUnicodeCharacterSymbolCamera(
			Font fontForUnicodeCharacterSymbolCamera) {
		this.fontForUnicodeCharacterSymbolCamera = fontForUnicodeCharacterSymbolCamera;
	}


	/**
	 * @return the cfgMovieDetailWindowReleasedateByDate
	 */
	public static boolean isCfgMovieDetailWindowReleasedateByDate() {
		return cfgMovieDetailWindowReleasedateByDate;
	}

	/**
	 * @return cfgMovieImagesCrop
	 */
	public static boolean isCfgMovieImagesCrop() {
		return cfgMovieImagesCrop;
	}//end method isCfgMovieImagesCrop()


	/**
	 * @return cfgPersonImagesCrop
	 */
	public static boolean isCfgPersonImagesCrop() {
		return cfgPersonImagesCrop;
	}//end method isCfgPersonImagesCrop()


	/**
	 * Main method
	 *
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new javax.swing.JFrame();
			DetailWindow2 aDetailWindow2;
			aDetailWindow2 = new DetailWindow2();
			frame.setContentPane(aDetailWindow2);
			frame.setSize(aDetailWindow2.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
			// The frame insets are known only after the frame is shown. The frame is then enlarged
			// by them so the content keeps its full size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception)
		{
			System.err.println("Exception occurred in main() of DetailWindow2");
			exception.printStackTrace(System.out);
		}
	}



	/**
	 * Add a new entry to the quick navigation jump menu.
	 * This entry consists of the parameter text and its the current text position in textpane.
	 * @param name
	 */
	public void quickNavAdd(String name) {
		// The target position is the current document length, so this must be called before the
		// text of the section is inserted.
		myQuickNavArray.add(name, ivjJTextPaneResult.getDocument().getLength());
	}//end method quickNavAdd()


	/**
	 * Jump in textpane according to the selected quick navigation jump
	 */
	public void quickNavJumpMousePressed() {
		int end;
		int start = end = ivjJTextPaneQuickNavigation.getCaretPosition();
		String text = ivjJTextPaneQuickNavigation.getText();
		final int max = text.length();
		while (start > 0 && (start == max || text.charAt(start) != '-')) {//go to previous '-'
			start--;
		}//end while
		while (end < max && text.charAt(end) != '-') {//go to next '-'
			end++;
		}//end while
		// For the last entry end stops at max with no '-' after it; the extra step makes end - 1
		// equal max. Example: "Crew" gives end 21 and substring(16, 20).
		if (end > max-2) {
			end++;
		}//end if
		// For the first entry no '-' lies before the caret and start runs down to 0; -2 makes
		// start + 2 equal 0. Example: "Plot" becomes substring(0, 4).
		if (start == 0) {
			start = -2;
		}//end if
		// Cuts the clicked entry out of the " - " separated list. Example: for "Plot - Actors -
		// Crew" (length 20) with the caret in "Actors", start stops on the '-' at 5 and end on the
		// '-' at 14, so substring(7, 13) gives "Actors".
		text = text.substring(start + 2, end-1);
		// Maps the shown label back to its "JMDBDetail.label.heading_" key, using the key=value
		// pairs that initialize() registered.
		String shortcutText = multiLangHotlistShortcut.getSubstringKeyForMessageString("JMDBDetail.label.heading_", "=" + text);
		try {
			Rectangle r = ivjJTextPaneResult.modelToView(myQuickNavArray.getPosition(text));
			if (r != null) {
				// The hotlist counts by the language-neutral heading key, not by the shown label,
				// so use counts carry over when the interface language changes.
				quickNavHotlist.count(shortcutText);		//count up hotlist usage
				Rectangle vis = ivjJTextPaneResult.getVisibleRect();
				// A rectangle as tall as the viewport can only be shown whole by scrolling its top
				// to the top of the view, so the chosen section starts at the top of the pane.
				r.height = vis.height;
				ivjJTextPaneResult.scrollRectToVisible(r);
			}//end if
		} catch (BadLocationException e) {
			System.out.println("BadLocationException in DetailWindow2.quickNavJump: " + e);
		}//end catch
	}//end method quickNavJumpMousePressed()


	/**
	 * Sort and set the quick jump menu.
	 */
	public void quickNavSortAndSetMenu() {
		Document doc;
		String[] menuItems;
		Object[] hotlistItems;
		String entryText;
		int i, j;
		myQuickNavArray.sort();
		menuItems = myQuickNavArray.getTextArray();
		// The five most used hotlist entries are drawn in the "hotlist" style. The others use
		// "regular".
		hotlistItems = quickNavHotlist.getHotlist(5);

		doc = ivjJTextPaneQuickNavigation.getDocument();
		entryText = "";
		try {
			for (i=0; i < menuItems.length; i++) {
				String shortCutItem = multiLangHotlistShortcut.getSubstringKeyForMessageString("JMDBDetail.label.heading_", "=" + menuItems[i]);
				// When the loop finds no match, j ends equal to hotlistItems.length, and the item
				// is drawn as a regular entry.
				for (j=0; j < hotlistItems.length; j++) {
					if (hotlistItems[j].equals(shortCutItem)) {
						break;
					}//end if
				}//end for

				if (j < hotlistItems.length) {
					// Every entry except the first is preceded by " - ".
					// quickNavJumpMousePressed() relies on this separator.
					if (i > 0) {
						doc.insertString(doc.getLength(), " - ", ivjJTextPaneQuickNavigation.getStyle("regular"));
					}//end if
					doc.insertString(doc.getLength(), menuItems[i], ivjJTextPaneQuickNavigation.getStyle("hotlist"));
				} else {
					entryText = (i==0 ? menuItems[i] : " - " + menuItems[i]);
					doc.insertString(doc.getLength(), entryText, ivjJTextPaneQuickNavigation.getStyle("regular"));
				}//end if
			} //end for
			// The pane is created invisible and is shown only once the menu has been filled.
			ivjJTextPaneQuickNavigation.setVisible(true);
		} catch (BadLocationException ble) {
			System.err.println("BadLocationException in DetailWindow2.quickNavSortAndSetMenu()");
		} //end catch
	}//end method quickNavSortAndSetMenu()



	/**
	 * Write window size to config
	 */
	public void saveSize()
	{
		// Stored in the static fields shared by all detail windows and written to the config.
		// Windows opened later start with this size.
		cfgWindowSizeH = getWidth();
		cfgWindowSizeV = getHeight();
		JMDBSetup.writeConfig();
	}



	/**
	 * Set cfgMovieDetailWindowReleasedateByDate
	 * @param newCfgMovieDetailWindowReleasedateByDate the cfgMovieDetailWindowReleasedateByDate to set
	 */
	public static void setCfgMovieDetailWindowReleasedateByDate(
			boolean newCfgMovieDetailWindowReleasedateByDate) {
		cfgMovieDetailWindowReleasedateByDate = newCfgMovieDetailWindowReleasedateByDate;
	}

	/**
	 * Set images crop
	 * @param newCfgMovieImagesCrop
	 */
	public static void setCfgMovieImagesCrop(boolean newCfgMovieImagesCrop) {
		DetailWindow2.cfgMovieImagesCrop = newCfgMovieImagesCrop;
	}//end method setCfgMovieImagesCrop()


	/**
	 * Set image height
	 */
	public static void setCfgMovieImagesDefaultHeight(int newCfgMovieImagesDefaultHeight) {
		// Values below 20 are ignored and logged, and the height in use is kept. Example: 15
		// leaves 120 in place, 150 is taken.
		if (newCfgMovieImagesDefaultHeight >= 20) {
			DetailWindow2.cfgMovieImagesDefaultHeight = newCfgMovieImagesDefaultHeight;
		} else {
			JMDBMain.myJMDBMain.log(2, "The given image default height of movie images is to low (selected value=" + newCfgMovieImagesDefaultHeight + "; min value=20). " + 
					"The default value will be used.");
		}//end if
	}//end method setCfgMovieImagesDefaultHeight()
	

	/**
	 * Set image height. For preview.
	 */
	public static void setCfgMovieImagesPreviewDefaultHeight(int newCfgMovieImagesPreviewDefaultHeight) {
		// Unlike the full height, the preview height is taken without a minimum check.
		DetailWindow2.cfgMovieImagesPreviewDefaultHeight = newCfgMovieImagesPreviewDefaultHeight;
	}//end method setCfgMovieImagesPreviewDefaultHeight()
	

	/**
	 * Set images crop
	 * @param newCfgPersonImagesCrop
	 */
	public static void setCfgPersonImagesCrop(boolean newCfgPersonImagesCrop) {
		DetailWindow2.cfgPersonImagesCrop = newCfgPersonImagesCrop;
	}//end method setCfgPersonImagesCrop()


	/**
	 * Set image height
	 */
	public static void setCfgPersonImagesDefaultHeight(int newCfgPersonImagesDefaultHeight) {
		// Values below 20 are ignored and logged, and the height in use is kept. Example: 15
		// leaves 120 in place, 150 is taken.
		if (newCfgPersonImagesDefaultHeight >= 20) {
			DetailWindow2.cfgPersonImagesDefaultHeight = newCfgPersonImagesDefaultHeight;
		} else {
			JMDBMain.myJMDBMain.log(2, "The given image default height of person images is to low (selected value=" + newCfgPersonImagesDefaultHeight + "; min value=20). " + 
					"The default value will be used.");
		}//end if
	}//end method setCfgPersonImagesDefaultHeight()
	

	/**
	 * Set image height. For preview.
	 */
	public static void setCfgPersonImagesPreviewDefaultHeight(int newCfgPersonImagesPreviewDefaultHeight) {
		// Unlike the full height, the preview height is taken without a minimum check.
		DetailWindow2.cfgPersonImagesPreviewDefaultHeight = newCfgPersonImagesPreviewDefaultHeight;
	}//end method setCfgPersonImagesPreviewDefaultHeight()
	

	/**
	 * Set the PopupMenu for window export action
	 */
	private void setExportPopupMenu(JPopupMenu newExportPopupMenu) {
		this.exportPopupMenu = newExportPopupMenu;
	}


	/**
	 * Prevent the detail thread from running.
	 */
	public synchronized void setThreadRunAllowed() {
		// The flag only goes from true to false. Both accessors synchronize on this window, so a
		// change made on the event thread is seen by other threads.
		threadRunAllowed = false;
	}


	/**
	 * Show help
	 */
	public void showHelp()
	{
		JMDBMain.myJMDBMain.newHelpWindow("DetailWindow");
	}



	/**
	 * Whether the detail thread is allowed to run.
	 *
	 * @return boolean
	 */
	public synchronized boolean threadRunAllowed() {
		return threadRunAllowed;
	}

	/**
	 * Gets the ivjJPanelNorthBorderLayout property (javax.swing.JPanel) value.
	 * @return The JPanelNorthBorderLayout property value.
	 */
	private javax.swing.JPanel getIvjJPanelNorthBorderLayout() {
		if (ivjJPanelNorthBorderLayout == null) {
			ivjJPanelNorthBorderLayout = new javax.swing.JPanel();
			ivjJPanelNorthBorderLayout.setLayout(new java.awt.BorderLayout(0, 0));
			ivjJPanelNorthBorderLayout.add(getJPanelQuickNavigation(), "Center");
			ivjJPanelNorthBorderLayout.add(getIvjJPanelQuickNavigationSouth(), "South");
		}
		return ivjJPanelNorthBorderLayout;
	}
	/**
	 * Gets the ivjJPanelQuickNavigationSouth property (javax.swing.JPanel) value.
	 * @return The JPanelQuickNavigationSouth property value.
	 */
	private javax.swing.JPanel getIvjJPanelQuickNavigationSouth() {
		if (ivjJPanelQuickNavigationSouth == null) {
			ivjJPanelQuickNavigationSouth = new javax.swing.JPanel();
			ivjJPanelQuickNavigationSouth.setLayout(new java.awt.GridLayout(1, 1, 0, 0));
			// The search field works on the result pane, so it must be created after
			// getJTextPaneResult().
			SearchJTextComponent searchJTextComponent = new SearchJTextComponent(getJTextPaneResult());
			ivjJPanelQuickNavigationSouth.add(searchJTextComponent.getMainJPanel());
		}
		return ivjJPanelQuickNavigationSouth;
	}

}
