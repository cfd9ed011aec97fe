package app.resources;

// Arrays of attribute resource ids.
public final class ResourceIds {

  /**
   * Ids in each array are in ascending order, and all five arrays end with the same id.
   */
  public static final int[] commonIds = {2130968776, 2130968964, 2130969112, 2130969421};
  public static final int[] levelIds = {2130968964, 2130969034, 2130969421};
  public static final int[] skuIds = {2130969002, 2130969421};
  public static final int[] songIds = {2130968964, 2130969003, 2130969421};
  public static final int[] gameIds = {2130968964, 2130969421};


}
