package jmdb.util;

/**
 * The actors of one movie with the characters they play, in parallel arrays of a fixed capacity.
 * Sorted, the actors stand in the order of their names.
 */
public class MovieDetailWindowActorArray implements SortableArray {
    private String[] names;
    private String[] characters;
    private int actorCount;
    private String tmpName;
    private String tmpCharacter;

    public MovieDetailWindowActorArray(int capacity) {
        this.names = new String[capacity];
        this.characters = new String[capacity];
        this.actorCount = 0;
    }

    /**
     * Actors beyond the capacity are left out.
     *
     * @param asCharacter the character; may be null
     */
    public void add(String name, String asCharacter) {
        if (this.actorCount < this.names.length) {
            this.names[this.actorCount] = name;
            this.characters[this.actorCount] = asCharacter;

            this.actorCount++;
        }
    }

    public int compare(int index1, int index2) {
        return (this.names[index1].compareTo(this.names[index2]));
    }

    public int compareTmp(int index) {
        return (this.tmpName.compareTo(this.names[index]));
    }

    public void copy(int index1, int index2) {
        this.names[index2] = this.names[index1];
        this.characters[index2] = this.characters[index1];
    }

    public int getCount() {
        return (this.actorCount);
    }

    /**
     * @param index position from 0
     * @return the name, followed by " - " and the character if there is one
     */
    public String getText(int index) {
        if (this.characters[index] == null || this.characters[index].length() == 0) {
            return (this.names[index]);
        }
        return (this.names[index] + " - " + this.characters[index]);
    }

    public void getTmp(int index) {
        this.names[index] = this.tmpName;
        this.characters[index] = this.tmpCharacter;
    }

    public void interchange(int index1, int index2) {
        String swap = this.names[index1];

        this.names[index1] = this.names[index2];
        this.names[index2] = swap;

        swap = this.characters[index1];
        this.characters[index1] = this.characters[index2];
        this.characters[index2] = swap;
    }

    public void setTmp(int index) {
        this.tmpName = this.names[index];
        this.tmpCharacter = this.characters[index];
    }
}

// EOF MovieDetailWindowActorArray.java
