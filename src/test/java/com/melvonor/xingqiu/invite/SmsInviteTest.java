/*
 * Tests the SMS invite flow with contacts kept in memory by the Contacts provider, which each test
 * installs under ContactsContract.AUTHORITY, fills with three people and opens to reading. In the
 * main test the activity lists contacts, the user picks rows, and the next screen sends a chosen
 * template through an SMS intent. The other tests cover a denied contacts permission and a
 * signed-out user who gets no templates.
 */
package com.melvonor.xingqiu.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.invite.activity.MessageInviteOrWakeFriendActivity;
import com.melvonor.xingqiu.invite.activity.SelectMessageModelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/** The SMS invite: contacts picked in MessageInviteOrWakeFriendActivity, a template in SelectMessageModelActivity. */
@RunWith(AppTestRunner.class)
public class SmsInviteTest {

    /** The device's contacts: people, and phone rows found by "contact_id = n"; the cursors it gave. */
    public static class Contacts extends ContentProvider {
        /**
         * Each people row is {id, name} with ids counting from 1; each phones row is {contact id,
         * number}.
         */
        final List<Object[]> people = new ArrayList<>(), phones = new ArrayList<>();
        final List<Cursor> given = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any uri other than Contacts.CONTENT_URI is answered as a phone lookup.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                for (Object[] row : people) cursor.addRow(row);
                // Every cursor handed out is kept in given, so a test can check that it was
                // closed.
                given.add(cursor);
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
            // Matches only a selection written exactly as column, " = ", id, such as "contact_id =
            // 1"; a null selection, other spacing or a ? placeholder gets an empty cursor.
            for (Object[] row : phones) if ((Phone.CONTACT_ID + " = " + row[0]).equals(selection)) cursor.addRow(row);
            given.add(cursor);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                // The id is the new list size, so the three people get ids 1, 2 and 3, matching
                // the returned uri.
                people.add(new Object[]{people.size() + 1L, values.getAsString(ContactsContract.Contacts.DISPLAY_NAME)});
                return ContentUris.withAppendedId(uri, people.size());
            }
            phones.add(new Object[]{values.getAsLong(Phone.CONTACT_ID), values.getAsString(Phone.NUMBER)});
            return ContentUris.withAppendedId(uri, phones.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Contacts device;

    @Before
    public void contacts() throws Exception {
        MainTabs.freshHost();
        // The provider is installed before the people are added, so their inserts go through the
        // resolver into device.
        device = Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY).get();
        // One person has two numbers, one has none and one has one.
        person("张三", "13800000001", "13800000002");
        person("李四");
        person("王五", "13900000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private static void person(String name, String... numbers) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        long id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI, values));
        for (String number : numbers) {
            ContentValues row = new ContentValues();
            row.put(Phone.CONTACT_ID, id);
            row.put(Phone.NUMBER, number);
            resolver.insert(Phone.CONTENT_URI, row);
        }
    }

    private static void tap(RecyclerView list, int position) {
        // Throws NullPointerException for a row that is not laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedContactsGetTheChosenTemplateBySms() {
        AppTests.signIn(MainTabs.phone());
        String template = JsonParser.parseString(AppTests.post("invite/messageInviteList", ""))
                .getAsJsonObject().getAsJsonArray("data").get(1).getAsString();
        MessageInviteOrWakeFriendActivity contacts = Robolectric.buildActivity(MessageInviteOrWakeFriendActivity.class).setup().get();
        AppTests.settle();

        RecyclerView people = contacts.findViewById(R.id.rv_contacts);
        assertEquals(2, people.getAdapter().getItemCount());
        // Three people give only two rows; the four cursors are one people query plus one phone
        // query for each of the three, and all must be closed.
        assertEquals(4, device.given.size()); // the people, and the phones of each
        for (Cursor cursor : device.given) assertTrue(cursor.isClosed());
        assertEquals("已选择0位好友", text(contacts, R.id.tv_contact_nums));
        contacts.findViewById(R.id.tv_next).performClick();
        assertEquals("请至少选择一位联系人！", ShadowToast.getTextOfLatestToast());
        // The two taps on row 1 select it and then clear it, leaving only row 0 picked.
        tap(people, 0);
        tap(people, 1);
        tap(people, 1);
        assertEquals("已选择1位好友", text(contacts, R.id.tv_contact_nums));
        contacts.findViewById(R.id.tv_next).performClick();

        Intent next = MainTabs.nextStarted();
        // The template screen is built from the started intent, so it sees the one picked contact.
        SelectMessageModelActivity pick = Robolectric.buildActivity(SelectMessageModelActivity.class, next).setup().get();
        assertEquals("将发送给1位好友", text(pick, R.id.tv_contact_nums));
        // Sending before a template is picked only toasts; tapping row 1 then picks the template
        // fetched as data[1] above.
        pick.findViewById(R.id.tv_send).performClick();
        assertEquals("请先选择一个短信模板！", ShadowToast.getTextOfLatestToast());
        assertNull(MainTabs.nextStarted());
        tap(pick.findViewById(R.id.rv_message_model), 1);
        pick.findViewById(R.id.tv_send).performClick();
        Intent sms = MainTabs.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The address is the second of the two numbers the person in row 0 has.
        assertEquals("smsto:13800000002", sms.getDataString());
        assertEquals(template, sms.getStringExtra("sms_body"));
    }

    @Test
    public void aDeniedContactsPermissionToasts() {
        // Because the permission is denied, the activity asks for it; Robolectric does not answer
        // that request, so the test delivers the denied result itself.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        AppTests.signIn(MainTabs.phone());
        MessageInviteOrWakeFriendActivity contacts = Robolectric.buildActivity(MessageInviteOrWakeFriendActivity.class).setup().get();
        AppTests.settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(contacts).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        contacts.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppTests.settle();
        assertEquals("无法读取联系人！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTemplatesNextToasts() {
        // Signed out: the stand-in refuses the templates.
        SPUtils.getInstance().remove("access_token");
        MessageInviteOrWakeFriendActivity contacts = Robolectric.buildActivity(MessageInviteOrWakeFriendActivity.class).setup().get();
        AppTests.settle();
        tap(contacts.findViewById(R.id.rv_contacts), 0);
        contacts.findViewById(R.id.tv_next).performClick();
        assertEquals("没有可用的短信模板！", ShadowToast.getTextOfLatestToast());
        assertNull(MainTabs.nextStarted());
    }
}
