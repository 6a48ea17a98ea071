/*
 * Confirmation dialog for logging out. The cancel button only closes it. The confirm button closes
 * it, wipes all SPUtils preferences, writes a login flag and three boot status flags as false,
 * then calls the registered OutOnClick callback. The callback must be set through setOutOnClick
 * before confirm does anything.
 */
package com.melvonor.xingqiu.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.melvonor.xingqiu.R;

public class LoginOutDialog extends Dialog {

    private Context mContext;
    public OutOnClick onClick;

    private SPUtils sharePrefereUtil;

    /**
     * Called after the preferences have been reset, so the receiver already sees the logged-out
     * state.
     */
    public interface OutOnClick {
        void onClickFinish();
    }

    public LoginOutDialog(Context context) {
        super(context);
        mContext = context;
        sharePrefereUtil = SPUtils.getInstance();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must run before setContentView in initView, because window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_login_out_layout, null);
        setContentView(view);

        TextView tvCancel = view.findViewById(R.id.tv_cancel_login_out_dialog);
        TextView tvOut = view.findViewById(R.id.tv_ok_login_out_dialog);

        OnWidgetClickListener onWidgetClickListener = new OnWidgetClickListener();
        tvCancel.setOnClickListener(onWidgetClickListener);
        tvOut.setOnClickListener(onWidgetClickListener);
    }


    private class OnWidgetClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel_login_out_dialog) {
                dismiss();
            } else if (id == R.id.tv_ok_login_out_dialog) {
                // Without a callback the confirm button does nothing, leaving the dialog open and
                // the preferences untouched.
                if (onClick != null) {
                    dismiss();
                    // clear removes every key in the default preference store, after which the
                    // four flags are written back as explicit false values.
                    SPUtils.getInstance().clear();
                    SPUtils.getInstance().put("isloign", false);
                    SPUtils.getInstance().put("bootStatus_1", false);
                    SPUtils.getInstance().put("bootStatus_2", false);
                    SPUtils.getInstance().put("bootStatus_3", false);
                    onClick.onClickFinish();
                }
            }
        }
    }

    public void setOutOnClick(OutOnClick onClick) {
        this.onClick = onClick;
    }
}
