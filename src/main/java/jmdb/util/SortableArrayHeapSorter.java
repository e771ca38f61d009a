package jmdb.util;

/**
 * Sorts a SortableArray ascending in place by heap sort. The sorter keeps no state, so one instance
 * can sort many arrays.
 */
public class SortableArrayHeapSorter {

    public SortableArrayHeapSorter() {
    }

    /**
     * Sorts the entries 0 to lastIndex; lastIndex is the count minus one, so an empty array passes -1
     * and is left alone.
     */
    public void sort(SortableArray array, int lastIndex) {
        // Build the heap: every parent from the last one down to the root sinks into place.
        for (int i = (lastIndex - 1) / 2; i >= 0; i--) {
            siftDown(array, i, lastIndex);
        }
        // The largest entry is on the root; move it behind the heap and rebuild the smaller heap.
        for (int last = lastIndex; last > 0; last--) {
            array.interchange(0, last);
            siftDown(array, 0, last - 1);
        }
    }

    /**
     * Sinks the entry at index into the heap that ends at lastIndex. The entry waits in the tmp slot
     * while larger children move up, then it is written into the gap.
     */
    private void siftDown(SortableArray array, int index, int lastIndex) {
        array.setTmp(index);
        int child = 2 * index + 1;

        while (child <= lastIndex) {
            if (child < lastIndex && array.compare(child, child + 1) < 0) {
                child++;
            }
            if (array.compareTmp(child) >= 0) {
                break;
            }
            array.copy(child, index);
            index = child;
            child = 2 * index + 1;
        }
        array.getTmp(index);
    }
}

// EOF SortableArrayHeapSorter.java
