/*
 * Connects GiftMoneyDetailActivity to its inflated layout. bind finds each view id under source,
 * casts the view to the type of the matching field and stores it on target, then hooks three
 * clickable views to target.onViewClicked. unbind clears the same twenty fields so the activity no
 * longer holds the views. The views must exist under source before bind runs. The activity's
 * fields are package-visible, which lets this class, in the same package, write them.
 */
package app.zalletix.view.member.giftmoney.detail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GiftMoneyDetailActivity$$ViewBinder<T extends app.zalletix.view.member.giftmoney.detail.GiftMoneyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not under source, and the quoted description goes
    // into the message, so a layout missing any of these ids fails here rather than later through
    // a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts to the field's type; a view of another class fails here with the same
    // description.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_top_status, "field 'tvTopStatus'");
    target.tvTopStatus = finder.castView(view, R.id.tv_top_status, "field 'tvTopStatus'");
    view = finder.findRequiredView(source, R.id.tv_top_status2, "field 'tvTopStatus2'");
    target.tvTopStatus2 = finder.castView(view, R.id.tv_top_status2, "field 'tvTopStatus2'");
    view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'tvGiftName'");
    target.tvGiftName = finder.castView(view, R.id.tv_gift_name, "field 'tvGiftName'");
    view = finder.findRequiredView(source, R.id.tv_gift_money, "field 'tvGiftMoney'");
    target.tvGiftMoney = finder.castView(view, R.id.tv_gift_money, "field 'tvGiftMoney'");
    view = finder.findRequiredView(source, R.id.tv_gift_order_no, "field 'tvGiftOrderNo'");
    target.tvGiftOrderNo = finder.castView(view, R.id.tv_gift_order_no, "field 'tvGiftOrderNo'");
    // tv_copy is both stored and clickable, so one lookup serves the field and the listener, and
    // the description names both uses.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been reset on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can tell the three sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_time, "field 'tvGetTime'");
    target.tvGetTime = finder.castView(view, R.id.tv_get_time, "field 'tvGetTime'");
    view = finder.findRequiredView(source, R.id.tv_settle_time, "field 'tvSettleTime'");
    target.tvSettleTime = finder.castView(view, R.id.tv_settle_time, "field 'tvSettleTime'");
    view = finder.findRequiredView(source, R.id.ll_settle, "field 'llSettle'");
    target.llSettle = finder.castView(view, R.id.ll_settle, "field 'llSettle'");
    view = finder.findRequiredView(source, R.id.rv_effect, "field 'rvEffect'");
    target.rvEffect = finder.castView(view, R.id.rv_effect, "field 'rvEffect'");
    view = finder.findRequiredView(source, R.id.tv_effect_reason, "field 'tvEffectReason'");
    target.tvEffectReason = finder.castView(view, R.id.tv_effect_reason, "field 'tvEffectReason'");
    view = finder.findRequiredView(source, R.id.ll_effect_reason, "field 'llEffectReason'");
    target.llEffectReason = finder.castView(view, R.id.ll_effect_reason, "field 'llEffectReason'");
    view = finder.findRequiredView(source, R.id.tv_time_label, "field 'tvTimeLabel'");
    target.tvTimeLabel = finder.castView(view, R.id.tv_time_label, "field 'tvTimeLabel'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.iv_gift_effect, "field 'ivGiftEffect'");
    target.ivGiftEffect = finder.castView(view, R.id.iv_gift_effect, "field 'ivGiftEffect'");
    view = finder.findRequiredView(source, R.id.ll_ring, "field 'llRing'");
    target.llRing = finder.castView(view, R.id.ll_ring, "field 'llRing'");
    view = finder.findRequiredView(source, R.id.tv_ring, "field 'tvRing'");
    target.tvRing = finder.castView(view, R.id.tv_ring, "field 'tvRing'");
    view = finder.findRequiredView(source, R.id.rv_order, "field 'rvOrder'");
    target.rvOrder = finder.castView(view, R.id.rv_order, "field 'rvOrder'");
    // toolbar_iv_left and iv_ring have no field on target; they are looked up only to attach
    // listeners, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ring, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvTopStatus = null;
    target.tvTopStatus2 = null;
    target.tvGiftName = null;
    target.tvGiftMoney = null;
    target.tvGiftOrderNo = null;
    target.tvCopy = null;
    target.tvGetTime = null;
    target.tvSettleTime = null;
    target.llSettle = null;
    target.rvEffect = null;
    target.tvEffectReason = null;
    target.llEffectReason = null;
    target.tvTimeLabel = null;
    target.llTop = null;
    target.ivTop = null;
    target.ivGiftEffect = null;
    target.llRing = null;
    target.tvRing = null;
    target.rvOrder = null;
  }
}
