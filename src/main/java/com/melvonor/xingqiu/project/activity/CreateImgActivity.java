/*
 * Runs the AI drawing screen: the user types or picks a prompt, chooses a style and a pixel size,
 * and submits a painting request. Each onResume asks CreateViewModel for option data with
 * draw("0"). The draw observer fills three horizontal lists, puts a random suggested prompt in the
 * input hint, and selects the first style and pixel entry by default. The start button sends
 * painting with the input (or, when the input is empty, the hint). The painting observer stores
 * the returned url in SPUtils and opens SavePictureActivity. The view models are created in
 * observeViewModels, and EventBus is registered from onContentReady until onDestroy.
 */
package com.melvonor.xingqiu.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zenviro.xingqiu.create.model.CreateViewModel;
import com.zenviro.xingqiu.home.model.HomeViewModel;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.main.utils.EventBusUtils;
import com.melvonor.xingqiu.project.adapter.CreateListAdapter;
import com.melvonor.xingqiu.project.adapter.CreateSizeListAdapter;
import com.melvonor.xingqiu.project.adapter.CreateTitleAdapter;
import com.melvonor.xingqiu.project.bean.ArtDrawBean;
import com.melvonor.xingqiu.project.bean.CreateMessageBean;

import java.util.List;
import java.util.Random;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:创建作品(ai绘画)
 */
@AndroidEntryPoint(BaseActivity.class)
public class CreateImgActivity extends Hilt_CreateImgActivity implements CreateTitleAdapter.CreateTitleOnClick, CreateListAdapter.CreateListOnClick, CreateSizeListAdapter.CreateListOnClick {
    //输入框
    @BindView(R.id.editTv)
    AppCompatEditText editTv;
    //文本字数
    @BindView(R.id.numberTv)
    AppCompatTextView numberTv;

    //脑洞标题
    @BindView(R.id.titleRcy)
    RecyclerView titleRcy;
    //创造列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //尺寸风格
    @BindView(R.id.sizeRv)
    RecyclerView sizeRv;

    //顶部星球
    @BindView(R.id.topNumberTv)
    AppCompatTextView topNumberTv;
    //金币
    @BindView(R.id.coinTv)
    AppCompatTextView coinTv;
    /**
     * One adapter per list; each reports clicks back through the interface this activity
     * implements.
     */
    private CreateTitleAdapter createTitleAdapter;
    private CreateListAdapter createListAdapter;
    private CreateSizeListAdapter createSizeListAdapter;

    /**
     * Both view models are created lazily in observeViewModels and nulled in onDestroy, so every
     * use checks for null first.
     */
    private CreateViewModel createViewModel;
    private HomeViewModel homeViewModel;

    //风格 id
    private int styleId;
    //像素 id
    private int pixelId;

    //输入内容
    private String message;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_create_img;
    }

    @Override
    protected void onResume() {
        // Refetches the option lists each time the screen returns; nothing is fetched until
        // observeViewModels has created the view model.
        super.onResume();
        if (createViewModel != null) {
            createViewModel.draw("0");
        }
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        EventBusUtils.register(this);
        // Requests user info one second after content is ready, on the thread that created this
        // Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy may already have cleared the view model
                if (homeViewModel != null) {
                    homeViewModel.GetUserInfo();
                }
            }
        }, 1000);
        // The lists and the text watcher exist before any draw response can arrive; the loading
        // dialog stays up until the draw observer dismisses it.
        initRecycler();
        initEdit();
        showProgressDialog();
        // When the base class reports this dialog as dismissed, the screen closes.
        setOnDismiss(new OnDismiss() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * 初始化编辑文本
     */
    private void initEdit() {
        editTv.addTextChangedListener(new TextWatcher() {
            // Watcher-local state; the selection bounds are read fresh on every change.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor range is captured before trimming so the cursor can be put back
                // afterwards.
                editStart = editTv.getSelectionStart();
                editEnd = editTv.getSelectionEnd();
                // The counter always shows the current length against the 200-character cap, for
                // example "35/200".
                numberTv.setText(s.length() + "/200");
                if (s.length() > 200) {
                    Toast.makeText(CreateImgActivity.this, "输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                    // Removes text from one character before the selection start up to the
                    // selection end, which drops the character just typed when the cursor is at
                    // the end of the input.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Re-setting the text re-enters this watcher with the shortened text, which
                    // refreshes the counter.
                    editTv.setText(s);
                    editTv.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initRecycler() {
        createTitleAdapter = new CreateTitleAdapter(this);
        createTitleAdapter.setCreateTitleOnClick(this);
        // All three lists scroll horizontally, and nested scrolling is off so they do not fight
        // the page's own scrolling.
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        titleRcy.setNestedScrollingEnabled(false);
        titleRcy.setLayoutManager(titleLayoutManager);
        titleRcy.setAdapter(createTitleAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        createListAdapter = new CreateListAdapter(this);
        createListAdapter.setCreateListOnClick(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(createListAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        createSizeListAdapter = new CreateSizeListAdapter(this);
        createSizeListAdapter.setCreateListOnClick(this);
        sizeRv.setNestedScrollingEnabled(false);
        sizeRv.setLayoutManager(layoutManager2);
        sizeRv.setAdapter(createSizeListAdapter);

    }


    @OnClick({R.id.blackIv, R.id.startLinear, R.id.bottomRelate})
    public void onClick(View view) {
        // Only the back icon and the start button have cases, so a click on bottomRelate does
        // nothing here.
        switch (view.getId()) {
            case R.id.blackIv:
                finish();
                break;
            case R.id.startLinear:
                //生成作品
                if (TextUtils.isEmpty(editTv.getText().toString().trim())) {
                    message = editTv.getHint().toString().trim();
                } else {
                    message = editTv.getText().toString().trim();
                }
                // The AI dialog is closed either by the painting observer or by a
                // CreateMessageBean event.
                showProgressDialogAI();
                // All values are passed as strings: the prompt, the currently selected style and
                // pixel ids (either the first entries or the user's picks), and a fixed "0".
                createViewModel.painting("", message+"", styleId + "", pixelId + "", "0");
                break;
        }
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // ViewModelProvider(this) scopes both view models to this activity, and the null checks
        // keep the existing instances if this runs again.
        if (homeViewModel == null) {
            homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        }
        if (createViewModel == null) {
            createViewModel = new ViewModelProvider(this).get(CreateViewModel.class);
        }
        createViewModel.getDraw().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The loading dialog is dismissed before parsing, so it closes even on an error or
                // an empty response.
                dismissProgressDialog();
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optString turns a numeric 200 into "200" and a missing code into "", so
                        // only a success code fills the lists.
                        if (jsonObject.optString("code").equals("200")) {
                            ArtDrawBean artDrawBean = new Gson().fromJson(s, ArtDrawBean.class);
                            if (artDrawBean != null && artDrawBean.getData() != null) {
                                ArtDrawBean.DataBean dataBean = artDrawBean.getData();
                                if (dataBean.getPrompts() != null && dataBean.getPrompts().size() > 0) {
                                    List<ArtDrawBean.DataBean.PromptsBean> promptsBeans = dataBean.getPrompts();
                                    Random random = new Random();
                                    // Picks one prompt uniformly at random; with 5 prompts,
                                    // nextInt(5) returns an index from 0 to 4.
                                    String title = promptsBeans.get(random.nextInt(promptsBeans.size())).getMessage();
                                    // The hint is cleared before being set to the new prompt;
                                    // appending "" turns a null message into the text "null".
                                    editTv.setHint("");
                                    editTv.setHint(title + "");
                                    createTitleAdapter.setData(promptsBeans);

                                }
                                if (dataBean.getStyles() != null && dataBean.getStyles().size() > 0) {
                                    // Defaults the selection to the first style, and passes the
                                    // adapter the same id so that it can show it as selected.
                                    styleId = dataBean.getStyles().get(0).getId();
                                    createListAdapter.setData(dataBean.getStyles(), styleId);
                                }
                                if (dataBean.getPixel() != null && dataBean.getPixel().size() > 0) {
                                    List<ArtDrawBean.DataBean.PixelBean> pixelBeans = dataBean.getPixel();
                                    pixelId = pixelBeans.get(0).getId();
                                    createSizeListAdapter.setData(pixelBeans, pixelId);
                                }

                            }
                        } else {
                            // For a non-success code, the server's msg is shown and the lists keep
                            // their previous contents.
                            toast(jsonObject.optString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });

        createViewModel.getPainting().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialogAI();
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optString("code").equals("200")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // Saves the generated image url under "create_url" before opening the
                            // next screen.
                            SPUtils.getInstance().put("create_url", data.optString("url") + "");
                            // Hands over the prompt and ids as strings, with type "0"; content
                            // holds the prompts text from the response data.
                            startActivity(new Intent(CreateImgActivity.this, SavePictureActivity.class)
                                    .putExtra("image", "")
                                    .putExtra("prompts", message + "")
                                    .putExtra("style_id", styleId + "")
                                    .putExtra("pixel_id", pixelId + "")
                                    .putExtra("type", "0")
                                    .putExtra("content", data.optString("prompts"))
                            );


                        } else {
                            toast(jsonObject.optString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Shows whatever msg the exchange response carries; a body that is not JSON is only
        // logged.
        createViewModel.getExchangeDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Toast.makeText(getApplication(), jsonObject.optString("msg") + "", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void titleClick(String name) {
        // Replaces the input with the chosen suggestion; each setText fires the watcher, so the
        // counter follows.
        editTv.setText("");
        editTv.setText(name + "");
    }

    @Override
    public void onClick(int id) {
        // Overrides the default first-style selection made by the draw observer.
        styleId = id;
    }

    @Override
    public void onPixelClick(int id) {
        // Overrides the default first-pixel selection made by the draw observer.
        pixelId = id;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the view models makes the pending delayed user-info call and any later onResume
        // skip their requests.
        if (createViewModel != null) {
            createViewModel = null;
        }
        if (homeViewModel != null) {
            homeViewModel = null;
        }
        EventBusUtils.unregister(this);
    }


    /**
     * 收到创作消息时关闭加载框并提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateMessage(CreateMessageBean createMessageBean) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can close the dialog and show
        // a toast directly.
        if (createMessageBean != null) {
            dismissProgressDialogAI();
            Toast.makeText(CreateImgActivity.this, "" + createMessageBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
