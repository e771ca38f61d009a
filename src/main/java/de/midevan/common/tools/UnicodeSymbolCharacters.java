package de.midevan.common.tools;

/**
 * The symbols are kept as Strings rather than chars because most of them lie outside the Basic
 * Multilingual Plane and are written as a surrogate pair of two char values, so length() returns 2
 * for those constants and 1 only for the BLACK STAR, WHITE STAR and TAPE DRIVE symbols.
 */
public class UnicodeSymbolCharacters
{
    /**
     * Unicode character 9733 (BLACK STAR) star filled
     */
    public static final String UNICODE_CHARACTER_SYMBOL_STAR_BLACK_STAR_CHARACTER = "\u2605";

    /**
     * Unicode character 9734 (WHITE STAR) star unfilled
     */
    public static final String UNICODE_CHARACTER_SYMBOL_STAR_WHITE_STAR_CHARACTER = "\u2606";

    /**
     * Unicode character 127775 (GLOWING STAR)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_STAR_GLOWING_STAR_CHARACTER = "\uD83C\uDF1F";

    /**
     * Unicode character 127776 (SHOOTING STAR)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_STAR_SHOOTING_STAR_CHARACTER = "\uD83C\uDF20";

    /**
     * Unicode character 128247 (CAMERA) camera without flash
     */
    public static final String UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITHOUT_FLASH_CHARACTER = "\uD83D\uDCF7";
    
    /**
     * Unicode character 128248 (CAMERA WITH FLASH)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_CAMERA_CAMERA_WITH_FLASH_CHARACTER = "\uD83D\uDCF8";
    
    /**
     * Unicode character 127909 (MOVIE CAMERA)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_CAMERA_MOVIE_CAMERA_CHARACTER = "\uD83C\uDFA5";

    /**
     * Unicode character 128249 (VIDEO CAMERA)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_CAMERA_VIDEO_CAMERA_CHARACTER = "\uD83D\uDCF9";
    
    /**
     * Unicode character 128253 (FILM PROJECTOR)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_MOVIE_FILM_PROJECTOR_CHARACTER = "\uD83D\uDCFD";
    
    /**
     * Unicode character 128252 (VIDEOCASSETTE)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_MOVIE_VIDEO_TAPE_CHARACTER = "\uD83D\uDCFC";
    
    /**
     * Unicode character 128191 (OPTICAL DISC)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_MOVIE_OPTICAL_DISC_CHARACTER = "\uD83D\uDCBF";
    
    /**
     * Unicode character 9991 (TAPE DRIVE)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_MOVIE_FILM_TAPE_CHARACTER = "\u2707";

    /**
     * Unicode character 127902 (FILM FRAMES)
     */
    public static final String UNICODE_CHARACTER_SYMBOL_MOVIE_FILM_FRAME_CHARACTER = "\uD83C\uDF9E";
}
