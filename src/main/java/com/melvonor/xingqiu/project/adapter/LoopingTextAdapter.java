/*
 * Repeats a list of strings across a fixed number of rows so a RecyclerView can scroll through
 * them as a loop. getItemCount always returns the count given to the constructor. onBindViewHolder
 * maps each position onto the list by modulo, drawing the entry at index firstVisibleItem in
 * opaque white and all others dimmed. setData replaces the list and redraws, while
 * setFirstVisibleItem only records the index.
 */
package com.melvonor.xingqiu.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvonor.xingqiu.R;

import java.util.List;

public class LoopingTextAdapter extends RecyclerView.Adapter<LoopingTextAdapter.TextViewHolder> {

    private List<String> mList;
    private Context context;
    // 如果想从第几项开始显示则修改这个变量
    private int firstVisibleItem = 0;
    // 初始化同 RecyclerView 的 Item 数量
    private final int count;

    public LoopingTextAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public void setData(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new TextViewHolder(mRoot);
    }


    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {

        if (mList != null && mList.size() > 0) {
            // Example: with three strings, row 7 shows index 7 % 3 = 1, the second string. With a
            // null or empty list, rows still bind but keep whatever text the holder already had.
            holder.textView.setText(mList.get(position % mList.size()));
            if ((position % mList.size()) == firstVisibleItem) {
                holder.textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // #33ffffff is white with alpha 0x33, about 20 percent opacity.
                holder.textView.setTextColor(Color.parseColor("#33ffffff"));
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count is independent of the list size, so with fewer strings than rows the strings
        // repeat. A count of 0 shows nothing.
        return count;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their colors until they are
     * rebound or refreshed. The value is compared with a list index, so one at or beyond the list
     * size highlights nothing.
     */
    public void setFirstVisibleItem(int position) {
        firstVisibleItem = position;
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.textView)
        TextView textView;

        public TextViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

}
