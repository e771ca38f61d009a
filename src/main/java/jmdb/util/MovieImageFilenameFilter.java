/*
 * Accepts directories and gif, jpg, jpeg or png files (any case) named after one movie. The
 * constructor builds the pattern once; accept tests each name against it and rejects everything
 * when the title is null.
 */
package jmdb.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/** 
 * Used for discovering photo file names of a particular movie.
 **/
public class MovieImageFilenameFilter implements FilenameFilter
{
   private String imdbTitle = null;
   private String imdbId = null;
   private String filename_regex = "";

   public static final String SUPPORTED_FILE_EXTENSIONS = "\\.(gif|jpg|jpeg|png)";

   private MovieImageFilenameFilter(String imdbTitle)
   {
      this.imdbTitle = imdbTitle;
   }

   public MovieImageFilenameFilter(String imdbTitle, String imdbId)
   {
      this(imdbTitle);
      this.imdbId = imdbId;

      // For title "Alien" and no ID, "Alien.jpg", "Alien#tt1234567.png" and "Alien#[2].gif" match;
      // once an ID is given the title becomes optional, so ".jpg" or "#tt1234567.jpg" match too.
      filename_regex =
      "(?i)^" +
      "(" +
      (this.imdbTitle == null ? "" : "(" + Pattern.quote(this.imdbTitle) + ")")+
      (this.imdbId == null ? "" : "?" ) +
      "#{0,1}" +
      (this.imdbId == null ? "(?:tt\\d{7})?" : "(?:" + this.imdbId + "){0,1}" ) +
      ")" +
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
      if (imdbTitle == null)
         return false;

      if (fileName.matches(filename_regex) ||
         (new File(dir, fileName).isDirectory()))
         return true;
      else
         return false;
   }
}
