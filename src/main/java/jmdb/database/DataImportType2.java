package jmdb.database;

import java.io.IOException;

/**
 * Reads the person lists (actors, actresses, directors, producers, writers and the other crew
 * lists). A person's block starts with the name in column 0 and a tab before the first credit;
 * further credits are on lines starting with tabs, and blank lines separate the persons. Each call
 * returns one credit: name, title, character (the text in square brackets) and the remaining
 * notes. Example: "Doe, John\t\tFilm (1999)  (voice)  [Bob]  <5>" gives "Doe, John", "Film
 * (1999)", "Bob", "(voice)".
 */
public class DataImportType2 extends DataImport
{

	public DataImportType2(String filename, String searchString, int linesToSkip)
	{
		super(filename, searchString, linesToSkip);
		initializeVariables();
	}

	public boolean getData()
	{
		try
		{
			// Blank lines between the persons are skipped.
			do
			{
				if (!bufferedReader.ready())
				{
					return false;
				}
				line = bufferedReader.readLine();
			}
			while (line.trim().length() == 0);

			// A line of dashes ends the list.
			if (subString(line, 0, 10).equals("----------"))
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
				return false;
			}

			// A line without a tab, or a credit line before any name, is reported with error
			// code 1. The name is cleared so that the following credit lines are not given to
			// the previous person.
			if ((line.indexOf("\t") == -1) || (line.indexOf("\t") == 0 && resArray[0] == null))
			{
				resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
				setErrorCode(1);
				setErrorLine(line);
				return false;
			}
			if (line.indexOf("\t") > 0)
			{
				resArray[0] = line.substring(0, line.indexOf("\t")).trim();
			}

			// The title ends at the first two blanks; the notes follow.
			String credit = line.substring(line.indexOf("\t")).trim();
			String notes = "";
			if (credit.indexOf("  ") != -1)
			{
				notes = credit.substring(credit.indexOf("  "));
				credit = credit.substring(0, credit.indexOf("  "));
			}
			resArray[1] = credit;

			resArray[2] = null;
			if (notes.indexOf("[") != -1 && notes.indexOf("]", notes.indexOf("[")) != -1)
			{
				resArray[2] = notes.substring(notes.indexOf("[") + 1, notes.indexOf("]", notes.indexOf("["))).trim();
				notes = notes.substring(0, notes.indexOf("[")) + notes.substring(notes.indexOf("]", notes.indexOf("[")) + 1);
			}
			// The billing position "<5>" is dropped.
			if (notes.indexOf("<") != -1 && notes.indexOf(">", notes.indexOf("<")) != -1)
			{
				notes = notes.substring(0, notes.indexOf("<")) + notes.substring(notes.indexOf(">", notes.indexOf("<")) + 1);
			}
			notes = notes.trim();
			resArray[3] = (notes.length() == 0) ? null : notes;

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
		// Name, title, character, notes.
		resArray = new String[4];
	}
}
