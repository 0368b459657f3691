package com.evdetra.sdk.callback;

/**
 * setName matches NameCallback; a class implementing both needs only one method.
 */
public interface NameInputCallback {
    /**
     * 设置输入的名称
     * @param name 名称
     */
    void setName(String name);
}
