package de.midevan.common.tools;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import jmdb.base.JMDBMain;

/**
 * Global utility and helper functions.
 */
public class GlobalTools {

    /**
     * These system properties are read once, when the class loads; later changes to them are not
     * seen.
     */
    public static final String FILESEPARATOR = System.getProperty("file.separator");
    public static final String LINESEPARATOR = System.getProperty("line.separator");
    public static final String USERDIR = System.getProperty("user.dir");
    public static final String CRLF = "\r\n"; // Carriage return, line feed.
    public static final String CR = "\r"; // Carriage return.
    public static final String LF = "\n"; // Line feed.
    /**
     * The backslash is escaped twice, once for the Java string and once for the regular
     * expression, so the character class matches a single backslash.
     */
    public static final String REGEXP_ILLEGAL_FILENAME_CHARACTERS = "[\\^:\\\\/*?|<>\"]"; // Illegal characters within filenames

    /**
     * Pads the specified string to the left by blank/space character to the specified length.
     * 
     * @param stringToExtend
     *            the string to pad.
     * @param length
     *            the length the string should be extended up to.
     * @return the padded string right aligned.
     */
    public static String padl(String stringToExtend, int length) {
	String resultString = stringToExtend;

	// Null reference checking and nothing to pad checking.
	if (resultString == null || stringToExtend.length() >= length) {
	    return resultString;
	}

	// Pad the string.
	resultString = pad(stringToExtend, length, PaddingEnum.PAD_LEFT);

	return resultString;
    }

    /**
     * Pads the specified string to the left by given pad character up to the specified length.
     * 
     * @param stringToExtend
     *            the string to pad.
     * @param length
     *            the length the string should be extended up to.
     * @param alternativePadCharacter
     *            the pad character to use for padding instead blank/space.
     * @return the padded string right aligned.
     */
    public static String padl(String stringToExtend, int length, char alternativePadCharacter) {
	String resultString = stringToExtend;

	// Null reference checking and nothing to pad checking.
	if (resultString == null || stringToExtend.length() >= length) {
	    return resultString;
	}

	// Pad the string.
	resultString = padl("", length - stringToExtend.length()).replace(' ', alternativePadCharacter) + stringToExtend;

	return resultString;
    }

    /**
     * Pads the specified string to the right by blank/space character up to the specified length.
     * 
     * @param stringToExtend
     *            the string to pad.
     * @param length
     *            the length the string should be extended up to.
     * @return the padded string left aligned.
     */
    public static String padr(String stringToExtend, int length) {
	String resultString = stringToExtend;

	// Null reference checking and nothing to pad checking.
	if (resultString == null || stringToExtend.length() >= length) {
	    return resultString;
	}

	// Pad the string.
	resultString = pad(stringToExtend, length, PaddingEnum.PAD_RIGHT);

	return resultString;
    }

    /**
     * Pads the specified string to the right by given pad character up to the specified length.
     * 
     * @param stringToExtend
     *            the string to pad.
     * @param length
     *            the length the string should be extended up to.
     * @param alternativePadCharacter
     *            the pad character to use for padding instead blank/space.
     * @return the padded string left aligned.
     */
    public static String padr(String stringToExtend, int length, char alternativePadCharacter) {
	String resultString = stringToExtend;

	// Null reference checking and nothing to pad checking.
	if (resultString == null || stringToExtend.length() >= length) {
	    return resultString;
	}

	// Pad the string.
	resultString = stringToExtend + padr("", length - stringToExtend.length()).replace(' ', alternativePadCharacter);

	return resultString;
    }

    /**
     * Pads the specified string by blank/space character in the given direction up to the specified length.
     * 
     * @param stringToExtend
     *            the string to pad.
     * @param length
     *            the length the string should be extended up to.
     * @param padOption
     *            Enumeration that stands for the padding direction.
     * @return the padded string.
     */
    private static String pad(String stringToExtend, int length, PaddingEnum padOption) {
	if (padOption == null) {
	    return stringToExtend;
	}

	switch (padOption) {
	case PAD_LEFT:
	    // Only reached with a length of at least 1, because the caller returns early otherwise; a
	    // length of 5 builds the format "%5s".
	    return String.format("%" + length + "s", stringToExtend);

	case PAD_RIGHT:
	    return String.format("%-" + length + "s", stringToExtend);

	default:
	    return stringToExtend;
	}
    }

    /**
     * Returns an integer value for the passed string value.
     * 
     * @param intValue
     *            is the string value like 1234 to get its integer value.
     * @return the integer value of the passed string.
     * @throws NumberFormatException
     */
    public static int getIntValue(String intValue)
	    throws NumberFormatException {
	// Init the value to be returned.
	int returnValue = -1;

	// Get the int value for the given intValue.
	returnValue = Integer.parseInt(intValue);

	// Return the value to the caller.
	return returnValue;
    }

    /**
     * The method returns the directory name of the given fullPathName param. If no directory
     * specification can be found the method returns null.
     * 
     * @param fullPathFileName
     *            the fullPathFileName to return the directory path name from.
     * @return the extracted directory from the fullPathFileName.
     */
    public static String getDirectoryOfFilePath(String fullPathFileName) {
	// Init the return object filePath.
	String filePath = null;
	// A null path and a path without File.separator both yield null; a path such as "/file" on
	// Unix yields an empty string, since the separator sits at index 0.
	if (fullPathFileName != null) {
	    // Get the file's matching path.
	    int separatorIndex = fullPathFileName.lastIndexOf(File.separator);
	    if (separatorIndex >= 0) {
		filePath = fullPathFileName.substring(0, separatorIndex);
	    }
	}

	// Return the resulting filePath.
	return filePath;
    }

    /**
     * Convert the stack trace of the passed throwable to a string
     * for logging or error message purposes.
     * 
     * @param throwable
     *            the throwable for which the stack trace should be converted to string.
     * @return the converted stack trace.
     */
    public static synchronized String getExceptionTraceLog(java.lang.Throwable throwable) {
	// A null throwable yields an empty string, not null.
	String throwableTraceLog = "";
	if (throwable != null) {
	    try {
		// Log details
		// - Cause.
		String cause = "";
		if (throwable.getCause() == null) {
		    cause = "noCause ";
		} else {
		    cause = throwable.getCause().toString();
		}

		// Get the line of code where the mistake raised.
		String file = "";
		int line = 0;
		StackTraceElement[] stack = throwable.getStackTrace();
		// Only the top stack frame is reported; its file name may be null and its line number
		// negative when that information is unavailable.
		if (stack != null && stack.length > 0) {
		    StackTraceElement stackTraceEntry = stack[0];
		    if (stackTraceEntry != null) {
			file = stackTraceEntry.getFileName();
			line = stackTraceEntry.getLineNumber();
		    }
		}

		// Assemble parts to one formatted message.
		throwableTraceLog = throwable.toString() + "; " + throwable.getMessage() + LINESEPARATOR + "Cause: " + cause + LINESEPARATOR + "File: " + file + LINESEPARATOR + "Line: "
			+ line;
	    } catch (Exception ex) {
		// If building the message throws, only the throwable's message with a fixed suffix is
		// returned.
		return throwable.getMessage() + " - Error converting throwable stacktrace to string!";
	    }
	}
	return throwableTraceLog;
    }

    /**
     * Convert the stack trace of the passed exception to a string for logging or error message purposes.
     * 
     * @param exception
     *            the exception for which the stack trace should be converted to string.
     * @return the converted stack trace.
     */
    public static synchronized String getExceptionTraceLog(java.lang.Exception exception) {
	// Overload resolution picks this more specific method for any Exception; its output matches
	// the Throwable version.
	String exceptionTraceLog = "";
	if (exception != null) {
	    try {
		// Log details
		// - Cause.
		String cause = "";
		if (exception.getCause() == null) {
		    cause = "noCause ";
		} else {
		    cause = exception.getCause().toString();
		}

		// Get the line of code where the mistake raised.
		String file = "";
		int line = 0;
		StackTraceElement[] stack = exception.getStackTrace();
		if (stack != null && stack.length > 0) {
		    StackTraceElement stackTraceEntry = stack[0];
		    if (stackTraceEntry != null) {
			file = stackTraceEntry.getFileName();
			line = stackTraceEntry.getLineNumber();
		    }
		}

		// Assemble parts to one formatted message.
		exceptionTraceLog = exception.toString() + "; " + exception.getMessage() + LINESEPARATOR + "Cause: " + cause + LINESEPARATOR + "File: " + file + LINESEPARATOR + "Line: " + line;
	    } catch (Exception ex) {
		return exception.getMessage() + " - Error converting exception stacktrace to string!";
	    }
	}
	return exceptionTraceLog;
    }

    /**
     * Handles leading dots (.) and replaces illegal characters within the fileName 
     * by given replacement character(s).<br>
     * If no replacement characters are given defaulting them to "_".<br> 
     * All characters which are not allowed within filenames are replaced:
     * <ul>
     *   <li>^</li>
     *   <li>:</li>
     *   <li>\</li>
     *   <li>/</li>
     *   <li>*</li>
     *   <li>?</li>
     *   <li>\"</li>
     *   <li>|</li>
     *   <li>&lt;</li>
     *   <li>&gt;</li>
     * </ul>
     * A fileName that is empty after trimming results in null.
     * 
     * @param fileName the fileName to handle leading dots and replace illegal characters from.
     * @param replacement the replacement string to use for replacing illegal characters within fileName.
     * @return the replaced fileName.
     */
    public static String replaceIllegalFilenameCharacters(String fileName, String replacement) {
	String replacedFileName = null;
	String replacementString = replacement;
	if (replacementString == null) {
	    replacementString = "_";
	}

	if (fileName != null) {
	    // The name is trimmed first, so a name of only whitespace yields null; a null fileName
	    // also yields null.
	    replacedFileName = fileName.trim();

	    if (replacedFileName.length() == 0) {
		replacedFileName = null;
	    } else {
		// Replace/remove illegal characters from fileName and return the replaced/removed name.
		replacedFileName = removeLeadingDotsFromFileName(replacedFileName, replacementString);
		replacedFileName = replacedFileName.replaceAll(REGEXP_ILLEGAL_FILENAME_CHARACTERS, replacementString);
	    }
	}
	return replacedFileName;
    }

    /**
     * Intentionally waits for the user to press [ENTER] in order to continue program execution.
     */
    public static synchronized void pressEnterToContinue() {
	System.out.print("Press [ENTER] to continue...");
	try {
	    // read blocks until at least one byte arrives; skipping the available bytes discards the
	    // rest of the typed line so that later reads do not see it.
	    System.in.read();
	    System.in.skip(System.in.available());
	} catch (IOException ex) {
	    // An IOException is only logged, and the method returns as if ENTER had been pressed.
	    JMDBMain.myJMDBMain.log(1, "An IOException occurred.", ex);
	}
    }

    /**
     * Replaces leading dots (.) of the given fileName with the given replacement string.<br> 
     * If the replacement string is null or empty, the leading dots are stripped instead.
     * 
     * @param fileNameWithLeadingDots the fileName to replace leading dots (.) from.
     * @param replacement the replacement string to replace the leading dots (.) with.
     * @return the fileName with leading dots (.) replaced by replacement string.
     */
    private static String removeLeadingDotsFromFileName(String fileNameWithLeadingDots, String replacement) {
	String replacedFileName = fileNameWithLeadingDots;
	if (replacedFileName != null) {
	    replacedFileName = replacedFileName.trim();
	}
	String replacementString = replacement;
	if (replacementString != null) {
	    replacementString = replacementString.trim();
	}

	// The replacement is trimmed here, so a replacement of only spaces strips the dots, while the
	// caller still uses the untrimmed replacement for illegal characters.
	if (replacementString == null || replacementString.length() == 0) {
	    // We have no replacement string so if fileNameWithLeadingDots does start with a dot (.) then strip these away.
	    // Multiple occurrences of leading dots are stripped to as well.
	    while (replacedFileName != null && replacedFileName.length() > 0 && replacedFileName.startsWith(".")) {
		replacedFileName = replacedFileName.substring(1, replacedFileName.length());
	    }
	} else {
	    int fileNameLength = replacedFileName.length();
	    final int replacementStringLength = replacementString.length();
	    int currentPos = 0;
	    while (currentPos < fileNameLength && replacedFileName.substring(currentPos, currentPos + 1).equals(".")) {
		replacedFileName = replacedFileName.substring(0, currentPos) + replacementString + replacedFileName.substring(currentPos + 1, replacedFileName.length());
		currentPos = currentPos + replacementStringLength;
		fileNameLength = replacedFileName.length();
	    }
	}

	return replacedFileName;
    }

    /**
     * Internal enum class for padding purpose.
     */
    private enum PaddingEnum {
	PAD_LEFT, PAD_RIGHT;
    }

    /**
     * Format a number  by adding thousand separator in the formatting as well as taking care of
     * given or default locale with respect to different decimal delimiters and alike.
     * 
     * @param number the number to format.
     * @param locale the locale to use for formatting the number. Defaulting to system default locale {@link Locale#getDefault()}.
     * @return the formatted number as string.
     */
    public static String formatNumberThousandSeparator(int number, Locale locale) {
	String returnValue = "";
	
	// A null locale falls back to the default locale; the formatter groups thousands, so 1234567
	// becomes "1,234,567" with Locale.US and "1.234.567" with Locale.GERMANY.
	DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale == null ? Locale.getDefault() : locale);
	DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
	decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
	
	returnValue = decimalFormat.format(number);
	return returnValue;
    }
}
