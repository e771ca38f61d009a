package jmdb.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

import jmdb.base.JMDBMain;

/**
 * One connection to the database. The constructor never throws: callers test isConnection().
 * The execute methods log an SQLException instead of throwing it. After a query that failed or
 * had no text, resultSet is an empty result, so the callers' loops over it simply end.
 */
public class JDBCAdapter {

	/**
	 * Result of the last executeQuery or executePreparedQuery; empty when that query failed.
	 */
	public ResultSet resultSet = null;
	/**
	 * The open connection, null when connecting failed or after close.
	 */
	private Connection connection = null;
	/**
	 * Statement that produced resultSet; closed before the next query.
	 */
	private Statement statement = null;
	/**
	 * Statement set by setPreparedStatement for callers that bind and batch themselves.
	 */
	private PreparedStatement preparedStatement = null;

	/**
	 * Loads the driver class, connects and lets the current SQL worker set up the session. On
	 * failure the error is logged and the adapter stays unconnected.
	 */
	public JDBCAdapter(String url, String driverName, String user, String password) {
		try {
			Class.forName(driverName);
			connection = DriverManager.getConnection(url, user, password);
			if (DataBaseConverter2.getSQLWorker() != null) DataBaseConverter2.getSQLWorker().init(connection);
		} catch (Exception e) {
			log("Exception in JDBCAdapter(" + url + ", " + driverName + "): " + e);
		}
	}

	/**
	 * @return true while a connection is open
	 */
	public boolean isConnection() {
		return connection != null;
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * @return product name and version of the database and of the JDBC driver
	 */
	public String getDatabaseMetaData() throws SQLException {
		DatabaseMetaData md = connection.getMetaData();
		return md.getDatabaseProductName() + " " + md.getDatabaseProductVersion() + ", " + md.getDriverName() + " "
				+ md.getDriverVersion();
	}

	/**
	 * Runs a query; its result is left in resultSet.
	 */
	public void executeQuery(String sql) {
		closeStatement();
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(statementText(sql));
		} catch (Exception e) {
			failedQuery(sql, e);
		}
	}

	/**
	 * Runs a query with parameters (see bind); its result is left in resultSet.
	 */
	public void executePreparedQuery(String sql, String[] stringParams, int[] intParams) {
		closeStatement();
		try {
			PreparedStatement ps = connection.prepareStatement(statementText(sql));
			statement = ps;
			bind(ps, stringParams, intParams);
			resultSet = ps.executeQuery();
		} catch (Exception e) {
			failedQuery(sql, e);
		}
	}

	/**
	 * Runs a statement that returns no rows (DDL, INSERT, UPDATE, DELETE).
	 */
	public void executeCommand(String sql) {
		executeUpdate(sql);
	}

	/**
	 * @return the number of rows changed, 0 when the statement failed
	 */
	public int executeUpdate(String sql) {
		try (Statement s = connection.createStatement()) {
			return s.executeUpdate(statementText(sql));
		} catch (Exception e) {
			log("Exception in JDBCAdapter.executeUpdate(" + sql + "): " + e);
			return 0;
		}
	}

	/**
	 * Runs a statement with parameters (see bind) that returns no rows.
	 */
	public void executePreparedCommand(String sql, String[] stringParams, int[] intParams) {
		try (PreparedStatement ps = connection.prepareStatement(statementText(sql))) {
			bind(ps, stringParams, intParams);
			ps.executeUpdate();
		} catch (Exception e) {
			log("Exception in JDBCAdapter.executePreparedCommand(" + sql + "): " + e);
		}
	}

	public void setPreparedStatement(String sql) throws SQLException {
		closePreparedStatement();
		preparedStatement = connection.prepareStatement(statementText(sql));
	}

	public PreparedStatement getPreparedStatement() {
		return preparedStatement;
	}

	public void closePreparedStatement() {
		try {
			if (preparedStatement != null) preparedStatement.close();
		} catch (SQLException e) {
			log("SQLException in JDBCAdapter.closePreparedStatement(): " + e);
		}
		preparedStatement = null;
	}

	/**
	 * Closes statements and connection, logging instead of throwing.
	 */
	public void closedb() {
		try {
			close();
		} catch (SQLException e) {
			log("SQLException in JDBCAdapter.closedb(): " + e);
		}
	}

	public void close() throws SQLException {
		closeStatement();
		closePreparedStatement();
		if (connection != null) {
			Connection c = connection;
			connection = null;
			c.close();
		}
	}

	/**
	 * Binds the Strings to the parameters 1..n, then the ints to the following parameters while
	 * the statement has any left, so surplus ints (or a null array) are ignored.
	 */
	private void bind(PreparedStatement ps, String[] stringParams, int[] intParams) throws SQLException {
		int index = 1;
		if (stringParams != null) {
			for (String s : stringParams) ps.setString(index++, s);
		}
		if (intParams != null) {
			int parameterCount = ps.getParameterMetaData().getParameterCount();
			for (int i = 0; i < intParams.length && index <= parameterCount; i++) ps.setInt(index++, intParams[i]);
		}
	}

	private void closeStatement() {
		try {
			if (statement != null) statement.close();
		} catch (SQLException e) {
			log("SQLException in JDBCAdapter.closeStatement(): " + e);
		}
		statement = null;
	}

	/**
	 * Drops a trailing ';', which Derby and DB2 refuse in a JDBC statement.
	 */
	private static String statementText(String sql) {
		return sql != null && sql.trim().endsWith(";") ? sql.substring(0, sql.lastIndexOf(';')) : sql;
	}

	/**
	 * Logs a failed query and leaves an empty result with no columns in resultSet.
	 */
	private void failedQuery(String sql, Exception e) {
		log("Exception in JDBCAdapter.executeQuery(" + sql + "): " + e);
		try {
			CachedRowSet empty = RowSetProvider.newFactory().createCachedRowSet();
			empty.setMetaData(new RowSetMetaDataImpl());
			resultSet = empty;
		} catch (SQLException ex) {
			resultSet = null;
		}
	}

	/**
	 * Logs through the main window, which is null while it is being built.
	 */
	private static void log(String message) {
		if (JMDBMain.myJMDBMain != null) JMDBMain.myJMDBMain.log(1, message);
		else System.out.println(message);
	}
}
