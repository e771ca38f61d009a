package jmdb.database;

import java.io.IOException;

/**
 * Reads the tagged block lists (plot, business, biographies, mpaa-ratings-reasons). Blocks are
 * separated by lines of dashes; the first tagged line of a block ("MV: title" or "NM: name") gives
 * slot 0 from column 4. All other lines are kept trimmed with their tags ("PL: ...", "BY: ..."),
 * blank lines as empty lines, and joined with "\n" into slot 1.
 */
public class DataImportType4 extends DataImport
{

	public DataImportType4(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

	public boolean getData()
	{
		dataString.delete(0, dataString.length());
		resArray[0] = resArray[1] = null;

		try
		{
			while (bufferedReader.ready())
			{
				line = bufferedReader.readLine();
				if (subString(line, 0, 10).equals("----------"))
				{
					// The dash line before a block is skipped, the one after it ends the block.
					if (resArray[0] != null)
					{
						break;
					}
				}
				else if (resArray[0] == null)
				{
					// Lines before the first tagged line, e.g. blank lines, are skipped.
					if (subString(line, 2, 4).equals(": "))
					{
						resArray[0] = subString(line, 4, line.length()).trim();
					}
				}
				else
				{
					dataString.append(line.trim() + "\n");
				}
			}
		}
		catch (IOException ex)
		{
			resArray[0] = null;
			setErrorCode(3);
			setErrorLine(line);
			return false;
		}

		if (resArray[0] == null)
		{
			return false;
		}
		resArray[1] = dataString.toString().trim();
		return true;
	}

	protected void initializeVariables()
	{
		// Title or name, text of the block.
		resArray = new String[2];
	}
}
