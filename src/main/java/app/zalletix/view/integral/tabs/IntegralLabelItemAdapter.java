/*
 * Renders a list of third-level category labels with a synthetic "All" entry placed first,
 * painting the selected label red and the rest grey. show3rdLevelLabels resets the selection to
 * index 0 and rebuilds the backing list. Tapping a row moves the highlight and posts an event on
 * the default EventBus, built from the tapped position. mLatestInputList is kept alongside the
 * adapter data so getCur3rdLabel can read the selected name.
 */
package app.zalletix.view.integral.tabs;

import android.graphics.Color;
import android.support.annotation.IntRange;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.e;
import app.zalletix.model.a.r;
import app.zalletix.model.javabean.homepage.IntegralCateBean;
import app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway.ShowIntegralAll3rdLevelLabelCase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.b.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralLabelItemAdapter extends BaseQuickAdapter<IntegralCateBean.BeeShopItemType, BaseViewHolder> {

    /**
     * Index of the highlighted row in the adapter data; it starts at 0, which is the prepended
     * "All" entry.
     */
    private int mCurPosition;
    /**
     * Holds the list last built by show3rdLevelLabels, with "All" first. getCur3rdLabel reads from
     * it even when the adapter was given an empty list.
     */
    private List<IntegralCateBean.BeeShopItemType> mLatestInputList = new ArrayList<>();

    public IntegralLabelItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralCateBean.BeeShopItemType beeShopItemType) {
        TextView labelText = baseViewHolder.getView(R.id.take_away_3rd_level_label_tv);
        labelText.setText(beeShopItemType.getName());
        // The click listener captures the position at bind time. Each rebind replaces the
        // listener, so it stays current after notifyItemChanged.
        final int position = baseViewHolder.getAdapterPosition();
        if (mCurPosition == position) {
            e.a().i(labelText);
            labelText.setTextColor(Color.parseColor("#FF5252"));
        } else {
            e.a().j(labelText);
            labelText.setTextColor(Color.parseColor("#999999"));
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLabelState(position);
                sendLevelIdEvent(position);
            }
        });
    }

    private void sendLevelIdEvent(int position) {
        r labelEvent = new r();
        // The index is shifted past the "All" entry: tapping position 0 sends -1, and position 3
        // sends 2, which is index 2 in the list passed to show3rdLevelLabels.
        labelEvent.a(position - 1);
        EventBus.getDefault().post(labelEvent);
    }

    private void updateLabelState(@IntRange(from = 0) int position) {
        if (mCurPosition != position) {
            // Both the old and new rows are refreshed so convert repaints one grey and the other
            // red. Tapping the row that is already selected does nothing.
            notifyItemChanged(mCurPosition);
            mCurPosition = position;
            notifyItemChanged(mCurPosition);
        }
    }

    public void show3rdLevelLabels(List<IntegralCateBean.BeeShopItemType> list) {
        mCurPosition = 0;
        // 设置3级分类Label
        mLatestInputList.clear();
        ShowIntegralAll3rdLevelLabelCase allLabel = new ShowIntegralAll3rdLevelLabelCase();
        mLatestInputList.add(allLabel);
        mLatestInputList.addAll(list);
        // When c.b(list) is false, the adapter shows "All" plus the given labels. Otherwise the
        // adapter is cleared, but mLatestInputList still holds them.
        if (!c.b(list)) {
            setNewData(mLatestInputList);
        } else {
            setNewData(Collections.<IntegralCateBean.BeeShopItemType>emptyList());
        }
    }

    String getCur3rdLabel() {
        // Right after show3rdLevelLabels this returns "全部", because mCurPosition was reset to 0.
        return mLatestInputList.get(mCurPosition).getName();
    }
}
