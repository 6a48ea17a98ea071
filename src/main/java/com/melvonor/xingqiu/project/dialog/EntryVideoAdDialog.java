/*
 * Full-screen dialog that shows a gold reward as "+N" next to a seconds countdown, then closes
 * itself. The constructor sets the reward text, creates a main-thread Handler and schedules the
 * first tick. Each tick redraws the count and reschedules itself until the count reaches zero;
 * then the dismiss listener runs and the dialog dismisses. The overridden dismiss clears every
 * pending tick on that handler, so the chain ends however the dialog closes.
 */
package com.melvonor.xingqiu.project.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;

public class EntryVideoAdDialog extends BaseDialog {

    public DialogOnClick onClick;
    public OnDismiss onDismiss;
    @BindView(R.id.goldTv)
    AppCompatTextView goldTv;
    @BindView(R.id.timeTv)
    AppCompatTextView timeTv;
    /**
     * The value drops only after each tick has drawn it. Starting from 3, the text reads 3s, 2s,
     * 1s, 0s at one-second steps, so the dialog closes about four seconds after construction.
     */
    private int countdownValue = 3; // 倒计时起始值
    private final Handler handler;

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public EntryVideoAdDialog(Context context, int gold) {
        super(context);
        // goldTv is read right after super returns, so it must already be bound by then. A gold of
        // 50 shows "+50".
        goldTv.setText("+" + gold);
        // The handler must exist before startCountdown runs, because that method posts on it.
        handler = new Handler(Looper.getMainLooper());
        startCountdown();
    }

    private void startCountdown() {
        // 每秒更新一次倒计时
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeTv.setText(String.valueOf(countdownValue) + "s");
                if (countdownValue > 0) {
                    countdownValue--;
                    startCountdown(); // 继续倒计时
                } else {
                    // The callback fires only when the countdown ends, not when the dialog is
                    // cancelled by a touch outside, whose dismiss stops the countdown.
                    if(onDismiss != null){
                        onDismiss.onDismiss();
                    }
                    dismiss();
                }
            }
        }, 1000); // 每秒执行一次
    }

    public interface OnDismiss {
        void onDismiss();
    }

    /**
     * A dismiss before the countdown ends, such as a touch outside, stops it.
     */
    @Override
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public void setOnClick(DialogOnClick listener) {
        onClick = listener;
    }

    public interface DialogOnClick {
        void dialogClick();
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_entryvideo;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

}
