package jmdb.util;

/**
 * Titles and years of movies in two parallel arrays with a fixed capacity. Movies are numbered
 * from 1 in the order they were added (or sorted); the sorter works on positions from 0, which
 * are the ids minus one.
 */
public class MovieArray implements SortableArray {
    private String[] titles;
    private String[] years;
    private int movieCount;
    private String tmpTitle;
    private String tmpYear;

    public MovieArray(int capacity) {
        this.titles = new String[capacity];
        this.years = new String[capacity];
        this.movieCount = 0;
    }

    public void add(String title, String year) {
        this.titles[this.movieCount] = title;
        this.years[this.movieCount] = year;

        this.movieCount++;
    }

    /**
     * Prints every movie whose title does not sort after the title before it, so an unsorted array
     * and duplicate titles both show up.
     */
    public void check() {
        for (int i = 1; i < this.movieCount; i++) {
            if (compare(i - 1, i) >= 0) {
                System.out.println("MovieArray.check(): movie #" + (i + 1) + " [" + this.titles[i] + "] does not sort after movie #" + i
                    + " [" + this.titles[i - 1] + "]");
            }
        }
    }

    public int compare(int index1, int index2) {
        return (this.titles[index1].compareTo(this.titles[index2]));
    }

    public int compareTmp(int index) {
        return (this.tmpTitle.compareTo(this.titles[index]));
    }

    public void copy(int index1, int index2) {
        this.titles[index2] = this.titles[index1];
        this.years[index2] = this.years[index1];
    }

    /**
     * @param id number of the movie, from 1
     */
    public String getTitle(int id) {
        return (this.titles[id - 1]);
    }

    public void getTmp(int index) {
        this.titles[index] = this.tmpTitle;
        this.years[index] = this.tmpYear;
    }

    /**
     * @param id number of the movie, from 1
     */
    public String getYear(int id) {
        return (this.years[id - 1]);
    }

    public void interchange(int index1, int index2) {
        String swap = this.titles[index1];

        this.titles[index1] = this.titles[index2];
        this.titles[index2] = swap;

        swap = this.years[index1];
        this.years[index1] = this.years[index2];
        this.years[index2] = swap;
    }

    /**
     * Writes an entry to the IMDb error log; MovieHashArray keeps the log.
     */
    public static void logErrorsIMDb(String logString) {
        MovieHashArray.logErrorsIMDb(logString);
    }

    public void setTmp(int index) {
        this.tmpTitle = this.titles[index];
        this.tmpYear = this.years[index];
    }

    public void sort() {
        new SortableArrayHeapSorter().sort(this, this.movieCount - 1);
    }
}

// EOF MovieArray.java
