/*
 * Shows a list of pixel size options, each with an image, a title, a VIP crown and a checked or
 * unchecked background, and reports taps on usable options. setData supplies the list together
 * with the id to mark as selected. onBindViewHolder compares each item's id against selectedIndex.
 * A tap on an item whose is_use is 1 updates selectedIndex, redraws every row and passes the id to
 * the listener set through setCreateListOnClick.
 */
package com.melvonor.xingqiu.project.adapter;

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

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.bean.ArtDrawBean;

import java.util.List;

public class CreateSizeListAdapter extends RecyclerView.Adapter<CreateSizeListAdapter.CreateListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds an item id, not a list position: after setData(list, 3), only the item whose getId()
     * is 3 gets the check_true background.
     */
    private int selectedIndex;
    private   String style_select;
    public  void setCreateListOnClick(CreateListOnClick createListOnClick){
        this.createListOnClick = createListOnClick;
    }
    private CreateListOnClick  createListOnClick;
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
    public CreateSizeListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * index is an item id in the same sense as selectedIndex; passing an id that no item has
     * leaves every row unchecked.
     */
    public void setData(List<ArtDrawBean.DataBean.PixelBean> pixelBeanList , int index){
      this.mList=pixelBeanList;
      this.selectedIndex=index;
      notifyDataSetChanged();
    }
    private List<ArtDrawBean.DataBean.PixelBean> mList;

    @Override
    public CreateListViewHolder onCreateViewHolder(  ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.create_sizelist_item, parent, false);
        return new CreateListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreateListViewHolder holder, int position) {
        // Only reached when getItemCount is above zero, which requires mList to be non-null.
        ArtDrawBean.DataBean.PixelBean pixelBean = mList.get(position);
        Glide.with(context).load(pixelBean.getImage()).into(holder.headIv);
        holder.nameTv.setText(""+pixelBean.getTitle());
        if (selectedIndex== pixelBean.getId()){
            holder.relate.setBackgroundResource(R.drawable.check_true);
        }else {
            holder.relate.setBackgroundResource(R.drawable.check_false);
        }
        // An is_vip of 1 shows the crown; any other value removes it from the layout with GONE.
        if (pixelBean.getIs_vip()==1){
            holder.crownIv.setVisibility(View.VISIBLE);
        }else {
            holder.crownIv.setVisibility(View.GONE);
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Items whose is_use is not 1 ignore taps entirely, so neither the selection nor the
            // listener changes.
            if ( pixelBean.getIs_use()==1){
                // setSelectedIndex calls notifyDataSetChanged, so every visible row rebinds and
                // the previously checked one switches back to check_false.
                setSelectedIndex(pixelBean.getId());
                if (createListOnClick!=null){
                    createListOnClick.onPixelClick(pixelBean.getId());
                }
            }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList!=null&&mList.size()>0){
            return  mList.size();
        }else {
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

        public CreateListViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 尺寸点击的监听事件
     * 当点击了可用的尺寸时，将其id传递出去
     */
    public interface CreateListOnClick {
        void onPixelClick(int id);

    }



}
