/*
 * Full-screen loading dialog that scrolls a fixed list of progress step labels and, after a
 * countdown, reveals a hidden layout whose image closes it. initView binds the views and hides
 * that layout. initData then builds a tick Handler, sets up the scrolling list, sends the first
 * tick and attaches the close click. The tick handler and the close click share num and onDismiss
 * with the rest of the class.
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

public class LoadingAIDialog extends BaseDialog {
    @BindView(R.id.tv_load_dialog)
    AppCompatTextView hintText;
    @BindView(R.id.relate)
    RelativeLayout relate;
    @BindView(R.id.blackIv)
    YLCircleImageView blackIv;
    @BindView(R.id.topRecycler)
    LoadingMarqueeRecyclerView recyclerView;

    /**
     * Message code for a countdown tick; the handler ignores messages with any other code.
     */
    private final int WHAT_TICK = 1907;
    private Handler handler;
    /**
     * Tick counter shared with the handler. The first tick runs at once and lowers it to 9, and
     * later ticks come a second apart, so it reaches 0 and relate appears about nine seconds after
     * initData.
     */
    int num = 10;
    private OnDismiss onDismiss;

    public interface OnDismiss {
        void onDismiss();
    }

    public LoadingAIDialog(Context context) {
        super(context);
    }

    public LoadingAIDialog(Context context, int type) {
        super(context, R.style.LoadingDialog);
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this, this);
        // Hidden until the countdown ends. initView must run before initData, which uses the bound
        // views.
        relate.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The no-argument Handler takes the calling thread's looper, so initData must run on a
        // thread that has one, such as the main thread.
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

        initRecyclerView();
        handler.sendEmptyMessage(WHAT_TICK);

        blackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss and is skipped when unset.
                if(onDismiss != null){
                    onDismiss.onDismiss();
                }
                dismiss();
            }
        });
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    protected void initEvent() {
    }


    private void initRecyclerView() {
        LoopingTextAdapter stepAdapter = new LoopingTextAdapter(getContext(), 7);
        ArrayList<String> list = new ArrayList<>();
        list.add("Ai智能关键词分析");
        list.add("选择最优模型");
        list.add("开始绘制图像");
        list.add("进行精细刻画");
        list.add("进行光线优化");
        list.add("逆向关键词处理");
        list.add("颜色饱和度优化");
        stepAdapter.setData(list);
        recyclerView.setAutoRun(true);
        recyclerView.setAdapter(stepAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // On every scroll event the first visible position is passed to the adapter and all rows
        // are rebound, so rows are redrawn against the current top position.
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
        return R.layout.loading_dialog_ai;
    }
}
