package jmdb.database;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jmdb.base.JMDBMain;

/**
 * IMDb TSL File type "Title Ratings" import class
 * this class must be used, if you want to import data from a TSV file, structured in the "Title Ratings" file type from IMDb
 *
 */
public class DataImportTypeV1TSVTitleRatings extends DataImport {

    /** the regular expression pattern to fetch the data from a TSV line*/
    private static final String IMDB_TSV_FILE_REGEX_PATTERN_TITLE_RATINGS = "^(t{2}\\d{7,8})(?:\\t)(\\d+.\\d+)(?:\\t)(\\d+)(?:(?:\\t)([0123456789.*]{10}))?$";

    /** the RegEx Pattern object*/
    Pattern pattern = null;

    /** the RegEx Matcher object*/
    Matcher matcher = null;

    /**
     * Instantiates a new imported data object of type V1 TSV Title Ratings
     */
    public DataImportTypeV1TSVTitleRatings(String filename, String searchString, int linesToSkip) {
        super(filename, searchString, linesToSkip);

        initializeVariables();
    }

    /**
     * Instantiates a new imported data object of type V1 TSV Title Ratings
     */
    public DataImportTypeV1TSVTitleRatings(String filename, String searchString, int linesToSkip, String charsetName) {
        super(filename, searchString, linesToSkip, charsetName);

        initializeVariables();
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#getData()
     */
    public boolean getData() {
        boolean returnValue = false;

        try {
            // When the reader is not ready, false is returned and resArray keeps the previous row.
            if (bufferedReader.ready()) {
                line = bufferedReader.readLine();

                // Only a zero-length line lands here. Whitespace-only lines trim to "" and are
                // logged as unmatched.
                if (line.length() == 0) {
                    // empty line => reset result array
                    resetResArray();

                    returnValue = false;
                } else {
                    // get data from line
                    matcher = pattern.matcher(line.trim());

                    // Trimming removes a trailing tab, so a line ending after the count with a
                    // lone tab still matches, with resArray[3] null.
                    if (matcher.matches()) {
                        resArray[0] = matcher.group(1);
                        resArray[1] = matcher.group(2);
                        resArray[2] = matcher.group(3);
                        resArray[3] = matcher.group(4);

                        returnValue = true;
                    } else {
                        JMDBMain.myJMDBMain.log(4, "This line couldn't get matched (RegEx: " + IMDB_TSV_FILE_REGEX_PATTERN_TITLE_RATINGS + ") : " + line.trim());

                        // no match for TSV file pattern -> reset result array
                        resetResArray();

                        returnValue = false;
                    }
                }
            }
        } catch (IOException e) {
            System.out.println(getClass().getSimpleName() + ": Exception - resArray[0]=resArray[1]=resArray[2]=resArray[3]=null...");
            resetResArray();

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * resets all fields of the result array to null
     */
    protected void resetResArray() {
        resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#initializeVariables()
     */
    @Override
    protected void initializeVariables() {
        // Four slots, one per column. Must run before the first getData call.
        resArray = new String[4];

        pattern = Pattern.compile(IMDB_TSV_FILE_REGEX_PATTERN_TITLE_RATINGS, Pattern.UNICODE_CHARACTER_CLASS);
    }

}
