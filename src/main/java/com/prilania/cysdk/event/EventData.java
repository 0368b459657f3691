package com.prilania.cysdk.event;

/** 事件信息 */
public final class EventData {
  /** 域名 */
  public String domain;
  /** 第几个 */
  public String index;
  /** 选择器 */
  public String query;
  /** 控件类型 */
  public String nodeType;
  /** 跳转地址 */
  public String href;
}
