/*
 * Integer ids for the bindable variables, in the same order as BR_NAMES.
 */
package com.ralnerel.betwayandroidapps;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int products = 2;

  public static final int values = 3;
}
