/*
 * Base for dialogs whose layout, width, height, gravity and outside-touch behaviour come from
 * overridable hooks, applied once when the dialog is constructed. Each constructor calls init,
 * which inflates the subclass layout into the shared view field and sizes the window. It then runs
 * initView, initData and initEvent in that order. show and dismiss wrap the platform calls with
 * analytics page start and end events, guarded by isShowing so each pair fires once per visible
 * period.
 */
package com.melvonor.xingqiu.main.ui.dialog;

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

    /**
     * Root of the inflated layout, assigned in init before the three init hooks run, so subclasses
     * can look up child views from it there.
     */
    protected View view;

    /***
     * 获取对话框的宽度
     */
    protected int getDialogWidth() {
        // Eighty percent of the screen width, e.g. a 1080 px wide screen gives 864 px.
        return (int) (Utils.getScreenWidth(getContext()) * 0.8);
    }
    /***
     * 设置对话框的高度为屏幕高度
     */
    public void setDialogHeight(int y) {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Uses the full screen height in pixels from Utils.
        params.height = Utils.getScreenHeight(getContext()) ;
        win.setAttributes(params);
    }
    /***
     * 获取对话框的重心位置
     */
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }
    /***
     * 是否点击对话框以外取消对话框
     */
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        init();
    }
    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();

    }
    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
    /**
     * Runs inside the constructor, so the overridden hooks execute before the subclass's own field
     * initializers and constructor body; they must not depend on subclass state set there.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(view);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = getDialogGravity();
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        win.setAttributes(params);

        // One flag drives both outside-touch and back-key cancelling; returning false leaves the
        // dialog closable only through its own views or code.
        boolean outside = getCanceledOnTouchOutside();
        setCanceledOnTouchOutside(outside);
        setCancelable(outside);
        initView();
        initData();
        initEvent();

    }

    protected int getDialogHeight() {
        // By default the window height fills its container; subclasses override this for a fixed
        // or wrapped height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * Replaces any earlier key listener; when intercept is true the back key is consumed so the
     * dialog stays open, and every other key passes through.
     */
    protected void setInterceptBack(boolean intercept) {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (intercept) {
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Passes the layout constants MATCH_PARENT (-1) and WRAP_CONTENT (-2) through unchanged and
     * resolves any other id as a dimension resource in pixels.
     */
    protected float getDimension(int id) {

        if (id == ViewGroup.LayoutParams.MATCH_PARENT) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (id == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        return getContext().getResources().getDimension(id);
    }

    protected abstract int getLayoutId();

    @Override
    public void show() {
        // Skips showing when the owning activity is finishing, since adding a window to it then
        // can throw.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity != null && activity.isFinishing()) {
                return;
            }
        }

        if (!isShowing()) {
            // A failure in super.show is caught and reported with a short toast instead of
            // crashing, and the analytics page start is then not recorded.
            try {
                super.show();
                MobclickAgent.onPageStart(getClass().getName());
            } catch (Exception e) {
                Toast.makeText(getContext(), "dialog error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void dismiss() {
        // Only a dialog that is showing ends its analytics page, matching the start recorded in
        // show.
        if (isShowing()) {
            super.dismiss();
            MobclickAgent.onPageEnd(getClass().getName());
        }


    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);

    }
}
