/*
 * Shows coin records in a RecyclerView, one item_profitdetails row per record with its title,
 * creation time and number. setData replaces the held list and addData appends further pages to
 * it, and each change redraws every row. getItemCount and getData treat a null list and an empty
 * list the same way.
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
import com.melvonor.xingqiu.finance.bean.CoinListBean;

import java.util.List;

public class ProfitDetailsAdapter extends RecyclerView.Adapter<ProfitDetailsAdapter.WithdrawalViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CoinListBean.DataBean.ListBean> mList;
    private OnClick onClick;

    public ProfitDetailsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    /**
     * The list held before this call is emptied before a new one replaces it, so a caller still
     * holding the old list will find it empty; the same list passed again is kept. A null argument
     * leaves the adapter showing no rows.
     */
    public void setData(List<CoinListBean.DataBean.ListBean> mList) {
        if (this.mList != null && this.mList != mList && this.mList.size() > 0) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object last passed to setData, so the caller's list grows too, and a
     * non-null list must have been set first. Null or empty input is ignored, with no redraw.
     */
    public void addData(List<CoinListBean.DataBean.ListBean> listBean) {
        if (listBean != null && listBean.size() > 0) {
            mList.addAll(listBean);
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the held list itself, not a copy, or null when there are no rows, so callers must
     * check for null rather than for an empty list.
     */
    public List<CoinListBean.DataBean.ListBean> getData() {
        if (mList != null && mList.size() > 0) {
            return mList;
        }
        return null;
    }

    public void setOnClick(ProfitDetailsAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
    @NonNull
    @Override
    public WithdrawalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_profitdetails, parent, false);
        return new WithdrawalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalViewHolder holder, int position) {
        // position is always below mList.size(), because getItemCount reports exactly that size.
        CoinListBean.DataBean.ListBean listBean = mList.get(position);
        // Concatenating with "" shows any value type as text. A null title appears as the text
        // "null".
        holder.moneyTv.setText(""+listBean.getTitle());
        holder.timeTv.setText(listBean.getCreate_at());;
        holder.stateTv.setText(""+listBean.getNum());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both null and empty lists, so no rows are drawn before setData supplies
        // data.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor, which finds and uses the
     * matching _ViewBinding class. That call throws if the row layout lacks any of the ids.
     */
    protected class WithdrawalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moneyTv)
        AppCompatTextView moneyTv;
        @BindView(R.id.timeTv)
        AppCompatTextView timeTv;
        @BindView(R.id.stateTv)
        AppCompatTextView stateTv;

        public WithdrawalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClick {
        void onClick(String money, double account, String phone, int rate);
    }
}
