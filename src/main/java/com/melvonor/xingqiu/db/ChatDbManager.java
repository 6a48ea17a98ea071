package com.melvonor.xingqiu.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.melvonor.xingqiu.db.base.BaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat history, oldest first. A chat type above 0 is stored as the row's user_id; type 0 rows
 * have none. Pages count from 0, the oldest.
 */
public class ChatDbManager extends BaseManager {

    private static final String TABLE = "chat_message";
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "user_id TEXT, "
            + "type INTEGER NOT NULL, "
            + "user_content TEXT, "
            + "item_id TEXT, "
            + "is_gold INTEGER NOT NULL, "
            + "gold_num INTEGER NOT NULL)";

    public List<ChatMessageBean> loadAll(int chatType) {
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE " + chatWhere(chatType)
                + " ORDER BY _id", chatArgs(chatType));
        return read(cursor);
    }

    public List<ChatMessageBean> loadPages(int page, int number, int chatType) {
        String[] chatArgs = chatArgs(chatType);
        String[] args = new String[chatArgs.length + 2];
        System.arraycopy(chatArgs, 0, args, 0, chatArgs.length);
        args[chatArgs.length] = String.valueOf(number);
        args[chatArgs.length + 1] = String.valueOf(page * number);
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE " + chatWhere(chatType)
                + " ORDER BY _id LIMIT ? OFFSET ?", args);
        return read(cursor);
    }

    /**
     * The index of the last page of number rows of this chat type.
     */
    public long getPages(int number, int chatType) {
        Cursor cursor = getDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE " + chatWhere(chatType), chatArgs(chatType));
        try {
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            return count == 0 ? 0 : (count - 1) / number;
        } finally {
            cursor.close();
        }
    }

    public void insert(ChatMessageBean bean) {
        bean.setId(getDatabase().insert(TABLE, null, values(bean)));
    }

    public void update(ChatMessageBean bean) {
        getDatabase().update(TABLE, values(bean), "_id = ?", new String[]{String.valueOf(bean.getId())});
    }

    private static String chatWhere(int chatType) {
        return chatType > 0 ? "user_id = ?" : "user_id IS NULL";
    }

    private static String[] chatArgs(int chatType) {
        return chatType > 0 ? new String[]{String.valueOf(chatType)} : new String[0];
    }

    private static ContentValues values(ChatMessageBean bean) {
        ContentValues values = new ContentValues();
        values.put("user_id", bean.getUserId());
        values.put("type", bean.getType());
        values.put("user_content", bean.getUserContent());
        values.put("item_id", bean.getItemId());
        values.put("is_gold", bean.getIs_Gold());
        values.put("gold_num", bean.getGold_Num());
        return values;
    }

    private static List<ChatMessageBean> read(Cursor cursor) {
        List<ChatMessageBean> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                ChatMessageBean bean = new ChatMessageBean();
                bean.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                bean.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
                bean.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                bean.setUserContent(cursor.getString(cursor.getColumnIndexOrThrow("user_content")));
                bean.setItemId(cursor.getString(cursor.getColumnIndexOrThrow("item_id")));
                bean.setIs_Gold(cursor.getInt(cursor.getColumnIndexOrThrow("is_gold")));
                bean.setGold_Num(cursor.getInt(cursor.getColumnIndexOrThrow("gold_num")));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
