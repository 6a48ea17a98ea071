/*
 * Base for dialogs that, while being constructed, inflate a subclass layout, size and place the
 * window, and then run the subclass setup hooks in order. Subclasses may override the cancel,
 * width, height and gravity hooks. show and dismiss skip finishing activities and repeated calls.
 * They also log Umeng page start and end under the class name.
 */
package com.melvonor.xingqiu.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.view.refresh.refreshview.utils.Utils;

public abstract class BaseDialog extends Dialog {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    protected View view;

    /**
     * One flag drives both touch-outside cancelling and back-key cancelling.
     */
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Takes 0.8 of Utils.getScreenWidth, truncated, so a width of 1080 gives 864.
     */
    protected int getDialogWidth() {
        return (int) (Utils.getScreenWidth(getContext()) * 0.8);
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setDialogHeight(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height;
        window.setAttributes(params);
    }


    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        init();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs from the constructor, so the overridden hooks run before the subclass's own fields and
     * constructor body are set up; overrides must not rely on them.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getDialogGravity();
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        window.setAttributes(params);

        {
            boolean cancelable = getCanceledOnTouchOutside();
            setCanceledOnTouchOutside(cancelable);
            setCancelable(cancelable);
        }
        // Runs views first, then data, then listeners, so each step can use the views set up by
        // the step before it.
        initView();
        initData();
        initEvent();
    }

    /**
     * 是否拦截返回键
     *
     * @param intercept
     */
    protected void setInterceptBack(boolean intercept) {
        // Returning true consumes the back key; with intercept false, every key gets default
        // handling. This replaces any key listener set earlier.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && intercept);
    }

    /**
     * -1 and -2 (MATCH_PARENT / WRAP_CONTENT) are returned as they are, other values are dimension resource ids.
     *
     * @param dimenId
     * @return
     */
    protected float getDimension(int dimenId) {
        // For example, -2 returns -2f, while a real id returns its value in pixels from resources.
        if (dimenId == ViewGroup.LayoutParams.MATCH_PARENT) {
            return -1f;
        }
        if (dimenId == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return -2f;
        }
        return getContext().getResources().getDimension(dimenId);
    }

    @Override
    public void show() {
        if ((getContext() instanceof Activity)) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        // Skipping a second show also avoids logging a second page start.
        if (!isShowing()) {
            try {
                super.show();
                MobclickAgent.onPageStart(getClass().getName());
            } catch (Exception e) {
                // A failed show only shows a toast, and no page start is logged.
                Toast.makeText(getContext(), "dialog error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void dismiss() {
        // Dismissing only a shown dialog keeps each onPageEnd paired with an onPageStart.
        if (isShowing()) {
            super.dismiss();
            MobclickAgent.onPageEnd(getClass().getName());
        }
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
