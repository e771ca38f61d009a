package jmdb.util;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import de.midevan.common.tools.GlobalTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class is used to create a PDF export.
 **/
public class PDFExport extends MessageText{
    /**
     * Expected call order is createDocument, createNewParagraph, addPhraseToParagraph,
     * addParagraphToDocument and then closeDocument. Every step reports failure by returning false
     * instead of throwing.
     */
    private Document document;
    private Paragraph paragraph;

    /**
     * Add a new page to the document.
     *
     * @return result from the operation as boolean
     **/
    public boolean addNewPageToDocument() {

        // Returns false unless both a document and a paragraph exist, even though only the
        // document is used here. A document that is not open is opened first.
        boolean operationSuccessfull = false;

        // As long as there is a document AND a paragraph.
        if ((this.getDocument() != null) && (this.getParagraph() != null)) {

            try {
                if (!(this.getDocument().isOpen())) {
                    this.getDocument().open();
                }

                this.getDocument().newPage();

                operationSuccessfull = true;
            }
            catch(DocumentException de) {
                System.err.println(de.getMessage());
            }
        }

        return operationSuccessfull;
    }

    /**
     * Add a paragraph to the document.
     *
     * @return result from the operation as boolean
     **/
    public boolean addParagraphToDocument() {

        boolean operationSuccessfull = false;

        // As long as there is a document AND a paragraph.
        if ((this.getDocument() != null) && (this.getParagraph() != null)) {

            try {
                if (!(this.getDocument().isOpen())) {
                    this.getDocument().open();
                }

                // The current paragraph stays set after being added, so calling this again adds
                // the same paragraph a second time; call createNewParagraph for new content.
                this.getDocument().add(this.getParagraph());

                operationSuccessfull = true;
            }
            catch(DocumentException de) {
                System.err.println(de.getMessage());
            }
        }

        return operationSuccessfull;
    }

    /**
     * Add a phrase to the paragraph.
     *
     * @param newText text to add to the paragraph
     * @return result from the operation as boolean
     **/
    public boolean addPhraseToParagraph(String newText) {

        boolean operationSuccessfull = false;

        // As long as there is a paragraph AND newText not null.
        if ((this.getParagraph() != null) && (newText != null)) {

            // Phrases only reach the PDF once the paragraph is passed to addParagraphToDocument.
            this.getParagraph().add(new Phrase(newText));

            operationSuccessfull = true;
        }

        return operationSuccessfull;
    }

    /**
     * Add a phrase to the paragraph.
     *
     * @param newText text to add to the paragraph
     * @param newFont font of the text
     * @return result from the operation as boolean
     **/
    public boolean addPhraseToParagraph(String newText, Font newFont) {

        boolean operationSuccessfull = false;

        // As long as there is a paragraph AND newText and newFont nor null
        if ((this.getParagraph() != null) && (newText != null) && (newFont != null)) {
            this.getParagraph().add(new Phrase(newText, newFont));

            operationSuccessfull = true;
        }

        return operationSuccessfull;
    }

    /**
     * Close the PDF document.
     *
     * @return result from the operation as boolean
     **/
    public boolean closeDocument() {

        boolean operationSuccessfull = false;

        // Returns true whenever a document exists, including one that was already closed. The PDF
        // file is only complete after this call.
        if (this.getDocument() != null) {
            if (this.getDocument().isOpen()) {
                this.getDocument().close();
            }

            operationSuccessfull = true;
        }

        return operationSuccessfull;
    }

    /**
     * Create a PDF Document
     *
     * @param fullFileName given full file name to use for file
     * @return result from the operation as boolean
     **/
    public boolean createDocument(String fullFileName) throws ClassNotFoundException {

        boolean operationSuccessful = false;

        String exportPath = null;

        String exportFileName = null;

        // As long as the gives export file name is not null
        if (fullFileName != null) {

            // Only the file name part is cleaned by getValidFilenameString; the directory part is
            // used as given.
            exportPath = new File(fullFileName).getParent();

            exportFileName = StringProcessingUtil.getValidFilenameString((new File(fullFileName).getName()));

            // Create the document
            this.setDocument(new Document());

            try {
                // iText needs the PdfWriter registered on the document before open(), otherwise
                // nothing is written to the file.
                PdfWriter.getInstance(this.getDocument(), new FileOutputStream(exportPath + GlobalTools.FILESEPARATOR + exportFileName));

                this.getDocument().open();

                operationSuccessful = true;
            } catch(DocumentException de1) {
                System.err.println("DocumentException in PDFExport.createDocument(): " + de1);
            } catch(IOException ioe) {
                System.err.println("IOException in PDFExport.createDocument(): " + ioe);
            } catch(Exception ex){
                System.err.println("Exception :" + ex);
            }
        }

        return operationSuccessful;
    }

    /**
     * Create a new paragraph for the document
     *
     * @param newParagraphTitle the paragraph title
     * @return result from the operation as boolean
     **/
    public boolean createNewParagraph(String newParagraphTitle) {

        boolean operationSuccessfull = false;

        // As long as there is a document AND a paragraph title given.
        if ((this.getDocument() != null) && (newParagraphTitle != null)) {
            // The new paragraph replaces the current one, so phrases on the old one are lost
            // unless it was already added to the document.
            this.setParagraph(new Paragraph(newParagraphTitle));

            operationSuccessfull = true;
        }

        return operationSuccessfull;
    }

    /**
     * Create a new paragraph for the document
     *
     * @param newParagraphTitle the paragraph title
     * @param newFont the font of the paragraph title
     * @return result from the operation as boolean
     **/
    public boolean createNewParagraph(String newParagraphTitle, Font newFont) {

        boolean operationSuccessfull = false;

        // As long as there is a document AND a paragraph title given AND new font not null.
        if ((this.getDocument() != null) && (newParagraphTitle != null) && (newFont != null)) {
            this.setParagraph(new Paragraph(newParagraphTitle, newFont));

            operationSuccessfull = true;
        }

        return operationSuccessfull;
    }

    /**
     * Return the document instance
     *
     * @return document instance
     **/
    private Document getDocument() {
        return(this.document);
    }

    /**
     * Return the paragraph instance
     *
     * @return paragraph instance
     **/
    private Paragraph getParagraph() {
        return(this.paragraph);
    }

    /**
     * Set the document instance
     *
     * @param newDocument document instance to set
     **/
    private void setDocument(Document newDocument)  {
        this.document = newDocument;
    }

    /**
     * Set the paragraph instance
     *
     * @param newParagraph paragraph instance to set
     **/
    private void setParagraph(Paragraph newParagraph)  {
        this.paragraph = newParagraph;
    }
}

// EOF PDFExport.java
