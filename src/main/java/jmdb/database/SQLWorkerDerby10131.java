/*
 * Every SQL text this class hands out starts as the statement of SQLWorkerH2110 and passes through
 * derby(), which rewrites the column types, quotes the year column and strips a trailing ';'. Only
 * the meta methods build their text directly, in Derby's own syntax. Temporary tables are declared
 * rather than created and live in the schema named by getSQLMetaTemporaryTableIndicatorPrefix, so
 * a name must carry that prefix when it is used afterwards. Because getSQLEndTransaction returns
 * null, a commit has to go through the JDBC connection. Both limit flags are false, so queries are
 * to be built without row limits.
 */
package jmdb.database;

/**
 * Derby dialect of the SQL worker, for an embedded database such as
 * jdbc:derby:/path/jmdb;create=true. The tables are those of SQLWorkerH2110, put into Derby's
 * dialect by derby(): VARCHAR_IGNORECASE(n) becomes VARCHAR(n), the unbounded texts become CLOB,
 * BOOLEAN becomes SMALLINT (Derby knows BOOLEAN only from 10.7) and the reserved word YEAR is
 * quoted, in the INSERT into movies as well. Derby rejects a trailing ';',
 * so no statement from here ends with one. LIKE and = compare case-sensitively unless the database
 * was created with ;territory=en_US;collation=TERRITORY_BASED:SECONDARY in the URL.
 */
public class SQLWorkerDerby10131 extends SQLWorkerH2110 {

	/**
	 * Puts a statement of SQLWorkerH2110 into Derby's dialect.
	 */
	private String derby(String sql) {
		// The order of the replacements matters: the bounded form "VARCHAR_IGNORECASE(" becomes
		// "VARCHAR(" first, so only the bare, unbounded name is left to become CLOB. Swapped,
		// "title VARCHAR_IGNORECASE(250)" would turn into "title CLOB(250)". Example: "plot
		// VARCHAR_IGNORECASE" gives "plot CLOB". The year pattern is case-sensitive and bounded by
		// word edges, so "year" becomes "\"YEAR\"" while "years" or "YEAR" stay as they are. Only
		// the exact phrase "BOOLEAN DEFAULT FALSE" is turned into SMALLINT.
		sql = sql.replaceAll("VARCHAR_IGNORECASE\\(", "VARCHAR(").replaceAll("VARCHAR_IGNORECASE", "CLOB")
				.replaceAll("BOOLEAN DEFAULT FALSE", "SMALLINT DEFAULT 0").replaceAll("\\byear\\b", "\"YEAR\"");
		// Only a ';' that is the very last character is removed, and only one: "DROP TABLE x;"
		// gives "DROP TABLE x", while "DROP TABLE x; " with a trailing blank is returned
		// unchanged.
		return sql.endsWith(";") ? sql.substring(0, sql.length() - 1) : sql;
	}

	/**
	 * Each table definition is the H2 text run through derby(), so a column change in
	 * SQLWorkerH2110 reaches Derby as well, as long as its types are ones derby() converts or
	 * Derby already accepts.
	 */
	@Override protected String getSQLCreateActors() { return derby(super.getSQLCreateActors()); }
	@Override protected String getSQLCreateAKANames() { return derby(super.getSQLCreateAKANames()); }
	@Override protected String getSQLCreateAKATitles() { return derby(super.getSQLCreateAKATitles()); }
	@Override protected String getSQLCreateAlternateVersions() { return derby(super.getSQLCreateAlternateVersions()); }
	@Override protected String getSQLCreateBiographies() { return derby(super.getSQLCreateBiographies()); }
	@Override protected String getSQLCreateBusiness() { return derby(super.getSQLCreateBusiness()); }
	@Override protected String getSQLCreateCertificates() { return derby(super.getSQLCreateCertificates()); }
	@Override protected String getSQLCreateCinematographers() { return derby(super.getSQLCreateCinematographers()); }
	@Override protected String getSQLCreateColorinfo() { return derby(super.getSQLCreateColorinfo()); }
	@Override protected String getSQLCreateComposers() { return derby(super.getSQLCreateComposers()); }
	@Override protected String getSQLCreateCostumeDesigners() { return derby(super.getSQLCreateCostumeDesigners()); }
	@Override protected String getSQLCreateCountries() { return derby(super.getSQLCreateCountries()); }
	@Override protected String getSQLCreateCrazyCredits() { return derby(super.getSQLCreateCrazyCredits()); }
	@Override protected String getSQLCreateDirectors() { return derby(super.getSQLCreateDirectors()); }
	@Override protected String getSQLCreateDistributors() { return derby(super.getSQLCreateDistributors()); }
	@Override protected String getSQLCreateEditors() { return derby(super.getSQLCreateEditors()); }
	@Override protected String getSQLCreateGenres() { return derby(super.getSQLCreateGenres()); }
	@Override protected String getSQLCreateGoofs() { return derby(super.getSQLCreateGoofs()); }
	/**
	 * The TSV tables take the same path, so their lowercase year columns and case-insensitive text
	 * columns are converted like those of the list tables.
	 */
	@Override protected String getSQLCreateIMDbTSVTitleBasics() { return derby(super.getSQLCreateIMDbTSVTitleBasics()); }
	@Override protected String getSQLCreateIMDbTSVTitleAkas() { return derby(super.getSQLCreateIMDbTSVTitleAkas()); }
	@Override protected String getSQLCreateIMDbTSVTitleGenres() { return derby(super.getSQLCreateIMDbTSVTitleGenres()); }
	@Override protected String getSQLCreateIMDbTSVTitleEpisodes() { return derby(super.getSQLCreateIMDbTSVTitleEpisodes()); }
	@Override protected String getSQLCreateIMDbTSVTitleRatings() { return derby(super.getSQLCreateIMDbTSVTitleRatings()); }
	@Override protected String getSQLCreateIMDbTSVNameBasics() { return derby(super.getSQLCreateIMDbTSVNameBasics()); }
	@Override protected String getSQLCreateIMDbTSVNameProfession() { return derby(super.getSQLCreateIMDbTSVNameProfession()); }
	@Override protected String getSQLCreateIMDbTSVNameKnownForTitle() { return derby(super.getSQLCreateIMDbTSVNameKnownForTitle()); }
	@Override protected String getSQLCreateIMDbTSVTitleCrew() { return derby(super.getSQLCreateIMDbTSVTitleCrew()); }
	@Override protected String getSQLCreateIMDbTSVTitlePrincipals() { return derby(super.getSQLCreateIMDbTSVTitlePrincipals()); }
	@Override protected String getSQLCreateKeywords() { return derby(super.getSQLCreateKeywords()); }
	@Override protected String getSQLCreateLanguage() { return derby(super.getSQLCreateLanguage()); }
	@Override protected String getSQLCreateLiterature() { return derby(super.getSQLCreateLiterature()); }
	@Override protected String getSQLCreateLocations() { return derby(super.getSQLCreateLocations()); }
	@Override protected String getSQLCreateMiscellaneous() { return derby(super.getSQLCreateMiscellaneous()); }
	@Override protected String getSQLCreateMovieLinks() { return derby(super.getSQLCreateMovieLinks()); }
	@Override protected String getSQLCreateMovies() { return derby(super.getSQLCreateMovies()); }
	@Override protected String getSQLCreateMovies2Actors() { return derby(super.getSQLCreateMovies2Actors()); }
	@Override protected String getSQLCreateMovies2Cinematographers() { return derby(super.getSQLCreateMovies2Cinematographers()); }
	@Override protected String getSQLCreateMovies2Composers() { return derby(super.getSQLCreateMovies2Composers()); }
	@Override protected String getSQLCreateMovies2CostumeDesigners() { return derby(super.getSQLCreateMovies2CostumeDesigners()); }
	@Override protected String getSQLCreateMovies2Directors() { return derby(super.getSQLCreateMovies2Directors()); }
	@Override protected String getSQLCreateMovies2Editors() { return derby(super.getSQLCreateMovies2Editors()); }
	@Override protected String getSQLCreateMovies2Miscellaneous() { return derby(super.getSQLCreateMovies2Miscellaneous()); }
	@Override protected String getSQLCreateMovies2Producers() { return derby(super.getSQLCreateMovies2Producers()); }
	@Override protected String getSQLCreateMovies2ProductionDesigners() { return derby(super.getSQLCreateMovies2ProductionDesigners()); }
	@Override protected String getSQLCreateMovies2Writers() { return derby(super.getSQLCreateMovies2Writers()); }
	@Override protected String getSQLCreateMPAARatingsReasons() { return derby(super.getSQLCreateMPAARatingsReasons()); }
	@Override protected String getSQLCreatePlots() { return derby(super.getSQLCreatePlots()); }
	@Override protected String getSQLCreateProducers() { return derby(super.getSQLCreateProducers()); }
	@Override protected String getSQLCreateProductionCompanies() { return derby(super.getSQLCreateProductionCompanies()); }
	@Override protected String getSQLCreateProductionDesigners() { return derby(super.getSQLCreateProductionDesigners()); }
	@Override protected String getSQLCreateQuotes() { return derby(super.getSQLCreateQuotes()); }
	@Override protected String getSQLCreateRatings() { return derby(super.getSQLCreateRatings()); }
	@Override protected String getSQLCreateReleasedates() { return derby(super.getSQLCreateReleasedates()); }
	@Override protected String getSQLCreateRunningtimes() { return derby(super.getSQLCreateRunningtimes()); }
	@Override protected String getSQLCreateSoundMix() { return derby(super.getSQLCreateSoundMix()); }
	@Override protected String getSQLCreateSoundtracks() { return derby(super.getSQLCreateSoundtracks()); }
	@Override protected String getSQLCreateTaglines() { return derby(super.getSQLCreateTaglines()); }
	@Override protected String getSQLCreateTechnical() { return derby(super.getSQLCreateTechnical()); }
	@Override protected String getSQLCreateTrivia() { return derby(super.getSQLCreateTrivia()); }
	@Override protected String getSQLCreateUsrMLItems() { return derby(super.getSQLCreateUsrMLItems()); }
	@Override protected String getSQLCreateWriters() { return derby(super.getSQLCreateWriters()); }
	/**
	 * The count queries go through derby() as well, which drops any trailing ';' before the
	 * statement reaches Derby.
	 */
	@Override
	public String getSQLCountActors() {
		return derby(super.getSQLCountActors());
	}
	@Override
	public String getSQLCountActors(char sex) {
		return derby(super.getSQLCountActors(sex));
	}
	@Override
	public String getSQLCountMovies() {
		return derby(super.getSQLCountMovies());
	}
	/**
	 * The index length is passed on to SQLWorkerH2110 unchanged; derby() only rewrites the
	 * resulting text.
	 */
	@Override
	protected String getSQLCreateIndex(String tableName, String fieldName, int fieldLenghtToIndex) {
		return derby(super.getSQLCreateIndex(tableName, fieldName, fieldLenghtToIndex));
	}
	@Override
	public String getSQLCreateTemporaryTableActorsDirectorsProducers(String tableName, String idName) {
		// Derby has no CREATE for a temporary table, only DECLARE GLOBAL TEMPORARY TABLE, whose
		// tables live in the schema SESSION (see getSQLMetaTemporaryTableIndicatorPrefix).
		return derby(super.getSQLCreateTemporaryTableActorsDirectorsProducers(tableName, idName))
				.replaceFirst("^CREATE TABLE", "DECLARE GLOBAL TEMPORARY TABLE") + " ON COMMIT PRESERVE ROWS NOT LOGGED";
	}
	/**
	 * As above, the pattern is anchored with ^, so only a text that starts with "CREATE TABLE"
	 * becomes a declaration, while the suffix is appended in every case. The suffix comes after
	 * derby() has stripped the ';', so it ends the statement.
	 */
	@Override
	public String getSQLCreateTemporaryTableMovieAndReleasedates(String tableName) {
		return derby(super.getSQLCreateTemporaryTableMovieAndReleasedates(tableName))
				.replaceFirst("^CREATE TABLE", "DECLARE GLOBAL TEMPORARY TABLE") + " ON COMMIT PRESERVE ROWS NOT LOGGED";
	}
	/**
	 * Both delete overloads, for int and for String values, are converted the same way, so a
	 * lowercase year in the built condition is quoted too.
	 */
	@Override
	protected String getSQLDeleteTableEntry(String tableName, String entryFieldName, String condition, int entryFieldValue) {
		return derby(super.getSQLDeleteTableEntry(tableName, entryFieldName, condition, entryFieldValue));
	}
	@Override
	protected String getSQLDeleteTableEntry(String tableName, String entryFieldName, String condition, String entryFieldValue) {
		return derby(super.getSQLDeleteTableEntry(tableName, entryFieldName, condition, entryFieldValue));
	}
	@Override
	public String getSQLDropTable(String tableName) {
		return derby(super.getSQLDropTable(tableName));
	}
	@Override
	protected String getSQLEndTransaction() {
		// Derby has no COMMIT statement. With no begin statement either, a transaction goes
		// through the JDBC connection (setAutoCommit(false), commit()).
		return null;
	}
	/**
	 * The TSV inserts pass through derby() like the movies insert, so a lowercase year column in
	 * them is quoted to match the tables created above.
	 */
	@Override protected String getSQLInsertIntoMovies() { return derby(super.getSQLInsertIntoMovies()); }
	@Override protected String getSQLInsertIntoIMDbTSVTitleBasics() { return derby(super.getSQLInsertIntoIMDbTSVTitleBasics()); }
	@Override protected String getSQLInsertIntoIMDbTSVTitleAkas() { return derby(super.getSQLInsertIntoIMDbTSVTitleAkas()); }
	@Override protected String getSQLInsertIntoIMDbTSVTitleGenres() { return derby(super.getSQLInsertIntoIMDbTSVTitleGenres()); }
	@Override protected String getSQLInsertIntoIMDbTSVTitleEpisodes() { return derby(super.getSQLInsertIntoIMDbTSVTitleEpisodes()); }
	@Override protected String getSQLInsertIntoIMDbTSVNameProfession() { return derby(super.getSQLInsertIntoIMDbTSVNameProfession()); }
	@Override protected String getSQLInsertIntoIMDbTSVNameKnownForTitle() { return derby(super.getSQLInsertIntoIMDbTSVNameKnownForTitle()); }
	/**
	 * Derby joins strings with the standard || operator; e.g. getSQLMetaConcat("a", "b") gives "a
	 * || b". The operands are placed as given, without quoting and without derby().
	 */
	@Override
	public String getSQLMetaConcat(String string1, String string2) {
		return string1 + " || " + string2;
	}
	/**
	 * The date functions are built directly, without derby(); e.g.
	 * getSQLMetaDayOfMonthFromDate("d") gives "DAY(d)".
	 */
	@Override
	public String getSQLMetaDayOfMonthFromDate(String dateFieldName) {
		return "DAY(" + dateFieldName + ")";
	}
	@Override
	public String getSQLMetaMonthFromDate(String dateFieldName) {
		return "MONTH(" + dateFieldName + ")";
	}
	@Override
	public String getSQLMetaShowTables() {
		// Every user table (type T), in lower case as the callers write the names. The cast lets
		// the catalog column meet the literal also under a territory-based collation.
		return "SELECT LOWER(tablename) FROM sys.systables WHERE CAST(tabletype AS CHAR(1)) = 'T'";
	}
	@Override
	public String getSQLMetaTemporaryTable() {
		// Only for callers that write CREATE themselves: with the prefix below they get a plain
		// table in the schema SESSION, which outlives the connection.
		return "TABLE";
	}
	/**
	 * Declared temporary tables live in Derby's schema SESSION, so once declared, such a table has
	 * to be named as, e.g., SESSION.tmp.
	 */
	@Override
	public String getSQLMetaTemporaryTableIndicatorPrefix() {
		return "SESSION.";
	}
	/**
	 * YEAR is written in upper case and built without derby(), so the year pattern, which quotes
	 * only a lowercase year, never reaches it.
	 */
	@Override
	public String getSQLMetaYearFromDate(String dateFieldName) {
		return "YEAR(" + dateFieldName + ")";
	}
	/**
	 * Passed through derby() so the query reaches Derby without a trailing ';'.
	 */
	@Override
	protected String getSQLSelectLowestActressesID() {
		return derby(super.getSQLSelectLowestActressesID());
	}
	@Override
	public boolean isSQLMetaLimitSupported() {
		// OFFSET ... FETCH came with Derby 10.5.
		return false;
	}
	/**
	 * Kept false together with isSQLMetaLimitSupported: with no row-limit syntax offered at all, a
	 * limit inside a subselect cannot be offered either.
	 */
	@Override
	public boolean isSQLMetaSubselectLimitSupported() {
		return false;
	}
}
