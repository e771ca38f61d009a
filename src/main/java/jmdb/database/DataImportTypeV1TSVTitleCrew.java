package jmdb.database;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jmdb.base.JMDBMain;

/**
 * IMDb TSL File type "Title Crew" import class
 * this class must be used, if you want to import data from a TSV file, structured in the "Title Crew" file type from IMDb
 *
 */
public class DataImportTypeV1TSVTitleCrew extends DataImport {

    /** the regular expression pattern to fetch the data from a TSV line*/
    private static final String IMDB_TSV_FILE_REGEX_PATTERN_TITLE_CREW = "^(t{2}\\d{7,8})(?:\\t)(\\\\N|nm\\d{7,8}|(?:nm\\d{7,8},)+nm\\d{7,8})(?:\\t)(\\\\N|nm\\d{7,8}|(?:nm\\d{7,8},)+nm\\d{7,8})$";

    /** the RegEx Pattern object*/
    Pattern pattern = null;

    /** the RegEx Matcher object*/
    Matcher matcher = null;

    /**
     * Instantiates a new imported data object of type V1 TSV Title Crew
     */
    public DataImportTypeV1TSVTitleCrew(String filename, String searchString, int linesToSkip) {
        super(filename, searchString, linesToSkip);

        initializeVariables();
    }

    /**
     * Instantiates a new imported data object of type V1 TSV Title Crew
     */
    public DataImportTypeV1TSVTitleCrew(String filename, String searchString, int linesToSkip, String charsetName) {
        super(filename, searchString, linesToSkip, charsetName);

        initializeVariables();
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#getData()
     */
    public boolean getData() {
        boolean returnValue = false;

        try {
            // When the reader is not ready, false is returned and the previous row stays in
            // resArray.
            if (bufferedReader.ready()) {
                line = bufferedReader.readLine();

                // A whitespace-only line passes this check and is then logged as unmatched.
                if (line.length() == 0) {
                    // empty line => reset result array
                    resetResArray();

                    returnValue = false;
                } else {
                    // get data from line
                    matcher = pattern.matcher(line.trim());

                    if (matcher.matches()) {
                        resArray[0] = matcher.group(1);
                        resArray[1] = matcher.group(2);
                        resArray[2] = matcher.group(3);

                        returnValue = true;
                    } else {
                        JMDBMain.myJMDBMain.log(4, "This line couldn't get matched (RegEx: " + IMDB_TSV_FILE_REGEX_PATTERN_TITLE_CREW + ") : " + line.trim());

                        // no match for TSV file pattern -> reset result array
                        resetResArray();

                        returnValue = false;
                    }
                }
            }
        } catch (IOException e) {
            System.out.println(getClass().getSimpleName() + ": Exception - resArray[0]=resArray[1]=resArray[2]=...null...");
            resetResArray();

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * resets all fields of the result array to null
     */
    protected void resetResArray() {
        resArray[0] = resArray[1] = resArray[2] = null;
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#initializeVariables()
     */
    @Override
    protected void initializeVariables() {
        // Three slots, one per column. Must run before getData.
        resArray = new String[3];

        // This flag lets \d in the ids accept non-ASCII digits.
        pattern = Pattern.compile(IMDB_TSV_FILE_REGEX_PATTERN_TITLE_CREW, Pattern.UNICODE_CHARACTER_CLASS);
    }

}
