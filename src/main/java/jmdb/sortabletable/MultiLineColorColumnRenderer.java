package jmdb.sortabletable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer that shows the text of a cell on several lines, in the colours of its column.
 * getLineCount() gives the lines of the text rendered last.
 */
public class MultiLineColorColumnRenderer extends JTextArea implements TableCellRenderer {
    /** Background of the cells that are not selected. */
    private Color background;
    /** Text colour of the cells that are not selected. */
    private Color foreground;

    /**
     * @param lineWrap whether long lines wrap
     * @param wrapStyleWord whether lines wrap at word boundaries
     * @param opaque whether the background is painted
     */
    public MultiLineColorColumnRenderer(boolean lineWrap, boolean wrapStyleWord, boolean opaque, Color background, Color foreground) {
        setLineWrap(lineWrap);
        setWrapStyleWord(wrapStyleWord);
        setOpaque(opaque);
        this.background = background;
        this.foreground = foreground;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
        int column) {
        setText(value == null ? "" : value.toString());
        setBackground(isSelected ? table.getSelectionBackground() : background);
        setForeground(isSelected ? table.getSelectionForeground() : foreground);
        setFont(table.getFont());
        return (this);
    }
}

// EOF MultiLineColorColumnRenderer.java
