package jmdb.base;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jmdb.database.DataBaseConverter2;
import jmdb.database.JDBCAdapter;
import jmdb.database.SQLWorkerAbstract;
import jmdb.sortabletable.MultiLineColorColumnRenderer;
import jmdb.sortabletable.SortButtonRenderer;
import jmdb.sortabletable.SortableTableModel2;

/**
 * Controls the creation of the table in the movie collection window.
 * This class' task is to create the appropriate table according to the
 * definition read from the collection's .def file. It also executes all
 * SQL commands configured there and replaces all macro words found in 
 * potential macro columns, including reseizing the column to match the
 * number of maximum macro text lines.
 */
class MovieCollectionWindowThread extends Thread {
    /**
     * Sorts the table by the header column that is clicked.
     */
    class HeaderListener extends MouseAdapter {
        JTableHeader   header;
        SortButtonRenderer renderer;

        HeaderListener(JTableHeader header, SortButtonRenderer renderer) {
            this.header   = header;
            this.renderer = renderer;
        }

        public void mousePressed(MouseEvent e) {
            /* ignore clicks while a column is being resized */
            if (header.getCursor().getType() == Cursor.E_RESIZE_CURSOR)
               return;

            // col is a view index. The model is sorted by the model index, because columns may
            // have been moved in the view.
            int col = header.columnAtPoint(e.getPoint());
            int sortCol = header.getTable ().convertColumnIndexToModel (col);
            renderer.setPressedColumn(col);
            renderer.setSelectedColumn(col);
            header.repaint();

            // A running edit is ended before the rows are reordered, so its value goes into the
            // row it was started on.
            if (header.getTable().isEditing()) {
                header.getTable().getCellEditor().stopCellEditing();
            }

            boolean isAscent;
            // After setSelectedColumn, the renderer's state for the column picks the direction:
            // ASCENDING sorts ascending, any other state descending.
            if (SortButtonRenderer.ASCENDING == renderer.getState(col)) {
                isAscent = true;
            } else {
                isAscent = false;
            }
            ((SortableTableModel2) header.getTable().getModel()).sortByColumn (sortCol, isAscent);
        }

        public void mouseReleased(MouseEvent e) {
            // -1 means that no column is drawn as pressed.
            renderer.setPressedColumn (-1);   // clear
            header.repaint();
        }
    }

  /** Number of columns. */
  private int columnCount = 0;

  /** Renderer for the sort buttons in the table's header. */
  private SortButtonRenderer sortButtonRenderer;

  /** Currently valid column model for setting up the properties of the table columns. */
  private TableColumnModel tableColumnModel;

  /** Number of the column to sort the table by, default is 1, which is the first column after the hidden IMDB ID column. */
  private int sortColumn = 1;

  /** Number of rows in data table. */
  private int rowCount = 0;

  /** Hashmap for macro statements, key is the macro, value the SLQ query. */
  private Hashtable macro;

  /** Database IO class object. */
  private JDBCAdapter myDb = null;

  /** Array of SQL commands to be executed during creation of the table. **/
  private String sqlCommand[];

  /** Number of SQL commands found in init file */
  private int sqlCommandCount = 0;

  /** Reference to the collection window that is handled by this thread. */
  private MovieCollectionWindow myMovieCollectionWindow;

  /** Reference to the search field on the main panel that is to be activated after loading data. */
  private JTextField mySearchField;

  /** Reference to the checkbox that toggles the multi-line display. */
  private JCheckBox myShowFullRows;

  /** Reference to the status label on the main panel that is to be modified at the end of each loading step. */
  private JLabel myStatus;

  /** Reference to the progress bar on the main panel that is to be updated at the end of each loading step. */
  private JProgressBar myBar;

  /** The sql worker object to be used. */
  private SQLWorkerAbstract sqlWorker = null;

  /** String containing a possible file encoding for reading the .data file. */
  private String givenFileEncoding = null;

  /** Data of the columns as read from the configuration file. */
  private String[] columnData = new String[150];

  /** True iff the vertical lines should be drawn in the table. */
  private boolean showVerticalLinesInTable = false;

  /** True iff the horizontal lines should be drawn in the table. */
  private boolean showHorizontalLinesInTable = false;

  /** True iff the horizontal scrollbar should be enabled in the table. */
  private boolean showHorizontalScrollBar = false;

  /** True iff the JTable shall be created without adding data from the data file. */
  private boolean virtualDataFile = false;

  /** True iff no temporary movies table shall created on the JMDB-Database. */
  private boolean skipCreatingTmpMovies = false;

  /**
   * This constructor also creates a hashtable for the macrowords.
   * This hash contains for each macro word a SQL statements (prepared statement!),
   * that is to be executed in order to get a portion of the HTML syntax of a
   * portion of the HTML view.
   * @param mainWindow Reference to the collection window handled by this thread
   * @param myStatus Status label to be updated during loading
   * @param myBar Progress bar to be updated during loading
   * @param mySearchField Search field to be shown after loading
   * @param myShowFullRows Checkbox toggling the multi-line display
   */
  public MovieCollectionWindowThread(MovieCollectionWindow mainWindow, JLabel myStatus, JProgressBar myBar, JTextField mySearchField, JCheckBox myShowFullRows) {
    this.myMovieCollectionWindow = mainWindow;
    this.myStatus = myStatus;
    this.myBar = myBar;
    this.mySearchField = mySearchField;
    this.myShowFullRows = myShowFullRows;
    macro = new Hashtable();
    // Fixed capacity: at most 100 SQLCOMMAND entries are stored.
    sqlCommand = new String[100];
    sqlCommandCount = 0;
    sqlWorker = DataBaseConverter2.getSQLWorker();
  }

  /**
   * Read the collection's .data file and add each line as a row to the table.
   * Each line holds the column values separated by ';'; empty lines and lines
   * starting with '#' are skipped, lines with a wrong number of columns or with text that is
   * not a number in an Integer column are logged and skipped.
   * @return True in case of success, false otherwise
   */
  private boolean addData() {
      BufferedReader br = null;
      try {
          // Without FileEncoding the platform default encoding is used. An unsupported
          // FileEncoding is logged and also falls back to it.
          if (givenFileEncoding == null) {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(MovieCollectionWindow.cfgMovieCollectionPath + myMovieCollectionWindow.myName + ".data")));
          } else {
            try {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(MovieCollectionWindow.cfgMovieCollectionPath + myMovieCollectionWindow.myName + ".data"), givenFileEncoding));
            } catch (UnsupportedEncodingException ex) {
                JMDBMain.myJMDBMain.log("An unsupported encoding (" + givenFileEncoding + ") has been given, falling back to default reader: " + ex);
                br = new BufferedReader(new InputStreamReader(new FileInputStream(MovieCollectionWindow.cfgMovieCollectionPath + myMovieCollectionWindow.myName + ".data")));
            }
          }
          String line;
          Object[] rowValues;
          SortableTableModel2 tableModel = (SortableTableModel2) myMovieCollectionWindow.getScrollPaneTable().getModel();
          Class colClass;
          /* let's read the file content and add all lines as rows to the table. */
          while (br.ready()) {
            line = br.readLine();
            if (line != null) {
                line = line.trim();
                if ((line != null) && (line.length() > 0) && (line.charAt(0) != '#')) {
                     String[] parts = this.splitInArray(line);
                     // A line whose field count differs from columnCount (hidden column included)
                     // is logged, skipped and not counted in rowCount.
                     if (parts.length != columnCount) {
                         JMDBMain.myJMDBMain.log("Malformed data line read in MovieCollectionWindowThread, columnCount=" + columnCount + ", columns detected=" + parts.length + " : " + line);
                     } else {
                        rowValues = new Object[columnCount];
                        try {
                          for (int i = 0; i < columnCount; i++) {
                            // Column classes were set by createTable, so it must run before data is
                            // added. Text that is not a number in an Integer column throws
                            // NumberFormatException.
                            colClass = tableModel.getColumnClass(i);
                            if (colClass == Integer.class) {
                              rowValues[i] = new Integer(parts[i].trim());
                            } else {
                              rowValues[i] = parts[i].trim();
                            }
                          }
                        } catch (NumberFormatException e) {
                          JMDBMain.myJMDBMain.log("Malformed data line read in MovieCollectionWindowThread, " + e + " : " + line);
                          continue;
                        }
                        // rowCount later limits the rows fed into tmpmovies and the rows walked
                        // for macros.
                        rowCount++;
                        tableModel.addRow(rowValues);
                     }
                }
            }
          }                   
          return true;
      } catch (FileNotFoundException e) {
     	JMDBMain.myJMDBMain.log("FileNotFoundException in MovieCollectionWindowThread.addData: " + e);      		  
      } catch (IOException e) {
        JMDBMain.myJMDBMain.log("IOException in MovieCollectionWindowThread.addData: " + e);
      } finally {
        try {
          if (br != null) br.close();
        } catch (IOException e) {
          JMDBMain.myJMDBMain.log("IOException in MovieCollectionWindowThread.addData: " + e);
        }
      }
    return false;
  }

  /**
   * Reads the collection's .def file as key=value lines. Blank lines, lines starting with '#' and
   * lines with nothing before '=' are skipped. The value is everything after the first '=', so it
   * may itself contain '='. Only FileEncoding and SkipTmpMovies are matched ignoring case; any
   * other unknown key is stored as a macro, with its value as the query. COLUMN and SQLCOMMAND
   * entries add up in file order, while a repeated macro key overwrites the earlier one. COLUMN
   * fills at most 150 slots and SQLCOMMAND at most 100; more entries throw
   * ArrayIndexOutOfBoundsException.
   */
  private void readDefSettings() throws IOException {
      /* set the default values for some class members. */
      this.setShowVerticalLinesInTable(true);
      this.setShowHorizontalLinesInTable(false);
      boolean maximize = false;
      this.setShowHorizontalScrollBar(false);
      
      /* let's read in all definition settings from the defintion file. */      
      BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(MovieCollectionWindow.cfgMovieCollectionPath + myMovieCollectionWindow.myName + ".def")));
      String line, varName, value;
      while(br.ready()) {
          line = br.readLine();
          if (line != null) {
            line = line.trim();
            if ((line.length() > 0) && (line.charAt(0) != '#')) {
              if (line.indexOf("=") > 0) {
                varName = line.substring(0, line.indexOf("=")).trim();
                value   = line.substring((line.indexOf("=") + 1), line.length()).trim();
                if (varName.equalsIgnoreCase("FileEncoding")) {
                    if (value.length() > 0) givenFileEncoding = value;
                } else
                if (varName.equalsIgnoreCase("SkipTmpMovies")) {
                    skipCreatingTmpMovies = value.equalsIgnoreCase("yes");
                } else
                if (varName.equals("WindowPosX")) {
                  try {
                      // Only the x coordinate changes. An unparsable value is logged and the
                      // position is kept.
                      int x = Integer.parseInt(value);
                      int y = myMovieCollectionWindow.getLocation().y;
                      myMovieCollectionWindow.setLocation(x, y);
                  } catch (NumberFormatException e) {
                      JMDBMain.myJMDBMain.log("NumberFormatException in MovieCollectionWindowThread.createTable (WindowPosX): " + e);      		  
                  }
                } else
                  if (varName.equals("WindowPosY")) {
                    try {
                        int x = myMovieCollectionWindow.getLocation().x;
                        int y = Integer.parseInt(value);
                        myMovieCollectionWindow.setLocation(x, y);
                    } catch (NumberFormatException e) {
                        JMDBMain.myJMDBMain.log("NumberFormatException in MovieCollectionWindowThread.createTable (WindowPosY): " + e);
                    }
                  } else
                    if (varName.equals("WindowWidth")) {
                      try {
                          int width  = Integer.parseInt(value);
                          int height = myMovieCollectionWindow.getHeight();
                          myMovieCollectionWindow.setSize(width, height);
                      } catch (NumberFormatException e) {
                          JMDBMain.myJMDBMain.log("NumberFormatException in MovieCollectionWindowThread.createTable (WindowWidth): " + e);
                      }
                    } else
                      if (varName.equals("WindowHeight")) {
                        try {
                            int width  = myMovieCollectionWindow.getWidth();
                            int height = Integer.parseInt(value);
                            myMovieCollectionWindow.setSize(width, height);
                        } catch (NumberFormatException e) {
                            JMDBMain.myJMDBMain.log("NumberFormatException in MovieCollectionWindowThread.createTable (WindowHeight): " + e);
                        }
                      } else
                          if (varName.equals("WindowMaximize")) {
                            maximize = value.equalsIgnoreCase("yes");
                          } else
                              if (varName.equals("WindowScrollH")) {
                                setShowHorizontalScrollBar(value.equalsIgnoreCase("yes"));
                              } else              
                      if (varName.equals("COLUMN")) getColumnData()[columnCount++] = value; else
                    	if (varName.equals("SHOWVERTICALLINES")) {
                          setShowVerticalLinesInTable(value.equalsIgnoreCase("yes"));
                        } else
                          if (varName.equals("SHOWHORIZONTALLINES")) {
                            setShowHorizontalLinesInTable(value.equalsIgnoreCase("yes"));
                          } else
                            if (varName.equals("VirtualDataFile")) {
                              setVirtualDataFile(value.equalsIgnoreCase("yes"));
                            } else
                              if (varName.equals("SORTCOLUMN")) setSortColumn(value); else
                                if (varName.equals("SQLCOMMAND")) sqlCommand[sqlCommandCount++] = value; else
                        	      if (varName.equals("LINESPERROW")) {
                                    try {
                                        // A non-numeric value leaves the current lines-per-row
                                        // setting as it is. A value of 0 later means automatic row
                                        // height.
                                        MovieCollectionWindow.setMovieCollectionLinesPerRow(new Integer(value)); 
                                    } catch (NumberFormatException ex) { /* fall back to default */ }
                                  } else
                                    macro.put(varName, value);
              }
            }
          }
      }      
      br.close();
      if (maximize) try {
          myMovieCollectionWindow.setMaximum(true);
      } catch (java.beans.PropertyVetoException e) {
          JMDBMain.myJMDBMain.log("PropertyVetoException in MovieCollectionWindowThread.readDefSettings (WindowMaximize): " + e);
      }
  }
  
  /**
   * Use the JTable column model and table setting methods to convert and
   * column widths and names into appropriate settings. Also define the
   * column classes of the table model.
   * @return True in case of success, false otherwise
   */
  private boolean createTable() {
    try {
        readDefSettings();
        SortableTableModel2 tableModel = new SortableTableModel2();
        // Adds one column for the hidden title column 0. Column i (from 1) is set up from COLUMN
        // entry i-1, so every .data line needs the COLUMN count plus one fields.
        columnCount++;
        String[] headers = new String[columnCount];
        /* we don't want column headers to be shown, therefore we create empty strings for the headers. */
        for (int i = 0; i < columnCount; i++) {
          headers[i] = "";
        }
        tableModel.setDataVector(new Object[][]{}, headers);
        myMovieCollectionWindow.getScrollPaneTable().setModel(tableModel);

        myMovieCollectionWindow.getScrollPaneTable().setShowVerticalLines(this.isShowVerticalLinesInTable());
        myMovieCollectionWindow.getScrollPaneTable().setShowHorizontalLines(this.isShowHorizontalLinesInTable());
        myMovieCollectionWindow.getScrollPaneTable().setColumnSelectionAllowed(false);
        myMovieCollectionWindow.getScrollPaneTable().setRowSelectionAllowed(true);
        myMovieCollectionWindow.getScrollPaneTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        /* INTERCELL SPACING */
        int vspace = (isShowVerticalLinesInTable() ? 1 : 0);
        int hspace = (isShowHorizontalLinesInTable() ? 1 : 0);
        myMovieCollectionWindow.getScrollPaneTable().setIntercellSpacing(new Dimension(vspace, hspace));
        sortButtonRenderer = new SortButtonRenderer();
        tableColumnModel = myMovieCollectionWindow.getScrollPaneTable().getColumnModel();
        JTableHeader header = myMovieCollectionWindow.getScrollPaneTable().getTableHeader();
        header.addMouseListener(new HeaderListener(header, sortButtonRenderer));
        /* the first column (IMDBID) shall not be displayed, therefore we have to set min. width and max. width = 0. */                
        TableColumn col = myMovieCollectionWindow.getScrollPaneTable().getColumnModel().getColumn(0);
        String header1stCol = "IMDB-title";
        col.setHeaderValue(header1stCol);
        col.setMinWidth(0);
        col.setMaxWidth(0);
        col.setPreferredWidth(0);
        col.setWidth(0);
        ((SortableTableModel2) myMovieCollectionWindow.getScrollPaneTable().getModel()).setColumnClass(0, "String");
        for (int i = 1; i < columnCount; i++) {
          setColumn(i, this.getColumnData()[i - 1]);
        }
        // With the horizontal scrollbar the columns keep their set widths instead of being fitted
        // to the window width.
        myMovieCollectionWindow.getScrollPaneTable().setAutoResizeMode(this.isShowHorizontalScrollBar() ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        return true;
    } catch(FileNotFoundException ex) {
        JMDBMain.myJMDBMain.log("FileNotFoundException in MovieCollectionWindowThread.createTable: " + ex);
    } catch (IOException ex) {
        JMDBMain.myJMDBMain.log("IOException in MovieCollectionWindowThread.createTable: " + ex);
    }
    return false;
  }

  /**
   * Execute the SQL query defined for the macro identified by given key on the given MovieTitle.
   * @param key String with the macro key
   * @param movie String with the title string that is to be inserted in SQL for looking up the proper rows, must not be null
   * @return String with the execution result, the result collected so far in case of error
   */
  private String executeMacro(String key, String movie) {
    String[] queryParamString = new String[1];
    int[]    queryParamInt = new int[1];
    int resultSetColumnCount = 0;
    queryParamString[0] = movie;
    // The movie title is the single String parameter. The result is read from myDb.resultSet, so
    // myDb must already have been opened by executeSqlCommands.
    myDb.executePreparedQuery((String) macro.get(key), queryParamString, queryParamInt);
    int columnCounter;
    String res = "";
    try {
      resultSetColumnCount = myDb.resultSet.getMetaData().getColumnCount();
      while (myDb.resultSet.next()) {
        for (columnCounter = 1; columnCounter <= resultSetColumnCount; columnCounter++) {
          // Columns of a row are joined with ", " and rows with a newline, and a SQL NULL appears
          // as "null". Example: rows ("A","B") and ("C","D") give "A, B\nC, D".
          res += (myDb.resultSet.getString(columnCounter) + ", ");
        }
        if ((resultSetColumnCount  > 0 ) && (res.length() > 0)) { /* we have to remove the last comma */
          // Trimming removes the trailing space so that the substring can cut off the last comma.
          res = res.trim();
          res = res.substring(0,res.length()-1);
        }
        res += "\n";
      }
      res = res.trim();
      return res;
    } catch (SQLException e) {
      JMDBMain.myJMDBMain.log("SQLException in MovieCollectionWindowThread.executeMacro(String, String): " + e);
      JMDBMain.myJMDBMain.log("Macrotext for key " + key + " is " + macro.get(key));
    }
    // Reached only after an SQLException; the text collected up to then is returned.
    return res;
  }

  /**
   *  Open a database connection, fill the temporary table tmpmovies with the movies
   *  of the collection (unless disabled) and execute all SQL commands added in the .def file.
   *  Nothing is done if no macros are defined.
   */
  private void executeSqlCommands() {
    // With no macros nothing is opened and myDb stays null. replaceMacrowords returns on the same
    // condition before it calls closedb(). In that case the SQLCOMMAND entries are not run at all.
    if (macro.isEmpty()) { /* no need to reserve memory for a database connection or things like that if we have nothing to do */
      return;
    }
    myDb = JMDBMain.myJMDBMain.getNewJDBCAdapter();
    
    /* let's create a temporary table */
    if (!skipCreatingTmpMovies) {
        // tmpmovies is filled from column 0 of the rows added by addData, so this must run after
        // addData. A title with no match in movies adds no row.
        myDb.executeCommand(DataBaseConverter2.getSQLWorker().getSQLCreateTemporaryTableMovieAndReleasedates("tmpmovies"));
        try {
            myDb.setPreparedStatement("INSERT INTO tmpmovies (title, movieid, year) SELECT title, movieid, year FROM movies WHERE title = ?"); 
            for (int i = 0; i < rowCount; i++) {
                myDb.getPreparedStatement().setString(1, myMovieCollectionWindow.getScrollPaneTable().getModel().getValueAt(i, 0).toString());
                myDb.getPreparedStatement().addBatch();
            }
            myDb.getPreparedStatement().executeBatch();
        } catch (SQLException ex) {
            JMDBMain.myJMDBMain.log("SQL Exception inserting data into table tmpmovies: " + myDb.getPreparedStatement().toString() + " - " + ex);
        } finally {
            // The prepared statement is closed even when the batch fails. The SQL commands below
            // still run afterwards.
            myDb.closePreparedStatement();
        }
    }
    
    // These run after tmpmovies is filled and before the macros, so macro queries can use what
    // these commands create.
    for (int i = 0; i < sqlCommandCount; i++) {
      myDb.executeCommand(sqlCommand[i]);
    }
  }

  /**
   * Convert a String representing a color to the appropriate java.awt.Color object.
   * @param c String representing the color
   * @return Object of type java.awt.Color
   */
  private Color getColor(String c) {
    // Color names are matched case-sensitively. Anything else goes to Color.decode, which accepts
    // forms such as "#FF8800" or "0xFF8800" and throws NumberFormatException otherwise.
    if (c.equals("black")) return Color.black; else
      if (c.equals("blue")) return Color.blue; else
        if (c.equals("cyan")) return Color.cyan; else
          if (c.equals("darkGray")) return Color.darkGray; else
            if (c.equals("gray")) return Color.gray; else
              if (c.equals("green")) return Color.green;
              else
                if (c.equals("lightGray")) return Color.lightGray; else
                  if (c.equals("magenta")) return Color.magenta; else
                    if (c.equals("orange")) return Color.orange; else
                      if (c.equals("pink")) return Color.pink; else
                        if (c.equals("red")) return Color.red; else
                          if (c.equals("white")) return Color.white;
                          else
                            if (c.equals("yellow")) return Color.yellow; else
                              return Color.decode(c);
  }


  /**
   * Getter Method
   * @return SQLWorkerAbstract which handles the current connection.
   */
  private SQLWorkerAbstract getSQLWorker() {
    return this.sqlWorker;
  }

  /**
   * (1) Replace macro words by the appropriate database access.
   * (2) Resize the macro columns to an appropriate size if demanded.
   * @return True in case of success, false otherwise
   */
  private boolean replaceMacrowords() {
    // Progress moves upward from 50 as cells are handled. Example: 4 columns and 10 rows give
    // cells = 40, and cell 20 sets the bar to 20*50/40+50 = 75.
    int cells = columnCount * rowCount; /* number of cells to be processed */
    String cellText, key;
    int cellNr = 0;
    int defaultRowHeight = myMovieCollectionWindow.getDefaultRowHeight();
    int currentLineCount = 1;
    int currentMaxLineCount = myMovieCollectionWindow.getMaxLineCount();
    if (macro.isEmpty()) { /* no need to execute anything */
      return true;
    }
    for (int y = 0; y < rowCount; y++)  {
      for (int x = 1; x < columnCount; x++) { /* the first column (ID) can be skipped */
        cellNr++;
        myBar.setValue(((cellNr * 50) / cells) + 50);
        /* now we have to check all macros for this cell. The first occurance of each of them is replaced.
         */
        try {
          cellText = (myMovieCollectionWindow.getScrollPaneTable().getModel().getValueAt(y, x)).toString();
          // Hashtable enumeration order is not defined. So when one macro's result contains
          // another key, whether that key gets replaced depends on this order. Each replacement is
          // written back at once, and later keys work on the changed text.
          Enumeration keys = macro.keys();
          while (keys.hasMoreElements()) {
            key = (String) keys.nextElement();
            if (cellText.indexOf(key) >= 0) {
              /* we have to find the extansion of the macro statement by fetching its < and > chars */
              int keyIndex = cellText.indexOf(key);
              int start = cellText.lastIndexOf("<", keyIndex);
              int end = cellText.indexOf(">", keyIndex);
              if (((start >= 0) && (keyIndex >= 0) && (end >= 0)) && ((start < keyIndex) && (keyIndex < end))) {
                // The hidden column 0 holds the title, which is bound as the query's only
                // parameter.
                String replacement = executeMacro(key, myMovieCollectionWindow.getScrollPaneTable().getModel().getValueAt(y, 0).toString()); /* first we execute the sql command */
                if (replacement.length() > 0) {
                  // Drops the angle brackets, keeps the text between them and puts the query
                  // result in place of the key. Example: "<Dir: DIRECTOR.>" with the result
                  // "Smith" becomes "Dir: Smith.".
                  cellText = cellText.substring(0, start) + cellText.substring(start + 1, keyIndex) + replacement + cellText.substring(keyIndex + key.length(), end) + cellText.substring(end + 1, cellText.length());
                } else {
                  // An empty result removes the whole bracketed part, so no label is left standing
                  // without a value.
                  cellText = cellText.substring(0, start) + cellText.substring(end + 1, cellText.length());
                }
                myMovieCollectionWindow.getScrollPaneTable().getModel().setValueAt(cellText, y, x);
              }
            }
          }
        } catch (ClassCastException e) {}
      }
    }
    // A LINESPERROW of 0 takes the row height from the largest line count reported by the column
    // renderers. Example: 3 lines at a default height of 16 give 48.
    if (MovieCollectionWindow.getMovieCollectionLinesPerRow() == 0) {
      /* row dimensions have to be calculated automatically */
      for (int y = 0; y < rowCount; y++)  {
        for (int x = 1; x < columnCount; x++) { /* the first column (ID) can be skipped */
          // The value read here depends only on the column x, not on the row y.
          currentLineCount = ((MultiLineColorColumnRenderer)myMovieCollectionWindow.getScrollPaneTable().getColumnModel().getColumn(x).getCellRenderer()).getLineCount();
          if (currentLineCount > currentMaxLineCount) {
            currentMaxLineCount = currentLineCount;
          }
        }
      }
      if (currentMaxLineCount > 1) {
        // The height is changed only while the full-rows box is checked. The line count is stored
        // either way, so run can enable the box afterwards.
        if (myShowFullRows.isSelected()) {
          myMovieCollectionWindow.getScrollPaneTable().setRowHeight(currentMaxLineCount * defaultRowHeight);
        }
        myMovieCollectionWindow.setMaxLineCount(currentMaxLineCount);
      }
    } else {
      /* well, the row dimensions have to be a predifined value */
      if (myShowFullRows.isSelected()) {
        myMovieCollectionWindow.getScrollPaneTable().setRowHeight(MovieCollectionWindow.getMovieCollectionLinesPerRow() * defaultRowHeight);
      }
      myMovieCollectionWindow.setMaxLineCount(MovieCollectionWindow.getMovieCollectionLinesPerRow());
    }
    myDb.closedb();
    return true;
  }

  /**
   * Fill the given table with data or create an empty table, then replace all search
   * words by the data requested. This method therefore contains the complete logic.
   */
  public void run() {
    /* creating table */
    myBar.setValue(0);
    myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_creating_table"));
    // The order matters. The table and its column classes come before data, data comes before the
    // SQL commands that fill tmpmovies from the rows, and the SQL commands come before the macro
    // replacement.
    createTable();
    myMovieCollectionWindow.setSize(myMovieCollectionWindow.getWidth() - 1, myMovieCollectionWindow.getHeight());
    myMovieCollectionWindow.setVisible(true);
    
    /* adding rows */
    myBar.setValue(10);
    myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_adding_data"));
    if (!isVirtualDataFile()) addData();
    
    /* executing sql commands */
    myBar.setValue(20);
    myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_executing_sql_commands"));
    executeSqlCommands();
    
    /* replacing macro words */
    myBar.setValue(60);
    myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_replacing_macrowords"));
    replaceMacrowords();
    /* final settings */
    ((SortableTableModel2) myMovieCollectionWindow.getScrollPaneTable().getModel()).setSortEnabled(true);
    // Autosort runs only for up to 500 rows and only if the user has not entered the table yet. It
    // sorts ascending by sortColumn.
    if (SimpleResultWindow.cfgAutoSort && (myMovieCollectionWindow.getScrollPaneTable().getModel().getRowCount() <= 500) && !(myMovieCollectionWindow.userEnteredTable)) {
      myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("JMDB.label.status_autosort_rows"));
      ((SortableTableModel2) myMovieCollectionWindow.getScrollPaneTable().getModel()).sortByColumn(this.sortColumn, true);
    }
    myBar.setValue(100);
    myBar.setEnabled(false);
    myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("JMDB.label.status_finished") + " (" + rowCount + " " + myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_x_movies_in_collection") +  ")");
    myMovieCollectionWindow.selectTableRow();
    myBar.setVisible(false);
    mySearchField.setVisible(true);
    // The full-rows checkbox is enabled only when some row needs more than one line.
    if (myMovieCollectionWindow.getMaxLineCount() > 1) myShowFullRows.setEnabled(true);
    JMDBMain.myJMDBMain.playSound();
  }

  /**
   * Set up the table column at the given position from its definition string
   * (title;min;pref;max;class;background color;text color).
   * @return True in case of success, false otherwise
   */
  private boolean setColumn(int colPos, String coldata) {
    String title;
    int min, pref, max;
    Color backColor, textColor;
    String[] parts = this.splitInArray(coldata);
    // Example definition: "Title;50;200;400;String;white;black".
    if (parts.length != 7) {
      JMDBMain.myJMDBMain.log("ERROR in MovieCollectionWindowThread.setColumn(int, String): Column definition has not 7 elements.");
      return false;
    }
    title = parts[0];
    min = new Integer(parts[1]);
    pref = new Integer(parts[2]);
    max = new Integer(parts[3]);
    // Widths must lie in 0..5000 with min <= pref <= max. Otherwise the column keeps its defaults
    // and false is returned.
    if ((min < 0) || (min > 5000) ||
        (max < 0) || (max > 5000) ||
        (pref < 0) || (pref > 5000) ||
        !((min <= pref) && (pref <= max))) {
      JMDBMain.myJMDBMain.log("ERROR in MovieCollectionWindowThread.setColumn: Column widths malformed: min=" + min + ", pref=" + pref + ", max=" + max);
      return false;
    }
    // Both colors are resolved before the column is changed.
    backColor = getColor(parts[5]);
    textColor = getColor(parts[6]);
    MultiLineColorColumnRenderer colRenderer = new MultiLineColorColumnRenderer(true, true, true, backColor, textColor);

    TableColumn col = myMovieCollectionWindow.getScrollPaneTable().getColumnModel().getColumn(colPos);
    col.setHeaderValue(title);
    col.setHeaderRenderer(sortButtonRenderer);
    col.setMinWidth(min);
    col.setMaxWidth(max);
    col.setPreferredWidth(pref);
    col.setWidth(pref);
    col.setCellRenderer(colRenderer);
    ((SortableTableModel2) myMovieCollectionWindow.getScrollPaneTable().getModel()).setColumnClass(colPos, parts[4].trim());
    return true;
  }

  /**
   * Set the column to sort by. The given name is ignored, the column is
   * always 1, which is the first column after the hidden IMDB ID column.
   * @return Always true
   */
  private boolean setSortColumn(String colname) {
    sortColumn = 1;
    return true;
  }
  
  /**
   * Find out whether real data for this JTable shall be loaded from the data file or not.
   * @return True iff no data shall be loaded from the data file.
   */
  public boolean isVirtualDataFile () {
      return virtualDataFile;
  }
  
  /**
   * Define whether real data for this JTable shall be loaded from the data file or not.
   * @param virtualDataFile True iff no data shall be loaded from the data file.
   */
  public void setVirtualDataFile (boolean virtualDataFile) {
      this.virtualDataFile = virtualDataFile;
  }
  
  /**
   * Getter method for the column data supply array.
   * @return String[] array with all columns data of the current columns.
   */
  protected String[] getColumnData () {
    return this.columnData;
  }

  /**
   * Setter method for the columns data array.
   * @param coldata Array with all column data.
   */
  protected void setColumnData (String[] coldata) {
    this.columnData = coldata;
  }

  /**
   * Getter method for the SHOWVERTICALLINES hint.
   * @return True iff the vertical lines should be drawn, false otherwise.
   */
  public boolean isShowVerticalLinesInTable () {
    return this.showVerticalLinesInTable;
  }

  /**
   * Setter method to define whether the vertical lines has to be drawn.
   * @param vLines True iff the vertical lines has to be drawn in the table, false otherwise.
   */
  public void setShowVerticalLinesInTable (boolean vLines) {
    this.showVerticalLinesInTable = vLines;
  }

  /**
   * Getter method for the SHOWHORIZONTALLINES hint.
   * @return True iff the horizontal lines should be drawn in the table, false otherwise.
   */
  protected boolean isShowHorizontalLinesInTable () {
    return this.showHorizontalLinesInTable;
  }

  /**
   * Setter method for the SHOWHORIZONTALLINES hint.
   * @param hLines True iff the horizontal lines should be drawn, false otherwise.
   */
  protected void setShowHorizontalLinesInTable (boolean hLines) {
    this.showHorizontalLinesInTable = hLines;
  }
  
  /**
   * Getter method for the horizontal scrollbar hint.
   * @return True iff the horizontal scrollbar shall be enabled, false otherwise.
   */
  protected boolean isShowHorizontalScrollBar () {
    return this.showHorizontalScrollBar;
  }

  /**
   * Setter method for the horizontal scrollbar hint.
   * @param scrollBar True iff the horizontal scrollbar shall be enabled, false otherwise.
   */
  protected void setShowHorizontalScrollBar (boolean scrollBar) {
    this.showHorizontalScrollBar = scrollBar;
  }
  
  /**
   * Split the given String at its ';' splitters. No index check is possible here!
   * @param data String that is to be split into its parts
   * @return String array containing the parts of the String
   */
  
  private String[] splitInArray(String data) {
	  int count = 0;
	  int pos = 0;
	  // Counts the ';' separators, searching from index 1 on, and makes one slot more than that
	  // count. Example: "a;;b;" has 3 separators and yields "a", "", "b", "", so empty parts are
	  // kept.
	  while ((pos = data.indexOf(";", pos+1)) > 0) {
		  count ++;
	  }
	  
	  String[] res = new String[count + 1];
	  pos = 0;
	  // Each pass takes the text before the first ';' as the next part and keeps the rest. Every
	  // part is trimmed.
	  for (int i = 0; i < count; i++) {
		  if (data.indexOf(";") != -1) {
			  res[i] = data.substring(0, data.indexOf(";")).trim();
			  data = data.substring(data.indexOf(";") + 1);
		  }
	  }
	  res[count] = data.trim(); /* add the last element without searching for its ";" at its end */
	  return res;
  }
}
