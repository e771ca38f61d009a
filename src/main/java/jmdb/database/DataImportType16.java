/*
 * Reads one block for each getData call, ending at a dashed line. A 'MOVI:' line sets the title in
 * slot 0 from index 6 on, empty lines add a newline, and every other line is appended trimmed to
 * slot 1.
 */
package jmdb.database;

import java.io.EOFException;
import java.io.IOException;

public class DataImportType16 extends DataImport
{

	public DataImportType16(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

	public boolean getData()
	{
		// The buffer is emptied in place. Slot 0 is not reset, so a block without a 'MOVI:' line
		// keeps the previous call's title.
		dataString.delete(0, dataString.length());
		resArray[1] = "";

		try
		{
			if (!bufferedReader.ready())
			{
				return false;
			}
			do
			{
				line = bufferedReader.readLine();
				if (line.length() == 0)
				{
					dataString.append("\n");
				}
				else
				{
					if (subString(line, 0, 5).equals("MOVI:"))
					{
						resArray[0] = subString(line, 6, line.length());
					}
					else
					{
						if (!subString(line, 0, 10).equals("----------"))
						{
							dataString.append(subString(line, 0, line.length()).trim() + "\n");
						}
					}
				}
			}
			while (bufferedReader.ready() && !subString(line, 0, 10).equals("----------"));

		}
		catch (EOFException ex)
		{
			System.out.println("EOFException in DataImportType16");
		}
		catch (IOException ex)
		{
			System.out.println("IOException in DataImportType16");
			resArray[0] = resArray[1] = null;
			return false;
		}

		// set temporary Results Array...
		if (resArray[0] != null)
		{
			resArray[0] = resArray[0].trim();
		}
		resArray[1] = dataString.toString().trim();

		// Slot 1 is never null after toString, so the result depends on slot 0 alone.
		if ((resArray[0] != null) && (resArray[1] != null))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	protected void initializeVariables()
	{
		resArray = new String[2];
	}
}
