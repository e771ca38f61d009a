/*
 * Keeps menu texts and their int positions in two parallel arrays and supplies the SortableArray
 * callbacks that SortableArrayHeapSorter uses to order them by text. Every move (copy,
 * interchange, setTmp/getTmp) shifts text and position together, so each pair stays aligned.
 */
package jmdb.util;

public class QuickNavArray implements SortableArray {
    private String[] menuItems;
    private int[] textPositions;
    private int itemCount;
    /**
     * Single scratch slot, filled by setTmp and written back by getTmp.
     */
    private String tmpMenuItem;
    private int tmpTextPosition;

    public QuickNavArray() {
        // Capacity is fixed at 100; add never grows the arrays, so a 101st add throws
        // ArrayIndexOutOfBoundsException.
        this.menuItems = new String[100];
        this.textPositions = new int[100];
        this.itemCount = 0;
    }

    public void add(String item, int position) {
        this.menuItems[this.itemCount] = item;
        this.textPositions[this.itemCount] = position;

        this.itemCount++;
    }

    public int compare(int index1, int index2) {
        // Case-sensitive order from String.compareTo, so "Z" sorts before "a".
        return (this.menuItems[index1].compareTo(this.menuItems[index2]));
    }

    public int compareTmp(int index) {
        return (this.tmpMenuItem.compareTo(this.menuItems[index]));
    }

    public void copy(int index1, int index2) {
        this.menuItems[index2] = this.menuItems[index1];
        this.textPositions[index2] = this.textPositions[index1];
    }

    /**
     * Linear scan that returns the position of the first exact text match, or -1; with duplicate
     * texts, later entries are never found.
     */
    public int getPosition(String menuItem) {
        for (int i = 0; i < this.itemCount; i++) {
            if (this.menuItems[i].equals(menuItem)) {
                return (this.textPositions[i]);
            }
        }

        return (-1);
    }

    public String getText() {
        String res = "";

        for (int i = 0; i < this.itemCount; i++) {
            // For "A", "B", "C" this yields "A - B - C"; with no items the result is "".
            res = res + (i == 0 ? this.menuItems[i] : " - " + this.menuItems[i]);
        }

        return (res);
    }

    public String[] getTextArray() {
        String[] res = new String[this.itemCount];

        for (int i = 0; i < this.itemCount; i++) {
            res[i] = this.menuItems[i];
        }

        return (res);
    }

    public void getTmp(int index) {
        this.menuItems[index] = this.tmpMenuItem;
        this.textPositions[index] = this.tmpTextPosition;
    }

    public void interchange(int index1, int index2) {
        String swapItem = this.menuItems[index1];

        this.menuItems[index1] = this.menuItems[index2];
        this.menuItems[index2] = swapItem;

        int swapPosition = this.textPositions[index1];

        this.textPositions[index1] = this.textPositions[index2];
        this.textPositions[index2] = swapPosition;
    }

    public void setTmp(int index) {
        this.tmpMenuItem = this.menuItems[index];
        this.tmpTextPosition = this.textPositions[index];
    }

    public void sort() {
        // Passes the index of the last filled slot, which is -1 when the array is empty.
        new SortableArrayHeapSorter().sort(this, this.itemCount - 1);
    }
}

// EOF QuickNavArray.java
