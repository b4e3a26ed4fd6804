package app.zalletix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;

/**
 * Base of the fragments with a presenter: shows the layout from setLayoutResId(), binds its
 * views, creates the presenter, calls onViewCreatedMvp(), and calls lazyLoadData() once the
 * fragment is first shown, in a ViewPager or alone.
 */
public abstract class LdyBaseMvpFragment<V extends MvpView, P extends BasePagePresenter<V>> extends Fragment {
  protected Context mContext;
  private P mPresenter;
  private boolean mLoaded;

  protected abstract int setLayoutResId();

  @NonNull
  public abstract P createPresenter();

  protected abstract void onViewCreatedMvp();

  protected abstract void lazyLoadData();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @SuppressWarnings("unchecked")
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(setLayoutResId(), container, false);
    ButterKnife.bind(this, view);
    mPresenter = createPresenter();
    if (this instanceof MvpView) {
      mPresenter.attachView((V) this);
    }
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewCreatedMvp();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    loadWhenShown();
  }

  @Override
  public void onResume() {
    super.onResume();
    loadWhenShown();
  }

  private void loadWhenShown() {
    if (!mLoaded && getView() != null && getUserVisibleHint()) {
      mLoaded = true;
      lazyLoadData();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A view made again loads again when it is shown.
    mLoaded = false;
    ButterKnife.unbind(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mPresenter.destroy();
  }

  public P getPresenter() {
    return mPresenter;
  }

  /** Fragments set up the status bar here; their activity owns it. */
  public void setImmersion() {
  }

  public void showToast(String message) {
    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
  }

  /** As {@link LdyBaseActivity#checkLoadMore}. */
  public void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
    LdyBaseActivity.updateLoadMore(adapter, total, pageSize);
  }
}
