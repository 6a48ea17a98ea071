/*
 * Shows invite records as rows of a RecyclerView, each with an avatar, a company name, a share
 * value, a profit value and a creation time. Callers fill it with setData, which replaces the
 * whole list, or with addData, which appends a page. Both redraw every row through
 * notifyDataSetChanged. Each row's views come from the adapter_invite_list layout, and ButterKnife
 * attaches them to the holder fields.
 */
package com.melvonor.xingqiu.invite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.invite.bean.InviteIndexBean;

import java.util.ArrayList;
import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.GradeViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty and is never null; setData can swap in the caller's own list.
     */
    private List<InviteIndexBean.DataBean> mList;


    public InviteListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mList = new ArrayList<>();

    }

    /**
     * Returns the live list, so changes made through it show up only after the adapter is
     * notified.
     */
    public List<InviteIndexBean.DataBean> getmList() {
        return mList;
    }

    /**
     * A null or empty list is ignored and the current rows stay, so this method cannot clear the
     * adapter.
     */
    public void setData(List<InviteIndexBean.DataBean> list) {

        if (list != null && list.size() > 0) {
            this.mList = list;
            notifyDataSetChanged();
        }
    }

    public void addData(List<InviteIndexBean.DataBean> list) {

        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public GradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_invite_list, parent, false);
        return new GradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GradeViewHolder holder, int position) {
        // Glide loads the avatar URL into headIv. The "" + prefix turns each field into text, so a
        // null field shows as "null" and a number such as 12 shows as "12".
        InviteIndexBean.DataBean item = mList.get(position);

        Glide.with(context).load(item.getAvatar()).into(holder.headIv);
        holder.titleTv.setText(""+item.getCompany());
        holder.contentTv.setText(""+item.getShare());
        holder.goldTv.setText(""+item.getProfit());
        holder.timeTv.setText(""+item.getCreated());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and otherwise its size; for example, one addData of 20 items
        // onto an empty list gives 20.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    protected class GradeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headIv)
        AppCompatImageView headIv;
        @BindView(R.id.headRelate)
        RelativeLayout headRelate;
        @BindView(R.id.titleTv)
        AppCompatTextView titleTv;
        @BindView(R.id.contentTv)
        AppCompatTextView contentTv;
        @BindView(R.id.goldTv)
        AppCompatTextView goldTv;
        @BindView(R.id.timeTv)
        AppCompatTextView timeTv;


        public GradeViewHolder(View itemView) {
            super(itemView);
            // Assigns the six @BindView fields from itemView and throws if one of those ids is
            // missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
