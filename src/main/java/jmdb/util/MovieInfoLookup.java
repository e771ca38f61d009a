/*
 * A LinkedHashMap whose constructors only pass through to the superclass, plus two methods for the
 * "IMDb_Error.log" file: deleteIMDbErrors removes it and writes a fresh header, and logIMDbErrors
 * appends one entry. The deletion searches GlobalTools.USERDIR while the append opens the bare
 * name relative to the working directory, so both act on the same file only when those directories
 * coincide.
 */
package jmdb.util;

import de.midevan.common.tools.GlobalTools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** 
 * Hash map used to look up movie info; also maintains the IMDb error log.
 **/
public class MovieInfoLookup extends LinkedHashMap {

    private static final long serialVersionUID = -8591306786976263875L;

    public MovieInfoLookup() {
        super();
    }

    public MovieInfoLookup(int initialCapacity) {
        super(initialCapacity);
    }

    public MovieInfoLookup(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public MovieInfoLookup(Map map) {
        super(map);
    }

    public void deleteIMDbErrors()
    {
      File userDir = new File(GlobalTools.USERDIR);
      // listFiles returns null when USERDIR is not a readable directory, so the loop needs that
      // directory to exist.
      File[] fileArray = userDir.listFiles();

      for (int counter = 0; counter < fileArray.length; counter++)
      {
        if (!fileArray[counter].isFile())
        {
          continue;
        }

        if (fileArray[counter].getName().equals("IMDb_Error.log"))
        {
          fileArray[counter].delete();
          // A directory holds at most one entry with this name, so the scan stops at the first
          // hit.
          break;
        }
      }
      
      logIMDbErrors("This is a list of errors that were found while converting the IMDb files!\n" +
                    "These are not errors of the Java Movie Database, but errors in the IMDb text files!\n" +
                    "The error log not encoded as the original IMDb files!\n" +
                    "This file was created " + (new Date()).toString() + "!\n" +
                    "===============================================================================");
    }

    public void logIMDbErrors(String logString)
    {
      // Append mode creates the file if missing, and the writer is closed after each entry, so
      // every line is flushed before the next call.
      try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("IMDb_Error.log", true))))
      {
        bufferedWriter.write(logString);
        bufferedWriter.newLine();
      }
      catch (IOException e)
      {
        System.out.println("IOException in jmdb.util.MovieInfoLookup.logIMDbError(): " + e);
      }
    }
}
