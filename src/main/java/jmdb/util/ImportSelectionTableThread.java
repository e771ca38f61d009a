package jmdb.util;

import de.midevan.common.tools.GlobalTools;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Objects;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jmdb.base.JMDBMain;
import jmdb.base.JMDBSetup;
import jmdb.database.DataBaseConverter2;
import jmdb.sortabletable.SortButtonRenderer;
import jmdb.sortabletable.SortableTableModel2;

/**
 * Thread that builds the import-selection table, fills it from the ImportHelper and only then
 * switches sorting on. It touches Swing components from outside the event thread.
 */
public class ImportSelectionTableThread extends Thread {

    class HeaderListener extends MouseAdapter {

        HeaderListener(JTableHeader header, SortButtonRenderer renderer) {
            this.header = header;
            this.renderer = renderer;
        }

        /**
         * Sorts the model by the clicked column. The direction comes from the renderer state after
         * the click: state 1 means ascending, and anything else means descending.
         */
        public void mousePressed(MouseEvent e) {

            // ignore presses while a column header is being resized
            if (header.getCursor().getType() == Cursor.E_RESIZE_CURSOR) {
                return;
            }
            int col = header.columnAtPoint(e.getPoint());
            // The renderer works with the view index, but the model sorts by model index, so both
            // are kept.
            int sortCol = header.getTable().
                    convertColumnIndexToModel(col);
            renderer.setPressedColumn(col);
            renderer.setSelectedColumn(col);

            header.repaint();
            // Commits a running edit before the rows are reordered, so the edited value lands in
            // the row it was typed into.
            if (header.getTable().isEditing()) {
                header.getTable().getCellEditor().stopCellEditing();
            }

            boolean isAscent;
            if (SortButtonRenderer.ASCENDING == renderer.getState(col)) {
                isAscent = true;
            } else {
                isAscent = false;
            }
            ((SortableTableModel2) (header.getTable().getModel()))
                    .sortByColumn(sortCol, isAscent);
        }

        public void mouseReleased(MouseEvent e) {
            header.columnAtPoint(e.getPoint());
            // Setting -1 removes the pressed look from every header.
            renderer.setPressedColumn(-1);		// clear
            header.repaint();
        }
        JTableHeader header;
        SortButtonRenderer renderer;
    }
    private JTable myTable;
    private JMDBSetup myJMDBSetup = null;
    private SortButtonRenderer sortButtonRenderer;
    private TableColumnModel tableColumnModel;
    private JTextField myImportFileTextField;

    public ImportSelectionTableThread(JMDBSetup myJMDBSetup, JTable myTable,
            JTextField myImportFileTextField, ImportHelper myimportHelper) {
        this.myJMDBSetup = myJMDBSetup;
        this.myTable = myTable;
        this.myImportFileTextField = myImportFileTextField;
        this.myImportHelper = myimportHelper;
    }

    public ImportHelper myImportHelper = null;
    private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
    private static String headerId = resMessagesBundle.getString("JMDBSetup.tableheader.id");
    private static String headerFilename = resMessagesBundle.getString("JMDBSetup.tableheader.filename");
    private static String headerFilecheck = resMessagesBundle.getString("JMDBSetup.tableheader.filecheck");
    private static String headerRequired = resMessagesBundle.getString("JMDBSetup.tableheader.required");
    private static String headerImport = resMessagesBundle.getString("JMDBSetup.tableheader.import");
    private static String fileNotFoundMessage = resMessagesBundle.getString("JMDB.label.filenotfound").toUpperCase();
    private static String fileOkMessage = resMessagesBundle.getString("JMDB.label.fileok").toUpperCase();
    private static String fileUnableToCheckMessage = resMessagesBundle.getString("JMDB.label.fileunabletocheckafs").toUpperCase();

    /**
     * Adds one row per ImportFile, in header order: id, filename, file check, required, import.
     * Nothing is added when no ImportHelper was given.
     */
    private void addData() {
        SortableTableModel2 tableModell = (SortableTableModel2) myTable.getModel();
        // With a separator at the end, as updateFileExistence adds it; an empty path stays empty.
        String importFilePath = Objects.toString(JMDBMain.checkDirectoryPath(getImportFilePath()), "");

        if (myImportHelper != null) {
            Object[] rowData = null;
            Enumeration importFiles = myImportHelper.getImportFileList().elements();
            ImportFile importFile;
            while (importFiles.hasMoreElements()) {
                rowData = new Object[5];
                importFile = (ImportFile) importFiles.nextElement();

                rowData[0] = new Integer(importFile.getFileId());
                rowData[1] = importFile.getFileName();
                // Without a main instance the check column holds the "unable to check" text.
                // Otherwise it holds the same OK or not-found text as updateFileExistence.
                if (JMDBMain.myJMDBMain != null) {
                    rowData[2] = checkFileExistence(importFilePath + rowData[1].toString()) ? fileOkMessage : fileNotFoundMessage;
                } else {
                    rowData[2] = fileUnableToCheckMessage;
                }
                rowData[3] = new Boolean(importFile.isFileRequired());
                // Import is ticked unless the name appears in the deselected list as ";name;" or
                // at its very start as "name;". Example: with "movies;ratings;" both movies and
                // ratings start unticked. A name with no trailing ';' is never matched.
                rowData[4] = new Boolean(JMDBMain.getCfgDeselectedImportFiles().indexOf(";" + rowData[1].toString() + ";") < 0 && JMDBMain.getCfgDeselectedImportFiles().indexOf(rowData[1].toString() + ";") != 0);
                tableModell.addRow(rowData);
            }
        }
    }

    /**
     * Check file existence.  Tries to find following file extensions: .list.gz, .tsv.gz, .list  
     * @param fullPathFileName Filename for which to check existence
     * @return True means the file exists in one of the 3 possible file extensions, .list.gz, .tsv.gz, .list
     */
    private boolean checkFileExistence(String fullPathFileName) {
        // The import reads the same file (ImportHelper.getImportFilePath). Only existence is checked.
        return ImportHelper.getImportFilePath(fullPathFileName) != null;
    }

    /**
     * Maps the exact, case-sensitive names of 13 java.awt.Color constants. Any other text goes to
     * Color.decode, which takes forms such as "#FF0000" or "0xFF0000" and throws
     * NumberFormatException otherwise. A null argument throws NullPointerException.
     */
    private Color getColor(String colorString) {
        if (colorString.equals("black")) {
            return Color.black;
        }
        if (colorString.equals("blue")) {
            return Color.blue;
        }
        if (colorString.equals("cyan")) {
            return Color.cyan;
        }
        if (colorString.equals("darkGray")) {
            return Color.darkGray;
        }
        if (colorString.equals("gray")) {
            return Color.gray;
        }
        if (colorString.equals("green")) {
            return Color.green;
        }
        if (colorString.equals("lightGray")) {
            return Color.lightGray;
        }
        if (colorString.equals("magenta")) {
            return Color.magenta;
        }
        if (colorString.equals("orange")) {
            return Color.orange;
        }
        if (colorString.equals("pink")) {
            return Color.pink;
        }
        if (colorString.equals("red")) {
            return Color.red;
        }
        if (colorString.equals("white")) {
            return Color.white;
        }
        if (colorString.equals("yellow")) {
            return Color.yellow;
        }
        return Color.decode(colorString);
    }

    /**
     * Check the field of the main form for the import path.  If the field is
     * empty, get the import path from the config file.
     * @return String with the import file path
     */
    private String getImportFilePath() {
        String importFilePath = "";
        if (myTable != null) {
            importFilePath = myImportFileTextField.getText();
            // Only an empty field falls back to the config path; a field holding only blanks is
            // used as it is.
            if (importFilePath.length() <= 0) {
                importFilePath = DataBaseConverter2.getCfgImportPath();
            }
            return importFilePath;
        } else {
            return DataBaseConverter2.getCfgImportPath();
        }
    }

    private SortButtonRenderer getSortButtonRenderer() {
        return sortButtonRenderer;
    }

    private TableColumnModel getTableColumnModel() {
        return tableColumnModel;
    }

    /**
     * When the object is started as a thread, these initializations and the adding of
     * the table data are done.  Afterwards the table is active and can be sorted by
     * clicking it's column headers.
     */
    public void run() {
        // setupTable must run first, because addData casts the table model to SortableTableModel2
        // and fills the columns it creates. Sorting is switched on only once every row is in.
        setupTable();
        addData();
        // This is the line that makes the sortable table getting activated / sortable
        ((SortableTableModel2) myTable.getModel()).setSortEnabled(true);
    }

    /**
     * A value of 0 or less for min, pref or max leaves that TableColumn width unchanged. Every
     * header gets the shared sort renderer, so clicks can show the pressed and selected state.
     */
    private void setColumn(int column, int min, int pref, int max, String colTitle, String columnClass) {
        TableColumn col = myTable.getColumnModel().getColumn(column);
        col.setHeaderValue(colTitle);
        col.setHeaderRenderer(getSortButtonRenderer());
        if (min > 0) {
            col.setMinWidth(min);
        }
        if (max > 0) {
            col.setMaxWidth(max);
        }
        if (pref > 0) {
            col.setPreferredWidth(pref);
        }
        if (pref > 0) {
            col.setWidth(pref);
        }
        ((SortableTableModel2) myTable.getModel()).setColumnClass(column, columnClass);
    }

    /**
     * Set the default (compiled) values for all import files.
     */
    public void setDefaultImportFileSettings() {
        // Columns are found by their localized header text, ignoring case. If a header is missing,
        // the index ends equal to the column count and the cell access in the row loop fails.
        // JMDBMain.myJMDBMain must be set for the log of a name that isn't found.
        int maxRow = myTable.getRowCount();
        int maxColumn = myTable.getColumnCount();
        int colImport = 0;
        int colFileName = 0;
        String fileName = "";
        for (colImport = 0; colImport < maxColumn; colImport++) {
            if (myTable.getColumnName(colImport).equalsIgnoreCase(headerImport)) {
                break;
            }
        }
        for (colFileName = 0; colFileName < maxColumn; colFileName++) {
            if (myTable.getColumnName(colFileName).equalsIgnoreCase(headerFilename)) {
                break;
            }
        }
        ImportFile importFile = null;
        for (int rowCounter = 0; rowCounter < maxRow; rowCounter++) {
            fileName = (String) myTable.getValueAt(rowCounter, colFileName);
            importFile = myImportHelper.getImportFile(fileName);

            if (importFile != null) {
                // The table cell and the ImportFile object are both reset, so the display and the
                // stored choice stay the same.
                myTable.setValueAt(new Boolean(importFile.isDefaultFileImport()), rowCounter, colImport);
                importFile.setFileImport(importFile.isDefaultFileImport());
            } else {
                JMDBMain.myJMDBMain.log("Error restoring import file default settings because the ImportFile object couldn't be found using it's name (ImportHelper.getImportFile(" + fileName + ")).");
            }
        }
    }

    private void setSortButtonRenderer(SortButtonRenderer newSortButtonRenderer) {
        sortButtonRenderer = newSortButtonRenderer;
    }

    private void setTableColumnModel(TableColumnModel newTableColumnModel) {
        tableColumnModel = newTableColumnModel;
    }

    private void setupTable() {

        final boolean vlines = true,
                hlines = true,
                maximize = false,
                scrollH = false;

        // Create a table model;
        SortableTableModel2 model = new SortableTableModel2() {

            /**
             * Check the cell for editing.  Return TRUE (editable) when the following conditions are
             * satisfied: is the column "Import"?, require the value in the column "Require" for the
             * same row to not be "TRUE" and last but related to the first: it must be the import
             * column column (the one titled "Import").
             */
            public boolean isCellEditable(int row, int col) {
                // Columns are looked up by header text on every call, so the check still holds
                // after columns are moved. If either the Import or the Required header is absent,
                // no cell is editable.
                int colImport = -1;
                int colRequired = -1;
                int maxColCount = myTable.getColumnCount();

                for (int colCounter = 0; colCounter < maxColCount; colCounter++) {
                    if (myTable.getColumnName(colCounter).equalsIgnoreCase(headerImport)) {
                        colImport = colCounter;
                    } else if (myTable.getColumnName(colCounter).equalsIgnoreCase(headerRequired)) {
                        colRequired = colCounter;
                    }
                }
                if (colImport < 0 || colRequired < 0) {
                    return false;
                } else {
                    if (myTable.convertColumnIndexToView(col) == colImport) {
                        // Only the Import cell of a row whose Required value is not true can be
                        // edited, so required files can't be deselected here.
                        if (myTable.getValueAt(row, colRequired).toString().equals("true")) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            }
        };

        // This order must match the object array built in addData and the width rules in the loop
        // below: 0 is the id, 1 and 2 are text, and the rest are boolean.
        String[] headers = {headerId, headerFilename, headerFilecheck, headerRequired, headerImport};

        // Set the column headers, no rows yet
        model.setDataVector(
                new Object[][]{}, headers);
        myTable.setModel(model);

        myTable.setShowVerticalLines(vlines);
        myTable.setShowHorizontalLines(hlines);
        // One pixel of spacing is left in each direction where grid lines are shown, so the lines
        // have room to be drawn.
        int vspace = vlines ? 1 : 0;
        int hspace = hlines ? 1 : 0;
        myTable.setIntercellSpacing(new Dimension(vspace, hspace));

        setSortButtonRenderer(new SortButtonRenderer());
        setTableColumnModel(myTable.getColumnModel());

        // here we'll listen for a mouse click on the column headers
        JTableHeader header = myTable.getTableHeader();
        // This is the same renderer instance that setColumn installs on each header, so the
        // pressed and sort state the listener sets is what gets painted.
        header.addMouseListener(new HeaderListener(header, sortButtonRenderer));

        for (int i = 0; i < headers.length; i++) {

            // Column 0 "id" (int) is fixed at 38 pixels, column 1 "Filename" and
            // column 2 "File Check" (String) have a minimum width of 70 pixels,
            // the other columns are fixed to 73 pixels width each.
            if (i == 0) {	// Id
                setColumn(i, 38, 38, 38, headers[i], "int");

            } else if (i == 1 || i == 2) {	// Filename, File Check
                setColumn(i, 70, 0, 0, headers[i], "String");

            } else {
                setColumn(i, 73, 73, 73, headers[i], "boolean");
            }
        }
        myTable.setAutoResizeMode(scrollH ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // select only one row at a time
        myTable.setRowSelectionAllowed(true);

        myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     *    Check the files for their existence in the defined import path.<BR><BR>
     *    (1) Check every file for Non-Existence<BR>
     *    (2) Set the "fileNotFoundMessage" or the "fileOkMessage".<BR><BR>
     *    @param importFilePath with the path were the imports are stored.
     *    @return true if at least 1 file was found in that import path.
     */
    public boolean updateFileExistence(String importFilePath) {
        // Rewrites the file check column with the OK or not-found text for every row, using the
        // given path instead of the one from getImportFilePath.
        int maxRow = myTable.getRowCount();
        int maxColumn = myTable.getColumnCount();
        int colFilename = 0;
        int colFileCheck = 0;
        String fullPathFileName = "";
        boolean fileFound = false;
        final String fileSeparator = GlobalTools.FILESEPARATOR;

        for (colFileCheck = 0; colFileCheck < maxColumn; colFileCheck++) {
            if (myTable.getColumnName(colFileCheck).equalsIgnoreCase(headerFilecheck)) {
                break;
            }
        }
        for (colFilename = 0; colFilename < maxColumn; colFilename++) {
            if (myTable.getColumnName(colFilename).equalsIgnoreCase(headerFilename)) {
                break;
            }
        }
        if (importFilePath != null) {
            importFilePath = importFilePath.trim();
            if (importFilePath.length() > 0) {
                // A separator is added only when the trimmed path doesn't already end with one.
                // Example: "/data/imports" becomes "/data/imports/". An empty path stays empty, so
                // names are resolved against the working directory.
                if (importFilePath.lastIndexOf(fileSeparator) != importFilePath.length() - 1) {
                    importFilePath = importFilePath + fileSeparator;
                }
            }
        }
        for (int rowCounter = 0; rowCounter < maxRow; rowCounter++) {
            fullPathFileName = importFilePath + myTable.getValueAt(rowCounter, colFilename).toString();
            if (checkFileExistence(fullPathFileName)) {
                myTable.setValueAt(fileOkMessage, rowCounter, colFileCheck);
                fileFound = true;
            } else {
                myTable.setValueAt(fileNotFoundMessage, rowCounter, colFileCheck);
            }
        }
        return fileFound;
    }
}
