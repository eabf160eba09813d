/*
 * Integer ids for the bindable names, numbered from 0 with _all first.
 */
package com.zendemex.photoassistant;

public class BR {
  public static final int _all = 0;

  public static final int brushColor = 1;

  public static final int loaded = 2;

  public static final int mode = 3;

  public static final int textColor = 4;

  public static final int viewModel = 5;
}
