/*
 * Keeps a position-indexed cache of items for a fixed list of ids, and fills gaps first from a
 * local store and then from a server. get loads the window around a position synchronously.
 * prefetch and tryToGet load that window from the store and pass the remaining ids to an async
 * server call, whose results arrive through onQuestionFetched. A read-write lock guards ids,
 * datas, the id-to-position index and the sentry timestamps; a sentry marks an id already
 * requested from the server so it is not requested again before the timeout. State can be saved to
 * and restored from a Bundle as JSON.
 */
package com.vallenix.android.tutorcommon.misc;

import android.os.Bundle;

import com.vallenix.android.tutorcommon.json.IJsonable;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.vallenix.android.tutorcommon.util.ArrayUtils;
import com.vallenix.android.tutorcommon.util.CollectionUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class FbDataPrefetcher<T extends IJsonable> {

	protected static final int PREFETCH_STEP = 20;
	/**
	 * In milliseconds: a sentry older than 20000 ms no longer stops a new request for its id.
	 */
	private static final long NETWORK_TIMEOUT = 20 * 1000;
	private static final int PREFETCH_MARGIN = 3;
	private static final String BUNDLE_IDS = "DataPrefetcher.ids";
	private static final String BUNDLE_DATAS = "DataPrefetcher.datas";


	/**
	 * Reentrant, so a thread holding the write lock can also take the read lock; this lets
	 * write-locked methods call the read-locked helpers below.
	 */
	private ReadWriteLock lock = new ReentrantReadWriteLock();
	private Lock rLock = lock.readLock();
	private Lock wLock = lock.writeLock();

	private int courseId;

	// ids[i]对应datas[i]
	private int[] ids;
	private T[] datas;
	private Map<Integer, Integer> id2pos;
	/**
	 * Maps an id to the time in milliseconds when its server request was sent; entries are removed
	 * when results come back through onQuestionFetched.
	 */
	private Map<Integer, Long> sentries = new HashMap<Integer, Long>();

	public FbDataPrefetcher(int courseId, int[] ids, T[] datas) {
		this.courseId = courseId;
		this.ids = ids;
		this.datas = datas;

		buildId2PosIndex();
	}

	protected abstract T[] getFromServer(int courseId, int[] fetchQAs);
	protected abstract void getFromServerAsync(int courseId, int[] fetchQAs);

	protected abstract T[] getFromDb(int courseId, int[] questionIds);
	protected abstract void addToDb(int courseId, T[] questions);

	/**
	 * Rebuilds the id-to-position map from ids; it has to run after every change to ids, or
	 * getIndexById returns stale positions. If an id repeats, the later position wins.
	 */
	private void buildId2PosIndex() {
		wLock.lock();
		try {
			id2pos = null;
			id2pos = new HashMap<Integer, Integer>();
			for (int i = 0; i < ids.length; i++) {
				id2pos.put(ids[i], i);
			}
		} finally {
			wLock.unlock();
		}
	}

	public void onSaveInstance(Bundle outState) {
		rLock.lock();
		try {
			outState.putString(BUNDLE_IDS, JsonMapper.writeValue(this.ids));
			outState.putString(BUNDLE_DATAS, JsonMapper.writeValue(this.datas));
		} finally {
			rLock.unlock();
		}
	}

	/**
	 * The class argument is needed because the element type of T[] is not available at run time
	 * for JSON reading. Each key is restored only if it is present, and restoring ids also
	 * rebuilds the index.
	 */
	public void onRestoreInstance(Bundle savedInstanceState, Class<T[]> clazz) {
		wLock.lock();
		try {
			if (savedInstanceState.containsKey(BUNDLE_IDS)) {
				ids = JsonMapper.readValue(savedInstanceState.getString(BUNDLE_IDS), int[].class);
				buildId2PosIndex();
			}
			if (savedInstanceState.containsKey(BUNDLE_DATAS)) {
				datas = JsonMapper.readValue(savedInstanceState.getString(BUNDLE_DATAS), clazz);
			}
		} finally {
			wLock.unlock();
		}
	}

	/**
	 * 在[pos - step, pos + step]中选择没有加载的id，用于加载
	 * @param pos 当前读到第几页
	 * @return 需要去请求的id
	 */
	private int[] selectFetchId(int pos) {
		rLock.lock();
		try {
			List<Integer> needLoadIdList = new LinkedList<Integer>();

			// The window is [pos - 20, pos + 20) clipped to the array; for example, pos 5 with 30
			// ids scans positions 0 to 24.
			int left = pos - PREFETCH_STEP;
			left = left <= 0 ? 0 : left;
			int right = pos + PREFETCH_STEP;
			right = right >= ids.length ? ids.length : right;
			for (int i = left; i < right; i++) {
				// Skips ids that are already cached or that have a server request still within the
				// timeout.
				if (datas[i] == null && !isWatchedBySentry(ids[i])) {
					needLoadIdList.add(ids[i]);
				}
			}
			return CollectionUtils.toIntArray(needLoadIdList);
		} finally {
			rLock.unlock();
		}
	}

	/**
	 * @return 已经在请求的id列表中且未超时, 返回true
	 */
	private boolean isWatchedBySentry(int id) {
		rLock.lock();
		try {
			Long t = this.sentries.get(id);
			if (t != null && System.currentTimeMillis() - t < NETWORK_TIMEOUT) {
				return true;
			}
			return false;
		} finally {
			rLock.unlock();
		}
	}

	private void setSentry(int[] ids) {
		wLock.lock();
		try {
			for (int id : ids) {
				sentries.put(id, System.currentTimeMillis());
			}
		} finally {
			wLock.unlock();
		}
	}

	private void clearSentry(int[] ids) {
		wLock.lock();
		try {
			for (int id : ids) {
				sentries.remove(id);
			}
		} finally {
			wLock.unlock();
		}
	}

	/**
	 * @param pos
	 * @return 当前的题目的缓冲是否足够（临近的几个题目中是否都加载好了）
	 */
	private boolean isMarginEnough(int pos) {
		// Checks the closed window of 3 positions on each side; for example, pos 1 with 3 ids
		// clips to positions 0..2 and returns false if any of them is null.
		rLock.lock();
		int left = pos - PREFETCH_MARGIN;
		left = left <= 0 ? 0 : left;
		int right = pos + PREFETCH_MARGIN;
		try {
			right = right >= ids.length ? ids.length - 1 : right;
			for (int j = left; j <= right; j++) {
				if (datas[j] == null) {
					return false;
				}
			}
			return true;
		} finally {
			rLock.unlock();
		}
	}

	public final void prefetch(final int pos) {
		wLock.lock();
		try {
			// Nothing is loaded while the neighbours of pos are all cached, so moving within a
			// loaded region does not touch the store.
			if (isMarginEnough(pos)) {
				return;
			}
			int[] needLoadIdList = selectFetchId(pos);
			if (CollectionUtils.isEmpty(needLoadIdList)) {
				return;
			}
			// 没在缓存中的数据，从数据库中取出来
			innerPrefetch(needLoadIdList);
		} finally {
			wLock.unlock();
		}
	}

	private void innerPrefetch(int[] ids) {
		if (ArrayUtils.isEmpty(ids)) {
			return;
		}
		// objs is read position by position alongside ids, so getFromDb is expected to return an
		// array of the same length, with null where the store has no item.
		T[] objs = getFromDb(courseId, ids);
		// 数据库中没有的数据，需要去服务器
		List<Integer> needFetchQIdsLst = new LinkedList<Integer>();
		for (int i = 0; i < ids.length; i++) {
			if (objs[i] == null) {
				needFetchQIdsLst.add(ids[i]);
			}
		}

		// 缓存数据
		if (needFetchQIdsLst.size() < ids.length) {
			cacheData(ids, objs);
		}

		if (needFetchQIdsLst.size() > 0) {
			int[] needFetchQIds = CollectionUtils.toIntArray(needFetchQIdsLst);
			// Sentries are set before the async request so that overlapping prefetch calls do not
			// request the same ids again.
			setSentry(needFetchQIds);
			// 异步从服务器获取
			getFromServerAsync(courseId, needFetchQIds);
		}
	}

	private void cacheData(int[] ids, T[] objs) {
		if (CollectionUtils.isEmpty(ids) && CollectionUtils.isEmpty(objs)) {
			return;
		}
		// Throws when the lengths differ; if both arrays are empty it returns early. Null objects
		// and ids no longer in the index are skipped.
		if (ids.length != objs.length) {
			throw new IllegalArgumentException("id and object array size doesn't match");
		}
		wLock.lock();
		try {
			for (int i = 0; i < ids.length; i++) {
				int id = ids[i];
				T obj = objs[i];
				if (obj != null) {
					int pos = getIndexById(id);
					if (pos >= 0) {
						datas[pos] = obj;
					}
				}
			}
		} finally {
			wLock.unlock();
		}
	}

	public final int size() {
		rLock.lock();
		try {
			return ids.length;
		} finally {
			rLock.unlock();
		}
	}

	/**
	 * Removing a position shifts later items down, and the index is rebuilt so positions stay
	 * aligned with ids.
	 */
	public void remove(int pos, Class<T> clazz) {
		wLock.lock();
		try {
			ids = CollectionUtils.remove(ids, pos, 1);
			datas = CollectionUtils.remove(datas, pos, 1, clazz);
			buildId2PosIndex();
		} finally {
			wLock.unlock();
		}
	}

	/**
	 * Returns 0 for an out-of-range position rather than throwing.
	 */
	public int getId(int i) {
		rLock.lock();
		try {
			if (i < 0 || i >= ids.length) {
				return 0;
			}
			return ids[i];
		} finally {
			rLock.unlock();
		}
	}

	public int[] getAllId() {
		rLock.lock();
		try {
			int[] result = new int[ids.length];
			// Returns a copy, so callers cannot change the internal ids array.
			System.arraycopy(ids, 0, result, 0, ids.length);
			return result;
		} finally {
			rLock.unlock();
		}
	}

	public int getIndexById(int qid) {
		rLock.lock();
		try {
			Integer pos = id2pos.get(qid);
			return pos == null ? -1 : pos;
		} finally {
			rLock.unlock();
		}
	}

	/**
	 * 同步获取需要数据，并预读临近的几个
	 */
	public T get(final int i) {
		// Fast path under the read lock. The read lock is released before the write lock is taken,
		// because a thread holding a ReentrantReadWriteLock read lock cannot acquire its write
		// lock.
		rLock.lock();
		try {
			if (datas[i] != null) {
				return datas[i];
			}
		} finally {
			rLock.unlock();
		}
		wLock.lock();
		try {
			// 先从数据库取
			int[] fetchQAs = selectFetchId(i);
			if (!CollectionUtils.isEmpty(fetchQAs)) {
				T[] objs = getFromDb(courseId, fetchQAs);
				// 缓存在内存中，避免重复从数据库中获取
				for (int j = 0; j < fetchQAs.length; j++) {
					int qid = fetchQAs[j];
					T qa = objs[j];
					if (qa != null) {
						int pos = getIndexById(qid);
						datas[pos] = qa;
					}
				}
			}

			// 从服务器直接同步请求数据库没有的数据
			fetchQAs = selectFetchId(i);
			if (!CollectionUtils.isEmpty(fetchQAs)) {
				setSentry(fetchQAs);
				// A blocking server call made while the write lock is held; onQuestionFetched then
				// clears the sentries, caches the results and stores them.
				T[] qas = getFromServer(courseId, fetchQAs);
				onQuestionFetched(fetchQAs, qas);
			}
			// If position i is still empty and its id is under an active sentry, selection skipped
			// it, so it is requested again on its own.
			if (datas[i] == null && isWatchedBySentry(ids[i])) {
				int[] ownId = new int[] { ids[i] };
				setSentry(ownId);
				onQuestionFetched(ownId, getFromServer(courseId, ownId));
			}

			return datas[i];
		} finally {
			wLock.unlock();
		}
	}

	public T tryToGet(final int i) {
		// prefetch releases its write lock before the read lock is taken here; the result may be
		// null until the async load completes.
		prefetch(i);
		rLock.lock();
		try {
			if (datas[i] == null) {
				return null;
			}
			return datas[i];
		} finally {
			rLock.unlock();
		}
	}

	/**
	 * Takes the write lock so that cache and store updates happen in one step relative to other
	 * callers. Sentries are cleared first, so ids whose results are null become selectable again,
	 * because cacheData skips nulls.
	 */
	protected void onQuestionFetched(int[] qaIds, T[] qas) {
		// 保证回调与其他线程同步
		wLock.lock();
		try {
			clearSentry(qaIds);
			cacheData(qaIds, qas);
			addToDb(courseId, qas);
		} finally {
			wLock.unlock();
		}
	}
}
