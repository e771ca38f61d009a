package jmdb.database;

/**
 * HSQLDB dialect of the SQL worker, for a file database such as
 * jdbc:hsqldb:file:/path/hsqldb/jmdb;hsqldb.write_delay=false (see the README).
 * HSQLDB knows H2's VARCHAR_IGNORECASE, identity columns, LIMIT ... OFFSET and EXTRACT, so the
 * tables and queries of SQLWorkerH2110 serve, except for the long texts and the temporary
 * tables. HSQLDB folds unquoted names to upper case.
 */
public class SQLWorkerHSQLDB180x extends SQLWorkerH2110 {

	/**
	 * HSQLDB 2 bounds a VARCHAR declared without a length to 32K characters, so the long texts
	 * are kept in LONGVARCHAR (16M characters).
	 */
	private String longText(String sql) {
		return sql.replaceAll("VARCHAR_IGNORECASE\\)", "LONGVARCHAR)");
	}
	@Override protected String getSQLCreateAlternateVersions() { return longText(super.getSQLCreateAlternateVersions()); }
	@Override protected String getSQLCreateBiographies() { return longText(super.getSQLCreateBiographies()); }
	@Override protected String getSQLCreateBusiness() { return longText(super.getSQLCreateBusiness()); }
	@Override protected String getSQLCreateCrazyCredits() { return longText(super.getSQLCreateCrazyCredits()); }
	@Override protected String getSQLCreateGoofs() { return longText(super.getSQLCreateGoofs()); }
	@Override protected String getSQLCreateLiterature() { return longText(super.getSQLCreateLiterature()); }
	@Override protected String getSQLCreateMovieLinks() { return longText(super.getSQLCreateMovieLinks()); }
	@Override protected String getSQLCreateMPAARatingsReasons() { return longText(super.getSQLCreateMPAARatingsReasons()); }
	@Override protected String getSQLCreatePlots() { return longText(super.getSQLCreatePlots()); }
	@Override protected String getSQLCreateQuotes() { return longText(super.getSQLCreateQuotes()); }
	@Override protected String getSQLCreateSoundtracks() { return longText(super.getSQLCreateSoundtracks()); }
	@Override protected String getSQLCreateTaglines() { return longText(super.getSQLCreateTaglines()); }
	@Override protected String getSQLCreateTrivia() { return longText(super.getSQLCreateTrivia()); }
	@Override
	public String getSQLCreateTemporaryTableActorsDirectorsProducers(String tableName, String idName) {
		return local(super.getSQLCreateTemporaryTableActorsDirectorsProducers(tableName, idName));
	}
	@Override
	public String getSQLCreateTemporaryTableMovieAndReleasedates(String tableName) {
		return local(super.getSQLCreateTemporaryTableMovieAndReleasedates(tableName));
	}
	/**
	 * CREATE TEMPORARY TABLE makes a global temporary table in HSQLDB, whose definition stays in
	 * the database and whose rows go at every commit. A declared local one belongs to the session
	 * and keeps its rows (HSQLDB 2.0 and later).
	 */
	private String local(String sql) {
		return "DECLARE LOCAL" + sql.substring("CREATE".length(), sql.length() - 1) + " ON COMMIT PRESERVE ROWS;";
	}
	@Override
	public String getSQLMetaShowIndexes(String tableName, String columnName) {
		return "SELECT index_name FROM information_schema.system_indexinfo WHERE table_schem = 'PUBLIC' AND table_name = UPPER('" +
				tableName + "')" + (columnName == null ? "" : " AND column_name = UPPER('" + columnName + "')") + ";";
	}
	@Override
	public String getSQLMetaShowTables() {
		// In lower case, as the callers write the names.
		return "SELECT LOWER(table_name) FROM information_schema.system_tables WHERE table_schem = 'PUBLIC' AND table_type = 'TABLE';";
	}
	@Override
	public boolean isSQLMetaListIndexesSupported() {
		return true;
	}
}
