package jmdb.database;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jmdb.base.JMDBMain;

/**
 * IMDb TSV File type "Name Basics" import class
 * this class must be used, if you want to import data from a TSV file, structured in the "Name Basics" file type from IMDb
 *
 */
public class DataImportTypeV1TSVNameBasics extends DataImport {

    /** the regular expression pattern to fetch the data from a TSV line*/
    private static final String IMDB_TSV_FILE_REGEX_PATTERN_NAME_BASICS = "^(nm\\d{7,8})(?:\\t)(.+?(?![^\\t]))(?:\\t)(\\\\N|\\d{4})(?:\\t)(\\\\N|\\d{4})(?:\\t)([^\\t]*)(?:\\t)(\\\\N|t{2}\\d{7,8}|(?:t{2}\\d{7,8},)+t{2}\\d{7,8})$";

    /** the RegEx Pattern object*/
    Pattern pattern = null;

    /** the RegEx Matcher object*/
    Matcher matcher = null;

    /**
     * Instantiates a new imported data object of type V1 TSV Name Basics
     */
    public DataImportTypeV1TSVNameBasics(String filename, String searchString, int linesToSkip, String charsetName) {
        super(filename, searchString, linesToSkip, charsetName);

        initializeVariables();
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#getData()
     */
    public boolean getData() {
        boolean returnValue = false;

        try {
            if (bufferedReader.ready()) {
                line = bufferedReader.readLine();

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

                        returnValue = true;
                    } else {
                        JMDBMain.myJMDBMain.log(4, "This line couldn't get matched (RegEx: " + IMDB_TSV_FILE_REGEX_PATTERN_NAME_BASICS + ") : " + line.trim());

                        // no match for TSV file pattern -> reset result array
                        resetResArray();

                        returnValue = false;
                    }
                }
            }
        } catch (IOException e) {
            System.out.println(getClass().getSimpleName() + ": Exception - resArray[0]=...=resArray[5]=null...");
            resetResArray();

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * resets all fields of the result array to null
     */
    protected void resetResArray() {
        resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = resArray[5] = null;
    }

    /* (non-Javadoc)
     * @see jmdb.database.DataImport#initializeVariables()
     */
    @Override
    protected void initializeVariables() {
        // nconst, primaryName, birthYear, deathYear, primaryProfession (comma list), knownForTitles
        // (comma list).
        resArray = new String[6];

        pattern = Pattern.compile(IMDB_TSV_FILE_REGEX_PATTERN_NAME_BASICS, Pattern.UNICODE_CHARACTER_CLASS);
    }

}
