package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;

/**
 * An abstract class that represents an object pool
 * with a storage on Java heap.
 */
public abstract class ObjectPool {
  private int index;
  private ArrayList pool = new ArrayList();

  /**
   * Starts handing out pooled objects from the start again; they are not reset.
   */
  public void rewind() {
    index = 0;
  }

  /**
   * Returns pooled objects in order and creates and keeps a new one only once the pool is
   * exhausted.
   */
  public Object next() {
    Object current;
    if (index < pool.size()) {
      current = pool.get(index);
      index++;
    } else {
      current = createItem();
      pool.add(current);
      index++;
    }
    return current;
  }

  protected abstract Object createItem();
}
