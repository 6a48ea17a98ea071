/*
 * Lists withdrawal price options as tiles, one item_withdrawal row each, with one selected index
 * drawn on a different background. setData resets the selection to the first item. Tapping a row
 * moves the selection and hands that option's wid, as a string, to the OnClick listener. Every
 * selection change redraws all rows so the previously selected tile returns to the plain
 * background.
 */
package com.melvonor.xingqiu.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.finance.bean.WithdrawaPageBean;

import java.util.List;

public class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalAdapter.WithdrawalViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WithdrawaPageBean.DataBean.PriceListBean> mList;
    private OnClick onClick;
    /**
     * Position of the highlighted row, starting at 0. It is not checked against the list size, so
     * an index past the end highlights no row.
     */
    private int selectedIndex;

    /**
     * A full redraw is needed because the old selected row must also switch its background back,
     * not just the new one.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public WithdrawalAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    /**
     * Empties the previously held list, stores the new one and selects index 0 through
     * setSelectedIndex, which also performs the redraw.
     */
    public void setData(List<WithdrawaPageBean.DataBean.PriceListBean> mList) {
        if (this.mList != null && this.mList.size() > 0) {
            this.mList.clear();
        }
        this.mList = mList;
        setSelectedIndex(0);
    }

    /**
     * Returns the held list itself, or null when it is null or empty.
     */
    public List<WithdrawaPageBean.DataBean.PriceListBean> getData() {
        if (mList != null && mList.size() > 0) {
            return mList;
        }
        return null;
    }

    public void setOnClick(WithdrawalAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
    @NonNull
    @Override
    public WithdrawalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_withdrawal, parent, false);
        return new WithdrawalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalViewHolder holder, int position) {
        holder.numberTv.setText(""+mList.get(position).getName());
        // Every row sets one of the two backgrounds, because recycled views keep their last one.
        // For example, with selectedIndex 2, row 2 gets withdrawal_item_bg_true and rows 0, 1 and
        // 3 get withdrawal_item_bg_false.
        if (selectedIndex == position) {
            holder.relate.setBackgroundResource(R.mipmap.withdrawal_item_bg_true);
        } else {
            holder.relate.setBackgroundResource(R.mipmap.withdrawal_item_bg_false);
        }

        // A new listener replaces the holder's old one on each bind and uses the position captured
        // at that bind. It moves the selection first, then reports the wid; "" + turns a null wid
        // into "null".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(position);
                // The listener is optional. Without one, a tap still moves the highlight.
                if (onClick!=null){
                    onClick.onClick(""+mList.get(position).getWid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    protected class WithdrawalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.numberTv)
        AppCompatTextView numberTv;
        @BindView(R.id.relate)
        RelativeLayout relate;


        public WithdrawalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClick {
        void onClick(String wid);
    }
}
