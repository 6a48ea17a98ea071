/*
 * Full-screen loading dialog for portrait generation that shows either one hint line or a
 * scrolling list of step labels. After a countdown it reveals a hidden layout whose image closes
 * the dialog. initView binds the views and hides that layout, and initData does nothing. The
 * caller must therefore call setType after the views are bound, to pick the mode, start the
 * countdown and attach the close click.
 */
package com.melvonor.xingqiu.project.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.library.YLCircleImageView;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.ui.dialog.BaseDialog;
import com.melvonor.xingqiu.project.adapter.LoopingTextAdapter;
import com.melvonor.xingqiu.project.view.LoadingMarqueeRecyclerView;

import java.util.ArrayList;

public class PortraitLoadingDialog extends BaseDialog {
    @BindView(R.id.tv_load_dialog)
    AppCompatTextView hintText;
    @BindView(R.id.relate)
    RelativeLayout relate;
    @BindView(R.id.blackIv)
    YLCircleImageView blackIv;
    @BindView(R.id.topRecycler)
    LoadingMarqueeRecyclerView recyclerView;

    private final int WHAT_TICK = 1907;
    private Handler handler;
    /**
     * Shared tick counter. The first tick lowers 10 to 9 at once and then one tick follows each
     * second, so relate appears about nine seconds after setType.
     */
    int num = 10;
    private OnDismiss onDismiss;

    public interface OnDismiss {
        void onDismiss();
    }

    public PortraitLoadingDialog(Context context) {
        super(context);
    }

    public PortraitLoadingDialog(Context context, int type) {
        super(context, R.style.LoadingDialog);
    }

    /**
     * Type 0 shows the single hint text and type 1 shows the scrolling steps. Any other value
     * leaves both views as they are but still sets up the countdown and the close click. Each call
     * builds a new handler and sends a new first tick on the shared num, so two calls make num
     * reach zero about twice as fast.
     */
    public void setType(int type) {
        // The no-argument Handler takes the calling thread's looper, so setType must be called on
        // a thread that has one, such as the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == WHAT_TICK) {
                    num--;
                    if (num <= 0) {
                        relate.setVisibility(View.VISIBLE);
                    } else {
                        sendEmptyMessageDelayed(WHAT_TICK, 1000);
                    }
                }
            }
        };

        if (type == 0) {
            hintText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            hintText.setText("正在生成面部模型");
        } else if (type == 1) {
            hintText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            list.add("正在加载模型");
            list.add("开始绘制写真");
            list.add("进行光线优化");
            list.add("颜色和饱和度优化");
            list.add("正在输出图像");
            initRecyclerView(list);
        }
        handler.sendEmptyMessage(WHAT_TICK);

        blackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss listener runs before the dialog closes and is skipped when unset.
                if (onDismiss != null) {
                    onDismiss.onDismiss();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, this);
        relate.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    protected void initEvent() {
    }

    private void initRecyclerView(ArrayList<String> list) {
        LoopingTextAdapter stepAdapter = new LoopingTextAdapter(getContext(), 7);
        stepAdapter.setData(list);
        recyclerView.setAutoRun(true);
        recyclerView.setAdapter(stepAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each scroll event hands the top visible position to the adapter and rebinds every row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    stepAdapter.setFirstVisibleItem(firstVisibleItem);
                    stepAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.start();
    }

    @Override
    public void show() {
        super.show();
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
        return R.layout.loading_dialog_portrait;
    }
}
