package com.u1city.androidframe.framework.v1.support.presenter;

import android.content.Context;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * Presenter base: the screen it reports to, its context, and the page of a paged list to ask for
 * next. Pages count from 1.
 */
public abstract class BasePagePresenter<V extends MvpView> {
  private static final int FIRST_PAGE = 1;
  private static final int DEFAULT_PAGE_SIZE = 10;

  protected Context mContext;
  private V mView;
  private int mPageIndex = FIRST_PAGE;
  private int mPageSize = DEFAULT_PAGE_SIZE;

  public BasePagePresenter(Context context) {
    mContext = context;
  }

  public void attachView(V view) {
    mView = view;
  }

  public V getView() {
    return mView;
  }

  public abstract void destroy();

  public int getPageIndex() {
    return mPageIndex;
  }

  public int getPageSize() {
    return mPageSize;
  }

  public void setPageSize(int pageSize) {
    mPageSize = pageSize;
  }

  public void resetPageIndex() {
    mPageIndex = FIRST_PAGE;
  }

  public void increasePageIndex() {
    mPageIndex++;
  }
}
