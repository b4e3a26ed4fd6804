/*
 * Shows and edits the signed-in customer's profile: it loads the profile through the presenter,
 * fills the labels, and sends each change back as a full profile update. A tap on a row opens
 * MyInfoEditActivity with an edit type. The editor's answer comes back through onActivityResult,
 * is written into mMyInfoBean and is sent by saveUserInfoDetail, whose outcome arrives in
 * updateCustomerInfoFinish. A new avatar goes through PictureTaker, is uploaded by postImage, and
 * its URL is then saved the same way. mMyInfoBean stays null until getUserInfoFinish runs, and the
 * name, gender, real-name, birthday and avatar taps do nothing before then.
 */
package app.zalletix.view.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.MyInfoBean;
import app.zalletix.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.u1city.androidframe.Component.pictureTaker.PictureTaker;
import com.u1city.androidframe.common.prefs.PreferencesUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.permission.base.ISettingDialogListener;
import com.u1city.androidframe.permission.base.OnPermissionListener;
import com.u1city.module.common.ResponseResult;
import com.yanzhenjie.permission.AndPermission;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * ============================================================================
 * 描    述:个人资料详情activity
 * <p>
 * <p>
 * ============================================================================
 **/

public class MyInfoActivity extends LdyBaseMvpActivity<MyInfoContract.View, MyInfoPresenter> implements MyInfoContract.View {

    /**
     * Window in milliseconds for throttleFirst: the first tap on a row passes, and further taps
     * within one second are dropped, so a double tap cannot open two editors.
     */
    private static final long RX_THROTTLE_TIME = 1000;
    /**
     * Request code for the system settings page, opened when the storage or camera permissions are
     * refused.
     */
    private static final int REQUEST_CODE_SETTING = 0xa0;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_complete_myInfo)
    TextView mTvCompleteMyInfo;
    @Bind(R.id.tv_my_phone)
    TextView mTvMyPhone;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_real_name)
    TextView mTvRealName;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.rtlt_city)
    TextView mRtltCity;
    @Bind(R.id.my_info_image)
    ImageView mMyInfoImage;
    @Bind(R.id.rtlt_birthday)
    RelativeLayout mRtltBirthday;
    @Bind(R.id.rtlt_gender)
    RelativeLayout mRtltGender;
    @Bind(R.id.rtlt_real_name)
    RelativeLayout mRtltRealName;
    @Bind(R.id.rtlt_name)
    RelativeLayout mRtltName;
    @Bind(R.id.my_info_image_rl)
    LinearLayout mMyInfoImageRl;
    @Bind(R.id.rl_complete_myInfo)
    RelativeLayout mRlCompleteMyInfo;
    @Bind(R.id.iv_complete_myInfo_close)
    ImageView mIvCompleteMyInfoClose;

    /**
     * Last profile from the server, with local edits applied on top of it; null until the first
     * getUserInfoFinish.
     */
    private MyInfoBean mMyInfoBean = null;
    /**
     * One editor intent shared by every edit row; each row overwrites the same EditType and MyInfo
     * extras before launching it.
     */
    private Intent intent;
    private PictureTakeDialog mPictureTakeDialog;
    private PictureTaker mPictureTaker;
    /**
     * URL of the uploaded avatar. It is sent with every later save and is cleared only when the
     * picture taker returns no bitmap, so once set, each save also pushes it into the session
     * logo.
     */
    private String mPhotoUrl = "";
    /**
     * True from postImage until the upload callback or its error; while set, saveUserInfoDetail
     * refuses to send.
     */
    private boolean mIsUploading = false;

    /**
     * These codes serve as both the request code and the result code of the editor;
     * onActivityResult switches on the result code.
     */
    public static final int EDIT_NAME = 111;
    public static final int EDIT_REALNAME = 222;
    public static final int EDIT_BIRTH = 333;
    public static final int EDIT_SEX = 444;
    /**
     * Pattern "0" prints the reward count with no decimal places, so a count of 20 shows as 20.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0");


    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_info;
    }

    @NonNull
    @Override
    public MyInfoPresenter createPresenter() {
        return new MyInfoPresenter(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "个人资料");
        init();
    }

    private void init() {
        // Loads the session user before its mobile and logo are read below.
        AppSession.initUserInfo();
        mTvMyPhone.setText(AppSession.userInfo.getMobile());
        // The picker crops the image, and its result is delivered to the listener below once
        // onActivityResult forwards RESULT_OK to handleResult.
        mPictureTaker = new PictureTaker(this, "/LDY");
        mPictureTaker.setCrop(true);
        mPictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {
                // No bitmap means the pick was cancelled or failed: the session logo is shown
                // again and the pending avatar URL is dropped, so the next save sends no new
                // avatar.
                if (bitmap == null) {
                    if (!TextUtil.isEmpty(AppSession.userInfo.getCustomerLogo())) {
                        ImageLoader
                                .getInstance()
                                .loadImage(AppSession.userInfo.getCustomerLogo(), R.drawable.img_default_customer,
                                        mMyInfoImage);
                    }
                    mPhotoUrl = "";
                } else {
                    postImage(bitmap);
                }
            }
        });
        // Shows the cached session logo right away; getUserInfoFinish later replaces it with the
        // server's logo.
        ImageLoader.getInstance()
                .loadImage(AppSession.userInfo.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
        getUserInfoFromNet();

        addClickListener();
    }

    private void addClickListener() {
        intent = new Intent();
        intent.setClass(mContext, MyInfoEditActivity.class);
        //修改昵称
        RxView.clicks(mRtltName).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                editName(aVoid);
            }

            // Sends the current nickname so the editor can prefill it; the reply comes back with
            // result code EDIT_NAME.
            public void editName(Void v) {
                if (mMyInfoBean == null) {
                    return;
                }
                intent.putExtra("EditType", EDIT_NAME);
                intent.putExtra("MyInfo", mMyInfoBean.getNickName());
                startActivityForResult(intent, EDIT_NAME);
            }
        });

        //修改性别
        RxView.clicks(mRtltGender).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                editGender(aVoid);
            }

            // The bean holds the display form of gender (男/女) once getUserInfoFinish has mapped
            // it, so that is what the editor receives.
            public void editGender(Void v) {
                if (mMyInfoBean == null) {
                    return;
                }
                intent.putExtra("EditType", EDIT_SEX);
                intent.putExtra("MyInfo", mMyInfoBean.getSex());
                startActivityForResult(intent, EDIT_SEX);
            }
        });


        //会员常驻城市
        RxView.clicks(mRtltCity).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openCityManager(aVoid);
            }

            // Opens the address manager with a fresh intent, so it does not need the profile to be
            // loaded and has no result to handle here.
            public void openCityManager(Void v) {
                startActivity(new Intent().setClass(mContext, ProfileAddressManagerActivity.class)
                );
            }
        });


        //修改真实姓名
        RxView.clicks(mRtltRealName).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                editRealName(aVoid);
            }

            public void editRealName(Void v) {
                if (mMyInfoBean == null) {
                    return;
                }
                intent.putExtra("EditType", EDIT_REALNAME);
                intent.putExtra("MyInfo", mMyInfoBean.getFullName());
                startActivityForResult(intent, EDIT_REALNAME);
            }
        });


        //修改生日
        RxView.clicks(mRtltBirthday).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                editBirthday(aVoid);
            }

            // Birthday edits are allowed when the server's flag is empty or "1"; any other value,
            // such as "0", shows the refusal toast instead.
            public void editBirthday(Void v) {
                if (mMyInfoBean != null) {
                    if (TextUtil.isEmpty(mMyInfoBean.getIsCanUpdateBirthDay())) {
                        //为空,允许更改
                        intent.putExtra("EditType", EDIT_BIRTH);
                        intent.putExtra("MyInfo", mMyInfoBean.getBirthDay());
                        startActivityForResult(intent, EDIT_BIRTH);
                    } else if ("1".equals(mMyInfoBean.getIsCanUpdateBirthDay())) {
                        //"1",允许更改
                        intent.putExtra("EditType", EDIT_BIRTH);
                        intent.putExtra("MyInfo", mMyInfoBean.getBirthDay());
                        startActivityForResult(intent, EDIT_BIRTH);
                    } else {
                        showToast("不允许修改生日，请联系客服!");
                    }

                }
            }
        });


        //关闭完善个人资料提示
        RxView.clicks(mIvCompleteMyInfoClose).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                closeCompleteTip(aVoid);
            }

            // Hides the tip now and stores "true" under a key that includes the customer id, so
            // getUserInfoFinish keeps it hidden for this customer on later visits.
            public void closeCompleteTip(Void v) {
                mRlCompleteMyInfo.setVisibility(View.GONE);
                PreferencesUtil.putString(mContext, "closeCompleteMyInfoTag" + AppSession.getCustomerId(), "true");
            }
        });

        //修改头像
        RxView.clicks(mMyInfoImageRl).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openPicturePicker(aVoid);
            }

            public void openPicturePicker(Void v) {
                // Ignored until getUserInfoFinish has stored the profile that the upload saves.
                if (mMyInfoBean == null) {
                    return;
                }
                showPicturePckDialog();
            }
        });

    }

    private void showLoadingDialog() {
        showRequestLoading();
    }

    /**
     * Storage and camera permissions are requested together; the picker dialog opens only when all
     * are granted, and a permanent refusal leads to the settings dialog.
     */
    public void showPicturePckDialog() {
        final String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,};
        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                showPicDialog();
            }

            @Override
            public void onPermissionFailure() {
                showToast("权限申请失败");
            }
        }, new ISettingDialogListener() {

            @Override
            public void showSettingDialog(int requestCode) {
                AndPermission.defaultSettingDialog((Activity) mContext, REQUEST_CODE_SETTING).setMessage("更换头像需要摄像头和读写存储权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动申请，否则功能无法正常使用！").show();
            }
        }, permissions);
    }

    /**
     * The dialog is built once and kept, so later taps reuse the same instance tied to
     * mPictureTaker.
     */
    private void showPicDialog() {
        if (mPictureTakeDialog == null) {
            mPictureTakeDialog = new PictureTakeDialog(this, mPictureTaker);
        }
        mPictureTakeDialog.show();
    }


    /**
     * 从服务器获取个人资料
     */
    public void getUserInfoFromNet() {
        // The presenter answers through getUserInfoFinish.
        getPresenter().getUserInfo();
    }

    @Override
    public void getUserInfoFinish(final MyInfoBean myInfoBean) {
        // Replaces any local edits with the server's copy; a null answer leaves the bean null, so
        // the edit rows stay inactive.
        mMyInfoBean = myInfoBean;
        if (mMyInfoBean != null) {
            //是否关闭完善资料引导
            if ("true".equals(PreferencesUtil.getString(mContext, "closeCompleteMyInfoTag" + AppSession.getCustomerId()))) {
                // A dismissed tip stays hidden whatever the reward count is.
                mRlCompleteMyInfo.setVisibility(View.GONE);
            } else if (!TextUtil.isEmpty("" + mMyInfoBean.getIntegralNum()) && mMyInfoBean.getIntegralNum() != 0) {
                //有积分奖励时显示完善资料引导
                mRlCompleteMyInfo.setVisibility(View.VISIBLE);
                // With a non-zero reward, the count is shown in red inside the tip text, for
                // example a reward of 50 reads as “50”.
                mTvCompleteMyInfo.setText(Html.fromHtml(
                        "完善个人资料可获得<font color='#ff5d5b'>“" + mDecimalFormat.format(mMyInfoBean.getIntegralNum()) + "”</font>个积分奖励哟~"));
            } else if (mMyInfoBean.getIntegralNum() == 0 ||
                    !TextUtil.isEmpty(mMyInfoBean.getNickName()) &&
                    !TextUtil.isEmpty(mMyInfoBean.getAddress()) &&
                    !TextUtil.isEmpty(mMyInfoBean.getSex()) &&
                    !TextUtil.isEmpty(mMyInfoBean.getPhone()) &&
                    !TextUtil.isEmpty(mMyInfoBean.getBirthDay())) {
                //积分为0或者资料已完善
                mRlCompleteMyInfo.setVisibility(View.GONE);
            }

            //设置电话号码
            if (!TextUtil.isEmpty(mMyInfoBean.getPhone())) {
                // Server phone overrides the session mobile set in init, trimmed of surrounding
                // spaces.
                mTvMyPhone.setText(mMyInfoBean.getPhone().trim());
            }

            //设置昵称
            if (TextUtil.isEmpty(mMyInfoBean.getNickName())) {
                // An empty nickname shows a hint and is stored as an empty string, so the bean and
                // later saves hold "" for it.
                mTvName.setHint("请填写昵称");
                mMyInfoBean.setNickName("");
            } else {
                mTvName.setText(mMyInfoBean.getNickName().trim());
            }
            //设置真实姓名
            if (TextUtil.isEmpty(mMyInfoBean.getFullName())) {
                mTvRealName.setHint("请填写姓名");
                mMyInfoBean.setFullName("");
            } else {
                mTvRealName.setText(mMyInfoBean.getFullName().trim());
            }
            //设置性别
            if (!TextUtil.isEmpty(mMyInfoBean.getSex())) {
                // The server codes gender as Y or X in any case; both the label and the bean are
                // switched to 男 or 女, and saveUserInfoDetail maps them back to y or x. Any other
                // value is shown and kept as it is.
                if (mMyInfoBean.getSex().toUpperCase().equals("Y")) {
                    mTvGender.setText("男");
                    mMyInfoBean.setSex("男");
                } else if (mMyInfoBean.getSex().toUpperCase().equals("X")) {
                    mTvGender.setText("女");
                    mMyInfoBean.setSex("女");
                } else {
                    mTvGender.setText(mMyInfoBean.getSex());
                }
            }

            //设置头像
            ImageLoader.getInstance()
                    .loadImage(mMyInfoBean.getLogo(), R.drawable.img_default_customer, mMyInfoImage);
            //设置生日
            if (TextUtil.isEmpty(mMyInfoBean.getBirthDay())) {
                // Same handling as the nickname: hint on the label, empty string in the bean.
                mTvBirthday.setHint("请填写生日");
                mMyInfoBean.setBirthDay("");
            } else {
                mTvBirthday.setText(mMyInfoBean.getBirthDay());
            }
        }
    }


    /**
     * 保存用户详情
     */
    private void saveUserInfoDetail() {
        // Blocks a save while an avatar upload is running; the edit already written into
        // mMyInfoBean stays there but is not sent by this call.
        if (mIsUploading) {
            showToastLong("头像上传中，请稍后保存!");
            return;
        }
        // Maps the display gender back to the server code: 男 becomes "y", 女 becomes "x", anything
        // else is sent unchanged, and an empty value is sent as "".
        String sex = "";
        if (!TextUtil.isEmpty(mMyInfoBean.getSex())) {
            if (mMyInfoBean.getSex().equals("男")) {
                sex = "y";
            } else if (mMyInfoBean.getSex().equals("女")) {
                sex = "x";
            } else {
                sex = mMyInfoBean.getSex();
            }
        }
        // Sends the whole profile, not just the changed field, so every value in mMyInfoBean must
        // be current; the phone must be non-null because it is trimmed here.
        getPresenter().updateCustomerInfo(sex, mMyInfoBean.getPhone().trim(), mMyInfoBean.getAddress(), mMyInfoBean
                .getNickName(), mMyInfoBean.getFullName(), mMyInfoBean.getBirthDay(), mPhotoUrl, mMyInfoBean
                .getWechatQrcodeUrl());
    }

    @Override
    public void updateCustomerInfoFinish(ResponseResult result) {
        if (result.isSuccess()) {
            try {

                // A missing integralNum throws JSONException, which skips every step below,
                // including the label refresh and the reload.
                int integralNum = result.getInt("integralNum");
                //如果是保存头像

                if (!TextUtil.isEmpty(mPhotoUrl)) {
                    // Only the logo is set on this UserBean, the same way the upload callback
                    // updates it.
                    UserBean userBean = new UserBean();
                    userBean.setCustomerLogo(mPhotoUrl);
                    AppSession.updateUser(userBean);
                }
                // A positive reward means this save completed the profile: it shows the points,
                // asks other screens to refresh their integral task, and hides the tip.
                if (integralNum > 0) {
                    showToastLong("完善个人资料" + "  +" + integralNum + "  积分");
                    sendBroadcast(new Intent("ACTION_REFRESH_INTEGRAL_TASK"));
                    mRlCompleteMyInfo.setVisibility(View.GONE);
                } else {
                    showToast("保存成功!");
                }

                // Labels are updated only after the server accepts the save, so they always show
                // the last confirmed values; the failure branch relies on this.
                TextUtil.setText(mTvName, mMyInfoBean.getNickName());
                TextUtil.setText(mTvRealName, mMyInfoBean.getFullName());
                TextUtil.setText(mTvBirthday, mMyInfoBean.getBirthDay());
                TextUtil.setText(mTvGender, mMyInfoBean.getSex());
                AppSession.userInfo.setUserNick(mMyInfoBean.getNickName());
                sendBroadcast(new Intent("ACTION_REFRESH_ME"));
                // Reloads from the server, which replaces mMyInfoBean and redraws every label
                // through getUserInfoFinish.
                getUserInfoFromNet();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            showToast(result.getMessage());
            // Rolls the bean back to the confirmed values held by the labels; gender comes back in
            // its display form, which the next save maps again.
            mMyInfoBean.setNickName(mTvName.getText()
                    .toString());
            mMyInfoBean.setFullName(mTvRealName.getText()
                    .toString());
            mMyInfoBean.setBirthDay(mTvBirthday.getText()
                    .toString());
            mMyInfoBean.setSex(mTvGender.getText()
                    .toString());
            AppSession.userInfo.setUserNick(mMyInfoBean.getNickName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Switches on the result code: picture results arrive as RESULT_OK, while the editor
        // finishes with its edit constant as the result code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Hands camera, gallery and crop results to the picker, which tells them apart by
                // requestCode and then calls onPictureTaked.
                mPictureTaker.handleResult(intent, requestCode);
                break;
            case EDIT_NAME:
                mMyInfoBean.setNickName(intent.getStringExtra("name"));
                // The editor's new value is written into the bean first, because
                // saveUserInfoDetail sends the bean as it stands.
                saveUserInfoDetail();
                // The session nickname is updated here before the server confirms the save; a refused
                // save puts it back.
                UserBean userBean = new UserBean();
                userBean.setUserNick(mMyInfoBean.getNickName());
                AppSession.updateUser(userBean);
                break;
            case EDIT_REALNAME:
                mMyInfoBean.setFullName(intent.getStringExtra("realname"));
                saveUserInfoDetail();
                break;
            case EDIT_BIRTH:
                // Each editor reply uses its own extra key: name, realname, birth or sex.
                mMyInfoBean.setBirthDay(intent.getStringExtra("birth"));
                saveUserInfoDetail();
                break;
            case EDIT_SEX:
                // Gender arrives in display form and is trimmed before the save maps it to the
                // server code.
                mMyInfoBean.setSex(intent.getStringExtra("sex")
                        .trim());
                saveUserInfoDetail();
                break;
        }
    }

    // 上传图片到服务器
    private void postImage(Bitmap bitmap) {
        // Refreshes the session user so the mobile used in the file name is current.
        AppSession.initUserInfo();
        ApiManager.getInstance().init(this);
        // Names the upload as the mobile, then the current time in milliseconds, then
        // "_self_photo.jpg", for example "<mobile>_<millis>_self_photo.jpg", so repeated uploads
        // by one user get distinct names.
        String imageName = AppSession.userInfo.getMobile()
                + "_"
                + (new Date()).getTime()
                + "_self_photo.jpg";
        // Set before the request so any save started during the upload is refused until a callback
        // clears it.
        mIsUploading = true;
        showLoadingDialog();
        // The presenter answers through postEasyPostImageTwoUrlFinish or
        // postEasyPostImageTwoUrlError.
        getPresenter().postEasyPostImageTwoUrl(bitmap, imageName);
    }

    //图片上传回调
    @Override
    public void postEasyPostImageTwoUrlFinish(ResponseResult result) {
        // Cleared first, so the saveUserInfoDetail call below is not blocked by this same upload.
        mIsUploading = false;
        dismissRequestLoading();
        if (result.isSuccess()) {
            showToastLong("上传头像成功");
            try {
                // The uploaded image URL is read from the "all" field; if it is missing,
                // JSONException skips the session update and the save.
                mPhotoUrl = result.getString("all");
                ImageLoader.getInstance()
                        .loadImage(mPhotoUrl, R.drawable.img_default_customer, mMyInfoImage);
                UserBean userBean = new UserBean();
                userBean.setCustomerLogo(mPhotoUrl);
                AppSession.updateUser(userBean);
                // Saves the profile with the new avatar URL right away, so the avatar is stored
                // without another edit.
                saveUserInfoDetail();
                // Reloads the image from the session logo, which the update above has just set to
                // the new URL.
                ImageLoader.getInstance()
                        .loadImage(AppSession.userInfo.getCustomerLogo(),
                                R.drawable.img_default_customer, mMyInfoImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (TextUtil.isEmpty(result.getMessage()))
                showToastLong("上传头像失败，请重试");
            else
                showToast(result.getMessage());
        }
    }

    @Override
    public void postEasyPostImageTwoUrlError() {
        // Clears the flag and restores the previous session logo, leaving mPhotoUrl as it was.
        mIsUploading = false;
        dismissRequestLoading();
        ImageLoader
                .getInstance()
                .loadImage(AppSession.userInfo.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
        showToastLong("上传头像失败，请重试");
    }
}
