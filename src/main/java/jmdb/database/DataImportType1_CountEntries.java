/*
 * Reads one line for each getData call and returns true for any line that is neither empty nor
 * dashed. Nothing is stored, and read failures print the exception and return false.
 */
package jmdb.database;

import java.io.IOException;

public class DataImportType1_CountEntries extends DataImport
{

	public DataImportType1_CountEntries(String filename, String searchString, int linesToSkip)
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

			if (line.length() == 0)
			{
				return false;
			}
			if (subString(line, 0, 10).equals("----------"))
			{
				return false;
			}

			return true;
		}
		catch (IOException ioE)
		{
			System.out.println("DataImportType1_CountEntries(): " + ioE);
			return false;
		}
	}

	protected void initializeVariables()
	{
	}
}
