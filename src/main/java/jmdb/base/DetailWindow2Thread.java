package jmdb.base;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FilenameFilter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import de.midevan.common.tools.UnicodeSymbolCharacters;
import jmdb.database.JDBCAdapter;
import jmdb.util.JInternalImageFrame;
import jmdb.util.MovieImageFilenameFilter;
import jmdb.util.PersonImageFilenameFilter;

/**
 * Thread that reads the details of the item of a DetailWindow2 from the database and writes them
 * into the text pane of the window, one section per kind of data.
 */
class DetailWindow2Thread
    extends Thread
{
    private DetailWindow2 myDetailWindow;
    private JTextPane myResultPane;
    private JLabel myStatus;
    private JProgressBar myBar;
    private ResourceBundle myResMessagesBundle;
    public JDBCAdapter db;
    /**
     * Sections read so far and the number of sections of the category, for the progress bar.
     */
    private int sectionCount;
    private int sectionTotal;
    /**
     * The camera symbol that the font of the style "unicodeCharacterSymbolCamera" can show.
     */
    private String cameraSymbol;

    /** Constructs the thread
     * @param myDetailWindow
     * @param myResultPane
     * @param myStatus
     * @param myBar
     */
    public DetailWindow2Thread(DetailWindow2 myDetailWindow, JTextPane myResultPane, JLabel myStatus, JProgressBar myBar)
    {
        this.myDetailWindow = myDetailWindow;
        this.myResultPane = myResultPane;
        this.myStatus = myStatus;
        this.myBar = myBar;
        myResMessagesBundle = myDetailWindow.getResMessagesBundle();
    }

    /**
     * Shows the window and writes the heading and the sections of a movie or a person.
     */
    public void run()
    {
        // The empty window of DetailWindow2() has no item, and outside the application there is no database
        if (myDetailWindow.category == null || myDetailWindow.item == null || JMDBMain.myJMDBMain == null)
        {
            return;
        }
        myDetailWindow.setVisible(true);
        myBar.setValue(0);
        Font font = myDetailWindow.getFontForUnicodeCharacterSymbolCamera();
        cameraSymbol = (font != null && font.canDisplayUpTo(UnicodeSymbolCharacters.UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITH_FLASH_CHARACTER) < 0)
            ? UnicodeSymbolCharacters.UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITH_FLASH_CHARACTER
            : UnicodeSymbolCharacters.UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITHOUT_FLASH_CHARACTER;
        db = JMDBMain.myJMDBMain.getNewJDBCAdapter();
        insert(myDetailWindow.item + "\n", "heading");
        if (myDetailWindow.category.equals("Movies"))
        {
            writeMovie(myDetailWindow.item);
        }
        else
        {
            writePerson(myDetailWindow.item, myDetailWindow.category.toLowerCase());
        }
        db.closedb();
        // A window replaced by an Alt+double-click has stopped early and gets no menu
        if (myDetailWindow.threadRunAllowed())
        {
            myDetailWindow.quickNavSortAndSetMenu();
            myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_finished"));
        }
        myBar.setVisible(false);
        JMDBMain.myJMDBMain.playSound(); // Ready
    }

    /**
     * Writes the rating, the IMDb link, the images and the sections of a movie
     * @param title exact movies.title
     */
    private void writeMovie(String title)
    {
        sectionTotal = 36;
        String[] row = queryRow("movies", "SELECT imdbid FROM movies WHERE title=?;", title);
        String imdbId = row == null ? null : row[0];
        if (imdbId == null)
        {
            row = queryRow("imdb_tsv_title_basics", "SELECT imdbtitleid FROM imdb_tsv_title_basics WHERE listfile_title=?;", title);
            imdbId = row == null ? null : row[0];
        }
        row = queryRow("ratings", "SELECT \"rank\", votes FROM ratings INNER JOIN movies ON ratings.movieid=movies.movieid WHERE movies.title=?;", title);
        if (row == null && imdbId != null)
        {
            row = queryRow("imdb_tsv_title_ratings", "SELECT \"rank\", votes FROM imdb_tsv_title_ratings WHERE imdbtitleid=?;", imdbId);
        }
        if (row != null)
        {
            insert(myResMessagesBundle.getString("JMDB.tableheader.rating") + ": " + row[0] + " (" + row[1] + ")\n", "text");
        }
        if (imdbId != null)
        {
            insert("https://www.imdb.com/title/" + imdbId + "/", "hyperlinkUrl");
            insert("\n", "text");
        }
        insert("\n", "text");
        writeImages(new MovieImageFilenameFilter(title, imdbId), DetailWindow2.getCfgMovieImagesDefaultHeight(), DetailWindow2.isCfgMovieImagesCrop());
        if (DetailWindow2.cfgMovieDetailWindowAKATitles)
        {
            movieSection("akatitles", "akatitles.title, akatitles.addition", "akatitles.title");
        }
        if (DetailWindow2.cfgMovieDetailWindowImportantPeople)
        {
            crewSection("directors", "movies2directors", "directorid", "addition", "hyperlinkDirector", " ");
            crewSection("producers", "movies2producers", "producerid", "addition", "hyperlinkProducer", " ");
            crewSection("writers", "movies2writers", "writerid", "addition", "text", " ");
        }
        if (DetailWindow2.cfgMovieDetailWindowActors)
        {
            crewSection("actors", "movies2actors", "actorid", "as_character", "hyperlinkActor", " ... ");
        }
        if (DetailWindow2.cfgMovieDetailWindowPlot)
        {
            movieSection("plots", "plottext", null);
            movieSection("taglines", "taglinetext", null);
            movieSection("keywords", "keyword", "keyword");
            movieSection("genres", "genre", "genre");
        }
        if (DetailWindow2.cfgMovieDetailWindowMiscPeople)
        {
            crewSection("composers", "movies2composers", "composerid", "addition", "text", " ");
            crewSection("cinematgrs", "movies2cinematgrs", "cinematid", "addition", "text", " ");
            crewSection("editors", "movies2editors", "editorid", "addition", "text", " ");
            crewSection("costdesigners", "movies2costdes", "costdesid", "addition", "text", " ");
            crewSection("proddesigners", "movies2proddes", "proddesid", "addition", "text", " ");
            crewSection("misc", "movies2misc", "miscid", "addition", "text", " ");
        }
        if (DetailWindow2.cfgMovieDetailWindowTechnical)
        {
            movieSection("technical", "name, addition", null);
            movieSection("runningtimes", "time, addition", null);
            movieSection("colorinfo", "color, addition", null);
            movieSection("soundmix", "sound, addition", null);
            movieSection("language", "language, addition", null);
            movieSection("countries", "country", null);
            movieSection("certificates", "country, certification, addition", "country");
            movieSection("mpaaratings", "reasontext", null);
        }
        writeSection("releasedates", "SELECT country, imdbdate, addition FROM releasedates INNER JOIN movies ON releasedates.movieid=movies.movieid WHERE movies.title=? ORDER BY " +
                     (DetailWindow2.isCfgMovieDetailWindowReleasedateByDate() ? "releasedate, country;" : "country, releasedate;"), "text", ": ");
        // The whole "<location> - (<addition>)" is the link; the mapping service gets the part before " - ("
        writeSection("locations", "SELECT location, addition FROM locations INNER JOIN movies ON locations.movieid=movies.movieid WHERE movies.title=?;",
                     "hyperlinkUrlForMappingService", " - ");
        movieSection("trivia", "triviatext", null);
        movieSection("goofs", "gooftext", null);
        movieSection("quotes", "quotetext", null);
        movieSection("crazycredits", "credittext", null);
        movieSection("altversions", "versiontext", null);
        movieSection("soundtracks", "soundtracktext", null);
        movieSection("movielinks", "movielinkstext", null);
        movieSection("literature", "literaturetext", null);
        movieSection("business", "businesstext", null);
        movieSection("distributors", "name, addition", null);
        movieSection("prodcompanies", "name, addition", null);
    }

    /**
     * Writes the IMDb link, the life years, the images and the sections of a person
     * @param name exact name in the person table
     * @param table "actors", "directors" or "producers"
     */
    private void writePerson(String name, String table)
    {
        sectionTotal = 4;
        String[] row = queryRow("imdb_tsv_name_basics", "SELECT imdbpersonid, birth_year, death_year FROM imdb_tsv_name_basics WHERE listfile_name=?;", name);
        if (row != null)
        {
            insert("https://www.imdb.com/name/" + row[0] + "/", "hyperlinkUrl");
            insert("\n" + (row[1] == null ? "" : row[1] + " - " + (row[2] == null ? "" : row[2]) + "\n"), "text");
        }
        insert("\n", "text");
        boolean actors = table.equals("actors");
        writeImages(new PersonImageFilenameFilter(name, row == null ? null : row[0]), DetailWindow2.getCfgPersonImagesDefaultHeight(), DetailWindow2.isCfgPersonImagesCrop());
        if (actors ? DetailWindow2.cfgActorDetailWindowAKANames : table.equals("directors") ? DetailWindow2.cfgDirectorDetailWindowAKANames : DetailWindow2.cfgProducerDetailWindowAKANames)
        {
            writeSection("akanames", "SELECT akaname, addition FROM akanames WHERE name=? ORDER BY akaname;", "text", " ");
        }
        if (actors ? DetailWindow2.cfgActorDetailWindowMovies : table.equals("directors") ? DetailWindow2.cfgDirectorDetailWindowMovies : DetailWindow2.cfgProducerDetailWindowMovies)
        {
            String id = table.substring(0, table.length() - 1) + "id"; // actorid, directorid, producerid
            writeSection("movies movies2" + table + " " + table, "SELECT movies.title, movies2" + table + "." + (actors ? "as_character" : "addition") +
                         " FROM movies INNER JOIN movies2" + table + " ON movies.movieid=movies2" + table + ".movieid INNER JOIN " + table + " ON movies2" + table + "." + id + "=" + table + "." + id +
                         " WHERE " + table + ".name=? ORDER BY movies.year, movies.title;", "hyperlinkMovie", actors ? " ... " : " ");
        }
        if (actors ? DetailWindow2.cfgActorDetailWindowBiography : table.equals("directors") ? DetailWindow2.cfgDirectorDetailWindowBiography : DetailWindow2.cfgProducerDetailWindowBiography)
        {
            writeSection("biographies", "SELECT biotext FROM biographies WHERE name=?;", "text", " ");
        }
    }

    /**
     * Writes a section of a table keyed by movieid
     */
    private void movieSection(String table, String columns, String order)
    {
        writeSection(table, "SELECT " + columns + " FROM " + table + " INNER JOIN movies ON " + table + ".movieid=movies.movieid WHERE movies.title=?" +
                     (order == null ? ";" : " ORDER BY " + order + ";"), "text", " ");
    }

    /**
     * Writes a section of the people joined to the movie by a movies2... table
     */
    private void crewSection(String table, String linkTable, String id, String column, String style, String separator)
    {
        writeSection(table + " " + linkTable, "SELECT " + table + ".name, " + linkTable + "." + column + " FROM " + table + " INNER JOIN " + linkTable + " ON " + table + "." + id + "=" + linkTable + "." + id +
                     " INNER JOIN movies ON " + linkTable + ".movieid=movies.movieid WHERE movies.title=? ORDER BY " + table + ".name;", style, separator);
    }

    /**
     * Writes one section: the heading "JMDBDetail.label.heading_" + the first table, registered in
     * the quick navigation, then one line per row of the query, which takes the item as parameter.
     * The first column is written in the given style, the other columns follow in the style "text",
     * the second one after the separator. Nothing is written if a table is missing or no row is found.
     * @param tables the tables the query reads, separated by blanks
     */
    private void writeSection(String tables, String sql, String style, String separator)
    {
        String[] tableNames = tables.split(" ");
        for (int i = 0; i < tableNames.length; i++)
        {
            if (! JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent(tableNames[i]))
            {
                return;
            }
        }
        if (! myDetailWindow.threadRunAllowed())
        {
            return;
        }
        String heading = myResMessagesBundle.getString("JMDBDetail.label.heading_" + tableNames[0]);
        myStatus.setText(heading);
        myBar.setValue(Math.min(99, ++sectionCount * 100 / sectionTotal));
        db.executePreparedQuery(sql, new String[] {myDetailWindow.item}, null);
        try
        {
            int columns = db.resultSet.getMetaData().getColumnCount();
            boolean firstRow = true;
            while (myDetailWindow.threadRunAllowed() && db.resultSet.next())
            {
                if (firstRow)
                {
                    myDetailWindow.quickNavAdd(heading); // before the text of the section
                    insert(heading + "\n", "category");
                    firstRow = false;
                }
                String text = db.resultSet.getString(1) == null ? "" : db.resultSet.getString(1);
                String rest = "";
                for (int i = 2; i <= columns; i++)
                {
                    String value = db.resultSet.getString(i);
                    if (value != null && value.trim().length() > 0)
                    {
                        rest += ((rest.length() == 0 && text.length() > 0) ? separator : " ") + value.trim();
                    }
                }
                if (style.equals("hyperlinkUrlForMappingService"))
                {
                    insert(text + (rest.length() == 0 || rest.startsWith(" - (") ? rest : " - (" + rest.substring(3) + ")"), style);
                }
                else
                {
                    // Each title or name is a run of its own, so that a double-click opens exactly it
                    insert(text, style);
                    if (style.equals("hyperlinkMovie") || style.equals("hyperlinkActor") || style.equals("hyperlinkDirector") || style.equals("hyperlinkProducer"))
                    {
                        insertImageMarker(style.equals("hyperlinkMovie") ? new MovieImageFilenameFilter(text, null) : new PersonImageFilenameFilter(text, null));
                    }
                    insert(rest, "text");
                }
                insert("\n", "text");
            }
            if (! firstRow)
            {
                insert("\n", "text");
            }
        }
        catch (SQLException ex)
        {
            JMDBMain.myJMDBMain.log(1, "SQLException in DetailWindow2Thread.writeSection(" + tables + "): " + ex);
        }
    }

    /**
     * Reads the first row of a query with one parameter
     * @return the columns of the row, or null if the table is missing or there is no row
     */
    private String[] queryRow(String table, String sql, String param)
    {
        if (! JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent(table))
        {
            return null;
        }
        db.executePreparedQuery(sql, new String[] {param}, null);
        try
        {
            if (db.resultSet.next())
            {
                String[] row = new String[db.resultSet.getMetaData().getColumnCount()];
                for (int i = 0; i < row.length; i++)
                {
                    row[i] = db.resultSet.getString(i + 1);
                }
                return row;
            }
        }
        catch (SQLException ex)
        {
            JMDBMain.myJMDBMain.log(1, "SQLException in DetailWindow2Thread.queryRow(" + table + "): " + ex);
        }
        return null;
    }

    /**
     * Shows the images of the item found in the image repository, as many as the settings allow,
     * scaled down to the given height when crop is set.
     */
    private void writeImages(FilenameFilter filter, int height, boolean crop)
    {
        List<File> images = new ArrayList<File>();
        findImages(new File(JMDBMain.getCfgImageRepositoryDir()), filter, images,
                   JMDBMain.isCfgImageRepositoryLimitImagesToDisplay() ? JMDBMain.getCfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay() : Integer.MAX_VALUE);
        if (images.isEmpty())
        {
            return;
        }
        String heading = myResMessagesBundle.getString("JMDBDetail.label.heading_images");
        myDetailWindow.quickNavAdd(heading);
        insert(heading + "\n", "category");
        insert(cameraSymbol + " ", "unicodeCharacterSymbolCamera");
        for (File image : images)
        {
            // The frame keeps a margin of 20 pixels on each side of the bounds it is given
            SimpleAttributeSet imageAttributes = new SimpleAttributeSet();
            StyleConstants.setComponent(imageAttributes, new JInternalImageFrame(image, new Dimension(Integer.MAX_VALUE / 2, crop ? height + 40 : Integer.MAX_VALUE / 2)));
            insert(" ", imageAttributes);
        }
        insert("\n\n", "text");
    }

    /**
     * Adds the camera symbol behind a link if the image repository holds an image of it (only if
     * the repository is to be scanned for such markers)
     */
    private void insertImageMarker(FilenameFilter filter)
    {
        if (JMDBMain.isCfgImageRepositoryScanToDisplayImageIndicatorMarker())
        {
            List<File> images = new ArrayList<File>();
            findImages(new File(JMDBMain.getCfgImageRepositoryDir()), filter, images, 1);
            if (! images.isEmpty())
            {
                insert(" " + cameraSymbol, "unicodeCharacterSymbolCamera");
            }
        }
    }

    /**
     * Collects the image files the filter accepts in the directory and its subdirectories (the
     * filters accept every directory), in name order, up to max files.
     */
    private void findImages(File directory, FilenameFilter filter, List<File> images, int max)
    {
        File[] files = directory.listFiles(filter);
        if (files == null)
        {
            return; // no such directory
        }
        Arrays.sort(files);
        for (int i = 0; i < files.length && images.size() < max; i++)
        {
            if (files[i].isDirectory())
            {
                findImages(files[i], filter, images, max);
            }
            else
            {
                images.add(files[i]);
            }
        }
    }

    /**
     * Appends the text in the named style of the result pane
     */
    private void insert(String text, String style)
    {
        insert(text, myResultPane.getStyle(style));
    }

    private void insert(String text, AttributeSet attributes)
    {
        StyledDocument doc = myResultPane.getStyledDocument();
        try
        {
            doc.insertString(doc.getLength(), text, attributes);
        }
        catch (BadLocationException ex)
        {
            JMDBMain.myJMDBMain.log(1, "BadLocationException in DetailWindow2Thread.insert(): " + ex);
        }
    }
}
