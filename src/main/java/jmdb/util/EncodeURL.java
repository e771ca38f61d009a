package jmdb.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes text for the query part of a URL.
 */
public class EncodeURL {

    /**
     * Encodes the text as UTF-8 for a URL query, for instance "Berlin, Germany" becomes
     * "Berlin%2C+Germany".
     */
    public static String encode(String text) {
        return (URLEncoder.encode(text, StandardCharsets.UTF_8));
    }
}

// EOF EncodeURL.java
