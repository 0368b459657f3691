package com.evdetra.sdk.service;

public interface SdkInitLister {
    void initStart();

    void initSucess();

    void initFail();
}
