/*
 * Base activity that, when created, posts a fixed string event through EventBusUtils, applies dark
 * status and navigation bar icons, and stores the screen size in Config's static fields. It owns
 * three loading dialogs: a plain one created once in onContentReady and reused, plus AI and
 * portrait dialogs rebuilt on every show call. Both rebuilt dialogs forward their dismissal to one
 * shared OnDismiss listener. onDestroy dismisses all three before the superclass teardown.
 */
package com.melvonor.xingqiu.common.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import com.common.core.basic.view.activity.BasicActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.utils.LoadingDialog;
import com.melvonor.xingqiu.main.component.Config;
import com.melvonor.xingqiu.main.utils.EventBusUtils;
import com.melvonor.xingqiu.project.dialog.LoadingAIDialog;
import com.melvonor.xingqiu.project.dialog.PortraitLoadingDialog;

public class BaseActivity extends BasicActivity {
    private LoadingDialog progressDialog;
    private LoadingAIDialog progressDialogAI;
    private PortraitLoadingDialog portraitLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of any subclass, so each new activity re-sends this event.
        EventBusUtils.postEvent("播放背景音乐");
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        // Called after super.onCreate; it overwrites the global Config sizes each time an activity
        // is created.
        recordScreenSize();
    }

    public void setProgressText(String hint) {
        // Requires onContentReady to have run, since progressDialog is null before that; appending
        // an empty string turns a null hint into the text null.
        progressDialog.setHintText(hint + "");
    }
    public void setProgressContentText(String hint) {
        progressDialog.setContentText(hint + "");
    }
    protected void recordScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }

    @Override
    protected int getMLayoutRes() {
        // Returns 0, so this class names no layout resource of its own.
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so none stays attached to the window of a
        // finishing activity.
        dismissProgressDialog();
        dismissProgressDialogAI();
        dismissProgressDialogPortrait();
        super.onDestroy();

    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Created once here and reused by every showProgressDialog call; setCancelable(false)
        // keeps the back key from dismissing it.
        progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
        progressDialog.setCancelable(false);
    }

    public void showProgressDialog() {
        // The null and isShowing checks run on the calling thread while show is posted to the UI
        // thread, so this may be called off the main thread.
        if (progressDialog != null && !progressDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            });
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public interface OnDismiss {
        public void onDismiss();
    }

    /**
     * Shared by the AI and portrait dialogs and read only when a dialog dismisses, so a later
     * setOnDismiss also applies to a dialog already shown.
     */
    private OnDismiss onDismiss;

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public void showProgressDialogAI() {
        // A new dialog is built on every call; an earlier one still showing is dismissed first.
        dismissProgressDialogAI();
        progressDialogAI = new LoadingAIDialog(this, R.style.LoadingDialog);
        progressDialogAI.setCancelable(false);
        progressDialogAI.setOnDismiss(new LoadingAIDialog.OnDismiss() {

            @Override
            public void onDismiss() {
                if (onDismiss != null) {
                    onDismiss.onDismiss();
                }
            }
        });
        if (progressDialogAI != null && !progressDialogAI.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialogAI.show();
                }
            });
        }
    }

    public void dismissProgressDialogAI() {
        if (progressDialogAI != null) {
            progressDialogAI.dismiss();
        }
    }

    public void showProgressDialogPortrait(int type) {
        // As with the AI dialog, each call creates a fresh instance after dismissing the earlier one.
        dismissProgressDialogPortrait();
        portraitLoadingDialog = new PortraitLoadingDialog(this, R.style.LoadingDialog);
        portraitLoadingDialog.setCancelable(false);
        portraitLoadingDialog.setType(type);
        portraitLoadingDialog.setOnDismiss(new PortraitLoadingDialog.OnDismiss() {

            @Override
            public void onDismiss() {
                if (onDismiss != null) {
                    onDismiss.onDismiss();
                }
            }
        });
        if (portraitLoadingDialog != null && !portraitLoadingDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    portraitLoadingDialog.show();
                }
            });
        }
    }

    public void dismissProgressDialogPortrait() {
        if (portraitLoadingDialog != null) {
            portraitLoadingDialog.dismiss();
        }
    }
}
