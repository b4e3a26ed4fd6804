package app.zalletix.base;

import android.support.annotation.NonNull;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;

/**
 * Base of the screens with a presenter: creates it once the views are bound, hands it this
 * screen when the screen is its view, then calls onCreateMvp().
 */
public abstract class LdyBaseMvpActivity<V extends MvpView, P extends BasePagePresenter<V>> extends LdyBaseActivity {
  private P mPresenter;

  @NonNull
  public abstract P createPresenter();

  protected abstract void onCreateMvp();

  @SuppressWarnings("unchecked")
  @Override
  protected void onCreate() {
    mPresenter = createPresenter();
    if (this instanceof MvpView) {
      mPresenter.attachView((V) this);
    }
    onCreateMvp();
  }

  public P getPresenter() {
    return mPresenter;
  }

  @Override
  protected void onDestroy() {
    mPresenter.destroy();
    super.onDestroy();
  }
}
