/*
 * Shows a list of word entries, each with the author's avatar and nickname, content text, an
 * image, and a check mark on the selected row. The caller passes the click listener at
 * construction and the data through setData. The selection is a list position stored in
 * selectedItem, and only setSelectedItem changes it. A tap merely reports the position and entry,
 * so the caller must call setSelectedItem to move the check mark.
 */
package com.melvonor.xingqiu.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.bean.WordListBean;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first row is checked until setSelectedItem is called; a position outside
     * the list checks no row.
     */
    private int selectedItem = 0;
    private OnItemClickListener listener;
    private List<WordListBean.DataBean> items;
    public TaskListAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setSelectedItem(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }

    public void setData(List<WordListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Only the final row shows the extra view: with 5 items, position 4 gets VISIBLE and the
        // others get GONE, which also removes their space.
        if (position ==items.size()-1) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
        if (position ==selectedItem) {
            holder.checkIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so row content does not
            // shift when the selection moves.
            holder.checkIv.setVisibility(View.INVISIBLE);
        }
        Glide.with(context).load(items.get(position).getImage()).into(holder.imageView);
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.headIv);
        holder.contentTv.setText(items.get(position).getContent()+"");
        holder.nameTv.setText(items.get(position).getNickname()+"");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, which keeps onBindViewHolder from reading a null
        // items.
        if (items!=null&&items.size()>0){
            return  items.size();
        }else {
            return  0;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkIv)
        AppCompatImageView checkIv;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.headIv)
        AppCompatImageView headIv;
        @BindView(R.id.nameTv)
        AppCompatTextView nameTv;
        @BindView(R.id.contentTv)
        AppCompatTextView contentTv;
        @BindView(R.id.imageView)
        AppCompatImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WordListBean.DataBean data);
    }
}
