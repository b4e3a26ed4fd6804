package com.u1city.androidframe.framework.v1.support;

/**
 * A screen that a presenter reports to.
 */
public interface MvpView {
}
