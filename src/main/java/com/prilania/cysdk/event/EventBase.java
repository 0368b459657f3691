/*
 * Base event holding a BaseLog payload and a label.
 */
package com.prilania.cysdk.event;

import com.prilania.cysdk.beans.BaseLog;

/**
 * 事件基类
 * 
 */
public abstract class EventBase {

    public BaseLog data;

    public abstract String getData();

    public String label;

}
