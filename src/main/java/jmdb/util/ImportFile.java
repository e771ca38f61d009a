package jmdb.util;

/**
 * One of the import files that JMDBMain.initImportHelper() registers: its id (the import order),
 * its name without extension, a description and the flags that decide whether it is imported.
 */
public class ImportFile {
    /** Id of the file; the import runs in id order, movies (1) first. */
    private int fileId;
    /** Name of the file without extension, for instance "actors" or "title.basics". */
    private String fileName;
    /** Readable description of the file. */
    private String fileDescription;
    /** Whether the import supports this file. */
    private boolean fileSupported;
    /** Whether the file is imported by default (the compiled setting). */
    private boolean defaultFileImport;
    /** Whether the file is imported now (the user's selection). */
    private boolean fileImport;
    /** Whether the file is required, so it cannot be deselected. */
    private boolean fileRequired;

    public ImportFile(int fileId, String fileName, String fileDescription, boolean fileSupported, boolean defaultFileImport,
        boolean fileImport, boolean fileRequired) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileDescription = fileDescription;
        this.fileSupported = fileSupported;
        this.defaultFileImport = defaultFileImport;
        this.fileImport = fileImport;
        this.fileRequired = fileRequired;
    }

    public int getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileDescription() {
        return fileDescription;
    }

    public boolean isFileSupported() {
        return fileSupported;
    }

    public boolean isDefaultFileImport() {
        return defaultFileImport;
    }

    public boolean isFileImport() {
        return fileImport;
    }

    public void setFileImport(boolean fileImport) {
        this.fileImport = fileImport;
    }

    public boolean isFileRequired() {
        return fileRequired;
    }
}
