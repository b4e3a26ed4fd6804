/*
 * Shows a single shared dialog with the member's bar code and QR code, to be shown to staff at
 * checkout. show() builds or reuses the dialog on the calling activity, raises screen brightness,
 * picks one of two layouts, fills in the title and the member's mobile number, and then calls
 * loadPaymentCode(). loadPaymentCode() fetches the payment code through the API and draws both
 * code images when the result arrives. Closing the dialog by any route restores the saved
 * brightness and clears the dialog and activity references, so the next show() starts afresh.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.utils.AppUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.u1city.androidframe.Component.ZXingScanner.CodeCreator;
import com.u1city.androidframe.common.system.BrightnessUtils;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Used as one shared instance from getInstance(). The dialog, the activity reference and the code
 * image views are shared between calls.
 */
public class MemberCodeDialog {

    /**
     * Called when the pay text in the points-record layout is tapped; the voucher layout never
     * calls it.
     */
    public interface OnPayListener {
        void onPayListener();
    }

    /**
     * Read just before show() raises brightness to 200, and written back by the dismiss listener.
     */
    private int savedBrightness = 0;
    private AlertDialog dialog;
    private Context context;
    /**
     * volatile so that the double-checked locking in getInstance() never hands out a half-built
     * instance to another thread.
     */
    private static volatile MemberCodeDialog instance = null;
    private String paymentCode;//会员码
    /**
     * Static and set only when null, so until it is cleared a later show() keeps using the
     * activity it was first created with.
     */
    private static WeakReference<Activity> activityRef;//使用弱引用避免内存泄露

    private ImageView barCodeImage;
    private ImageView qrCodeImage;

    /**
     * Logs the reason when it returns false.
     */
    private static boolean isActivityAvailable(android.app.Activity activity) {
        boolean flag = true;
        if (activity == null) {
            Log.d("MemberCodeDialog", "activity == null");
            flag = false;
        } else if (activity.isFinishing()) {
            Log.d("MemberCodeDialog", "activity is finishing");
            flag = false;
        }
        return flag;
    }

    /**
     * Null-tolerant, so callers need not check the dialog first.
     */
    private static boolean isDialogShowing(AlertDialog dialog) {
        boolean flag = false;
        if (dialog != null && dialog.isShowing()) {
            flag = true;
        }
        Log.d("MemberCodeDialog", ">------isShow:" + flag);
        return flag;
    }

    /**
     * True only when the reference exists, its activity has not been collected and that activity
     * is not finishing.
     */
    private static boolean isActivityRefValid(WeakReference<Activity> activityWeakReference) {
        boolean flag = false;
        if (activityWeakReference != null) {
            Activity activity = activityWeakReference.get();
            flag = activity == null ? false : !activity.isFinishing();
        }
        return flag;
    }

    private MemberCodeDialog() {
    }

    /**
     * 单例模式:双重锁定
     */
    public static MemberCodeDialog getInstance() {
        if (instance == null) {
            synchronized (MemberCodeDialog.class) {
                if (instance == null) {
                    instance = new MemberCodeDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing unless the dialog is showing and can_dismiss is true. Dropping both references
     * means the next show() builds a new dialog.
     */
    public void dismissDialog(boolean can_dismiss) {
        if (MemberCodeDialog.isDialogShowing(dialog)) {
            if (can_dismiss) {
                dialog.dismiss();
                dialog = null;
                activityRef.clear();
                activityRef = null;

            }
        }
    }

    /**
     * The context must be an Activity, since it is cast here, and also an RxAppCompatActivity for
     * loadPaymentCode(). If the activity is null or finishing, nothing is shown.
     */
    public void show(Context context, boolean is_integral_record, final OnPayListener listener) {
        this.context = context;

        if (isActivityAvailable((Activity) context)) {
            if (activityRef == null) {
                activityRef = new WeakReference<>((Activity) context);
            }
            // This may be an earlier activity than the context passed in, if the reference was not
            // cleared.
            Context mContext = activityRef.get();


            if (dialog == null) {
                dialog = new AlertDialog.Builder(mContext).create();
            }
            // Brightness is saved and raised only when the dialog is newly shown. Otherwise a
            // second show() on an open dialog would save 200 as the value to restore.
            if (!dialog.isShowing()) {
                dialog.dismiss();
                if (isActivityAvailable((Activity) mContext)) {
                    dialog.show();
                    savedBrightness = BrightnessUtils.getBrightness(mContext);
                    BrightnessUtils.setBrightness(mContext, 200);
                }
            }

            // Only the points-record layout has the pay button, so the listener is attached only
            // there.
            if (is_integral_record) {
                //积分记录二维码布局
                dialog.getWindow().setContentView(R.layout.dialog_integral_record_code);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
                TextView payTv = (TextView) dialog.getWindow().findViewById(R.id.tv_pay);
                payTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPayListener();
                    }
                });
            } else {
                //券码二维码布局
                dialog.getWindow().setContentView(R.layout.dialog_voucher_code);
            }


            // Kept in fields because the load callback draws into them later.
            barCodeImage = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
            qrCodeImage = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
            ((TextView) dialog.getWindow().findViewById(R.id.dialog_code_title_tv)).setText("我的会员码");
            TextView showCodeTv = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
            showCodeTv.setPadding(0, 20, 0, 0);
            // For member type "1" with remark "S" the text becomes "会员码：(S)" followed by the
            // mobile number. With an empty remark, and for other types, the parentheses are left
            // out.
            if ("1".equals(AppUtils.getMemberType(mContext))) {
                String storeName = AppUtils.getMemberRemark(mContext);
                if (TextUtil.isEmpty(storeName)) {
                    showCodeTv.setText("会员码：" + AppSession.userInfo.getMobile());
                } else {
                    showCodeTv.setText("会员码：(" + storeName + ")" + AppSession.userInfo.getMobile());
                }
            } else {
                showCodeTv.setText("会员码：" + AppSession.userInfo.getMobile());
            }
            ((TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag)).setText("结算时向店员出示二维码，立即享受会员权益");


            dialog.getWindow().findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips the dismiss when the activity is gone or finishing.
                    if (MemberCodeDialog.isDialogShowing(dialog) && MemberCodeDialog.isActivityRefValid(activityRef)) {
                        dialog.dismiss();
                        dialog = null;
                        activityRef.clear();
                        activityRef = null;
                    }
                }
            });

            final Activity activity = (Activity) mContext;
            // The listener is set again on each show(), replacing the previous one, so it restores
            // brightness on the activity captured for this call.
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BrightnessUtils.setBrightness(activity, savedBrightness);
                    // Any dismissal of the held dialog, by the back key too, lets the next show()
                    // start afresh on its own activity.
                    if (dialog == MemberCodeDialog.this.dialog) {
                        MemberCodeDialog.this.dialog = null;
                        activityRef = null;
                    }
                }
            });

            // The layout is filled in first, since the code images arrive asynchronously and are
            // drawn into views found above.
            loadPaymentCode();
        }
    }

    /**
     * 请求付款码
     */
    public void loadPaymentCode() {
        // Wraps the callback-style API call in an Observable bound to the activity lifecycle, so
        // no result is delivered after the activity is destroyed.
        Observable.create(new Observable.OnSubscribe<ScanPayCodeBean>() {
            @Override
            public void call(Subscriber<? super ScanPayCodeBean> subscriber) {
                fetchPaymentCode(subscriber);
            }

            private void fetchPaymentCode(final Subscriber<? super ScanPayCodeBean> subscriber) {
                ApiManager.getInstance().getScanPayCode(App.getContext().deviceUniqueIndentify, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(ResponseResult response) throws Exception {
                        // Only a successful response emits. Failures and errors emit nothing, so
                        // the code images stay blank.
                        if (response.isSuccess()) {
                            ScanPayCodeBean scanPayCodeBean = JsonHelper.getGson().fromJson(response.getResult(), ScanPayCodeBean.class);
                            subscriber.onNext(scanPayCodeBean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onFailure(ResponseResult response) {

                    }
                });
            }
        })
                .compose(((RxAppCompatActivity) context).<ScanPayCodeBean>bindToLifecycle())
                .subscribe(new Action1<ScanPayCodeBean>() {
                    @Override
                    public void call(ScanPayCodeBean scanPayCodeBean) {
                        onPaymentCodeLoaded(scanPayCodeBean);
                    }

                    private void onPaymentCodeLoaded(ScanPayCodeBean scanPayCodeBean) {
                        // Kept in a field as well as drawn, so the same string backs both images.
                        paymentCode = scanPayCodeBean.getPaymentCode();
                        qrCodeImage.setVisibility(View.VISIBLE);
                        CodeCreator scanner = new CodeCreator();
                        // Both codes are drawn into a 144dp by 144dp area.
                        scanner.setSize(SizeUtils.dp2px(144), SizeUtils.dp2px(144));
                        scanner.createBarCode(paymentCode, barCodeImage);
                        scanner.createQrCode(paymentCode, qrCodeImage);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }

                    // Load errors are swallowed, and the dialog stays open without codes.
                    private void onLoadError(Throwable e) {
                    }
                });
    }

}
