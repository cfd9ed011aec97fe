/*
 * Holds five fixed arrays of attribute resource ids; titleText is in every array and hearts in all
 * but skuIds.
 */
package app.resources;

import app.ralvatix.play.R;

// Arrays of attribute resource ids.
public final class ResourceIds {

  public static final int[] commonIds = {R.attr.tintColor, R.attr.hearts, R.attr.leftImage, R.attr.titleText};
  public static final int[] levelIds = {R.attr.hearts, R.attr.large, R.attr.titleText};
  public static final int[] skuIds = {R.attr.isPassed, R.attr.titleText};
  public static final int[] songIds = {R.attr.hearts, R.attr.isPopular, R.attr.titleText};
  public static final int[] gameIds = {R.attr.hearts, R.attr.titleText};


}
