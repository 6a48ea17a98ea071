/*
 * Renders one cell per sign-in day, each showing the day number, the reward, and one of two
 * layouts for signed or unsigned. setData swaps in the list from IndexBean and redraws.
 * onBindViewHolder picks the layout from is_signed and the days values in the list. The two
 * layouts switch between VISIBLE and INVISIBLE, so the cell keeps its size either way.
 */
package com.melvonor.xingqiu.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.bean.IndexBean;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {
    private Context  context ;
    private LayoutInflater inflater ;

    public SignAdapter(Context context) {
        this.context = context;
        inflater  = LayoutInflater.from(context);
    }
    /**
     * Stays null until setData is called; getItemCount reports zero until then, so no binding
     * takes place.
     */
    private List<IndexBean.DataBean.SigninInfoBean> data;
    public  void  setData( List<IndexBean.DataBean.SigninInfoBean> list ){
         this.data =list ;
         notifyDataSetChanged();
    }
    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sign, parent, false);
        return  new SignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignViewHolder holder, int position) {
        IndexBean.DataBean.SigninInfoBean   bean  = data.get(position);
     // Only an entry whose is_signed is 1 can show the signed layout; any other value goes
     // straight to the unsigned branch.
     if(bean.getIs_signed()==1){
         for (int i = 0; i <data.size() ; i++) {
             if (bean.getDays()<=data.get(i).getDays()){
                 holder.signlinear_true.setVisibility(View.VISIBLE);
                 holder.signlinear_false.setVisibility(View.INVISIBLE);
             }else {
                 holder.signlinear_true.setVisibility(View.INVISIBLE);
                 holder.signlinear_false.setVisibility(View.VISIBLE);
             }
         }
     }else {
         holder.signlinear_true.setVisibility(View.INVISIBLE);
         holder.signlinear_false.setVisibility(View.VISIBLE);
     }
     // An entry with days 3 shows the label 第3天, and a reward of 10 shows as "+ 10".
     holder.daysTv.setText("第"+bean.getDays()+"天");
     holder. rewardTv.setText("+ "+bean.getReward());
    }

    @Override
    public int getItemCount() {
        if (data!=null&&data.size()>0){
            return  data.size();
        }else {
            return 0;
        }
    }
    protected class SignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.signlinear_false)
        LinearLayout signlinear_false;
        @BindView(R.id.signlinear_true)
        LinearLayout signlinear_true;
        @BindView(R.id.rewardTv)
        AppCompatTextView rewardTv;
        @BindView(R.id.daysTv)
        AppCompatTextView daysTv;

        public SignViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
