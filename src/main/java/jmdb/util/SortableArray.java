package jmdb.util;

/**
 * An array that SortableArrayHeapSorter can sort in place. Besides its entries it holds one spare
 * tmp slot for the entry the sorter is moving.
 */
public interface SortableArray {
    /** Compares entry index1 with entry index2, like compareTo. */
    public int compare(int index1, int index2);

    /** Compares the tmp slot with entry index, like compareTo. */
    public int compareTmp(int index);

    /** Copies entry index1 into entry index2. */
    public void copy(int index1, int index2);

    /** Writes the tmp slot into entry index. */
    public void getTmp(int index);

    /** Swaps entry index1 and entry index2. */
    public void interchange(int index1, int index2);

    /** Copies entry index into the tmp slot. */
    public void setTmp(int index);
}

// EOF SortableArray.java
