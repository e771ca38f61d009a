package jmdb.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static jmdb.TestSupport.insert;

import java.lang.reflect.Method;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Per engine that runs here: the schema created through the worker and the searches answered
 * through JDBCAdapter as SimpleResultWindowThread runs them; then the adapter's own rules.
 * PostgreSQL (user postgres/postgres) and MariaDB (user jmdb/jmdb) on localhost are skipped when
 * not reachable; their test database jmdbtest is created and dropped through the worker.
 */
public class JDBCAdapterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JDBCAdapter db;

	@After
	public void tearDown() {
		if (db != null) db.closedb();
	}

	@Test
	public void h2SchemaAndSearch() throws Exception {
		schemaAndSearch("H2 >=1.1.0", "jdbc:h2:" + folder.getRoot() + "/jmdb", "org.h2.Driver", "sa", "");
		// The full-text index finds the title; the index list names the indexes of the table.
		SQLWorkerH2110 worker = (SQLWorkerH2110) DataBaseConverter2.getSQLWorker();
		db.executeCommand(worker.getSQLCreateIndexFullText("movies", "title", null, null));
		db.executeQuery("SELECT COUNT(*) FROM FT_SEARCH('matrix', 0, 0)");
		assertTrue(db.resultSet.next());
		assertEquals(1, db.resultSet.getInt(1));
		db.executeQuery(worker.getSQLMetaShowIndexes("movies"));
		assertTrue(db.resultSet.next());
	}

	@Test
	public void sqliteSchemaAndSearch() throws Exception {
		schemaAndSearch("SQLite >=3.3.0", "jdbc:sqlite:" + folder.getRoot() + "/jmdb.db", "org.sqlite.JDBC", "", "");
		SQLWorkerSQLite330 worker = (SQLWorkerSQLite330) DataBaseConverter2.getSQLWorker();
		db.executeCommand(worker.getSQLCreateIndex("movies", "title", 0));
		db.executeQuery(worker.getSQLMetaShowIndexes("movies"));
		assertTrue(db.resultSet.next());
		assertEquals("movies_title", db.resultSet.getString(1));
	}

	@Test
	public void postgresSchemaAndSearch() throws Exception {
		serverSchemaAndSearch("PostgreSQL >=8.3.0", "jdbc:postgresql://localhost:5432/", "?stringtype=unspecified", "org.postgresql.Driver",
				"postgres", "postgres");
	}

	@Test
	public void mariaDBSchemaAndSearch() throws Exception {
		serverSchemaAndSearch("MySQL >3.23.28", "jdbc:mariadb://localhost:3306/", "", "org.mariadb.jdbc.Driver", "jmdb", "jmdb");
	}

	/**
	 * Creates the database jmdbtest through the control database as the import does, runs the
	 * test in it and drops it again.
	 */
	private void serverSchemaAndSearch(String database, String server, String parameters, String driver, String user, String password)
			throws Exception {
		DataBaseConverter2.setSQLWorker(database);
		SQLWorkerAbstract worker = DataBaseConverter2.getSQLWorker();
		String controlUrl = server + worker.getSQLMetaControlDB() + parameters;
		try {
			DriverManager.getConnection(controlUrl, user, password).close();
		} catch (SQLException e) {
			assumeTrue("no server at " + controlUrl, false);
		}
		JDBCAdapter control = new JDBCAdapter(controlUrl, driver, user, password);
		if (listed(control, worker.getSQLMetaShowDatabases(), "jmdbtest")) control.executeCommand(worker.getSQLDropDatabase("jmdbtest"));
		control.executeCommand(worker.getSQLCreateDatabase("jmdbtest"));
		assertTrue(listed(control, worker.getSQLMetaShowDatabases(), "jmdbtest"));
		try {
			schemaAndSearch(database, server + "jmdbtest" + parameters, driver, user, password);
		} finally {
			db.closedb();
			control.executeCommand(worker.getSQLDropDatabase("jmdbtest"));
			control.closedb();
		}
	}

	private static boolean listed(JDBCAdapter adapter, String sql, String name) throws SQLException {
		adapter.executeQuery(sql);
		while (adapter.resultSet.next()) {
			if (adapter.resultSet.getString(1).equalsIgnoreCase(name)) return true;
		}
		return false;
	}

	/**
	 * All 61 tables, one movie with rating and release date (a java.sql.Date, as the import binds
	 * it), then the title search (also through a macro-style query with a surplus int), the rating
	 * column and the release date searches.
	 */
	private void schemaAndSearch(String database, String url, String driver, String user, String password) throws Exception {
		DataBaseConverter2.setSQLWorker(database);
		SQLWorkerAbstract worker = DataBaseConverter2.getSQLWorker();
		db = new JDBCAdapter(url, driver, user, password);
		assertTrue(db.isConnection());
		List<String> failed = new ArrayList<String>();
		int creates = 0;
		for (Method m : SQLWorkerAbstract.class.getDeclaredMethods()) {
			if (m.getName().startsWith("getSQLCreate") && m.getParameterCount() == 0) {
				creates++;
				String sql = (String) m.invoke(worker);
				try (Statement s = db.getConnection().createStatement()) {
					s.execute(sql);
				} catch (SQLException e) {
					failed.add(sql + ": " + e.getMessage());
				}
			}
		}
		assertEquals(61, creates);
		assertEquals("[]", failed.toString());

		// What the status bar reads: the tables, looked up in lower case.
		TableExistenceChecker checker = new TableExistenceChecker();
		db.executeQuery(worker.getSQLMetaShowTables());
		while (db.resultSet.next()) checker.addTable(db.resultSet.getString(1));
		assertTrue(checker.isTableExistent("movies") && checker.isTableExistent("movies2actors") && checker.isTableExistent("ratings"));

		insert(db.getConnection(), worker.getSQLInsertIntoMovies(), 1, "The Matrix (1999)", "1999", "0133093");
		insert(db.getConnection(), worker.getSQLInsertIntoMovies(), 2, "\"Friends\" (1994) {The Pilot (#1.1)}", "1994", null);
		insert(db.getConnection(), worker.getSQLInsertIntoRatings(), 1, "8.7", 1000, "0000000124");
		insert(db.getConnection(), worker.getSQLInsertIntoReleasedates(), 1, "USA", "31 March 1999", java.sql.Date.valueOf("1999-03-31"), null);

		// Title search, episodes left out.
		String tmp = worker.getSQLMetaTemporaryTableIndicatorPrefix() + "tmp1";
		db.executeCommand(worker.getSQLCreateTemporaryTableMovieAndReleasedates(tmp));
		db.executePreparedCommand("INSERT INTO " + tmp + " SELECT DISTINCT title, movieid, year FROM movies WHERE (title "
				+ worker.getSQLMetaLikeCaseInsensitive() + " ?) AND " + worker.getSQLExcludeEpisodes("title").trim() + " ORDER BY title ASC;",
				new String[] {"%i%"}, null);
		db.executeQuery("SELECT title, year FROM " + tmp + ";");
		assertTrue(db.resultSet.next());
		assertEquals("The Matrix (1999)", db.resultSet.getString(1));
		assertFalse(db.resultSet.next());

		// A collection macro: one ? for the title, with the int the caller always passes.
		db.executePreparedQuery("SELECT year FROM movies WHERE title=?;", new String[] {"The Matrix (1999)"}, new int[1]);
		assertTrue(db.resultSet.next());
		assertEquals("1999", db.resultSet.getString(1));

		// The rating column.
		db.executeQuery("SELECT title, \"rank\", votes FROM ratings INNER JOIN " + tmp + " ON ratings.movieid=" + tmp + ".movieid;");
		assertTrue(db.resultSet.next());
		assertEquals("8.7", db.resultSet.getString(2).trim());

		// Release dates: one day, a year and a month, a range; the values are Strings.
		String[][] searches = {{"releasedate=?", "1999-03-31"}, {worker.getSQLMetaYearFromDate("releasedate") + "=?", "1999"},
				{worker.getSQLMetaMonthFromDate("releasedate") + "=?", "03"},
				{worker.getSQLMetaDayOfMonthFromDate("releasedate") + "=?", "31"}, {"releasedate BETWEEN ? AND ?", "1999-01-01", "1999-12-31"}};
		for (String[] search : searches) {
			String[] params = new String[search.length];
			params[0] = "USA";
			System.arraycopy(search, 1, params, 1, search.length - 1);
			db.executePreparedQuery("SELECT DISTINCT movies.title FROM movies INNER JOIN releasedates ON movies.movieid=releasedates.movieid "
					+ "WHERE (country=? OR country='Worldwide') AND " + search[0] + ";", params, null);
			assertTrue(search[0], db.resultSet.next());
		}

		// The word lookup of PostgreSQL's full-text search takes the word as a parameter twice.
		if (worker instanceof SQLWorkerPostgres83x) {
			db.executePreparedQuery(worker.getSQLQueryWordLookupFullTextSearch("mat", "movies", "title", 5), new String[] {"mat", "mat"}, null);
			assertTrue(db.resultSet.next());
			assertEquals("matrix", db.resultSet.getString(1));
		}
	}

	/**
	 * Strings bind first, ints fill only the parameters left; a failed, empty or unconnected query
	 * leaves an empty result the callers can loop over.
	 */
	@Test
	public void bindingAndFailedQueries() throws Exception {
		DataBaseConverter2.setSQLWorker("H2 >=1.1.0");
		db = new JDBCAdapter("jdbc:h2:" + folder.getRoot() + "/rules", "org.h2.Driver", "sa", "");
		db.executeCommand("CREATE TABLE t (name VARCHAR(20), n INTEGER)");
		db.executePreparedCommand("INSERT INTO t (name, n) VALUES (?, ?)", new String[] {"a"}, new int[] {7, 8, 9});
		db.executePreparedQuery("SELECT n FROM t WHERE name=? AND n=?", new String[] {"a"}, new int[] {7, 99});
		assertTrue(db.resultSet.next());
		assertEquals(7, db.resultSet.getInt(1));

		JDBCAdapter unconnected = new JDBCAdapter("jdbc:h2:" + folder.getRoot() + "/x", "no.such.Driver", "sa", "");
		assertFalse(unconnected.isConnection());
		for (JDBCAdapter adapter : new JDBCAdapter[] {db, unconnected}) {
			for (String sql : new String[] {null, "SELECT nothing FROM nowhere"}) {
				adapter.executeQuery(sql);
				assertNotNull(adapter.resultSet);
				assertEquals(0, adapter.resultSet.getMetaData().getColumnCount());
				assertFalse(adapter.resultSet.next());
			}
		}
		unconnected.closedb();

		TableExistenceChecker checker = new TableExistenceChecker();
		checker.addTable("MOVIES");
		assertTrue(checker.isTableExistent("movies"));
		assertFalse(checker.isTableExistent("actors"));
		checker.clearList();
		assertFalse(checker.isTableExistent("movies"));
	}
}
