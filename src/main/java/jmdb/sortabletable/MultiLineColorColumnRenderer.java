package jmdb.sortabletable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer that shows the text of a cell on several lines, in the colours of its column.
 * Once it has painted a cell, getLineCount() gives the most lines of a cell in that column.
 */
public class MultiLineColorColumnRenderer extends JTextArea implements TableCellRenderer {
    /** Background of the cells that are not selected. */
    private Color background;
    /** Text colour of the cells that are not selected. */
    private Color foreground;
    /** Table and column of the cell painted last. */
    private JTable table;
    private int column;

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
        this.table = table;
        this.column = column;
        setText(value == null ? "" : value.toString());
        setBackground(isSelected ? table.getSelectionBackground() : background);
        setForeground(isSelected ? table.getSelectionForeground() : foreground);
        setFont(table.getFont());
        return (this);
    }

    /**
     * Counted over all cells of the column, so that a collection's row height does not depend
     * on the cell painted last.
     */
    public int getLineCount() {
        int lines = super.getLineCount();
        for (int row = 0; table != null && row < table.getRowCount(); row++) {
            Object value = table.getValueAt(row, column);
            if (value != null) lines = Math.max(lines, value.toString().split("\n", -1).length);
        }
        return lines;
    }
}

// EOF MultiLineColorColumnRenderer.java
