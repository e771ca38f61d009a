package jmdb.database;

import java.io.IOException;

/**
 * Reads the AKA lists (aka-titles and its German and Italian variants, aka-names). A title or name
 * in column 0 is followed by indented lines "(aka Other Title (1999))", each with an optional note
 * after a tab. Each call returns one AKA line: title or name, AKA title or name, note. Example:
 * "   (aka Der Film (1999))\t(Germany)" gives "Der Film (1999)" and "(Germany)".
 */
public class DataImportType3 extends DataImport
{

	public DataImportType3(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

	public boolean getData()
	{
		try
		{
			while (bufferedReader.ready())
			{
				line = bufferedReader.readLine();

				// A line of dashes ends the list; blank lines separate the entries.
				if (subString(line, 0, 10).equals("----------"))
				{
					resArray[0] = resArray[1] = resArray[2] = null;
					return false;
				}
				if (line.trim().length() == 0)
				{
					continue;
				}
				// A line not starting with a blank or tab is the next title or name.
				if (!line.startsWith(" ") && !line.startsWith("\t"))
				{
					resArray[0] = line.trim();
					continue;
				}

				String aka = line.trim();
				resArray[2] = null;
				if (aka.indexOf("\t") != -1)
				{
					resArray[2] = aka.substring(aka.indexOf("\t")).trim();
					aka = aka.substring(0, aka.indexOf("\t")).trim();
				}
				// An indented line that is no AKA line, or one before any title, gives error code 1.
				if (!aka.startsWith("(aka ") || resArray[0] == null)
				{
					setErrorCode(1);
					setErrorLine(line);
					return false;
				}
				resArray[1] = subString(aka, 5, aka.lastIndexOf(")")).trim();
				return true;
			}
			return false;
		}
		catch (IOException ioE)
		{
			resArray[0] = resArray[1] = resArray[2] = null;
			setErrorCode(3);
			setErrorLine(line);
			return false;
		}
	}

	protected void initializeVariables()
	{
		// Title or name, AKA, note.
		resArray = new String[3];
	}
}
