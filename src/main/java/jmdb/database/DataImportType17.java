package jmdb.database;

import java.io.EOFException;
import java.io.IOException;

public class DataImportType17 extends DataImport
{

	public DataImportType17(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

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
					dataString.append("\n");
					// Marks the position after each blank line so that a following "#" line can be
					// unread.
					bufferedReader.mark(5000);
					lnLineCount++;

				}
				else
				{
					// A "#" after blank lines belongs to the next entry. Reset rewinds to the last
					// mark so the next call reads that line again, and 99 ends the loop. A "#"
					// line over the 5000-character mark limit can make reset throw.
					if (subString(line, 0, 1).equals("#") && lnLineCount >= 1)
					{
						//prevent failover when new entry was found after one or more than one empty lines
						bufferedReader.reset();
						lnLineCount = 99;
					}
					else if (subString(line, 0, 1).equals("#"))
					{
						//Entry for new movie
						resArray[0] = subString(line, 2, line.length());
					}
					else
					{
						if (!subString(line, 0, 10).equals("----------"))
						{
							lnLineCount = 0;
							// Lines not indented by two spaces start a new paragraph; indented
							// ones continue it, joined with spaces.
							if (!subString(line, 0, 2).equals("  "))
							{
								if ((dataString.length() > 0) && (dataString.charAt(dataString.length() - 1) != '\n'))
								{
									dataString.append("\n");
								}
							}
							dataString.append(subString(line, 0, line.length()).trim() + " ");
						}
						else
						{
							// A dash line inside an entry discards it and returns false.
							resArray[0] = resArray[1] = null;
							llok = false;
						}
					}
				}
			}
			// while there are more lines to read & we're still cool & fewer than 10 empty lines
			//							in a row have been seen (or no new entry was found yet)
			while (bufferedReader.ready() && llok && (lnLineCount < 10));

		}
		catch (EOFException ex)
		{
			System.out.println("EOFException in DataImportType17");
		}
		catch (IOException ex)
		{
			System.out.println("IOException in DataImportType17...details follow");
			ex.printStackTrace();
			resArray[0] = resArray[1] = null;
			return false;
		}

		// Blank lines before the first "#" line end the call without a title.
		llok = llok && (resArray[0] != null);
		if (llok)
		{
			resArray[0] = resArray[0].trim();
			resArray[1] = dataString.toString().trim();
		}
		return llok;

	}

	protected void initializeVariables()
	{
		resArray = new String[2];
	}
}
