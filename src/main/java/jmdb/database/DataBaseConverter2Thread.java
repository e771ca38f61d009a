package jmdb.database;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import jmdb.base.JMDBMain;
import jmdb.util.ImportFile;
import jmdb.util.ImportHelper;
import jmdb.util.MovieHashArray;

/**
 * Runs a task of the converter window (DataBaseConverter2) in its own thread: "KILL_DB" drops the
 * database, "IMPORT" imports the selected import files, "IMPORT_INDEX" imports them and creates
 * the indexes, "CREATE_INDEX" only creates the indexes. It reports in the window's text pane,
 * status label and progress bar and hands the window back with threadHasFinished.
 */
public class DataBaseConverter2Thread extends Thread {
	/** Number of rows sent to the database in one batch and one transaction. */
	private static final int BATCH_SIZE = 5000;
	/**
	 * The indexes: table, then the columns to index. These are the columns the searches and the
	 * detail windows join and filter on (primary keys are indexed already).
	 */
	private static final String[][] INDEXES = { { "movies", "title" }, { "akatitles", "movieid", "title" },
			{ "akanames", "name", "akaname" }, { "actors", "name" }, { "movies2actors", "movieid", "actorid" }, { "directors", "name" },
			{ "movies2directors", "movieid", "directorid" }, { "producers", "name" }, { "movies2producers", "movieid", "producerid" },
			{ "writers", "name" }, { "movies2writers", "movieid", "writerid" }, { "composers", "name" },
			{ "movies2composers", "movieid", "composerid" }, { "cinematgrs", "name" }, { "movies2cinematgrs", "movieid", "cinematid" },
			{ "editors", "name" }, { "movies2editors", "movieid", "editorid" }, { "proddesigners", "name" },
			{ "movies2proddes", "movieid", "proddesid" }, { "costdesigners", "name" }, { "movies2costdes", "movieid", "costdesid" },
			{ "misc", "name" }, { "movies2misc", "movieid", "miscid" }, { "biographies", "name" },
			{ "releasedates", "movieid", "releasedate", "country" }, { "ratings", "movieid" }, { "keywords", "movieid" },
			{ "prodcompanies", "movieid" }, { "countries", "movieid" }, { "genres", "movieid" }, { "colorinfo", "movieid" },
			{ "technical", "movieid" }, { "business", "movieid" }, { "runningtimes", "movieid" }, { "language", "movieid" },
			{ "distributors", "movieid" }, { "plots", "movieid" }, { "mpaaratings", "movieid" }, { "quotes", "movieid" },
			{ "trivia", "movieid" }, { "taglines", "movieid" }, { "goofs", "movieid" }, { "certificates", "movieid" },
			{ "movielinks", "movieid" }, { "literature", "movieid" }, { "locations", "movieid" }, { "altversions", "movieid" },
			{ "crazycredits", "movieid" }, { "soundmix", "movieid" }, { "soundtracks", "movieid" } };
	/** The import file being imported; the parsers and MovieHashArray name it in their logs. */
	private static ImportFile importFile = null;
	/** Defines the used resource bundle for languages and messages. */
	private static java.util.ResourceBundle resMessagesBundle = java.util.ResourceBundle.getBundle("languages/MessagesBundle");
	/** The converter window that started this thread. */
	private DataBaseConverter2 parent;
	/** Text pane of the converter window for the protocol. */
	private JTextPane result;
	/** Status label of the converter window. */
	private JLabel status;
	/** Progress bar of the converter window. */
	private JProgressBar bar;
	/** The task: "KILL_DB", "IMPORT", "IMPORT_INDEX" or "CREATE_INDEX". */
	private String command;
	/** Set by the converter window to stop the task after the current record. */
	private volatile boolean cancelImport = false;
	/** The error that ended the task, if any. */
	private Exception exception = null;
	/** The SQL dialect of the database. */
	private SQLWorkerAbstract sqlWorker;
	/** Connection to the database. */
	private JDBCAdapter dataBase;
	private Connection connection;
	/** The tables of the database, read before each import file and before the indexes. */
	private TableExistenceChecker tableExistenceChecker = new TableExistenceChecker();
	/** Title to movieid of all movies; filled by the movies file or, when it is not imported, from the movies table. */
	private MovieHashArray movieHashArray;
	/**
	 * The insert statements of the current import file, whether rows wait in their batches, and the
	 * types of their parameters once a null is bound.
	 */
	private PreparedStatement[] statements;
	private boolean[] batched;
	private int[][] parameterTypes;
	/** The last movieid given out while importing the movies file. */
	private int movieId = 0;
	/** The person of the current person list record, and its generated id. */
	private String personName = null;
	private int personId = 0;
	/** The movie of the last business record; business holds one row per movie. */
	private int lastMovieId = 0;

	public DataBaseConverter2Thread(DataBaseConverter2 parent, JTextPane result, JLabel status, JProgressBar bar, String command) {
		this.parent = parent;
		this.result = result;
		this.status = status;
		this.bar = bar;
		this.command = command;
	}

	/**
	 * Runs the task and, whatever happens, hands the window back exactly once on the Swing thread.
	 */
	public void run() {
		long startTime = System.currentTimeMillis();
		sqlWorker = DataBaseConverter2.getSQLWorker();
		try {
			if (command.equals("KILL_DB")) {
				killDatabase();
			} else {
				if (command.equals("CREATE_INDEX")) {
					connect();
				} else {
					importFiles();
				}
				if (!command.equals("IMPORT") && !cancelImport) {
					createIndexes();
				}
				if (sqlWorker.getSQLMetaAnalyse() != null && !cancelImport) {
					print("text", resMessagesBundle.getString("DataBaseConverter2Thread.label.analyse"));
					execute(sqlWorker.getSQLMetaAnalyse());
				}
			}
			print("heading", cancelImport ? resMessagesBundle.getString("DataBaseConverter2Thread.label.cancelled") : MessageFormat
					.format(resMessagesBundle.getString("DataBaseConverter2Thread.label.finished"), (System.currentTimeMillis() - startTime) / 1000));
		} catch (Exception ex) {
			exception = ex;
			JMDBMain.myJMDBMain.log(1, "Exception in DataBaseConverter2Thread.run() - " + command, ex);
			print("heading", MessageFormat.format(resMessagesBundle.getString("DataBaseConverter2Thread.label.error"), ex.getMessage()));
		} finally {
			if (dataBase != null) {
				dataBase.closedb();
			}
			status.setText(" ");
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (exception != null && !JMDBMain.isAppCmdUnattendedImport()) {
						parent.showExceptionInformation(exception);
					}
					parent.threadHasFinished();
				}
			});
		}
	}

	/**
	 * Drops the database through the control database, or drops all its tables where the SQL
	 * worker cannot drop a database (file databases). An unfinished import cannot be resumed then.
	 */
	private void killDatabase() throws SQLException {
		print("heading", resMessagesBundle.getString("DataBaseConverter2Thread.label.killDatabase"));
		String dropDatabase = sqlWorker.getSQLDropDatabase(JMDBMain.myJMDBMain.getDbname());
		if (dropDatabase != null) {
			dataBase = new JDBCAdapter(DataBaseConverter2.getControlDBUrl(), DataBaseConverter2.getCfgJdbcDriver(),
					DataBaseConverter2.getCfgUserID(), DataBaseConverter2.getCfgPassword());
			checkConnection(DataBaseConverter2.getControlDBUrl());
			execute(dropDatabase);
		} else {
			connect();
			Vector<String> tableNames = readTables();
			for (int i = 0; i < tableNames.size(); i++) {
				print("text", tableNames.get(i));
				execute(sqlWorker.getSQLDropTable(tableNames.get(i)));
			}
		}
		JMDBMain.myJMDBMain.importHelper.setImportFinished();
	}

	/**
	 * Imports the selected import files in the order of their ids, movies first. A file is recorded
	 * as finished once all its rows are committed; the record is removed after the last file.
	 */
	private void importFiles() throws Exception {
		ImportHelper importHelper = JMDBMain.myJMDBMain.importHelper;
		dataBase = new JDBCAdapter(DataBaseConverter2.getCfgUrl(), DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(),
				DataBaseConverter2.getCfgPassword());
		String createDatabase = sqlWorker.getSQLCreateDatabase(JMDBMain.myJMDBMain.getDbname());
		if (!dataBase.isConnection() && createDatabase != null) {
			// The database is missing: create it through the control database.
			JDBCAdapter controlDataBase = new JDBCAdapter(DataBaseConverter2.getControlDBUrl(), DataBaseConverter2.getCfgJdbcDriver(),
					DataBaseConverter2.getCfgUserID(), DataBaseConverter2.getCfgPassword());
			if (controlDataBase.isConnection()) {
				Statement statement = controlDataBase.getConnection().createStatement();
				statement.execute(createDatabase);
				statement.close();
			}
			controlDataBase.closedb();
		}
		connect();
		importHelper.setImportStarted();
		movieHashArray = new MovieHashArray(100000);
		movieHashArray.deletelogErrorsIMDb();
		Vector<ImportFile> importFiles = new Vector<ImportFile>();
		for (int i = 0; i < importHelper.getImportFileList().size(); i++) {
			if (((ImportFile) importHelper.getImportFileList().get(i)).isFileImport()) {
				importFiles.add((ImportFile) importHelper.getImportFileList().get(i));
			}
		}
		importFiles.sort(Comparator.comparingInt(ImportFile::getFileId));
		if ((importFiles.isEmpty() || importFiles.get(0).getFileId() != 1) && readTables().contains("movies")) {
			// A resumed import has the movies already: read their ids back (movieid, title and year
			// are the first columns in every dialect).
			Statement statement = connection.createStatement();
			ResultSet resultSet = statement.executeQuery("SELECT * FROM movies");
			while (resultSet.next()) {
				movieHashArray.add(resultSet.getInt(1), resultSet.getString(2), resultSet.getString(3));
			}
			statement.close();
		}
		print("heading", resMessagesBundle.getString("DataBaseConverter2Thread.label.import"));
		for (int i = 0; i < importFiles.size() && !cancelImport; i++) {
			status.setText(MessageFormat.format(resMessagesBundle.getString("DataBaseConverter2Thread.label.importFile"),
					importFiles.get(i).getFileName(), i + 1, importFiles.size()));
			if (importFile(importFiles.get(i)) && !cancelImport) {
				importHelper.setImportFileFinished(importFiles.get(i).getFileName());
			}
		}
		if (!cancelImport) {
			importHelper.setImportFinished();
		}
	}

	/**
	 * Creates the tables of one import file, parses it and inserts its records.
	 * 
	 * @return false if the file is not in the import path
	 */
	private boolean importFile(ImportFile file) throws Exception {
		importFile = file;
		String fileName = file.getFileName();
		// The configured path may lack the separator at its end; an empty path stays empty.
		String fullPathFileName = Objects.toString(JMDBMain.checkDirectoryPath(DataBaseConverter2.getCfgImportPath()), "") + fileName;
		String path = ImportHelper.getImportFilePath(fullPathFileName);
		if (path == null) {
			print("text", MessageFormat.format(resMessagesBundle.getString("DataBaseConverter2Thread.label.fileMissing"),
					fullPathFileName));
			return false;
		}
		long startTime = System.currentTimeMillis();
		parent.checkMemoryUtilisation(true);
		String[][] importTables = getImportTables(fileName);
		boolean sharedTables = fileName.equals("actresses") || fileName.equals("german-aka-titles") || fileName.equals("italian-aka-titles");
		readTables();
		if (sharedTables && tableExistenceChecker.isTableExistent(importTables[0][0])) {
			// The tables are shared with an earlier file: remove only the rows of an interrupted import of this file.
			if (fileName.equals("actresses")) {
				Statement statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(sqlWorker.getSQLSelectLowestActressesID());
				if (resultSet.next() && resultSet.getObject(1) != null) {
					execute(sqlWorker.getSQLDeleteTableEntry("movies2actors", "actorid", ">=", resultSet.getInt(1)));
				}
				statement.close();
				execute(sqlWorker.getSQLDeleteTableEntry("actors", "sex", "=", "F"));
			} else {
				execute(sqlWorker.getSQLDeleteTableEntry("akatitles", "language", "=", getAKATitlesLanguage(fileName)));
			}
		} else {
			for (int i = 0; i < importTables.length; i++) {
				if (tableExistenceChecker.isTableExistent(importTables[i][0])) {
					execute(sqlWorker.getSQLDropTable(importTables[i][0]));
				}
				execute(importTables[i][1]);
			}
		}
		statements = new PreparedStatement[importTables.length];
		batched = new boolean[importTables.length];
		parameterTypes = new int[importTables.length][];
		for (int i = 0; i < importTables.length; i++) {
			// The person lists insert a person row first and need its generated id.
			statements[i] = connection.prepareStatement(importTables[i][2], (i == 0 && importTables.length == 2 && importTables[1][0]
					.startsWith("movies2")) ? Statement.RETURN_GENERATED_KEYS : Statement.NO_GENERATED_KEYS);
		}
		personName = null;
		DataImport parser = getParser(fileName, path);
		// These parsers read one line per record and end at a blank or dashed line after the data.
		boolean lineParser = parser instanceof DataImportType2 || parser instanceof DataImportType3 || parser instanceof DataImportType5
				|| parser instanceof DataImportType13 || parser instanceof DataImportType14;
		long fileLength = new File(path).length();
		int records = 0;
		beginTransaction();
		while (parser.isDataAvailable() && !cancelImport) {
			if (parser.getData()) {
				records++;
				insertRecord(fileName, parser.getResArray());
				if (records % BATCH_SIZE == 0) {
					commitTransaction();
					beginTransaction();
				}
				if (records % 1000 == 0) {
					bar.setValue((int) (parser.getBytesRead() * 100 / Math.max(fileLength, 1)));
					if (parent.checkMemoryUtilisation(false) == 0) {
						setCancelImport(true);
					}
				}
			} else if (parser.getErrorCode() == 1) {
				MovieHashArray.logErrorsIMDb("Line of wrong format: " + parser.getErrorLine() + " - Request from: " + fileName);
				parser.setErrorCode(0);
			} else if (parser.getErrorCode() > 1 || (lineParser && records > 0)) {
				break;
			}
		}
		commitTransaction();
		parser.close();
		for (int i = 0; i < statements.length; i++) {
			statements[i].close();
		}
		bar.setValue(100);
		print("text", MessageFormat.format(resMessagesBundle.getString("DataBaseConverter2Thread.label.importFileResult"), fileName, records,
				(System.currentTimeMillis() - startTime) / 1000));
		return true;
	}

	/**
	 * @return the tables of an import file: name, CREATE statement and INSERT statement, the person
	 *         table before its link table
	 */
	private String[][] getImportTables(String fileName) {
		SQLWorkerAbstract w = sqlWorker;
		switch (fileName) {
		case "movies":
			return new String[][] { { "movies", w.getSQLCreateMovies(), w.getSQLInsertIntoMovies() } };
		case "keywords":
			return new String[][] { { "keywords", w.getSQLCreateKeywords(), w.getSQLInsertIntoKeywords() } };
		case "production-companies":
			return new String[][] { { "prodcompanies", w.getSQLCreateProductionCompanies(), w.getSQLInsertIntoProductionCompanies() } };
		case "countries":
			return new String[][] { { "countries", w.getSQLCreateCountries(), w.getSQLInsertIntoCountries() } };
		case "release-dates":
			return new String[][] { { "releasedates", w.getSQLCreateReleasedates(), w.getSQLInsertIntoReleasedates() } };
		case "genres":
			return new String[][] { { "genres", w.getSQLCreateGenres(), w.getSQLInsertIntoGenres() } };
		case "color-info":
			return new String[][] { { "colorinfo", w.getSQLCreateColorinfo(), w.getSQLInsertIntoColorinfo() } };
		case "technical":
			return new String[][] { { "technical", w.getSQLCreateTechnical(), w.getSQLInsertIntoTechnical() } };
		case "business":
			return new String[][] { { "business", w.getSQLCreateBusiness(), w.getSQLInsertIntoBusiness() } };
		case "ratings":
			return new String[][] { { "ratings", w.getSQLCreateRatings(), w.getSQLInsertIntoRatings() } };
		case "running-times":
			return new String[][] { { "runningtimes", w.getSQLCreateRunningtimes(), w.getSQLInsertIntoRunningtimes() } };
		case "language":
			return new String[][] { { "language", w.getSQLCreateLanguage(), w.getSQLInsertIntoLanguage() } };
		case "distributors":
			return new String[][] { { "distributors", w.getSQLCreateDistributors(), w.getSQLInsertIntoDistributors() } };
		case "aka-titles":
		case "german-aka-titles":
		case "italian-aka-titles":
			return new String[][] { { "akatitles", w.getSQLCreateAKATitles(), w.getSQLInsertIntoAKATitles() } };
		case "plot":
			return new String[][] { { "plots", w.getSQLCreatePlots(), w.getSQLInsertIntoPlots() } };
		case "actors":
		case "actresses":
			return new String[][] { { "actors", w.getSQLCreateActors(), w.getSQLInsertIntoActors() },
					{ "movies2actors", w.getSQLCreateMovies2Actors(), w.getSQLInsertIntoMovies2Actors() } };
		case "biographies":
			return new String[][] { { "biographies", w.getSQLCreateBiographies(), w.getSQLInsertIntoBiographies() } };
		case "aka-names":
			return new String[][] { { "akanames", w.getSQLCreateAKANames(), w.getSQLInsertIntoAKANames() } };
		case "directors":
			return new String[][] { { "directors", w.getSQLCreateDirectors(), w.getSQLInsertIntoDirectors() },
					{ "movies2directors", w.getSQLCreateMovies2Directors(), w.getSQLInsertIntoMovies2Directors() } };
		case "producers":
			return new String[][] { { "producers", w.getSQLCreateProducers(), w.getSQLInsertIntoProducers() },
					{ "movies2producers", w.getSQLCreateMovies2Producers(), w.getSQLInsertIntoMovies2Producers() } };
		case "miscellaneous":
			return new String[][] { { "misc", w.getSQLCreateMiscellaneous(), w.getSQLInsertIntoMiscellaneous() },
					{ "movies2misc", w.getSQLCreateMovies2Miscellaneous(), w.getSQLInsertIntoMovies2Miscellaneous() } };
		case "writers":
			return new String[][] { { "writers", w.getSQLCreateWriters(), w.getSQLInsertIntoWriters() },
					{ "movies2writers", w.getSQLCreateMovies2Writers(), w.getSQLInsertIntoMovies2Writers() } };
		case "composers":
			return new String[][] { { "composers", w.getSQLCreateComposers(), w.getSQLInsertIntoComposers() },
					{ "movies2composers", w.getSQLCreateMovies2Composers(), w.getSQLInsertIntoMovies2Composers() } };
		case "cinematographers":
			return new String[][] { { "cinematgrs", w.getSQLCreateCinematographers(), w.getSQLInsertIntoCinematographers() },
					{ "movies2cinematgrs", w.getSQLCreateMovies2Cinematographers(), w.getSQLInsertIntoMovies2Cinematographers() } };
		case "editors":
			return new String[][] { { "editors", w.getSQLCreateEditors(), w.getSQLInsertIntoEditors() },
					{ "movies2editors", w.getSQLCreateMovies2Editors(), w.getSQLInsertIntoMovies2Editors() } };
		case "production-designers":
			return new String[][] { { "proddesigners", w.getSQLCreateProductionDesigners(), w.getSQLInsertIntoProductionDesigners() },
					{ "movies2proddes", w.getSQLCreateMovies2ProductionDesigners(), w.getSQLInsertIntoMovies2ProductionDesigners() } };
		case "costume-designers":
			return new String[][] { { "costdesigners", w.getSQLCreateCostumeDesigners(), w.getSQLInsertIntoCostumeDesigners() },
					{ "movies2costdes", w.getSQLCreateMovies2CostumeDesigners(), w.getSQLInsertIntoMovies2CostumeDesigners() } };
		case "mpaa-ratings-reasons":
			return new String[][] { { "mpaaratings", w.getSQLCreateMPAARatingsReasons(), w.getSQLInsertIntoMPAARatingsReasons() } };
		case "quotes":
			return new String[][] { { "quotes", w.getSQLCreateQuotes(), w.getSQLInsertIntoQuotes() } };
		case "trivia":
			return new String[][] { { "trivia", w.getSQLCreateTrivia(), w.getSQLInsertIntoTrivia() } };
		case "taglines":
			return new String[][] { { "taglines", w.getSQLCreateTaglines(), w.getSQLInsertIntoTaglines() } };
		case "goofs":
			return new String[][] { { "goofs", w.getSQLCreateGoofs(), w.getSQLInsertIntoGoofs() } };
		case "certificates":
			return new String[][] { { "certificates", w.getSQLCreateCertificates(), w.getSQLInsertIntoCertificates() } };
		case "movie-links":
			return new String[][] { { "movielinks", w.getSQLCreateMovieLinks(), w.getSQLInsertIntoMovieLinks() } };
		case "literature":
			return new String[][] { { "literature", w.getSQLCreateLiterature(), w.getSQLInsertIntoLiterature() } };
		case "locations":
			return new String[][] { { "locations", w.getSQLCreateLocations(), w.getSQLInsertIntoLocations() } };
		case "alternate-versions":
			return new String[][] { { "altversions", w.getSQLCreateAlternateVersions(), w.getSQLInsertIntoAlternateVersions() } };
		case "crazy-credits":
			return new String[][] { { "crazycredits", w.getSQLCreateCrazyCredits(), w.getSQLInsertIntoCrazyCredits() } };
		case "sound-mix":
			return new String[][] { { "soundmix", w.getSQLCreateSoundMix(), w.getSQLInsertIntoSoundMix() } };
		case "soundtracks":
			return new String[][] { { "soundtracks", w.getSQLCreateSoundtracks(), w.getSQLInsertIntoSoundtracks() } };
		case "title.basics":
			return new String[][] { { "imdb_tsv_title_basics", w.getSQLCreateIMDbTSVTitleBasics(), w.getSQLInsertIntoIMDbTSVTitleBasics() },
					{ "imdb_tsv_title_genres", w.getSQLCreateIMDbTSVTitleGenres(), w.getSQLInsertIntoIMDbTSVTitleGenres() } };
		case "title.akas":
			return new String[][] { { "imdb_tsv_title_akas", w.getSQLCreateIMDbTSVTitleAkas(), w.getSQLInsertIntoIMDbTSVTitleAkas() } };
		case "title.episode":
			return new String[][] { { "imdb_tsv_title_episodes", w.getSQLCreateIMDbTSVTitleEpisodes(), w.getSQLInsertIntoIMDbTSVTitleEpisodes() } };
		case "title.ratings":
			return new String[][] { { "imdb_tsv_title_ratings", w.getSQLCreateIMDbTSVTitleRatings(), w.getSQLInsertIntoIMDbTSVTitleRatings() } };
		case "name.basics":
			return new String[][] { { "imdb_tsv_name_basics", w.getSQLCreateIMDbTSVNameBasics(), w.getSQLInsertIntoIMDbTSVNameBasics() },
					{ "imdb_tsv_name_profession", w.getSQLCreateIMDbTSVNameProfession(), w.getSQLInsertIntoIMDbTSVNameProfession() },
					{ "imdb_tsv_name_knownfortitle", w.getSQLCreateIMDbTSVNameKnownForTitle(), w.getSQLInsertIntoIMDbTSVNameKnownForTitle() } };
		case "title.crew":
			return new String[][] { { "imdb_tsv_title_crew", w.getSQLCreateIMDbTSVTitleCrew(), w.getSQLInsertIntoIMDbTSVTitleCrew() } };
		default: // title.principals
			return new String[][] { { "imdb_tsv_title_principals", w.getSQLCreateIMDbTSVTitlePrincipals(), w.getSQLInsertIntoIMDbTSVTitlePrincipals() } };
		}
	}

	/**
	 * @return the parser of an import file, positioned on its first data line
	 */
	private DataImport getParser(String fileName, String path) {
		switch (fileName) {
		case "movies":
			return new DataImportType14(path, "MOVIES LIST", 1);
		case "keywords":
			return new DataImportType14(path, "8: THE KEYWORDS LIST", 1);
		case "production-companies":
			return new DataImportType14(path, "PRODUCTION COMPANIES LIST", 1);
		case "countries":
			return new DataImportType14(path, "COUNTRIES LIST", 1);
		case "release-dates":
			return new DataImportType13(path, "RELEASE DATES LIST", 1);
		case "genres":
			return new DataImportType14(path, "8: THE GENRES LIST", 1);
		case "color-info":
			return new DataImportType14(path, "COLOR INFO LIST", 1);
		case "technical":
			return new DataImportType14(path, "TECHNICAL LIST", 1);
		case "business":
			return new DataImportType4(path, "BUSINESS LIST", 1);
		case "ratings":
			return new DataImportType5(path, "MOVIE RATINGS REPORT", 2);
		case "running-times":
			return new DataImportType14(path, "RUNNING TIMES LIST", 1);
		case "language":
			return new DataImportType14(path, "LANGUAGE LIST", 1);
		case "distributors":
			return new DataImportType14(path, "DISTRIBUTORS LIST", 1);
		case "aka-titles":
		case "german-aka-titles":
		case "italian-aka-titles":
			return new DataImportType3(path, "AKA TITLES LIST", 1);
		case "plot":
			return new DataImportType4(path, "PLOT SUMMARIES LIST", 1);
		case "biographies":
			return new DataImportType4(path, "BIOGRAPHY LIST", 1);
		case "aka-names":
			return new DataImportType3(path, "AKA NAMES LIST", 1);
		case "mpaa-ratings-reasons":
			return new DataImportType4(path, "MPAA RATINGS REASONS LIST", 1);
		case "quotes":
			return new DataImportType17(path, "QUOTES LIST", 2);
		case "trivia":
			return new DataImportType17(path, "FILM TRIVIA", 2);
		case "taglines":
			return new DataImportType17(path, "TAG LINES LIST", 2);
		case "goofs":
			return new DataImportType17(path, "GOOFS LIST", 2);
		case "certificates":
			return new DataImportType14(path, "CERTIFICATES LIST", 1);
		case "movie-links":
			return new DataImportType15(path, "MOVIE LINKS LIST", 1);
		case "literature":
			return new DataImportType16(path, "LITERATURE LIST", 1);
		case "locations":
			return new DataImportType14(path, "LOCATIONS LIST", 1);
		case "alternate-versions":
			return new DataImportType17(path, "ALTERNATE VERSIONS LIST", 2);
		case "crazy-credits":
			return new DataImportType17(path, "CRAZY CREDITS", 2);
		case "sound-mix":
			return new DataImportType14(path, "SOUND-MIX LIST", 1);
		case "soundtracks":
			return new DataImportType18(path, "SOUNDTRACKS", 2);
		case "title.basics":
			return new DataImportTypeV1TSVTitleBasics(path, "tconst", 0, "UTF-8");
		case "title.akas":
			return new DataImportTypeV1TSVTitleAkas(path, "titleId", 0, "UTF-8");
		case "title.episode":
			return new DataImportTypeV1TSVTitleEpisode(path, "tconst", 0, "UTF-8");
		case "title.ratings":
			return new DataImportTypeV1TSVTitleRatings(path, "tconst", 0, "UTF-8");
		case "name.basics":
			return new DataImportTypeV1TSVNameBasics(path, "nconst", 0, "UTF-8");
		case "title.crew":
			return new DataImportTypeV1TSVTitleCrew(path, "tconst", 0, "UTF-8");
		case "title.principals":
			return new DataImportTypeV1TSVTitlePrincipals(path, "tconst", 0, "UTF-8");
		default: // the person lists
			return new DataImportType2(path, "----\t\t\t------", 0);
		}
	}

	/**
	 * Inserts one record of an import file into the file's tables. Titles are looked up in the
	 * movies; a title that is not found is skipped (MovieHashArray logs it).
	 */
	private void insertRecord(String fileName, String[] res) throws SQLException {
		int maxTitle = sqlWorker.getMaxTitleLength();
		int maxName = sqlWorker.getMaxNameLength();
		int maxAddition = sqlWorker.getMaxAdditionLength();
		// The value of a "title TAB value" line (DataImportType14), with a colon in the value put back.
		String value = (res.length != 4) ? null : (res[1] == null) ? res[2] : res[1] + ":" + res[2];
		switch (fileName) {
		case "movies":
			movieHashArray.add(++movieId, res[0], value);
			addRow(0, movieId, cut(res[0], maxTitle), value, null);
			return;
		case "aka-names":
			addRow(0, cut(res[0], maxName), cut(res[1], maxName), cut(res[2], maxAddition));
			return;
		case "biographies":
			addRow(0, cut(res[0], maxName), res[1]);
			return;
		case "title.basics":
			addRow(0, res[0], cut(res[1], maxTitle), cut(nullValue(res[2]), maxTitle), cut(nullValue(res[3]), maxTitle), res[4].equals("1"),
					intValue(res[5]), intValue(res[6]), intValue(res[7]));
			addList(1, res[0], res[8], null);
			return;
		case "title.akas":
			addRow(0, res[0], intValue(res[1]), cut(res[2], maxTitle), cut(nullValue(res[3]), maxTitle), cut(nullValue(res[4]), maxTitle),
					cut(nullValue(res[5]), maxTitle), cut(nullValue(res[6]), maxTitle), "1".equals(res[7]));
			return;
		case "title.episode":
			addRow(0, res[0], res[1], intValue(res[2]), intValue(res[3]));
			return;
		case "title.ratings":
			addRow(0, res[0], new BigDecimal(res[1]), intValue(res[2]), nullValue(res[3]));
			return;
		case "name.basics":
			addRow(0, res[0], cut(res[1], maxName), intValue(res[2]), intValue(res[3]));
			addList(1, res[0], res[4], null);
			addList(2, res[0], res[5], null);
			return;
		case "title.crew":
			addList(0, res[0], res[1], "director");
			addList(0, res[0], res[2], "writer");
			return;
		case "title.principals":
			addList(0, res[0], res[1], null);
			return;
		}
		if (statements.length == 2) {
			// A person list: a new name starts a new person.
			if (!res[0].equals(personName)) {
				personName = res[0];
				statements[0].setString(1, cut(personName, maxName));
				if (fileName.startsWith("act")) {
					statements[0].setString(2, fileName.equals("actors") ? "M" : "F");
				}
				statements[0].executeUpdate();
				ResultSet generatedKeys = statements[0].getGeneratedKeys();
				generatedKeys.next();
				personId = generatedKeys.getInt(1);
				generatedKeys.close();
			}
			int personMovieId = movieHashArray.getMovieId(res[1]);
			if (personMovieId > 0) {
				if (fileName.startsWith("act")) {
					addRow(1, personMovieId, personId, cut(res[2], sqlWorker.getMaxCharacterNameLength()));
				} else {
					addRow(1, personMovieId, personId, cut(res[3], maxAddition));
				}
			}
			return;
		}
		int titleMovieId = movieHashArray.getMovieId(res[0]);
		if (titleMovieId <= 0) {
			return;
		}
		switch (fileName) {
		case "keywords":
		case "countries":
		case "genres":
			addRow(0, titleMovieId, cut(value, maxName));
			break;
		case "release-dates":
			if (res[2] != null) {
				java.sql.Date releaseDate = null;
				try {
					releaseDate = java.sql.Date.valueOf(res[3]);
				} catch (Exception ex) {
					// no date or not a valid one
				}
				addRow(0, titleMovieId, (res[1] == null) ? null : res[1].trim(), res[2], releaseDate, cut(res[4], maxAddition));
			}
			break;
		case "business":
			if (titleMovieId != lastMovieId) {
				addRow(0, titleMovieId, res[1]);
			}
			lastMovieId = titleMovieId;
			break;
		case "ratings":
			addRow(0, titleMovieId, res[1], Integer.valueOf(res[2]), res[3]);
			break;
		case "running-times":
			addRow(0, titleMovieId, value, (res[3] == null) ? "" : cut(res[3], maxAddition));
			break;
		case "aka-titles":
		case "german-aka-titles":
		case "italian-aka-titles":
			addRow(0, titleMovieId, getAKATitlesLanguage(fileName), cut(res[1], maxTitle), cut(res[2], maxAddition));
			break;
		case "certificates":
			addRow(0, titleMovieId, res[1], res[2], cut(res[3], maxAddition));
			break;
		case "production-companies":
		case "color-info":
		case "technical":
		case "language":
		case "distributors":
		case "locations":
		case "sound-mix":
			addRow(0, titleMovieId, cut(value, fileName.equals("locations") ? maxAddition : maxName), cut(res[3], maxAddition));
			break;
		default: // the title and text files
			addRow(0, titleMovieId, res[1]);
		}
	}

	/**
	 * Adds one row to the batch of an insert statement. A String, Integer, Boolean, BigDecimal or
	 * java.sql.Date value is bound as such, null as SQL NULL of the parameter's type.
	 */
	private void addRow(int statement, Object... values) throws SQLException {
		PreparedStatement preparedStatement = statements[statement];
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null) {
				if (parameterTypes[statement] == null) {
					parameterTypes[statement] = new int[values.length];
					for (int j = 0; j < values.length; j++) {
						try {
							parameterTypes[statement][j] = preparedStatement.getParameterMetaData().getParameterType(j + 1);
						} catch (SQLException ex) {
							// The driver cannot tell: it takes a text NULL for any column.
							parameterTypes[statement][j] = Types.VARCHAR;
						}
					}
				}
				preparedStatement.setNull(i + 1, parameterTypes[statement][i]);
			} else {
				preparedStatement.setObject(i + 1, values[i]);
			}
		}
		preparedStatement.addBatch();
		batched[statement] = true;
	}

	/**
	 * Adds one row per element of a comma-separated list of a TSV record: id, element, (type,)
	 * position counted from 1. "\N" is an empty list.
	 */
	private void addList(int statement, String id, String list, String type) throws SQLException {
		if (nullValue(list) != null) {
			String[] elements = list.split(",");
			for (int i = 0; i < elements.length; i++) {
				if (type == null) {
					addRow(statement, id, cut(elements[i], sqlWorker.getMaxNameLength()), i + 1);
				} else {
					addRow(statement, id, elements[i], type, i + 1);
				}
			}
		}
	}

	/**
	 * Creates the indexes on the columns the searches join and filter on, for the tables that
	 * exist, and full-text indexes on the searched text columns where the database supports them.
	 */
	private void createIndexes() throws SQLException {
		print("heading", resMessagesBundle.getString("DataBaseConverter2Thread.label.createIndex"));
		readTables();
		for (int i = 0; i < INDEXES.length && !cancelImport; i++) {
			if (tableExistenceChecker.isTableExistent(INDEXES[i][0])) {
				for (int j = 1; j < INDEXES[i].length; j++) {
					boolean textColumn = !INDEXES[i][j].endsWith("id") && !INDEXES[i][j].endsWith("date");
					status.setText(INDEXES[i][0] + "." + INDEXES[i][j]);
					print("text", MessageFormat.format(resMessagesBundle.getString("DataBaseConverter2Thread.label.createIndexTable"),
							INDEXES[i][0], INDEXES[i][j]));
					try {
						execute(sqlWorker.getSQLCreateIndex(INDEXES[i][0], INDEXES[i][j], textColumn ? 20 : 0));
						if (textColumn && sqlWorker.isSQLMetaFullTextSearchSupported() && sqlWorker.getSQLMetaTextSearch(INDEXES[i][j]) != null) {
							execute(sqlWorker.getSQLCreateIndexFullText(INDEXES[i][0], INDEXES[i][j], null, null));
						}
					} catch (SQLException e) {
						// Where the database can't list its indexes, Create Index stays enabled after
						// an import with indexes: an index that exists already is reported and skipped.
						print("regular", e.getMessage());
					}
				}
			}
			bar.setValue((i + 1) * 100 / INDEXES.length);
		}
	}

	/**
	 * Connects to the database; the adapter lets the SQL worker set up the session.
	 */
	private void connect() throws SQLException {
		dataBase = new JDBCAdapter(DataBaseConverter2.getCfgUrl(), DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(),
				DataBaseConverter2.getCfgPassword());
		checkConnection(DataBaseConverter2.getCfgUrl());
	}

	private void checkConnection(String url) throws SQLException {
		if (!dataBase.isConnection()) {
			throw new SQLException(MessageFormat.format(resMessagesBundle.getString("DataBaseConverter2Thread.label.noConnection"), url));
		}
		connection = dataBase.getConnection();
	}

	/**
	 * Reads the tables of the database into the table existence checker.
	 * 
	 * @return the names of the tables in lower case
	 */
	private Vector<String> readTables() throws SQLException {
		Vector<String> tableNames = new Vector<String>();
		tableExistenceChecker.clearList();
		Statement statement = connection.createStatement();
		ResultSet resultSet = statement.executeQuery(sqlWorker.getSQLMetaShowTables());
		while (resultSet.next()) {
			tableNames.add(resultSet.getString(1).toLowerCase());
			tableExistenceChecker.addTable(resultSet.getString(1));
		}
		statement.close();
		return tableNames;
	}

	private void execute(String sql) throws SQLException {
		Statement statement = connection.createStatement();
		statement.execute(sql);
		statement.close();
	}

	/**
	 * Starts a transaction: with the worker's statement, or by switching auto-commit off where it
	 * has none.
	 */
	private void beginTransaction() throws SQLException {
		if (sqlWorker.isSQLMetaTransactionSupported()) {
			if (sqlWorker.getSQLBeginTransaction() == null) {
				connection.setAutoCommit(false);
			} else {
				execute(sqlWorker.getSQLBeginTransaction());
			}
		}
	}

	/**
	 * Sends the batches of the current import file and commits them.
	 */
	private void commitTransaction() throws SQLException {
		for (int i = 0; i < statements.length; i++) {
			if (batched[i]) {
				statements[i].executeBatch();
				batched[i] = false;
			}
		}
		if (sqlWorker.isSQLMetaTransactionSupported()) {
			if (sqlWorker.getSQLBeginTransaction() == null) {
				connection.commit();
				connection.setAutoCommit(true);
			} else {
				execute(sqlWorker.getSQLEndTransaction());
			}
		}
	}

	private static String getAKATitlesLanguage(String fileName) {
		return fileName.startsWith("german") ? "GER" : fileName.startsWith("italian") ? "ITA" : "ALL";
	}

	/**
	 * @return the value cut to the maximum length of its column
	 */
	private static String cut(String value, int maxLength) {
		return (value == null || value.length() <= maxLength) ? value : value.substring(0, maxLength);
	}

	/**
	 * @return null for the TSV null value "\N", else the value
	 */
	private static String nullValue(String value) {
		return (value == null || value.equals("\\N")) ? null : value;
	}

	private static Integer intValue(String value) {
		return (nullValue(value) == null) ? null : Integer.valueOf(value);
	}

	/**
	 * Appends a line to the protocol in the text pane.
	 * 
	 * @param style
	 *            "regular", "text" or "heading"
	 */
	private void print(String style, String text) {
		try {
			result.getDocument().insertString(result.getDocument().getLength(), text + "\n", result.getStyle(style));
		} catch (BadLocationException ex) {
			// the end of the document is always a valid location
		}
	}

	/**
	 * @return the import file being imported
	 */
	public static ImportFile getImportFile() {
		return importFile;
	}

	public void setCancelImport(boolean cancelImport) {
		this.cancelImport = cancelImport;
	}
}
