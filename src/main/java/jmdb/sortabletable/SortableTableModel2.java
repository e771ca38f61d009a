package jmdb.sortabletable;

import java.util.Hashtable;

/**
 * A SortableTableModel whose column classes are set by name, so a table shows and sorts numbers
 * as numbers and truth values as check boxes.
 */
public class SortableTableModel2 extends SortableTableModel {
    /** The classes set for the columns, by column index. */
    private Hashtable<Integer, Class<?>> columnClasses = new Hashtable<Integer, Class<?>>();

    public SortableTableModel2() {
    }

    public Class<?> getColumnClass(int column) {
        Class<?> columnClass = columnClasses.get(Integer.valueOf(column));
        return (columnClass != null ? columnClass : super.getColumnClass(column));
    }

    /**
     * @param className "int" or "Integer" for Integer, "boolean" or "Boolean" for Boolean, anything
     *            else (for instance "String") for String
     */
    public void setColumnClass(int column, String className) {
        Class<?> columnClass = String.class;
        if (className.equalsIgnoreCase("int") || className.equalsIgnoreCase("Integer")) {
            columnClass = Integer.class;
        } else if (className.equalsIgnoreCase("boolean")) {
            columnClass = Boolean.class;
        }
        columnClasses.put(Integer.valueOf(column), columnClass);
    }
}

// EOF SortableTableModel2.java
