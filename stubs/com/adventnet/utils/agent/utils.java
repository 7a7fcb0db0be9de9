/*
 * Stand-in for the framework's utility class, which this project does not have: only the member
 * the handler calls.
 */
package com.adventnet.utils.agent;

/**
 * OID helpers.
 */
public class utils {
  /**
   * @param oid the sub-identifiers, such as {1,3,6}
   * @return the dotted form with a leading dot, such as ".1.3.6"; null for null
   */
  public static String intArrayToString(int[] oid) {
    if (oid == null) {
      return null;
    }
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < oid.length; i++) {
      s.append('.').append(oid[i]);
    }
    return s.toString();
  }
}
