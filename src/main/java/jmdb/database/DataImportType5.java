package jmdb.database;

import java.io.IOException;

/**
 * Reads the ratings list, one line per call, in fixed columns: a "new" flag in columns 0-5, the
 * vote distribution in columns 6-15, then votes, rank and title separated by blanks. Example:
 * "      0000001222  1532   7.4  Film (1999)" gives "Film (1999)", "7.4", "1532", "0000001222".
 */
public class DataImportType5 extends DataImport
{

	public DataImportType5(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

	public boolean getData()
	{
		try
		{
			if (!bufferedReader.ready())
			{
				return false;
			}
			line = bufferedReader.readLine();

			// A blank line or a line of dashes ends the list.
			if (line.trim().length() == 0 || subString(line, 0, 10).equals("----------"))
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
				return false;
			}

			// Votes, rank and the rest of the line, which is the title.
			String[] fields = subString(line, 16, line.length()).trim().split(" +", 3);
			if (fields.length < 3 || subString(line, 6, 16).trim().length() != 10)
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
				setErrorCode(1);
				setErrorLine(line);
				return false;
			}
			resArray[0] = fields[2];
			resArray[1] = fields[1];
			resArray[2] = fields[0];
			resArray[3] = subString(line, 6, 16);
			return true;
		}
		catch (IOException ioE)
		{
			resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
			setErrorCode(3);
			setErrorLine(line);
			return false;
		}
	}

	protected void initializeVariables()
	{
		// Title, rank, votes, distribution.
		resArray = new String[4];
	}
}
