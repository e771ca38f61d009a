/*
 * Supplies a database dialect's SQL text, length limits and capability flags to the code that
 * builds and queries a movie database, with defaults that concrete workers override method by
 * method. The table-creation, meta and query getters return null here, while the
 * getSQLInsertInto... getters return fixed INSERT statements whose ? placeholders are bound per
 * row through a JDBC PreparedStatement. Every isSQLMeta... flag answers false by default, and each
 * one pairs with the SQL getters a dialect must override before that feature can be used. The
 * full-text minimum word length and stop-word list are static, so every worker instance in the JVM
 * shares one value. Connection-dependent setup is left to the abstract init.
 */
package jmdb.database;

import java.sql.Connection;

public abstract class SQLWorkerAbstract {
    /**
     * Length caps of 254 each. They are private, so a subclass wanting other limits declares its
     * own fields and overrides the matching getter, as SQLWorkerMySQL410 and SQLWorkerMySQL500 do,
     * instead of assigning these.
     */
    private int maxAdditionLength             = 254;
    private int maxCharacterNameLength        = 254;
    private int maxTitleLength                = 254;
    private int maxNameLength                 = 254;
    /**
     * Static, unlike the length caps: one stop-word list and one minimum word length serve every
     * worker, so a change made through any instance is seen by all of them.
     */
    private static String textSearchStopwords = null;
    /**
     * Starts at 0; setSQLMetaTextSearchMinWordLength is the only writer and never stores a
     * negative value.
     */
    private static int textSearchMinLength    = 0;
    
    /**
     * Protected so a subclass can set them; they are read back by isSQLMetaAutocreateDatabase and
     * isSQLMetaFileDB, the only flags a subclass can change without overriding a method.
     */
    protected boolean metaAutocreateDatabase  = false;
    protected boolean metaFileDB              = false;
    
    
    // system variables
    final public static String SYSVAR_SEARCH_MINIMAL_WORD_LENGTH="SEARCH_MINIMALWORDLENGTH";
    
    /**
     * Only prints a start message with the current time in milliseconds to standard output; it
     * takes no connection and reads no settings.
     */
    public SQLWorkerAbstract () {
        System.out.println ("Starting SQLWorker[Abstract] constructor...("
                            +System.currentTimeMillis()+")");
    }
    
    
    /**
     * Returns this class's 254 unless a subclass overrides it. Dispatch always picks the subclass
     * getter, so the base field is read only when no override exists.
     */
    protected int getMaxAdditionLength () {
        return maxAdditionLength;
    }
    
    /**
     * SQLWorkerMySQL410 overrides the other three limit getters but not this one;
     * SQLWorkerMySQL500 overrides all four.
     */
    public int getMaxCharacterNameLength () {
        return maxCharacterNameLength;
    }

    public int getMaxNameLength () {
        return maxNameLength;
    }
    
    public int getMaxTitleLength () {
        return maxTitleLength;
    }
    
    /**
     * Null means there is no begin-transaction statement, and getSQLEndTransaction and
     * isSQLMetaTransactionSupported match that here. A dialect that enables transactions overrides
     * all three together, as SQLWorkerMySQL410 does.
     */
    protected String getSQLBeginTransaction() {
        return null;
    }
        
    public String getSQLCountActors () {
        return null;
    }
    
    /**
     * Overload that filters by a sex character; it returns null here, like the unfiltered form.
     */
    public String getSQLCountActors (char sex) {
        return null;
    }
    
    public String getSQLCountMovies () {
        return null;
    }
    
    /**
     * Returns null here, as does every other getSQLCreate... table getter. A table a subclass
     * creates has to hold the columns named in the matching getSQLInsertInto... statement: for
     * actors, that is name and sex.
     */
    protected String getSQLCreateActors () {
        return null;
    }

    protected String getSQLCreateAKANames () {
        return null;
    }
    
    protected String getSQLCreateAKATitles () {
        return null;
    }
    
    protected String getSQLCreateAlternateVersions () {
        return null;
    }
    
    protected String getSQLCreateBiographies () {
        return null;
    }
    
    protected String getSQLCreateBusiness () {
        return null;
    }
    
    protected String getSQLCreateCertificates () {
        return null;        
    }

    protected String getSQLCreateCinematographers () {
        return null;
    }

    protected String getSQLCreateColorinfo () {
        return null;
    }

    protected String getSQLCreateComposers () {
        return null;
    }
    
    protected String getSQLCreateCostumeDesigners () {
        return null;
    }
    
    protected String getSQLCreateCountries () {
        return null;
    }
    
    protected String getSQLCreateCrazyCredits () {
        return null;
    }
    
    /**
     * Takes the database name as a parameter, like getSQLDropDatabase; both return null here.
     */
    protected String getSQLCreateDatabase (String dbName) {
        return null;
    }
    
    protected String getSQLCreateDirectors () {
        return null;
    }
    
    protected String getSQLCreateDistributors () {
        return null;
    }
        
    protected String getSQLCreateEditors () {
        return null;
    }
        
    protected String getSQLCreateGenres () {
        return null;
    }
    
    protected String getSQLCreateGoofs () {
        return null;
    }
    
    /**
     * These creation getters pair with the imdb_tsv_* inserts further down. Those inserts key rows
     * by imdbtitleid and imdbpersonid, not by movieid.
     */
    protected String getSQLCreateIMDbTSVTitleBasics () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVTitleAkas () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVTitleGenres () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVTitleEpisodes () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVTitleRatings () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVNameBasics () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVNameProfession () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVNameKnownForTitle () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVTitleCrew () {
        return null;
    }
    
    protected String getSQLCreateIMDbTSVTitlePrincipals () {
        return null;
    }
    
    /**
     * Both overloads return null here. The second takes a WHERE constraint and an index-name
     * extension in place of a field length, and isSQLMetaPartialIndexesSupported is false here.
     */
    protected String getSQLCreateIndex (String tableName, 
                                        String fieldName,
                                        int fieldLenghtToIndex) {
        return null;
    }
    
    protected String getSQLCreateIndex (String tableName,
                                        String fieldName,
                                        String whereConstraintExpression,
                                        String indexNameExtension) {
        return null;
    } 
    
    /**
     * Null here, and isSQLMetaFullTextSearchSupported is false to match.
     */
    protected String getSQLCreateIndexFullText (String tableName,
                                                String fieldName,
                                                String indexType,
                                                String language) {
        return null;
    }

    protected String getSQLCreateKeywords () {
        return null;
    }
    
    protected String getSQLCreateLanguage () {
        return null;
    }
    
    protected String getSQLCreateLiterature () {
        return null;
    }
    
    protected String getSQLCreateLocations () {
        return null;
    }
    
    protected String getSQLCreateMiscellaneous () {
        return null;
    }
    
    protected String getSQLCreateMovieLinks () {
        return null;
    }
    
    protected String getSQLCreateMovies () {
        return null;
    }
    
    protected String getSQLCreateMovies2Actors () {
        return null;
    }
    
    protected String getSQLCreateMovies2Cinematographers () {
        return null;
    }
    
    protected String getSQLCreateMovies2Composers () {
        return null;
    }
    
    protected String getSQLCreateMovies2CostumeDesigners () {
        return null;
    }
    
    protected String getSQLCreateMovies2Directors () {
        return null;
    }
    
    protected String getSQLCreateMovies2Editors () {
        return null;
    }

    protected String getSQLCreateMovies2Miscellaneous () {
        return null;
    }
    
    protected String getSQLCreateMovies2Producers () {
        return null;
    }
    
    protected String getSQLCreateMovies2ProductionDesigners () {
        return null;
    }
    
    protected String getSQLCreateMovies2Writers () {
        return null;
    }
            
    protected String getSQLCreateMPAARatingsReasons () {
        return null;
    }
    
    protected String getSQLCreatePlots () {
        return null;
    }
    
    protected String getSQLCreateProducers () {
        return null;
    }
    
    protected String getSQLCreateProductionCompanies () {
        return null;
    }
    
    protected String getSQLCreateProductionDesigners () {
        return null;
    }
    
    protected String getSQLCreateQuotes () {
        return null;
    }

    protected String getSQLCreateRatings () {
        return null;
    }
    
    protected String getSQLCreateReleasedates () {
        return null;
    }
    
    protected String getSQLCreateRunningtimes () {
        return null;
    }
    
    protected String getSQLCreateSoundMix () {
        return null;
    }
    
    protected String getSQLCreateSoundtracks () {
        return null;
    }
    
    protected String getSQLCreateTaglines () {
        return null;
    }
    
    protected String getSQLCreateTechnical () {
        return null;
    }
    
    /**
     * Public, unlike the table DDL, and the caller supplies the temporary table's name and id
     * column. It returns null here, as does getSQLMetaTemporaryTable.
     */
    public String getSQLCreateTemporaryTableActorsDirectorsProducers (String tmpTableName, String idColumnName) {
        return null;
    }
    
    public String getSQLCreateTemporaryTableMovieAndReleasedates (String tmpTableName) {
        return null;
    }
    
    protected String getSQLCreateTrivia () {
        return null;
    }
    
    protected String getSQLCreateUsrMLItems() {
        return null;
    }

    protected String getSQLCreateWriters () {
        return null;
    }
    
    /**
     * The two overloads differ only in whether the compared value is an int or a String; both
     * return null here.
     */
    protected String getSQLDeleteTableEntry (String tableName, 
                                             String columnName, 
                                             String logicalOperator, 
                                             int value) {
        return null;
    }
    
    protected String getSQLDeleteTableEntry (String tableName, 
                                             String columnName, 
                                             String logicalOperator, 
                                             String value) {
        return null;
    }

    protected String getSQLDropDatabase (String dbName) {
        return null;
    }   
    
    public String getSQLDropTable (String tableName) {
        return null;
    }

    protected String getSQLEndTransaction () {
        return null;
    }
    
    public String getSQLExcludeEpisodes (String columnName) {
        return null;
    } 
    
    /**
     * The INSERT statements return usable SQL even in this base class, and their ? placeholders
     * are bound in the listed column order. For actors, parameter 1 is name and parameter 2 is
     * sex.
     */
    protected String getSQLInsertIntoActors () {
        return "INSERT INTO actors (name, sex) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoAKANames () {
        return "INSERT INTO akanames (name, akaname, addition) VALUES (?,?,?)";
    }

    protected String getSQLInsertIntoAKATitles () {
        return "INSERT INTO akatitles (movieid, language, title, addition) VALUES (?,?,?,?)";
    }
    
    protected String getSQLInsertIntoAlternateVersions () {
        return "INSERT INTO altversions (movieid, versiontext) VALUES (?,?)";
    } 
    
    protected String getSQLInsertIntoBiographies () {
        return "INSERT INTO biographies (name, biotext) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoBusiness () {
        return "INSERT INTO business (movieid, businesstext) VALUES (?,?)";
    }
   
    protected String getSQLInsertIntoCertificates () {
        return "INSERT INTO certificates (movieid, country, certification, addition) VALUES (?,?,?,?)";
    } 
    
    /**
     * The table name cinematgrs differs from the method name. The created table has to match it
     * exactly, and the same holds for costdesigners, misc, movies2cinematgrs, movies2costdes and
     * movies2proddes below.
     */
    protected String getSQLInsertIntoCinematographers () {
        return "INSERT INTO cinematgrs (name) VALUES (?)";
    }
    
    protected String getSQLInsertIntoColorinfo () {
        return "INSERT INTO colorinfo (movieid, color, addition) VALUES (?,?,?)";    
    }
    
    protected String getSQLInsertIntoComposers () {
        return "INSERT INTO composers (name) VALUES (?)"; 
    }
    
    protected String getSQLInsertIntoCostumeDesigners () {
        return "INSERT INTO costdesigners (name) VALUES (?)";
    }

    protected String getSQLInsertIntoCountries () {
        return "INSERT INTO countries (movieid, country) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoCrazyCredits () {
        return "INSERT INTO crazycredits (movieid, credittext) VALUES (?,?)";
    } 
    
    protected String getSQLInsertIntoDirectors () {
        return "INSERT INTO directors (name) VALUES (?)";
    }
    
    protected String getSQLInsertIntoDistributors () {
        return "INSERT INTO distributors (movieid, name, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoEditors () {
        return "INSERT INTO editors (name) VALUES (?)";
    }
    
    protected String getSQLInsertIntoGenres () {
        return "INSERT INTO genres (movieid, genre) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoGoofs () {
        return "INSERT INTO goofs (movieid, gooftext) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoKeywords () {
        return "INSERT INTO keywords (movieid, keyword) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoLanguage () { 
        return "INSERT INTO language (movieid, language, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoLiterature () {
        return "INSERT INTO literature (movieid, literaturetext) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoLocations () {
        return "INSERT INTO locations (movieid, location, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoMiscellaneous () {
        return "INSERT INTO misc (name) VALUES (?)";
    }
    
    protected String getSQLInsertIntoMovieLinks () {
        return "INSERT INTO movielinks (movieid, movielinkstext) VALUES (?,?)";
    }
    
    /**
     * The caller binds movieid itself as parameter 1 instead of leaving it to the database, so the
     * ids that the movies2... link inserts bind as movieid come from the caller too. Parameters 2
     * to 4 are title, year and imdbid.
     */
    protected String getSQLInsertIntoMovies () {
        return "INSERT INTO movies (movieid, title, year, imdbid) VALUES (?,?,?,?)";
    }

    /**
     * The crew link tables below carry an addition in parameter 3, but this one carries
     * as_character there.
     */
    protected String getSQLInsertIntoMovies2Actors () {
        return "INSERT INTO movies2actors (movieid, actorid, as_character) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoMovies2Cinematographers () {
        return "INSERT INTO movies2cinematgrs (movieid, cinematid, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoMovies2Composers () {
        return  "INSERT INTO movies2composers (movieid, composerid, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoMovies2CostumeDesigners () {
        return "INSERT INTO movies2costdes (movieid, costdesid, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoMovies2Directors () {
        return "INSERT INTO movies2directors (movieid, directorid, addition) VALUES (?,?,?)";
    }

    protected String getSQLInsertIntoMovies2Editors () {
        return "INSERT INTO movies2editors (movieid, editorid, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoMovies2Miscellaneous () {
        return "INSERT INTO movies2misc (movieid, miscid, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoMovies2Producers () {
        return "INSERT INTO movies2producers (movieid, producerid, addition) VALUES (?,?,?)";
    } 
    
    protected String getSQLInsertIntoMovies2ProductionDesigners () {
        return "INSERT INTO movies2proddes (movieid, proddesid, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoMovies2Writers () {
        return "INSERT INTO movies2writers (movieid, writerid, addition) VALUES (?,?,?)";
    }
        
    protected String getSQLInsertIntoMPAARatingsReasons () {
        return "INSERT INTO mpaaratings (movieid, reasontext) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoPlots () {
        return "INSERT INTO plots (movieid, plottext) VALUES (?,?)";
    }

    protected String getSQLInsertIntoProducers () {
        return "INSERT INTO producers (name) VALUES (?)";
    }
    
    protected String getSQLInsertIntoProductionCompanies () {
        return "INSERT INTO prodcompanies (movieid, name, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoProductionDesigners () {
        return "INSERT INTO proddesigners (name) VALUES (?)";
    }
    
    protected String getSQLInsertIntoQuotes () {
        return "INSERT INTO quotes (movieid, quotetext) VALUES (?,?)";
    }
    
    /**
     * rank is double-quoted so that, under standard SQL quoting, it is read as a column identifier
     * and not as a keyword. imdb_tsv_title_ratings below does the same.
     */
    protected String getSQLInsertIntoRatings () {
        return "INSERT INTO ratings (movieid, \"rank\", votes, distribution) VALUES (?,?,?,?)";
    }
    
    protected String getSQLInsertIntoIMDbTSVTitleBasics () {
        return "INSERT INTO imdb_tsv_title_basics (imdbtitleid, title_type, primary_title, original_title, adult_movie, start_year, end_year, runtime_minutes) VALUES (?,?,?,?,?,?,?,?);";
    }
    
    protected String getSQLInsertIntoIMDbTSVTitleAkas () {
        return "INSERT INTO imdb_tsv_title_akas (imdbtitleid, order_idx, title, region_code, language_code, title_type, title_attribute, original_title) VALUES (?,?,?,?,?,?,?,?);";
    }
    
    protected String getSQLInsertIntoIMDbTSVTitleGenres () {
        return "INSERT INTO imdb_tsv_title_genres (imdbtitleid, genre, order_idx) VALUES (?,?,?);";
    }
    
    /**
     * Parameter 1 fills imdbtitleid_child and parameter 2 fills imdbtitleid, so the child id is
     * bound before the other title id. Season and episode numbers follow as parameters 3 and 4.
     */
    protected String getSQLInsertIntoIMDbTSVTitleEpisodes () {
        return "INSERT INTO imdb_tsv_title_episodes (imdbtitleid_child, imdbtitleid, season_number, episode_number) VALUES (?,?,?,?);";
    }
    
    protected String getSQLInsertIntoIMDbTSVTitleRatings () {
        return "INSERT INTO imdb_tsv_title_ratings (imdbtitleid, \"rank\", votes, distribution) VALUES (?,?,?,?)";
    }
  
    protected String getSQLInsertIntoIMDbTSVNameBasics () {
        return "INSERT INTO imdb_tsv_name_basics (imdbpersonid, primary_name, birth_year, death_year) VALUES (?,?,?,?)";
    }
    
    protected String getSQLInsertIntoIMDbTSVNameProfession () {
        return "INSERT INTO imdb_tsv_name_profession (imdbpersonid, profession, order_idx) VALUES (?,?,?);";
    }
    
    protected String getSQLInsertIntoIMDbTSVNameKnownForTitle () {
        return "INSERT INTO imdb_tsv_name_knownfortitle (imdbpersonid, imdbtitleid, order_idx) VALUES (?,?,?);";
    }
    
    protected String getSQLInsertIntoIMDbTSVTitleCrew () {
        return "INSERT INTO imdb_tsv_title_crew (imdbtitleid, imdbpersonid, crewtype, order_idx) VALUES (?,?,?,?)";
    }
    
    protected String getSQLInsertIntoIMDbTSVTitlePrincipals () {
        return "INSERT INTO imdb_tsv_title_principals (imdbtitleid, imdbpersonid, order_idx) VALUES (?,?,?)";
    }
    
    /**
     * Two date columns are bound separately, imdbdate as parameter 3 and releasedate as parameter
     * 4, between country and addition.
     */
    protected String getSQLInsertIntoReleasedates () {
        return "INSERT INTO releasedates (movieid, country, imdbdate, releasedate, addition) VALUES (?,?,?,?,?)";
    }
    
    protected String getSQLInsertIntoRunningtimes () {
        return "INSERT INTO runningtimes (movieid, time, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoSoundMix () {
        return "INSERT INTO soundmix (movieid, sound, addition) VALUES (?,?,?)";
    }
    
    protected String getSQLInsertIntoSoundtracks () {
        return "INSERT INTO soundtracks (movieid, soundtracktext) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoTaglines () {
        return "INSERT INTO taglines (movieid, taglinetext) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoTechnical () { 
        return "INSERT INTO technical (movieid, name, addition) VALUES (?,?,?)";
    }
        
    protected String getSQLInsertIntoTrivia () {
        return "INSERT INTO trivia (movieid, triviatext) VALUES (?,?)";
    }
    
    protected String getSQLInsertIntoUsrMLItems() {
        return "INSERT INTO usr_ml_items (itemid, movieid, itemtitle, healeditemtitle) VALUES (?,?,?,?)";
    }
    
    protected String getSQLInsertIntoWriters () {
        return "INSERT INTO writers (name) VALUES (?)";
    }
    
    /**
     * Each getSQLMeta... fragment or admin statement returns null here, so a dialect that does not
     * override one hands null to whoever asks for it.
     */
    protected String getSQLMetaAnalyse () {
        return null;
    }
    
    public String getSQLMetaConcat (String expression1, String expression2) {
        return null;
    }
    
    public String getSQLMetaControlDB () {
        return null;
    }
    
    public String getSQLMetaDayOfMonthFromDate (String dateFieldName) {
        return null;
    }
    
    public String getSQLMetaLikeCaseInsensitive () {
        return null;
    }
    
    /**
     * Null here, matching isSQLMetaLimitSupported returning false; SQLWorkerMySQL500 turns that
     * flag on.
     */
    public String getSQLMetaLimit (int offset, int numberOfResults) {
        return null;
    }
    
    public String getSQLMetaMonthFromDate (String dateFieldName) {
        return null;
    }
    
    public String getSQLMetaNotNullValue (String expression1, String expression2) {
        return null;
    }
        
    public String getSQLMetaRegExp () {
        return null;
    }
        
    public String getSQLMetaShowDatabases () {
        return null;
    }
    
    public String getSQLMetaShowIndexes (String tableName, String columnName) {
        return null;
    }
     
    public String getSQLMetaShowTables () {
        return null;
    }

    /**
     * Takes an identifier such as SYSVAR_SEARCH_MINIMAL_WORD_LENGTH. It returns null here, and
     * isSQLMetaShowSystemVariablesSupported is false.
     */
    public String getSQLMetaSystemVariable (String systemVariableIdentifier) {
        return null;
    }
    
    public String getSQLMetaTemporaryTable () {
        return null;
    }
    
    /**
     * Null here. SQLWorkerMySQL410 overrides it with a MATCH ... AGAINST fragment that holds one ?
     * placeholder for the search text.
     */
    public String getSQLMetaTextSearch (String columnName) {
        return null;
    }
    
    
    protected String getSQLMetaTextSearchReduce (String columnName) {
        return null;
    }
    
     protected String getSQLQueryWordLookupFullTextSearch (String partialSearchWord, String tableName, String columnName, Integer limit) {
        return null;
    }
    
    /**
     * A single space. It is returned even though full-text search is off here, so the result is
     * never null.
     */
    public char getSQLMetaTextSearchDefaultOperationChar () {
        return ' ';
    }
    
    public int getSQLMetaTextSearchMinWordLength () {
        return textSearchMinLength;
    }
    
    /**
     * Returns null rather than an empty array, so a loop over the result needs a null check.
     */
    public char[] getSQLMetaTextSearchOperationChars (){
        return null;
    }
    
    /**
     * Returns the shared static stop-word list, which starts as null.
     */
    public String getSQLMetaTextSearchStopWordList () {
        return textSearchStopwords;
    }
    
    public String getSQLMetaYearFromDate (String dateFieldName) {
        return null;
    }
    
     protected String getSQLSelectLowestActressesID () {
        return null;
    }   
        
    /**
     * The only abstract method, so every concrete worker must implement it. It is the one place in
     * this class where a worker receives the JDBC Connection.
     */
    public abstract void init (Connection connection);

    /**
     * Reads the protected field, so a subclass can change the answer by assigning the field. The
     * flags below are fixed at false and change only by overriding.
     */
    public boolean isSQLMetaAutocreateDatabase () {
        return metaAutocreateDatabase;
    }
    
    public boolean isSQLMetaCreateTableCanCreateIndex () {
        return false;
    }

    public boolean isSQLMetaFileDB () {
        return metaFileDB;
    }
    
    public boolean isSQLMetaLimitSupported () {
        return false;
    }
    
    public boolean isSQLMetaListIndexesSupported () {
        return false;
    }
    
    public boolean isSQLMetaPartialIndexesSupported () {
        return false;
    }
    
    public boolean isSQLMetaShowSystemVariablesSupported () {
        return false;
    }
    
    public boolean isSQLMetaSubselectLimitSupported () {
        return false;
    }
    
    public boolean isSQLMetaSubselectSupported () {
        return false;
    }
    
    public boolean isSQLMetaFullTextSearchSupported () {
        return false;
    }

    public boolean isSQLMetaTransactionSupported () {
        return false;
    }
    
    
    /**
     * @param textSearchMinLength  minimum word lengh for full text search
     */
    public void setSQLMetaTextSearchMinWordLength (int textSearchMinLength) {
        // Any value of 0 or more is kept and anything negative becomes 0: -3 gives 0, 0 gives 0,
        // and 4 gives 4. The parameter shadows the static field, which is why the assignment is
        // qualified with the class name.
        if (textSearchMinLength >-1) {
            SQLWorkerAbstract.textSearchMinLength = textSearchMinLength;
        } else {
            SQLWorkerAbstract.textSearchMinLength = 0;
        }
    }
    
    /**
     * Empty here, so prepending it leaves a table name unchanged.
     */
    public String getSQLMetaTemporaryTableIndicatorPrefix () {
        return "";
    }
    
    
}
