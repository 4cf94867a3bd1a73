package com.ixbenex.lovers;

/**
 * Variable ids of the app's bindings, as the data-binding compiler would generate them. The
 * bindings read them in setVariable and notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int observed = 1;

  public static final int goods = 2;

  public static final int msg = 3;

  public static final int text = 4;

  public static final int viewModel = 5;
}
