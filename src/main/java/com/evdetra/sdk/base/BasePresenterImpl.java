package com.evdetra.sdk.base;

/**
 * Parent of every presenter implementation.
 */
public class BasePresenterImpl implements IBasePresenter {
}
