package jmdb.sortabletable;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * A DefaultTableModel whose rows can be sorted by a column. Sorting reorders the rows themselves,
 * so getValueAt and setValueAt keep working on the same row index. Sorting is switched off at
 * first, so a table can be filled before it is sorted.
 */
public class SortableTableModel extends DefaultTableModel {
    /** Whether sortByColumn sorts; off while the rows are being added. */
    private boolean sortEnabled = false;

    public SortableTableModel() {
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    /**
     * Sorts the rows by the values of the column, which are of one Comparable class (numbers sort
     * as numbers); empty (null) cells come first in ascending order.
     * Rows with equal values keep their order. Does nothing while sorting is switched off.
     *
     * @param column model index of the column
     */
    public void sortByColumn(final int column, final boolean ascending) {
        if (!sortEnabled) {
            return;
        }
        Collections.sort((Vector) getDataVector(), new Comparator<Vector>() {
            public int compare(Vector row1, Vector row2) {
                Object o1 = row1.elementAt(column);
                Object o2 = row2.elementAt(column);
                int res;
                if (o1 == null || o2 == null) {
                    res = (o1 == null ? (o2 == null ? 0 : -1) : 1);
                } else {
                    res = ((Comparable) o1).compareTo(o2);
                }
                return (ascending ? res : -res);
            }
        });
        fireTableDataChanged();
    }
}

// EOF SortableTableModel.java
