/*
 * Every MySQL statement is built as a plain string. The table statements are composed from the
 * private helpers autoId, personTable, movies2Table, textTable and valueTable, and their column
 * widths are read through the four limit getters. A subclass that overrides a getter therefore
 * resizes every column that uses it. The metadata queries use SHOW DATABASES, SHOW TABLES, SHOW
 * INDEX and SHOW VARIABLES, and the expression helpers use CONCAT, IFNULL, DAYOFMONTH, REGEXP and
 * MATCH ... AGAINST. init must run on a connection before any statement containing "rank" is
 * executed there. Without ANSI_QUOTES, MySQL reads a double-quoted word as a string literal, and
 * the ratings tables would not be created.
 */
package jmdb.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import jmdb.base.JMDBMain;

/**
 * MySQL dialect of the SQL worker, the parent of SQLWorkerMySQL410 and SQLWorkerMySQL500. It
 * knows no subselects, and LIMIT and transactions stay off until the subclasses switch them on.
 * init sets ANSI_QUOTES for the session, so "rank" in the shared statements is a column name.
 */
public class SQLWorkerMySQL323xx extends SQLWorkerAbstract {

	/**
	 * VARCHAR holds at most 255 characters before MySQL 5.0.3.
	 */
	private int maxAdditionLength = 255;
	/**
	 * Limits in characters, returned unchanged by the getters below. The statements read them only
	 * through those getters, so a subclass override changes the tables without touching these
	 * fields.
	 */
	private int maxTitleLength = 255;
	private int maxNameLength = 250;
	private int maxCharacterNameLength = 255;

	public SQLWorkerMySQL323xx() {
		super();
	}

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
	/**
	 * Each count returns one row with one column. The sex overload puts the character between
	 * single quotes: getSQLCountActors('F') gives SELECT COUNT(*) FROM actors WHERE sex='F';.
	 */
	@Override
	public String getSQLCountActors() {
		return "SELECT COUNT(*) FROM actors;";
	}
	@Override
	public String getSQLCountActors(char sex) {
		return "SELECT COUNT(*) FROM actors WHERE sex='" + sex + "';";
	}
	@Override
	public String getSQLCountMovies() {
		return "SELECT COUNT(*) FROM movies;";
	}
	/**
	 * @return the column definition of an id filled by the database when it is left out of an INSERT
	 */
	private String autoId(String columnName) {
		// MySQL allows AUTO_INCREMENT only on a key column, which PRIMARY KEY provides. The values
		// are unique per table and begin at 1 in a new table.
		return columnName + " INTEGER NOT NULL AUTO_INCREMENT PRIMARY KEY";
	}
	/**
	 * @return a table of one person id and name, as used by every person list
	 */
	private String personTable(String tableName, String idName) {
		// With the default limit, personTable("directors", "directorid") gives CREATE TABLE
		// directors (directorid INTEGER NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(250) NOT
		// NULL);. Names are not unique, so the same name may get two ids.
		return "CREATE TABLE " + tableName + " (" + autoId(idName) + ", name VARCHAR(" + getMaxNameLength() + ") NOT NULL);";
	}
	/**
	 * @return a table linking movies to the people of personIdName, with an addition
	 */
	private String movies2Table(String tableName, String personIdName) {
		// There is no key or uniqueness here, so the same movie and person pair may appear more
		// than once. The addition may be NULL.
		return "CREATE TABLE " + tableName + " (movieid INTEGER NOT NULL, " + personIdName + " INTEGER NOT NULL, addition VARCHAR("
				+ getMaxAdditionLength() + "));";
	}
	/**
	 * @return a table of one long text per row and movie
	 */
	private String textTable(String tableName, String textName) {
		// MEDIUMTEXT holds up to 16 MB per value. With no key, a movie may have any number of text
		// rows.
		return "CREATE TABLE " + tableName + " (movieid INTEGER NOT NULL, " + textName + " MEDIUMTEXT);";
	}
	/**
	 * @return a table of one value and an addition per row and movie
	 */
	private String valueTable(String tableName, String valueColumn) {
		// valueColumn carries its own name and type, and NOT NULL is appended after it. For
		// example, valueTable("colorinfo", "color VARCHAR(100)") gives ... (movieid INTEGER NOT
		// NULL, color VARCHAR(100) NOT NULL, addition VARCHAR(255));.
		return "CREATE TABLE " + tableName + " (movieid INTEGER NOT NULL, " + valueColumn + " NOT NULL, addition VARCHAR("
				+ getMaxAdditionLength() + "));";
	}
	@Override
	protected String getSQLCreateActors() {
		return "CREATE TABLE actors (" + autoId("actorid") + ", name VARCHAR(" + getMaxNameLength() + ") NOT NULL, sex CHAR(1));";
	}
	@Override
	protected String getSQLCreateAKANames() {
		return "CREATE TABLE akanames (name VARCHAR(" + getMaxNameLength() + ") NOT NULL, akaname VARCHAR(" + getMaxNameLength()
				+ ") NOT NULL, addition VARCHAR(" + getMaxAdditionLength() + "));";
	}
	@Override
	protected String getSQLCreateAKATitles() {
		return "CREATE TABLE akatitles (movieid INTEGER NOT NULL, language CHAR(3) NOT NULL, title VARCHAR(" + getMaxTitleLength()
				+ ") NOT NULL, addition VARCHAR(" + getMaxAdditionLength() + "));";
	}
	@Override
	protected String getSQLCreateAlternateVersions() {
		return textTable("altversions", "versiontext");
	}
	@Override
	protected String getSQLCreateBiographies() {
		return "CREATE TABLE biographies (" + autoId("bioid") + ", name VARCHAR(" + getMaxNameLength() + ") NOT NULL, biotext MEDIUMTEXT);";
	}
	@Override
	protected String getSQLCreateBusiness() {
		// movieid is the primary key here, so each movie holds at most one business text. This
		// differs from the text tables built by textTable.
		return "CREATE TABLE business (movieid INTEGER NOT NULL PRIMARY KEY, businesstext MEDIUMTEXT);";
	}
	@Override
	protected String getSQLCreateCertificates() {
		return "CREATE TABLE certificates (movieid INTEGER NOT NULL, country VARCHAR(50), certification VARCHAR(255) NOT NULL, "
				+ "addition VARCHAR(" + getMaxAdditionLength() + "));";
	}
	@Override
	protected String getSQLCreateCinematographers() {
		return personTable("cinematgrs", "cinematid");
	}
	@Override
	protected String getSQLCreateColorinfo() {
		return valueTable("colorinfo", "color VARCHAR(100)");
	}
	@Override
	protected String getSQLCreateComposers() {
		return personTable("composers", "composerid");
	}
	@Override
	protected String getSQLCreateCostumeDesigners() {
		return personTable("costdesigners", "costdesid");
	}
	@Override
	protected String getSQLCreateCountries() {
		return "CREATE TABLE countries (movieid INTEGER NOT NULL, country VARCHAR(50) NOT NULL);";
	}
	@Override
	protected String getSQLCreateCrazyCredits() {
		return textTable("crazycredits", "credittext");
	}
	@Override
	protected String getSQLCreateDatabase(String dbName) {
		return "CREATE DATABASE " + dbName + ";";
	}
	@Override
	protected String getSQLCreateDirectors() {
		return personTable("directors", "directorid");
	}
	@Override
	protected String getSQLCreateDistributors() {
		return valueTable("distributors", "name VARCHAR(" + getMaxNameLength() + ")");
	}
	@Override
	protected String getSQLCreateEditors() {
		return personTable("editors", "editorid");
	}
	@Override
	protected String getSQLCreateGenres() {
		return "CREATE TABLE genres (movieid INTEGER NOT NULL, genre VARCHAR(" + getMaxNameLength() + ") NOT NULL);";
	}
	@Override
	protected String getSQLCreateGoofs() {
		return textTable("goofs", "gooftext");
	}
	@Override
	protected String getSQLCreateIMDbTSVTitleBasics() {
		// TINYINT(1) DEFAULT 0 serves as the boolean column, with 0 meaning false. imdbtitleid is
		// the key, so each title id appears once.
		return "CREATE TABLE imdb_tsv_title_basics (imdbtitleid VARCHAR(10) NOT NULL PRIMARY KEY, title_type VARCHAR(" + getMaxTitleLength()
				+ ") NOT NULL, primary_title VARCHAR(" + getMaxTitleLength() + ") NOT NULL, original_title VARCHAR(" + getMaxTitleLength()
				+ "), listfile_title VARCHAR(" + getMaxTitleLength() + "), adult_movie TINYINT(1) DEFAULT 0 NOT NULL, start_year INTEGER, "
				+ "end_year INTEGER, runtime_minutes INTEGER);";
	}
	@Override
	protected String getSQLCreateIMDbTSVTitleAkas() {
		return "CREATE TABLE imdb_tsv_title_akas (imdbtitleid VARCHAR(10) NOT NULL, order_idx INTEGER NOT NULL, title VARCHAR("
				+ getMaxTitleLength() + ") NOT NULL, region_code VARCHAR(" + getMaxTitleLength() + "), language_code VARCHAR("
				+ getMaxTitleLength() + "), title_type VARCHAR(" + getMaxTitleLength() + "), title_attribute VARCHAR(" + getMaxTitleLength()
				+ "), original_title TINYINT(1) DEFAULT 0);";
	}
	@Override
	protected String getSQLCreateIMDbTSVTitleGenres() {
		return "CREATE TABLE imdb_tsv_title_genres (imdbtitleid VARCHAR(10) NOT NULL, genre VARCHAR(" + getMaxNameLength()
				+ ") NOT NULL, order_idx INTEGER NOT NULL);";
	}
	@Override
	protected String getSQLCreateIMDbTSVTitleEpisodes() {
		return "CREATE TABLE imdb_tsv_title_episodes (imdbtitleid_child VARCHAR(10) NOT NULL, imdbtitleid VARCHAR(10) NOT NULL, "
				+ "season_number INTEGER, episode_number INTEGER);";
	}
	@Override
	protected String getSQLCreateIMDbTSVTitleRatings() {
		// NUMERIC(3,1) keeps one decimal place and at most 99.9. The quoted "rank" parses as a
		// column name only after init has set ANSI_QUOTES.
		return "CREATE TABLE imdb_tsv_title_ratings (imdbtitleid VARCHAR(10) NOT NULL, \"rank\" NUMERIC(3,1) NOT NULL, votes INTEGER, "
				+ "distribution CHAR(10));";
	}
	@Override
	protected String getSQLCreateIMDbTSVNameBasics() {
		return "CREATE TABLE imdb_tsv_name_basics (imdbpersonid VARCHAR(10) NOT NULL PRIMARY KEY, primary_name VARCHAR(" + getMaxNameLength()
				+ ") NOT NULL, listfile_name VARCHAR(" + getMaxNameLength() + "), birth_year INTEGER, death_year INTEGER);";
	}
	@Override
	protected String getSQLCreateIMDbTSVNameProfession() {
		return "CREATE TABLE imdb_tsv_name_profession (imdbpersonid VARCHAR(10) NOT NULL, profession VARCHAR(" + getMaxNameLength()
				+ ") NOT NULL, order_idx INTEGER NOT NULL);";
	}
	@Override
	protected String getSQLCreateIMDbTSVNameKnownForTitle() {
		return "CREATE TABLE imdb_tsv_name_knownfortitle (imdbpersonid VARCHAR(10) NOT NULL, imdbtitleid VARCHAR(10) NOT NULL, "
				+ "order_idx INTEGER NOT NULL);";
	}
	@Override
	protected String getSQLCreateIMDbTSVTitleCrew() {
		return "CREATE TABLE imdb_tsv_title_crew (imdbtitleid VARCHAR(10) NOT NULL, imdbpersonid VARCHAR(10) NOT NULL, crewtype VARCHAR("
				+ getMaxNameLength() + ") NOT NULL, order_idx INTEGER NOT NULL);";
	}
	@Override
	protected String getSQLCreateIMDbTSVTitlePrincipals() {
		return "CREATE TABLE imdb_tsv_title_principals (imdbtitleid VARCHAR(10) NOT NULL, imdbpersonid VARCHAR(10) NOT NULL, "
				+ "order_idx INTEGER NOT NULL);";
	}
	/**
	 * getSQLCreateIndex("movies", "title", 20) gives CREATE INDEX movies_title ON movies
	 * (title(20));. A length of zero or below indexes the whole column. The index name repeats
	 * table and column, so a second index on the same pair fails as a duplicate name.
	 */
	@Override
	protected String getSQLCreateIndex(String tableName, String fieldName, int fieldLenghtToIndex) {
		// A positive length indexes only that many leading characters, which MySQL needs for long
		// VARCHAR and TEXT columns.
		return "CREATE INDEX " + tableName + "_" + fieldName + " ON " + tableName + " (" + fieldName
				+ (fieldLenghtToIndex > 0 ? "(" + fieldLenghtToIndex + ")" : "") + ");";
	}
	@Override
	protected String getSQLCreateIndexFullText(String tableName, String fieldName, String indexType, String language) {
		// indexType and language are not used. The _ft suffix keeps the name apart from a plain
		// index on the same column, so title gets both movies_title and movies_title_ft.
		return "CREATE FULLTEXT INDEX " + tableName + "_" + fieldName + "_ft ON " + tableName + " (" + fieldName + ");";
	}
	@Override
	protected String getSQLCreateKeywords() {
		return "CREATE TABLE keywords (movieid INTEGER NOT NULL, keyword VARCHAR(125) NOT NULL);";
	}
	@Override
	protected String getSQLCreateLanguage() {
		return valueTable("language", "language VARCHAR(100)");
	}
	@Override
	protected String getSQLCreateLiterature() {
		return textTable("literature", "literaturetext");
	}
	@Override
	protected String getSQLCreateLocations() {
		return valueTable("locations", "location VARCHAR(" + getMaxAdditionLength() + ")");
	}
	@Override
	protected String getSQLCreateMiscellaneous() {
		return personTable("misc", "miscid");
	}
	@Override
	protected String getSQLCreateMovieLinks() {
		return textTable("movielinks", "movielinkstext");
	}
	@Override
	protected String getSQLCreateMovies() {
		// year is free text of up to 100 characters, not a number. imdbid may be NULL.
		return "CREATE TABLE movies (" + autoId("movieid") + ", title VARCHAR(" + getMaxTitleLength() + ") NOT NULL, year VARCHAR(100), "
				+ "imdbid VARCHAR(10));";
	}
	@Override
	protected String getSQLCreateMovies2Actors() {
		// The character name uses its own limit, not the addition limit that the other link tables
		// use.
		return "CREATE TABLE movies2actors (movieid INTEGER NOT NULL, actorid INTEGER NOT NULL, as_character VARCHAR("
				+ getMaxCharacterNameLength() + "));";
	}
	@Override
	protected String getSQLCreateMovies2Cinematographers() {
		return movies2Table("movies2cinematgrs", "cinematid");
	}
	@Override
	protected String getSQLCreateMovies2Composers() {
		return movies2Table("movies2composers", "composerid");
	}
	@Override
	protected String getSQLCreateMovies2CostumeDesigners() {
		return movies2Table("movies2costdes", "costdesid");
	}
	@Override
	protected String getSQLCreateMovies2Directors() {
		return movies2Table("movies2directors", "directorid");
	}
	@Override
	protected String getSQLCreateMovies2Editors() {
		return movies2Table("movies2editors", "editorid");
	}
	@Override
	protected String getSQLCreateMovies2Miscellaneous() {
		return movies2Table("movies2misc", "miscid");
	}
	@Override
	protected String getSQLCreateMovies2Producers() {
		return movies2Table("movies2producers", "producerid");
	}
	@Override
	protected String getSQLCreateMovies2ProductionDesigners() {
		return movies2Table("movies2proddes", "proddesid");
	}
	@Override
	protected String getSQLCreateMovies2Writers() {
		return movies2Table("movies2writers", "writerid");
	}
	@Override
	protected String getSQLCreateMPAARatingsReasons() {
		return textTable("mpaaratings", "reasontext");
	}
	@Override
	protected String getSQLCreatePlots() {
		return textTable("plots", "plottext");
	}
	@Override
	protected String getSQLCreateProducers() {
		return personTable("producers", "producerid");
	}
	@Override
	protected String getSQLCreateProductionCompanies() {
		return valueTable("prodcompanies", "name VARCHAR(" + getMaxNameLength() + ")");
	}
	@Override
	protected String getSQLCreateProductionDesigners() {
		return personTable("proddesigners", "proddesid");
	}
	@Override
	protected String getSQLCreateQuotes() {
		return textTable("quotes", "quotetext");
	}
	@Override
	protected String getSQLCreateRatings() {
		// Here the rank is text of four characters, unlike the NUMERIC(3,1) of
		// imdb_tsv_title_ratings. It too needs ANSI_QUOTES from init.
		return "CREATE TABLE ratings (movieid INTEGER NOT NULL, \"rank\" CHAR(4) NOT NULL, votes INTEGER, distribution CHAR(10) NOT NULL);";
	}
	@Override
	protected String getSQLCreateReleasedates() {
		// imdbdate keeps the date text as given and may not be NULL, while releasedate is a DATE
		// column that may be NULL.
		return "CREATE TABLE releasedates (movieid INTEGER NOT NULL, country VARCHAR(50), imdbdate VARCHAR(50) NOT NULL, releasedate DATE, "
				+ "addition VARCHAR(" + getMaxAdditionLength() + "));";
	}
	@Override
	protected String getSQLCreateRunningtimes() {
		// Unlike the other tables, the addition here may not be NULL.
		return "CREATE TABLE runningtimes (movieid INTEGER NOT NULL, time VARCHAR(50) NOT NULL, addition VARCHAR(" + getMaxAdditionLength()
				+ ") NOT NULL);";
	}
	@Override
	protected String getSQLCreateSoundMix() {
		return valueTable("soundmix", "sound VARCHAR(100)");
	}
	@Override
	protected String getSQLCreateSoundtracks() {
		return textTable("soundtracks", "soundtracktext");
	}
	@Override
	protected String getSQLCreateTaglines() {
		return textTable("taglines", "taglinetext");
	}
	@Override
	protected String getSQLCreateTechnical() {
		return valueTable("technical", "name VARCHAR(" + getMaxNameLength() + ")");
	}
	/**
	 * The keyword comes from getSQLMetaTemporaryTable(), so the default gives CREATE TEMPORARY
	 * TABLE tmp (name VARCHAR(250) NOT NULL, directorid INTEGER NOT NULL);. A MySQL temporary
	 * table is seen only by its own session and is dropped when the session ends.
	 */
	@Override
	public String getSQLCreateTemporaryTableActorsDirectorsProducers(String tmpTableName, String idColumnName) {
		return "CREATE " + getSQLMetaTemporaryTable() + " " + tmpTableName + " (name VARCHAR(" + getMaxNameLength() + ") NOT NULL, "
				+ idColumnName + " INTEGER NOT NULL);";
	}
	@Override
	public String getSQLCreateTemporaryTableMovieAndReleasedates(String tmpTableName) {
		return "CREATE " + getSQLMetaTemporaryTable() + " " + tmpTableName + " (title VARCHAR(" + getMaxTitleLength()
				+ ") NOT NULL, movieid INTEGER NOT NULL, year VARCHAR(100));";
	}
	@Override
	protected String getSQLCreateTrivia() {
		return textTable("trivia", "triviatext");
	}
	@Override
	protected String getSQLCreateUsrMLItems() {
		// itemid is not filled by the database, so every insert must supply it. movieid may be
		// NULL.
		return "CREATE TABLE usr_ml_items (itemid INTEGER NOT NULL, movieid INTEGER, itemtitle VARCHAR(" + getMaxTitleLength()
				+ ") NOT NULL, healeditemtitle VARCHAR(" + getMaxTitleLength() + "));";
	}
	@Override
	protected String getSQLCreateWriters() {
		return personTable("writers", "writerid");
	}
	/**
	 * The operator and value are placed as given: ("movies", "movieid", "<", 5) gives DELETE FROM
	 * movies WHERE movieid < 5;.
	 */
	@Override
	protected String getSQLDeleteTableEntry(String tableName, String columnName, String logicalOperator, int value) {
		return "DELETE FROM " + tableName + " WHERE " + columnName + " " + logicalOperator + " " + value + ";";
	}
	/**
	 * The string value is set between single quotes without any escaping, so a value containing '
	 * ends the literal early.
	 */
	@Override
	protected String getSQLDeleteTableEntry(String tableName, String columnName, String logicalOperator, String value) {
		return "DELETE FROM " + tableName + " WHERE " + columnName + " " + logicalOperator + " '" + value + "';";
	}
	@Override
	protected String getSQLDropDatabase(String dbName) {
		return "DROP DATABASE " + dbName + ";";
	}
	@Override
	public String getSQLDropTable(String tableName) {
		return "DROP TABLE " + tableName + ";";
	}
	/**
	 * Keeps rows whose value does not both begin with a double quote and end with '}'. For title
	 * it gives  NOT (title LIKE '"%}'), with a leading space so it can follow other text directly.
	 * The '"' sits inside single quotes, so it stays a literal character even with ANSI_QUOTES on.
	 */
	@Override
	public String getSQLExcludeEpisodes(String columnName) {
		return " NOT (" + columnName + " " + getSQLMetaLikeCaseInsensitive() + " '\"%}')";
	}
	/**
	 * CONCAT is used because MySQL reads || as logical OR by default. CONCAT returns NULL if
	 * either argument is NULL.
	 */
	@Override
	public String getSQLMetaConcat(String expression1, String expression2) {
		return "CONCAT(" + expression1 + ", " + expression2 + ")";
	}
	/**
	 * Names the mysql system schema, which every MySQL server has.
	 */
	@Override
	public String getSQLMetaControlDB() {
		return "mysql";
	}
	@Override
	public String getSQLMetaDayOfMonthFromDate(String dateFieldName) {
		return "DAYOFMONTH(" + dateFieldName + ")";
	}
	@Override
	public String getSQLMetaLikeCaseInsensitive() {
		// LIKE ignores case under MySQL's default collations.
		return "LIKE";
	}
	/**
	 * MySQL's short form puts the offset first: getSQLMetaLimit(20, 10) gives LIMIT 20, 10, which
	 * is rows 21 to 30. There is no ';', so the clause can be appended to a query.
	 */
	@Override
	public String getSQLMetaLimit(int offset, int numberOfResults) {
		return "LIMIT " + offset + ", " + numberOfResults;
	}
	@Override
	public String getSQLMetaMonthFromDate(String dateFieldName) {
		return "MONTH(" + dateFieldName + ")";
	}
	/**
	 * Returns expression1 unless it is NULL, otherwise expression2.
	 */
	@Override
	public String getSQLMetaNotNullValue(String expression1, String expression2) {
		return "IFNULL(" + expression1 + ", " + expression2 + ")";
	}
	/**
	 * Only the operator, to be placed between a column and a pattern. MySQL's REGEXP is true when
	 * the pattern matches anywhere in the value.
	 */
	@Override
	public String getSQLMetaRegExp() {
		return "REGEXP";
	}
	@Override
	public String getSQLMetaShowDatabases() {
		return "SHOW DATABASES;";
	}
	/**
	 * A null columnName lists every index of the table. Otherwise the rows are filtered on the
	 * Column_name column of SHOW INDEX, as in SHOW INDEX FROM movies WHERE Column_name='title';.
	 */
	@Override
	public String getSQLMetaShowIndexes(String tableName, String columnName) {
		return "SHOW INDEX FROM " + tableName + (columnName == null ? "" : " WHERE Column_name='" + columnName + "'") + ";";
	}
	@Override
	public String getSQLMetaShowTables() {
		return "SHOW TABLES;";
	}
	/**
	 * ft_min_word_len is the shortest word a FULLTEXT index stores. Any other identifier yields
	 * null, so callers get no statement for it.
	 */
	@Override
	public String getSQLMetaSystemVariable(String systemVariableIdentifier) {
		// Column 1 is the name and column 2 the value.
		return SYSVAR_SEARCH_MINIMAL_WORD_LENGTH.equals(systemVariableIdentifier) ? "SHOW VARIABLES LIKE 'ft_min_word_len';" : null;
	}
	/**
	 * Used by both temporary table statements above.
	 */
	@Override
	public String getSQLMetaTemporaryTable() {
		return "TEMPORARY TABLE";
	}
	/**
	 * A single ? takes the search string, matched in natural language mode.
	 */
	@Override
	public String getSQLMetaTextSearch(String columnName) {
		// The column must carry a FULLTEXT index, such as the one getSQLCreateIndexFullText makes,
		// or MySQL rejects the MATCH.
		return "MATCH (" + columnName + ") AGAINST (?)";
	}
	@Override
	public String getSQLMetaYearFromDate(String dateFieldName) {
		return "YEAR(" + dateFieldName + ")";
	}
	@Override
	protected String getSQLSelectLowestActressesID() {
		// min over the rows with sex 'F'. The result is NULL when there are none.
		return "SELECT min(actorid) FROM actors WHERE sex='F';";
	}
	/**
	 * Lets double quotes enclose names, as in the shared statements, instead of strings.
	 */
	@Override
	public void init(Connection connection) {
		try (Statement statement = connection.createStatement()) {
			// Appending to @@sql_mode keeps the session's other modes. The setting applies only to
			// this connection, so each new connection needs its own init.
			statement.execute("SET SESSION sql_mode=CONCAT(@@sql_mode, ',ANSI_QUOTES');");
		} catch (SQLException e) {
			// The exception is logged at level 1 and not rethrown, so the connection continues
			// without ANSI_QUOTES. Nothing is logged when JMDBMain.myJMDBMain is null.
			if (JMDBMain.myJMDBMain != null) JMDBMain.myJMDBMain.log(1, "SQLException in SQLWorkerMySQL323xx.init(): " + e);
		}
	}
	/**
	 * These flags tell callers that the full-text, index-listing and system-variable methods above
	 * return usable statements for this dialect.
	 */
	@Override
	public boolean isSQLMetaFullTextSearchSupported() {
		return true;
	}
	@Override
	public boolean isSQLMetaListIndexesSupported() {
		return true;
	}
	@Override
	public boolean isSQLMetaShowSystemVariablesSupported() {
		return true;
	}
}
