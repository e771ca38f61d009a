package jmdb.util;

import java.util.Vector;

/**
 * Registers "key=value" entries of the message bundle, so a shown text can be mapped back to the
 * language-neutral end of its key. One instance is shared and fed again by every new window, so
 * an entry already registered is not added twice.
 */
public class MultiLangHotlistShortCut {
    /** The "key=value" entries. */
    private Vector<String> resBundleEntries = new Vector<String>();

    public MultiLangHotlistShortCut() {
    }

    public synchronized void addResBundleEntry(String keyEqualsValue) {
        if (!this.resBundleEntries.contains(keyEqualsValue)) {
            this.resBundleEntries.addElement(keyEqualsValue);
        }
    }

    /**
     * Finds the entry whose key contains keyPrefix and whose "=value" part equals equalsMessage.
     * Example: with "JMDBDetail.label.heading_plot=Plot", ("JMDBDetail.label.heading_", "=Plot")
     * gives "plot", while "=Plot Keywords" does not match that entry.
     *
     * @return the part of the key behind keyPrefix, or null if no entry matches
     */
    public synchronized String getSubstringKeyForMessageString(String keyPrefix, String equalsMessage) {
        for (int i = 0; i < this.resBundleEntries.size(); i++) {
            String entry = this.resBundleEntries.elementAt(i);
            int equalsPos = entry.indexOf('=');
            int prefixPos = entry.indexOf(keyPrefix);
            if (prefixPos >= 0 && prefixPos < equalsPos && entry.substring(equalsPos).equals(equalsMessage)) {
                return (entry.substring(prefixPos + keyPrefix.length(), equalsPos));
            }
        }

        return (null);
    }
}

// EOF MultiLangHotlistShortCut.java
