package jmdb.base;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;

import de.midevan.common.tools.UnicodeSymbolCharacters;
import jmdb.database.DataBaseConverter2;
import jmdb.database.SQLWorkerAbstract;

/**
 * JMDB Result Window.
 * Shows the movies or persons found by a search of the SearchWindow. The search itself runs in a
 * SimpleResultWindowThread, which reads the search parameters from the fields of this window.
 */
public class SimpleResultWindow extends JInternalFrame {
	private static final long serialVersionUID = -4385210915327786021L;
	/**
	 * searchType: a hit holds all words of the expression.
	 */
	public static final int SEARCH_TYPE_ALL_WORDS = 0;
	/**
	 * searchType: a hit holds at least one word of the expression.
	 */
	public static final int SEARCH_TYPE_ANY_WORD = 1;
	private javax.swing.JButton ivjJButtonClose = null;
	private javax.swing.JButton ivjJButtonHelp = null;
	private javax.swing.JButton ivjJButtonSaveSize = null;
	private javax.swing.JPanel ivjJInternalFrameContentPane = null;
	private javax.swing.JLabel ivjJLabelStatus = null;
	private javax.swing.JPanel ivjJPanelSouth = null;
	private javax.swing.JPanel ivjJPanelSouthBottom = null;
	private javax.swing.JPanel ivjJPanelSouthTop = null;
	private javax.swing.JProgressBar ivjJProgressBar = null;
	private javax.swing.JScrollPane ivjJScrollPane = null;
	private javax.swing.JTable ivjJTableResult = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * "Movies", "Actors", "Directors", "Producers" or "Releasedates"; the thread searches the
	 * table of that name.
	 */
	public String category;
	/**
	 * The search text; its words are searched one by one.
	 */
	public String expression;
	/**
	 * Quick search looks in the names and the AKA names at once; false is the extended search.
	 */
	public boolean quickSearch;
	/**
	 * Extended search only: also search the AKA titles or AKA names.
	 */
	public boolean AKASearch;
	/**
	 * SEARCH_TYPE_ALL_WORDS or SEARCH_TYPE_ANY_WORD.
	 */
	public int searchType;
	/**
	 * The LIKE search only: each word begins the name.
	 */
	public boolean expBeginWith;
	/**
	 * The LIKE search only: each word ends the name.
	 */
	public boolean expEndWith;
	/**
	 * False excludes series episodes (titles starting with '"' and ending with '}').
	 */
	public boolean showSeriesEpisodes;
	/**
	 * Set once the user has clicked into the table, so that the thread no longer sorts it.
	 */
	public boolean userEnteredTable = false;
	/**
	 * Model indexes of the optional movie columns, set by the thread; -1 while not shown.
	 */
	public int columnPosMovieYear = -1;
	public int columnPosMovieRating = -1;
	public int columnPosDirector = -1;
	public int columnPosActor = -1;
	private int columnPosBookmark = -1;
	/**
	 * Release date search: from and to date as year-month-day, any part may be "%"; country
	 * "%" is any country.
	 */
	private String fromDate;
	private String toDate;
	private String country;
	public static boolean cfgMovieYearColumn = true;
	public static boolean cfgMovieRatingColumn = true;
	public static boolean cfgMovieDirectorsColumn = true;
	public static boolean cfgMovieActorsColumn = true;
	private static boolean cfgMovieBookmarkColumn = true;
	/**
	 * Static and shared by all result windows; saveSize() sets it, and the thread applies it.
	 */
	public static int cfgWindowSizeH = 800; //user defined window size
	public static int cfgWindowSizeV = 400; //user defined window size
	/**
	 * Sort the result by the first column when it has fewer than 1000 rows.
	 */
	public static boolean cfgAutoSort = true;
	/**
	 * Above this number of rows the actors column is removed.
	 */
	public static int cfgMovieNoActorsCount = 500;
	/**
	 * The maximum number of actors shown per movie.
	 */
	public static int cfgMovieActorsColumnCount = 3;
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");

	/**
	 * Event handler for the buttons, the table and the component events of this window.
	 */
	class IvjEventHandler extends java.awt.event.MouseAdapter implements java.awt.event.ActionListener, java.awt.event.ComponentListener
	{
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == SimpleResultWindow.this.getJButtonSaveSize()) { 
				connEtoC1(); 
			}
			if (e.getSource() == SimpleResultWindow.this.getJButtonClose()) { 
				connEtoC2(e); 
			}
			if (e.getSource() == SimpleResultWindow.this.getJButtonHelp()) { 
				connEtoC4(e); 
			}
		}

		@Override
		public void componentHidden(java.awt.event.ComponentEvent e) {
			if (e.getSource() == SimpleResultWindow.this) { 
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
			if (e.getSource() == SimpleResultWindow.this.getJTableResult()) { 
				connEtoC3(e); 
			}
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == SimpleResultWindow.this.getJTableResult()) { 
				userEnteredTable = true; 
			}
		}
	};//end class IvjEventHandler


	/**
	 * Create a result window; startSearch() starts its search.
	 * @param category "Movies", "Actors", "Directors", "Producers" or "Releasedates"
	 * @param expression the search text (not used by the release date search)
	 * @param quickSearch quick or extended search
	 * @param AKASearch extended search: also search the AKA tables
	 * @param searchType SEARCH_TYPE_ALL_WORDS or SEARCH_TYPE_ANY_WORD
	 * @param expBeginWith each word begins the name
	 * @param expEndWith each word ends the name
	 * @param showSeriesEpisodes false excludes series episodes
	 * @param fromDate release date search: year-month-day, parts may be "%"
	 * @param toDate release date search: year-month-day
	 * @param country release date search: a country or "%"
	 */
	public SimpleResultWindow(String category, String expression, boolean quickSearch, boolean AKASearch, int searchType, 
			boolean expBeginWith, boolean expEndWith, boolean showSeriesEpisodes, String fromDate, String toDate, String country) {
		// Set before initialize(), which hands this window to the search thread.
		this.category = category;
		this.expression = expression;
		this.quickSearch = quickSearch;
		this.AKASearch = AKASearch;
		this.searchType = searchType;
		this.expBeginWith = expBeginWith;
		this.expEndWith = expEndWith;
		this.showSeriesEpisodes = showSeriesEpisodes;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.country = country;
		// A running number keeps the titles of all result windows apart.
		setTitle(resMessagesBundle.getString("SimpleResultWindow.title") + " " + JMDBMain.myJMDBMain.getExpertResultWindowNumber() + ": " 
				+ (category.equals("Releasedates") ? fromDate + " - " + toDate + " (" + country + ")" : expression));
		initialize();
	}


	/**
	 * Close this window with additional steps (button pressed)
	 */
	public int closeWindow() {
		JMDBMain.myJMDBMain.removeFrame(this);
		return 0;
	}


	/**
	 * Save size button pressed: save the window size.
	 */
	private void connEtoC1() {
		try {
			saveSize();
		} catch (java.lang.Throwable ivjExc) {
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
	 * Mouse clicked in the table: open the details of a double-clicked row.
	 */
	private void connEtoC3(MouseEvent event) {
		try {
			showDetails(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Help button pressed: show the help.
	 */
	private void connEtoC4(ActionEvent event) {
		try {
			JMDBMain.myJMDBMain.newHelpWindow("SimpleResultWindow");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Window hidden: close the window.
	 */
	private void connEtoC6(java.awt.event.ComponentEvent event) {
		try {
			closeWindow();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * @return the from date of the release date search (year-month-day)
	 */
	public String getFromDate() {
		return fromDate;
	}


	/**
	 * @return the to date of the release date search (year-month-day)
	 */
	public String getToDate() {
		return toDate;
	}


	/**
	 * @return the country of the release date search, "%" for any
	 */
	public String getCountry() {
		return country;
	}


	/**
	 * @return whether the bookmark column is shown
	 */
	public static boolean isCfgMovieBookmarkColumn() {
		return cfgMovieBookmarkColumn;
	}


	/**
	 * @param newCfgMovieBookmarkColumn whether the bookmark column is shown
	 */
	public static void setCfgMovieBookmarkColumn(boolean newCfgMovieBookmarkColumn) {
		cfgMovieBookmarkColumn = newCfgMovieBookmarkColumn;
	}


	/**
	 * @param newColumnPosBookmark model index of the bookmark column
	 */
	public void setColumnPosBookmark(int newColumnPosBookmark) {
		columnPosBookmark = newColumnPosBookmark;
	}


	/**
	 * The search runs as a full-text search when the database supports it and the setup does not
	 * turn it off. The thread makes the same choice, but only on its subselect paths; without
	 * subselects it always passes mode 0 (LIKE).
	 */
	private boolean isFullTextSearch() {
		SQLWorkerAbstract sqlWorker = DataBaseConverter2.getSQLWorker();
		return sqlWorker.isSQLMetaSubselectSupported() && sqlWorker.isSQLMetaFullTextSearchSupported() && !SearchWindow.cfgDisableFullTextSearch;
	}


	/**
	 * The condition for the column: the full-text condition with one placeholder, or one
	 * case-insensitive LIKE placeholder per word of exp, joined by AND or OR (see searchType).
	 * sqlParamStringArray gives the values in the same order.
	 */
	public String sqlEqualString(String column, String exp, int searchType, boolean expBeginWith, boolean expEndWith) {
		if (isFullTextSearch()) {
			return DataBaseConverter2.getSQLWorker().getSQLMetaTextSearch(column);
		}
		String[] words = exp.trim().split("\\s+");
		StringBuilder condition = new StringBuilder("(");
		for (int i = 0; i < words.length; i++) {
			if (i > 0) {
				condition.append(searchType == SEARCH_TYPE_ANY_WORD ? " OR " : " AND ");
			}
			condition.append(column).append(" ").append(DataBaseConverter2.getSQLWorker().getSQLMetaLikeCaseInsensitive()).append(" ?");
		}
		return condition.append(")").toString();
	}


	/**
	 * The values for the placeholders of sqlEqualString.
	 * @param mode 0: one LIKE pattern per word of exp (exp holds the words of every condition in
	 * the statement); 1: the full-text query once; 2: the full-text query twice (UNION of two
	 * conditions)
	 */
	public String[] sqlParamStringArray(String column, String exp, int searchType, boolean expBeginWith, boolean expEndWith, int mode) {
		String[] words = exp.trim().split("\\s+");
		if (mode == 0) {
			for (int i = 0; i < words.length; i++) {
				words[i] = (expBeginWith ? "" : "%") + words[i] + (expEndWith ? "" : "%");
			}
			return words;
		}
		// Full text: the words are joined by the database's default operator. All words are
		// required by '&' where the database has operator characters (to_tsquery), else by a
		// leading '+' (boolean mode).
		SQLWorkerAbstract sqlWorker = DataBaseConverter2.getSQLWorker();
		boolean allWords = (searchType == SEARCH_TYPE_ALL_WORDS);
		StringBuilder query = new StringBuilder();
		for (int i = 0; i < words.length; i++) {
			if (i > 0) {
				query.append((allWords && sqlWorker.getSQLMetaTextSearchOperationChars() != null) ? '&' : sqlWorker.getSQLMetaTextSearchDefaultOperationChar());
			}
			query.append((allWords && sqlWorker.getSQLMetaTextSearchOperationChars() == null) ? "+" : "").append(words[i]);
		}
		return (mode == 1) ? new String[] {query.toString()} : new String[] {query.toString(), query.toString()};
	}


	/**
	 * The condition that excludes series episodes from column.
	 * @param prefixWithAnd true puts " AND " in front, so that the result can be appended to a
	 * condition
	 */
	public String sqlExcludeEpisodesString(String column, boolean prefixWithAnd) {
		String condition = DataBaseConverter2.getSQLWorker().getSQLExcludeEpisodes(column).trim();
		return prefixWithAnd ? " AND " + condition : condition;
	}


	/**
	 * Marks the rows whose title is bookmarked with a star in the bookmark column.
	 */
	public void updateBookmark() {
		if (columnPosBookmark == -1) {
			return;
		}
		javax.swing.table.TableModel model = getJTableResult().getModel();
		for (int row = 0; row < model.getRowCount(); row++) {
			model.setValueAt(JMDBMain.myJMDBMain.getBookmarksDataSet().contains((String) model.getValueAt(row, 0)) 
					? UnicodeSymbolCharacters.UNICODE_CHARACTER_SYMBOL_STAR_BLACK_STAR_CHARACTER : "", row, columnPosBookmark);
		}
	}


	/**
	 * Selects the first row once the search has finished, unless the user has chosen one.
	 */
	public void selectTableRow() {
		if (getJTableResult().getRowCount() > 0 && getJTableResult().getSelectedRow() == -1) {
			getJTableResult().setRowSelectionInterval(0, 0);
		}
		getJTableResult().requestFocusInWindow();
	}


	/**
	 * A double-click on a row opens the details of its movie or person.
	 */
	public void showDetails(MouseEvent mouseEvent) {
		int row = getJTableResult().getSelectedRow();
		if (mouseEvent.getClickCount() == 2 && row != -1) {
			// Release date hits are movies. Model column 0 holds the exact title or name; the model
			// sorts its own rows, so view and model rows are the same.
			String detailCategory = category.equals("Releasedates") ? "Movies" : category;
			JMDBMain.myJMDBMain.addFrame(new DetailWindow2(detailCategory, (String) getJTableResult().getModel().getValueAt(row, 0)), this, true);
		}
	}


	/**
	 * Write window size to config
	 */
	public void saveSize() {
		cfgWindowSizeH = getWidth();
		cfgWindowSizeV = getHeight();
		JMDBSetup.writeConfig();
	}


	/**
	 * Return the JButtonClose property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonClose() {
		if (ivjJButtonClose == null) {
			try {
				ivjJButtonClose = new javax.swing.JButton();
				ivjJButtonClose.setName("JButtonClose");
				ivjJButtonClose.setText(resMessagesBundle.getString("JMDB.button.close"));
				ivjJButtonClose.setToolTipText(resMessagesBundle.getString("JMDB.button.close.tooltip"));
				ivjJButtonClose.setMnemonic(resMessagesBundle.getString("JMDB.button.close.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonClose;
	}


	/**
	 * Return the JButtonHelp property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonHelp() {
		if (ivjJButtonHelp == null) {
			try {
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
	 * Return the JButtonSaveSize property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonSaveSize() {
		if (ivjJButtonSaveSize == null) {
			try {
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
	 * Return the JInternalFrameContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJInternalFrameContentPane() {
		if (ivjJInternalFrameContentPane == null) {
			try {
				ivjJInternalFrameContentPane = new javax.swing.JPanel();
				ivjJInternalFrameContentPane.setName("JInternalFrameContentPane");
				ivjJInternalFrameContentPane.setLayout(new java.awt.BorderLayout());
				ivjJInternalFrameContentPane.add(getJScrollPane(), java.awt.BorderLayout.CENTER);
				ivjJInternalFrameContentPane.add(getJPanelSouth(), java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJInternalFrameContentPane;
	}


	/**
	 * Return the JLabelStatus property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabelStatus() {
		if (ivjJLabelStatus == null) {
			try {
				ivjJLabelStatus = new javax.swing.JLabel();
				ivjJLabelStatus.setName("JLabelStatus");
				ivjJLabelStatus.setText("Status");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelStatus;
	}


	/**
	 * Return the JPanelSouth property value: the buttons above the status line.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouth() {
		if (ivjJPanelSouth == null) {
			try {
				ivjJPanelSouth = new javax.swing.JPanel();
				ivjJPanelSouth.setName("JPanelSouth");
				ivjJPanelSouth.setLayout(new java.awt.BorderLayout());
				ivjJPanelSouth.add(getJPanelSouthTop(), java.awt.BorderLayout.CENTER);
				ivjJPanelSouth.add(getJPanelSouthBottom(), java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouth;
	}


	/**
	 * Return the JPanelSouthBottom property value: status label and progress bar.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouthBottom() {
		if (ivjJPanelSouthBottom == null) {
			try {
				ivjJPanelSouthBottom = new javax.swing.JPanel();
				ivjJPanelSouthBottom.setName("JPanelSouthBottom");
				ivjJPanelSouthBottom.setLayout(new java.awt.GridLayout(1, 2, 5, 5));
				ivjJPanelSouthBottom.add(getJLabelStatus());
				ivjJPanelSouthBottom.add(getJProgressBar());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthBottom;
	}


	/**
	 * Return the JPanelSouthTop property value: the buttons.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouthTop() {
		if (ivjJPanelSouthTop == null) {
			try {
				ivjJPanelSouthTop = new javax.swing.JPanel();
				ivjJPanelSouthTop.setName("JPanelSouthTop");
				ivjJPanelSouthTop.setLayout(new java.awt.FlowLayout());
				ivjJPanelSouthTop.add(getJButtonSaveSize());
				ivjJPanelSouthTop.add(getJButtonHelp());
				ivjJPanelSouthTop.add(getJButtonClose());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthTop;
	}


	/**
	 * Return the JProgressBar property value.
	 * @return javax.swing.JProgressBar
	 */
	private javax.swing.JProgressBar getJProgressBar() {
		if (ivjJProgressBar == null) {
			try {
				ivjJProgressBar = new javax.swing.JProgressBar();
				ivjJProgressBar.setName("JProgressBar");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJProgressBar;
	}


	/**
	 * Return the JScrollPane property value.
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane() {
		if (ivjJScrollPane == null) {
			try {
				ivjJScrollPane = new javax.swing.JScrollPane();
				ivjJScrollPane.setName("JScrollPane");
				ivjJScrollPane.setViewportView(getJTableResult());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane;
	}


	/**
	 * Return the JTableResult property value. The thread gives it its model and columns.
	 * @return javax.swing.JTable
	 */
	javax.swing.JTable getJTableResult() {
		if (ivjJTableResult == null) {
			try {
				ivjJTableResult = new javax.swing.JTable();
				ivjJTableResult.setName("JTableResult");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTableResult;
	}


	/**
	 * Handles exceptions. Exceptions are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}


	/**
	 * Initialize connections
	 */
	private void initConnections() {
		getJButtonSaveSize().addActionListener(ivjEventHandler);
		getJButtonClose().addActionListener(ivjEventHandler);
		getJButtonHelp().addActionListener(ivjEventHandler);
		getJTableResult().addMouseListener(ivjEventHandler);
		addComponentListener(ivjEventHandler);
	}


	/**
	 * Initialize class
	 */
	private void initialize() {
		try {
			setName("SimpleResultWindow");
			// Closing hides the frame, and the component listener turns that hide into
			// closeWindow(), as in DetailWindow2.
			setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
			setClosable(true);
			setIconifiable(true);
			setMaximizable(true);
			setResizable(true);
			setSize(cfgWindowSizeH, cfgWindowSizeV);
			setContentPane(getJInternalFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Starts the search thread, which shows the window. Called once the window is on the desktop:
	 * the thread sets the window size, while addFrame may still be fitting the window into the
	 * desktop.
	 */
	public void startSearch() {
		new SimpleResultWindowThread(this, getJTableResult(), getJLabelStatus(), getJProgressBar(), resMessagesBundle).start();
	}
}
