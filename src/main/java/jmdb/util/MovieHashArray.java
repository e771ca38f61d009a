package jmdb.util;

import de.midevan.common.tools.GlobalTools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jmdb.base.JMDBMain;
import jmdb.database.DataBaseConverter2Thread;

/**
 * Movie hash array for fast requests
 */
public class MovieHashArray
{
  /*
   * Main data structure in this class
   */
  private Map<BigInteger,MovieDetails> hashMap = null;

  /*
   * Control flag to log IMDb errors
   */
  private static boolean logIMDbErrors = true;

  /**
   * initialSize only sets the starting capacity of the HashMap; the map grows beyond it as titles
   * are added.
   */
  public MovieHashArray(int initialSize)
  {
    hashMap = new HashMap<BigInteger,MovieDetails>(initialSize);
  }

  /**
   * Get the underlying map, keyed by the UTF-8 bytes of the title.
   *
   * @return the map holding all movie details
   */
  public Map<BigInteger,MovieDetails> getMap()
  {
    // This returns the map itself, not a copy, so callers that put or remove entries change this
    // lookup directly.
    return hashMap;
  }

  /**
   * Byte arrays are compared by content through Arrays.equals and Arrays.hashCode, so two separate
   * arrays holding the same bytes are equal keys. A null array hashes to 0 and equals only another
   * null array.
   */
  public class CacheKey
  {
      private final byte[] key;

      public CacheKey(byte[] key)
      {
          this.key = key;
      }

      @Override
      public boolean equals(Object o)
      {
          if (this == o)
              return true;
          if (o == null || getClass() != o.getClass())
              return false;

          CacheKey cacheKey = (CacheKey) o;

          return Arrays.equals(key, cacheKey.key);
      }

      @Override
      public int hashCode()
      {
          return key != null ? Arrays.hashCode(key) : 0;
      }
  }

  /**
   * Year and IMDb ID are kept as UTF-8 byte arrays and decoded again on every get call.
   */
  public class MovieDetails
  {
    private int movieId;
    private byte[] year;
    private byte[] imdbId;

    public MovieDetails(int movieId, String year)
    {
      this.setMovieId(movieId);

      try
      {
        // The JVM always supports UTF-8, so this catch does not fire in practice.
        setYear(year);
      }
      catch(UnsupportedEncodingException ex)
      {
        ex.printStackTrace();
      }
    }

    /**
     * @return the movieId
     */
    public int getMovieId()
    {
      return movieId;
    }

    /**
     * @param movieId the movieId to set
     */
    public void setMovieId(int movieId)
    {
      this.movieId = movieId;
    }

    /**
     * @return the year
     */
    public String getYear() throws UnsupportedEncodingException
    {
      return new String(this.year, "UTF-8");
    }

    /**
     * @param year the year to set
     */
    public void setYear(String year) throws UnsupportedEncodingException
    {
      this.year = year.getBytes("UTF-8");
    }

    /**
     * @return the imdbId
     * @throws java.io.UnsupportedEncodingException
     */
    public String getImdbId() throws UnsupportedEncodingException
    {
      // Returns null until setImdbId has been called, because decoding a null array raises the
      // NullPointerException caught below.
      String returnValue = null;
      
      try
      {
        returnValue = new String(this.imdbId, "UTF-8");
      }
      catch (NullPointerException npe)
      {
        // no IMDb ID set yet
      }
      
      return returnValue;
    }

    /**
     * @param imdbId the imdbId to set
     */
    public void setImdbId(String imdbId) throws UnsupportedEncodingException
    {
      // A null imdbId throws NullPointerException here; addIMDbId checks for null before calling
      // this.
      this.imdbId = imdbId.getBytes("UTF-8");
    }
  }

  /**
   * Add one movie to the HashMap structure
   *
   * @param movieId
   * @param title
   * @param year
   */
  public void add(int movieId, String title, String year)
  {
    // Entries with a movie ID below 1, or with a null title or year, are dropped without any log
    // entry.
    if (movieId <= 0 || title == null || year == null)
    {
      return;
    }

    try
    {
      // The key is the title's UTF-8 bytes read as a big-endian two's complement number, e.g. "AB"
      // is 0x41 0x42, giving 16706. Equal titles give equal keys, so adding a title again replaces
      // the earlier entry.
      hashMap.put(new BigInteger(title.getBytes("UTF-8")), new MovieDetails(movieId, year));
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
    catch (NumberFormatException nfe)
    {
      // An empty title has no key (as in getMovieId): it is logged and not added.
      JMDBMain.myJMDBMain.log(1, "Error converting title to BigInteger number for title: " + title, nfe);
    }
  }

  /**
   * Add IMDb ID to existing entry in the HashMap
   *
   * @param title Title of the movie
   * @param imdbId IMDb ID to add
   */
  public void addIMDbId(String title, String imdbId)
  {
    MovieDetails valueObject = null;
    byte[] titleBytes = null;

      // A null title or ID is ignored silently, unlike the getters, which log a null title.
      if (title != null && imdbId != null)
      {
        try
        {
          titleBytes = title.getBytes("UTF-8");
          // The key must be built exactly as in add, or stored titles will not be found.
          valueObject = hashMap.get(new BigInteger(titleBytes));
        
          if (valueObject == null && !hashMap.containsKey(titleBytes))
          {
            // The log line names the import file that DataBaseConverter2Thread is processing at
            // that moment.
            logErrorsIMDb("Title " + title + " was not found. - Request from: " + DataBaseConverter2Thread.getImportFile().getFileName());
          }
          else
          {
            valueObject.setImdbId(imdbId);
          }
        } catch (IOException ex)
        {
          ex.printStackTrace();
        }
      }
  }



  /**
   * Get the IMDb ID to one movie, indicated by its title
   *
   * @param title
   * @return
   */
  private String getImdbId(String title)
  {
    // Returns null for a null or unknown title after writing it to the IMDb error log.
    String returnValue = null;
    MovieDetails valueObject = null;
    byte[] titleBytes = null;

    try
    {
    if (title != null)
    {
      titleBytes = title.getBytes("UTF-8");

      valueObject = hashMap.get(new BigInteger(titleBytes));

      if (valueObject == null && !hashMap.containsKey(titleBytes))
      {
        logErrorsIMDb("Title " + title + " was not found. - Request from: " + DataBaseConverter2Thread.getImportFile().getFileName());
      }
      else
      {
        returnValue = valueObject.getImdbId();
      }
    }
    else
    {
      logErrorsIMDb("Title " + (title == null ? "null" : title) + " was not found. - Request from: " + DataBaseConverter2Thread.getImportFile().getFileName());
    }
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }

    return returnValue;
  }

  /**
   * Get details (movie ID, year) to one movie, indicated by its title
   *
   * @param title Title of the movie we have details for
   * @return Details to this movie, indicated by the title (movie ID, year)
   */
  public MovieDetails getMovieDetails(String title)
  {
    // Returns null when the title is null or not in the map, and both cases are written to the
    // IMDb error log.
    MovieDetails valueObject = null;
    byte[] titleBytes = null;

      try
      {
      if (title != null)
      {
        titleBytes = title.getBytes("UTF-8");
  
        valueObject = hashMap.get(new BigInteger(titleBytes));

        if (valueObject == null && !hashMap.containsKey(titleBytes))
        {
          logErrorsIMDb("Title " + title + " was not found. - Request from: " + DataBaseConverter2Thread.getImportFile().getFileName());
        }
      }
      else
      {
        logErrorsIMDb("Title " + (title == null ? "null" : title) + " was not found. - Request from: " + DataBaseConverter2Thread.getImportFile().getFileName());
      }
      }
      catch (IOException ex)
      {
        ex.printStackTrace();
      }

    return valueObject;
  }

  /**
   * Get movie ID of one movie, indicated by its title
   *
   * @param title
   * @return
   */
  public int getMovieId(String title)
  {
    // -1 signals a missing title; add never stores IDs below 1, so -1 cannot be a real movie ID.
    int returnValue = -1;
    MovieDetails valueObject = null;
    byte[] titleBytes = null;

    try
    {
    if (title != null)
    {
      titleBytes = title.getBytes("UTF-8");

      valueObject = hashMap.get(new BigInteger(titleBytes));

      if (valueObject == null && !hashMap.containsKey(titleBytes))
      {
        logErrorsIMDb("Title " + title + " was not found. - Request from: " + DataBaseConverter2Thread.getImportFile().getFileName());
      }
      else
      {
        returnValue = valueObject.getMovieId();
      }
    }
    else
    {
      logErrorsIMDb("Title " + (title == null ? "null" : title) + " was not found. - Request from: " + DataBaseConverter2Thread.getImportFile().getFileName());
    }
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
    catch (NumberFormatException nfe)
    {
      // BigInteger rejects a zero-length byte array, so an empty title ends up here and the method
      // returns -1.
      JMDBMain.myJMDBMain.log(1, "Error converting title to BigInteger number for title: " + title, nfe);
    }

    return returnValue;
  }

  /**
   * Get size of Map object
   *
   * @return size of Map object
   */
  public int getSize()
  {
    // Reports 0 rather than failing when the map is null.
    int size = 0;

    if (hashMap != null)
    {
      size = hashMap.size();
    }
    
    return size;
  }

  public void check()
  {

  }


  /**
   * Delete old IMDb error logs and write a new log header
   */
  public void deletelogErrorsIMDb()
  {
    // Only a regular file named exactly IMDb_Error.log in GlobalTools.USERDIR is removed; a
    // directory with that name is kept.
    File userDir = new File(GlobalTools.USERDIR);

    FilenameFilter myFilenameFilter = new FilenameFilter()
    {
      public boolean accept(File dir, String name)
      {
        if (name.equals("IMDb_Error.log") &&
                 !((new File(dir, name)).isDirectory()))
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    };

    File[] fileArray = userDir.listFiles(myFilenameFilter);

    for (int counter = 0; counter < fileArray.length; counter++)
    {
      fileArray[counter].delete();
    }

    // The header goes through logErrorsIMDb, so nothing is written while logging is switched off.
    logErrorsIMDb("This is a list of errors that were found while converting the IMDb files!\n" +
                  "These are not errors of the Java Movie Database, but errors in the IMDb text files!\n" +
                  "The error log doesn't use the same encoding as the original IMDb files!\n" +
                  "This file was created " + (new Date()).toString() + "!\n" +
                  "===============================================================================");
  }

  /**
   * Log error to log file
   *
   * @param logString Log entry
   */
  public static void logErrorsIMDb(String logString)
  {
    // The flag is static, so switching it off stops logging for every instance at once.
    if (isLogIMDbErrors())
    {
      // Opens the file in append mode, relative to the working directory, on every call and
      // writes in the platform default charset, not UTF-8.
      try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("IMDb_Error.log", true))))
      {
        bufferedWriter.write(logString);
        bufferedWriter.newLine();
      }
      catch (IOException e)
      {
        System.out.println("IOException in jmdb.util.MovieArray.logErrorIMDb(): " + e);
      }
    }
  }

  /**
   * Control flag for logging IMDb errors
   *
   * @return the logIMDbErrors
   */
  public static boolean isLogIMDbErrors()
  {
    return logIMDbErrors;
  }

  /**
   * Control flag for logging IMDb errors
   *
   * @param logIMDbErrors the logIMDbErrors to set
   */
  public static void setLogIMDbErrors(boolean logIMDbErrors)
  {
    MovieHashArray.logIMDbErrors = logIMDbErrors;
  }
}
