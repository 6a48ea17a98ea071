/*
 * Shows drawing styles as selectable tiles, each with an image and a title, plus a crown for VIP
 * styles. The tile whose id matches selectedIndex is highlighted. setData supplies the list and
 * the starting selection. Tapping a usable style stores that style's id as the new selection,
 * redraws all rows so the highlight moves, and passes the id to the listener. selectedIndex
 * therefore holds a style id, not a list position.
 */
package com.melvonor.xingqiu.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.bean.ArtDrawBean;

import java.util.List;

public class CreateListAdapter extends RecyclerView.Adapter<CreateListAdapter.CreateListViewHolder> {

    /**
     * Style id of the highlighted tile, compared against StylesBean.getId() in onBindViewHolder. A
     * value that matches no id leaves every tile unhighlighted.
     */
    private int selectedIndex;
    private List<ArtDrawBean.DataBean.StylesBean> mList;
    private Context context;
    private LayoutInflater inflater;
    private String style_select;

    public CreateListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    public interface CreateListOnClick {
        void onClick(int id);
    }

    private CreateListOnClick createListOnClick;

    public void setCreateListOnClick(CreateListOnClick createListOnClick) {
        this.createListOnClick = createListOnClick;
    }


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();

    }

    /**
     * Example: passing a list whose items have ids 3, 5 and 9 together with the value 5 highlights
     * the second tile.
     */
    public void setData(List<ArtDrawBean.DataBean.StylesBean> mList, int selectedIndex) {

        this.mList = mList;
        this.selectedIndex = selectedIndex;

        notifyDataSetChanged();
    }

    @Override
    public CreateListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mRoot = inflater.inflate(R.layout.createlist_item, parent, false);
        return new CreateListViewHolder(mRoot);
    }


    @Override
    public void onBindViewHolder(@NonNull CreateListViewHolder holder, int position) {
        ArtDrawBean.DataBean.StylesBean bean = mList.get(position);
        Glide.with(context).load(mList.get(position).getImage()).into(holder.headIv);

        holder.nameTv.setText("" + mList.get(position).getTitle());

        // This compares ids, not positions. The background switches between the checked and
        // unchecked drawables.
        if (selectedIndex == mList.get(position).getId()) {
            holder.relate.setBackgroundResource(R.drawable.check_true);
        } else {
            holder.relate.setBackgroundResource(R.drawable.check_false);
        }
        // Only an is_vip value of exactly 1 shows the crown. Any other value hides it, which also
        // clears a crown left by an earlier bind of this holder.
        if (bean.getIs_vip() == 1) {
            holder.crownIv.setVisibility(View.VISIBLE);
        } else {
            holder.crownIv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on styles whose is_use is not 1 are ignored: the highlight does not change
                // and no callback runs.
                if (bean.getIs_use() == 1) {
                    // The selection is stored before the listener is called, so selectedIndex
                    // already holds the new id when the listener runs.
                    setSelectedIndex(bean.getId());

                    if (createListOnClick != null) {
                        createListOnClick.onClick(mList.get(position).getId());
                    }

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // This covers the time before setData is called, when mList is still null.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }


    public class CreateListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relate)
        RelativeLayout relate;

        @BindView(R.id.headIv)
        YLCircleImageView headIv;

        @BindView(R.id.nameTv)
        AppCompatTextView nameTv;

        @BindView(R.id.crownIv)
        AppCompatImageView crownIv;


        public CreateListViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

}
