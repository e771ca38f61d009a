package jmdb.database;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jmdb.base.JMDBMain;

/**
 * IMDb TSL File type "Title Basics" import class
 * this class must be used, if you want to import data from a TSV file, structured in the "Title Basics" file type from IMDb
 *
 */
public class DataImportTypeV1TSVTitleBasics extends DataImport {

    /** the regular expression pattern to fetch the data from a TSV line*/
    private static final String IMDB_TSV_FILE_REGEX_PATTERN_TITLE_BASICS = "^(t{2}\\d{7,8})(?:\\t)(\\w+)(?:\\t)(.+?(?![^\\t]))(?:\\t)(.+?(?![^\\t]))(?:\\t)([01])(?:\\t)(\\\\N|\\d{4})(?:\\t)(\\\\N|\\d{4})(?:\\t)(\\\\N|\\d+)(?:\\t)(\\\\N|.+?)$";

    /** the RegEx Pattern object*/
    Pattern pattern = null;

    /** the RegEx Matcher object*/
    Matcher matcher = null;

    /**
     * Instantiates a new imported data object of type V1 TSV Title Basics
     */
    public DataImportTypeV1TSVTitleBasics(String filename, String searchString, int linesToSkip) {
        super(filename, searchString, linesToSkip);

        initializeVariables();
    }

    /**
     * Instantiates a new imported data object of type V1 TSV Title Basics
     */
    public DataImportTypeV1TSVTitleBasics(String filename, String searchString, int linesToSkip, String charsetName) {
        super(filename, searchString, linesToSkip, charsetName);

        initializeVariables();
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#getData()
     */
    public boolean getData() {
        boolean returnValue = false;

        try {
            // If the reader is not ready, false is returned and resArray is not touched.
            if (bufferedReader.ready()) {
                line = bufferedReader.readLine();

                // A whitespace-only line is not caught here; it trims to "" and fails the match.
                if (line.length() == 0) {
                    // empty line => reset result array
                    resetResArray();

                    returnValue = false;
                } else {
                    // get data from line
                    matcher = pattern.matcher(line.trim());

                    // The trimmed line must match as a whole. Any failure leaves all nine fields
                    // null.
                    if (matcher.matches()) {
                        resArray[0] = matcher.group(1);
                        resArray[1] = matcher.group(2);
                        resArray[2] = matcher.group(3);
                        resArray[3] = matcher.group(4);
                        resArray[4] = matcher.group(5);
                        resArray[5] = matcher.group(6);
                        resArray[6] = matcher.group(7);
                        resArray[7] = matcher.group(8);
                        resArray[8] = matcher.group(9);

                        returnValue = true;
                    } else {
                        JMDBMain.myJMDBMain.log(1, "This line couldn't get matched (RegEx: " + IMDB_TSV_FILE_REGEX_PATTERN_TITLE_BASICS + ") : " + line.trim());

                        // no match for TSV file pattern -> reset result array
                        resetResArray();

                        returnValue = false;
                    }
                }
            }
        } catch (IOException e) {
            System.out.println(getClass().getSimpleName() + ": Exception - resArray[0]=resArray[1]=resArray[2]=resArray[3]=...null...");
            resetResArray();

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * resets all fields of the result array to null
     */
    protected void resetResArray() {
        resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = resArray[5] = resArray[6] = resArray[7] = resArray[8] = null;
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#initializeVariables()
     */
    @Override
    protected void initializeVariables() {
        // Builds resArray and the pattern that getData relies on, so it must run before the first
        // read.
        resArray = new String[9];

        // With this flag, \w in the type column and \d in the numeric columns also match non-ASCII
        // letters and digits.
        pattern = Pattern.compile(IMDB_TSV_FILE_REGEX_PATTERN_TITLE_BASICS, Pattern.UNICODE_CHARACTER_CLASS);
    }

}
