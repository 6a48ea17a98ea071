/*
 * Shows welfare entries in a RecyclerView, one row per DataBean, and forwards a tap on a row's
 * button to a registered OnClick. setData swaps the whole list and redraws it, and getItemCount
 * and getData treat a null list and an empty list the same way. Each bind loads the image with
 * Glide, writes the title, description and button text, picks the corner label from
 * subscript_type, and installs a fresh click listener for that row.
 */
package com.melvonor.xingqiu.lounge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.lounge.bean.WelfareBean;

import java.util.List;

/**
 * 福利
 */
public class WalkItemAdapter extends RecyclerView.Adapter<WalkItemAdapter.WalkItemViewHolder> {

    private LayoutInflater inflater;
    private List<WelfareBean.DataBean> mList;
    private Context context;

    public WalkItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    /**
     * Optional: when it is unset, button taps are ignored.
     */
    private OnClick onClick;

    public interface OnClick {
        /**
         * type and title arrive as strings, and a null type or title becomes "null".
         */
        void onClick(String type, String url, String title);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show after the next notify.
     */
    public void setData(List<WelfareBean.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 返回数据集合
     */
    public List<WelfareBean.DataBean> getData() {
        // An empty list is reported as null, so callers must check for null rather than for size.
        if (mList != null && mList.size() > 0) {
            return mList;
        }
        return null;
    }

    @NonNull
    @Override
    public WalkItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_walkitem, parent, false);
        return new WalkItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalkItemViewHolder holder, int position) {
        // mList is non-null here because getItemCount returns zero for a null list, so no bind
        // happens in that case.
        final WelfareBean.DataBean listBean = mList.get(position);
        Glide.with(context).load(listBean.getImage()).into(holder.iconIv);
        // Appending an empty string shows a null title or description as the text null.
        holder.titleTv.setText(listBean.getTitle() + "");
        holder.contentTv.setText(listBean.getDescribe() + "");

        // 0 hides the label, 1 shows the new image and 2 shows the hot image. Any other value
        // leaves the label as the recycled holder last had it.
        switch (listBean.getSubscript_type()) {
            case 0:
                holder.labelIv.setVisibility(View.GONE);
                break;
            case 1:
                holder.labelIv.setVisibility(View.VISIBLE);
                holder.labelIv.setImageResource(R.mipmap.newimg);
                break;
            case 2:
                holder.labelIv.setVisibility(View.VISIBLE);
                holder.labelIv.setImageResource(R.mipmap.hot);
                break;

        }
        holder.buttonTxt.setText(listBean.getButton() + "");
        // The listener is reset on every bind and captures this row's bean, so a recycled holder
        // reports its current item.
        holder.btnLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick(listBean.getType() + "", listBean.getUrl(), listBean.getTitle() + "");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }


    protected class WalkItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iconIv) YLCircleImageView iconIv;
        @BindView(R.id.titleTv) AppCompatTextView titleTv;
        @BindView(R.id.labelIv) AppCompatImageView labelIv;
        @BindView(R.id.contentTv) AppCompatTextView contentTv;
        @BindView(R.id.button_txt)
        AppCompatTextView buttonTxt;
        @BindView(R.id.btnLinear)
        LinearLayout btnLinear;


        public WalkItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
