/*
 * Supplies the SQLite dialect of the schema and query strings used by the database layer. Its
 * overrides return a complete SQL statement, a fragment to splice into a larger query, or a flag
 * describing what SQLite supports. Table-creation strings take their text column sizes from the
 * four length fields, so changing one limit changes every table that uses it. Date handling is
 * linked: init makes the JDBC driver write dates as yyyy-MM-dd text, and the strftime-based year,
 * month and day fragments parse that text. Some members return null where SQLite has no matching
 * statement, such as creating or dropping a named database.
 */
package jmdb.database;

import java.sql.Connection;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteConnection;

/**
 * Provides methods to handle the SQL database and generate SQL strings for the internal SQLite database.
 * This class contains a collection of methods which should generate database queries and update strings for a SQLite
 * database.
 */
public class SQLWorkerSQLite330 extends SQLWorkerAbstract {

	/**
	 * If true, the database would be created automatically if it does not exist.
	 */
	protected boolean metaAutocreateDatabase = true;
	/**
	 * If true, the database is assumed to be a file based database.
	 */
	protected boolean metaFileDB = true;
	/**
	 * These are the column sizes written into the VARCHAR declarations of the generated CREATE
	 * TABLE statements; for example, getSQLCreateActors yields name VARCHAR(250). SQLite does not
	 * enforce declared VARCHAR lengths and stores longer text anyway, so within this class these
	 * numbers only shape the DDL.
	 */
	private int maxAdditionLength = 500;
	private int maxTitleLength = 400;
	private int maxCharacterNameLength = 500;
	private int maxNameLength = 250;

	@Override
	protected int getMaxAdditionLength() {
		return maxAdditionLength;
	}

	@Override
	public int getMaxCharacterNameLength() {
		return maxCharacterNameLength;
	}

	@Override
	public int getMaxNameLength() {
		return maxNameLength;
	}

	@Override
	public int getMaxTitleLength() {
		return maxTitleLength;
	}

	@Override
	protected String getSQLBeginTransaction() {
		return "BEGIN;";// SQLite rejects COMMIT without an open transaction
	}

	@Override
	public String getSQLCountActors() {
		return "SELECT COUNT(*) FROM actors;";
	}

	@Override
	public String getSQLCountActors(char sex) {
		// Filters the count on one sex character. For example, 'F' gives SELECT COUNT(*) FROM
		// actors WHERE sex='F'; which matches the CHAR(1) column that getSQLCreateActors declares.
		return "SELECT COUNT(*) FROM actors WHERE sex='" + sex + "';";
	}

	@Override
	public String getSQLCountMovies() {
		return "SELECT COUNT(*) FROM movies;";
	}

	@Override
	protected String getSQLCreateActors() {
		// INTEGER PRIMARY KEY makes actorid an alias of the SQLite rowid. AUTOINCREMENT stops ids
		// of deleted rows from being handed out again. The sex column is the value that
		// getSQLCountActors(char) and getSQLSelectLowestActressesID filter on.
		return "CREATE TABLE actors (actorid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL, sex CHAR(1));";
	}

	@Override
	protected String getSQLCreateAKANames() {
		// Rows are keyed by the name text itself rather than by a numeric id.
		return "CREATE TABLE akanames (name VARCHAR(" + this.getMaxNameLength() + ") NOT NULL, akaname VARCHAR("
				+ this.getMaxNameLength() + ") NOT NULL, addition VARCHAR(" + this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateAKATitles() {
		// language is a fixed three-character column, and the title shares the title limit used by
		// the movies table.
		return "CREATE TABLE akatitles (movieid INTEGER NOT NULL, language CHAR(3) NOT NULL, title VARCHAR("
				+ this.getMaxTitleLength() + ") NOT NULL, addition VARCHAR(" + this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateAlternateVersions() {
		// Free-text tables such as this one use unbounded TEXT instead of sized VARCHAR and carry
		// only the movieid they belong to.
		return "CREATE TABLE altversions (movieid INTEGER NOT NULL, versiontext TEXT);";
	}

	@Override
	protected String getSQLCreateBiographies() {
		return "CREATE TABLE biographies (bioid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL, biotext TEXT);";
	}

	@Override
	protected String getSQLCreateBusiness() {
		return "CREATE TABLE business (movieid INTEGER NOT NULL, businesstext TEXT);";
	}

	@Override
	protected String getSQLCreateCertificates() {
		return "CREATE TABLE certificates (movieid INTEGER NOT NULL, country VARCHAR(50), certification VARCHAR(255) NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + ") );";
	}

	@Override
	protected String getSQLCreateCinematographers() {
		return "CREATE TABLE cinematgrs (cinematid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateColorinfo() {
		return "CREATE TABLE colorinfo (movieid INTEGER NOT NULL, color VARCHAR(100) NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + ") );";
	}

	@Override
	protected String getSQLCreateComposers() {
		return "CREATE TABLE composers (composerid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateCostumeDesigners() {
		return "CREATE TABLE costdesigners (costdesid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR("
				+ this.getMaxNameLength() + ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateCountries() {
		return "CREATE TABLE countries (movieid INTEGER NOT NULL, country VARCHAR(50) NOT NULL);";
	}

	@Override
	protected String getSQLCreateCrazyCredits() {
		return "CREATE TABLE crazycredits (movieid INTEGER NOT NULL, credittext TEXT);";
	}

	@Override
	protected String getSQLCreateDatabase(String dbName) {
		// Returns null instead of a statement, because a SQLite database is a single file rather
		// than a named database inside a server.
		return null;
	}

	@Override
	protected String getSQLCreateDirectors() {
		return "CREATE TABLE directors (directorid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateDistributors() {
		return "CREATE TABLE distributors (movieid INTEGER NOT NULL, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL, addition VARCHAR(" + this.getMaxAdditionLength() + ") );";
	}

	@Override
	protected String getSQLCreateEditors() {
		return "CREATE TABLE editors (editorid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateGenres() {
		return "CREATE TABLE genres (movieid INTEGER NOT NULL, genre VARCHAR(" + this.getMaxNameLength() + ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateGoofs() {
		return "CREATE TABLE goofs (movieid INTEGER NOT NULL, gooftext TEXT);";
	}

	@Override
	protected String getSQLCreateIMDbTSVTitleBasics() {
		// IMDb identifiers are stored as ten-character text, not as numbers. adult_movie falls
		// back to 0 when an insert leaves it out.
		return "CREATE TABLE imdb_tsv_title_basics (imdbtitleid VARCHAR(10) NOT NULL, title_type VARCHAR("
				+ this.getMaxTitleLength() + ") NOT NULL, primary_title VARCHAR(" + this.getMaxTitleLength()
				+ ") NOT NULL, original_title VARCHAR(" + this.getMaxTitleLength() + "), listfile_title VARCHAR("
				+ this.getMaxTitleLength() + "), adult_movie INTEGER DEFAULT 0 NOT NULL, "
				+ "start_year INTEGER, end_year INTEGER, runtime_minutes INTEGER);";
	}

	@Override
	protected String getSQLCreateIMDbTSVTitleAkas() {
		// In this table original_title is an INTEGER defaulting to 0, unlike the text
		// original_title column of imdb_tsv_title_basics.
		return "CREATE TABLE imdb_tsv_title_akas (imdbtitleid VARCHAR(10) NOT NULL, order_idx INTEGER NOT NULL, "
				+ "title VARCHAR(" + this.getMaxTitleLength() + ") NOT NULL, region_code VARCHAR(" + this.getMaxTitleLength()
				+ "), language_code VARCHAR(" + this.getMaxTitleLength()
				+ "), title_type VARCHAR(" + this.getMaxTitleLength() + "), title_attribute VARCHAR(" + this.getMaxTitleLength()
				+ "), " + "original_title INTEGER DEFAULT 0);";
	}
	
	@Override
	protected String getSQLCreateIMDbTSVTitleGenres() {
		return "CREATE TABLE imdb_tsv_title_genres (imdbtitleid VARCHAR(10) NOT NULL, genre VARCHAR("
				+ this.getMaxNameLength() + ") NOT NULL, order_idx INTEGER NOT NULL);";
	}
	
	@Override
	protected String getSQLCreateIMDbTSVTitleEpisodes() {
		// SQLite accepts any type name. Because VARCHAR_IGNORECASE contains CHAR, these columns
		// get TEXT affinity, the same as the VARCHAR(10) ids in the other tables.
		return "CREATE TABLE imdb_tsv_title_episodes (imdbtitleid_child VARCHAR_IGNORECASE(10) NOT NULL, "
				+ "imdbtitleid VARCHAR_IGNORECASE(10) NOT NULL, season_number INTEGER, episode_number INTEGER);";
	}
	
	@Override
	protected String getSQLCreateIMDbTSVTitleRatings() {
		// NUMERIC(3,1) gives rank NUMERIC affinity in SQLite, so a value such as 7.5 is kept as a
		// number. The ratings table, by contrast, declares rank as CHAR(4) text.
		return "CREATE TABLE imdb_tsv_title_ratings (imdbtitleid VARCHAR(10) NOT NULL, "
				+ "rank NUMERIC(3,1) NOT NULL, votes INTEGER, distribution CHAR(10));";
	}
	
	@Override
	protected String getSQLCreateIMDbTSVNameBasics() {
		return "CREATE TABLE imdb_tsv_name_basics (imdbpersonid VARCHAR(10) NOT NULL, primary_name VARCHAR("
				+ this.getMaxNameLength() + ") NOT NULL, listfile_name VARCHAR(" + this.getMaxNameLength() + "), "
				+ "birth_year INTEGER, death_year INTEGER);";
	}
	
	@Override
	protected String getSQLCreateIMDbTSVNameProfession() {
		return "CREATE TABLE imdb_tsv_name_profession (imdbpersonid VARCHAR(10) NOT NULL, profession VARCHAR("
				+ this.getMaxNameLength() + ") NOT NULL, order_idx INTEGER NOT NULL);";
	}
	
	@Override
	protected String getSQLCreateIMDbTSVNameKnownForTitle() {
		return "CREATE TABLE imdb_tsv_name_knownfortitle (imdbpersonid VARCHAR(10) NOT NULL, "
				+ "imdbtitleid VARCHAR(10) NOT NULL, order_idx INTEGER NOT NULL);";
	}
	
	@Override
	protected String getSQLCreateIMDbTSVTitleCrew() {
		return "CREATE TABLE imdb_tsv_title_crew (imdbtitleid VARCHAR(10) NOT NULL, imdbpersonid VARCHAR(10) NOT NULL, "
				+ "crewtype VARCHAR(" + this.getMaxNameLength() + ") NOT NULL, order_idx INTEGER NOT NULL);";
	}
	
	@Override
	protected String getSQLCreateIMDbTSVTitlePrincipals() {
		return "CREATE TABLE imdb_tsv_title_principals (imdbtitleid VARCHAR(10) NOT NULL, "
				+ "imdbpersonid VARCHAR(10) NOT NULL, order_idx INTEGER NOT NULL);";
	}
	
	@Override
	protected String getSQLCreateIndex(String tableName, String fieldName, int fieldLenghtToIndex) {
		// fieldLenghtToIndex is not used, because the whole column is indexed. The index name
		// joins table and column, so (movies, title, 50) gives CREATE INDEX movies_title ON movies
		// (title); and a second call for the same pair fails because that name already exists.
		return "CREATE INDEX " + tableName + "_" + fieldName + " ON " + tableName + " (" + fieldName + ");";
	}

	@Override
	protected String getSQLCreateKeywords() {
		return "CREATE TABLE keywords (movieid INTEGER NOT NULL, keyword VARCHAR(125) NOT NULL);";
	}

	@Override
	protected String getSQLCreateLanguage() {
		return "CREATE TABLE language (movieid INTEGER NOT NULL, language VARCHAR(100) NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + ") );";
	}

	@Override
	protected String getSQLCreateLiterature() {
		return "CREATE TABLE literature (movieid INTEGER NOT NULL, literaturetext TEXT);";
	}

	@Override
	protected String getSQLCreateLocations() {
		return "CREATE TABLE locations (movieid INTEGER NOT NULL, location VARCHAR(" + this.getMaxAdditionLength()
				+ ") NOT NULL, addition VARCHAR(" + this.getMaxAdditionLength() + ") );";
	}

	@Override
	protected String getSQLCreateMiscellaneous() {
		return "CREATE TABLE misc (miscid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateMovieLinks() {
		return "CREATE TABLE movielinks (movieid INTEGER NOT NULL, movielinkstext TEXT);";
	}

	@Override
	protected String getSQLCreateMovies() {
		// year is text of up to 100 characters rather than a number, and imdbid may be NULL, so
		// only title is required for a row.
		return "CREATE TABLE movies (movieid INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR(" + this.getMaxTitleLength()
				+ ") NOT NULL, year VARCHAR(100), imdbid VARCHAR(10));";
	}

	@Override
	protected String getSQLCreateMovies2Actors() {
		// This join table has no primary key or uniqueness constraint, so the same movie and actor
		// pair can be inserted more than once.
		return "CREATE TABLE movies2actors (movieid INTEGER NOT NULL, actorid INTEGER NOT NULL, as_character VARCHAR("
				+ this.getMaxCharacterNameLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2Cinematographers() {
		return "CREATE TABLE movies2cinematgrs (movieid INTEGER NOT NULL, cinematid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2Composers() {
		return "CREATE TABLE movies2composers (movieid INTEGER NOT NULL, composerid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2CostumeDesigners() {
		return "CREATE TABLE movies2costdes (movieid INTEGER NOT NULL, costdesid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2Directors() {
		return "CREATE TABLE movies2directors (movieid INTEGER NOT NULL, directorid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2Editors() {
		return "CREATE TABLE movies2editors (movieid INTEGER NOT NULL, editorid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2Miscellaneous() {
		return "CREATE TABLE movies2misc (movieid INTEGER NOT NULL, miscid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2Producers() {
		return "CREATE TABLE movies2producers (movieid INTEGER NOT NULL, producerid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2ProductionDesigners() {
		return "CREATE TABLE movies2proddes (movieid INTEGER NOT NULL, proddesid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMovies2Writers() {
		return "CREATE TABLE movies2writers (movieid INTEGER NOT NULL, writerid INTEGER NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateMPAARatingsReasons() {
		return "CREATE TABLE mpaaratings (movieid INTEGER NOT NULL, reasontext TEXT);";
	}

	@Override
	protected String getSQLCreatePlots() {
		return "CREATE TABLE plots (movieid INTEGER NOT NULL, plottext TEXT);";
	}

	@Override
	protected String getSQLCreateProducers() {
		return "CREATE TABLE producers (producerid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateProductionCompanies() {
		return "CREATE TABLE prodcompanies (movieid INTEGER NOT NULL, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL, addition VARCHAR(" + this.getMaxAdditionLength() + ") );";
	}

	@Override
	protected String getSQLCreateProductionDesigners() {
		return "CREATE TABLE proddesigners (proddesid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateQuotes() {
		return "CREATE TABLE quotes (movieid INTEGER NOT NULL, quotetext TEXT);";
	}

	@Override
	protected String getSQLCreateRatings() {
		return "CREATE TABLE ratings (movieid INTEGER NOT NULL, rank CHAR(4) NOT NULL, votes INTEGER, distribution CHAR(10) NOT NULL);";
	}

	@Override
	protected String getSQLCreateReleasedates() {
		// The declared type date gets NUMERIC affinity in SQLite. Text such as 2005-03-01, written
		// in the format set by init, is not a valid number, so it stays stored as text.
		return "CREATE TABLE releasedates (movieid INTEGER NOT NULL, country VARCHAR(50), imdbdate VARCHAR(50) NOT NULL, releasedate date, addition VARCHAR("
				+ this.getMaxAdditionLength() + "));";
	}

	@Override
	protected String getSQLCreateRunningtimes() {
		// Unlike the other addition columns in this class, this one is NOT NULL, so every
		// running-time row needs an addition value, even if that value is an empty string.
		return "CREATE TABLE runningtimes (movieid INTEGER NOT NULL, time VARCHAR(50) NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + ") NOT NULL);";
	}

	@Override
	protected String getSQLCreateSoundMix() {
		return "CREATE TABLE soundmix (movieid INTEGER NOT NULL, sound VARCHAR(100) NOT NULL, addition VARCHAR("
				+ this.getMaxAdditionLength() + ") );";
	}

	@Override
	protected String getSQLCreateSoundtracks() {
		return "CREATE TABLE soundtracks (movieid INTEGER NOT NULL, soundtracktext TEXT);";
	}

	@Override
	protected String getSQLCreateTaglines() {
		return "CREATE TABLE taglines (movieid INTEGER NOT NULL, taglinetext TEXT);";
	}

	@Override
	protected String getSQLCreateTechnical() {
		return "CREATE TABLE technical (movieid INTEGER NOT NULL, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL, addition VARCHAR(" + this.getMaxAdditionLength() + ") );";
	}

	@Override
	public String getSQLCreateTemporaryTableActorsDirectorsProducers(String tmpTableName, String idColumnName) {
		// Combines the temporary-table keyword with caller-chosen names. For example, tmp_actors
		// and actorid give CREATE TEMPORARY TABLE tmp_actors (name VARCHAR(250) NOT NULL, actorid
		// INTEGER NOT NULL);
		return "CREATE " + this.getSQLMetaTemporaryTable() + " " + tmpTableName + " (name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL, " + idColumnName + " INTEGER NOT NULL);";
	}

	@Override
	public String getSQLCreateTemporaryTableMovieAndReleasedates(String tmpTableName) {
		// For example, tmp_movies gives CREATE TEMPORARY TABLE tmp_movies (title VARCHAR(400) NOT
		// NULL, movieid INTEGER NOT NULL, year VARCHAR(100));
		return "CREATE " + this.getSQLMetaTemporaryTable() + " " + tmpTableName + " (title VARCHAR(" + this.getMaxTitleLength()
				+ ") NOT NULL, movieid INTEGER NOT NULL, year VARCHAR(100));";
	}

	@Override
	protected String getSQLCreateTrivia() {
		return "CREATE TABLE trivia (movieid INTEGER NOT NULL, triviatext TEXT);";
	}

	@Override
	protected String getSQLCreateUsrMLItems() {
		// itemid is not declared as a key here. movieid may be NULL, while itemtitle may not.
		return "CREATE TABLE usr_ml_items (itemid INTEGER NOT NULL, movieid INTEGER, itemtitle VARCHAR(" + this.getMaxTitleLength()
				+ ") NOT NULL, healeditemtitle VARCHAR(" + this.getMaxTitleLength() + ") );";
	}

	@Override
	protected String getSQLCreateWriters() {
		return "CREATE TABLE writers (writerid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(" + this.getMaxNameLength()
				+ ") NOT NULL);";
	}

	@Override
	protected String getSQLDeleteTableEntry(String tableName, String columnName, String logicalOperator, int value) {
		// The numeric value is inserted without quotes. For example, (movies, movieid, <, 5) gives
		// DELETE FROM movies WHERE movieid < 5;
		return "DELETE FROM " + tableName + " WHERE " + columnName + " " + logicalOperator + " " + value + ";";
	}

	@Override
	protected String getSQLDeleteTableEntry(String tableName, String columnName, String logicalOperator, String value) {
		// The text value is wrapped in single quotes. For example, (akanames, name, =, Smith)
		// gives DELETE FROM akanames WHERE name = 'Smith';
		return "DELETE FROM " + tableName + " WHERE " + columnName + " " + logicalOperator + " '" + value + "';";
	}

	@Override
	public String getSQLDropDatabase(String dbName) {
		// Returns null, because there is no named database to drop; the data lives in a file.
		return null;
	}

	@Override
	public String getSQLDropTable(String tableName) {
		return "DROP TABLE " + tableName + ";";
	}

	@Override
	protected String getSQLEndTransaction() {
		return "COMMIT;";
	}

	@Override
	public String getSQLExcludeEpisodes(String columnName) {
		// The LIKE pattern matches values that start with a double quote and end with a closing
		// brace. A value such as "Show" (2005) {Pilot} matches, so the NOT removes it from the
		// results.
		return " NOT (" + columnName + " " + this.getSQLMetaLikeCaseInsensitive() + " '\"%}')";
	}

	@Override
	protected String getSQLMetaAnalyse() {
		return null;
	}

	@Override
	public String getSQLMetaConcat(String expression1, String expression2) {
		// SQLite joins strings with the || operator. The parentheses keep the pair grouped when
		// the fragment sits inside a larger expression.
		return "(" + expression1 + " || " + expression2 + ")";
	}

	@Override
	public String getSQLMetaControlDB() {
		return null;
	}

	@Override
	public String getSQLMetaDayOfMonthFromDate(String dateFieldName) {
		// strftime returns the day as zero-padded text, and the cast turns it into a number, so
		// 2005-03-01 yields 1. This relies on the text date format set in init.
		return "CAST(strftime('%d', " + dateFieldName + ") AS INTEGER)";
	}

	@Override
	public String getSQLMetaLikeCaseInsensitive() {
		// Plain LIKE is enough here, because SQLite's LIKE ignores case for ASCII letters by
		// default.
		return "LIKE";
	}

	@Override
	public String getSQLMetaLimit(int offset, int numberOfResults) {
		// SQLite puts the row count before the offset. For example, offset 20 with 10 results
		// gives LIMIT 10 OFFSET 20.
		return "LIMIT " + numberOfResults + " OFFSET " + offset;
	}

	@Override
	public String getSQLMetaMonthFromDate(String dateFieldName) {
		// For example, 2005-03-01 yields 3.
		return "CAST(strftime('%m', " + dateFieldName + ") AS INTEGER)";
	}

	@Override
	public String getSQLMetaNotNullValue(String expression1, String expression2) {
		// COALESCE returns the first argument that is not NULL, so the second expression serves as
		// the fallback.
		return "COALESCE(" + expression1 + ", " + expression2 + ")";
	}

	@Override
	public String getSQLMetaRegExp() {
		// Returns null rather than an operator name.
		return null;
	}

	@Override
	public String getSQLMetaShowDatabases() {
		return null;
	}

	public String getSQLMetaShowIndexes(String tableName) {
		// Reads index names from the schema table, including indexes that SQLite creates itself as
		// well as those made by getSQLCreateIndex. For example, movies gives SELECT name FROM
		// sqlite_master WHERE type='index' AND tbl_name = 'movies';
		return "SELECT name FROM sqlite_master WHERE type='index' AND tbl_name = '" + tableName + "';";
	}

	@Override
	public String getSQLMetaShowTables() {
		// The NOT LIKE excludes SQLite's internal tables. One example is sqlite_sequence, which
		// appears once any AUTOINCREMENT table exists.
		return "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%';";
	}

	@Override
	public String getSQLMetaTemporaryTable() {
		// In SQLite a temporary table is visible only to the connection that created it and is
		// dropped when that connection closes.
		return "TEMPORARY TABLE";
	}

	@Override
	public String getSQLMetaYearFromDate(String dateFieldName) {
		// For example, 2005-03-01 yields 2005.
		return "CAST(strftime('%Y', " + dateFieldName + ") AS INTEGER)";
	}

	@Override
	protected String getSQLSelectLowestActressesID() {
		// The result is a single row. Its value is NULL when no actor has sex 'F'.
		return "SELECT min(actorid) FROM actors WHERE sex='F';";
	}

	/**
	 * Dates are stored as text like 2005-03-01, as the searches give them, not as milliseconds.
	 */
	@Override
	public void init(Connection connection) {
		((SQLiteConnection) connection).getConnectionConfig().setDateClass(SQLiteConfig.DateClass.TEXT);
		((SQLiteConnection) connection).getConnectionConfig().setDateStringFormat("yyyy-MM-dd");
	}

	@Override
	public boolean isSQLMetaAutocreateDatabase() {
		return metaAutocreateDatabase;
	}

	@Override
	public boolean isSQLMetaCreateTableCanCreateIndex() {
		// SQLite's CREATE TABLE has no clause for declaring plain indexes, so indexes are built
		// afterwards through getSQLCreateIndex.
		return false;
	}

	@Override
	public boolean isSQLMetaFileDB() {
		return metaFileDB;
	}

	@Override
	public boolean isSQLMetaLimitSupported() {
		return true;
	}

	@Override
	public boolean isSQLMetaSubselectLimitSupported() {
		return true;
	}

	@Override
	public boolean isSQLMetaSubselectSupported() {
		return true;
	}

	@Override
	public boolean isSQLMetaTransactionSupported() {
		// The BEGIN and COMMIT strings from getSQLBeginTransaction and getSQLEndTransaction back
		// this flag.
		return true;
	}
}
