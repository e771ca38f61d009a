/*
 * Supplies PostgreSQL-flavoured SQL text to the shared worker base class: fixed length limits,
 * CREATE TABLE statements for the movie schema and the IMDb TSV tables, index, delete and drop
 * builders, dialect fragments such as ILIKE, LIMIT/OFFSET, COALESCE, EXTRACT and ||, and
 * capability flags. Every method only builds and returns a string or constant; none runs SQL. The
 * only state is the four length limits. Arguments are pasted into the SQL verbatim, with no
 * quoting of identifiers, so each must already be valid SQL in the spot where it lands.
 */
package jmdb.database;

import java.sql.Connection;

/**
 * Keeps no per-connection state: init ignores its connection, and every other method returns the
 * same text for the same arguments.
 */
public class SQLWorkerPostgres71x extends SQLWorkerAbstract {

    /**
     * Limits in characters reported through the getters below; nothing in this class assigns them
     * again, so each instance keeps these values.
     */
    private int maxAdditionLength = 2000;
    private int maxTitleLength = 1000;
    private int maxNameLength = 400;
    private int maxCharacterNameLength = 2000;

    @Override
    protected int getMaxAdditionLength() {
        return this.maxAdditionLength;
    }

    @Override
    public int getMaxCharacterNameLength() {
        return this.maxCharacterNameLength;
    }

    @Override
    public int getMaxNameLength() {
        return this.maxNameLength;
    }

    @Override
    public int getMaxTitleLength() {
        return this.maxTitleLength;
    }

    /**
     * Paired with getSQLEndTransaction, which returns COMMIT;, to bracket a transaction;
     * isSQLMetaTransactionSupported returns true, advertising that this pairing works.
     */
    @Override
    protected String getSQLBeginTransaction() {
        return "BEGIN;";
    }

    @Override
    public String getSQLCountActors() {
        return "SELECT COUNT(*) FROM actors;";
    }

    /**
     * The char is wrapped in single quotes, so 'F' yields SELECT COUNT(*) FROM actors WHERE
     * sex='F'; and a quote character would break the literal.
     */
    @Override
    public String getSQLCountActors(char sex) {
        return "SELECT COUNT(*) FROM actors WHERE sex='" + sex + "';";
    }

    @Override
    public String getSQLCountMovies() {
        return "SELECT COUNT(*) FROM movies;";
    }

    /**
     * SERIAL makes PostgreSQL assign actorid from a sequence, so inserts can omit it; sex is a
     * nullable single character.
     */
    @Override
    protected String getSQLCreateActors() {
        return "CREATE TABLE actors (actorid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL, sex CHARACTER(1));";
    }

    @Override
    protected String getSQLCreateAKANames() {
        return "CREATE TABLE akanames (name VARCHAR NOT NULL, akaname VARCHAR NOT NULL, addition VARCHAR);";
    }

    /**
     * Here and in the other per-movie tables, movieid is a plain INTEGER with no REFERENCES
     * clause, so the database does not enforce that a matching movies row exists.
     */
    @Override
    protected String getSQLCreateAKATitles() {
        return "CREATE TABLE akatitles (movieid INTEGER NOT NULL, language CHAR(3) NOT NULL, title VARCHAR NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateAlternateVersions() {
        return "CREATE TABLE altversions (movieid INTEGER NOT NULL, versiontext TEXT);";
    }

    @Override
    protected String getSQLCreateBiographies() {
        return "CREATE TABLE biographies (bioid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL, biotext TEXT);";
    }

    @Override
    protected String getSQLCreateBusiness() {
        // Unlike most per-movie tables, business makes movieid its primary key, so a second row
        // for the same movie is rejected.
        return "CREATE TABLE business (movieid INTEGER NOT NULL PRIMARY KEY, businesstext TEXT);";
    }

    @Override
    protected String getSQLCreateCertificates() {
        return "CREATE TABLE certificates (movieid INTEGER NOT NULL, country VARCHAR, certification VARCHAR NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateCinematographers() {
        return "CREATE TABLE cinematgrs (cinematid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateColorinfo() {
        return "CREATE TABLE colorinfo (movieid INTEGER NOT NULL, color VARCHAR NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateComposers() {
        return "CREATE TABLE composers (composerid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateCostumeDesigners() {
        return "CREATE TABLE costdesigners (costdesid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateCountries() {
        return "CREATE TABLE countries (movieid INTEGER NOT NULL, country VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateCrazyCredits() {
        return "CREATE TABLE crazycredits (movieid INTEGER NOT NULL, credittext TEXT);";
    }

    /**
     * A null or blank name falls back to jmdb, so "  " gives CREATE DATABASE jmdb; a non-blank
     * name is used untrimmed and unquoted.
     */
    @Override
    protected String getSQLCreateDatabase(String dbName) {
        if (dbName == null || dbName.trim().length() == 0) {
            dbName = "jmdb";
        }
        return "CREATE DATABASE " + dbName + ";";
    }

    @Override
    protected String getSQLCreateDirectors() {
        return "CREATE TABLE directors (directorid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateDistributors() {
        return "CREATE TABLE distributors (movieid INTEGER NOT NULL, name VARCHAR NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateEditors() {
        return "CREATE TABLE editors (editorid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateGenres() {
        return "CREATE TABLE genres (movieid INTEGER NOT NULL, genre VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateGoofs() {
        return "CREATE TABLE goofs (movieid INTEGER NOT NULL, gooftext TEXT);";
    }

    /**
     * The TSV tables key on text ids in VARCHAR(10) columns instead of SERIAL integers; basics
     * tables carry the primary key, while the link tables below have none and use order_idx to
     * keep list order.
     */
    @Override
    protected String getSQLCreateIMDbTSVTitleBasics() {
        return "CREATE TABLE imdb_tsv_title_basics (imdbtitleid VARCHAR(10) NOT NULL PRIMARY KEY, title_type VARCHAR NOT NULL, primary_title VARCHAR NOT NULL, original_title VARCHAR, listfile_title VARCHAR, adult_movie BOOLEAN DEFAULT FALSE NOT NULL, start_year INTEGER, end_year INTEGER, runtime_minutes INTEGER);";
    }

    @Override
    protected String getSQLCreateIMDbTSVTitleAkas() {
        return "CREATE TABLE imdb_tsv_title_akas (imdbtitleid VARCHAR(10) NOT NULL, order_idx INTEGER NOT NULL, title VARCHAR NOT NULL, region_code VARCHAR, language_code VARCHAR, title_type VARCHAR, title_attribute VARCHAR, original_title BOOLEAN DEFAULT FALSE);";
    }

    @Override
    protected String getSQLCreateIMDbTSVTitleGenres() {
        return "CREATE TABLE imdb_tsv_title_genres (imdbtitleid VARCHAR(10) NOT NULL, genre VARCHAR NOT NULL, order_idx INTEGER NOT NULL);";
    }

    @Override
    protected String getSQLCreateIMDbTSVTitleEpisodes() {
        return "CREATE TABLE imdb_tsv_title_episodes (imdbtitleid_child VARCHAR(10) NOT NULL, imdbtitleid VARCHAR(10) NOT NULL, season_number INTEGER, episode_number INTEGER);";
    }

    @Override
    protected String getSQLCreateIMDbTSVNameBasics() {
        return "CREATE TABLE imdb_tsv_name_basics (imdbpersonid VARCHAR(10) NOT NULL PRIMARY KEY, primary_name VARCHAR NOT NULL, listfile_name VARCHAR, birth_year INTEGER, death_year INTEGER);";
    }

    @Override
    protected String getSQLCreateIMDbTSVNameProfession() {
        return "CREATE TABLE imdb_tsv_name_profession (imdbpersonid VARCHAR(10) NOT NULL, profession VARCHAR NOT NULL, order_idx INTEGER NOT NULL);";
    }

    @Override
    protected String getSQLCreateIMDbTSVNameKnownForTitle() {
        return "CREATE TABLE imdb_tsv_name_knownfortitle (imdbpersonid VARCHAR(10) NOT NULL, imdbtitleid VARCHAR(10) NOT NULL, order_idx INTEGER NOT NULL);";
    }

    @Override
    protected String getSQLCreateIMDbTSVTitleRatings() {
        // rank here is NUMERIC(3,1), holding values up to 99.9 with one decimal, whereas the
        // ratings table stores rank as CHAR(4).
        return "CREATE TABLE imdb_tsv_title_ratings (imdbtitleid VARCHAR(10) NOT NULL, rank NUMERIC(3,1) NOT NULL, votes INTEGER, distribution CHAR(10));";
    }

    @Override
    protected String getSQLCreateIMDbTSVTitleCrew() {
        return "CREATE TABLE imdb_tsv_title_crew (imdbtitleid VARCHAR(10) NOT NULL, imdbpersonid VARCHAR(10) NOT NULL, crewtype VARCHAR NOT NULL, order_idx INTEGER NOT NULL);";
    }

    @Override
    protected String getSQLCreateIMDbTSVTitlePrincipals() {
        return "CREATE TABLE imdb_tsv_title_principals (imdbtitleid VARCHAR(10) NOT NULL, imdbpersonid VARCHAR(10) NOT NULL, order_idx INTEGER NOT NULL);";
    }

    /**
     * fieldLenghtToIndex is not used, since the whole column is indexed; ("movies", "title", 30)
     * gives CREATE INDEX movies_title ON movies (title); so indexing the same column twice repeats
     * the name and PostgreSQL rejects the second.
     */
    @Override
    protected String getSQLCreateIndex(String tableName, String fieldName, int fieldLenghtToIndex) {
        return "CREATE INDEX " + tableName + "_" + fieldName + " ON " + tableName + " (" + fieldName + ");";
    }

    /**
     * Returns null when the WHERE expression has two or fewer non-blank characters or the
     * extension is blank, so callers must check for null. ("movies", "imdbid", "imdbid IS NOT
     * NULL", " NN ") gives CREATE INDEX movies_imdbid_nn ON movies (imdbid) WHERE imdbid IS NOT
     * NULL; only the extension is trimmed and lowercased.
     */
    @Override
    protected String getSQLCreateIndex(String tableName, String fieldName, String whereConstraintExpression, String indexNameExtension) {
        if (whereConstraintExpression == null || whereConstraintExpression.trim().length() <= 2 || indexNameExtension == null || indexNameExtension.trim().length() <= 0) {
            return null;
        }
        return "CREATE INDEX " + tableName + "_" + fieldName + "_" + indexNameExtension.trim().toLowerCase() + " ON " + tableName + " (" + fieldName + ") WHERE " + whereConstraintExpression + ";";
    }

    @Override
    protected String getSQLCreateKeywords() {
        return "CREATE TABLE keywords (movieid INTEGER NOT NULL, keyword VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateLanguage() {
        return "CREATE TABLE language (movieid INTEGER NOT NULL, language VARCHAR NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateLiterature() {
        return "CREATE TABLE literature (movieid INTEGER NOT NULL, literaturetext TEXT);";
    }

    @Override
    protected String getSQLCreateLocations() {
        return "CREATE TABLE locations (movieid INTEGER NOT NULL, location VARCHAR NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMiscellaneous() {
        return "CREATE TABLE misc (miscid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateMovieLinks() {
        return "CREATE TABLE movielinks (movieid INTEGER NOT NULL, movielinkstext TEXT);";
    }

    @Override
    protected String getSQLCreateMovies() {
        // year is TEXT, not a number, so it can hold any year string; imdbid allows up to ten
        // characters and may be null.
        return "CREATE TABLE movies (movieid SERIAL NOT NULL PRIMARY KEY, title VARCHAR NOT NULL, year TEXT, imdbid VARCHAR(10));";
    }

    @Override
    protected String getSQLCreateMovies2Actors() {
        return "CREATE TABLE movies2actors (movieid INTEGER NOT NULL, actorid INTEGER NOT NULL, as_character VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2Cinematographers() {
        return "CREATE TABLE movies2cinematgrs (movieid INTEGER NOT NULL, cinematid INTEGER NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2Composers() {
        return "CREATE TABLE movies2composers (movieid INTEGER NOT NULL, composerid INTEGER NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2CostumeDesigners() {
        return "CREATE TABLE movies2costdes (movieid INTEGER NOT NULL, costdesid INTEGER NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2Directors() {
        return "CREATE TABLE movies2directors (movieid INTEGER NOT NULL, directorid INTEGER NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2Editors() {
        return "CREATE TABLE movies2editors (movieid INTEGER NOT NULL, editorid INTEGER NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2Miscellaneous() {
        return "CREATE TABLE movies2misc (movieid INTEGER NOT NULL, miscid INTEGER NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2Producers() {
        return "CREATE TABLE movies2producers (movieid INTEGER NOT NULL, producerid INTEGER NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2ProductionDesigners() {
        return "CREATE TABLE movies2proddes (movieid INTEGER NOT NULL, proddesid INTEGER NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateMovies2Writers() {
        return "CREATE TABLE movies2writers (movieid INTEGER NOT NULL, writerid INTEGER NOT NULL, addition VARCHAR);";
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
        return "CREATE TABLE producers (producerid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateProductionCompanies() {
        return "CREATE TABLE prodcompanies (movieid INTEGER NOT NULL, name VARCHAR NOT NULL, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateProductionDesigners() {
        return "CREATE TABLE proddesigners (proddesid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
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
        // Keeps both the raw text in imdbdate, which is required, and a parsed DATE in
        // releasedate, which may be null.
        return "CREATE TABLE releasedates (movieid INTEGER NOT NULL, country VARCHAR, imdbdate VARCHAR(50) NOT NULL, releasedate DATE, addition VARCHAR);";
    }

    @Override
    protected String getSQLCreateRunningtimes() {
        // addition is NOT NULL here, unlike the other addition columns, so inserts must supply at
        // least an empty string.
        return "CREATE TABLE runningtimes (movieid INTEGER NOT NULL, time VARCHAR(50) NOT NULL, addition VARCHAR NOT NULL);";
    }

    @Override
    protected String getSQLCreateSoundMix() {
        return "CREATE TABLE soundmix (movieid INTEGER NOT NULL, sound VARCHAR NOT NULL, addition VARCHAR);";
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
        return "CREATE TABLE technical (movieid INTEGER NOT NULL, name VARCHAR NOT NULL, addition VARCHAR);";
    }

    /**
     * The id column takes the caller's name, so ("tmp_actors", "actorid") gives CREATE TEMPORARY
     * TABLE tmp_actors (name VARCHAR NOT NULL, actorid INTEGER NOT NULL); PostgreSQL drops such a
     * table when the session ends.
     */
    @Override
    public String getSQLCreateTemporaryTableActorsDirectorsProducers(String tmpTableName, String idColumnName) {
        return "CREATE " + getSQLMetaTemporaryTable() + " " + tmpTableName + " (name VARCHAR NOT NULL, " + idColumnName + " INTEGER NOT NULL);";
    }

    @Override
    public String getSQLCreateTemporaryTableMovieAndReleasedates(String tmpTableName) {
        return "CREATE " + getSQLMetaTemporaryTable() + " " + tmpTableName + " (title VARCHAR NOT NULL, movieid INTEGER NOT NULL, year TEXT);";
    }

    @Override
    protected String getSQLCreateTrivia() {
        return "CREATE TABLE trivia (movieid INTEGER NOT NULL, triviatext TEXT);";
    }

    @Override
    protected String getSQLCreateUsrMLItems() {
        return "CREATE TABLE usr_ml_items (itemid INTEGER NOT NULL, movieid INTEGER, itemtitle VARCHAR NOT NULL, healeditemtitle VARCHAR);";
    }

    @Override
    protected String getSQLCreateWriters() {
        return "CREATE TABLE writers (writerid SERIAL NOT NULL PRIMARY KEY, name VARCHAR NOT NULL);";
    }

    /**
     * The int overload emits the value bare, so ("movies", "movieid", ">", 100) gives DELETE FROM
     * movies WHERE movieid > 100; the operator is inserted as given.
     */
    @Override
    protected String getSQLDeleteTableEntry(String tableName, String columnName, String logicalOperator, int value) {
        return "DELETE FROM " + tableName + " WHERE " + columnName + " " + logicalOperator + " " + value + ";";
    }

    /**
     * The String overload wraps the value in single quotes without escaping any quote inside it.
     */
    @Override
    protected String getSQLDeleteTableEntry(String tableName, String columnName, String logicalOperator, String value) {
        return "DELETE FROM " + tableName + " WHERE " + columnName + " " + logicalOperator + " '" + value + "';";
    }

    /**
     * Unlike getSQLCreateDatabase, there is no fallback name, so a null name yields DROP DATABASE
     * null;.
     */
    @Override
    public String getSQLDropDatabase(String dbName) {
        return "DROP DATABASE " + dbName + ";";
    }

    @Override
    public String getSQLDropTable(String tableName) {
        return "DROP TABLE " + tableName + ";";
    }

    @Override
    protected String getSQLEndTransaction() {
        return "COMMIT;";
    }

    /**
     * Returns a WHERE fragment without a semicolon; the ILIKE pattern matches values starting with
     * a double quote and ending with a closing brace, and NOT keeps every other row. A null column
     * value makes the whole test null, so those rows are dropped too.
     */
    @Override
    public String getSQLExcludeEpisodes(String columnName) {
        return "NOT (" + columnName + " " + getSQLMetaLikeCaseInsensitive() + " '\"%}')";
    }

    @Override
    protected String getSQLMetaAnalyse() {
        // PostgreSQL accepts the ANALYSE spelling and, with no table named, refreshes planner
        // statistics for every table in the current database.
        return "ANALYSE;";
    }

    @Override
    public String getSQLMetaConcat(String expression1, String expression2) {
        // No parentheses are added, so callers must wrap operands that contain lower-precedence
        // operators; a null operand makes the whole result null.
        return expression1 + "||" + expression2;
    }

    @Override
    public String getSQLMetaControlDB() {
        // Names the default maintenance database present in a standard PostgreSQL installation.
        return "postgres";
    }

    @Override
    public String getSQLMetaDayOfMonthFromDate(String dateFieldName) {
        return "EXTRACT(day FROM " + dateFieldName + ")";
    }

    @Override
    public String getSQLMetaLikeCaseInsensitive() {
        return "ILIKE";
    }

    @Override
    public String getSQLMetaLimit(int offset, int numberOfResults) {
        // The offset argument comes first but is emitted last: (40, 20) gives LIMIT 20 OFFSET 40,
        // which skips 40 rows and returns rows 41 to 60.
        return "LIMIT " + numberOfResults + " OFFSET " + offset;
    }

    @Override
    public String getSQLMetaMonthFromDate(String dateFieldName) {
        return "EXTRACT(month FROM " + dateFieldName + ")";
    }

    @Override
    public String getSQLMetaNotNullValue(String expression1, String expression2) {
        // COALESCE yields expression1 unless it is null, then expression2.
        return "COALESCE(" + expression1 + ", " + expression2 + ")";
    }

    @Override
    public String getSQLMetaRegExp() {
        // SIMILAR TO uses SQL-standard regular expressions with LIKE-style % and _ and must match
        // the whole value, unlike PostgreSQL's ~ operator.
        return "SIMILAR TO";
    }

    @Override
    public String getSQLMetaShowDatabases() {
        // Filtering on datistemplate removes template databases such as template0 and template1
        // from the list.
        return "SELECT datname FROM pg_database WHERE datistemplate IS FALSE;";
    }

    @Override
    public String getSQLMetaShowIndexes(String tableName, String columnName) {
        // REGEXP_MATCHES captures the text inside the last parentheses of a btree, gin or gist
        // index definition, and ARRAY_TO_STRING turns that one-element array into text. An index
        // built with another method does not match and so yields no row. The column filter is a
        // substring ILIKE, so "id" also matches an index on movieid, and only the public schema is
        // searched.
        return "SELECT tablename AS table_name, indexname AS index_name, ARRAY_TO_STRING(REGEXP_MATCHES(indexdef, '^CREATE.+ON.+USING (?:btree|gin|gist).\\((.+)\\)'), '#') AS column_name, schemaname AS schema_name, indexdef FROM pg_indexes WHERE schemaname='public' AND tablename='" + tableName + "'" + (columnName == null ? "" : " AND indexdef ILIKE '%" + columnName + "%'")
                + ";";
    }

    @Override
    public String getSQLMetaShowTables() {
        // Lists tables of the public schema only, the same schema getSQLMetaShowIndexes searches.
        return "SELECT tablename AS table_name FROM pg_tables WHERE schemaname='public';";
    }

    @Override
    public String getSQLMetaTemporaryTable() {
        // Inserted between CREATE and the table name by both temporary-table builders above.
        return "TEMPORARY TABLE";
    }

    @Override
    public String getSQLMetaYearFromDate(String dateFieldName) {
        // EXTRACT returns a numeric value, so comparisons against it use numbers rather than
        // strings; the day and month helpers above work the same way.
        return "EXTRACT(year FROM " + dateFieldName + ")";
    }

    @Override
    protected String getSQLSelectLowestActressesID() {
        // Returns the smallest actorid among rows with sex F, or NULL when there are none.
        return "SELECT min(actorid) FROM actors WHERE sex='F';";
    }

    @Override
    public void init(Connection connection) {
    }

    @Override
    public boolean isSQLMetaCreateTableCanCreateIndex() {
        // false here means indexes are not declared inside CREATE TABLE; getSQLCreateIndex returns
        // them as separate statements.
        return false;
    }

    @Override
    public boolean isSQLMetaLimitSupported() {
        return true;
    }

    @Override
    public boolean isSQLMetaListIndexesSupported() {
        return true;
    }

    @Override
    public boolean isSQLMetaPartialIndexesSupported() {
        // Matches the WHERE-clause overload of getSQLCreateIndex, which emits PostgreSQL partial
        // indexes.
        return true;
    }

    @Override
    public boolean isSQLMetaSubselectLimitSupported() {
        // PostgreSQL allows LIMIT inside subqueries, so getSQLMetaLimit output may be nested in a
        // subselect.
        return true;
    }

    @Override
    public boolean isSQLMetaSubselectSupported() {
        return true;
    }

    @Override
    public boolean isSQLMetaTransactionSupported() {
        return true;
    }
}
