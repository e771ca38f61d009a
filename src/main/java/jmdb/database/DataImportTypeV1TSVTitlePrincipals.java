package jmdb.database;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jmdb.base.JMDBMain;

/**
 * IMDb TSL File type "Title Principals" import class
 * this class must be used, if you want to import data from a TSV file, structured in the "Title Principals" file type from IMDb
 *
 */
public class DataImportTypeV1TSVTitlePrincipals extends DataImport {

    /** the regular expression pattern to fetch the data from a TSV line*/
    private static final String IMDB_TSV_FILE_REGEX_PATTERN_TITLE_PRINCIPALS = "^(t{2}\\d{7,8})(?:\\t)(\\\\N|nm\\d{7,8}|(?:nm\\d{7,8},)+nm\\d{7,8})$";

    /** the RegEx Pattern object*/
    Pattern pattern = null;

    /** the RegEx Matcher object*/
    Matcher matcher = null;

    /**
     * Instantiates a new imported data object of type V1 TSV Title Principals
     */
    public DataImportTypeV1TSVTitlePrincipals(String filename, String searchString, int linesToSkip) {
        super(filename, searchString, linesToSkip);

        initializeVariables();
    }

    /**
     * Instantiates a new imported data object of type V1 TSV Title Principals
     */
    public DataImportTypeV1TSVTitlePrincipals(String filename, String searchString, int linesToSkip, String charsetName) {
        super(filename, searchString, linesToSkip, charsetName);

        initializeVariables();
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#getData()
     */
    public boolean getData() {
        boolean returnValue = false;

        try {
            // When the reader is not ready, false is returned without touching resArray.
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

                    // Both groups are mandatory, so on a match neither field is null.
                    if (matcher.matches()) {
                        resArray[0] = matcher.group(1);
                        resArray[1] = matcher.group(2);

                        returnValue = true;
                    } else {
                        JMDBMain.myJMDBMain.log(4, "This line couldn't get matched (RegEx: " + IMDB_TSV_FILE_REGEX_PATTERN_TITLE_PRINCIPALS + ") : " + line.trim());

                        // no match for TSV file pattern -> reset result array
                        resetResArray();

                        returnValue = false;
                    }
                }
            }
        } catch (IOException e) {
            System.out.println(getClass().getSimpleName() + ": Exception - resArray[0]=resArray[1]=...null...");
            resetResArray();

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * resets all fields of the result array to null
     */
    protected void resetResArray() {
        resArray[0] = resArray[1] = null;
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#initializeVariables()
     */
    @Override
    protected void initializeVariables() {
        // Two slots, one per column. Must run before the first getData call.
        resArray = new String[2];

        // This flag lets \d accept non-ASCII digits in the ids.
        pattern = Pattern.compile(IMDB_TSV_FILE_REGEX_PATTERN_TITLE_PRINCIPALS, Pattern.UNICODE_CHARACTER_CLASS);
    }

}
