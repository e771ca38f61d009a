/*
 * Parses release-date lines into a five-slot result array, one line for each getData call. Slot 0
 * holds the title before the first tab, slot 4 any text after a second tab, and slots 1 and 2 the
 * parts before and after an optional colon. Slot 3 holds a year-month-day string that getDate
 * builds from slot 2 with getMonthNo. Separator lines, lines without a tab and read failures end
 * with false, the last two also recording an error code and the line. Date problems are only
 * logged and never turn a record into false.
 */
package jmdb.database;

import java.io.IOException;

import jmdb.base.JMDBMain;
import jmdb.util.MovieArray;
import jmdb.util.MovieHashArray;

public class DataImportType13 extends DataImport
{

	public DataImportType13(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

	/**
	 * Returns true when a record is stored in resArray. False covers an unready reader, a
	 * separator line and errors, and only errors set an error code.
	 */
	public boolean getData()
	{
		try
		{
			if (!bufferedReader.ready())
			{
				return false;
			}

			line = bufferedReader.readLine();

			// Empty and dashed lines null every slot and return false, but unlike the no-tab case
			// below they set no error code.
			if (line.length() == 0)
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = null;
				return false;
			}
			if (subString(line, 0, 10).equals("----------"))
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = null;
				return false;
			}

			if (line.indexOf("\t") == -1)
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = null;
				setErrorCode(1);
				setErrorLine(line);
				return false;
			}
			resArray[0] = line.substring(0, line.indexOf("\t"));
			resArray[0] = resArray[0].trim();

			// The substring starts at the tab itself, and trim removes it together with any
			// further whitespace, so several tabs between title and date count as one.
			String hlpString = line.substring(line.indexOf("\t"), line.length()).trim();

			// Such a line is still returned as a record, with slots 1 to 4 set to null.
			if (hlpString.length() == 0)
			{                // Title with following blanks only found
				if (JMDBMain.getAppDebugMode() >= 11)
				{
					MovieHashArray.logErrorsIMDb("Title: " + resArray[0]
							+ " - No date information present" +
							" - Request from: " +
							DataBaseConverter2Thread.getImportFile().getFileName());
				}
				else
				{
					MovieArray.logErrorsIMDb("Title: " + resArray[0]
							+ " - No date information present" +
							" - Request from: " +
							DataBaseConverter2Thread.getImportFile().getFileName());
				}
				resArray[1] = resArray[2] = resArray[3] = resArray[4] = null;
				return true;
			}
			// A second tab splits trailing text off into slot 4, leaving only the text before it
			// as the date part. For example, 'X\tUSA:12 March 1999\t(note)' gives slot 4 '(note)'
			// and leaves 'USA:12 March 1999'.
			if (hlpString.indexOf("\t") != -1)
			{
				resArray[4] = hlpString.substring(hlpString.indexOf("\t"),
						hlpString.length()).trim();
				hlpString = hlpString.substring(0, hlpString.indexOf("\t")).trim();
			}
			else
			{
				resArray[4] = null;
			}

			// Slot 1 is the untrimmed text before the first colon and slot 2 the trimmed rest, so
			// 'USA:12 March 1999' gives 'USA' and '12 March 1999'.
			if (hlpString.indexOf(":") != -1)
			{
				resArray[1] = hlpString.substring(0, hlpString.indexOf(":"));
				resArray[2] = hlpString.substring(hlpString.indexOf(":") + 1,
						hlpString.length()).trim();
			}
			else
			{
				resArray[1] = null;
				resArray[2] = hlpString;
			}
			// getDate puts resArray[0] into its log messages, so the title has to be set before
			// this call.
			resArray[3] = getDate(resArray[2]);

			return true;
		}
		catch (IOException ioE)
		{
			System.out.println("DataImportType13: Exception - resArray[0]=resArray[1]=null...");
			resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = null;
			setErrorCode(3);
			setErrorLine(line);
			return false;
		}
		catch (NullPointerException nullP)
		{
			// Reached, for instance, when readLine returns null at end of stream and line.length()
			// is then called. This sets error code 2.
			System.out.println("DataImportType13: Exception - resArray[0]=resArray[1]=null...");
			resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = null;
			setErrorCode(2);
			setErrorLine(line);
			return false;
		}

	}

	/**
	 * Builds 'yyyy-MM-dd' with day and month defaulting to 01, splitting on the first and last
	 * blank. It returns null when no four-digit year is found. For example, '12 March 1999' gives
	 * day 12, month 03 and year 1999, so the result is '1999-03-12'.
	 */
	private String getDate(String imdbDate)
	{
		String day = "01", month = "01", year = "";
		int hlpInt = 0;
		String hlpString = "";

		// Entries with this marker are logged and get no date. Debug mode 11 or higher logs
		// through MovieHashArray and otherwise through MovieArray, with a different message.
		if (imdbDate.endsWith(" COMMENT-TITLE"))
		{
			if (JMDBMain.getAppDebugMode() >= 11)
			{
				MovieHashArray.logErrorsIMDb("Title: " + resArray[0]
						+ " - No date information present" +
						" - Request from: " +
						DataBaseConverter2Thread.getImportFile().getFileName());
			}
			else
			{
				MovieArray.logErrorsIMDb("Title " + resArray[0]
						+ " - Found garbage in date --> '" + imdbDate + "'" +
						" - Request from: " +
						DataBaseConverter2Thread.getImportFile().getFileName());
			}
			return null;

		}
		if (imdbDate.indexOf(" ") != -1)
		{       // there are blanks in string

			hlpString = imdbDate.substring(0, imdbDate.indexOf(" "));
			// A first token of one or two characters is the day, zero-padded so that '5' becomes
			// '05'. A four-character token is the year if it parses, and otherwise a month name.
			if (hlpString.length() <= 2)
			{     // day needs conversion...
				day = (hlpString.length() == 1) ? "0" + hlpString : hlpString;
			}
			else
			{
				if (hlpString.length() == 4)
				{
					day = "01";
					try
					{
						hlpInt = Integer.parseInt(hlpString);
						year = hlpString;
					}
					catch (NumberFormatException nF)
					{
						month = getMonthNo(hlpString);
					}
				}
				else
				{
					month = getMonthNo(hlpString);
				}
			}
			// Three or more tokens: the middle text is a year or a month name, and the last token
			// must be a four-digit year, otherwise the problem is just printed and logged.
			if (imdbDate.indexOf(" ") != imdbDate.lastIndexOf(" "))
			{        // second blank found. Date consists of more than just the year...
				hlpString = imdbDate.substring(imdbDate.indexOf(" ") + 1,
						imdbDate.lastIndexOf(" ")).trim();
				if (hlpString.length() == 4)
				{
					try
					{
						hlpInt = Integer.parseInt(hlpString);
						year = hlpString;

					}
					catch (NumberFormatException nF)
					{
						month = getMonthNo(hlpString);
					}
				}
				else
				{
					month = getMonthNo(hlpString);
				}
				hlpString = imdbDate.substring(imdbDate.lastIndexOf(" ") + 1,
						imdbDate.length()).trim();
				if (hlpString.length() == 4)
				{
					try
					{
						hlpInt = Integer.parseInt(hlpString);
						year = hlpString;

					}
					catch (NumberFormatException nF)
					{
						System.out.println("NumberFormatExecption in DataImportType13.getData() - Something is wrong with IMDB-Releasedate: "
								+ imdbDate + " - see IMDb_Error.log");
						MovieArray.logErrorsIMDb("Title " + resArray[0]
								+ " - Something is wrong with IMDB-Releasedate (caugth:"
								+ nF.getMessage() + "): '" + imdbDate + "'" +
								" - Request from: " +
								DataBaseConverter2Thread.getImportFile().getFileName());
					}
				}
				else
				{
					System.out.println("Possible Error in DataImportType13.getData() - Something is wrong with IMDB-Releasedate: "
							+ imdbDate + " - see IMDb_Error.log");
					MovieArray.logErrorsIMDb("Title " + resArray[0]
							+
							" - Something is wrong with IMDB-Releasedate (year not 4 chars long): '"
							+ imdbDate + "'" +
							" - Request from: " +
							DataBaseConverter2Thread.getImportFile().getFileName());
				}

			}
			else
			{      // only one blank --> last part is the year

				// With a single blank, as in 'March 1999', the first token has already set month
				// 03, so the result is '1999-03-01'.
				hlpString = imdbDate.substring(imdbDate.lastIndexOf(" ") + 1,
						imdbDate.length()).trim();
				if (hlpString.length() == 4)
				{
					try
					{
						hlpInt = Integer.parseInt(hlpString);
						year = hlpString;
					}
					catch (NumberFormatException nF)
					{
						System.out.println("NumberFormatExecption in DataImportType13.getData() - Something is wrong with IMDB-Releasedate: "
								+ imdbDate + " - see IMDb_Error.log");
						MovieArray.logErrorsIMDb("Title " + resArray[0]
								+ " - Something is wrong with IMDB-Releasedate (caugth:"
								+ nF.getMessage() + "): '" + imdbDate + "'" +
								" - Request from: " +
								DataBaseConverter2Thread.getImportFile().getFileName());
					}
				}
				else
				{
					System.out.println("Possible Error in DataImportType13.getData() - Something is wrong with IMDB-Releasedate: "
							+ imdbDate + " - see IMDb_Error.log");
					MovieArray.logErrorsIMDb("Title " + resArray[0]
							+
							" - Something is wrong with IMDB-Releasedate (year not 4 chars long): '"
							+ imdbDate + "'" +
							" - Request from: " +
							DataBaseConverter2Thread.getImportFile().getFileName());
				}

			}
		}
		else
		{          // no blanks found --> only year present
			// A bare '1999' gives '1999-01-01', while any other text leaves the year empty.
			if (imdbDate.length() == 4)
			{
				try
				{
					hlpInt = Integer.parseInt(imdbDate);
					year = imdbDate;
				}
				catch (NumberFormatException nF)
				{
					System.out.println("Possible Error in DataImportType13.getData() - Something is wrong with IMDB-Releasedate: "
							+ imdbDate + " - see IMDb_Error.log");
					MovieArray.logErrorsIMDb("Title " + resArray[0] +
							" - Something is wrong with IMDB-Releasedate (caugth:"
							+ nF.getMessage() + "): '" + imdbDate + "'" +
							" - Request from: " +
							DataBaseConverter2Thread.getImportFile().getFileName());
				}
			}
			else
			{
				System.out.println("Possible Error in DataImportType13.getData() - Something is wrong with IMDB-Releasedate: "
						+ imdbDate + " - see IMDb_Error.log");
				MovieArray.logErrorsIMDb("Title " + resArray[0]
						+
						" - Something is wrong with IMDB-Releasedate (year not 4 chars long): '"
						+ imdbDate + "'" +
						" - Request from: " +
						DataBaseConverter2Thread.getImportFile().getFileName());
			}
		}

		// Without a year the result is null, even when a day or month was found.
		if (year.length() == 0)
		{
			return null;
		}
		else
		{
			return year + "-" + month + "-" + day;
		}
	}

	private String getMonthNo(String nameOfMonth)
	{
		if (nameOfMonth == null)
		{
			return "01";
		}
		if (nameOfMonth.equalsIgnoreCase("January"))
		{
			return "01";
		}
		if (nameOfMonth.equalsIgnoreCase("February"))
		{
			return "02";
		}
		if (nameOfMonth.equalsIgnoreCase("March"))
		{
			return "03";
		}
		if (nameOfMonth.equalsIgnoreCase("April"))
		{
			return "04";
		}
		if (nameOfMonth.equalsIgnoreCase("May"))
		{
			return "05";
		}
		if (nameOfMonth.equalsIgnoreCase("June"))
		{
			return "06";
		}
		if (nameOfMonth.equalsIgnoreCase("July"))
		{
			return "07";
		}
		if (nameOfMonth.equalsIgnoreCase("August"))
		{
			return "08";
		}
		if (nameOfMonth.equalsIgnoreCase("September"))
		{
			return "09";
		}
		if (nameOfMonth.equalsIgnoreCase("October"))
		{
			return "10";
		}
		if (nameOfMonth.equalsIgnoreCase("November"))
		{
			return "11";
		}
		if (nameOfMonth.equalsIgnoreCase("December"))
		{
			return "12";
		}
		// Unknown names such as 'Sept' fall back to '01', exactly like January.
		return "01";
	}

	/**
	 * Five slots: title, text before the colon, date text, converted date and trailing text.
	 */
	protected void initializeVariables()
	{
		resArray = new String[5];
	}
}
