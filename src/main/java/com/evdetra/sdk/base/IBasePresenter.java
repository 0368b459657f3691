package com.evdetra.sdk.base;

/**
 * Parent of every presenter interface.
 */
public interface IBasePresenter {
}
