package jmdb.util;

/**
 * Superclass of the exports that write message texts into a document (PDFExport).
 */
public class MessageText {
}

// EOF MessageText.java
