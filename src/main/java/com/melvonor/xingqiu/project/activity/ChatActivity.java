/*
 * Runs a chat screen whose startup waits for the first successful indexHome response. If the
 * database holds no records for chatType, it shows the intent's problem and types out the intent's
 * answer; otherwise it loads a page of stored records. A send goes through sendMessage and
 * sendText, which add a saved user bubble and lock the input, and one second later a placeholder
 * bubble is added and sendPrompt writes to the long connection. Reply frames build up in
 * textContent and appendText types them into the last list item; an over or length frame saves a
 * record and unlocks the input. The fields index, spannableStringBuilder, textContent and
 * lastFrameText are reset only by initAppendText, which each prompt calls before sending.
 */
package com.melvonor.xingqiu.project.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zenviro.xingqiu.chat.model.ChatViewModel;
import com.zenviro.xingqiu.create.model.CreateViewModel;
import com.zenviro.xingqiu.main.model.MineViewModel;
import com.dranevan.guagua.common.module.netty.NettyClient;
import com.umeng.analytics.MobclickAgent;
import com.melvonor.xingqiu.App;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.db.ChatDbManager;
import com.melvonor.xingqiu.db.ChatMessageBean;
import com.melvonor.xingqiu.project.adapter.ChatRecyclerAdapter;
import com.melvonor.xingqiu.project.animator.SlideInOutBottomItemAnimator;
import com.melvonor.xingqiu.project.bean.CreateBean;
import com.melvonor.xingqiu.project.bean.IndexHomeBean;
import com.melvonor.xingqiu.project.view.PullToRefreshLayout;
import com.melvonor.xingqiu.project.view.PullToRefreshRecyclerView;
import com.melvonor.xingqiu.project.view.PullToRefreshView;
import com.melvonor.xingqiu.project.view.SensitiveWordsUtils;
import com.melvonor.xingqiu.project.view.SoftKeyBoardListener;
import com.melvonor.xingqiu.project.view.WrapContentLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chat screen: shows a scrolling message list backed by ChatDbManager, sends prompts over a
 * NettyClient long connection, and plays replies back one character at a time. The list and its
 * bookkeeping fields are touched on the main thread only.
 */
public class ChatActivity extends Hilt_ChatActivity implements ChatRecyclerAdapter.ChatUpdateData {
    /**
     * The RecyclerView inside pullList, taken from it in findView; initData needs it set before it
     * attaches the adapter and layout manager.
     */
    private PullToRefreshRecyclerView myList;

    /**
     * True while loadRecords is refilling tblist; PULL_TO_REFRESH_DOWN clears it after the list is
     * redrawn.
     */
    public boolean isDown = false;
    /**
     * Intent extras used only on a visit with no stored records: problem becomes the first user
     * bubble and answer is typed out as the reply.
     */
    private String problem;
    private String answer;
    /**
     * Size of the last loaded page; PULL_TO_REFRESH_DOWN scrolls to chatPosition - 1.
     */
    public int chatPosition;
    /**
     * 数据库管理
     */
    public ChatDbManager mChatDbManager;
    /**
     * Replaced by each loadPages result, and its contents are then copied into tblist.
     */
    public List<ChatMessageBean> pagelist = new ArrayList<>();

    /**
     * Request fields for one prompt, reused across sends and cleared first so that a one-off key
     * such as is_advert does not carry over.
     */
    private final Map<String, String> mHashMap = new HashMap<>();
    /**
     * Backing list that tbAdapter holds by reference; each add or set is followed by a notify call
     * on the main thread.
     */
    public List<ChatMessageBean> tblist = new ArrayList<>();
    /**
     * page starts at the value getPages returns and steps down by one after each non-empty load of
     * a non-zero page; number is the page size passed to both getPages and loadPages.
     */
    public int page = 0;
    public int number = 50;

    private final Gson mGson = new Gson();
    public ChatRecyclerAdapter tbAdapter;
    private SendMessageHandler sendMessageHandler;
    private WrapContentLinearLayoutManager wcLinearLayoutManager;
    /**
     * Message codes for SendMessageHandler. They are used as case labels, so they must stay
     * compile-time constants with distinct values.
     */
    public final int SEND_OK = 0x1110;
    public final int REFRESH = 0x0011;
    public final int RECEIVE_OK = 0x1111;
    public final int RECEIVE_OK_SEND = 0x1112;
    public final int RECEIVE_OK_SEND_SHOWDIALOG = 0x1131;
    public final int SEND_OK_2 = 0x1132;
    public final int RECEIVE_OK_NO_GOLD = 0x1147;
    public final int RECEIVE_OK_SEND_BTN_OVER = 0x1142;
    public final int OVER_ADDDATA = 0x1143;
    public final int PULL_TO_REFRESH_DOWN = 0x0111;

    /**
     * Intent extra, default 0. It selects which records loadAll, getPages and loadPages return,
     * and when it is above 0 newMessage writes it as userId on each new bean.
     */
    private int chatType;
    @BindView(R.id.mess_et)
    EditText mEditTextContent;
    @BindView(R.id.sendTv)
    AppCompatTextView sendTv;
    @BindView(R.id.relateChat)
    RelativeLayout relateChat;
    @BindView(R.id.content_lv)
    PullToRefreshLayout pullList;
    @BindView(R.id.view_keybord)
    View view_keybord;
    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    /**
     * Becomes true after the first loadRecords, so a pull loads older pages only after the first
     * load has run.
     */
    private boolean isLoad = false;
    /**
     * Cleared on the first successful indexHome response so addOneData runs once.
     */
    private boolean isData = true;
    private String use_type;
    private int ask_question_status;
    private String invite_link;
    /**
     * Long connection opened in onContentReady and shut down and nulled in onDestroy; sendPrompt
     * does nothing while it is null.
     */
    private NettyClient mNettyClient;
    /**
     * Accumulated reply text for the current prompt, decoded on each frame and replayed by
     * RECEIVE_OK_SEND.
     */
    private String textContent;
    private ChatViewModel chatViewModel;
    private CreateViewModel createViewModel;
    private MineViewModel mineViewModel;
    /**
     * Callback for every frame from the long connection. A frame with an empty finish_reason or
     * with "stop" adds its text to textContent. The whole accumulated text is then replayed after
     * 300 ms. A frame with "over" or "length" ends the answer: it stores only that frame's text in
     * lastFrameText and re-enables input through OVER_ADDDATA.
     */
    private final Function1<String, Unit> chatReplyListener = new Function1<String, Unit>() {
        @Override
        public Unit invoke(String response) {
            Log.d("长连接", "parse server response data:" + response + "\n");
            CreateBean bean = new Gson().fromJson(response, CreateBean.class);
            // Gson returns null for empty input, so an empty frame is dropped here.
            if (bean == null) return null;

            if (bean != null) {
                if (bean.getCode() == 200) {
                    if (bean != null && bean.getInfo() != null) {
                        CreateBean.InfoBean info = bean.getInfo();
                        is_use_up = info.getIs_use_up();
                        if (TextUtils.isEmpty(info.getFinish_reason())) {
                            // textContent grows with each frame, and the unicode escapes are
                            // decoded again on each pass. For example, after frames "Hel" and
                            // "lo", textContent is "Hello", and RECEIVE_OK_SEND replays the full
                            // string.
                            textContent = decode(textContent + "" + info.getText());
                            // UI work is not done in this callback; it is posted to
                            // sendMessageHandler, which runs on the looper it was created on in
                            // initData.
                            sendMessageHandler.sendEmptyMessageDelayed(RECEIVE_OK_SEND, 300);
                        } else if (info.getFinish_reason().equals("stop")) {//停止
                            textContent = decode(textContent + "" + info.getText());
                            sendMessageHandler.sendEmptyMessageDelayed(RECEIVE_OK_SEND, 300);
                        } else if ((!TextUtils.isEmpty(info.getFinish_reason()) && info.getFinish_reason().equals("over"))
                                || (!TextUtils.isEmpty(info.getFinish_reason()) && info.getFinish_reason().equals("length"))) {//结束或超长
                            // Only the text of this final frame is kept, not textContent.
                            lastFrameText = ChatActivity.decode(info.getText() + "");
                            sendMessageHandler.sendEmptyMessageDelayed(OVER_ADDDATA, 300);
                        }
                    }
                } else {
                    // A non-200 code shows the server's msg in the reply bubble and gives the input
                    // back. The longer 1000 ms delay applies only to this error path.
                    textContent = decode(bean.getMsg() + "");
                    sendMessageHandler.sendEmptyMessageDelayed(RECEIVE_OK_SEND, 1000);
                    sendMessageHandler.sendEmptyMessageDelayed(RECEIVE_OK_SEND_BTN_OVER, 1000);
                }
            }
            return null;
        }
    };


    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // Dismissed in the indexHome observer once the first response arrives.
        showProgressDialog();
        chatType = getIntent().getIntExtra("chatType", 0);
        problem = getIntent().getStringExtra("problem");
        answer = getIntent().getStringExtra("answer");
        use_type = getIntent().getStringExtra("use_type");
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title + "");
        // Resize mode makes the window shrink above the keyboard, together with the placeholder
        // view sized in initEditHeight.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The word list must be loaded before sendMessage checks input against it.
        SensitiveWordsUtils.init(this);
        openChatConnection();
        // findView creates the list, adapter and sendMessageHandler, and initListener creates
        // mChatDbManager and reads the page count. addOneData needs both once onResume's indexHome
        // reply comes back.
        findView();
        initListener();
        initEditHeight();
    }

    private void addOneData() {
        // Waits one second before reading the database and deciding between a first visit and
        // loading history.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ChatMessageBean> list = mChatDbManager.loadAll(chatType);
                // No stored records for this chatType means a first visit: the intent's problem
                // and answer are shown as a scripted exchange.
                if (list.size() <= 0) {
                    initAppendText();
                    // content is set to the answer so later placeholder and typing code see the
                    // scripted reply as the current text.
                    content = answer;
                    // The problem bubble is saved (mType 1) with isGold 1.
                    tblist.add(newMessage(1, 1, problem, "", 1, 0));
                    // The work behind SEND_OK_2 waits 2500 ms, so the placeholder added here at
                    // 500 ms is already the last item when appendText starts replacing it.
                    sendMessageHandler.sendEmptyMessage(SEND_OK_2);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            netMsgText();
                        }
                    }, 500);
                } else {
                    downLoad();
                }
            }
        }, 1000);
    }

    //初始化列表与适配器
    private void initData() {
        // The adapter shares tblist itself, so changes to tblist need only a notify call.
        tbAdapter = new ChatRecyclerAdapter(this, tblist);
        tbAdapter.setUpdateData(this);
        wcLinearLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps a short list pinned to the bottom, next to the input.
        wcLinearLayoutManager.setStackFromEnd(true);
        myList.setLayoutManager(wcLinearLayoutManager);
        myList.setFocusable(false);
        // appendText later sets the animator to null so each typed character does not animate.
        myList.setItemAnimator(new SlideInOutBottomItemAnimator(myList));
        myList.setAdapter(tbAdapter);
        tbAdapter.notifyDataSetChanged();
        // Created on the main thread here; every list change from the connection or timers runs
        // through it.
        sendMessageHandler = new SendMessageHandler(this);
        tbAdapter.isPicRefresh = true;
    }


    private void initEditHeight() {
        // 软键盘弹起时用占位 View 撑开相应高度
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The placeholder view takes the keyboard height so the input row stays above the
                // keyboard.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_keybord.getLayoutParams();
                layoutParams.height = height;
                view_keybord.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_keybord.getLayoutParams();
                layoutParams.height = 0;
                view_keybord.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 初始化 View
     */
    protected void findView() {
        // The pull-to-refresh wrapper builds its RecyclerView-type slide view, and myList is read
        // back from pullList so both refer to the same view.
        PullToRefreshView ptrView = new PullToRefreshView(this);
        View slideView = ptrView.getSlideView(PullToRefreshView.RECYCLERVIEW);
        pullList.setSlideView(slideView);
        myList = (PullToRefreshRecyclerView) pullList.getSlideView();
        ((SimpleItemAnimator) myList.getItemAnimator()).setSupportsChangeAnimations(false);
        initData();
    }


    /**
     * 初始化listener
     */
    protected void initListener() {
        // Created here, so initListener must run before any loadRecords or newMessage call with
        // mType above 0.
        mChatDbManager = new ChatDbManager();
        PullToRefreshLayout.PullToRefreshNotifier notifier = new PullToRefreshLayout.PullToRefreshNotifier() {
            @Override
            public void onPull() {
                // Pulls before the first load are ignored.
                if (isLoad) {
                    downLoad();
                }
            }
        };
        //计算分页数
        page = (int) mChatDbManager.getPages(number, chatType);
        pullList.setPullToRefreshNotifier(notifier);
        /**
         * Edit添加监听事件
         */
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is shown whether or not the field has text; sendMessage itself
                // ignores empty input.
                if (s.length() > 0) {//监控输入框
                    sendTv.setVisibility(View.VISIBLE);
                } else {
                    sendTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // Each view model is fetched only once, so a repeated observeViewModels call reuses the
        // same instances.
        if (chatViewModel == null) {
            chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        }
        if (createViewModel == null) {
            createViewModel = new ViewModelProvider(this).get(CreateViewModel.class);
        }
        if (mineViewModel == null) {
            mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        }


        chatViewModel.getIndexhomeDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                IndexHomeBean bean = new Gson().fromJson(s, IndexHomeBean.class);
                if (bean != null) {
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        IndexHomeBean.DataBean data = bean.getData();
                        // These fields are refreshed on every response, including ones after the
                        // first.
                        ask_question_status = data.getAsk_question_status();
                        invite_link = data.getInvite_link();
                        // isData makes sure addOneData runs only on the first successful response.
                        // indexHome is called again on every onResume, and later responses only
                        // refresh ask_question_status and invite_link.
                        if (isData) {
                            isData = false;
                            addOneData();
                        }
                    } else {
                        // A non-200 response or a missing data block shows the server message, and
                        // the startup load is not run.
                        Toast.makeText(ChatActivity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    public static String decode(String dataStr) {
        if (dataStr == null)
            return null;
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int len = dataStr.length();
        while (start > -1) {
            if (start < dataStr.length()) {
                char c = dataStr.charAt(start);
                if (c == '\\') {
                    // An escape needs a backslash, a u and four hex digits, so at least six chars
                    // must remain from start.
                    if (len - start > 5) {
                        if (dataStr.charAt(start + 1) == 'u'
                                || dataStr.charAt(start + 1) == 'U') {
                            try {
                                String hex = dataStr.substring(start + 2,
                                        start + 6);
                                sb.append((char) Integer.parseInt(hex, 16));
                                // start moves past the u and the four digits here, and the start++
                                // below steps past the backslash.
                                start = start + 5;
                            } catch (NumberFormatException e) {
                                // Non-hex digits leave the backslash as plain text, and the
                                // following chars are copied one by one.
                                sb.append(dataStr.charAt(start));
                            }
                        } else {
                            sb.append(dataStr.charAt(start));
                        }
                    } else {
                        sb.append(dataStr.charAt(start));
                    }
                } else {
                    sb.append(dataStr.charAt(start));
                }
            } else {
                break;
            }
            start++;
        }
        return sb.toString();
    }

    private SpannableStringBuilder spannableStringBuilder;

    private void openChatConnection() {
        // chatReplyListener is handed to the client, which calls it for each reply frame.
        mNettyClient = NettyClient.Companion.openRunInfoClient(chatReplyListener);
    }

    //通过长连接发送消息
    private void sendPrompt() {
        if (mNettyClient != null) {
            //友盟用户统计
            MobclickAgent.onEvent(this, "Chat_Message");
            // Resets the typing state before the request goes out, so the reply frames start from
            // an empty textContent and index 0.
            initAppendText();
            mHashMap.clear();
            mHashMap.put("uid", SPUtils.getInstance().getString("uid", "0"));
            // getBytes uses the platform charset, UTF-8 on Android, and Base64.DEFAULT breaks the
            // output into lines.
            mHashMap.put("prompt", "" + Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
            mHashMap.put("session_id", "" + session_id);
            mHashMap.put("sign", "");
            mHashMap.put("use_type", "" + use_type);
            mHashMap.put("device", "2");
            mHashMap.put("version", "1.0.2");
            // The advert flag goes with exactly one prompt and is cleared right after it is added.
            if (isVideoText){
                mHashMap.put("is_advert", "1");
                isVideoText = false;
            }
            mHashMap.put("channelid", App.Companion.getChannelid() + "");
            mNettyClient.send(mGson.toJson(mHashMap));
        }
    }

    /**
     * Read and cleared by the next sendPrompt, which then adds is_advert to the request.
     */
    public boolean isVideoText = false;

    //接口字符处理
    private void initAppendText() {
        if (spannableStringBuilder != null) {
            spannableStringBuilder.clear();
            spannableStringBuilder = null;
        }
        if (textHandler != null) {
            textHandler = null;
        }
        // A new Handler drops the reference to the old one, but runnables already posted to the
        // old one are not removed.
        textHandler = new Handler();
        lastFrameText = "";
        textContent = "";
        index = 0;
        spannableStringBuilder = new SpannableStringBuilder();
    }

    /**
     * Types text into the last list item one char every delay ms. index and spannableStringBuilder
     * are shared and only reset by initAppendText, so a later call with a longer accumulated text
     * continues at the current index: after "Hel" is typed, index is 3, and a call with "Hello"
     * types only "lo".
     */
    private void appendText(String text, final int type) {
        final char[] chars = text.toCharArray();
        textHandler.post(new Runnable() {
            @Override
            public void run() {
                if (index < chars.length) {
                    spannableStringBuilder.append(chars[index]);
                    index++;
                    myList.setItemAnimator(null);
                    int size = tblist.size() - 1;
                    // The last item, normally the placeholder from netMsgText, is replaced by an
                    // unsaved bean holding the text typed so far.
                    tblist.set(size, newMessage(0, 0, spannableStringBuilder + "", "", 0, 0));
                    tbAdapter.notifyItemChanged(size);
                    // type 1 is the scripted first answer; when it is fully typed, input is
                    // unlocked one second later.
                    if (spannableStringBuilder.length() == chars.length && type == 1) {
                        sendMessageHandler.sendEmptyMessageDelayed(RECEIVE_OK_SEND_BTN_OVER, 1000);
                    }
                }
                // With delay at 100 ms, a 20-char text finishes about 1.9 s after the first char.
                if (index < chars.length) {
                    textHandler.postDelayed(this, delay);
                }
            }
        });
    }

    /**
     * Text of the prompt being sent, encoded by sendPrompt; addOneData sets it to the scripted
     * answer.
     */
    String content = "";
    private String lastFrameText;

    private static final int RIGHT = 1;
    private int index = 0;
    /**
     * Milliseconds between typed characters.
     */
    private long delay = 100;
    private Handler textHandler;

    @OnClick({R.id.blackIv, R.id.mess_et, R.id.titleTv, R.id.sendTv})
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.blackIv) {
            finish();
        } else if (id == R.id.mess_et) {
            // Clamped to 0 so an empty list still gets a valid scroll position.
            int position = tbAdapter.getItemCount() - 1 < 0 ? 0 : tbAdapter.getItemCount() - 1;
            myList.smoothScrollToPosition(position);
        } else if (id == R.id.sendTv) {
            sendMessage();
        }
    }

    @Override
    public void updateData(ChatMessageBean mChatMessageBean) {
        if (mChatDbManager != null) {
            mChatDbManager.update(mChatMessageBean);
        }
    }

    /**
     * 接口
     */
    public interface ChatClick {
        void chatOnClick();
    }


    private int is_use_up;

    /**
     * 处理发送/接收消息后的列表刷新与输入框状态
     */
    class SendMessageHandler extends Handler {
        /**
         * Messages are ignored once the activity has been collected.
         */
        WeakReference<Activity> mActivity;

        SendMessageHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity theActivity = mActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    case RECEIVE_OK:
                        tbAdapter.isPicRefresh = true;
                        tbAdapter.notifyItemInserted(tblist.size() - 1);
                        myList.smoothScrollToPosition(tbAdapter.getItemCount() - 1);
                        break;
                    // Ends a streamed answer: input is unlocked after 100 ms, and the final
                    // frame's text is saved as a reply record.
                    case OVER_ADDDATA:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mEditTextContent.setEnabled(true);
                                sendTv.setEnabled(true);
                                sendTv.setBackgroundResource(R.drawable.chat_send_bg);
                            }
                        }, 100);
                        // The saved bean is not added to tblist; the visible bubble keeps the
                        // typed text.
                        newMessage(1, 0, "" + lastFrameText, "", 0, 0);
                        break;
                    case RECEIVE_OK_SEND_BTN_OVER:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mEditTextContent.setEnabled(true);
                                sendTv.setEnabled(true);
                                sendTv.setBackgroundResource(R.drawable.chat_send_bg);
                            }
                        }, 100);
                        break;
                    // Replays the whole textContent; the shared index makes only the new tail
                    // appear.
                    case RECEIVE_OK_SEND:
                        appendText("" + textContent, 0);
                        break;
                    // Sent by sendText after the user bubble is added: clears and locks the input
                    // and shows the new item.
                    case SEND_OK:
                        mEditTextContent.setText("");
                        mEditTextContent.setEnabled(false);
                        sendTv.setEnabled(false);
                        sendTv.setBackgroundResource(R.drawable.chat_send_false_bg);
                        tbAdapter.isPicRefresh = true;
                        tbAdapter.notifyItemInserted(tblist.size() - 1);
                        myList.smoothScrollToPosition(tbAdapter.getItemCount() - 1);
                        break;
                    case REFRESH:
                        tbAdapter.isPicRefresh = true;
                        tbAdapter.notifyDataSetChanged();
                        int i = tbAdapter.getItemCount() - 1 >= 0 ? tbAdapter.getItemCount() - 1 : 0;
                        myList.smoothScrollToPosition(i);
                        break;
                    case RECEIVE_OK_SEND_SHOWDIALOG:
                        tbAdapter.isPicRefresh = true;
                        tbAdapter.notifyItemInserted(tblist.size() - 1);
                        myList.smoothScrollToPosition(tbAdapter.getItemCount() - 1);
                        break;
                    case RECEIVE_OK_NO_GOLD:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mEditTextContent.setEnabled(true);
                                sendTv.setEnabled(true);
                                sendTv.setBackgroundResource(R.drawable.chat_send_bg);
                            }
                        }, 500);
                        tbAdapter.notifyDataSetChanged();
                        break;
                    // Ends the pull animation and scrolls to the last item of the loaded page,
                    // then allows another load.
                    case PULL_TO_REFRESH_DOWN:
                        pullList.refreshComplete();
                        tbAdapter.notifyDataSetChanged();
                        myList.smoothScrollToPosition(chatPosition - 1);
                        isDown = false;
                        break;
                    // Locks input and, after 2500 ms, types the scripted answer and saves it as a
                    // reply record.
                    case SEND_OK_2:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mEditTextContent.setText("");
                                mEditTextContent.setEnabled(false);
                                sendTv.setEnabled(false);
                                sendTv.setBackgroundResource(R.drawable.chat_send_false_bg);
                                appendText("" + answer, 1);
                                newMessage(1, 0, answer + "", "", 1, 0);
                            }
                        }, 2500);
                        break;
                }
            }
        }
    }

    private void downLoad() {
        // isDown stops overlapping loads; it is set and cleared on the main thread.
        if (!isDown) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadRecords();
                }
            });
        }
    }

    /**
     * Runs on the main thread, where the adapter reads tblist. It clears and refills tblist, and
     * the list is redrawn through PULL_TO_REFRESH_DOWN.
     */
    private void loadRecords() {
        // Set before reading so a second pull during the load is ignored by downLoad.
        isDown = true;
        if (pagelist != null) {
            pagelist.clear();
        }
        pagelist = mChatDbManager.loadPages(page, number, chatType);
        chatPosition = pagelist.size();
        if (pagelist.size() != 0 && pagelist != null) {
            if (pagelist != null && pagelist.size() >= 2) {
                // With at least two items, the adapter gets the text of the second-to-last record.
                tbAdapter.setProblem("" + pagelist.get(pagelist.size() - 2).getUserContent());
            }
            // The list is replaced by the page, not prepended, so only one page is shown at a
            // time.
            tblist.clear();
            tblist.addAll(pagelist);
            sendMessageHandler.sendEmptyMessage(PULL_TO_REFRESH_DOWN);
            // Page 0 is the last page to load, so the pull control is hidden. Any other page steps
            // down so the next pull reads the one before it. For example, page 2 loads, then 1,
            // then 0 hides the pull.
            if (page == 0) {
                pullList.refreshComplete();
                pullList.setPullGone();
            } else {
                page = page - 1;
            }
        } else {
            if (page == 0) {
                pullList.refreshComplete();
                pullList.setPullGone();
            }
        }
        isLoad = true;
    }

    protected void sendMessage() {
        // Blank input is ignored, and so is text that contains a sensitive word, with a toast.
        if (TextUtils.isEmpty(mEditTextContent.getText().toString()) ||
                mEditTextContent.getText().toString().equals("")) {
            return;
        }
        if (SensitiveWordsUtils.contains("" + mEditTextContent.getText().toString())) {
            Toast.makeText(this, "输入内容包含敏感词，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        sendText("" + mEditTextContent.getText().toString());
    }


    public void setChatClick(final ChatClick chatClick) {
        this.chatClick = chatClick;
    }

    private ChatClick chatClick;

    //发送消息
    public void sendText(String content) {
        this.content = content;
        // The user's text is saved as a type 1 bubble.
        tblist.add(newMessage(1, 1, content, "", 0, 0));
        sendMessageHandler.sendEmptyMessage(SEND_OK);
        this.content = content;
        // Waits one second before the placeholder and the request go out.
        receiveHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Created while the activity is being built, so it runs on that thread's looper.
     */
    private Handler receiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The placeholder must be last in tblist before the reply arrives, since
                    // appendText overwrites the last item.
                    netMsgText();
                    sendPrompt();
                    break;
                case 0:
                    receiveMsgText(content);
                    break;
                default:
                    break;
            }
        }
    };

    private String session_id;

    //接口返回
    private void receiveMsgText(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatActivity.this.content = content;
                // The four-argument newMessage does not set gold fields, and mType 1 saves the bean.
                tblist.add(newMessage(1, 0, content + "", ""));
                sendMessageHandler.sendEmptyMessage(RECEIVE_OK);
            }
        });
    }

    private void netMsgText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatActivity.this.content = content;
                tblist.add(newMessage(0, 0, "我正在思考，请稍等片刻...", "请求中", 1, 0));
                sendMessageHandler.sendEmptyMessage(RECEIVE_OK);
            }
        });
    }

    /**
     * Builds a bean and saves it only when mType is above 0. Callers pass type 1 for the user's
     * prompts and 0 for replies and placeholders.
     */
    public ChatMessageBean newMessage(int mType, int type, String value, String itemId) {
        ChatMessageBean mChatMessageBean = new ChatMessageBean();
        if (chatType > 0) {
            mChatMessageBean.setUserId(chatType + "");
        }
        mChatMessageBean.setType(type);
        mChatMessageBean.setUserContent(value);
        mChatMessageBean.setItemId(itemId);
        if (mType > 0) mChatDbManager.insert(mChatMessageBean);
        return mChatMessageBean;
    }

    /**
     * Same as the four-argument form, and also sets the gold flag and amount.
     */
    public ChatMessageBean newMessage(int mType, int type, String value, String itemId, int isGold, int goldValue) {
        ChatMessageBean mChatMessageBean = new ChatMessageBean();
        if (chatType > 0) {
            mChatMessageBean.setUserId(chatType + "");
        }
        mChatMessageBean.setType(type);
        mChatMessageBean.setUserContent(value);
        mChatMessageBean.setItemId(itemId);
        mChatMessageBean.setIs_Gold(isGold);
        mChatMessageBean.setGold_Num(goldValue);
        if (mType > 0) mChatDbManager.insert(mChatMessageBean);
        return mChatMessageBean;
    }


    @Override
    protected void onDestroy() {
        // Closes the long connection and drops the queued messages and typing.
        if (mNettyClient != null) {
            mNettyClient.shutdownConnection();
            mNettyClient = null;
        }
        sendMessageHandler.removeCallbacksAndMessages(null);
        receiveHandler.removeCallbacksAndMessages(null);
        if (textHandler != null) {
            textHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so returning to the screen refreshes ask_question_status and
        // invite_link.
        chatViewModel.indexHome();
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_chat;
    }
}
