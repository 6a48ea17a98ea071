/*
 * Hosts a drama home widget from the DPSdk inside its container layout. onCreate builds the widget
 * only when the SDK reports a successful start; otherwise the container stays empty. init asks
 * initWidget for the widget and, if one was made, swaps its fragment into the container and sets
 * isInited, so any later call does nothing.
 */
package com.melvonor.xingqiu.lounge.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDramaHomeParams;
import com.bytedance.sdk.dp.IDPDramaHomeListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.melvonor.xingqiu.R;

import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt marks the activity so that the AutoSize library skips its screen-size adaptation
 * here.
 */
public class DramaHomeActivity extends AppCompatActivity implements CancelAdapt {

    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    private IDPWidget dpWidget = null;
    /**
     * Becomes true only after the widget fragment has been committed into the container.
     */
    private boolean isInited = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_home);
        if (DPSdk.isStartSuccess()) {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void init() {
        if (isInited) {
            return;
        }
        initWidget();
        if (dpWidget != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, dpWidget.getFragment()).commit();
            isInited = true;
        }
    }

    private void initWidget() {
        // These detail screen settings are passed into the home widget, and the detail config has
        // no listener of its own.
        DPDramaDetailConfig config = DPDramaDetailConfig.obtain("common")
                .infiniteScrollEnabled(true)
                .scriptTipsTopMargin(-1)
                .showCellularToast(true)
                .freeSet(2)
                .lockSet(2)
                .listener(null);
        DPWidgetDramaHomeParams params = DPWidgetDramaHomeParams.obtain()
                .detailConfig(config)
                .listener(new IDPDramaHomeListener() {
                    @Override
                    public void onItemClick(DPDrama drama, Map<String, Object> extraMap) {
                        // Logs only when both the drama and its extra map are present.
                        super.onItemClick(drama, extraMap);
                        if (drama != null && extraMap != null) {
                            Log.d("DramaHomeActivity", "onItemClick Drama = " + drama + ", CommonParams = " + extraMap);
                        }
                    }
                });
        dpWidget = DPSdk.factory().createDramaHome(params);
    }

}
