package app.zalletix.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.bargain.BargainDetailActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.u1city.androidframe.Component.ZXingScanner.CodeCreator;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.permission.PermissionCallBack;
import com.u1city.androidframe.common.permission.PermissionHelper;
import com.u1city.androidframe.common.text.TextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import moncity.umengcenter.share.ShareManager;

/**
 * 分享海报：商品图片、标题、价格和链接的二维码，可保存到相册（PNG 文件）
 */
public class ShareWithPosterDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private BargainDetailActivity.Save2AlbumCallback mSave2AlbumCallback;
    private View mPosterView;
    private ImageView mPicIv;
    private ImageView mQrIv;
    private TextView mTitleTv;
    private TextView mPriceTv;
    private TextView mOriginalPriceTv;
    private TextView mTipTv;

    public ShareWithPosterDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_with_poster);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPosterView = findViewById(R.id.ll_poster);
        mPicIv = (ImageView) findViewById(R.id.iv_poster_pic);
        mQrIv = (ImageView) findViewById(R.id.iv_poster_qr);
        mTitleTv = (TextView) findViewById(R.id.tv_poster_title);
        mPriceTv = (TextView) findViewById(R.id.tv_poster_price);
        mOriginalPriceTv = (TextView) findViewById(R.id.tv_poster_original_price);
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTipTv = (TextView) findViewById(R.id.tv_poster_tip);
        findViewById(R.id.tv_poster_save).setOnClickListener(this);
        findViewById(R.id.tv_poster_cancel).setOnClickListener(this);
    }

    public void setSave2AlbumCallback(BargainDetailActivity.Save2AlbumCallback callback) {
        mSave2AlbumCallback = callback;
    }

    /**
     * Shows the poster: the picture, the title, the price with the original price struck through
     * when it is higher, a QR code of the link and the tip under it when there is one. The kind of
     * poster and the count belong to the app's other posters (bargains, group buys); an item's
     * poster (3) shows neither.
     */
    public void showDialog(int posterType, String picUrl, String title, double price, double originalPrice,
                           String targetUrl, int count, String tip) {
        ImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_default_pro_bg, mPicIv);
        mTitleTv.setText(title);
        mPriceTv.setText("￥" + TextUtil.formatPrice(price));
        mOriginalPriceTv.setText("￥" + TextUtil.formatPrice(originalPrice));
        mOriginalPriceTv.setVisibility(originalPrice > price ? View.VISIBLE : View.GONE);
        mTipTv.setText(tip);
        mTipTv.setVisibility(TextUtil.isEmpty(tip) ? View.GONE : View.VISIBLE);
        CodeCreator qrCode = new CodeCreator();
        qrCode.setSize(SizeUtils.dp2px(90), SizeUtils.dp2px(90));
        qrCode.createQrCode(targetUrl, mQrIv);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_poster_save:
                PermissionHelper.getInstance().requestPermission(mActivity, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        savePoster();
                    }

                    @Override
                    public void onfail(String permission) {
                        mSave2AlbumCallback.saveFail();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_poster_cancel:
                dismiss();
                mSave2AlbumCallback.shareCompleted(ShareManager.CANCELLED);
                break;
            default:
                break;
        }
    }

    /**
     * 海报存为相册里的 PNG 文件
     */
    private void savePoster() {
        Bitmap poster = Bitmap.createBitmap(mPosterView.getWidth(), mPosterView.getHeight(), Bitmap.Config.ARGB_8888);
        mPosterView.draw(new Canvas(poster));
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(album, "poster_" + System.currentTimeMillis() + ".png");
        album.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            poster.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            mSave2AlbumCallback.saveFail();
            return;
        }
        mSave2AlbumCallback.saveSuccess(file.getAbsolutePath());
    }
}
