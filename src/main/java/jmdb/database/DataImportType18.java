/*
 * Reads one block for each getData call. A line starting with '#' sets the title in slot 0 from
 * index 2 on, and each later line adds its text from index 2 on as one line of slot 1. Lines
 * shorter than two characters and dashed lines fail the block. The loop stops at the first empty
 * line after a title, or after more than lineCountLookaheadLimit empty lines while no title is
 * known.
 */
package jmdb.database;

import java.io.EOFException;
import java.io.IOException;

public class DataImportType18 extends DataImport
{


	public DataImportType18(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

	/**
	 * Up to 1500 empty lines are read while looking for a title before the call gives up with
	 * false.
	 */
	private int lineCountLookaheadLimit = 1500;

	public boolean getData()
	{
		StringBuffer dataString = new StringBuffer();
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
					if (subString(line, 0, 1).equals("#"))
					{
						// A lone '#' or '# ' line sets no title.
						if (line.length() > 2)
						{
							resArray[0] = subString(line, 2, line.length());
							lnLineCount = 0;
						}
					}
					else
					{
						if ((line.length() < 2) || subString(line, 0, 10).equals("----------"))
						{
							resArray[0] = resArray[1] = null;
							llok = false;
						}
						else
						{
							// Lines that arrive before any title are dropped.
							if (resArray[0] != null)
							{
								dataString.append(subString(line, 2, line.length()));
								dataString.append("\n");
							}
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
			System.out.println("EOFException in DataImportType18");
		}
		catch (IOException ex)
		{
			System.out.println("IOException in DataImportType18...details follow");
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
