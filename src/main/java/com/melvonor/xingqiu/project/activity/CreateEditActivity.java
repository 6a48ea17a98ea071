/*
 * Lets the user enter the word count and opening text for one creation template, then hands them
 * to CreateResultActivity. onContentReady fills labels and input hints from the extras
 * CreateActivity sent, and keeps type and title for the next screen. The start control checks both
 * inputs before it launches the result screen and closes this one.
 */
package com.melvonor.xingqiu.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.zenviro.xingqiu.create.model.CreateViewModel;
import com.umeng.analytics.MobclickAgent;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 创作编辑页面
 *
 */
@AndroidEntryPoint
public class CreateEditActivity extends Hilt_CreateEditActivity {

    @BindView(R.id.blackIv)
    YLCircleImageView blackIv;
    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    @BindView(R.id.relate)
    RelativeLayout relate;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.title1)
    AppCompatTextView title1;
    @BindView(R.id.editNumberTv)
    AppCompatEditText editNumberTv;
    @BindView(R.id.edRelate)
    RelativeLayout edRelate;
    @BindView(R.id.title2)
    AppCompatTextView title2;
    @BindView(R.id.editTv)
    AppCompatEditText editTv;
    @BindView(R.id.startLinear)
    LinearLayout startLinear;
    @BindView(R.id.bottomRelate)
    RelativeLayout bottomRelate;
    private CreateViewModel createViewModel;
    private String type;
    private String toptitle;

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // getStringExtra returns null for a missing extra, and concatenating with an empty string
        // turns that into the visible text null.
        title1.setText("" + getIntent().getStringExtra("title1"));
        editNumberTv.setHint("" + getIntent().getStringExtra("word_count"));
        title2.setText("" + getIntent().getStringExtra("title2"));
        editTv.setHint("" + getIntent().getStringExtra("beginning"));
        // Kept as received, possibly null, and passed on unchanged as the type extra.
        type = getIntent().getStringExtra("type");
        toptitle = getIntent().getStringExtra("title");
        titleTv.setText("" + toptitle);
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if (createViewModel == null) {
            // A ViewModelProvider keyed to this activity returns the same instance on later calls
            // and across configuration changes; the null check skips the lookup once it is set.
            createViewModel = new ViewModelProvider(CreateEditActivity.this).get(CreateViewModel.class);
        }
    }

    @OnClick({R.id.blackIv, R.id.startLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blackIv://返回
                finish();
                break;
            case R.id.startLinear://开始创作
                // The analytics event is logged before the checks, so taps that the checks below
                // reject are counted too.
                MobclickAgent.onEvent(CreateEditActivity.this, "start_creation");
                // Input is trimmed first, so a field holding only spaces counts as empty and shows
                // a prompt instead of continuing.
                if (TextUtils.isEmpty(editNumberTv.getText().toString().trim())) {
                    Toast.makeText(CreateEditActivity.this, "请输入小说字数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(editTv.getText().toString().trim())) {
                    Toast.makeText(CreateEditActivity.this, "请输入小说开头内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed inputs are sent: a word count typed as " 800 " arrives as number
                // 800, while state is always 1 and title gets the same null-to-text conversion as
                // above.
                startActivity(new Intent(CreateEditActivity.this, CreateResultActivity.class).
                        putExtra("number", editNumberTv.getText().toString().trim()).
                        putExtra("editcontent", editTv.getText().toString().trim())
                        .putExtra("type", type).putExtra("title", "" + toptitle)
                        .putExtra("state", "1"));
                // Closing this screen means that going back from the result screen does not return
                // to the filled-in form.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_create_edit;
    }
}
