/*
 * Shows a withdrawal history in a RecyclerView, one item_withdrawal_list row per log entry with
 * amount, date, status and a labelled bill number. setData replaces the held list and addData
 * appends to it for further pages, each followed by a full redraw. getData returns the held list,
 * or null when there are no rows.
 */
package com.melvonor.xingqiu.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.finance.bean.WithdrawLogBean;

import java.util.List;

public class WithdrawalListAdapter extends RecyclerView.Adapter<WithdrawalListAdapter.WithdrawalViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WithdrawLogBean.DataBean.ListBean> mList;
    private OnClick onClick;

    public WithdrawalListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    /**
     * The old list is cleared before it is replaced, so anyone still holding it sees it empty.
     * Passing null leaves the adapter with no rows.
     */
    public void setData(List<WithdrawLogBean.DataBean.ListBean> mList) {
        if (this.mList != null && this.mList.size() > 0) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last given to setData, which must therefore be non-null. Null or empty
     * input leaves the list unchanged and skips the redraw.
     */
    public void addData(List<WithdrawLogBean.DataBean.ListBean> listBean) {
        if (listBean != null && listBean.size() > 0) {
            mList.addAll(listBean);
            notifyDataSetChanged();
        }
    }
    public List<WithdrawLogBean.DataBean.ListBean> getData() {
        if (mList != null && mList.size() > 0) {
            return mList;
        }
        return null;
    }

    public void setOnClick(WithdrawalListAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
    @NonNull
    @Override
    public WithdrawalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_withdrawal_list, parent, false);
        return new WithdrawalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalViewHolder holder, int position) {
        WithdrawLogBean.DataBean.ListBean listBean = mList.get(position);
        // Each value is joined to "" so numbers and other types show as text. A null value appears
        // as "null".
        holder.moneyTv.setText(""+listBean.getAmount());
        holder.timeTv.setText(""+listBean.getDate());
        holder.stateTv.setText(""+listBean.getStatus());
        // A fixed label is placed before the bill number from getMch_billno, all within one text
        // view.
        holder.numbersTv.setText("提现流水号："+listBean.getMch_billno());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, so no rows are drawn until setData supplies
        // data.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    /**
     * The four fields are filled by ButterKnife.bind in the constructor. It throws if
     * item_withdrawal_list lacks any of the four ids.
     */
    protected class WithdrawalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moneyTv)
        AppCompatTextView moneyTv;
        @BindView(R.id.timeTv)
        AppCompatTextView timeTv;
        @BindView(R.id.stateTv)
        AppCompatTextView stateTv;
        @BindView(R.id.numbersTv)
        AppCompatTextView numbersTv;

        public WithdrawalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClick {
        void onClick(String money, double account, String phone, int rate);
    }
}
