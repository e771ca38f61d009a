package jmdb.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;

import jmdb.base.JMDBMain;
import jmdb.database.DataBaseConverter2;

/**
 * Holds the import files and the record of an import that has not finished yet. The converter
 * thread writes the record (a file in the working directory that exists while an import is
 * unfinished and lists the import files it has finished), so the import can be resumed later.
 */
public class ImportHelper {
    /** Name of the record of the unfinished import, in the working directory. */
    private static final String IMPORT_STATE_FILE = "jmdbimport.state";
    /** The import files (ImportFile), filled by JMDBMain.initImportHelper(). */
    public Vector importFileList = new Vector();
    /** Defines the used resource bundle for languages and messages. */
    private static java.util.ResourceBundle resMessagesBundle = java.util.ResourceBundle.getBundle("languages/MessagesBundle");

    public Vector getImportFileList() {
        return importFileList;
    }

    /**
     * @return the import file of that name, or null if there is none
     */
    public ImportFile getImportFile(String fileName) {
        for (int i = 0; i < importFileList.size(); i++) {
            if (((ImportFile) importFileList.get(i)).getFileName().equals(fileName)) {
                return (ImportFile) importFileList.get(i);
            }
        }
        return null;
    }

    /**
     * @return the path of the import file as it lies on disk, trying the extensions .list.gz,
     *         .tsv.gz and .list in that order, or null if there is none
     */
    public static String getImportFilePath(String fullPathFileName) {
        String[] extensions = { ".list.gz", ".tsv.gz", ".list" };
        for (int i = 0; i < extensions.length; i++) {
            if (new File(fullPathFileName + extensions[i]).exists()) {
                return fullPathFileName + extensions[i];
            }
        }
        return null;
    }

    /**
     * Asks at program start whether an unfinished import is to be resumed. An unattended import
     * asks nothing: its converter resumes by itself.
     * 
     * @return 1 = resume the import, 2 = do nothing now, 0 = no unfinished import (normal start)
     */
    public int checkUnfinishedConversion(JMDBMain main) {
        if (getFinishedImportFiles() == null || JMDBMain.isAppCmdUnattendedImport()) {
            return 0;
        }
        int answer = JOptionPane.showConfirmDialog(main, resMessagesBundle.getString("ImportHelper.dialogWindow.checkUnfinishedConversion.message"),
                resMessagesBundle.getString("ImportHelper.dialogWindow.checkUnfinishedConversion.title"), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        return (answer == JOptionPane.YES_OPTION) ? 1 : 2;
    }

    /**
     * Deselects the import files that an unfinished import has already finished, so only the rest
     * is imported.
     * 
     * @return true if there is an unfinished import to resume
     */
    public boolean updateImportFileList(DataBaseConverter2 converter) {
        Vector finishedImportFiles = getFinishedImportFiles();
        if (finishedImportFiles == null) {
            return false;
        }
        for (int i = 0; i < importFileList.size(); i++) {
            ImportFile importFile = (ImportFile) importFileList.get(i);
            if (finishedImportFiles.contains(importFile.getFileName())) {
                importFile.setFileImport(false);
            }
        }
        return true;
    }

    /**
     * Records that an import has started (unless an unfinished one is resumed).
     */
    public void setImportStarted() throws IOException {
        new FileWriter(IMPORT_STATE_FILE, true).close();
    }

    /**
     * Records that the import of this file has finished.
     */
    public void setImportFileFinished(String fileName) throws IOException {
        FileWriter fileWriter = new FileWriter(IMPORT_STATE_FILE, true);
        fileWriter.write(fileName + "\n");
        fileWriter.close();
    }

    /**
     * Ends the record: the import has finished or its database was dropped. The files the resume
     * had deselected are selected again.
     */
    public void setImportFinished() {
        Vector finishedImportFiles = getFinishedImportFiles();
        for (int i = 0; finishedImportFiles != null && i < finishedImportFiles.size(); i++) {
            ImportFile importFile = getImportFile((String) finishedImportFiles.get(i));
            if (importFile != null) {
                importFile.setFileImport(true);
            }
        }
        new File(IMPORT_STATE_FILE).delete();
    }

    /**
     * @return the names of the files the unfinished import has finished, or null if there is no
     *         unfinished import
     */
    private Vector getFinishedImportFiles() {
        if (!new File(IMPORT_STATE_FILE).exists()) {
            return null;
        }
        Vector finishedImportFiles = new Vector();
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(IMPORT_STATE_FILE));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                finishedImportFiles.add(line);
            }
            bufferedReader.close();
        } catch (IOException ex) {
            System.out.println("IOException in jmdb.util.ImportHelper.getFinishedImportFiles(): " + ex);
        }
        return finishedImportFiles;
    }
}
