/*
 * Stores per-episode state records in a separate local database named by dbName. Every caller goes
 * through the single enum instance, so all share one database handle, opened when the enum is
 * first used. The single-item save, needShowTip and clear swallow database errors, while the list
 * save and findById pass them to the caller.
 */
package com.vallenix.tutor.helper.episode;

import com.vallenix.tutor.AppConfig;
import com.vallenix.tutor.data.episode.EpisodeState;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.b.g;
import com.lidroid.xutils.db.b.h;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.bramenia.android.common.util.DatabaseConfig;

import java.util.List;

public enum EpisodeStateHelper {

	INSTANCE(); //单例化

	private DbUtils db; //虚拟数据库操作对象

    public static final String dbName = "episodeState"; //虚拟子数据库名称

	/**
	 * Runs once, when INSTANCE is first initialised, and reads the application context from
	 * DatabaseConfig, so that context must already be set before this enum is touched.
	 */
	EpisodeStateHelper() {
		db = DbUtils.create(DatabaseConfig.AppContext.getApplicationContext(),
				dbName); //获取虚拟子数据库操作对象
		db.c_3 = true;
		db.b_3 = AppConfig.debugEnabled;
	}

	/**
	 * 保存课程state信息到本地
	 * 
	 * @param model
	 *            课程状态数据信息类
	 */
    public final void save(EpisodeState model) {
		try {
			db.a(model);
		} catch (DbException e) {
			e.getMessage();
		}
	}
	
	/**
	 * 保存课程state信息到本地
	 * 
	 * @param models
	 *            课程状态数据信息类
	 */
    public final void save(List<EpisodeState> models) throws DbException {
		db.a(models);
	}

	/**
	 * @param id
	 *            episodeId，课程id
	 * @return 查询match对应id课程的state信息，如果没有，返回null
	 */
    public final EpisodeState findById(int id) throws DbException {

		// Matches the "id" column by equality; per the method's contract the result is null when
		// no row matches.
		EpisodeState state = db.findFirst(
                Selector.from(EpisodeState.class).a("id", "=",
                        Integer.valueOf(id)));
		return state;
	}

	/**
	 * 
	 * @param id
	 *            课程id
	 * @return 判断是否需要展示课程的消息提示，存在状态且不需要提示时返回false，否则返回true
	 */
    public final boolean needShowTip(int id) {
		try {
			EpisodeState state = findById(id);
			// Example: no stored state gives true, and a stored state with the tip flag off gives
			// false; a database error also falls through to true.
			if (state != null && !state.isNeedShowMsgTip()) {
				return false;
			}
		} catch (DbException e) {
			e.getMessage();
		}
		return true;
	}

	/**
	 * 清理数据库
	 */
    public final void clear() {
		try {
			DbUtils db = this.db;
            // Only acts when the table exists, so clearing a database whose table was never
            // created does nothing.
            if (db.tableIsExist(EpisodeState.class)) {
                db.a("DROP TABLE " + h.a(EpisodeState.class));
                g.b(db, EpisodeState.class);
            }
		} catch (DbException e) {
			e.getMessage();
		}
	}

}
