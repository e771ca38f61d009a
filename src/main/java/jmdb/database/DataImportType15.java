/*
 * Reads one block for each getData call. A line not starting with a blank sets the title in slot
 * 0, and each line starting with '  (' adds its parenthesised text as one line of slot 1. Any
 * other indented line fails the block. The loop stops at the first empty line after a title, or
 * after more than lineCountLookaheadLimit empty lines while no title is known.
 */
package jmdb.database;

import java.io.EOFException;
import java.io.IOException;

public class DataImportType15 extends DataImport
{


	public DataImportType15(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

	private int lineCountLookaheadLimit = 1500;

	public boolean getData()
	{
		// A fresh buffer is used on each call so that text from the previous block is not carried
		// over.
		dataString = new StringBuffer();
		resArray[1] = "";
		int lnLineCount = 0;
		boolean llok = true;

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
					lnLineCount++;
				}
				else
				{
					if (!subString(line, 0, 1).equals(" "))
					{
						resArray[0] = subString(line, 0, line.length());
						lnLineCount = 0;
					}
					else
					{
						if (subString(line, 0, 3).equals("  ("))
						{
							if (resArray[0] != null)
							{
								// Takes the text from index 3 up to the last ')', so '  (note)'
								// yields 'note'.
								dataString.append(subString(line, 3, line.lastIndexOf(")")));
								dataString.append("\n");
							}
						}
						else
						{
							resArray[0] = resArray[1] = null;
							llok = false;
						}
					}
				}
			}
			// while there are more lines & we're still cool & ((there IS a title & no empty line seen yet) ||
			//							(there is no title & the lookahead limit of empty lines is not exceeded))
			while (bufferedReader.ready() && llok && ((resArray[0] != null && lnLineCount < 1) || (resArray[0] == null && lnLineCount <= lineCountLookaheadLimit)));

		}
		catch (EOFException ex)
		{
			// End of file keeps what was collected and falls through to the checks below.
			System.out.println("EOFException in DataImportType15");
		}
		catch (IOException ex)
		{
			System.out.println("IOException in DataImportType15");
			resArray[0] = resArray[1] = null;
			return false;
		}

		if (llok)
		{
			if (resArray[0] == null)
			{
				llok = false;
			}
			else
			{
				resArray[0] = resArray[0].trim();
				resArray[1] = dataString.toString().trim();
			}
		}
		return llok;

	}

	protected void initializeVariables()
	{
		resArray = new String[2];
	}
}
