package jmdb.util;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * A find field for a text component: Enter highlights the next occurrence of the typed text,
 * ignoring case, and scrolls it into view. After the last occurrence the search starts again at
 * the top.
 */
public class SearchJTextComponent {
    private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
    /** The text component that is searched. */
    private JTextComponent textComponent;
    /** Start of the last occurrence found, -1 for none; the next search starts behind it. */
    private int foundPos = -1;
    /** Highlight of the last occurrence found. */
    private Object foundHighlight = null;
    private JPanel ivjMainJPanel = null;
    private JTextField ivjJTextFieldSearch = null;

    public SearchJTextComponent(JTextComponent textComponent) {
        this.textComponent = textComponent;
    }

    private JTextField getJTextFieldSearch() {
        if (ivjJTextFieldSearch == null) {
            ivjJTextFieldSearch = new JTextField();
            ivjJTextFieldSearch.setName("JTextFieldSearch");
            ivjJTextFieldSearch.setToolTipText(resMessagesBundle.getString("SearchJTextComponent.textfield.search.tooltip"));
            ivjJTextFieldSearch.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    searchNext();
                }
            });
        }
        return ivjJTextFieldSearch;
    }

    /**
     * The label and the find field in one panel.
     */
    public JPanel getMainJPanel() {
        if (ivjMainJPanel == null) {
            ivjMainJPanel = new JPanel(new BorderLayout(5, 0));
            ivjMainJPanel.setName("MainJPanel");
            ivjMainJPanel.add(new JLabel(resMessagesBundle.getString("SearchJTextComponent.label.search")), BorderLayout.WEST);
            ivjMainJPanel.add(getJTextFieldSearch(), BorderLayout.CENTER);
        }
        return ivjMainJPanel;
    }

    /**
     * Highlights the next occurrence of the field's text; beeps if the text does not occur.
     */
    private void searchNext() {
        String searchText = getJTextFieldSearch().getText().toLowerCase();

        if (foundHighlight != null) {
            textComponent.getHighlighter().removeHighlight(foundHighlight);
            foundHighlight = null;
        }
        if (searchText.length() == 0) {
            return;
        }
        try {
            Document doc = textComponent.getDocument();
            String text = doc.getText(0, doc.getLength()).toLowerCase();
            foundPos = text.indexOf(searchText, foundPos + 1);
            if (foundPos < 0) {
                foundPos = text.indexOf(searchText);
            }
            if (foundPos < 0) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            foundHighlight = textComponent.getHighlighter().addHighlight(foundPos, foundPos + searchText.length(),
                new DefaultHighlighter.DefaultHighlightPainter(textComponent.getSelectionColor()));
            Rectangle r = textComponent.modelToView(foundPos);
            if (r != null) {
                textComponent.scrollRectToVisible(r);
            }
        } catch (BadLocationException e) {
            System.out.println("BadLocationException in SearchJTextComponent.searchNext(): " + e);
        }
    }
}

// EOF SearchJTextComponent.java
