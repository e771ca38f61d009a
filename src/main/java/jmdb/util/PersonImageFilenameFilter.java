/*
 * Accepts directories and gif, jpg, jpeg or png files (any case) named after one person,
 * optionally with the ID and a "#[n]" suffix; a null name rejects all.
 */
package jmdb.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/** 
 * Used for discovering photo file names of a particular person.
 **/
public class PersonImageFilenameFilter implements FilenameFilter
{
   private String imdbName = null;
   private String imdbId = null;
   private String filename_regex = "";

   public static final String SUPPORTED_FILE_EXTENSIONS = "\\.(gif|jpg|jpeg|png)";

   private PersonImageFilenameFilter(String imdbName)
   {
      this.imdbName = imdbName;
   }

   public PersonImageFilenameFilter(String imdbName, String imdbId)
   {
      this(imdbName);
      this.imdbId = imdbId;

      // Both the name and the whole name-and-ID group are optional, so for the name "Name", both
      // "Name#[3].jpg" and a bare ".gif" match; without an ID no "tt" part is allowed.
      this.filename_regex =
      "(?i)^" +
      "(" +
      (this.imdbName == null ? "" : "(" + Pattern.quote(this.imdbName) + ")?")+
      "#{0,1}" +
      (this.imdbId == null ? "" : "(?:" + this.imdbId + "){0,1}" ) +
      ")?" +
      "(?:(#\\[\\d+\\]){0,1})?" +
      "(" +
      SUPPORTED_FILE_EXTENSIONS +
      ")" +
      "$";
   }

   @Override
   public boolean accept(File dir, String fileName)
   {
      // return false if no search string was given
      if (this.imdbName == null)
         return false;

      if (fileName.matches(this.filename_regex) ||
         (new File(dir, fileName).isDirectory()))
         return true;
      else
         return false;
   }
}
