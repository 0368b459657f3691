/*
 * Shared constants for the home screen: tab labels, category names, image URL query suffixes,
 * string keys and request codes.
 */
package com.elvetec.yier.util;

public final class HomeConstants {
  public final static String[] tabs = new String[]{"全 部", "家 居", "时 尚", "餐 厅", "咖 啡", "艺 术", "阅 读" };

  /**
   * names and tabLabelsEn line up with tabs by index; index 0, the first tab, has no name or
   * label.
   */
  public final static String names[] = new String[]{null, "house", "fashion", "restaurant", "cafe", "art", "book"};

  public final static String [] tabLabelsEn = new String[]{null, "家  居     LIVING", "时  尚    FASHION", "餐  厅     RESTAURANT", "咖  啡    CAFE", "艺  术    ART", "阅  读    READING"};

  /**
   * Suffixes are appended to image URLs; each field's number matches the w or h value in its
   * string, and the Slim ones add imageslim.
   */
  public static String imageSuffix800Slim = "?imageView2/0/w/800|imageslim";
  public static String imageSuffix1000 = "?imageView2/0/w/1000";
  public static String imageSuffix480 = "?imageView2/0/w/480";
  public static String imageSuffix360 = "?imageView2/0/w/360";
  public static String imageSuffix390 = "?imageView2/0/w/390";
  public static String imageSuffix240 = "?imageView2/0/w/240";
  public static String imageSuffix500 = "?imageView2/0/w/500";
  public static String imageSuffixHeight800Slim = "?imageView2/0/h/800|imageslim";
  public static String imageSuffix8192Slim = "?imageView2/0/w/8192|imageslim";

  public static String advertisementKey = "advertisement";
  public static String advertisementDateKey = "advertisement_date";

  public static String UPDATE = "update_dialog";
  public static String productBrandKey = "product_brand";
  public static String productBrandIdKey = "product_brand_id";

  public static int requestCodeFirst = 100;
  public static int requestCodeSecond = 101;

}
