package com.evdetra.sdk.common;

public enum SdkState {
    NotStart, StartIng, StartSuccess, Fail
}
