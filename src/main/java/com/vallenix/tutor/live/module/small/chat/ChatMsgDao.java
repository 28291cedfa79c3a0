/*
 * Stores chat messages in a local SQLite table and reads back the most recent ones. One lazily
 * created instance owns a single helper for chat_msg_cache.db. insertAll writes each supported
 * message as a row in one transaction, clear deletes every row, and queryRecent returns an open
 * cursor that the caller must close. Every public method logs and swallows its exceptions, so a
 * failure shows up only as a log entry, a skipped write or a null cursor.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter.ChatMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;

/**
 * 聊天消息数据访问对象
 */
public class ChatMsgDao
{
    private final ChatMsgDbHelper dbHelper;

    private final IDebugLog log;

    private static class InstanceHolder
    {
        /**
         * Built when the holder class is first initialized by getInstance, so the database helper
         * is made only once, with the application context.
         */
        public static ChatMsgDao INSTANCE = new ChatMsgDao();
    }

    public static ChatMsgDao getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    private ChatMsgDao()
    {
        dbHelper = new ChatMsgDbHelper(LiveAndroid.getApplication());
        log = FrogLog.createLog("chatMsgDbCache");
    }

    /**
     * 清空表
     */
    public void clear()
    {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The delete runs inside a transaction, so a failure rolls it back and leaves the
            // table unchanged.
            db.beginTransaction();
            try {
                db.delete("chat_msg", null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            log.info("clearFail", "reason", e.toString());
        }
    }

    /**
     * 插入聊天消息列表
     */
    public void insertAll(Collection<ChatMessage<IUserData>> chatMsgList)
    {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues values;

                // Messages that toValues cannot map or serialize are skipped. An exception before
                // setTransactionSuccessful rolls back the whole batch.
                for (ChatMessage<IUserData> chatMsg: chatMsgList) {
                    values = toValues(chatMsg);
                    if (null == values) {
                        continue;
                    }
                    db.insert("chat_msg", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            log.info("insertFail", "reason", e.toString());
        }
    }

    /**
     * 查询最近的消息列表，按时间升序返回
     */
    public Cursor queryRecent(int recentCount)
    {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The inner query takes the newest recentCount rows, ordered by _npt and then _id
            // descending, and the outer query puts them back in ascending order. For rows with
            // _npt 10, 20 and 30 and a recentCount of 2, the cursor yields 20 and then 30.
            Cursor cursor = db.rawQuery("SELECT * FROM (SELECT * FROM chat_msg ORDER BY _npt DESC, _id DESC LIMIT ?) ORDER BY _npt ASC, _id ASC",
                    new String[] { String.valueOf(recentCount) } );
            // This runs the query on the calling thread. For an empty result it returns false, but
            // the cursor is still returned.
            cursor.moveToFirst();
            return cursor;
        } catch (Exception e) {
            log.info("queryFail", "reason", e.toString());
            return null;
        }
    }

    /**
     * Maps each handled user-data type to a stored msg_type, with two of the handled types sharing
     * msg_type 1. Any other type returns null, so the caller skips it. The whole user-data object
     * is serialized into the object column, and an IOException while writing also gives null.
     */
    private ContentValues toValues(ChatMessage<IUserData> chatMessage)
    {
        ContentValues values = null;
        long npt = chatMessage.getNpt();
        IUserData userData = chatMessage.getMsg();
        switch (userData.getType()) {
            case 1013:
                values = new ContentValues();
                values.put("_npt", npt);
                values.put("msg_type", 1);
                break;
            case 1031:
                values = new ContentValues();
                values.put("_npt", npt);
                values.put("msg_type", 2);
                break;
            case 1033:
                values = new ContentValues();
                values.put("_npt", npt);
                values.put("msg_type", 3);
                break;
            case 10000:
                values = new ContentValues();
                values.put("_npt", npt);
                values.put("msg_type", 1);
                break;
            default:
                break;
        }
        if (values != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                UserDataSerializer.writeUserData(baos, userData);
                values.put("object", baos.toByteArray());
            } catch (IOException e) {
                values = null;
            }
        }
        return values;
    }

    private static class ChatMsgDbHelper extends SQLiteOpenHelper
    {
        public static final String DATABASE_NAME = "chat_msg_cache.db";

        /**
         * Any change of this version, up or down, drops chat_msg and recreates it empty, because
         * onDowngrade calls onUpgrade.
         */
        public static final int DATABASE_VERSION = 2;

        public ChatMsgDbHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS chat_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT, _npt INTEGER, msg_type INTEGER, filter_for_me INTEGER, object BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            db.execSQL("DROP TABLE IF EXISTS chat_msg");
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            onUpgrade(db, oldVersion, newVersion);
        }
    }
}
