package jmdb.database;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import jmdb.base.JMDBMain;

/**
 * Base of all import parsers. The constructor opens the file (gzip when the name ends in ".gz"),
 * reads forward to the first line starting with the search string and skips linesToSkip more lines, so the
 * reader sits on the first data line. Each getData call of a subclass then reads one record into
 * resArray.
 */
public abstract class DataImport
{

	/** Reader on the text of the file; an empty reader when the file could not be opened. */
	protected BufferedReader bufferedReader;

	/** The line read last. */
	protected String line;

	/** The fields of the record read last; each subclass sets its size. */
	protected String[] resArray;

	/** Collects the text of a record that spans several lines. */
	protected StringBuffer dataString = new StringBuffer();

	/** The file on disk; its position gives the bytes consumed so far. */
	private FileInputStream fileInputStream;

	/** 0 = no error, 1 = line of wrong format, 2 = unexpected end of input, 3 = read error. */
	private int errorCode = 0;

	/** The line that caused the error code. */
	private String errorLine;

	protected DataImport(String filename, String searchString, int linesToSkip)
	{
		// The .list files are Latin-1.
		this(filename, searchString, linesToSkip, "ISO-8859-1");
	}

	protected DataImport(String filename, String searchString, int linesToSkip, String charsetName)
	{
		try
		{
			fileInputStream = new FileInputStream(filename);
			InputStream inputStream = fileInputStream;
			if (filename.endsWith(".gz"))
			{
				inputStream = new GZIPInputStream(fileInputStream, 65536);
			}
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charsetName), 65536);

			// Without a search string the data starts at the top of the file.
			if (searchString != null && searchString.length() > 0)
			{
				do
				{
					line = bufferedReader.readLine();
				}
				while (line != null && !line.startsWith(searchString));
			}
			for (int i = 0; i < linesToSkip; i++)
			{
				bufferedReader.readLine();
			}
		}
		catch (IOException ex)
		{
			if (JMDBMain.myJMDBMain != null)
			{
				JMDBMain.myJMDBMain.log(1, "DataImport: cannot read " + filename, ex);
			}
			close();
			// An empty reader is never ready, so getData returns false at once.
			bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(new byte[0])));
			setErrorCode(3);
			setErrorLine(filename);
		}
	}

	/**
	 * Reads one record into resArray.
	 *
	 * @return true if resArray holds a record
	 */
	public abstract boolean getData();

	protected abstract void initializeVariables();

	/**
	 * Like String.substring, but end is cut to the length of text, and a range that is empty or out of
	 * bounds gives "".
	 */
	protected String subString(String text, int begin, int end)
	{
		if (text == null)
		{
			return "";
		}
		end = Math.min(end, text.length());
		begin = Math.max(begin, 0);
		return (begin >= end) ? "" : text.substring(begin, end);
	}

	public String[] getResArray()
	{
		return resArray;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	protected void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public String getErrorLine()
	{
		return errorLine;
	}

	protected void setErrorLine(String errorLine)
	{
		this.errorLine = errorLine;
	}

	/**
	 * @return true while there is more input to read
	 */
	public boolean isDataAvailable()
	{
		try
		{
			return bufferedReader.ready();
		}
		catch (IOException ex)
		{
			return false;
		}
	}

	/**
	 * @return bytes of the file on disk consumed so far (for a progress bar against the file size)
	 */
	public long getBytesRead()
	{
		try
		{
			return (fileInputStream == null) ? 0 : fileInputStream.getChannel().position();
		}
		catch (IOException ex)
		{
			return 0;
		}
	}

	public void close()
	{
		try
		{
			if (bufferedReader != null)
			{
				bufferedReader.close();
			}
			else if (fileInputStream != null)
			{
				fileInputStream.close();
			}
		}
		catch (IOException ex)
		{
			// nothing left to release
		}
	}
}
