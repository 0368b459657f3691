package com.evdetra.sdk.callback;

/**
 * setName matches NameInputCallback, so one class can implement both with one method.
 */
public interface NameCallback {

    /**
     * 设置姓名
     * @param name 姓名
     */
    void setName(String name);
}
