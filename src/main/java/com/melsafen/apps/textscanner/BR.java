/*
 * Integer ids for the bindable variables; the mapper's InnerBrLookup maps each id back to the same
 * name.
 */
package com.melsafen.apps.textscanner;

/**
 * DataBinding 类，用于建立布局和代码之间的联系。
 * 此类存放的是用于建立联系所需的值的id
 */
public class BR {
  public static final int _all = 0;

  public static final int language = 1;

  public static final int listener = 2;

  public static final int position = 3;
}
