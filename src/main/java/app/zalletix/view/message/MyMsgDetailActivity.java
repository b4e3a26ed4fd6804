/*
 * Shows one message, fetched by the id passed in the intent extra "messageId". getMsgDetail starts
 * the request with mStandardCallback, whose onSuccess reads the JSON result. The numeric type
 * picks which content section is visible and where its check button leads. The messageType string
 * decides whether the go button appears, and the remaining fields fill the title, date and
 * content. For push messages the go button builds its intent through gotoLinkbyLinkType, which
 * maps a link type and value to a target screen and its extras.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.OrderNavigator;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.web.WebPageHelper;
import app.zalletix.utils.AppUtils;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.shopcart.event.ShopCartRefreshEvent;

import butterknife.Bind;

import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMsgDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.textSource)
    TextView textSource;
    @Bind(R.id.textContent)
    TextView textContent;
    @Bind(R.id.textDate)
    TextView textDate;

    @Bind(R.id.layout_login_info)
    LinearLayout layoutLoginInfo;

    @Bind(R.id.tv_check)
    TextView textCheck;
    @Bind(R.id.tv_mymsgdetailcontent)
    TextView textMsgContent;
    /**
     * Go button; onSuccess shows it and sets its target only for the message types handled there.
     */
    @Bind(R.id.tv_togo)
    TextView tvTogo;

    @Bind(R.id.llyt_my_msg_detail_content)
    LinearLayout llytMyMsgDetailContent;

    @Bind(R.id.activity_my_msg_detail_feed_back_content_tv)
    TextView feedBackContentTv;
    @Bind(R.id.activity_my_msg_detail_feed_back_content_ll)
    LinearLayout feedBackContentLl;
    @Bind(R.id.feed_back_time_tv)
    TextView feedBackTimeTv;

    private String messageId;
    private final String mCustomPage;
    private final String mConsultation;
    private final String mProDetail;
    private final String mSelfDefine;
    private int messageType;

    public MyMsgDetailActivity() {
        mCustomPage = "0";
        mConsultation = "1";
        // 商品详情
        mProDetail = "2";
        // 自定义页面
        mSelfDefine = "28";
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_msg_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "消息详情");
        messageId = getIntent().getStringExtra("messageId");
        // The request has to follow reading the extra, since getMsgDetail sends messageId.
        getMsgDetail();
    }

    public void getMsgDetail() {
        showRequestLoading();
        ApiManager.getInstance().getMessageDetail(messageId + "", mStandardCallback);
    }

    StandardCallback mStandardCallback = new StandardCallback(this, true) {

        @Override
        public void onSuccess(ResponseResult response) throws Exception {
            // Loading is hidden first, so it ends whether or not the result reports success.
            dismissRequestLoading();

            if (response.isSuccess()) {
                // Parsing runs outside the try, so malformed JSON leaves onSuccess as an exception
                // instead of reaching the JSONException catch below.
                JSONObject jsonObject = new JSONObject(response.getResult());
                try {
                    //1 反馈消息 2积分消息 3优惠券
                    messageType = jsonObject.optInt("type");
                    // optString returns an empty string for absent keys, so the later isEmpty
                    // checks treat missing and empty values alike.
                    JSONObject data = jsonObject.optJSONObject("message");
                    String adviseWord = data.optString("adviseWord");
                    String messageTypeName = data.optString("messageType");
                    final String linkType = data.optString("linkType");
                    final String linkValue = data.optString("linkValue");
                    int couponType;
                    // optInt gives 0 when "type" is absent, which matches no case, so no content
                    // section becomes visible.
                    switch (messageType) {
                        case 1:
                            // Feedback replies use their own panel; the reply text is set only
                            // when present, otherwise the layout's text stays.
                            feedBackContentLl.setVisibility(View.VISIBLE);
                            if (!TextUtil.isEmpty(adviseWord)) {
                                feedBackContentTv.setText(adviseWord);
                            }
                            break;
                        case 2:
                            // Points and coupon messages share the content panel and check button
                            // and differ only in the screen it opens. Points open the integral
                            // screen, coupons the coupon screen with couponType passed as extra
                            // "CouponType".
                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            textMsgContent.setText(adviseWord);
                            textCheck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyMsgDetailActivity.this, IntegralParadiseActivity.class);
                                    startActivity(intent, false);
                                }
                            });
                            break;
                        case 3:
                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            textMsgContent.setText(adviseWord);
                            // Read from the top-level object, not from "message"; optInt gives 0
                            // when it is absent.
                            couponType = jsonObject.optInt("couponType");
                            textCheck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyMsgDetailActivity.this, NewCouponActivity.class);
                                    intent.putExtra("CouponType", couponType);
                                    startActivity(intent, false);
                                }
                            });
                            break;
                    }

                    // Only paidMember with link type "20", or pushMsgItem with a non-empty link
                    // type other than "0", shows the go button. Every other combination leaves it
                    // as the layout declares it.
                    if (!TextUtil.isEmpty(messageTypeName)) {
                        switch (messageTypeName) {
                            case "paidMember":
                                if (!TextUtil.isEmpty(linkType)) {
                                    if (linkType.equals("20")) {
                                        tvTogo.setVisibility(View.VISIBLE);
                                        tvTogo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                OrderNavigator.openOrderCenter(MyMsgDetailActivity.this);
                                            }
                                        });
                                    }
                                }
                                break;
                            case "pushMsgItem":
                                if (!TextUtil.isEmpty(linkType)) {
                                    if (!linkType.equals("0")) {
                                        tvTogo.setVisibility(View.VISIBLE);
                                        tvTogo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                // The message id travels with whichever target
                                                // gotoLinkbyLinkType picks.
                                                intent.putExtra("messageId", messageId);
                                                gotoLinkbyLinkType(intent, linkType, linkValue);
                                                startActivity(intent, false);
                                            }
                                        });
                                    }
                                }
                                break;
                        }
                    }
                    // Feedback replies get a fixed title; the other types use the message's title.
                    if (messageType == 1) {
                        textTitle.setText("商家回复了您的反馈");
                    } else {
                        textTitle.setText(data.getString("title"));
                    }

                    // This override only changes anything for feedback replies (type 1) sent as
                    // pushMsgItem with a title, since every other type already shows that title.
                    if (!TextUtil.isEmpty(messageTypeName) && messageTypeName.equalsIgnoreCase("pushMsgItem") && !TextUtil.isEmpty(data.getString("title"))) {
                        textTitle.setText(data.getString("title"));
                    }

                    String created = "";
                    // A "T" separator becomes a space and the text is cut to 16 characters. A
                    // value shaped yyyy-MM-ddTHH:mm:ss.SSS therefore keeps only the date, hours
                    // and minutes, and an empty value leaves the date blank.
                    if (!data.getString("created").equals("")) {
                        created = data.getString("created").replace("T", " ");
                        if (created.length() > 16)
                            created = created.substring(0, 16);
                    }
                    textDate.setText(created);
                    textSource.setText("");
                    textContent.setText(data.getString("content"));
                } catch (JSONException e1) {
                    // getString throws JSONException when a key is absent. The steps after the
                    // failing read are then skipped, and views set earlier keep their values.
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int statusCode) {
            // Failure only hides the loading indicator; the views keep their layout defaults.
            dismissRequestLoading();
        }
    };

    /**
     * Sets the target class and extras on the given intent from the link type and value. Unknown
     * types, a web link without a page and any exception fall back to this activity, so the intent
     * has a class when startActivity runs.
     */
    private void gotoLinkbyLinkType(Intent intent, String linkType, String linkValue) {
        try {
            switch (linkType) {
                case "0":
                    // Type "0" posts ShopCartRefreshEvent before the main screen is set as the
                    // target.
                    EventBus.getDefault().post(new ShopCartRefreshEvent());
                    intent.setClass(this, MainActivity.class);
                    break;
                // H5
                case "1":
                    // A value of "0" counts as no link, like an empty one. In that case the intent
                    // falls back to this activity, as unknown types do.
                    if (!TextUtil.isEmpty("" + linkValue) && !"0".equals("" + linkValue)) {
                        // The page bean is built from the link value and the session user's store
                        // id. A null session user throws here, and the catch then sends the intent
                        // to this activity.
                        WebPageBean wpBean = WebPageHelper.loadWebPage(linkValue + "", AppSession.userInfo.getStoreId());
                        intent.setClass(this, U1CityWebViewActivity.class);
                        intent.putExtra("WEB_PAGE_BEAN", wpBean);
                    } else {
                        intent.setClass(this, MyMsgDetailActivity.class);
                    }
                    break;
                // 商品详情
                case "2":
                    // Product links pass the link value as itemId, along with fixed extras: item
                    // type "1", the current store id, a null stock type, not from integral
                    // exchange, and an empty coupon id.
                    intent.setClass(this, ProDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", linkValue);
                    bundle.putString("ItemType", "1");
                    bundle.putString("storeId", "" + AppUtils.getStoreId(this));
                    bundle.putString("StockType", null);
                    bundle.putBoolean("isFromIntegralExchange", false);
                    bundle.putString("couponId", "");
                    intent.putExtras(bundle);
                    break;
                // 自定义页面
                case "28":
                    // Custom pages get the link value as templateId and an empty linkValues.
                    intent.setClass(this, CustomPageActivity.class);
                    intent.putExtra("templateId", linkValue + "");
                    intent.putExtra("linkValues", "");
                    break;
                default:
                    intent.setClass(this, MyMsgDetailActivity.class);
                    break;
            }
        } catch (Exception e) {
            intent.setClass(this, MyMsgDetailActivity.class);
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back calls only finishAnimation; super.onBackPressed is not invoked.
        finishAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics resume call here pairs with the pause call in onPause, so this screen's
        // session time is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
