/*
 * Abstract base that gives each subclass a public transaction string.
 */
package com.umeng.socialize.media;

/**
 * 构造事务
 */
public abstract class BaseTransaction {
    public String transaction;
}
