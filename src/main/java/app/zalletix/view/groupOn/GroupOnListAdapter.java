/*
 * Binds group orders (GroupOnItemBean) to rows: shop name, status label, first goods picture,
 * title and quantity, group size and price, button notes and an invite button. The header, goods
 * and footer areas all call openGroupOnDetailActivity. That method either launches a WeChat mini
 * program through the OpenSDK or opens the native group detail through OrderNavigator, depending
 * on the group type. The order button opens the order detail, and the invite button shares the
 * first goods as a WeChat mini-program card. Both WeChat paths create an IWXAPI with the APP_ID
 * string and check that WeChat is installed first.
 */
package app.zalletix.view.groupOn;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.OrderNavigator;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.model.javabean.groupOn.GroupOnItemBean;
import app.zalletix.utils.share.ShareHelper;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.utils.ResourceUtil;

import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.MiniProgramEngine;

public class GroupOnListAdapter extends BaseQuickAdapter<GroupOnItemBean, BaseViewHolder> {
    /**
     * Context from the constructor, used for toasts, navigation and creating the WeChat API.
     */
    private Context mContext;

    public GroupOnListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupOnItemBean item) {
        String shopName = item.getStoreName();
        // Falls back to the Tmall shop name when the store name is empty.
        helper.setText(R.id.tv_shop_name, TextUtil.isEmpty(shopName) ? item.getTmallShopName() : shopName);

        final List<GroupOnGoodBean> goodsList = item.getItemList();
        helper.setText(R.id.tv_group_status, item.getGroupStautsLabel());
        helper.getView(R.id.layout_group_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroupOnDetailActivity(item.getGroupType(), item.getWxMiniProgramUserName(), item.getWxMiniProgramCodeUrl(), item.getGroupDetailId(), false);
            }
        });
        // Passes null as the URL when the goods list is empty, so the row never indexes into an
        // empty list.
        ImageLoader.getInstance().loadImage(CollectionUtils.isEmpty(goodsList) ? null : goodsList.get(0).getPicUrl(), R.drawable.list_loading_goods2, helper.getView(R.id.iv_goods));

        // Badge choice: the first status branch shows the fail badge. The second shows the
        // unselected badge only for the matching group type when the selection does not match.
        // Every other path hides the badge, which resets recycled rows.
        if (!TextUtil.isEmpty(item.getGroupStatus()) && item.getGroupStatus().equals("")){
            helper.setVisible(R.id.tv_invalid_goods, true);
            helper.setImageResource(R.id.tv_invalid_goods, R.drawable.ic_group_new_fail);
        }else if (!TextUtil.isEmpty(item.getGroupStatus()) && item.getGroupStatus().equals("")){
            if(!TextUtil.isEmpty(item.getGroupType()) && item.getGroupType().equals("")){
                if (!TextUtil.isEmpty(item.getSelected()) && item.getSelected().equals("")){
                    helper.setVisible(R.id.tv_invalid_goods, false);
                }else {
                    helper.setVisible(R.id.tv_invalid_goods, true);
                    helper.setImageResource(R.id.tv_invalid_goods, R.drawable.ic_group_unselected);
                }
            }else {
                helper.setVisible(R.id.tv_invalid_goods, false);
            }
        }else{
            helper.setVisible(R.id.tv_invalid_goods, false);
        }


        helper.setText(R.id.tv_goods_msg, CollectionUtils.isEmpty(goodsList) ? "" : goodsList.get(0).getTitle());
        // Group size and price are appended one after the other; the bold and main-color styles
        // apply to the price span only.
        helper.setText(R.id.tv_sku, new SpanUtils()
                .append(item.getGroupNum() + "")
                .append("" + item.getGroupPrice())
                .setBold()
                .setForegroundColor(ResourceUtil.getColor(R.color.main_color))
                .create()
        );
        helper.getView(R.id.layout_group_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroupOnDetailActivity(item.getGroupType(), item.getWxMiniProgramUserName(), item.getWxMiniProgramCodeUrl(), item.getGroupDetailId(), false);
            }
        });
        helper.setText(R.id.tv_num, String.format("", CollectionUtils.isEmpty(goodsList) ? "" : goodsList.get(0).getNum()));

        final View inviteFriendTv = helper.getView(R.id.tv_invite_friend);

        TextView buttonNoteTv = helper.getView(R.id.button_note);
        TextView buttonGuideNoteTv = helper.getView(R.id.button_guide_note);

        // Each note is hidden when empty and shown otherwise; the text is set in both cases.
        if (TextUtil.isEmpty(item.getButtonNote())) {
            buttonNoteTv.setVisibility(View.GONE);
        } else {
            buttonNoteTv.setVisibility(View.VISIBLE);

        }
        if (TextUtil.isEmpty(item.getButtonGuideNote())) {
            buttonGuideNoteTv.setVisibility(View.GONE);
        } else {
            buttonGuideNoteTv.setVisibility(View.VISIBLE);
        }
        TextUtil.setText(buttonNoteTv, item.getButtonNote());
        TextUtil.setText(buttonGuideNoteTv, item.getButtonGuideNote());

        // The invite button and its listener appear only when both the group status and the detail
        // status match; in every other case the button is hidden.
        if ("".equals(item.getGroupStatus())) {
            if ("".equals(item.getGroupDetailStatus())) {
                inviteFriendTv.setVisibility(View.VISIBLE);
                inviteFriendTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<GroupOnGoodBean> itemList = item.getItemList();
                        // With a null or empty goods list a toast shows instead of sharing; the
                        // first goods title serves as both share title and description.
                        if (itemList != null && itemList.size() > 0) {
                            GroupOnGoodBean bean = itemList.get(0);
                            inviteFriend(item.getWxMiniProgramUserName(), item.getWxMiniProgramCodeUrl(), bean.getTitle(), bean.getTitle(), bean.getPicUrl());
                        } else {
                            ToastUtil.show(mContext, "");
                        }

                    }
                });
            } else {
                inviteFriendTv.setVisibility(View.GONE);
            }
        } else {
            inviteFriendTv.setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order button opens the order detail by the row's order id.
                OrderNavigator.openOrderDetail(mContext, item.getOrderId());
            }
        });
        helper.getView(R.id.layout_group_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroupOnDetailActivity(item.getGroupType(), item.getWxMiniProgramUserName(), item.getWxMiniProgramCodeUrl(), item.getGroupDetailId(), false);

            }
        });
    }

    /**
     * Each caller in this adapter passes false for isFromOrder. The mini-program path argument
     * receives the row's mini-program code URL.
     */
    private void openGroupOnDetailActivity(String groupType, String miniProgramUserName, String miniProgramPath, String groupDetailId, boolean isFromOrder) {
        if (!TextUtil.isEmpty(groupType) && groupType.equals("")) {
            final IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, mContext.getString(R.string.APP_ID));
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show(mContext, "");
            } else {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = miniProgramUserName;
                req.path = miniProgramPath;
                // Always launches the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi.sendReq(req);
            }
        } else {
            OrderNavigator.openGroupOnDetail(mContext, groupDetailId, isFromOrder);
        }
    }

    /**
     * Shares as a mini-program card only. The content's target URL is the app base URL, while the
     * engine carries the mini-program user name and path.
     */
    private void inviteFriend(String miniProgramUserName, String miniProgramPath, String title, String desc, String pictureUrl) {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, mContext.getString(R.string.APP_ID));
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(mContext, "");
        } else {
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setContent(desc);
            shareContent.setImageUrl(pictureUrl);
            shareContent.setTargetUrl(AppSession.getBaseUrl());

            MiniProgramEngine programEngine = new MiniProgramEngine();
            programEngine.setPath(miniProgramPath);
            programEngine.setUserName(miniProgramUserName);

            shareContent.setEngine(programEngine);

            //小程序分享
            Platform[] platforms = new Platform[]{Platform.WECHAT_MINIPROGRAM};
            ShareHelper.share(mContext, shareContent, platforms, null, null);
        }
    }
}
