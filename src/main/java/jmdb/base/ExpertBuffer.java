package jmdb.base;

/**
 * Buffer for the results of expert searches, holding at most a given number of elements.
 */
public class ExpertBuffer {
  /** The max. number of elements in the buffer. */
  private int maxCount;

  public ExpertBuffer(int maxCount) {
    this.maxCount = maxCount;
  }
}
