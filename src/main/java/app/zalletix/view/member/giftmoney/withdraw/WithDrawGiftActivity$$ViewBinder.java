/*
 * Connects the gift-withdraw screen's layout to the activity: bind looks up fourteen views by id
 * in the given source, casts each into the matching activity field, and sends clicks on three of
 * them to the activity's onViewClicked. unbind clears those same fields again. bind must run once
 * the activity's layout has been set, and the activity calls ButterKnife.unbind from onDestroy,
 * which reaches unbind here.
 */
package app.zalletix.view.member.giftmoney.withdraw;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WithDrawGiftActivity$$ViewBinder<T extends WithDrawGiftActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from the source, and the quoted
   * description names the field in the error. target is final so that the anonymous click
   * listeners below can capture it and call back into the same activity instance.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account_t1, "field 'accountT1'");
    target.accountT1 = finder.castView(view, R.id.account_t1, "field 'accountT1'");
    view = finder.findRequiredView(source, R.id.account_t2, "field 'accountT2'");
    target.accountT2 = finder.castView(view, R.id.account_t2, "field 'accountT2'");
    // The description also names onViewClicked because this view is both stored in a field and
    // given a click listener.
    view = finder.findRequiredView(source, R.id.account_change_rlyt, "field 'accountChangeRlyt' and method 'onViewClicked'");
    target.accountChangeRlyt = finder.castView(view, R.id.account_change_rlyt, "field 'accountChangeRlyt'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the clicked
    // view, so the activity can tell its three click sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.method_logo_iv, "field 'methodLogoIv'");
    target.methodLogoIv = finder.castView(view, R.id.method_logo_iv, "field 'methodLogoIv'");
    view = finder.findRequiredView(source, R.id.user_logo_iv, "field 'userLogoIv'");
    target.userLogoIv = finder.castView(view, R.id.user_logo_iv, "field 'userLogoIv'");
    view = finder.findRequiredView(source, R.id.user_nick_tv, "field 'userNickTv'");
    target.userNickTv = finder.castView(view, R.id.user_nick_tv, "field 'userNickTv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.unbind_tv, "field 'unbindTv'");
    target.unbindTv = finder.castView(view, R.id.unbind_tv, "field 'unbindTv'");
    view = finder.findRequiredView(source, R.id.cash_money_et, "field 'cashMoneyEt'");
    target.cashMoneyEt = finder.castView(view, R.id.cash_money_et, "field 'cashMoneyEt'");
    view = finder.findRequiredView(source, R.id.cash_money_llyt, "field 'cashMoneyLlyt'");
    target.cashMoneyLlyt = finder.castView(view, R.id.cash_money_llyt, "field 'cashMoneyLlyt'");
    view = finder.findRequiredView(source, R.id.money_prompt_tv, "field 'moneyPromptTv' and method 'onViewClicked'");
    target.moneyPromptTv = finder.castView(view, R.id.money_prompt_tv, "field 'moneyPromptTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The submit button is debounced here, and the activity also checks its own fast-click guard
    // and in-flight flag before it sends a withdrawal.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views. Once
   * this runs, any activity code that touches these fields would see null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.accountT1 = null;
    target.accountT2 = null;
    target.accountChangeRlyt = null;
    target.methodLogoIv = null;
    target.userLogoIv = null;
    target.userNickTv = null;
    target.userNameTv = null;
    target.unbindTv = null;
    target.cashMoneyEt = null;
    target.cashMoneyLlyt = null;
    target.moneyPromptTv = null;
    target.submitBtn = null;
    target.tipsTv = null;
  }
}
