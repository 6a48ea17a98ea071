/*
 * Shows a chat conversation in a RecyclerView, choosing one of two row layouts for each message
 * from the type stored on its ChatMessageBean. getItemViewType reads that type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder and passes it to bindAiMsg
 * or bindUserMsg. The message list is the object passed to the constructor and returned by
 * getUserList, so the caller and the adapter share it: callers change it and then notify the
 * adapter. Rows for the user's own messages read the avatar URL and nickname from SPUtils
 * preferences on every bind.
 */
package com.melvonor.xingqiu.project.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.db.ChatMessageBean;
import com.melvonor.xingqiu.project.bean.IndexHomeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, and the adapter keeps that same object
     * rather than a copy.
     */
    private List<ChatMessageBean> userList = new ArrayList<>();
    private List<IndexHomeBean.DataBean.SkillListBean> skillList = new ArrayList<>();
    /**
     * These values are compared with ChatMessageBean.getType(). FROM_USER_MSG rows use the
     * incoming-message layout and TO_USER_MSG rows use the user's own layout.
     */
    public final static int FROM_USER_MSG = 0;
    public final static int TO_USER_MSG = 1;
    public final static int HEAD_USER_MSG = 2;

    private Context context;
    private File pcmFile;
    public boolean isPicRefresh = true;
    private String problem = "";
    private boolean isClick = true;
    private static final long SHOW_DELAY = 100;
    private static final long RESET_DELAY = 100 + 30;
    private int tags = -1;
    private AppCompatImageView videoIv;
    private AnimationDrawable animationDrawable;
    private int positionClick;

    public List<ChatMessageBean> getUserList() {
        return userList;
    }

    public ChatRecyclerAdapter(Context context, List<ChatMessageBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    public interface ChatListOnClick {
        void titleClick(String type, String id, int tag);
        void delete(ChatMessageBean bean);
    }

    private ChatListOnClick onClick;

    public void setChatListOnClick(ChatListOnClick onClick) {
        this.onClick = onClick;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    /**
     * Replaces the skill list and redraws every row. Row binding reads only userList, so this
     * refresh re-binds the existing messages.
     */
    public void setData(List<IndexHomeBean.DataBean.SkillListBean> skillList) {
        this.skillList = skillList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to its own holder class, and the cast in onBindViewHolder relies on
        // this pairing.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case FROM_USER_MSG:
                View aiItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_list_item, parent, false);
                holder = new AIMsgViewHolder(aiItem);
                break;
            case TO_USER_MSG:
                View userItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgto_list_item, parent, false);
                holder = new UserMsgViewHolder(userItem);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is fetched before the switch so both bind paths get the same message for this
        // position.
        ChatMessageBean user = userList.get(position);
        // Marking the holder non-recyclable keeps RecyclerView from putting it back in the shared
        // pool, so these row views are not reused for another position.
        holder.setIsRecyclable(false);
        // This uses the same type lookup as onCreateViewHolder, so the cast below matches the
        // holder class inflated for this position.
        switch (getItemViewType(position)) {
            case FROM_USER_MSG:
                bindAiMsg((AIMsgViewHolder) holder, user, position);
                break;
            case TO_USER_MSG:
                bindUserMsg((UserMsgViewHolder) holder, user, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw type stored on the message. It must be FROM_USER_MSG or TO_USER_MSG for
        // a holder to be created and bound.
        return userList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * ai消息布局
     *
     * @param holder
     * @param user
     * @param position
     */
    private void bindAiMsg(AIMsgViewHolder holder, ChatMessageBean user, int position) {
        // The loading GIF shows only while the message's item id equals the fixed marker string,
        // and any other id hides it. A null id throws here.
        if (user.getItemId().equals("请求中")) {
            holder.net_iv.setVisibility(View.VISIBLE);
        } else {
            holder.net_iv.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns null content into the text "null" instead of
        // throwing.
        holder.content.setText("" + user.getUserContent());
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the view's default long-press
                // handling does not run.
                return true;
            }
        });

    }

    /**
     * 我的消息布局
     *
     * @param holder
     * @param user
     * @param position
     */
    private void bindUserMsg(UserMsgViewHolder holder, ChatMessageBean user, int position) {


        // The URL is read on every bind, so a changed avatar URL appears the next time a row is
        // bound. An empty value falls back to the bundled avatar image.
        String userHeadurl = SPUtils.getInstance().getString("userHeadurl", "");
        if (!TextUtils.isEmpty("" + userHeadurl)) {
            Glide.with(context).load(userHeadurl).into(holder.headicon);
        } else {
            holder.headicon.setImageResource(R.mipmap.chat_avatar_right);
        }
        // The nickname is also read from preferences on each bind rather than being taken from the
        // message bean.
        holder.nicknameTv.setText(("" + SPUtils.getInstance().getString("nickname")));
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setText("" + user.getUserContent());

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed here the same way as on incoming rows.
                return true;
            }
        });

    }


    /**
     * Holds the avatar, nickname and text views of the user's own message row, looked up once from
     * the inflated layout.
     */
    class UserMsgViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView headicon;
        private TextView nicknameTv;
        private RelativeLayout realteLayout;
        private AppCompatTextView content;

        public UserMsgViewHolder(View itemView) {
            super(itemView);

            headicon = itemView.findViewById(R.id.tb_my_user_icon);
            nicknameTv = itemView.findViewById(R.id.nicknameTv);
            content = itemView.findViewById(R.id.mycontent);
            realteLayout = itemView.findViewById(R.id.realteLayout);

        }
    }

    public interface ChatUpdateData {
        void updateData(ChatMessageBean bean);
    }

    /**
     * Public callback for passing an updated ChatMessageBean back to the screen. It is set through
     * setUpdateData.
     */
    public ChatUpdateData updateData;

    public void setUpdateData(ChatUpdateData updateData) {
        this.updateData = updateData;
    }

    /**
     * Holds the text view and the loading GIF of an incoming message row. These are the only views
     * looked up from the layout.
     */
    class AIMsgViewHolder extends RecyclerView.ViewHolder {
        private TextView content;
        private LinearLayout linearLayout;
        private RelativeLayout realteLayout;
        private GifImageView net_iv;

        public AIMsgViewHolder(View itemView) {
            super(itemView);


            content = itemView.findViewById(R.id.content);
            net_iv = itemView.findViewById(R.id.net_iv);
        }
    }

}
