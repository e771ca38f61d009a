/*
 * Runs one shared import-and-search routine against four dialect workers, each on a fresh
 * temporary directory. Reflection finds every no-argument CREATE and INSERT getter on
 * SQLWorkerAbstract; the CREATEs are executed and the INSERTs prepared, then a few rows are
 * written and read back through the worker's meta, count, temporary table and date SQL. The
 * adapter and directory sit in fields so tearDown can close and delete them after every test,
 * including a failed one.
 */
package jmdb.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jmdb.TestSupport.insert;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Each dialect that runs here (Derby, HSQLDB) or on H2's compatibility mode (DB2, SQL Server):
 * the whole schema is created and filled through the worker, and the searches read it back.
 */
public class SQLWorkerDialectsTest {

    /**
     * Set only by newDir, so it stays null when a test fails before calling it, and tearDown then
     * skips the delete.
     */
    private File dir;
    private JDBCAdapter db;

    @After
    public void tearDown() throws Exception {
        if (db != null) {
            db.closedb();
        }
        if (dir != null) {
            // Reverse path order puts a child such as "x/jmdb/seg0" ahead of its parent "x/jmdb",
            // so each directory is already empty when its turn comes to be deleted.
            Files.walk(dir.toPath()).map(java.nio.file.Path::toFile).sorted((a, b) -> b.getPath().compareTo(a.getPath())).forEach(File::delete);
        }
    }

    /**
     * Must run before anything reads dir, because it is what assigns the field.
     */
    private String newDir() throws Exception {
        dir = Files.createTempDirectory("jmdbdialect").toFile();
        return dir.getPath();
    }

    /**
     * Creates all 61 tables, prepares every INSERT, fills a few rows, checks what the status bar
     * and the converter window read, and runs a person search like SimpleResultWindowThread. With
     * dates, also the release date search with the worker's date parts.
     */
    private void importAndSearch(SQLWorkerAbstract worker, String url, String driver, String user, boolean dates) throws Exception {
        db = new JDBCAdapter(url, driver, user, "");
        assertTrue(db.isConnection());
        Connection c = db.getConnection();
        worker.init(c);
        List<String> failed = new ArrayList<String>();
        int creates = 0;
        // The outer loop runs every CREATE before any INSERT is prepared, so each INSERT's table
        // already exists when the driver prepares it; getDeclaredMethods returns methods in no
        // fixed order, so one mixed pass could not promise this.
        for (String prefix : new String[] {"getSQLCreate", "getSQLInsertInto"}) {
            for (Method m : SQLWorkerAbstract.class.getDeclaredMethods()) {
                // The zero-parameter check leaves out parameterised getters such as
                // getSQLCreateIndex and the temporary-table CREATEs, which are run further down
                // with arguments.
                if (m.getParameterCount() == 0 && m.getName().startsWith(prefix) && !m.getName().equals("getSQLCreateDatabase")) {
                    // Method.invoke dispatches dynamically, so the dialect subclass's override
                    // produces the SQL.
                    String sql = (String) m.invoke(worker);
                    try (Statement s = c.createStatement()) {
                        if (prefix.equals("getSQLCreate")) {
                            s.execute(sql);
                            creates++;
                        } else {
                            // Only preparing and closing the statement checks its syntax and table
                            // names without writing rows.
                            c.prepareStatement(sql).close();
                        }
                    } catch (SQLException e) {
                        // Failures are collected instead of thrown, so one run reports every bad
                        // statement, and the "[]" comparison below prints them all.
                        failed.add(sql + ": " + e.getMessage());
                    }
                }
            }
        }
        // Counts only CREATEs that ran without error, so a failing CREATE lowers this number as
        // well as landing in the failed list.
        assertEquals(61, creates);
        assertEquals("[]", failed.toString());

        insert(c, worker.getSQLInsertIntoMovies(), 1, "Abc Film", "2001", "tt0000001");
        // Both movies get the same USA 1 May 2001 release date below; this title is left out of
        // the date search by the episode condition or by having no ratings row.
        insert(c, worker.getSQLInsertIntoMovies(), 2, "\"Abc Show\" {Pilot}", "2002", null);
        insert(c, worker.getSQLInsertIntoActors(), "Doe, John", "M");
        insert(c, worker.getSQLInsertIntoActors(), "Doe, Jane", "F");
        insert(c, worker.getSQLInsertIntoMovies2Actors(), 1, 1, "Hero");
        insert(c, worker.getSQLInsertIntoRatings(), 1, "7.5", 1234, "0000012210");
        insert(c, worker.getSQLInsertIntoReleasedates(), 1, "USA", "1 May 2001", java.sql.Date.valueOf("2001-05-01"), null);
        insert(c, worker.getSQLInsertIntoReleasedates(), 2, "USA", "1 May 2001", java.sql.Date.valueOf("2001-05-01"), null);
        insert(c, worker.getSQLInsertIntoIMDbTSVTitleBasics(), "tt0000001", "movie", "Abc Film", "Abc Film", false, 2001, null, 90);
        insert(c, worker.getSQLInsertIntoIMDbTSVTitleRatings(), "tt0000001", 7.5, 1234, null);

        // DataBaseConverter2 looks for this exact name, JMDBMain counts the rows
        boolean movies2actors = false;
        db.executeQuery(worker.getSQLMetaShowTables());
        while (db.resultSet.next()) {
            // The comparison is exact and case-sensitive, so a dialect that lists table names in
            // upper case fails here.
            movies2actors |= db.resultSet.getString(1).equals("movies2actors");
        }
        assertTrue(movies2actors);
        // Jane is the only row inserted with sex F.
        assertEquals("1", count(worker.getSQLCountActors('F')));
        assertEquals("2", count(worker.getSQLCountMovies()));
        db.executeCommand(worker.getSQLCreateIndex("movies2actors", "movieid", 0));

        // Every later statement uses tmp, the dialect's temporary table prefix plus a base name,
        // never the bare name.
        String tmp = worker.getSQLMetaTemporaryTableIndicatorPrefix() + "tmp1";
        db.executeCommand(worker.getSQLCreateTemporaryTableActorsDirectorsProducers(tmp, "actorid"));
        // The lower-case pattern "doe, j%" finds "Doe, John" and "Doe, Jane" only through the
        // worker's case-insensitive LIKE; ORDER BY name then puts Jane first.
        db.executePreparedCommand("INSERT INTO " + tmp + " SELECT DISTINCT name, actorid FROM actors WHERE name " + worker.getSQLMetaLikeCaseInsensitive() + " ? ORDER BY name",
                new String[] {"doe, j%"}, null);
        db.executeQuery("SELECT name FROM " + tmp + " ORDER BY name");
        assertEquals("Doe, Jane Doe, John", rows());

        // Only the Derby test passes false.
        if (dates) {
            tmp = worker.getSQLMetaTemporaryTableIndicatorPrefix() + "tmp2";
            db.executeCommand(worker.getSQLCreateTemporaryTableMovieAndReleasedates(tmp));
            // The parameters are unpadded text, so the worker's date-part expressions must turn
            // 2001-05-01 into values equal to "2001", "5" and "1".
            db.executePreparedCommand("INSERT INTO " + tmp + " SELECT DISTINCT movies.title, movies.movieid, movies.year FROM movies INNER JOIN releasedates ON movies.movieid=releasedates.movieid WHERE (country=? OR country='Worldwide') AND "
                    + worker.getSQLMetaYearFromDate("releasedate") + "=? AND " + worker.getSQLMetaMonthFromDate("releasedate") + "=? AND " + worker.getSQLMetaDayOfMonthFromDate("releasedate") + "=? AND"
                    + worker.getSQLExcludeEpisodes("title") + ";", new String[] {"USA", "2001", "5", "1"}, null);
            db.executeQuery("SELECT title, \"rank\", votes FROM ratings INNER JOIN " + tmp + " ON " + tmp + ".movieid=ratings.movieid ORDER BY " + tmp + ".title;");
            assertEquals("Abc Film", rows());
        }
    }

    /**
     * Reads column 1 of the first row and assumes the query returns one.
     */
    private String count(String sql) throws SQLException {
        db.executeQuery(sql);
        db.resultSet.next();
        return db.resultSet.getString(1);
    }

    /**
     * Joins column 1 of every remaining row with single spaces, giving "" when there are no rows.
     */
    private String rows() throws SQLException {
        StringBuilder b = new StringBuilder();
        while (db.resultSet.next()) {
            b.append(b.length() > 0 ? " " : "").append(db.resultSet.getString(1));
        }
        return b.toString();
    }

    @Test
    public void derby() throws Exception {
        // Derby reserves YEAR, which the program's own movie searches write unquoted
        System.setProperty("derby.stream.error.file", newDir() + "/derby.log");
        // The TERRITORY_BASED:SECONDARY collation compares text at secondary strength, which
        // ignores case differences.
        importAndSearch(new SQLWorkerDerby10131(), "jdbc:derby:" + dir.getPath() + "/jmdb;create=true;territory=en_US;collation=TERRITORY_BASED:SECONDARY",
                "org.apache.derby.jdbc.EmbeddedDriver", "", false);
        db.closedb();
        try {
            // Shutting the embedded database down releases its files before tearDown deletes the
            // directory.
            java.sql.DriverManager.getConnection("jdbc:derby:" + dir.getPath() + "/jmdb;shutdown=true");
        } catch (SQLException e) {
            // Derby reports a shut-down database this way
        }
    }

    @Test
    public void hsqldb() throws Exception {
        // With shutdown=true in the URL, HSQLDB shuts the database down when its last connection
        // closes.
        importAndSearch(new SQLWorkerHSQLDB180x(), "jdbc:hsqldb:file:" + newDir() + "/jmdb;shutdown=true", "org.hsqldb.jdbc.JDBCDriver", "SA", true);
    }

    @Test
    public void db2OnH2() throws Exception {
        // The INIT script creates a SYSCAT schema and a SYSCAT.TABLES view built from
        // INFORMATION_SCHEMA base tables, giving H2 the DB2 catalog names; "\\;" reaches H2 as
        // "\;", which separates the two INIT statements.
        importAndSearch(new SQLWorkerIBMDB2ExpressC10x(), "jdbc:h2:" + newDir() + "/jmdb;MODE=DB2;IGNORECASE=TRUE;INIT=CREATE SCHEMA IF NOT EXISTS SYSCAT\\;"
                + "CREATE VIEW IF NOT EXISTS SYSCAT.TABLES AS SELECT TABLE_SCHEMA TABSCHEMA, TABLE_NAME TABNAME, 'T' TYPE FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'TABLE'",
                "org.h2.Driver", "sa", true);
    }

    @Test
    public void sqlServerOnH2() throws Exception {
        importAndSearch(new SQLWorkerMSSQLServer2008(), "jdbc:h2:" + newDir() + "/jmdb;MODE=MSSQLServer;IGNORECASE=TRUE", "org.h2.Driver", "sa", true);
    }
}
