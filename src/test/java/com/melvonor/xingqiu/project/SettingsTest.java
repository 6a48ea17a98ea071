/*
 * Drives the settings screen under Robolectric against the backend reached through AppTests and
 * AppTestRunner.BACKEND. Each test signs in a fresh phone number, then taps views and answers
 * started intents with results the way the system or another app would. The avatar tests hand a
 * 960×1600 PNG in through a gallery pick or a camera capture. They poll the server's userinfo
 * until the avatar changes and matches the copy in SPUtils, then download the uploaded file to
 * check its dimensions. setUp copies the object-store settings from members/setup into SPUtils,
 * and the failure tests overwrite one of them there to make the upload fail.
 */
package com.melvonor.xingqiu.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.invite.InviteShareTest;
import com.melvonor.xingqiu.main.ui.activity.LoginActivity;
import com.melvonor.xingqiu.main.ui.dialog.LoginOutDialog;
import com.melvonor.xingqiu.project.activity.AboutActivity;
import com.melvonor.xingqiu.project.activity.ModifyNicknameActivity;
import com.melvonor.xingqiu.project.activity.SetUpActivity;
import com.melvonor.xingqiu.project.dialog.PictureSelectorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import standin.AppTestRunner;

/** SetUpActivity: the avatar (gallery or camera, uploaded to the object store), the nickname, about, logout. */
@RunWith(AppTestRunner.class)
@Config(shadows = AndroidNumericAddresses.class)
public class SettingsTest {
    /**
     * The members/setup answer for this test's user, kept so a test can restore an original
     * credential or compare the official email with what the about screen shows.
     */
    private JsonObject setup;

    @Before
    public void setUp() {
        Screens.allowMedia();
        // Clearing comes before signIn; the logout test expects the signed-in flag to be set
        // afterwards, so clearing after sign-in would undo it.
        SPUtils.getInstance().clear();
        AppTests.signIn(Screens.phone());
        setup = Screens.data("members/setup", "");
        JsonObject oss = setup.getAsJsonObject("aliyun_oss");
        // A key missing from the answer makes get return null and getAsString throw, so setUp
        // fails at once rather than a later upload failing for an unclear reason.
        for (String key : new String[]{"key_id", "secret", "domain", "bucket", "endpoint"}) { // as the home tab keeps them
            SPUtils.getInstance().put(key, oss.get(key).getAsString());
        }
        // The about test compares the shown email with this same setup value.
        SPUtils.getInstance().put("official_email", setup.get("official_email").getAsString());
    }

    /**
     * Asks the server on every call instead of caching, so an await condition sees the new avatar
     * as soon as the profile changes.
     */
    private static String avatar() {
        return Screens.data("members/userinfo", "").get("avatar").getAsString();
    }

    private static byte[] download(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A picture as a phone keeps it: a 960×1600 PNG. */
    private static File photo(File file) throws IOException {
        // The camera path writes into a directory taken from a media row, which may not exist yet;
        // mkdirs' result is ignored, so a directory that cannot be made surfaces as an exception
        // from the stream.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The PNG bytes come from the backend at the requested size; nothing is drawn locally.
            out.write(download(AppTestRunner.BACKEND.baseUrl() + "img/photo.png?w=960&h=1600"));
        }
        return file;
    }

    /** The 960×1600 picture as Luban leaves it: a JPEG whose longer side is 1280. */
    private static void assertCompressed(byte[] stored) throws IOException {
        // Only the JPEG header is read, which gives the size without decoding the pixels; bytes
        // that are not a JPEG make getWidth throw.
        ImageReader reader = ImageIO.getImageReadersByFormatName("jpeg").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(stored)));
        // Scaling 960×1600 so the longer side is 1280 is a factor of 0.8: 960 × 0.8 = 768 wide and
        // 1600 × 0.8 = 1280 high.
        assertEquals(768, reader.getWidth(0));
        assertEquals(1280, reader.getHeight(0));
    }

    private static Dialog pictureDialog(SetUpActivity settings) {
        Screens.tap(settings.findViewById(R.id.headRelate));
        // The picture chooser is a DialogFragment, found among the activity's fragments once tap
        // has run the looper; if the tap did not add it, this call throws on null.
        return Screens.fragment(settings, PictureSelectorDialog.class).getDialog();
    }

    private static SetUpActivity pickFromGallery(File picture) {
        return pickFromGallery(Uri.fromFile(picture));
    }

    /**
     * Opens a fresh settings screen, taps the gallery entry and answers the pick intent with
     * RESULT_OK and the given Uri; the upload then runs asynchronously, so callers wait for its
     * outcome.
     */
    private static SetUpActivity pickFromGallery(Uri picture) {
        SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        Screens.tap(pictureDialog(settings).findViewById(R.id.tv_upload_from_gallery));
        // getNextStartedActivityForResult removes the intent it returns, so this sees only the
        // launch caused by this tap.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        return settings;
    }

    @Test
    public void anAvatarFromTheGalleryIsCompressedUploadedAndSaved() throws IOException {
        String before = avatar();
        // A throwaway Activity only supplies a cache directory for the source file.
        File picture = photo(new File(Robolectric.setupActivity(Activity.class).getCacheDir(), "photo.png"));
        pickFromGallery(picture);
        // Both halves are needed: the server must hold a new avatar and the app must have saved
        // that same address locally, so the test covers the local save as well as the upload.
        Screens.await(() -> !avatar().equals(before) && avatar().equals(SPUtils.getInstance().getString("avatar")));

        String saved = avatar();
        // The saved address starts with the domain put into SPUtils in setUp, which shows the file
        // went through the configured object store.
        assertTrue(saved.startsWith(SPUtils.getInstance().getString("domain")));
        byte[] stored = download(saved);
        assertCompressed(stored);
        // The compressed JPEG must be smaller than the original PNG.
        assertTrue(stored.length < picture.length());
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndSaved() throws IOException {
        String before = avatar();
        SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // Granting CAMERA and registering an app that resolves ACTION_IMAGE_CAPTURE lets the
        // take-photo entry go straight to launching the capture intent.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Screens.tap(pictureDialog(settings).findViewById(R.id.tv_take_photo));
        // The first capture is cancelled; the EXTRA_OUTPUT Uri the app handed to the camera must
        // then have no row left.
        ShadowActivity.IntentForResult cancelled = shadowOf(settings).getNextStartedActivityForResult();
        Uri unused = cancelled.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(settings).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null); // no photo taken: no row, nothing sent
        try (Cursor media = settings.getContentResolver().query(unused, null, null, null, null)) {
            // A null cursor and an empty one both count as no row.
            assertTrue(media == null || media.getCount() == 0);
        }
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        Screens.tap(pictureDialog(settings).findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult capture = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri row = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The DATA column of the output row names the file the app will read; writing the PNG
        // there plays the camera's part.
        try (Cursor media = settings.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            media.moveToFirst();
            photo(new File(media.getString(0))); // the camera writes the picture into the row's file
        }
        // RESULT_OK with null data, since a capture app that wrote to EXTRA_OUTPUT returns no
        // data.
        shadowOf(settings).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Screens.await(() -> !avatar().equals(before) && avatar().equals(SPUtils.getInstance().getString("avatar")));
        assertCompressed(download(avatar()));
    }

    /** A gallery whose rows have no file path. */
    public static class PathlessGallery extends InviteShareTest.Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only an _ID column and one row with id 1, so any request for a file path column
            // finds nothing.
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            rows.addRow(new Object[]{1});
            return rows;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void aPictureWithoutAReadableFileIsNotSent() {
        String before = avatar();
        // Registers the provider under the authority used in the Uri below.
        Robolectric.buildContentProvider(PathlessGallery.class).create("pathless.gallery");
        pickFromGallery(Uri.parse("content://pathless.gallery/1"));
        // With no readable path nothing starts: no dialog stays up and no toast appears at all,
        // unlike the failing upload that follows.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // This Uri does have a path, but the file does not exist, so the failure comes later and
        // is reported with a toast.
        pickFromGallery(new File("/sdcard/DCIM/deleted.png")); // a file that is gone: compressing it fails
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(before, avatar());
    }

    @Test
    public void aRefusedUploadToastsAndKeepsTheAvatar() throws IOException {
        String before = avatar();
        // A key the store does not accept makes it refuse the upload.
        SPUtils.getInstance().put("key_id", "revoked-key");
        File picture = photo(new File(Robolectric.setupActivity(Activity.class).getCacheDir(), "photo.png"));
        SetUpActivity settings = pickFromGallery(picture);

        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, avatar());
        assertEquals(before, SPUtils.getInstance().getString("avatar"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // the progress is gone
        // A failed upload leaves the settings screen open.
        assertFalse(settings.isFinishing());

        // Resetting means the await below waits for a new toast instead of seeing the earlier one.
        ShadowToast.reset(); // the object store cannot be reached: the same
        // The real key is restored so that only the endpoint differs in this second case.
        SPUtils.getInstance().put("key_id", setup.getAsJsonObject("aliyun_oss").get("key_id").getAsString());
        SPUtils.getInstance().put("endpoint", "127.0.0.1:9");
        pickFromGallery(picture);
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, avatar());
    }

    @Test
    public void theNicknameIsChangedOrRefused() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<SetUpActivity> controller = Robolectric.buildActivity(SetUpActivity.class).setup();
        SetUpActivity settings = controller.get();
        // The name shown comes from the nickname SPUtils held after sign-in.
        assertEquals(SPUtils.getInstance().getString("nickname"), Screens.text(settings.getWindow().getDecorView(), R.id.nameTv));
        Screens.tap(settings.findViewById(R.id.nicknameRelate));
        Intent modify = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyNicknameActivity.class.getName(), modify.getComponent().getClassName());

        ModifyNicknameActivity nickname = Robolectric.buildActivity(ModifyNicknameActivity.class, modify).setup().get();
        EditText edit = nickname.findViewById(R.id.editTv);
        assertEquals(SPUtils.getInstance().getString("nickname"), edit.getText().toString());
        // A single space counts as an empty nickname and gets the empty-name toast.
        edit.setText(" ");
        Screens.tap(nickname.findViewById(R.id.saveTv));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Seventeen characters, one over the sixteen allowed.
        edit.setText("一二三四五六七八九十一二三四五六七");
        Screens.tap(nickname.findViewById(R.id.saveTv));
        // The test waits until the empty-name toast has been replaced, then checks that the new
        // one is the length message.
        Screens.await(() -> !"请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称不能超过16个字", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());

        edit.setText("新的老板");
        Screens.tap(nickname.findViewById(R.id.saveTv));
        // The nickname screen finishes only after a save is accepted, so this wait also waits for
        // the server.
        Screens.await(nickname::isFinishing);
        assertEquals("新的老板", Screens.data("members/userinfo", "").get("nickname").getAsString());
        // Pausing and resuming makes the settings screen show the changed nickname.
        controller.pause().resume();
        assertEquals("新的老板", Screens.text(settings.getWindow().getDecorView(), R.id.nameTv));
    }

    @Test
    public void aboutShowsTheVersionAndCopiesTheEmail() {
        SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        Screens.tap(settings.findViewById(R.id.aboutRelate));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The version text shown, as a name, not a number.
        assertEquals("1.0.2", Screens.text(screen.getWindow().getDecorView(), R.id.versionCodeTv));
        String email = setup.get("official_email").getAsString();
        assertEquals(email, Screens.text(screen.getWindow().getDecorView(), R.id.official_emailTv));
        // Tapping the email copies it; the clipboard's first item must hold exactly that text.
        Screens.tap(screen.findViewById(R.id.official_emailTv));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(email, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensTheLogin() {
        SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        Screens.tap(settings.findViewById(R.id.loginOutTv));
        LoginOutDialog dialog = Screens.shown(LoginOutDialog.class);
        Screens.tap(dialog.findViewById(R.id.tv_cancel_login_out_dialog));
        assertFalse(dialog.isShowing());
        // Cancelling keeps the user signed in.
        assertTrue(SPUtils.getInstance().getBoolean("isLoign"));

        Screens.tap(settings.findViewById(R.id.loginOutTv));
        Screens.tap(Screens.shown(LoginOutDialog.class).findViewById(R.id.tv_ok_login_out_dialog));
        assertFalse(SPUtils.getInstance().getBoolean("isLoign"));
        // Logging out leaves an empty access token.
        assertEquals("", SPUtils.getInstance().getString("access_token"));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags, so the login screen starts a new task with nothing behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(settings.isFinishing());
    }
}
