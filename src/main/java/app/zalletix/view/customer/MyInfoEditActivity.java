/*
 * Edits one profile field and hands the new value back to the screen that started it. onCreate
 * reads the edit type and the current value from the intent, titles the toolbar, and shows either
 * the text box or, for sex, the two radio buttons. onSave reads the same edit type to pick the
 * result key, then finishes. mEditType is the only state the two methods share.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * 修改个人资料: edits one profile field, named by the extra "EditType" (MyInfoActivity.EDIT_NAME,
 * EDIT_REALNAME, EDIT_BIRTH, EDIT_SEX) and shown with the current value "MyInfo". Saving answers
 * with the edit type as the result code and the new value under "name", "realname", "birth" or
 * "sex" ("男"/"女").
 */
public class MyInfoEditActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_edit)
    EditText mEtEdit;
    @Bind(R.id.rg_sex)
    RadioGroup mRgSex;
    @Bind(R.id.rb_male)
    RadioButton mRbMale;
    @Bind(R.id.rb_female)
    RadioButton mRbFemale;

    private int mEditType;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_info_edit;
    }

    @Override
    protected void onCreate() {
        // A missing or unknown edit type falls back to EDIT_NAME, so the default branches in both
        // switches treat it as the nickname.
        mEditType = getIntent().getIntExtra("EditType", MyInfoActivity.EDIT_NAME);
        String value = getIntent().getStringExtra("MyInfo");
        switch (mEditType) {
            case MyInfoActivity.EDIT_REALNAME:
                setU1cityBaseToolBar(mToolbar, "修改姓名");
                break;
            case MyInfoActivity.EDIT_BIRTH:
                setU1cityBaseToolBar(mToolbar, "修改生日");
                // The pattern is only a hint; onSave sends back whatever text was typed, trimmed
                // but unchecked.
                mEtEdit.setHint("yyyy-MM-dd");
                break;
            case MyInfoActivity.EDIT_SEX:
                setU1cityBaseToolBar(mToolbar, "修改性别");
                break;
            default:
                setU1cityBaseToolBar(mToolbar, "修改昵称");
                break;
        }
        // For sex the text box is hidden, and any value other than "女", including null, checks the
        // male button.
        if (mEditType == MyInfoActivity.EDIT_SEX) {
            mEtEdit.setVisibility(View.GONE);
            mRgSex.setVisibility(View.VISIBLE);
            (("女".equals(value)) ? mRbFemale : mRbMale).setChecked(true);
        } else {
            mEtEdit.setText(value);
        }
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Read for every type; for sex the trimmed text is replaced below by the radio choice,
        // because the hidden box holds nothing meaningful.
        String value = mEtEdit.getText().toString().trim();
        String key;
        switch (mEditType) {
            case MyInfoActivity.EDIT_REALNAME:
                key = "realname";
                break;
            case MyInfoActivity.EDIT_BIRTH:
                key = "birth";
                break;
            case MyInfoActivity.EDIT_SEX:
                key = "sex";
                value = mRbMale.isChecked() ? "男" : "女";
                break;
            default:
                key = "name";
                break;
        }
        // The edit type doubles as the result code, so the caller tells fields apart by resultCode
        // rather than by RESULT_OK.
        setResult(mEditType, new Intent().putExtra(key, value));
        finish();
    }
}
