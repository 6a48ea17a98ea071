/*
 * Shows a generated picture as a blurred background with a sharp copy on top, and mirrors it onto
 * a share card (relateShare) that also holds the nickname and a QR code. From there the user can
 * save, share or regenerate the picture. onContentReady reads the Base64 image from the create_url
 * preference and the intent extras, then hands them to initData, which fills both the screen and
 * the card. A regenerate tap sends a painting request through CreateViewModel. The observer
 * registered in observeViewModels then stores the new image in create_url and calls initData
 * again.
 */
package com.melvonor.xingqiu.project.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.media.UMImage;
import com.zenviro.xingqiu.create.model.CreateViewModel;
import com.zenviro.xingqiu.home.model.HomeViewModel;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.CommonKt;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.main.utils.EventBusUtils;
import com.melvonor.xingqiu.main.utils.ZxingUtils;
import com.melvonor.xingqiu.project.bean.CreateMessageBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SavePictureActivity extends Hilt_SavePictureActivity {
    private static final String TAG = "SavePictureActivity";
    @BindView(R.id.imgBgIv)
    AppCompatImageView imgBgIv;
    @BindView(R.id.imgBgIv_share)
    AppCompatImageView imgBgIv_share;
    @BindView(R.id.rightIv)
    AppCompatImageView rightIv;
    @BindView(R.id.contentTv)
    AppCompatTextView contentTv;
    @BindView(R.id.contentTv_share)
    AppCompatTextView contentTv_share;
    @BindView(R.id.headIv)
    AppCompatImageView headIv;
    @BindView(R.id.headIv_share)
    AppCompatImageView headIv_share;
    @BindView(R.id.iv_qr_code)
    AppCompatImageView iv_qr_code;
    @BindView(R.id.relateShare)
    RelativeLayout relateShare;
    @BindView(R.id.nameTv)
    AppCompatTextView nameTv;
    /**
     * All of these except imgUrl, copy_url and headUrl come from intent extras. imgUrl holds
     * Base64 image text: it starts from the create_url preference and is replaced by each
     * successful painting response.
     */
    private String content, image, imgUrl, prompts, style_id, pixel_id, type, copy_url, headUrl;
    private HomeViewModel homeViewModel;
    private CreateViewModel createViewModel;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_save_picture;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onCreateMessage receives events only
        // while this screen exists.
        EventBusUtils.register(this);
        imgUrl = SPUtils.getInstance().getString("create_url", "");
        content = getIntent().getStringExtra("content");
        image = getIntent().getStringExtra("image");
        prompts = getIntent().getStringExtra("prompts");
        style_id = getIntent().getStringExtra("style_id");
        pixel_id = getIntent().getStringExtra("pixel_id");
        type = getIntent().getStringExtra("type");
        copy_url = SPUtils.getInstance().getString("copy_url");
        String nickname = SPUtils.getInstance().getString("nickname");
        nameTv.setText(nickname+"的绘画作品");
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_iv);
        // The QR image encodes the copy_url preference and is built together with the icon_iv
        // bitmap decoded just above.
        iv_qr_code.setImageBitmap(ZxingUtils.createQRImage(this,""+copy_url,icon));
        // homeViewModel is assigned in observeViewModels, so that method has to have run before
        // this call.
        homeViewModel.GetUserInfo();
        initData(imgUrl,content);

        setOnDismiss(new BaseActivity.OnDismiss() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * Drops both ViewModel references and unregisters from EventBus, pairing with the register in
     * onContentReady.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (createViewModel != null) {
            createViewModel = null;
        }
        if (homeViewModel != null) {
            homeViewModel = null;
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Renders one Base64 image into all four image views and the caption into both text views, at
     * start and after each successful repaint. The parameter content shadows the field, so the
     * wrapping added for types 2 and 3 is shown but never stored. With content "cat" and type "2",
     * the views show the wrapped text while the field stays "cat". A repaint therefore sends
     * "cat", and a second call does not wrap it twice.
     */
    private void initData(String imgUrl, String content) {
        headUrl = imgUrl;
        // The image loads are posted to the handler's looper, so they run after the current
        // callback returns, while the caption below is set at once.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // One decode feeds four Glide loads: radius-100 blurred copies as the backgrounds
                // and unblurred copies as the head images, each on screen and on the share card.
                byte[] decode = Base64.decode(imgUrl, Base64.DEFAULT);
                Glide.with(SavePictureActivity.this)
                        .load(decode)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                        .into(imgBgIv);
                Glide.with(SavePictureActivity.this)
                        .load(decode)
                        .into(headIv);
                Glide.with(SavePictureActivity.this)
                        .load(decode)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                        .into(imgBgIv_share);
                Glide.with(SavePictureActivity.this)
                        .load(decode)
                        .into(headIv_share);
            }
        });
        // Types 2 and 3 wrap the caption in fixed text; any other type shows content unchanged.
        switch (type) {
            case "2":
                content = "我的" + content + "风格头像";
                break;
            case "3":
                content = "趣味转换：" + content;
                break;
        }
        contentTv.setText("" + content);
        contentTv_share.setText("" + content);
    }

    /**
     * Writes bmp as a quality-100 JPEG into DCIM/DjgxPic on external storage, creating the folder
     * when it is absent. It then asks the media scanner to index the file so gallery apps list it.
     * The name carries System.currentTimeMillis(), so saves get distinct names unless two fall in
     * the same millisecond. Either exception type only logs and shows the failure toast.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "DjgxPic");
        if (!appDir.exists()) {
            Log.e(TAG, "去创建文件夹");
            appDir.mkdirs();
        }
        String fileName = "djgx_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            Log.e(TAG, "开始保存图片");
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            Toast.makeText(context, "图片保存成功 ", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "保存图片失败:" + e.toString());
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "保存图片失败:" + e.toString());
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Draws the view as currently laid out into a new ARGB_8888 bitmap of its size, at 4 bytes per
     * pixel: a 1080 by 1920 card takes 8,294,400 bytes. The view needs a non-zero size, so this
     * works only after layout.
     */
    public Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    @OnClick({R.id.preservationIv, R.id.rightIv, R.id.shareLinear, R.id.blackIv, R.id.againIv, R.id.downloadLinear})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.blackIv:
                finish();
                break;
            case R.id.preservationIv:
                // Save and share both capture relateShare, the card with the nickname and QR code,
                // rather than the on-screen views.
                saveImageToGallery(this, convertViewToBitmap(relateShare));
                break;
            case R.id.rightIv:
            case R.id.shareLinear:
                CommonKt.shareBySystem(this, new UMImage(this, convertViewToBitmap(relateShare)));
                break;
            case R.id.againIv:
                // The AI progress dialog stays up until the painting observer or onCreateMessage
                // dismisses it.
                showProgressDialogAI();
                // Last argument by type: type 0 sends text with pixel_id, type 1 sends the source
                // image with text, and types 2 and 3 both send "2" with the image and no text.
                switch (type) {
                    case "0":
                        createViewModel.painting("", "" + content, "" + style_id, "" + pixel_id, "0");
                        break;
                    case "1":
                        createViewModel.painting("" + image, "" + content, "" + style_id, "", "1");
                        break;
                    case "2":
                    case "3":
                        createViewModel.painting("" + image, "", "" + style_id, "", "2");
                        break;
                }
                break;
            case R.id.downloadLinear:
                // Reloads only the share card's two images from the stored create_url, leaving the
                // on-screen views as they are.
                byte[] decode = Base64.decode(""+ SPUtils.getInstance().getString("create_url", ""), Base64.DEFAULT);
                Glide.with(SavePictureActivity.this)
                        .load(decode)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                        .into(imgBgIv_share);
                Glide.with(SavePictureActivity.this)
                        .load(decode)
                        .into(headIv_share);
                break;
        }
    }


    /**
     * Creates both ViewModels scoped to this activity, once each, and subscribes to painting
     * results and exchange responses.
     */
    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if (homeViewModel == null) {
            homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        }
        if (createViewModel == null) {
            createViewModel = new ViewModelProvider(this).get(CreateViewModel.class);
        }
        createViewModel.getPainting().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Every painting response closes the dialog. Only code 200 replaces the image:
                // data.url is saved to create_url, which downloadLinear and the next
                // onContentReady read, and the screen is re-rendered with the unchanged field
                // content. Other codes toast the msg field, and parse errors are only printed.
                dismissProgressDialogAI();
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("code");
                        if (code.equals("200")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            imgUrl = data.optString("url");
                            SPUtils.getInstance().put("create_url", "" + imgUrl);
                            initData("" + imgUrl, content);
                        } else {
                            toast(jsonObject.optString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        createViewModel.getExchangeDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Exchange responses close the plain progress dialog, not the AI one, and toast
                // their msg.
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Toast.makeText(getApplication(), "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                   e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread; this is a second way a pending painting ends, closing the AI
     * dialog and showing the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateMessage(CreateMessageBean createMessageBean) {
        if (createMessageBean != null) {
            dismissProgressDialogAI();
            Toast.makeText(this, "" + createMessageBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
