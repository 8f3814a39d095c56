package com.telrania.pictiles;

/**
 * Data binding resource identifiers.
 */
public class BR {
  /**
   * Zero is the id that stands for all bindable properties at once.
   */
  public static final int _all = 0;
}
