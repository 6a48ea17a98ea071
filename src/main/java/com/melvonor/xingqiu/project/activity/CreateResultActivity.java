/*
 * Shows a progress dialog and asks CreateViewModel to generate text from the intent extras. When
 * the observed JSON reply comes back with code 200, its content fills the text view. Any other
 * code shows the reply's msg as a toast.
 */
package com.melvonor.xingqiu.project.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.common.core.utils.Toast1;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.zenviro.xingqiu.create.model.CreateViewModel;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 创作结果: the text chat/aicreation writes for CreateEditActivity's extras (type, the word count
 * "number" and the opening "editcontent"), under the template's title.
 */
@AndroidEntryPoint(BaseActivity.class)
public class CreateResultActivity extends Hilt_CreateResultActivity {
    private TextView contentTv;
    private CreateViewModel createViewModel;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_create_result;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        findViewById(R.id.blackIv).setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.titleTv);
        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // throwing. The aicreation arguments below do the same.
        titleTv.setText("" + getIntent().getStringExtra("title"));
        contentTv = findViewById(R.id.contentTv);
        // The observer below dismisses this on every reply, whether it succeeds or not.
        showProgressDialog();
        // A new creation (state "1") has no creation id yet, so 0 is sent.
        createViewModel.aicreation("" + getIntent().getStringExtra("type"), "" + getIntent().getStringExtra("number"), "" + getIntent().getStringExtra("editcontent"), 0);
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // The view model is created here, not in onContentReady, so the aicreation call there
        // depends on this method having run first.
        if (createViewModel == null) {
            createViewModel = new ViewModelProvider(this).get(CreateViewModel.class);
        }
        createViewModel.getAicreationDataSource().observe(this, s -> {
            dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("code") == 200) {
                    // A code-200 reply with no data object throws here. The catch below only
                    // prints the error, so the text stays empty.
                    contentTv.setText(jsonObject.optJSONObject("data").optString("content"));
                } else {
                    Toast1.show("" + jsonObject.optString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
