/*
 * Keeps chat messages in an on-disk SQLite table so the chat list can be reloaded: insert
 * serialises each supported message into a row with its npt, a message kind and a for-me flag;
 * query returns the newest rows in ascending order; clear empties the table. One instance is
 * shared through a lazily created holder, and each operation catches and logs its own errors
 * instead of throwing.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.engine.common.userdata.SendMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.Ban;
import com.vallenix.tutor.live.engine.lecture.userdata.Unban;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;

public final class ChatMsgDbCache
{
    private final DbHelper dbHelper;
    private final IDebugLog log;

    /**
     * The holder class is initialised on the first call, so the database helper is created only
     * when the cache is first used.
     */
    public static ChatMsgDbCache getInstance()
    {
        return Holder.INSTANCE;
    }

    private ChatMsgDbCache()
    {
        dbHelper = new DbHelper(LiveAndroid.getApplication());
        log = FrogLog.createLog("chatMsgDbCache");
    }

    public void clear()
    {
        try
        {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The delete runs inside a transaction; if it throws, endTransaction rolls it back and
            // the failure is only logged.
            db.beginTransaction();
            try
            {
                db.delete(DbHelper.TABLE_CHAT_MSG, null, null);
                db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }

        }
        catch (Exception e)
        {
            this.log.info("clearFail", "reason", e.toString());
        }
    }

    /**
     * All rows go in one transaction, so a failure part-way leaves none of the batch stored;
     * messages that toContentValues cannot map are skipped rather than failing the batch.
     */
    public void insert(Collection<BaseChatDataFilter.ChatMessage<IUserData>> data)
    {
        try
        {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try
            {
                for (BaseChatDataFilter.ChatMessage<IUserData> chatMessage : data)
                {
                    ContentValues contentValues = toContentValues(chatMessage);
                    if (contentValues != null)
                    {
                        db.insert(DbHelper.TABLE_CHAT_MSG, null, contentValues);
                    }
                }
                db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }
        }
        catch (Exception e)
        {
            this.log.info("insertFail", "reason", e.toString());
        }
    }

    /**
     * Returns up to limit rows in time order, or null when the filter type is not handled or the
     * query fails. For limit 3 with rows at npt 1 to 5, the inner select picks 5, 4, 3 and the
     * outer one returns 3, 4, 5; _id breaks ties between equal npt values.
     */
    public Cursor query(int limit, ChatMsgFilterType filterType)
    {
        /**
         * 语句 "SELECT * FROM (SELECT * FROM chat_msg WHERE filter_for_me=1 ORDER BY _npt DESC, _id DESC LIMIT ?)" +
         * " ORDER BY _npt ASC, _id ASC"
         * 内层查询获取了最近限制条数的倒序的结果
         * 外层查询获取内层查询的结果的反序结果
         */
        String querySql = null;
        switch (filterType)
        {
            case FOR_ME:
                querySql =
                        "SELECT * FROM (SELECT * FROM chat_msg WHERE filter_for_me=1 ORDER BY _npt DESC, _id DESC " +
                                "LIMIT ?) ORDER BY _npt ASC, _id ASC";
                break;

            case DEFAULT:
                querySql =
                        "SELECT * FROM (SELECT * FROM chat_msg ORDER BY _npt DESC, _id DESC " +
                                "LIMIT ?) ORDER BY _npt ASC, _id ASC";
                break;
        }

        if (querySql != null)
        {
            try
            {
                // rawQuery binds only string arguments, so the limit is passed as text for the
                // placeholder.
                String[] args = {String.valueOf(limit)};
                Cursor cursor = dbHelper.getReadableDatabase().rawQuery(querySql, args);
                // The cursor is handed over already on its first row, the oldest one returned; an
                // empty result simply has no row.
                cursor.moveToFirst();
                return cursor;
            }
            catch (Exception e)
            {
                this.log.info("queryFail", "reason", e.toString());
                return null;
            }
        }
        else
        {
            return null;
        }

    }

    /**
     * Maps a message to a row by its type code; unknown codes yield null and are not stored. The
     * payload cast to SendMessage takes its for-me flag from ChatMsgFilterType, Ban and Unban
     * payloads are flagged only when ChatMsgFilterType.isMyself accepts their user id, and the
     * remaining two codes are always flagged. msg_type records which group a row came from.
     */
    private ContentValues toContentValues(BaseChatDataFilter.ChatMessage<IUserData> chatMessage)
    {
        long npt = chatMessage.getNpt();
        IUserData userData = chatMessage.getMsg();

        ContentValues contentValues = null;
        switch (userData.getType())
        {
            case 142:
                SendMessage msg = (SendMessage) userData;
                contentValues = new ContentValues();
                contentValues.put("_npt", npt);
                contentValues.put("msg_type", 1);
                contentValues.put("filter_for_me", ChatMsgFilterType.isMessageForMe(msg));
                break;

            case 10000:
                contentValues = new ContentValues();
                contentValues.put("_npt", npt);
                contentValues.put("msg_type", 1);
                contentValues.put("filter_for_me", true);
                break;

            case 180:
                contentValues = new ContentValues();
                contentValues.put("_npt", npt);
                contentValues.put("msg_type", 2);
                contentValues.put("filter_for_me", ChatMsgFilterType.isMyself(((Ban) userData).getUserId()));
                break;

            case 182:
                contentValues = new ContentValues();
                contentValues.put("_npt", npt);
                contentValues.put("msg_type", 3);
                contentValues.put("filter_for_me", ChatMsgFilterType.isMyself(((Unban) userData).getUserId()));
                break;

            case 223:
                contentValues = new ContentValues();
                contentValues.put("_npt", npt);
                contentValues.put("msg_type", 4);
                contentValues.put("filter_for_me", true);
                break;
        }

        if (contentValues != null)
        {
            try
            {
                // The whole message is serialised into the object column, so reading a row back
                // relies on UserDataSerializer's format; if serialisation fails the row is
                // dropped.
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                UserDataSerializer.writeUserData(bao, userData);
                byte[] userDataContents = bao.toByteArray();
                contentValues.put("object", userDataContents);
            }
            catch (IOException e)
            {
                contentValues = null;
            }
        }

        return contentValues;
    }

    private static class Holder
    {
        public static ChatMsgDbCache INSTANCE = new ChatMsgDbCache();
    }

    private static class DbHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME = "chat_msg_cache.db";
        /**
         * Any change of this version, up or down, drops the table and its cached rows through
         * onUpgrade.
         */
        private static final int DATABASE_VERSION = 2;
        public static final String TABLE_CHAT_MSG = "chat_msg";

        public DbHelper(Context context)
        {

            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // The autoincrement _id keeps insertion order, which query uses to order messages with
            // equal npt.
            String createSql = "CREATE TABLE IF NOT EXISTS " + TABLE_CHAT_MSG + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "_npt INTEGER, " +
                    "msg_type INTEGER, " +
                    "filter_for_me INTEGER, " +
                    "object BLOB)";
            db.execSQL(createSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_MSG);
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // Treat downgrading the same as upgrading.
            onUpgrade(db, oldVersion, newVersion);
        }
    }
}
