package jmdb.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Counts how often keys are used and keeps the most used ones, most used first. When the list is
 * full, a new key takes the place of the least used one. The list is kept in a file as one
 * "key=count" line per entry.
 */
public class Hotlist {
    /** The keys, most used first. */
    private String[] keys;
    /** The use count of each key. */
    private int[] counts;
    /** Number of keys in the list. */
    private int keyCount;

    /**
     * Loads the list from the file; a missing or unreadable file gives an empty list.
     *
     * @param maxEntries how many keys the list keeps
     */
    public Hotlist(int maxEntries, String fileName) {
        this.keys = new String[maxEntries];
        this.counts = new int[maxEntries];
        this.keyCount = 0;

        if (new File(fileName).exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(fileName));
                String line;
                while ((line = bufferedReader.readLine()) != null && this.keyCount < maxEntries) {
                    int pos = line.lastIndexOf('=');
                    try {
                        this.keys[this.keyCount] = line.substring(0, pos);
                        this.counts[this.keyCount] = Integer.parseInt(line.substring(pos + 1));
                        moveUp(this.keyCount++);
                    } catch (RuntimeException e) {
                        System.out.println("jmdb.util.Hotlist: skipping malformed line in " + fileName + ": " + line);
                    }
                }
                bufferedReader.close();
            } catch (IOException e) {
                System.out.println("IOException in jmdb.util.Hotlist(): " + e);
            }
        }
    }

    /**
     * Counts one use of the key; null is ignored.
     */
    public synchronized void count(String key) {
        if (key == null) {
            return;
        }
        int i = 0;
        while (i < this.keyCount && !this.keys[i].equals(key)) {
            i++;
        }
        if (i < this.keyCount) {
            this.counts[i]++;
        } else {
            if (this.keyCount < this.keys.length) {
                i = this.keyCount++;
            } else {
                i = this.keyCount - 1;
            }
            this.keys[i] = key;
            this.counts[i] = 1;
        }
        moveUp(i);
    }

    /**
     * @return the n most used keys, most used first; fewer if the list holds fewer
     */
    public synchronized Object[] getHotlist(int n) {
        String[] res = new String[Math.min(n, this.keyCount)];

        for (int i = 0; i < res.length; i++) {
            res[i] = this.keys[i];
        }

        return (res);
    }

    /**
     * Moves entry i up past all entries that are used less often.
     */
    private void moveUp(int i) {
        while (i > 0 && this.counts[i - 1] < this.counts[i]) {
            String key = this.keys[i];
            int count = this.counts[i];
            this.keys[i] = this.keys[i - 1];
            this.counts[i] = this.counts[i - 1];
            this.keys[i - 1] = key;
            this.counts[i - 1] = count;
            i--;
        }
    }

    public synchronized void saveToFile(String fileName) {
        try {
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(fileName));
            for (int i = 0; i < this.keyCount; i++) {
                bufferedWriter.write(this.keys[i] + "=" + this.counts[i]);
                bufferedWriter.newLine();
            }
            bufferedWriter.close();
        } catch (IOException e) {
            System.out.println("IOException in jmdb.util.Hotlist.saveToFile(): " + e);
        }
    }
}

// EOF Hotlist.java
