package jmdb.database;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jmdb.base.JMDBMain;

/**
 * IMDb TSL File type "Title Akas" import class
 * this class must be used, if you want to import data from a TSV file, structured in the "Title Akas" file type from IMDb
 *
 */
public class DataImportTypeV1TSVTitleAkas extends DataImport {

    /** the regular expression pattern to fetch the data from a TSV line*/
    private static final String IMDB_TSV_FILE_REGEX_PATTERN_TITLE_AKAS = "^(t{2}\\d{7,8})(?:\\t)(\\d+)(?:\\t)(.+?(?![^\\t]))(?:\\t)(\\\\N|[A-Z]+)(?:\\t)(\\\\N|[a-z]{2,3})(?:\\t)(\\\\N|.+?(?![^\\t]))(?:\\t)(\\\\N|.+?(?![^\\t]))(?:\\t)(\\\\N|[01])$";

    /** the RegEx Pattern object*/
    Pattern pattern = null;

    /** the RegEx Matcher object*/
    Matcher matcher = null;

    /**
     * Instantiates a new imported data object of type V1 TSV Title Akas
     */
    public DataImportTypeV1TSVTitleAkas(String filename, String searchString, int linesToSkip) {
        super(filename, searchString, linesToSkip);

        initializeVariables();
    }

    /**
     * Instantiates a new imported data object of type V1 TSV Title Akas
     */
    public DataImportTypeV1TSVTitleAkas(String filename, String searchString, int linesToSkip, String charsetName) {
        super(filename, searchString, linesToSkip, charsetName);

        initializeVariables();
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#getData()
     */
    public boolean getData() {
        boolean returnValue = false;

        try {
            // If the reader is not ready, nothing is read, resArray keeps its previous values and
            // false is returned.
            if (bufferedReader.ready()) {
                line = bufferedReader.readLine();

                // Only a truly empty line lands here. A whitespace-only line trims to "" and is
                // logged as unmatched instead.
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
                        resArray[3] = matcher.group(4);
                        resArray[4] = matcher.group(5);
                        resArray[5] = matcher.group(6);
                        resArray[6] = matcher.group(7);
                        resArray[7] = matcher.group(8);

                        returnValue = true;
                    } else {
                        JMDBMain.myJMDBMain.log(1, "This line couldn't get matched (RegEx: " + IMDB_TSV_FILE_REGEX_PATTERN_TITLE_AKAS + ") : " + line.trim());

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
     * resets all used fields of the result array to null
     */
    protected void resetResArray() {
        resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = resArray[5] = resArray[6] = resArray[7] = null;
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#initializeVariables()
     */
    protected void initializeVariables() {
        // Must run before the first getData call, since it creates resArray and the compiled
        // pattern. Rows fill indices 0 to 7.
        resArray = new String[9];

        // UNICODE_CHARACTER_CLASS makes \d and \w accept non-ASCII digits and letters as well.
        pattern = Pattern.compile(IMDB_TSV_FILE_REGEX_PATTERN_TITLE_AKAS, Pattern.UNICODE_CHARACTER_CLASS);
    }

}
