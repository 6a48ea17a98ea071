/*
 * Fragment base that inflates the layout resource from getMLayoutRes, binds ButterKnife fields to
 * it, and owns a non-cancelable loading dialog that subclasses show and hide.
 */
package com.melvonor.xingqiu.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.core.basic.view.fragment.BasicFragment;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.utils.LoadingDialog;

public class BaseFragment extends BasicFragment {


    private LoadingDialog progressDialog;


    @Override
    protected int getMLayoutRes() {
        return 0;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        // Until this runs the dialog is null, and showProgressDialog and dismissProgressDialog do
        // nothing.
        progressDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left showing over the activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getMLayoutRes(), container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    public void showProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                // isShowing is read on the calling thread, while the show itself is posted to the
                // UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.show();
                    }
                });
            }
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
