package jmdb.sortabletable;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that draws each column header as a button. The selected column, the one the
 * table is sorted by, shows an arrow for its direction; the pressed column looks pressed. One
 * renderer serves all columns of a table; columns are view indexes.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {
    /** State of a column that is not sorted by. */
    private static final int NONE = 0;
    /** State of the selected column while it sorts ascending. */
    public static final int ASCENDING = 1;
    /** State of the selected column while it sorts descending. */
    private static final int DESCENDING = 2;

    /** The column drawn as pressed, -1 for none. */
    private int pressedColumn = -1;
    /** The column the table is sorted by, -1 for none. */
    private int selectedColumn = -1;
    /** The state of the selected column, ASCENDING or DESCENDING. */
    private int selectedState = NONE;

    public SortButtonRenderer() {
    }

    /**
     * @return ASCENDING (1) or DESCENDING (2) for the selected column, NONE (0) for the others
     */
    public int getState(int column) {
        return (column == selectedColumn ? selectedState : NONE);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
        int column) {
        setText(value == null ? "" : value.toString());
        setIcon(getState(column) == ASCENDING ? UIManager.getIcon("Table.ascendingSortIcon")
            : getState(column) == DESCENDING ? UIManager.getIcon("Table.descendingSortIcon") : null);
        getModel().setPressed(column == pressedColumn);
        getModel().setArmed(column == pressedColumn);
        return (this);
    }

    public void setPressedColumn(int column) {
        pressedColumn = column;
    }

    /**
     * Selecting a column sorts it ascending; selecting it again turns the direction over.
     */
    public void setSelectedColumn(int column) {
        if (column == selectedColumn) {
            selectedState = (selectedState == ASCENDING ? DESCENDING : ASCENDING);
        } else {
            selectedColumn = column;
            selectedState = ASCENDING;
        }
    }
}

// EOF SortButtonRenderer.java
