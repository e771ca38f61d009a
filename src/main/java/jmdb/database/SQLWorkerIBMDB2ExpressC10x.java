/*
 * Every statement that DB2 would reject is wrapped in db2(). That helper rewrites the column types
 * of the string returned by SQLWorkerH2110 and drops its final ';'. The parent still builds each
 * statement, so this class only changes text after the fact. A parent getter that is not
 * overridden here reaches DB2 exactly as the parent writes it. The date parts, concatenation,
 * table listing, temporary table keyword and end of transaction are written out directly in DB2's
 * own syntax. The two LIMIT flags are false, so callers must build their queries without LIMIT on
 * this database.
 */
package jmdb.database;

/**
 * IBM DB2 dialect of the SQL worker (jdbc:db2://host:50000/jmdb, driver com.ibm.db2.jcc.DB2Driver).
 * The tables are those of SQLWorkerH2110, put into DB2's dialect by db2(): VARCHAR_IGNORECASE(n)
 * becomes VARCHAR(n), the unbounded texts become CLOB and BOOLEAN becomes SMALLINT (DB2 has
 * BOOLEAN columns only from 11.1). DB2 rejects a trailing ';', so no statement from here ends with one. CREATE DATABASE is no SQL
 * statement in DB2: the database is created beforehand, and the program connects to it directly,
 * so it counts as present once the connection opens (isSQLMetaAutocreateDatabase, no control
 * database). The shorter limits keep a row within a 4K page and a title within an index key.
 */
public class SQLWorkerIBMDB2ExpressC10x extends SQLWorkerH2110 {

	/**
	 * Puts a statement of SQLWorkerH2110 into DB2's dialect.
	 */
	private String db2(String sql) {
		// The sized form has to be replaced first. VARCHAR_IGNORECASE(250) becomes VARCHAR(250),
		// and only the bare type that is left, as in "plottext VARCHAR_IGNORECASE)", becomes CLOB.
		// In the other order the sized columns would come out as CLOB(250). replaceAll reads its
		// first argument as a regular expression, which is why the parenthesis is escaped. Only
		// the exact phrase BOOLEAN DEFAULT FALSE is rewritten; a BOOLEAN written any other way
		// passes through as it is.
		sql = sql.replaceAll("VARCHAR_IGNORECASE\\(", "VARCHAR(").replaceAll("VARCHAR_IGNORECASE", "CLOB")
				.replaceAll("BOOLEAN DEFAULT FALSE", "SMALLINT DEFAULT 0");
		// Removes one final ';', so "DROP TABLE movies;" becomes "DROP TABLE movies". A statement
		// without a final ';' comes back unchanged.
		return sql.endsWith(";") ? sql.substring(0, sql.length() - 1) : sql;
	}

	/**
	 * Fixed limits in characters that replace the parent's values. Unlike the MySQL worker they
	 * are not held in fields, so a subclass can change them only by overriding these getters.
	 */
	@Override
	protected int getMaxAdditionLength() {
		return 1000;
	}
	@Override
	public int getMaxCharacterNameLength() {
		return 1000;
	}
	@Override
	public int getMaxNameLength() {
		return 250;
	}
	@Override
	public int getMaxTitleLength() {
		return 400;
	}
	/**
	 * Each table statement is the parent's text with only the three type rewrites and the final
	 * ';' removed. Table names, keys and column order stay as SQLWorkerH2110 defines them.
	 */
	@Override protected String getSQLCreateActors() { return db2(super.getSQLCreateActors()); }
	@Override protected String getSQLCreateAKANames() { return db2(super.getSQLCreateAKANames()); }
	@Override protected String getSQLCreateAKATitles() { return db2(super.getSQLCreateAKATitles()); }
	@Override protected String getSQLCreateAlternateVersions() { return db2(super.getSQLCreateAlternateVersions()); }
	@Override protected String getSQLCreateBiographies() { return db2(super.getSQLCreateBiographies()); }
	@Override protected String getSQLCreateBusiness() { return db2(super.getSQLCreateBusiness()); }
	@Override protected String getSQLCreateCertificates() { return db2(super.getSQLCreateCertificates()); }
	@Override protected String getSQLCreateCinematographers() { return db2(super.getSQLCreateCinematographers()); }
	@Override protected String getSQLCreateColorinfo() { return db2(super.getSQLCreateColorinfo()); }
	@Override protected String getSQLCreateComposers() { return db2(super.getSQLCreateComposers()); }
	@Override protected String getSQLCreateCostumeDesigners() { return db2(super.getSQLCreateCostumeDesigners()); }
	@Override protected String getSQLCreateCountries() { return db2(super.getSQLCreateCountries()); }
	@Override protected String getSQLCreateCrazyCredits() { return db2(super.getSQLCreateCrazyCredits()); }
	@Override protected String getSQLCreateDirectors() { return db2(super.getSQLCreateDirectors()); }
	@Override protected String getSQLCreateDistributors() { return db2(super.getSQLCreateDistributors()); }
	@Override protected String getSQLCreateEditors() { return db2(super.getSQLCreateEditors()); }
	@Override protected String getSQLCreateGenres() { return db2(super.getSQLCreateGenres()); }
	@Override protected String getSQLCreateGoofs() { return db2(super.getSQLCreateGoofs()); }
	/**
	 * The IMDb TSV tables get the same rewrite as the list tables above.
	 */
	@Override protected String getSQLCreateIMDbTSVTitleBasics() { return db2(super.getSQLCreateIMDbTSVTitleBasics()); }
	@Override protected String getSQLCreateIMDbTSVTitleAkas() { return db2(super.getSQLCreateIMDbTSVTitleAkas()); }
	@Override protected String getSQLCreateIMDbTSVTitleGenres() { return db2(super.getSQLCreateIMDbTSVTitleGenres()); }
	@Override protected String getSQLCreateIMDbTSVTitleEpisodes() { return db2(super.getSQLCreateIMDbTSVTitleEpisodes()); }
	@Override protected String getSQLCreateIMDbTSVTitleRatings() { return db2(super.getSQLCreateIMDbTSVTitleRatings()); }
	@Override protected String getSQLCreateIMDbTSVNameBasics() { return db2(super.getSQLCreateIMDbTSVNameBasics()); }
	@Override protected String getSQLCreateIMDbTSVNameProfession() { return db2(super.getSQLCreateIMDbTSVNameProfession()); }
	@Override protected String getSQLCreateIMDbTSVNameKnownForTitle() { return db2(super.getSQLCreateIMDbTSVNameKnownForTitle()); }
	@Override protected String getSQLCreateIMDbTSVTitleCrew() { return db2(super.getSQLCreateIMDbTSVTitleCrew()); }
	@Override protected String getSQLCreateIMDbTSVTitlePrincipals() { return db2(super.getSQLCreateIMDbTSVTitlePrincipals()); }
	@Override protected String getSQLCreateKeywords() { return db2(super.getSQLCreateKeywords()); }
	@Override protected String getSQLCreateLanguage() { return db2(super.getSQLCreateLanguage()); }
	@Override protected String getSQLCreateLiterature() { return db2(super.getSQLCreateLiterature()); }
	@Override protected String getSQLCreateLocations() { return db2(super.getSQLCreateLocations()); }
	@Override protected String getSQLCreateMiscellaneous() { return db2(super.getSQLCreateMiscellaneous()); }
	@Override protected String getSQLCreateMovieLinks() { return db2(super.getSQLCreateMovieLinks()); }
	@Override protected String getSQLCreateMovies() { return db2(super.getSQLCreateMovies()); }
	@Override protected String getSQLCreateMovies2Actors() { return db2(super.getSQLCreateMovies2Actors()); }
	@Override protected String getSQLCreateMovies2Cinematographers() { return db2(super.getSQLCreateMovies2Cinematographers()); }
	@Override protected String getSQLCreateMovies2Composers() { return db2(super.getSQLCreateMovies2Composers()); }
	@Override protected String getSQLCreateMovies2CostumeDesigners() { return db2(super.getSQLCreateMovies2CostumeDesigners()); }
	@Override protected String getSQLCreateMovies2Directors() { return db2(super.getSQLCreateMovies2Directors()); }
	@Override protected String getSQLCreateMovies2Editors() { return db2(super.getSQLCreateMovies2Editors()); }
	@Override protected String getSQLCreateMovies2Miscellaneous() { return db2(super.getSQLCreateMovies2Miscellaneous()); }
	@Override protected String getSQLCreateMovies2Producers() { return db2(super.getSQLCreateMovies2Producers()); }
	@Override protected String getSQLCreateMovies2ProductionDesigners() { return db2(super.getSQLCreateMovies2ProductionDesigners()); }
	@Override protected String getSQLCreateMovies2Writers() { return db2(super.getSQLCreateMovies2Writers()); }
	@Override protected String getSQLCreateMPAARatingsReasons() { return db2(super.getSQLCreateMPAARatingsReasons()); }
	@Override protected String getSQLCreatePlots() { return db2(super.getSQLCreatePlots()); }
	@Override protected String getSQLCreateProducers() { return db2(super.getSQLCreateProducers()); }
	@Override protected String getSQLCreateProductionCompanies() { return db2(super.getSQLCreateProductionCompanies()); }
	@Override protected String getSQLCreateProductionDesigners() { return db2(super.getSQLCreateProductionDesigners()); }
	@Override protected String getSQLCreateQuotes() { return db2(super.getSQLCreateQuotes()); }
	@Override protected String getSQLCreateRatings() { return db2(super.getSQLCreateRatings()); }
	@Override protected String getSQLCreateReleasedates() { return db2(super.getSQLCreateReleasedates()); }
	@Override protected String getSQLCreateRunningtimes() { return db2(super.getSQLCreateRunningtimes()); }
	@Override protected String getSQLCreateSoundMix() { return db2(super.getSQLCreateSoundMix()); }
	@Override protected String getSQLCreateSoundtracks() { return db2(super.getSQLCreateSoundtracks()); }
	@Override protected String getSQLCreateTaglines() { return db2(super.getSQLCreateTaglines()); }
	@Override protected String getSQLCreateTechnical() { return db2(super.getSQLCreateTechnical()); }
	@Override protected String getSQLCreateTrivia() { return db2(super.getSQLCreateTrivia()); }
	@Override protected String getSQLCreateUsrMLItems() { return db2(super.getSQLCreateUsrMLItems()); }
	@Override protected String getSQLCreateWriters() { return db2(super.getSQLCreateWriters()); }
	/**
	 * The count statements are the parent's, turned into text DB2 accepts. The sex overload keeps
	 * whatever character the parent placed in its WHERE clause.
	 */
	@Override
	public String getSQLCountActors() {
		return db2(super.getSQLCountActors());
	}
	@Override
	public String getSQLCountActors(char sex) {
		return db2(super.getSQLCountActors(sex));
	}
	@Override
	public String getSQLCountMovies() {
		return db2(super.getSQLCountMovies());
	}
	/**
	 * The index text, including how fieldLenghtToIndex is used, comes from the parent. db2() only
	 * adapts the types and the ending.
	 */
	@Override
	protected String getSQLCreateIndex(String tableName, String fieldName, int fieldLenghtToIndex) {
		return db2(super.getSQLCreateIndex(tableName, fieldName, fieldLenghtToIndex));
	}
	/**
	 * The temporary table statements also pass through db2(), so their columns take DB2 types and
	 * their text ends without ';'.
	 */
	@Override
	public String getSQLCreateTemporaryTableActorsDirectorsProducers(String tableName, String idName) {
		return db2(super.getSQLCreateTemporaryTableActorsDirectorsProducers(tableName, idName));
	}
	@Override
	public String getSQLCreateTemporaryTableMovieAndReleasedates(String tableName) {
		return db2(super.getSQLCreateTemporaryTableMovieAndReleasedates(tableName));
	}
	/**
	 * Both delete overloads keep the parent's WHERE clause and value formatting. db2() only
	 * removes the ending.
	 */
	@Override
	protected String getSQLDeleteTableEntry(String tableName, String entryFieldName, String condition, int entryFieldValue) {
		return db2(super.getSQLDeleteTableEntry(tableName, entryFieldName, condition, entryFieldValue));
	}
	@Override
	protected String getSQLDeleteTableEntry(String tableName, String entryFieldName, String condition, String entryFieldValue) {
		return db2(super.getSQLDeleteTableEntry(tableName, entryFieldName, condition, entryFieldValue));
	}
	@Override
	public String getSQLDropTable(String tableName) {
		return db2(super.getSQLDropTable(tableName));
	}
	/**
	 * Written out here instead of going through db2(), so it carries no ';' from the start.
	 */
	@Override
	protected String getSQLEndTransaction() {
		return "COMMIT";
	}
	/**
	 * These TSV insert statements lose their final ';' in db2(). Their column lists are the
	 * parent's.
	 */
	@Override protected String getSQLInsertIntoIMDbTSVTitleBasics() { return db2(super.getSQLInsertIntoIMDbTSVTitleBasics()); }
	@Override protected String getSQLInsertIntoIMDbTSVTitleAkas() { return db2(super.getSQLInsertIntoIMDbTSVTitleAkas()); }
	@Override protected String getSQLInsertIntoIMDbTSVTitleGenres() { return db2(super.getSQLInsertIntoIMDbTSVTitleGenres()); }
	@Override protected String getSQLInsertIntoIMDbTSVTitleEpisodes() { return db2(super.getSQLInsertIntoIMDbTSVTitleEpisodes()); }
	@Override protected String getSQLInsertIntoIMDbTSVNameProfession() { return db2(super.getSQLInsertIntoIMDbTSVNameProfession()); }
	@Override protected String getSQLInsertIntoIMDbTSVNameKnownForTitle() { return db2(super.getSQLInsertIntoIMDbTSVNameKnownForTitle()); }
	/**
	 * Both operands are SQL expressions put in as given: getSQLMetaConcat("title", "' (TV)'")
	 * yields title || ' (TV)'. With ||, a NULL operand makes the whole result NULL.
	 */
	@Override
	public String getSQLMetaConcat(String string1, String string2) {
		return string1 + " || " + string2;
	}
	/**
	 * DAY, MONTH and YEAR take a DATE expression and return the day of the month, the month or the
	 * year as an integer. The column name is inserted verbatim, as in YEAR(releasedate).
	 */
	@Override
	public String getSQLMetaDayOfMonthFromDate(String dateFieldName) {
		return "DAY(" + dateFieldName + ")";
	}
	@Override
	public String getSQLMetaMonthFromDate(String dateFieldName) {
		return "MONTH(" + dateFieldName + ")";
	}
	/**
	 * type = 'T' keeps base tables and leaves out views and aliases. tabschema NOT LIKE 'SYS%'
	 * drops the catalog schemas, whose names begin with SYS. Tables of every other schema are
	 * listed, not only those of the connected user, and the text has no ';'.
	 */
	@Override
	public String getSQLMetaShowTables() {
		// The user tables, in lower case as the callers write the names.
		return "SELECT LOWER(tabname) FROM syscat.tables WHERE type = 'T' AND tabschema NOT LIKE 'SYS%'";
	}
	@Override
	public String getSQLMetaTemporaryTable() {
		// A created temporary table: the definition stays in the catalog, the rows belong to the
		// session. DB2 empties it at each commit unless ON COMMIT PRESERVE ROWS is given, which
		// H2's DB2 mode, the stand-in here, cannot parse.
		return "GLOBAL TEMPORARY TABLE";
	}
	@Override
	public String getSQLMetaYearFromDate(String dateFieldName) {
		return "YEAR(" + dateFieldName + ")";
	}
	/**
	 * The query for the lowest actress id is the parent's, ended without ';'.
	 */
	@Override
	protected String getSQLSelectLowestActressesID() {
		return db2(super.getSQLSelectLowestActressesID());
	}
	@Override
	public boolean isSQLMetaFileDB() {
		// A database on a server, though no control database is used.
		return false;
	}
	@Override
	public boolean isSQLMetaLimitSupported() {
		// OFFSET came with DB2 11.1.
		return false;
	}
	/**
	 * Tells callers, like isSQLMetaLimitSupported, not to put a row limit inside a subquery on
	 * this database.
	 */
	@Override
	public boolean isSQLMetaSubselectLimitSupported() {
		return false;
	}
}
