package jmdb.base;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jmdb.database.DataBaseConverter2;
import jmdb.database.JDBCAdapter;
import jmdb.database.SQLWorkerAbstract;
import jmdb.sortabletable.SortButtonRenderer;
import jmdb.sortabletable.SortableTableModel;
import jmdb.util.MovieDetailWindowActorArray;
import jmdb.util.SortableArrayHeapSorter;

/**
 * Thread that runs the search of a SimpleResultWindow.
 */
class SimpleResultWindowThread
    extends Thread
{    
    private JTable myTable;
    private JProgressBar myBar;
    private SimpleResultWindow mySimpleResultWindow;    
    /**
     * This field is static, so each new thread replaces the bundle for every instance.
     */
    private static ResourceBundle myResMessagesBundle;
    public JDBCAdapter db;
    /**
     * The name of the temporary table that collects all hits in the no-subselect paths. It is set
     * once per run().
     */
    public String tmpTableID;
    public String searchTable;
    public String selectColumnName;
    public String selectColumnId;
    public String searchAKATable;
    public String selectColumnAKAName;
    public JLabel myStatus;
    public int oldRowCount;
    /**
     * The temporary table of the latest query pass, keyed by movieid or person id. The update
     * methods join against it.
     */
    public String tmpTableNewRowsID;
    
    /**
     * Sorts the table by the clicked header column and tracks the pressed look of the header.
     */
    class HeaderListener extends MouseAdapter
    {
        JTableHeader header;        
        SortButtonRenderer renderer;
        
        HeaderListener(JTableHeader header, SortButtonRenderer renderer)
        {
            this.header = header;
            this.renderer = renderer;
        }
        
        public void mousePressed(MouseEvent e)
        {
            // A press while the resize cursor shows starts a column resize, not a sort.
            if (header.getCursor().getType() == Cursor.E_RESIZE_CURSOR)
            {
                return;
            }
            int col = header.columnAtPoint(e.getPoint());
            // The renderer works with view indexes, while the model sorts by model index. The two
            // differ once columns are dragged.
            int sortCol = header.getTable().convertColumnIndexToModel(col);
            renderer.setPressedColumn(col);
            renderer.setSelectedColumn(col);
            header.repaint();

            // Any active edit is ended before the rows are reordered.
            if (header.getTable().isEditing())
            {
                header.getTable().getCellEditor().stopCellEditing();
            }

            boolean isAscent;
            // The state ASCENDING sorts ascending; every other state sorts descending.
            if (SortButtonRenderer.ASCENDING == renderer.getState(col))
            {
                isAscent = true;
            }
            else
            {
                isAscent = false;
            }
            ((SortableTableModel)header.getTable().getModel()).sortByColumn(sortCol, isAscent);
        }

        public void mouseReleased(MouseEvent e)
        {
             // -1 clears the pressed look of the header.
             renderer.setPressedColumn(-1);
             header.repaint();
        }
    }
    
    /**
     * Assigned at the start of run().
     */
    private SQLWorkerAbstract sqlWorker = null;


    /** Constructs the thread 
     * @param mySimpleResultWindow
     * @param myTable
     * @param myStatus
     * @param myBar
     * @param resMessagesBundle
     */
    public SimpleResultWindowThread(SimpleResultWindow mySimpleResultWindow, JTable myTable, JLabel myStatus, JProgressBar myBar,  ResourceBundle resMessagesBundle)
    {
        this.mySimpleResultWindow = mySimpleResultWindow;
        this.myTable = myTable;
        this.myStatus = myStatus;
        this.myBar = myBar;
        myResMessagesBundle = resMessagesBundle;
    }

    /** 
     * Generic action method which does a search in the database
     * @param exp The string to search for.
     * @param normaltable Is true if we should search in the normal tables (movies etc).
     * @param akas Is true if we also should search in AKA tables.
     */
    public void dbQuery(String exp, boolean normaltable, boolean akas)
    {
        String sqlString = "";
        String[] queryParamString = new String[1];
        int[] queryParamInt = null;
        // Rows already in the table before this search pass; see the LIMIT offsets of the movie and person searches.
        oldRowCount = myTable.getModel().getRowCount();

        if (searchTable.equals("movies"))
        {
            if (! JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("akatitles"))
            {
              // Without an akatitles table, the AKA search is turned off so that no query refers
              // to the missing table.
              akas = false;
            }

            // A fresh uniquely named table per call. Without subselects a second call replaces the
            // name, and the update methods then read the newer table.
            tmpTableNewRowsID = getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + JMDBMain.myJMDBMain.getUniqueID();

            // Create the temporary table for the hits (including the movieid for later use)
            db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableMovieAndReleasedates(tmpTableNewRowsID));

            if (getSQLWorker().isSQLMetaSubselectSupported())
            {
                // Use Subselect for adding results in the already created temporary table

                if (normaltable && akas)
                {
                    if ((getSQLWorker().isSQLMetaFullTextSearchSupported()) && (! SearchWindow.cfgDisableFullTextSearch))
                    {
                        // Fulltext-search movies  and akatitles and use UNION to remove duplicated entries
                        sqlString = "INSERT INTO " + tmpTableNewRowsID + " " +
                                               "SELECT title, " + searchTable + "_union.movieid, year " +
                                               "FROM (" +
                                               "(" +
                                               "SELECT movieid " +
                                               "FROM " + searchTable + " " +
                                               "WHERE " + mySimpleResultWindow.sqlEqualString("title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                               ") UNION (" +
                                               "SELECT movieid " +
                                               "FROM " + searchAKATable + " " +
                                               "WHERE " + mySimpleResultWindow.sqlEqualString(searchAKATable + ".title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                               ")" +
                                               ") AS " + searchTable + "_union " +
                                               "INNER JOIN " + searchTable + " ON " + searchTable + "_union.movieid=" + searchTable + ".movieid" +
                                               (mySimpleResultWindow.showSeriesEpisodes ? "" : " WHERE " + mySimpleResultWindow.sqlExcludeEpisodesString("title", false)) +
                                               " " +
                                               "ORDER BY title ASC;";
                        // The last argument selects how sqlParamStringArray lays out the
                        // placeholders. The full-text branch passes 2 instead of doubling exp as
                        // the branch below does.
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 2);
                    }
                    else
                    {
                        sqlString = "INSERT INTO " + tmpTableNewRowsID + " " +
                                "SELECT title, " + searchTable + "_union.movieid, year " +
                                "FROM (" +
                                "(" +
                                "SELECT movieid " +
                                "FROM " + searchTable + " " +
                                "WHERE " + mySimpleResultWindow.sqlEqualString("title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                ") UNION (" +
                                "SELECT movieid " +
                                "FROM " + searchAKATable + " " +
                                "WHERE " + mySimpleResultWindow.sqlEqualString(searchAKATable + ".title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                ")" +
                                ") AS " + searchTable + "_union " +
                                "INNER JOIN " + searchTable + " ON " + searchTable + "_union.movieid=" + searchTable + ".movieid" +
                                (mySimpleResultWindow.showSeriesEpisodes ? "" : " WHERE " + mySimpleResultWindow.sqlExcludeEpisodesString("title", false)) +
                                " " +
                                "ORDER BY title ASC;";
                        // Repeat the exp string, so that we get the correct placeholders from above 2 times back.
                        exp += " " + exp;
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                    }
                }
                else // normal looked for movies exclusively
                {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..movies..) - subselect, normaltable");
                    // Search only in movies and use SELECT DISTINCT to get rid of duplicated entries
                    sqlString = "INSERT INTO " + tmpTableNewRowsID + " SELECT DISTINCT title, movieid, year FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString("title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + (mySimpleResultWindow.showSeriesEpisodes ? "" : " AND " + mySimpleResultWindow.sqlExcludeEpisodesString("title", false)) + " ORDER BY title ASC;";
                    if ((getSQLWorker().isSQLMetaFullTextSearchSupported()) && (! SearchWindow.cfgDisableFullTextSearch))
                    {       
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 1);
                    }
                    else
                    {
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                    }
                }

                for (int k = 0; k < queryParamString.length; k++)
                   JMDBMain.myJMDBMain.log(4, "dbQuery() - queryParamString[" + k + "]: " + queryParamString[k]);

                JMDBMain.myJMDBMain.log(4, "dbQuery() - sqlString.......: " + sqlString);

                db.executePreparedCommand(sqlString, queryParamString, queryParamInt);

                // Only title and year are read back. The movieid stays in the temporary table for
                // the joins in updateRatings, updateDirectors and updateActors.
                db.executeQuery("SELECT title, year FROM " + tmpTableNewRowsID + ";");
            }
            else // No Subselect
            {
                if (normaltable)
                {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..movies..) - no-subselect, normaltable");

                    // If no search in AKA tables shall be done, we still have to do the following: Search for the given expression in the normal tables!
                    sqlString = "INSERT INTO " + tmpTableID + " SELECT title, movieid, year FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString("title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + (mySimpleResultWindow.showSeriesEpisodes ? "" : mySimpleResultWindow.sqlExcludeEpisodesString("title", true)) + " ORDER BY title ASC;";
                    queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                    db.executePreparedCommand(sqlString, queryParamString, queryParamInt);
                }
                if (akas)
                {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..movies..) - no-subselect, akas");
                    // Extend search to AKA Titles
                    sqlString = "INSERT INTO " + tmpTableID + " SELECT movies.title, movies.movieid, movies.year FROM movies INNER JOIN akatitles ON movies.movieid=akatitles.movieid WHERE " + mySimpleResultWindow.sqlEqualString("akatitles.title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + (mySimpleResultWindow.showSeriesEpisodes ? "" : mySimpleResultWindow.sqlExcludeEpisodesString("movies.title", true)) + " ORDER BY title ASC;";
                    db.executePreparedCommand(sqlString, mySimpleResultWindow.sqlParamStringArray("akatitles.title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0), queryParamInt);
                }

                // Insert the fields of the temporary table into the new table
                db.executeCommand("INSERT INTO " + tmpTableNewRowsID + " (title, movieid, year) SELECT DISTINCT * FROM " + tmpTableID + ";");

                // Select now only the "interesting" fields from the new table and use DISTINCT to make sure every entry is really unique
                if (! akas)
                {
                    db.executeQuery("SELECT DISTINCT title, year FROM " + tmpTableNewRowsID + ";");
                }
                else // Otherwise only fetch the rows that are not shown yet
                {
                    // oldRowCount was read before this call added any rows. Without subselects,
                    // run() calls dbQuery twice: first on the normal table, then on the AKA table.
                    // tmpTableID collects the hits of both passes, so this table holds the first
                    // pass's rows plus the AKA rows. Skipping oldRowCount rows returns only the
                    // rows added in this pass. For example, 12 rows shown and 5 new AKA hits gives
                    // an offset of 12 and 5 new table rows. This relies on the first oldRowCount
                    // distinct rows being the ones already shown. The row count of 10000000 stands
                    // for "all remaining". Without LIMIT, the rows are skipped while reading.
                    db.executeQuery("SELECT DISTINCT title, year FROM " + tmpTableNewRowsID + " " + (getSQLWorker().isSQLMetaLimitSupported() ?  getSQLWorker().getSQLMetaLimit(oldRowCount, 10000000) : "") + ";");
                }
            }
            try
            {
                // The rows already shown, which a query without LIMIT returns again.
                for (int skip = getSQLWorker().isSQLMetaLimitSupported() ? 0 : oldRowCount; skip > 0 && db.resultSet.next(); skip--);
                // When shown, the year column is always at index 1, because it is the first
                // optional column assigned in run(). This matches the two-cell row below.
                if (mySimpleResultWindow.columnPosMovieYear == -1) // No year column shown?
                {
                    while (db.resultSet.next())
                    {
                        String[] newRow = {db.resultSet.getString(1)};
                        ((DefaultTableModel)myTable.getModel()).addRow(newRow);
                    }
                }
                else // Year shall also be shown
                {
                    while (db.resultSet.next())
                    {
                        String[] newRow = {db.resultSet.getString(1), db.resultSet.getString(2)};
                        ((DefaultTableModel)myTable.getModel()).addRow(newRow);
                    }
                }
            }
            catch (SQLException ex)
            {
                JMDBMain.myJMDBMain.log(1, "SQLException in SimpleResultWindowMainThread.dbQuery(String, boolean, boolean) searching movies: " + ex);
            }
        }
        else // in another table than movies
        {
            if (! JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("akanames"))
            {
              // Without an akanames table, the AKA search is turned off so that no query refers to
              // the missing table.
              akas = false;
            }

            tmpTableNewRowsID = getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + JMDBMain.myJMDBMain.getUniqueID();

            // Create the temporary table for the hits (including the person id for later use)
            db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableActorsDirectorsProducers(tmpTableNewRowsID, selectColumnId));

            if (getSQLWorker().isSQLMetaSubselectSupported())
            {
                // Use Subselect for adding results in the already created temporary table

                if (normaltable && akas)
                {
                    if ((getSQLWorker().isSQLMetaFullTextSearchSupported()) && (! SearchWindow.cfgDisableFullTextSearch))
                    {
                        // Fulltext-search persons and akanames and use UNION to remove duplicated entries
                        sqlString = "INSERT INTO " + tmpTableNewRowsID + " " +
                                               "SELECT " + selectColumnName + ", " + searchTable + "_union." + selectColumnId + " FROM (" +
                                               "(" +
                                               "SELECT " + selectColumnId + " FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                               ") UNION (" +
                                               "SELECT " + selectColumnId + " " +
                                               "FROM " + searchTable + " " +
                                               "INNER JOIN " + searchAKATable + " ON " + searchTable + "." + selectColumnName + "=" + searchAKATable + "." + selectColumnName + " " +
                                               "WHERE " + mySimpleResultWindow.sqlEqualString(searchAKATable + "." + selectColumnAKAName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                               ")) AS " + searchTable + "_union " +
                                               "INNER JOIN " + searchTable + " ON " + searchTable + "_union." + selectColumnId + "=" + searchTable + "." + selectColumnId + " " +
                                               "ORDER BY " + selectColumnName + ";";
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 2);
                    }
                    else
                    {
                        sqlString = "INSERT INTO " + tmpTableNewRowsID + " " +
                                "SELECT " + selectColumnName + ", " + searchTable + "_union." + selectColumnId + " FROM (" +
                                "(" +
                                "SELECT " + selectColumnId + " FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                ") UNION (" +
                                "SELECT " + selectColumnId + " " +
                                "FROM " + searchTable + " " +
                                "INNER JOIN " + searchAKATable + " ON " + searchTable + "." + selectColumnName + "=" + searchAKATable + "." + selectColumnName + " " +
                                "WHERE " + mySimpleResultWindow.sqlEqualString(searchAKATable + "." + selectColumnAKAName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                ")) AS " + searchTable + "_union " +
                                "INNER JOIN " + searchTable + " ON " + searchTable + "_union." + selectColumnId + "=" + searchTable + "." + selectColumnId + " " +
                                "ORDER BY " + selectColumnName + ";";
                        // Repeat the exp string, so that we get the correct placeholders from above 2 times back.
                        exp += " " + exp;

                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                    }
                }
                else // normal looked for persons exclusively
                {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - subselect, normaltable");
                    // Search only in persons and use SELECT DISTINCT to get rid of duplicated entries
                    sqlString = "INSERT INTO " + tmpTableNewRowsID + " SELECT DISTINCT " + selectColumnName + ", " + selectColumnId + " FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + " ORDER BY " + selectColumnName + ";";

                    if ((getSQLWorker().isSQLMetaFullTextSearchSupported()) && (! SearchWindow.cfgDisableFullTextSearch))
                    {
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 1);
                    }
                    else
                    {
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                    }
                }

                for (int k = 0; k < queryParamString.length; k++)
                   JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - queryParamString[" + k + "]: " + queryParamString[k]);

                JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - sqlString.......: " + sqlString);

                db.executePreparedCommand(sqlString, queryParamString, queryParamInt);

                db.executeQuery("SELECT " + selectColumnName + " FROM " + tmpTableNewRowsID + ";");
            }
            else // No Subselect
            {
                if (normaltable)
                {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - no-subselect, normaltable");
                    // If no search in AKA tables shall be done, we still have to do the following: Search for the given expression in the normal tables!
                    sqlString = "INSERT INTO " + tmpTableID + " SELECT " + selectColumnName + ", " + selectColumnId + " FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString("name", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + " ORDER BY " + selectColumnName + ";";
                    queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                    db.executePreparedCommand(sqlString, queryParamString, queryParamInt);
                }
                if (akas)
                {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - no-subselect, akas");
                    // Extend search to AKA Names
                    sqlString = "INSERT INTO " + tmpTableID + " " +
                                           "SELECT " + searchTable + "." + selectColumnName + ", " + searchTable + "." + selectColumnId + " " +
                                           "FROM " + searchTable + " " +
                                           "INNER JOIN akanames " +
                                           "ON " + searchTable + "." + selectColumnName + "=akanames." + selectColumnName + " " +
                                           "WHERE " + mySimpleResultWindow.sqlEqualString("akanames.akaname", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + " " +
                                           "ORDER BY " + selectColumnName + ";";
                    db.executePreparedCommand(sqlString, mySimpleResultWindow.sqlParamStringArray("akanames.akaname", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0), queryParamInt);
                }

                // Insert the fields of the temporary table into the new table
                db.executeCommand("INSERT INTO " + tmpTableNewRowsID + " (" + selectColumnName + ", " + selectColumnId + ") SELECT * FROM " + tmpTableID + ";");

                // Select now only the "interesting" fields from the new table and use DISTINCT to make sure every entry is really unique
                if (! akas)
                {
                    db.executeQuery("SELECT DISTINCT " + selectColumnName + " FROM " + tmpTableNewRowsID + ";");
                }
                else // Otherwise only fetch the rows that are not shown yet
                {
                    db.executeQuery("SELECT DISTINCT " + selectColumnName + " FROM " + tmpTableNewRowsID + " " + (getSQLWorker().isSQLMetaLimitSupported() ?  getSQLWorker().getSQLMetaLimit(oldRowCount, 10000000) : "") + ";");
                }
            }
            try
            {
                // The rows already shown, which a query without LIMIT returns again.
                for (int skip = getSQLWorker().isSQLMetaLimitSupported() ? 0 : oldRowCount; skip > 0 && db.resultSet.next(); skip--);
                while (db.resultSet.next())
                {
                    String[] newRow = {db.resultSet.getString(1)};
                    ((DefaultTableModel)myTable.getModel()).addRow(newRow);
                }
            }
            catch (SQLException ex)
            {
                JMDBMain.myJMDBMain.log(1, "SQLException in SimpleResultWindowThread.dbQuery(String, boolean, boolean) searching persons: " + ex);
            }
        }
    }

    /**
     * fromDate and toDate are year-month-day strings, and country "%" means any country. The hits
     * end up in tmpTableNewRowsID and in the table.
     */
    private void dbReleasedateQuery(String fromDate, String toDate, String country)
    {
        oldRowCount = myTable.getModel().getRowCount();
        String query = "";
        String searchString = "";
        List<String> searchParams = new ArrayList<String>();
        int[] queryParamInt = null;
        String fromYear = "", fromMonth = "", fromDay = "";
        String tmpMovieHits = "tmpMovieHits";
        Connection conn = db.getConnection();
        PreparedStatement prepStatement = null;

        try
        {
            if (! getSQLWorker().isSQLMetaSubselectSupported())
            {
                // The fixed-name hit table is used only without subselects. It holds movieids
                // before they are joined with movies.
                prepStatement = conn.prepareStatement("CREATE " + getSQLWorker().getSQLMetaTemporaryTable() + " " + getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + tmpMovieHits + " (movieid mediumint(8) unsigned NOT NULL);");
                prepStatement.execute();
                prepStatement.close();
            }
            else
            {
              // Both branches leave tmpTableNewRowsID naming a table of hits with movieid, which
              // updateRatings and updateDirectors join against.
              tmpTableNewRowsID = getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + JMDBMain.myJMDBMain.getUniqueID();
              db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableMovieAndReleasedates(tmpTableNewRowsID));
            }

            {
                // A country of "%" adds no country filter. Any other value also matches rows
                // marked 'Worldwide'.
                if (! country.equals("%"))
                {
                    searchString = "(country=? OR country='Worldwide')";
                    // searchParams must stay in the same order as the '?' placeholders in
                    // searchString. The country comes first because its condition is written
                    // first.
                    searchParams.add(country);
                }

                // Equal dates mean a single day, possibly with '%' parts. Different dates use
                // BETWEEN, which includes both ends.
                if (fromDate.equals(toDate))
                {
                    // fromDate is expected as year-month-day with exactly two '-' separators. Each
                    // part equal to "%" adds no condition. For example, "2005-%-%" yields only a
                    // year=2005 condition, with "2005" as its parameter. If fromDate holds a '%'
                    // but no '-', substring(0, -1) throws StringIndexOutOfBoundsException, which
                    // the SQLException handlers do not catch.
                    if (fromDate.indexOf("%") >= 0) // If the searchstring contains '%'  we need to split it again in pieces and decide which pieces shall be LIKE searched and which will be EQUAL-searched
                    {
                        fromYear = fromDate.substring(0, fromDate.indexOf("-"));
                        fromMonth = fromDate.substring(fromDate.indexOf("-")+1, fromDate.lastIndexOf("-"));
                        fromDay = fromDate.substring(fromDate.lastIndexOf("-")+1, fromDate.length());

                        if (! fromYear.equals("%"))
                        {
                            if (searchString.length() > 0)
                            {
                                searchString += " AND " + getSQLWorker().getSQLMetaYearFromDate("releasedate") + "=?";
                            }
                            else
                            {
                                searchString = getSQLWorker().getSQLMetaYearFromDate("releasedate") + "=?";
                            }
                            searchParams.add(fromYear);
                        }
                        if (! fromMonth.equals("%"))
                        {
                            if (searchString.length() > 0)
                            {
                                searchString += " AND " + getSQLWorker().getSQLMetaMonthFromDate("releasedate") + "=?";
                            }
                            else
                            {
                                searchString = getSQLWorker().getSQLMetaMonthFromDate("releasedate") + "=?";
                            }
                            searchParams.add(fromMonth);
                        }
                        if (! fromDay.equals("%"))
                        {
                            if (searchString.length() > 0)
                            {
                                searchString += " AND " + getSQLWorker().getSQLMetaDayOfMonthFromDate("releasedate") + "=?";
                            }
                            else
                            {
                                searchString = getSQLWorker().getSQLMetaDayOfMonthFromDate("releasedate") + "=?";
                            }
                            searchParams.add(fromDay);
                        }
                    }
                    else
                    {
                        if (searchString.length() > 0)
                        {
                            searchString += " AND releasedate=?";
                        }
                        else
                        {
                            searchString = "releasedate=?";
                        }
                        searchParams.add(fromDate);
                    }
                }
                else
                {
                    if (searchString.length() > 0)
                    {
                        searchString += " AND releasedate BETWEEN ? AND ?";
                    }
                    else
                    {
                        searchString = "releasedate BETWEEN ? AND ?";
                    }
                    searchParams.add(fromDate);
                    searchParams.add(toDate);
                }

                if (getSQLWorker().isSQLMetaSubselectSupported())
                {
                    if (! mySimpleResultWindow.showSeriesEpisodes)
                    {
                        // Here true is passed and nothing is put in front of the result. Without
                        // subselects false is passed after an explicit " WHERE ".
                        searchString +=  mySimpleResultWindow.sqlExcludeEpisodesString("title", true);
                    }
                    db.executePreparedCommand("INSERT INTO " + tmpTableNewRowsID + " SELECT DISTINCT " +
                                      "movies.title, movies.movieid, movies.year " +
                                      "FROM movies " +
                                      "INNER JOIN releasedates " +
                                      "ON movies.movieid=releasedates.movieid " +
                                      "WHERE " + searchString + ";",
                                      searchParams.toArray(new String[searchParams.size()]), queryParamInt);

                    db.executeQuery("SELECT title, year FROM " + tmpTableNewRowsID + ";");
                }
                else
                {
                    query = "SELECT DISTINCT movieid FROM releasedates WHERE " + searchString + " ORDER BY releasedate ASC;";
                    prepStatement = conn.prepareStatement("INSERT INTO " + getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + tmpMovieHits + " " + query);
                    // JDBC parameter indexes start at 1.
                    for (int p = 0; p < searchParams.size(); p++)
                    {
                        prepStatement.setString(p + 1, searchParams.get(p));
                    }
                    prepStatement.execute();
                    prepStatement.close();

                    // Now select the title and year of the movies stored as hits
                    prepStatement = conn.prepareStatement("INSERT INTO " + tmpTableID + " (movieid, title, year) SELECT " + getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + tmpMovieHits + ".movieid, movies.title, movies.year FROM " + getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + tmpMovieHits + " INNER JOIN movies ON " + getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + tmpMovieHits + ".movieid=movies.movieid;");
                    prepStatement.execute();
                    prepStatement.close();

                    // Statement for dropping the temporary hit table; it is only closed in the finally block
                    prepStatement = conn.prepareStatement("DROP " + getSQLWorker().getSQLMetaTemporaryTable() + " IF EXISTS " + getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + tmpMovieHits + ";");

                    // Construct a temporary table with the fields needed from default table
                    tmpTableNewRowsID = getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + JMDBMain.myJMDBMain.getUniqueID();
                    // movieid is the primary key. The rows copied below come from SELECT DISTINCT
                    // movieid (the hit query above), so no key repeats as long as tmpTableID held nothing else.
                    db.executeCommand("CREATE " + getSQLWorker().getSQLMetaTemporaryTable() + " " + tmpTableNewRowsID + " (title VARCHAR(" + getSQLWorker().getMaxTitleLength() + ") not null, movieid mediumint(8) unsigned not null, year VARCHAR(25), primary key (movieid));");

                    // Insert the fields of the temporary table into the new table
                    searchString = ""; // Reset the searchstring, otherwise movies.* would be queried with conditions which contain releasedates.* fields!
                    if (! mySimpleResultWindow.showSeriesEpisodes)
                    {
                        searchString =  " WHERE " + mySimpleResultWindow.sqlExcludeEpisodesString("title", false);
                    }
                    // SELECT * maps tmpTableID's columns by position onto (title, movieid, year),
                    // so tmpTableID must be declared in that order. The explicit column list of the
                    // INSERT into tmpTableID does not change the table's own order.
                    db.executeCommand("INSERT INTO " + tmpTableNewRowsID + " (title, movieid, year) SELECT * FROM " + tmpTableID + searchString + ";");

                    // Select now only the "interesting" fields from the new table
                    db.executeQuery("SELECT DISTINCT title, year FROM " + tmpTableNewRowsID + ";");
                }

                try
                {
                    // When shown, the year column is always at index 1, matching the second cell
                    // of the row.
                    if (mySimpleResultWindow.columnPosMovieYear == -1) // No year column shown?
                    {
                        while (db.resultSet.next())
                        {
                            String[] newRow = {db.resultSet.getString(1)};
                            ((DefaultTableModel)myTable.getModel()).addRow(newRow);
                        }
                    }
                    else // Year shall also be shown
                    {
                        while (db.resultSet.next())
                        {
                            String[] newRow = {db.resultSet.getString(1), db.resultSet.getString(2)};
                            ((DefaultTableModel)myTable.getModel()).addRow(newRow);
                        }
                    }
                }
                catch (SQLException ex)
                {
                    JMDBMain.myJMDBMain.log(1, "SimpleResultWindowMainThread.dbReleasedateQuery(): " + ex);
                }
            }
        }
        catch (SQLException ex)
        {
            JMDBMain.myJMDBMain.log(1, "SimpleResultWindowThread.dbReleasedateQuery() - Exception in the first try..catch part: " + ex);
        } finally
        {
          // The finally block closes the adapter's shared result set after the rows have been
          // copied.
          if (db.resultSet != null) {
            try {
              db.resultSet.close();
            } catch (SQLException ex) {
              JMDBMain.myJMDBMain.log(1, "SimpleResultWindowThread.dbReleasedateQuery() - Exception closing resultSet: " + ex);
            }
          }
          if (prepStatement != null) {
            try {
              prepStatement.close();
            } catch (SQLException ex) {
              JMDBMain.myJMDBMain.log(1, "SimpleResultWindowThread.dbReleasedateQuery() - Exception closing prepStatement: " + ex);
            }
          }
        }
    }

    /**
     * Returns null before run() has assigned the worker.
     */
    private SQLWorkerAbstract getSQLWorker() {
      return sqlWorker;
    }

    /**
     * Thread's main method. 
     */
    public void run()
    {
        DefaultTableCellRenderer[] columnCellRenderer = null;
        // sqlWorker is only set here, so getSQLWorker() returns null until run() starts. dbQuery,
        // dbReleasedateQuery and the update methods must only be called from run().
        sqlWorker = DataBaseConverter2.getSQLWorker();

        // Checked before the automatic sort at the end of run(), so that a table the user has
        // entered is not re-sorted.
        mySimpleResultWindow.userEnteredTable = false;
        String[] headers;
        int[] columnWidth;
        int[] columnWidthMin;
        int[] columnWidthMax;

        // Set table headers according to the category is has been started
        if ((mySimpleResultWindow.category.equalsIgnoreCase("Movies")) || (mySimpleResultWindow.category.equalsIgnoreCase("Releasedates")))
        {
            // Column 0 is always the title. Enabled optional columns get consecutive indexes in
            // the order year, rating, directors, actors, bookmark. For example, with year and
            // actors enabled, year gets 1, actors gets 2, and headercount ends at 3. Positions of
            // disabled columns are not assigned here.
            int headercount = 1; // Number of columns in the table

            if (SimpleResultWindow.cfgMovieYearColumn)
            {
                mySimpleResultWindow.columnPosMovieYear = headercount;
                headercount++;
            }

            if (SimpleResultWindow.cfgMovieRatingColumn)
            {
                mySimpleResultWindow.columnPosMovieRating = headercount;
                headercount++;
            }

            if (SimpleResultWindow.cfgMovieDirectorsColumn)
            {
                mySimpleResultWindow.columnPosDirector = headercount;
                headercount++;
            }

            if (SimpleResultWindow.cfgMovieActorsColumn)
            {
                mySimpleResultWindow.columnPosActor = headercount;
                headercount++;
            }

            if (SimpleResultWindow.isCfgMovieBookmarkColumn())
            {
                mySimpleResultWindow.setColumnPosBookmark(headercount);
                headercount++;
            }

            headers = new String[headercount];
            // Renderer entries stay null except for the bookmark column. A null entry keeps the
            // default renderer (see the column loop below).
            columnCellRenderer = new DefaultTableCellRenderer[headercount];
            columnWidth = new int[headercount];
            columnWidthMin = new int[headercount];
            columnWidthMax = new int[headercount];

            headers[0] = myResMessagesBundle.getString("JMDB.tableheader.title");
            columnWidth[0] = 250;
            columnWidthMin[0] = 150;
            columnWidthMax[0] = 600;

            // The second pass must test the flags in the same order as the first, so that headers
            // and widths land on the indexes assigned above.
            headercount = 1;

            if (SimpleResultWindow.cfgMovieYearColumn)
            {
                headers[headercount] = myResMessagesBundle.getString("JMDB.tableheader.year");
                columnWidth[headercount] = 75;
                columnWidthMin[headercount] = 75;
                columnWidthMax[headercount] = 75;
                headercount++;
            }

            if (SimpleResultWindow.cfgMovieRatingColumn)
            {
                headers[headercount] = myResMessagesBundle.getString("JMDB.tableheader.rating");
                columnWidth[headercount] = 85;
                columnWidthMin[headercount] = 75;
                columnWidthMax[headercount] = 85;
                headercount++;
            }

            if (SimpleResultWindow.cfgMovieDirectorsColumn)
            {
                headers[headercount] = myResMessagesBundle.getString("JMDB.tableheader.directors");
                columnWidth[headercount] = 250;
                columnWidthMin[headercount] = 150;
                columnWidthMax[headercount] = 600;
                headercount++;
            }


            if (SimpleResultWindow.cfgMovieActorsColumn)
            {
                headers[headercount] = myResMessagesBundle.getString("JMDB.tableheader.actors");
                columnWidth[headercount] = 250;
                columnWidthMin[headercount] = 150;
                columnWidthMax[headercount] = 1500;
                headercount++;
            }

            if (SimpleResultWindow.isCfgMovieBookmarkColumn())
            {
                headers[headercount] = "\u2605";
                columnCellRenderer[headercount] = new DefaultTableCellRenderer();
                columnCellRenderer[headercount].setHorizontalAlignment(SwingConstants.CENTER);
                columnWidth[headercount] = 50;
                columnWidthMin[headercount] = 30;
                columnWidthMax[headercount] = 50;
                headercount++;
            }
        }
        else // directors, producers, persons (1 column)
        {
            headers = new String[1];
            headers[0] = myResMessagesBundle.getString("JMDB.tableheader.name");
            columnCellRenderer = new DefaultTableCellRenderer[1];
            columnWidth = new int[1];
            columnWidthMin = new int[1];
            columnWidthMax = new int[1];
            columnWidth[0] = 250;
            columnWidthMin[0] = 150;
            columnWidthMax[0] = 600;
        }

        SortableTableModel model = new SortableTableModel()
        {
            public Class getColumnClass(int col)
            {
              return String.class;
            }
            public boolean isCellEditable(int row, int col)
            {
              return false;
            }
            public void setValueAt(Object value, int row, int col) {
                super.setValueAt(value, row, col);
            }                    
        };
        
        // The empty data vector fixes the column count to the header count.
        model.setDataVector(new String[][]{}, headers);
        myTable.setModel(model);
        
        myTable.setShowVerticalLines(true);
        myTable.setShowHorizontalLines(false);
        myTable.setRowSelectionAllowed(true);
        myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        SortButtonRenderer renderer = new SortButtonRenderer();
        TableColumnModel colModel = myTable.getColumnModel();
        
        int n = headers.length;
        for (int i = 0; i < n; i++)
        {
            colModel.getColumn(i).setHeaderRenderer(renderer);
            colModel.getColumn(i).setMinWidth(columnWidthMin[i]);
            colModel.getColumn(i).setMaxWidth(columnWidthMax[i]);
            colModel.getColumn(i).setPreferredWidth(columnWidth[i]);
            colModel.getColumn(i).setWidth(columnWidth[i]);
            if (columnCellRenderer[i] != null)
            {
                colModel.getColumn(i).setCellRenderer(columnCellRenderer[i]);
            }
        }

        JTableHeader header = myTable.getTableHeader();
        header.addMouseListener(new HeaderListener(header, renderer));
        ((SortableTableModel)myTable.getModel()).setSortEnabled(false);
        mySimpleResultWindow.setSize(SimpleResultWindow.cfgWindowSizeH - 1, SimpleResultWindow.cfgWindowSizeV);
        myTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        mySimpleResultWindow.setVisible(true);

        // One unique name per run(). All work on it goes through the adapter opened below.
        tmpTableID = getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + JMDBMain.myJMDBMain.getUniqueID(); // Create a new unique ID used as nameprefix for temporary tables.
        // Get the names of the tables that shall be used for searching
        searchTable = mySimpleResultWindow.category.toLowerCase(); // The category is exactly the same as the tablename
        
        if (! mySimpleResultWindow.category.equalsIgnoreCase("Releasedates"))
        {
            searchAKATable = mySimpleResultWindow.category.equalsIgnoreCase("Movies") ? "akatitles" : "akanames"; // AKA table is either akatitles or akanames
            selectColumnName = mySimpleResultWindow.category.equalsIgnoreCase("Movies") ? "title" : "name";
            selectColumnAKAName = mySimpleResultWindow.category.equalsIgnoreCase("Movies") ? "title" : "akaname";
        }

        // Categories not listed leave selectColumnId unchanged.
        if (searchTable.equals("movies") || (searchTable.equals("releasedates")) )
        {
            selectColumnId = "movieid";
        }
        else if (searchTable.equals("actors"))
        {
            selectColumnId = "actorid";
        }
        else if (searchTable.equals("directors"))
        {
            selectColumnId = "directorid";
        }
        else if (searchTable.equals("producers"))
        {
            selectColumnId = "producerid";
        }

        myBar.setValue(0); // Set the value to the beginning of the search, it was set to 100 by the last search until now

        // A new adapter for each run. It is closed at the end of run(), and every query in between uses it.
        db = JMDBMain.myJMDBMain.getNewJDBCAdapter();

        // tmpTableID is created only when subselects are unsupported, because only those paths
        // (dbQuery's second branch and dbReleasedateQuery's else-branch) write to it.
        if (! getSQLWorker().isSQLMetaSubselectSupported())
        {
            if (searchTable.equals("movies") || (searchTable.equals("releasedates")) )
            {
                db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableMovieAndReleasedates(tmpTableID));
            }
            else // Create a new temporary table for actors, directors, producers, persons  (table has less fields)
            {
                db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableActorsDirectorsProducers(tmpTableID, selectColumnId));
            }
        }

        String exp = mySimpleResultWindow.expression;
        if (mySimpleResultWindow.quickSearch)
        {
            myBar.setValue(45);

            if (mySimpleResultWindow.category.equals("Releasedates"))
            {
                myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_releasedates"));
                if (getSQLWorker().isSQLMetaSubselectSupported())
                {
                    dbReleasedateQuery(mySimpleResultWindow.getFromDate(), mySimpleResultWindow.getToDate(), mySimpleResultWindow.getCountry());
                }
                else
                {
                    dbReleasedateQuery(mySimpleResultWindow.getFromDate(), mySimpleResultWindow.getToDate(), mySimpleResultWindow.getCountry());
                }
            }
            else // No releasedate search
            {
                // Without subselects, the normal and AKA searches run as separate passes; the AKA
                // pass follows below. With subselects, one UNION query covers both.
                if (! getSQLWorker().isSQLMetaSubselectSupported())
                {
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_expression_in_normal"));
                    dbQuery(exp, true, false); // Only search in the normal tables
                }
                else
                {
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_expression_in_normal_and_aka"));
                    dbQuery(exp, true, true); // Only search in the normal tables and aka tables at the same time
                }
            }
            // Without subselects, ratings are filled for the first-pass rows before the AKA pass
            // adds more rows. The movie block after the AKA pass fills all rows again; directors
            // are filled only there, because updateDirectors appends and would list them twice.
            if ((! getSQLWorker().isSQLMetaSubselectSupported()) && ((mySimpleResultWindow.category.equalsIgnoreCase("Movies")) || (mySimpleResultWindow.category.equalsIgnoreCase("Releasedates"))))
            {
                if ( JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("ratings"))
                {
                  myBar.setValue(50);
                  myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_ratings"));
                  updateRatings();
                }
            }
            if ((! mySimpleResultWindow.category.equalsIgnoreCase("Releasedates")) && (! getSQLWorker().isSQLMetaSubselectSupported())) // No release date search and no subselect
            {
                myBar.setValue(65);
                myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_expression_in_aka"));
                dbQuery(exp, false, true); // Only search in the aka tables!
            }

            if (mySimpleResultWindow.category.equals("Movies") || mySimpleResultWindow.category.equals("Releasedates"))
            {
                if ( JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("ratings"))
                {
                  myBar.setValue(70);
                  myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_ratings"));
                  updateRatings();
                }

                if ( JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("directors"))
                {
                  myBar.setValue(80);
                  myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_directors"));
                  updateDirectors();
                }

                if ( JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("actors"))
                {
                  myBar.setValue(90);
                  myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_actors"));
                  updateActors();
                }
                
                if (SimpleResultWindow.isCfgMovieBookmarkColumn())
                {
                    myBar.setValue(98);
                    myStatus.setText("Updating bookmarks");
                    mySimpleResultWindow.updateBookmark();
                }
            }
        }
        else //  Extended Search instead of only quicksearching everywhere
        {
            myBar.setValue(15);
            if (searchTable.equals("releasedates"))
            {
                myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_releasedates"));
                dbReleasedateQuery(mySimpleResultWindow.getFromDate(), mySimpleResultWindow.getToDate(), mySimpleResultWindow.getCountry());
            }
            else // No releasedates Search
            {
                myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_expression_in_normal"));
                dbQuery(exp, true, mySimpleResultWindow.AKASearch); // Search only in the normal tables and depending on the mode RadioButton selected by the user also in the aka tables
            }
            
            if (mySimpleResultWindow.category.equals("Movies") || mySimpleResultWindow.category.equals("Releasedates"))
            {
                if ( JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("ratings"))
                {
                  myBar.setValue(30);
                  myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_ratings"));
                  updateRatings();
                }
                if ( JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("directors"))
                {
                  myBar.setValue(35);
                  myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_directors"));
                  updateDirectors();
                }
                if ( JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("actors"))
                {
                  myBar.setValue(90);
                  myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_actors"));
                  updateActors();
                }
                
                if (SimpleResultWindow.isCfgMovieBookmarkColumn())
                {
                    myBar.setValue(98);
                    myStatus.setText("Updating bookmarks");
                    mySimpleResultWindow.updateBookmark();
                }
            }
        }

        db.closedb(); // Close database connection
        ((SortableTableModel)myTable.getModel()).setSortEnabled(true);

        // Auto sort if configured and there are less than 1.000 rows found
        if ( (SimpleResultWindow.cfgAutoSort) && (myTable.getModel().getRowCount() < 1000) && (! mySimpleResultWindow.userEnteredTable) )
        {
            myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_autosort_rows"));
            ((SortableTableModel)myTable.getModel()).sortByColumn(0, true);
        }

        // Update the status bar and set the progress bar to maximum
        myBar.setValue(100);
        // Release date hits are movies, and searchTable also selects the status label key below.
        // Any later read sees "movies".
        if (searchTable.equals("releasedates")) // Release date hits are movies
        {
            searchTable = "movies";
        }
        myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_finished") + " (" + myResMessagesBundle.getString("JMDB.label." + searchTable.toLowerCase()) + " " + myResMessagesBundle.getString("JMDB.label.status_found") + ": " + myTable.getModel().getRowCount() + ")");
        mySimpleResultWindow.selectTableRow();
        myBar.setVisible(false);
        JMDBMain.myJMDBMain.playSound(); // Ready
    }

    /**
     * Updates the actors column of a quicksearch result
     */
    public void updateActors()
    {
        if (mySimpleResultWindow.columnPosActor == -1) // Updating actors is not activated
        {
            return;
        }

        int rows = myTable.getModel().getRowCount();

        // Above cfgMovieNoActorsCount rows the actors column is removed and no actor queries run.
        if (rows > SimpleResultWindow.cfgMovieNoActorsCount) // Don't show the actors column if there are too many rows
        {
            myTable.getColumnModel().removeColumn(myTable.getColumnModel().getColumn(mySimpleResultWindow.columnPosActor));
            mySimpleResultWindow.setSize(mySimpleResultWindow.getWidth() - 1, mySimpleResultWindow.getHeight());
            return;
        }

        String tmpTableActorsID = getSQLWorker().getSQLMetaTemporaryTableIndicatorPrefix() + JMDBMain.myJMDBMain.getUniqueID(); // Create a new unique ID as nameprefix for temporary tables.
        // A per-call temporary table holding every actor of every hit, so each row needs only one
        // query against it.
        db.executeCommand("CREATE " + getSQLWorker().getSQLMetaTemporaryTable() + " " + tmpTableActorsID + " (title VARCHAR(" + getSQLWorker().getMaxTitleLength() + ") NOT NULL, name VARCHAR(" + getSQLWorker().getMaxNameLength() + ") NOT NULL, as_character VARCHAR(" + getSQLWorker().getMaxCharacterNameLength() + ") NOT NULL);");
        // The table holding movieid depends on the path taken. With subselects it is
        // tmpTableNewRowsID; without them it is tmpTableID, which collects every hit.
        db.executeUpdate("INSERT INTO " + tmpTableActorsID + " " +
                         "SELECT DISTINCT " + (getSQLWorker().isSQLMetaSubselectSupported() ? tmpTableNewRowsID : tmpTableID) + ".title, actors.name, movies2actors.as_character " +
                         "FROM actors " +
                         "INNER JOIN movies2actors ON actors.actorid=movies2actors.actorid " +
                         "INNER JOIN " + (getSQLWorker().isSQLMetaSubselectSupported() ? tmpTableNewRowsID : tmpTableID) + " ON movies2actors.movieid=" + (getSQLWorker().isSQLMetaSubselectSupported() ? tmpTableNewRowsID : tmpTableID) + ".movieid;");

        String[] queryParamString = new String[1];
        int[] queryParamInt = null;

        String actors;
        SortableArrayHeapSorter sorter = new SortableArrayHeapSorter();

        for (int row = 0; row < rows; row++)
        {
            MovieDetailWindowActorArray actorArray = new MovieDetailWindowActorArray(1000); // Capacity for up to 1000 actors per movie
            // Actors are matched by title, not by movieid. Two hits with the same title therefore
            // both get the actors of both movies.
            queryParamString[0] = (String) myTable.getModel().getValueAt(row, 0);
            db.executePreparedQuery("SELECT name, as_character FROM " + tmpTableActorsID + " WHERE title=?;", queryParamString, queryParamInt);
            try
            {
                while (db.resultSet.next())
                {
                    actorArray.add(db.resultSet.getString(1), db.resultSet.getString(2));
                }
            }
            catch (SQLException ex)
            {
                JMDBMain.myJMDBMain.log(1, "SQLException in SimpleResultWindowMainThread.updateActors(): " + ex);
            }
            sorter.sort(actorArray, actorArray.getCount() - 1);
            // At most cfgMovieActorsColumnCount names are shown per movie.
            int actCount = Math.min(actorArray.getCount(), SimpleResultWindow.cfgMovieActorsColumnCount);
            actors = "";
            for (int i = 0; i < actCount; i++)
            {
                if (i > 0)
                {
                    actors += "; ";
                }
                String actorText = actorArray.getText(i);
                // Only the text before the first " - " is kept, and only when it does not start
                // the string. For example, "A - B" becomes "A".
                actors += (actorText.indexOf(" - ") > 0 ? actorText.substring(0, actorText.indexOf(" - ")) : actorText);
            }
            myTable.getModel().setValueAt(actors, row, mySimpleResultWindow.columnPosActor);
        }
    }

    /**
     * Updates the directors column of a quicksearch result
     */
    public void updateDirectors()
    {
        if (mySimpleResultWindow.columnPosDirector == -1) // Updating directors is not activated
        {
            return;
        }

        int rows = myTable.getModel().getRowCount();
        db.executeQuery("SELECT directors.name, " + tmpTableNewRowsID + ".title " +
                        "FROM directors " +
                        "INNER JOIN movies2directors ON directors.directorid=movies2directors.directorid " +
                        "INNER JOIN " + tmpTableNewRowsID + " ON " + tmpTableNewRowsID + ".movieid=movies2directors.movieid;");

        int row = 0;

        try
        {
            while (db.resultSet.next())
            {
                String director = db.resultSet.getString(1);
                String movie = db.resultSet.getString(2);
                // Wrap the cursor to the first row. After a scan with no match, row also equals
                // rows.
                if (row == rows) // Start again from the first row once the end has been reached
                {
                    row = 0;
                }
                // The table is filled in the same order as the temporary table, so the next result
                // row usually belongs to the cursor row. Only on a mismatch are all rows scanned.
                // After a break in the scan, row stays on the match, so further directors of the
                // same movie take this fast path. After a scan that finds no match, row equals
                // rows and is wrapped to 0 on the next result.
                if (((String)myTable.getModel().getValueAt(row, 0)).equals(movie)) // The title is currently displayed in the same row like it is expected, so we don't need to start from the beginning then
                {
                    String newStr = (String)myTable.getModel().getValueAt(row, mySimpleResultWindow.columnPosDirector);
                    // Cells beyond the columns given to addRow are filled with null, so null means
                    // "no director yet". Later directors are appended after "; ".
                    if (newStr == null)
                    {
                        newStr = director;
                    }
                    else
                    {
                        newStr += "; " + director;
                    }
                    myTable.getModel().setValueAt(newStr, row, mySimpleResultWindow.columnPosDirector);
                    row++;
                    continue;
                }
                else // Starting row isn't correct now, so search all table rows for the row fitting to the result
                {
                    for (row = 0; row < rows; row++)
                    {
                        if (((String)myTable.getModel().getValueAt(row, 0)).equals(movie)) // Found currently the correct row
                        {
                            String newStr = (String)myTable.getModel().getValueAt(row, mySimpleResultWindow.columnPosDirector);
                            if (newStr == null)
                            {
                                newStr = director;
                            }
                            else
                            {
                                newStr += "; " + director;
                            }
                            myTable.getModel().setValueAt(newStr, row, mySimpleResultWindow.columnPosDirector);
                            break;
                        }
                    }
                    continue;
                }
            }
        }
        catch (SQLException ex)
        {
            JMDBMain.myJMDBMain.log(1, "SQLException in SimpleResultWindowMainThread.updateDirectors(): " + ex);
        }
    }

    /**
     * Updates the ratings column of a quicksearch result
     */
    public void updateRatings()
    {
        if (mySimpleResultWindow.columnPosMovieRating == -1) // Updating ratings is not activated
        {
            return;
        }

        int rows = myTable.getModel().getRowCount();
        // rank is quoted as an identifier. Ordering by title follows the table's order when its
        // rows were inserted in title order, which keeps the cursor below on its fast path.
        db.executeQuery("SELECT title, \"rank\", votes FROM ratings " +
                        "INNER JOIN " + tmpTableNewRowsID + " ON " + tmpTableNewRowsID + ".movieid=ratings.movieid " +
                        "ORDER BY " + tmpTableNewRowsID + ".title;");

        int row = 0;
        String title, rating;

        try
        {
            while (db.resultSet.next())
            {
                title = db.resultSet.getString(1);
                // The cell shows the rank followed by the vote count in parentheses, for example
                // "7.5 (1234)".
                rating = db.resultSet.getString(2) + " (" + db.resultSet.getString(3) + ")";

                // Wrap the cursor to the first row. After a scan with no match, row also equals
                // rows.
                if (row == rows) // Start again from the first row once the end has been reached
                {
                    row = 0;
                }

                if (((String)myTable.getModel().getValueAt(row, 0)).equals(title)) // The title is currently displayed in the same row like it is expected, so we don't need to start from the beginning then
                {
                    myTable.getModel().setValueAt(rating, row, mySimpleResultWindow.columnPosMovieRating);
                    row++;
                    continue;
                }
                else // Starting row isn't correct now, so search all table rows for the row fitting to the result
                {
                    for (row = 0; row < rows; row++)
                    {
                        if (((String)myTable.getModel().getValueAt(row, 0)).equals(title)) // Found currently the correct row
                        {
                            myTable.getModel().setValueAt(rating, row, mySimpleResultWindow.columnPosMovieRating);
                            break;
                        }
                    }
                    continue;
                }
            }
        }
        catch (SQLException ex)
        {
            JMDBMain.myJMDBMain.log(4, "SQLException in SimpleResultWindowMainThread.updateRatings(): " + ex);
        }
    }
}
