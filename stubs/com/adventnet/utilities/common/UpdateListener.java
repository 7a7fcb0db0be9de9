/*
 * Stand-in for the framework's persistence callback, which this project does not have.
 */
package com.adventnet.utilities.common;

/**
 * Persists a handler's values after a set.
 */
public interface UpdateListener {
  /** Writes the values out. */
  void writeIntoFile();
}
