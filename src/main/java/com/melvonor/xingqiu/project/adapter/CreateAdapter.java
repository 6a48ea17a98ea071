/*
 * Shows a list of creation templates as image tiles and reports the tapped template's text fields
 * to a listener. setData swaps in the backing list and redraws it. onBindViewHolder loads each
 * tile's image with Glide and attaches a click handler, which reads the title, the copywriting
 * fields and the type from that same list. A null or empty list yields no rows.
 */
package com.melvonor.xingqiu.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.bean.CreateListBean;

import java.util.List;

public class CreateAdapter extends RecyclerView.Adapter<CreateAdapter.CreateViewHolder> {

    private int selectedIndex;
    private List<CreateListBean.DataBean.ListBean> mList;
    private Context context;
    private LayoutInflater inflater;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();

    }

    public CreateAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<CreateListBean.DataBean.ListBean> mList) {
        // The old list is cleared in place before the new reference is stored, so a caller still
        // holding the old list object sees it emptied. Passing that same object in again leaves
        // zero rows.
        if (this.mList != null && this.mList.size() > 0) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public CreateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mRoot = inflater.inflate(R.layout.item_create, parent, false);
        return new CreateViewHolder(mRoot);
    }

    @Override
    public void onBindViewHolder(@NonNull CreateAdapter.CreateViewHolder holder, int position) {
        // Items are read straight from mList, so binding only happens for the positions that
        // getItemCount reported.
        Glide.with(context).load(mList.get(position).getImage()).into(holder.imgIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time indexes the list when the tile is tapped.
                // getCopywriting() must be non-null for the call to succeed.
                if (onClick != null) {

                    onClick.onClick(mList.get(position).getTitle(), mList.get(position).getCopywriting().getTitle1(), mList.get(position).getCopywriting().getWord_count(), mList.get(position).getCopywriting().getTitle2(), mList.get(position).getCopywriting().getBeginning(), mList.get(position).getType());


                }

            }
        });
    }

    /**
     * Receives one template's fields: its title, four copywriting values and its integer type.
     */
    public interface OnClick {
        void onClick(String title, String title1, String word_count, String title2, String beginning, int type);

    }


    @Override
    public int getItemCount() {
        // A null list, whether before the first setData or passed to it, counts as zero rows.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }


    /**
     * ButterKnife.bind fills imgIv through CreateAdapter$CreateViewHolder_ViewBinding.
     */
    protected class CreateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIv)
        AppCompatImageView imgIv;

        public CreateViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

}
