package jmdb.base;

import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;

/**
 * JMDB Search Window.
 * Takes the search text and options; each search opens a SimpleResultWindow.
 * The tabs select the quick search, the extended search or the release date search.
 */
public class SearchWindow extends JInternalFrame {
	private static final long serialVersionUID = -2466512740387014361L;
	/**
	 * The categories of the category box, in its order; each is the name of a table.
	 */
	private static final String[] CATEGORIES = {"Movies", "Actors", "Directors", "Producers"};
	private javax.swing.JButton ivjJButtonClose = null;
	private javax.swing.JButton ivjJButtonHelp = null;
	private javax.swing.JButton ivjJButtonSearch = null;
	private javax.swing.JCheckBox ivjJCheckBoxAKASearch = null;
	private javax.swing.JCheckBox ivjJCheckBoxBeginWith = null;
	private javax.swing.JCheckBox ivjJCheckBoxEndWith = null;
	private javax.swing.JCheckBox ivjJCheckBoxShowSeriesEpisodes = null;
	private javax.swing.JComboBox<String> ivjJComboBoxCategory = null;
	private javax.swing.JComboBox<String> ivjJComboBoxCountry = null;
	/**
	 * Day, month and year of the release date search: [0] from, [1] to.
	 */
	private javax.swing.JComboBox<String>[] ivjJComboBoxDay = null;
	private javax.swing.JComboBox<String>[] ivjJComboBoxMonth = null;
	private javax.swing.JComboBox<String>[] ivjJComboBoxYear = null;
	private javax.swing.JPanel ivjJInternalFrameContentPane = null;
	private javax.swing.JPanel ivjJPanelExtendedSearch = null;
	private javax.swing.JPanel ivjJPanelNorth = null;
	private javax.swing.JPanel ivjJPanelReleasedates = null;
	private javax.swing.JPanel ivjJPanelSouth = null;
	private javax.swing.JRadioButton ivjJRadioButtonAllWords = null;
	private javax.swing.JRadioButton ivjJRadioButtonAnyWord = null;
	private javax.swing.JTabbedPane ivjJTabbedPane = null;
	private javax.swing.JTextField ivjJTextFieldExpression = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Numbers the search windows, so that each has a title of its own.
	 */
	private static int searchWindowNumber = 0;
	/**
	 * True searches with LIKE even where the database has a full-text search.
	 */
	public static boolean cfgDisableFullTextSearch = false;
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");

	/**
	 * Event handler for the buttons, the search field and the component events of this window.
	 */
	class IvjEventHandler extends java.awt.event.ComponentAdapter implements java.awt.event.ActionListener
	{
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Enter in the search field searches, as the Search button does.
			if (e.getSource() == SearchWindow.this.getJButtonSearch() || e.getSource() == SearchWindow.this.getJTextFieldExpression()) { 
				connEtoC1(); 
			}
			if (e.getSource() == SearchWindow.this.getJButtonClose()) { 
				connEtoC2(); 
			}
			if (e.getSource() == SearchWindow.this.getJButtonHelp()) { 
				connEtoC4(); 
			}
		}

		@Override
		public void componentHidden(java.awt.event.ComponentEvent e) {
			if (e.getSource() == SearchWindow.this) { 
				connEtoC2(); 
			}
		}
	};//end class IvjEventHandler


	/**
	 * Create a search window.
	 */
	public SearchWindow() {
		initialize();
	}


	/**
	 * Close this window with additional steps
	 */
	public int closeWindow() {
		JMDBMain.myJMDBMain.removeFrame(this);
		return 0;
	}


	/**
	 * Search button pressed: start the search.
	 */
	private void connEtoC1() {
		try {
			search();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Close button pressed or window hidden: close the window.
	 */
	private void connEtoC2() {
		try {
			closeWindow();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Help button pressed: show the help.
	 */
	private void connEtoC4() {
		try {
			JMDBMain.myJMDBMain.newHelpWindow("SearchWindow");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Puts the keyboard focus into the search field, with its text selected.
	 */
	public void focusOnTextField() {
		getJTextFieldExpression().selectAll();
		getJTextFieldExpression().requestFocus();
	}


	/**
	 * The date chosen in the from (0) or to (1) boxes as year-month-day; "%" stands for any part.
	 */
	private String getDate(int i) {
		int month = ivjJComboBoxMonth[i].getSelectedIndex();
		return ivjJComboBoxYear[i].getSelectedItem() + "-" + (month == 0 ? "%" : (month < 10 ? "0" : "") + month) + "-" + ivjJComboBoxDay[i].getSelectedItem();
	}


	/**
	 * Opens a result window for the search chosen on the selected tab. A search text is needed,
	 * except for the release date search.
	 */
	public void search() {
		int tab = getJTabbedPane().getSelectedIndex();
		String expression = getJTextFieldExpression().getText().trim();
		if (tab != 2 && expression.length() == 0) {
			return;
		}
		// The quick search leaves the options of the extended search at their defaults.
		boolean extended = (tab == 1);
		String fromDate = getDate(0);
		String toDate = getDate(1);
		// A to date with an open part is not used: the search finds the from date alone.
		if (toDate.indexOf("%") >= 0) {
			toDate = fromDate;
		}
		SimpleResultWindow resultWindow = new SimpleResultWindow(tab == 2 ? "Releasedates" : CATEGORIES[getJComboBoxCategory().getSelectedIndex()], 
				expression, !extended, extended && getJCheckBoxAKASearch().isSelected(), 
				(extended && getJRadioButtonAnyWord().isSelected()) ? SimpleResultWindow.SEARCH_TYPE_ANY_WORD : SimpleResultWindow.SEARCH_TYPE_ALL_WORDS, 
				extended && getJCheckBoxBeginWith().isSelected(), extended && getJCheckBoxEndWith().isSelected(), 
				getJCheckBoxShowSeriesEpisodes().isSelected(), fromDate, toDate, (String) getJComboBoxCountry().getSelectedItem());
		JMDBMain.myJMDBMain.addFrame(resultWindow, this, true);
		resultWindow.startSearch();
	}


	/**
	 * Return a new button.
	 * @param key the bundle key of its text, tooltip and mnemonic
	 */
	private javax.swing.JButton newJButton(String name, String key) {
		javax.swing.JButton button = new javax.swing.JButton();
		button.setName(name);
		button.setText(resMessagesBundle.getString(key));
		button.setToolTipText(resMessagesBundle.getString(key + ".tooltip"));
		button.setMnemonic(resMessagesBundle.getString(key + ".mnemonic").charAt(0));
		button.addActionListener(ivjEventHandler);
		return button;
	}


	/**
	 * Return a new combo box of "%" (any) followed by the items.
	 */
	private javax.swing.JComboBox<String> newJComboBox(String[] items) {
		javax.swing.JComboBox<String> comboBox = new javax.swing.JComboBox<String>(items);
		comboBox.insertItemAt("%", 0);
		comboBox.setSelectedIndex(0);
		return comboBox;
	}


	/**
	 * Return the JButtonClose property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonClose() {
		if (ivjJButtonClose == null) {
			ivjJButtonClose = newJButton("JButtonClose", "JMDB.button.close");
		}
		return ivjJButtonClose;
	}


	/**
	 * Return the JButtonHelp property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonHelp() {
		if (ivjJButtonHelp == null) {
			ivjJButtonHelp = newJButton("JButtonHelp", "JMDB.button.help");
		}
		return ivjJButtonHelp;
	}


	/**
	 * Return the JButtonSearch property value.
	 * @return javax.swing.JButton
	 */
	javax.swing.JButton getJButtonSearch() {
		if (ivjJButtonSearch == null) {
			ivjJButtonSearch = newJButton("JButtonSearch", "JMDB.button.search");
		}
		return ivjJButtonSearch;
	}


	/**
	 * Return the JCheckBoxAKASearch property value.
	 * @return javax.swing.JCheckBox
	 */
	javax.swing.JCheckBox getJCheckBoxAKASearch() {
		if (ivjJCheckBoxAKASearch == null) {
			ivjJCheckBoxAKASearch = new javax.swing.JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.akasearch"), true);
			ivjJCheckBoxAKASearch.setName("JCheckBoxAKASearch");
		}
		return ivjJCheckBoxAKASearch;
	}


	/**
	 * Return the JCheckBoxBeginWith property value.
	 * @return javax.swing.JCheckBox
	 */
	javax.swing.JCheckBox getJCheckBoxBeginWith() {
		if (ivjJCheckBoxBeginWith == null) {
			ivjJCheckBoxBeginWith = new javax.swing.JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.beginwith"));
			ivjJCheckBoxBeginWith.setName("JCheckBoxBeginWith");
		}
		return ivjJCheckBoxBeginWith;
	}


	/**
	 * Return the JCheckBoxEndWith property value.
	 * @return javax.swing.JCheckBox
	 */
	private javax.swing.JCheckBox getJCheckBoxEndWith() {
		if (ivjJCheckBoxEndWith == null) {
			ivjJCheckBoxEndWith = new javax.swing.JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.endwith"));
			ivjJCheckBoxEndWith.setName("JCheckBoxEndWith");
		}
		return ivjJCheckBoxEndWith;
	}


	/**
	 * Return the JCheckBoxShowSeriesEpisodes property value.
	 * @return javax.swing.JCheckBox
	 */
	javax.swing.JCheckBox getJCheckBoxShowSeriesEpisodes() {
		if (ivjJCheckBoxShowSeriesEpisodes == null) {
			ivjJCheckBoxShowSeriesEpisodes = new javax.swing.JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.showseriesepisodes"));
			ivjJCheckBoxShowSeriesEpisodes.setName("JCheckBoxShowSeriesEpisodes");
		}
		return ivjJCheckBoxShowSeriesEpisodes;
	}


	/**
	 * Return the JComboBoxCategory property value; its order is that of CATEGORIES.
	 * @return javax.swing.JComboBox
	 */
	javax.swing.JComboBox<String> getJComboBoxCategory() {
		if (ivjJComboBoxCategory == null) {
			ivjJComboBoxCategory = new javax.swing.JComboBox<String>();
			ivjJComboBoxCategory.setName("JComboBoxCategory");
			for (int i = 0; i < CATEGORIES.length; i++) {
				ivjJComboBoxCategory.addItem(resMessagesBundle.getString("SearchWindow.label." + CATEGORIES[i].toLowerCase()));
			}
		}
		return ivjJComboBoxCategory;
	}


	/**
	 * Return the JComboBoxCountry property value.
	 * @return javax.swing.JComboBox
	 */
	javax.swing.JComboBox<String> getJComboBoxCountry() {
		if (ivjJComboBoxCountry == null) {
			ivjJComboBoxCountry = newJComboBox(JMDBMain.myJMDBMain.getReleasedateCountries());
			ivjJComboBoxCountry.setName("JComboBoxCountry");
		}
		return ivjJComboBoxCountry;
	}


	/**
	 * Return the JInternalFrameContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJInternalFrameContentPane() {
		if (ivjJInternalFrameContentPane == null) {
			ivjJInternalFrameContentPane = new javax.swing.JPanel();
			ivjJInternalFrameContentPane.setName("JInternalFrameContentPane");
			ivjJInternalFrameContentPane.setLayout(new java.awt.BorderLayout());
			ivjJInternalFrameContentPane.add(getJPanelNorth(), java.awt.BorderLayout.NORTH);
			ivjJInternalFrameContentPane.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
			ivjJInternalFrameContentPane.add(getJPanelSouth(), java.awt.BorderLayout.SOUTH);
		}
		return ivjJInternalFrameContentPane;
	}


	/**
	 * Return the JPanelExtendedSearch property value: the options of the extended search.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelExtendedSearch() {
		if (ivjJPanelExtendedSearch == null) {
			ivjJPanelExtendedSearch = new javax.swing.JPanel();
			ivjJPanelExtendedSearch.setName("JPanelExtendedSearch");
			ivjJPanelExtendedSearch.setLayout(new java.awt.GridLayout(0, 2));
			javax.swing.ButtonGroup searchTypeGroup = new javax.swing.ButtonGroup();
			searchTypeGroup.add(getJRadioButtonAllWords());
			searchTypeGroup.add(getJRadioButtonAnyWord());
			ivjJPanelExtendedSearch.add(getJRadioButtonAllWords());
			ivjJPanelExtendedSearch.add(getJRadioButtonAnyWord());
			ivjJPanelExtendedSearch.add(getJCheckBoxBeginWith());
			ivjJPanelExtendedSearch.add(getJCheckBoxEndWith());
			ivjJPanelExtendedSearch.add(getJCheckBoxAKASearch());
		}
		return ivjJPanelExtendedSearch;
	}


	/**
	 * Return the JPanelNorth property value: search text and category.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelNorth() {
		if (ivjJPanelNorth == null) {
			ivjJPanelNorth = new javax.swing.JPanel();
			ivjJPanelNorth.setName("JPanelNorth");
			ivjJPanelNorth.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
			ivjJPanelNorth.add(new javax.swing.JLabel(resMessagesBundle.getString("SearchWindow.label.expression")));
			ivjJPanelNorth.add(getJTextFieldExpression());
			ivjJPanelNorth.add(getJComboBoxCategory());
		}
		return ivjJPanelNorth;
	}


	/**
	 * Return the JPanelReleasedates property value: from date, to date and country.
	 * @return javax.swing.JPanel
	 */
	@SuppressWarnings("unchecked")
	private javax.swing.JPanel getJPanelReleasedates() {
		if (ivjJPanelReleasedates == null) {
			ivjJPanelReleasedates = new javax.swing.JPanel();
			ivjJPanelReleasedates.setName("JPanelReleasedates");
			ivjJPanelReleasedates.setLayout(new java.awt.GridLayout(0, 4, 4, 4));
			ivjJComboBoxDay = new javax.swing.JComboBox[2];
			ivjJComboBoxMonth = new javax.swing.JComboBox[2];
			ivjJComboBoxYear = new javax.swing.JComboBox[2];
			for (int i = 0; i < 2; i++) {
				ivjJPanelReleasedates.add(new javax.swing.JLabel(resMessagesBundle.getString(i == 0 ? "SearchWindow.label.fromdate" : "SearchWindow.label.todate")));
				ivjJComboBoxDay[i] = newJComboBox(JMDBMain.myJMDBMain.getDayStrings());
				ivjJComboBoxMonth[i] = newJComboBox(JMDBMain.myJMDBMain.getMonthStrings());
				ivjJComboBoxYear[i] = newJComboBox(JMDBMain.myJMDBMain.getReleasedateYears());
				ivjJPanelReleasedates.add(ivjJComboBoxDay[i]);
				ivjJPanelReleasedates.add(ivjJComboBoxMonth[i]);
				ivjJPanelReleasedates.add(ivjJComboBoxYear[i]);
			}
			// The from date starts at the current year, so that a search without changes has a
			// condition.
			ivjJComboBoxYear[0].setSelectedItem(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
			ivjJPanelReleasedates.add(new javax.swing.JLabel(resMessagesBundle.getString("SearchWindow.label.country")));
			ivjJPanelReleasedates.add(getJComboBoxCountry());
		}
		return ivjJPanelReleasedates;
	}


	/**
	 * Return the JPanelSouth property value: series episodes option and the buttons.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouth() {
		if (ivjJPanelSouth == null) {
			ivjJPanelSouth = new javax.swing.JPanel();
			ivjJPanelSouth.setName("JPanelSouth");
			ivjJPanelSouth.setLayout(new java.awt.FlowLayout());
			ivjJPanelSouth.add(getJCheckBoxShowSeriesEpisodes());
			ivjJPanelSouth.add(getJButtonSearch());
			ivjJPanelSouth.add(getJButtonHelp());
			ivjJPanelSouth.add(getJButtonClose());
		}
		return ivjJPanelSouth;
	}


	/**
	 * Return the JRadioButtonAllWords property value, the default search type.
	 * @return javax.swing.JRadioButton
	 */
	javax.swing.JRadioButton getJRadioButtonAllWords() {
		if (ivjJRadioButtonAllWords == null) {
			ivjJRadioButtonAllWords = new javax.swing.JRadioButton(resMessagesBundle.getString("SearchWindow.radiobutton.allwords"), true);
			ivjJRadioButtonAllWords.setName("JRadioButtonAllWords");
		}
		return ivjJRadioButtonAllWords;
	}


	/**
	 * Return the JRadioButtonAnyWord property value.
	 * @return javax.swing.JRadioButton
	 */
	javax.swing.JRadioButton getJRadioButtonAnyWord() {
		if (ivjJRadioButtonAnyWord == null) {
			ivjJRadioButtonAnyWord = new javax.swing.JRadioButton(resMessagesBundle.getString("SearchWindow.radiobutton.anyword"));
			ivjJRadioButtonAnyWord.setName("JRadioButtonAnyWord");
		}
		return ivjJRadioButtonAnyWord;
	}


	/**
	 * Return the JTabbedPane property value: quick search (0), extended search (1), release
	 * dates (2).
	 * @return javax.swing.JTabbedPane
	 */
	javax.swing.JTabbedPane getJTabbedPane() {
		if (ivjJTabbedPane == null) {
			ivjJTabbedPane = new javax.swing.JTabbedPane();
			ivjJTabbedPane.setName("JTabbedPane");
			ivjJTabbedPane.addTab(resMessagesBundle.getString("SearchWindow.tab.quicksearch"), 
					new javax.swing.JLabel(resMessagesBundle.getString("SearchWindow.label.quicksearch_info")));
			ivjJTabbedPane.addTab(resMessagesBundle.getString("SearchWindow.tab.extendedsearch"), getJPanelExtendedSearch());
			ivjJTabbedPane.addTab(resMessagesBundle.getString("SearchWindow.tab.releasedates"), getJPanelReleasedates());
		}
		return ivjJTabbedPane;
	}


	/**
	 * Return the JTextFieldExpression property value.
	 * @return javax.swing.JTextField
	 */
	javax.swing.JTextField getJTextFieldExpression() {
		if (ivjJTextFieldExpression == null) {
			ivjJTextFieldExpression = new javax.swing.JTextField(25);
			ivjJTextFieldExpression.setName("JTextFieldExpression");
			ivjJTextFieldExpression.addActionListener(ivjEventHandler);
		}
		return ivjJTextFieldExpression;
	}


	/**
	 * Handles exceptions. Exceptions are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}


	/**
	 * Initialize class. The window is shown at once, as no thread shows it.
	 */
	private void initialize() {
		setName("SearchWindow");
		setTitle(resMessagesBundle.getString("SearchWindow.title") + " " + (++searchWindowNumber));
		// Closing hides the frame, and the component listener turns that hide into
		// closeWindow(), as in DetailWindow2.
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setClosable(true);
		setIconifiable(true);
		setResizable(true);
		setContentPane(getJInternalFrameContentPane());
		addComponentListener(ivjEventHandler);
		pack();
		setVisible(true);
	}
}
