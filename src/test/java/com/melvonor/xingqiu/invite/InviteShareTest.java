/*
 * Tests sharing an invite as a QR card and as a poster. QR codes are read back from ImageView
 * bitmaps with ZXing and compared with the invite link saved in SPUtils or built from show_id.
 * Sharing is checked through the chooser intent the screen starts, by decoding the image file it
 * points to in the cache directory. Saving the poster goes to Gallery, a ContentProvider under the
 * MediaStore authority that records the inserted rows and captures the written bytes.
 */
package com.melvonor.xingqiu.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.invite.activity.CodeInviteActivity;
import com.melvonor.xingqiu.invite.activity.InviteFriendActivity;
import com.melvonor.xingqiu.invite.fragment.InviteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/** Sharing an invite: the QR card (CodeInviteActivity) and the poster (InviteFriendActivity). */
@RunWith(AppTestRunner.class)
public class InviteShareTest {

    /** The gallery as far as saving a picture goes: rows inserted and updated, and the bytes written for each. */
    public static class Gallery extends ContentProvider {
        /**
         * The two lists run in parallel: index i in each belongs to the uri with id i + 1.
         */
        final List<ContentValues> rows = new ArrayList<>();
        final List<ByteArrayOutputStream> bytes = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the values, so changes the caller makes afterwards do not alter the recorded
            // row.
            rows.add(new ContentValues(values));
            bytes.add(new ByteArrayOutputStream());
            // Ids start at 1: the first insert returns id 1 and uses buffer index 0.
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // The shadow resolver routes openOutputStream on the returned uri into this buffer.
            shadowOf(getContext().getContentResolver()).registerOutputStream(row, bytes.get(rows.size() - 1));
            return row;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Maps the id back to its index (id 1 to row 0) and merges the new values over the
            // row, so a later change such as clearing IS_PENDING shows up in rows.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void freshHost() throws Exception {
        MainTabs.freshHost();
    }

    static String decodeQr(ImageView view) throws Exception {
        // Throws ClassCastException unless the view holds a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels row by row, with the width as stride, into the ARGB layout
        // RGBLuminanceSource reads. HybridBinarizer then turns them black and white for
        // QRCodeReader, which throws NotFoundException when it finds no code.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The image that a system share chooser started by this activity carries. */
    public static Bitmap sharedImage(android.app.Activity activity) throws Exception {
        // Takes the next started intent off the queue, so call this once, right after the share
        // tap.
        Intent chooser = MainTabs.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melvonor.xingqiu.CommonCoreProvider", stream.getAuthority());
        // The provider's "cache" root is the cache directory.
        assertTrue(stream.getPath().startsWith("/cache/"));
        // substring(7) drops the seven characters of "/cache/", so "/cache/a.png" becomes a.png in
        // the cache directory.
        return BitmapFactory.decodeFile(new File(activity.getCacheDir(), stream.getPath().substring(7)).getPath());
    }

    @Test
    public void qrCardShowsTheInviteLinkAndSharesTheCard() throws Exception {
        AppTests.signIn(MainTabs.phone());
        InviteFragment invite = InviteTabTest.openInviteTab();
        // The intent that faceLinear starts is passed to the card, so the card gets the same
        // extras.
        invite.requireView().findViewById(R.id.faceLinear).performClick();
        Intent open = MainTabs.nextStarted();
        CodeInviteActivity card = Robolectric.buildActivity(CodeInviteActivity.class, open).setup().get();

        assertEquals(SPUtils.getInstance().getString("invite_link"), decodeQr(card.findViewById(R.id.iv_mycode)));
        card.findViewById(R.id.codeBtn).performClick();
        View cardView = card.findViewById(R.id.relateCode);
        Bitmap shared = sharedImage(card);
        // The shared image is the card view drawn at its laid-out size.
        assertEquals(cardView.getWidth(), shared.getWidth());
        assertEquals(cardView.getHeight(), shared.getHeight());
    }

    @Test
    public void posterShowsTheBannerWithTheQrCodeAndIsSharedAndSaved() throws Exception {
        // show_id from the sign-in data is the code expected at the end of the invite link.
        String showId = AppTests.signIn(MainTabs.phone()).get("show_id").getAsString();
        InviteFriendActivity poster = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        AppTests.settle();

        // The banner's first child is its ViewPager; three pages go with three indicator dots.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) poster.findViewById(R.id.xb_poster)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) poster.findViewById(R.id.ll_banner_indicator)).getChildCount());
        String link = decodeQr(poster.findViewById(R.id.iv_qr_code_shadow));
        assertTrue(link.endsWith("/page/invite.html?code=" + showId));
        assertEquals(link, decodeQr(pages.getChildAt(0).findViewById(R.id.iv_qr_code)));

        poster.findViewById(R.id.tv_moment_share).performClick();
        Bitmap shared = sharedImage(poster);
        assertEquals(poster.findViewById(R.id.cl_poster).getWidth(), shared.getWidth());

        // Gallery has to be installed and write permission granted before the save tap. The save
        // then inserts one row under DCIM, clears IS_PENDING through an update, and writes bytes
        // that decode to an image as tall as the shared one.
        Gallery gallery = Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.tv_save_to_local).performClick();
        assertEquals("已保存到手机相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, gallery.rows.size());
        assertEquals("DCIM/com.melvonor.xingqiu", gallery.rows.get(0).getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH));
        assertEquals(0, (int) gallery.rows.get(0).getAsInteger(MediaStore.Images.ImageColumns.IS_PENDING));
        byte[] png = gallery.bytes.get(0).toByteArray();
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(saved);
        assertEquals(shared.getHeight(), saved.getHeight());
    }
}
