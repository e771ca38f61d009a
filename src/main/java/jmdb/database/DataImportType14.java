/*
 * Splits one tab-separated line for each getData call into four slots: slot 0 is the title before
 * the first tab, slot 3 any text after a second tab, and slots 1 and 2 the parts before and after
 * an optional colon. Empty or dashed lines return false with no error code. A line without a tab
 * sets error code 1, a read failure 3 and a null pointer 2.
 */
package jmdb.database;

import java.io.IOException;

public class DataImportType14 extends DataImport
{

	public DataImportType14(String filename, String searchString, int linesToSkip)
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
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
				return false;
			}
			if (subString(line, 0, 10).equals("----------"))
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
				return false;
			}

			if (line.indexOf("\t") == -1)
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
				setErrorCode(1);
				setErrorLine(line);
				return false;
			}
			resArray[0] = line.substring(0, line.indexOf("\t"));
			resArray[0] = resArray[0].trim();

			// If nothing follows the tab, the call still returns true, with slots 1 and 3 null and
			// slot 2 empty.
			String hlpString = line.substring(line.indexOf("\t"), line.length()).trim();

			if (hlpString.indexOf("\t") != -1)
			{
				resArray[3] = hlpString.substring(hlpString.indexOf("\t"),
						hlpString.length()).trim();
				hlpString = hlpString.substring(0, hlpString.indexOf("\t")).trim();
			}
			else
			{
				resArray[3] = null;
			}

			// Only slot 2 is trimmed, so slot 1 keeps any blanks before the colon.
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

			return true;
		}
		catch (IOException ioE)
		{
			System.out.println("DataImportType14: Exception - resArray[0]=resArray[1]=null...");
			resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
			setErrorCode(3);
			setErrorLine(line);
			return false;
		}
		catch (NullPointerException nullP)
		{
			System.out.println("DataImportType14: Exception - resArray[0]=resArray[1]=null...");
			resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
			setErrorCode(2);
			setErrorLine(line);
			return false;
		}

	}


	protected void initializeVariables()
	{
		resArray = new String[4];
	}
}
