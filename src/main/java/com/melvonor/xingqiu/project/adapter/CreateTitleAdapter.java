/*
 * Lists prompt entries as tags and hands a tapped entry's message to a listener. setData replaces
 * the list and redraws. Each row shows the entry's title, but a click sends getMessage rather than
 * the title, so what the user reads and what the caller receives can differ. The listener is
 * optional, and taps are dropped while it is null.
 */
package com.melvonor.xingqiu.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.bean.ArtDrawBean;

import java.util.List;

public class CreateTitleAdapter extends RecyclerView.Adapter<CreateTitleAdapter.CreateTitleViewHolder> {

    private Context context;
private  List<ArtDrawBean.DataBean.PromptsBean> mList;
  public void setData( List<ArtDrawBean.DataBean.PromptsBean>  list){
      this.mList=list;
      notifyDataSetChanged();
  }
    private CreateTitleOnClick createTitleOnClick;

    public void setCreateTitleOnClick( CreateTitleOnClick createTitleOnClick ){
        this.createTitleOnClick =createTitleOnClick;
    }
    public CreateTitleAdapter(Context context ) {
        this.context = context;
    }

    @Override
    public CreateTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_item,parent,false);
        return  new CreateTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreateTitleViewHolder holder, int position) {
        // A title of Cat makes the row read "# Cat".
        holder.contentTv.setText("# "+mList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createTitleOnClick!=null){
                    // Concatenating with "" hands titleClick a String whatever type getMessage
                    // returns.
                    createTitleOnClick.titleClick(mList.get(position).getMessage()+"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Until a list is set, the adapter reports zero rows, so onBindViewHolder never reads from
        // a null mList.
        if (mList!=null&&mList.size()>0){
            return  mList.size();
        }else {
            return 0;
        }
    }

    public class CreateTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contentTv)
        AppCompatTextView contentTv;

        public CreateTitleViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 提示词点击的监听事件
     * 当点击了提示词列表时，将该项的内容传递出去
     */
    public interface CreateTitleOnClick {
        void titleClick(String message);

    }



}
