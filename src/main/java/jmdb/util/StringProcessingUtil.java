package jmdb.util;

import de.midevan.common.tools.GlobalTools;

/**
 * String helpers.
 */
public class StringProcessingUtil {

    /**
     * Replaces the characters that are not allowed in a file name (see
     * GlobalTools.replaceIllegalFilenameCharacters) by "_".
     */
    public static String getValidFilenameString(String fileName) {
        return (GlobalTools.replaceIllegalFilenameCharacters(fileName, "_"));
    }
}

// EOF StringProcessingUtil.java
