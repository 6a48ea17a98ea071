/*
 * Exercises painting in CreateImgActivity and showing the result in SavePictureActivity. It covers
 * loading and picking prompts, styles and sizes, painting while a LoadingAIDialog shows, and
 * checking the Base64 PNG left in create_url. It also checks the QR code, gallery saving and
 * sharing, and painting again. Other tests cover an empty prompt up to the day's limit, an
 * unreachable server, and cutting a prompt at 200 characters. open waits for the lists to be
 * filled. lay and item measure and lay out a RecyclerView at 1080 by 400 so that view holders
 * exist to click. png decodes the image with ImageIO, and qr reads the QR bitmap with ZXing.
 */
package com.melvonor.xingqiu.create;

import static com.melvonor.xingqiu.create.AiJobs.click;
import static com.melvonor.xingqiu.create.AiJobs.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.invite.InviteShareTest;
import com.melvonor.xingqiu.invite.MainTabs;
import com.melvonor.xingqiu.project.activity.CreateImgActivity;
import com.melvonor.xingqiu.project.activity.SavePictureActivity;
import com.melvonor.xingqiu.project.dialog.LoadingAIDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import standin.AppTestRunner;

@RunWith(AppTestRunner.class)
public class CreateDrawingTest {

    /** Prompts, styles and sizes loaded; a prompt, a usable style and size picked; painted; shown; drawn again. */
    @Test
    public void drawingFromPromptToSavedPicture() throws Exception {
        MainTabs.freshHost();
        AiJobs.userWithSetup();
        CreateImgActivity drawing = open();
        RecyclerView prompts = lay(drawing, R.id.titleRcy), styles = lay(drawing, R.id.recyclerView), sizes = lay(drawing, R.id.sizeRv);
        // Four prompts, four styles and three sizes come from the lists that open() waited for.
        assertEquals(4, prompts.getAdapter().getItemCount());
        assertEquals(4, styles.getAdapter().getItemCount());
        assertEquals(3, sizes.getAdapter().getItemCount());
        EditText text = drawing.findViewById(R.id.editTv);
        assertFalse(text.getHint().toString().isEmpty());

        assertEquals("# 霓虹雨夜", ((TextView) item(prompts, 1).findViewById(R.id.contentTv)).getText().toString());
        click(item(prompts, 1));
        // Clicking a prompt fills the field with its full text, while the item shows a shorter
        // title after "# ".
        assertEquals("霓虹闪烁的未来城市，雨夜，高楼林立", text.getText().toString());
        // The counter shows characters typed over 200: 霓虹闪烁的未来城市 (9) plus a comma, 雨夜 (2), a comma
        // and 高楼林立 (4) makes 17.
        assertEquals("17/200", ((TextView) drawing.findViewById(R.id.numberTv)).getText().toString());
        // Style and size at position 1 are picked; the intent later carries both as "2".
        click(item(styles, 1));
        click(item(sizes, 1));
        click(item(styles, 3)); // 赛博朋克: not usable, the pick stays
        click(item(sizes, 2)); // 16:9: not usable

        click(drawing.findViewById(R.id.startLinear));
        // The dialog must already be showing when the click returns, before any answer arrives.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingAIDialog); // shown while it paints
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it below.
        assertTrue(runUntil(() -> shadowOf(drawing).peekNextStartedActivity() != null, 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent saved = shadowOf(drawing).getNextStartedActivity();
        assertEquals(SavePictureActivity.class.getName(), saved.getComponent().getClassName());
        // Both ids are "2" even after the clicks at positions 3 and 2, so the refused picks left
        // the earlier ones in place.
        assertEquals("2", saved.getStringExtra("style_id"));
        assertEquals("2", saved.getStringExtra("pixel_id"));
        String first = SPUtils.getInstance().getString("create_url");
        // create_url holds the painting as Base64 PNG text; the decoded image must be 240 by 320.
        BufferedImage image = png(first);
        assertEquals(240, image.getWidth());
        assertEquals(320, image.getHeight());

        // The started intent is reused, so the picture screen gets the same extras.
        SavePictureActivity picture = Robolectric.buildActivity(SavePictureActivity.class, saved).setup().get();
        assertEquals(SPUtils.getInstance().getString("nickname") + "的绘画作品",
                ((TextView) picture.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("霓虹闪烁的未来城市，雨夜，高楼林立", ((TextView) picture.findViewById(R.id.contentTv)).getText().toString());
        // The QR code shown must encode the copy_url saved by userWithSetup.
        assertEquals(SPUtils.getInstance().getString("copy_url"), qr(picture.findViewById(R.id.iv_qr_code)));

        // The share card, holding the painting, is saved to the gallery and shared by 分享 and the top-right icon.
        ImageView cardPicture = picture.findViewById(R.id.headIv_share);
        // The share card's picture loads later, so it is waited for before saving.
        assertTrue(runUntil(() -> cardPicture.getDrawable() != null, 5000));
        View card = picture.findViewById(R.id.relateShare);
        click(picture.findViewById(R.id.preservationIv));
        assertEquals("图片保存成功 ", ShadowToast.getTextOfLatestToast());
        // Saving writes exactly one file under DCIM/DjgxPic on external storage, as wide as the
        // share card.
        File[] gallery = new File(Environment.getExternalStorageDirectory(), "DCIM/DjgxPic").listFiles();
        assertEquals(1, gallery.length);
        assertEquals(card.getWidth(), BitmapFactory.decodeFile(gallery[0].getPath()).getWidth());
        // Both share entries are checked; the image shared from the picture screen must be as tall
        // as the card.
        for (int share : new int[]{R.id.shareLinear, R.id.rightIv}) {
            click(picture.findViewById(share));
            Bitmap shared = InviteShareTest.sharedImage(picture);
            assertEquals(card.getHeight(), shared.getHeight());
        }

        click(picture.findViewById(R.id.againIv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingAIDialog);
        // Drawing again replaces create_url, so waiting for a value other than the first shows
        // that the new answer has arrived.
        assertTrue(runUntil(() -> !first.equals(SPUtils.getInstance().getString("create_url")), 5000));
        String again = SPUtils.getInstance().getString("create_url");
        assertEquals(240, png(again).getWidth());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** With an empty field the hint is painted; a refused painting (day's limit) and a failed one each toast and close the loading dialog. */
    @Test
    public void emptyFieldPaintsTheHintAndFailuresToast() {
        AiJobs.userWithSetup();
        CreateImgActivity drawing = open();
        String hint = ((EditText) drawing.findViewById(R.id.editTv)).getHint().toString();
        // Five paintings with an empty field each send the hint as the prompts extra; the sixth is
        // refused for the day's limit.
        for (int i = 0; i < 5; i++) {
            click(drawing.findViewById(R.id.startLinear));
            assertTrue(runUntil(() -> shadowOf(drawing).peekNextStartedActivity() != null, 5000));
            assertEquals(hint, shadowOf(drawing).getNextStartedActivity().getStringExtra("prompts"));
        }

        click(drawing.findViewById(R.id.startLinear));
        assertTrue(runUntil(() -> "今日次数已用尽".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the refusal, the loading dialog is closed and no activity is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(drawing).getNextStartedActivity());

        // The block runs while requests cannot reach the server, so the painting fails with the
        // network toast.
        AppTests.serverUnreachable(() -> {
            click(drawing.findViewById(R.id.startLinear));
            assertTrue(runUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingAIDialog);
        assertFalse(dialog.isShowing());
    }

    /** Typing past 200 characters is cut back at the cursor with a toast. */
    @Test
    public void promptIsCutAt200() {
        AppTests.signIn("135" + String.format("%08d", System.nanoTime() % 100_000_000));
        CreateImgActivity drawing = Robolectric.buildActivity(CreateImgActivity.class).setup().get();
        EditText text = drawing.findViewById(R.id.editTv);
        text.setText("星".repeat(200));
        // With the cursor at the end of 200 characters, inserting one more at offset 200 goes past
        // the limit.
        text.setSelection(200);
        text.getText().insert(200, "夜");
        assertEquals("输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        // The extra character is removed at the cursor, leaving the 200 original ones and a
        // counter of 200/200.
        assertEquals("星".repeat(200), text.getText().toString());
        assertEquals("200/200", ((TextView) drawing.findViewById(R.id.numberTv)).getText().toString());
    }

    /** The drawing screen as StaffActivity opens it, once draw/draw has filled it. */
    private static CreateImgActivity open() {
        CreateImgActivity drawing = Robolectric.buildActivity(CreateImgActivity.class).setup().get();
        RecyclerView prompts = drawing.findViewById(R.id.titleRcy);
        // Filling the prompt list needs the server's answer, so it is waited for up to 5 s of app
        // time.
        assertTrue(runUntil(() -> prompts.getAdapter().getItemCount() > 0, 5000));
        return drawing;
    }

    private static RecyclerView lay(CreateImgActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // measure(0, 0) passes unspecified specs; the fixed 1080 by 400 layout makes the
        // RecyclerView create holders for the positions it shows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return list;
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling and laying out again make a holder for the position exist;
        // findViewHolderForAdapterPosition returns null for one that was never laid out.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static BufferedImage png(String base64) throws Exception {
        // The MIME decoder accepts Base64 text that contains line breaks.
        return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
    }

    private static String qr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Pixels are read as ARGB ints row by row, the layout RGBLuminanceSource expects; decode
        // throws if no QR code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
