package com.evdetra.sdk.service;

public interface IPayResult {
}
