package jmdb.base;

import java.util.ResourceBundle;

import de.midevan.common.tools.GlobalTools;

/**
 * Shows a movie collection: the rows of "<name>.data" laid out by "<name>.def" in the collection
 * directory. The MovieCollectionWindowThread builds and fills the table; this window holds it,
 * finds rows by the search field and opens the details of a movie on a double-click.
 */
public class MovieCollectionWindow extends javax.swing.JInternalFrame {
	private static final long serialVersionUID = 2620185316417315720L;
	private javax.swing.JButton ivjJButtonClose = null;
	private javax.swing.JButton ivjJButtonHelp = null;
	private javax.swing.JCheckBox ivjJCheckBoxShowFullRows = null;
	private javax.swing.JPanel ivjJInternalFrameContentPane = null;
	private javax.swing.JLabel ivjJLabelStatus = null;
	private javax.swing.JPanel ivjJPanelSouth = null;
	private javax.swing.JProgressBar ivjJProgressBar = null;
	private javax.swing.JScrollPane ivjJScrollPane = null;
	private javax.swing.JTable ivjScrollPaneTable = null;
	private javax.swing.JTextField ivjJTextFieldSearch = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Directory of the collection files; file names are appended directly, so it ends with a
	 * file separator.
	 */
	public static String cfgMovieCollectionPath = GlobalTools.USERDIR + GlobalTools.FILESEPARATOR + "moviecollections"
		+ GlobalTools.FILESEPARATOR;
	/**
	 * Lines per table row as the LINESPERROW key of the last read .def file gives it; 0 means
	 * that the row height follows the longest cell text.
	 */
	private static int movieCollectionLinesPerRow = 0;
	/** Name of the collection: the .def and .data files without their extension. */
	public String myName;
	/** True once the user has clicked into the table; the thread then leaves the order alone. */
	public boolean userEnteredTable = false;
	/** Largest number of lines of a row, set by the thread. */
	private int maxLineCount = 1;
	/** Height of a one-line row, taken before any multi-line change. */
	private int defaultRowHeight;
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");

	/**
	 * Event handler for the buttons, the search field, the check box and the table.
	 */
	class IvjEventHandler extends java.awt.event.MouseAdapter implements java.awt.event.ActionListener, java.awt.event.ComponentListener
	{
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == MovieCollectionWindow.this.getJButtonClose())
				closeWindow();
			if (e.getSource() == MovieCollectionWindow.this.getJButtonHelp())
				JMDBMain.myJMDBMain.newHelpWindow("MovieCollectionWindow");
			if (e.getSource() == MovieCollectionWindow.this.getJTextFieldSearch())
				searchRow();
			if (e.getSource() == MovieCollectionWindow.this.getJCheckBoxShowFullRows())
				showFullRows();
		}

		@Override
		public void mousePressed(java.awt.event.MouseEvent e) {
			// The press, since the second press of a double-click starts the cell editor, which
			// then gets the click.
			userEnteredTable = true;
			if (e.getClickCount() == 2)
				showDetails();
		}

		@Override
		public void componentHidden(java.awt.event.ComponentEvent e) {
			if (e.getSource() == MovieCollectionWindow.this)
				closeWindow();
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
	}

	/**
	 * Create the window of the given collection and start the thread that fills it.
	 */
	public MovieCollectionWindow(String name) {
		myName = name;
		initialize();
		final MovieCollectionWindowThread myThread = new MovieCollectionWindowThread(this, getJLabelStatus(), getJProgressBar(),
			getJTextFieldSearch(), getJCheckBoxShowFullRows());
		// Started once the caller has placed the window, so the geometry of the .def file wins.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				myThread.start();
			}
		});
	}

	/**
	 * Close this window.
	 */
	public void closeWindow() {
		JMDBMain.myJMDBMain.removeFrame(this);
	}

	/**
	 * Open the details of the movie of the selected row; its hidden column 0 holds the title.
	 */
	private void showDetails() {
		int row = getScrollPaneTable().getSelectedRow();
		if (row >= 0)
			JMDBMain.myJMDBMain.addFrame(new DetailWindow2("Movies", getScrollPaneTable().getValueAt(row, 0).toString()), this, true);
	}

	/**
	 * Select the next row after the selected one that holds the text of the search field in one
	 * of its shown columns, starting over at the top.
	 */
	private void searchRow() {
		String text = getJTextFieldSearch().getText().trim().toLowerCase();
		javax.swing.JTable table = getScrollPaneTable();
		int rows = table.getRowCount();
		if (text.length() == 0)
			return;
		for (int i = 1; i <= rows; i++) {
			int row = (table.getSelectedRow() + i) % rows;
			for (int col = 1; col < table.getColumnCount(); col++) {
				Object value = table.getValueAt(row, col);
				if (value != null && value.toString().toLowerCase().indexOf(text) >= 0) {
					selectRow(row);
					return;
				}
			}
		}
	}

	/**
	 * Select the given row and scroll it into view.
	 */
	private void selectRow(int row) {
		getScrollPaneTable().setRowSelectionInterval(row, row);
		getScrollPaneTable().scrollRectToVisible(getScrollPaneTable().getCellRect(row, 0, true));
	}

	/**
	 * Select the first row, if there is one.
	 */
	public void selectTableRow() {
		if (getScrollPaneTable().getRowCount() > 0)
			selectRow(0);
	}

	/**
	 * Switch between one line per row and the full height of the longest row.
	 */
	private void showFullRows() {
		getScrollPaneTable().setRowHeight(getJCheckBoxShowFullRows().isSelected() ? maxLineCount * defaultRowHeight : defaultRowHeight);
	}

	/**
	 * Initialize class
	 */
	private void initialize() {
		setName("MovieCollectionWindow");
		setTitle(resMessagesBundle.getString("JMDBMain.menu.moviecollection") + ": " + myName);
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setSize(600, 400);
		setContentPane(getJInternalFrameContentPane());
		defaultRowHeight = getScrollPaneTable().getRowHeight();
		// LINESPERROW applies to the collection whose .def sets it; the others start automatic.
		setMovieCollectionLinesPerRow(0);
		addComponentListener(ivjEventHandler);
	}

	private javax.swing.JButton getJButtonClose() {
		if (ivjJButtonClose == null) {
			ivjJButtonClose = new javax.swing.JButton(resMessagesBundle.getString("JMDB.button.close"));
			ivjJButtonClose.setToolTipText(resMessagesBundle.getString("JMDB.button.close.tooltip"));
			ivjJButtonClose.setMnemonic(resMessagesBundle.getString("JMDB.button.close.mnemonic").charAt(0));
			ivjJButtonClose.addActionListener(ivjEventHandler);
		}
		return ivjJButtonClose;
	}

	private javax.swing.JButton getJButtonHelp() {
		if (ivjJButtonHelp == null) {
			ivjJButtonHelp = new javax.swing.JButton(resMessagesBundle.getString("JMDB.button.help"));
			ivjJButtonHelp.setToolTipText(resMessagesBundle.getString("JMDB.button.help.tooltip"));
			ivjJButtonHelp.setMnemonic(resMessagesBundle.getString("JMDB.button.help.mnemonic").charAt(0));
			ivjJButtonHelp.addActionListener(ivjEventHandler);
		}
		return ivjJButtonHelp;
	}

	/**
	 * The "show full rows" check box; disabled until the thread finds a row of several lines.
	 */
	private javax.swing.JCheckBox getJCheckBoxShowFullRows() {
		if (ivjJCheckBoxShowFullRows == null) {
			ivjJCheckBoxShowFullRows = new javax.swing.JCheckBox(resMessagesBundle.getString("MovieCollectionWindow.checkbox.show_full_rows"));
			ivjJCheckBoxShowFullRows.setEnabled(false);
			ivjJCheckBoxShowFullRows.addActionListener(ivjEventHandler);
		}
		return ivjJCheckBoxShowFullRows;
	}

	private javax.swing.JPanel getJInternalFrameContentPane() {
		if (ivjJInternalFrameContentPane == null) {
			ivjJInternalFrameContentPane = new javax.swing.JPanel(new java.awt.BorderLayout());
			ivjJInternalFrameContentPane.add(getJScrollPane(), java.awt.BorderLayout.CENTER);
			ivjJInternalFrameContentPane.add(getJPanelSouth(), java.awt.BorderLayout.SOUTH);
		}
		return ivjJInternalFrameContentPane;
	}

	private javax.swing.JLabel getJLabelStatus() {
		if (ivjJLabelStatus == null)
			ivjJLabelStatus = new javax.swing.JLabel("Status");
		return ivjJLabelStatus;
	}

	/**
	 * The buttons above a row of search field, check box, status and progress bar.
	 */
	private javax.swing.JPanel getJPanelSouth() {
		if (ivjJPanelSouth == null) {
			ivjJPanelSouth = new javax.swing.JPanel(new java.awt.GridLayout(2, 1));
			javax.swing.JPanel buttons = new javax.swing.JPanel();
			buttons.add(getJButtonHelp());
			buttons.add(getJButtonClose());
			javax.swing.JPanel status = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
			status.add(getJTextFieldSearch());
			status.add(getJCheckBoxShowFullRows());
			status.add(getJLabelStatus());
			status.add(getJProgressBar());
			ivjJPanelSouth.add(buttons);
			ivjJPanelSouth.add(status);
		}
		return ivjJPanelSouth;
	}

	private javax.swing.JProgressBar getJProgressBar() {
		if (ivjJProgressBar == null) {
			ivjJProgressBar = new javax.swing.JProgressBar();
			ivjJProgressBar.setStringPainted(true);
		}
		return ivjJProgressBar;
	}

	private javax.swing.JScrollPane getJScrollPane() {
		if (ivjJScrollPane == null)
			ivjJScrollPane = new javax.swing.JScrollPane(getScrollPaneTable());
		return ivjJScrollPane;
	}

	/**
	 * The collection's table; the thread gives it its model.
	 */
	public javax.swing.JTable getScrollPaneTable() {
		if (ivjScrollPaneTable == null) {
			ivjScrollPaneTable = new javax.swing.JTable();
			ivjScrollPaneTable.addMouseListener(ivjEventHandler);
		}
		return ivjScrollPaneTable;
	}

	/**
	 * The search field; hidden until the thread has loaded the rows.
	 */
	private javax.swing.JTextField getJTextFieldSearch() {
		if (ivjJTextFieldSearch == null) {
			ivjJTextFieldSearch = new javax.swing.JTextField(15);
			ivjJTextFieldSearch.setToolTipText(resMessagesBundle.getString("MovieCollectionWindow.textfield.search.tooltip"));
			ivjJTextFieldSearch.setVisible(false);
			ivjJTextFieldSearch.addActionListener(ivjEventHandler);
		}
		return ivjJTextFieldSearch;
	}

	public ResourceBundle getResMessagesBundle() {
		return resMessagesBundle;
	}

	public int getDefaultRowHeight() {
		return defaultRowHeight;
	}

	public int getMaxLineCount() {
		return maxLineCount;
	}

	public void setMaxLineCount(int maxLineCount) {
		this.maxLineCount = maxLineCount;
	}

	public static int getMovieCollectionLinesPerRow() {
		return movieCollectionLinesPerRow;
	}

	public static void setMovieCollectionLinesPerRow(int linesPerRow) {
		movieCollectionLinesPerRow = linesPerRow;
	}
}
