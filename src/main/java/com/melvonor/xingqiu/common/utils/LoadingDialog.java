package com.melvonor.xingqiu.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvonor.xingqiu.R;

/**
 * Progress dialog with a hint line and an optional content line. The views exist from
 * construction, so the texts can be set before the dialog is shown.
 */
public class LoadingDialog extends Dialog {
    private final TextView hintText;
    private final TextView contentText;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.view_loading_dialog_utils);
        hintText = findViewById(R.id.tv_loading_hint);
        contentText = findViewById(R.id.tv_loading_content);
    }

    public void setHintText(String hint) {
        hintText.setText(hint);
    }

    /**
     * Shows the second line under the hint.
     */
    public void setContentText(String content) {
        contentText.setText(content);
        contentText.setVisibility(View.VISIBLE);
    }
}
