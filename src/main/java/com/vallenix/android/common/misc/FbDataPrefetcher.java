/*
 * Keeps a list of item ids for one course alongside a parallel array of loaded objects, and fills
 * empty slots around a requested position, first from a local database and then from a server. An
 * id→position index maps returned objects back to their slots. prefetch and tryToGet request
 * missing items asynchronously, while get blocks on a server fetch. Sentries record when each id
 * was last requested, so an id asked for within the last 20 seconds is not requested again. One
 * read-write lock guards ids, datas, the index and sentries, and the write-lock holder may also
 * take the read lock, so the nested helper calls work.
 */
package com.vallenix.android.common.misc;

import android.os.Bundle;

import com.vallenix.android.common.util.ArrayUtils;
import com.vallenix.android.common.util.CollectionUtils;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.json.JsonMapper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预取数据的数据结构
 */
public abstract class FbDataPrefetcher<T extends IJsonable> {
	/**
	 * Half-width of the window that is loaded around a position: position 50 selects slots 30
	 * through 69.
	 */
	protected static final int PREFETCH_STEP = 20;
	
	private static final String BUNDLE_IDS = "DataPrefetcher.ids";
	private static final String BUNDLE_DATAS = "DataPrefetcher.datas";
	
	/**
	 * Half-width of the window checked before prefetching: position 10 checks slots 7 through 13,
	 * inclusive.
	 */
	private static final int PREFETCH_MARGIN = 3;
	/**
	 * Milliseconds for which a sentry blocks another request for the same id.
	 */
	private static final long NETWORK_TIMEOUT = 20 * 1000;
	 
	/**
	 * Maps an id to the System.currentTimeMillis() of its last server request; expired entries
	 * stay in the map but are ignored.
	 */
	private Map<Integer, Long> sentries = new HashMap<Integer, Long>();
	
	/**
	 * ids and datas share positions: datas[i] is the object for ids[i], or null while it is not
	 * loaded.
	 */
	private int[] ids;
	private T[] datas;
	private int courseId;
	/**
	 * Rebuilt whenever ids is replaced, so it always reflects the current positions.
	 */
	private Map<Integer, Integer> id2pos;
	
	private ReadWriteLock lock = new ReentrantReadWriteLock();
	private Lock rLock = this.lock.readLock();
	private Lock wLock = this.lock.writeLock();
	
	/**
	 * datas must have at least ids.length slots, since the lookups index it by positions of ids.
	 */
	public FbDataPrefetcher(int courseId, int[] ids, T[] datas) {
		this.courseId = courseId;
		this.ids = ids;
		this.datas = datas;
		buildId2PosIndex();
	}
	
	/**<pre>
	 * 不仅仅是初始化，ids还会在以下情况发生变化
	 *  
	 * 1. restoreInstance
	 * 2. remove
	 * 
	 * 一旦发生变化，就要重新建立id －> position的index
	 * </pre>
	 */
	private void buildId2PosIndex() {
		// If ids holds duplicates, the index keeps the last position of each id.
		this.wLock.lock();
		try {
			this.id2pos = null;
			this.id2pos = new HashMap<Integer, Integer>();
			for (int i = 0; i < this.ids.length; i++) {
				this.id2pos.put(this.ids[i], i);
			}
		} finally {
			this.wLock.unlock();
		}
	}
	
	/**
	 * getFromDb results are read index by index against the requested ids, with null meaning not
	 * found, so they must be at least as long as the request.
	 */
	protected abstract T[] getFromServer(int courseId, int[] ids);
	protected abstract void getFromServerAsync(int courseId, int[] ids);
	protected abstract T[] getFromDb(int courseId, int[] ids);
	protected abstract void addToDb(int courseId, T[] objs);
	
	/**
	 * Writes ids and datas as JSON strings under two separate keys.
	 */
	public void onSaveInstance(Bundle bundle) {
		this.rLock.lock();
		try {
			bundle.putString(BUNDLE_IDS, JsonMapper.writeValue(this.ids));
			bundle.putString(BUNDLE_DATAS, JsonMapper.writeValue(this.datas));
		} finally {
			this.rLock.unlock();
		}
	}
	
	@SuppressWarnings("unchecked")
	public void onRestoreInstance(Bundle bundle, Class<T[]> arrayClass) {
		this.wLock.lock();
		try {
			if (bundle.containsKey(BUNDLE_IDS)) {
				this.ids = JsonMapper.readValue(bundle.getString(BUNDLE_IDS), int[].class);
				buildId2PosIndex();
			}
			if (bundle.containsKey(BUNDLE_DATAS)) {
		        this.datas = JsonMapper.readValue(
		        		bundle.getString(BUNDLE_DATAS),
		        		arrayClass);
			}
		} finally {
			this.wLock.unlock();
		}
	}
	
	/**
	 * Collects ids in the wider window that have no object and no live sentry; the upper bound is
	 * exclusive. For example, position 5 with 12 ids gives start 0 and end 12.
	 */
	private int[] selectFetchId(int position) {
		this.rLock.lock();
		try {
			List<Integer> pendingFetch = new LinkedList<Integer>();
			int pos, start, end;
			
			start = position - PREFETCH_STEP;
			if (start <= 0) {
				start = 0;
			}
	        end = position + PREFETCH_STEP;
	        if (end >= this.ids.length) {
	        	end = this.ids.length;
	        }
	        for (pos = start; pos < end; pos++) {
	        	if (this.datas[pos] == null && !isWatchedBySentry(this.ids[pos])) {
	        		pendingFetch.add(this.ids[pos]);
	        	}
	        }
	        
	        return CollectionUtils.toIntArray(pendingFetch);
		} finally {
			this.rLock.unlock();
		}
	}
	
	/**
	 * Returns true only if the id was requested less than NETWORK_TIMEOUT ms ago.
	 */
	private boolean isWatchedBySentry(int id) {
		this.rLock.lock();
		try {
			Long time = this.sentries.get(id);
			if (time == null) {
				return false;
			}
			return System.currentTimeMillis() - time < NETWORK_TIMEOUT;
		} finally {
			this.rLock.unlock();
		}
	}
	
	private void setSentry(int[] ids) {
		this.wLock.lock();
		try {
			for (int id : ids) {
				this.sentries.put(id, System.currentTimeMillis());
			}
		} finally {
			this.wLock.unlock();
		}
	}
	
	private void clearSentry(int[] ids) {
		this.wLock.lock();
		try {
			for (int id : ids) {
				this.sentries.remove(id);
			}
		} finally {
			this.wLock.unlock();
		}
	}
	
	/**
	 * 判断是否需要预取数据
	 */
	private boolean isMarginEnough(int position) {
		this.rLock.lock();
		int start, end, pos;
		
		start = position - PREFETCH_MARGIN;
		if (start <= 0) {
			start = 0;
		}
        end = position + PREFETCH_MARGIN;
        if (end >= this.ids.length) {
        	end = this.ids.length - 1;
        }
        try {
	        for (pos = start; pos <= end; pos++) {
	        	if (this.datas[pos] == null) {
	        		return false;
	        	}
	        }
	        return true;
        } finally {
        	this.rLock.unlock();
        }
	}
	
	/**
	 * 预取数据，会在需要的时候去数据库和网络去预取数据
	 */
	public final void prefetch(int position) {
		this.wLock.lock();
		try {
			int[] fetchIDs;
			
			if (isMarginEnough(position)) {
				return;
			}
			fetchIDs = selectFetchId(position);
			if (CollectionUtils.isEmpty(fetchIDs)) {
				return;
			}
			innerPrefetch(fetchIDs);
		} finally {
			this.wLock.unlock();
		}
	}
	
	// 事情就是这么操蛋，不只以下一个函数，其他地方也会访问datas
	private void innerPrefetch(int[] fetchIDs) {
		T[] magics;
		int i;
		if (ArrayUtils.isEmpty(fetchIDs)) {
			return;
		}
		magics = getFromDb(this.courseId, fetchIDs);
        List<Integer> pendingServerFetch = new LinkedList<Integer>();
        for (i = 0; i < fetchIDs.length; i++) {
        	if (magics[i] == null) {
        		pendingServerFetch.add(fetchIDs[i]);
        	}
        }
        // Skips caching when every database result was null.
        if (pendingServerFetch.size() < fetchIDs.length) {
        	cacheData(fetchIDs, magics);
        }
        if (pendingServerFetch.size() > 0) {
        	fetchIDs = CollectionUtils.toIntArray(pendingServerFetch);
        	setSentry(fetchIDs);
        	getFromServerAsync(this.courseId, fetchIDs);
        }
	}
	
	/**
	 * Skips null objects and ids missing from the index, and throws if the two arrays differ in
	 * length; returns early when both are empty.
	 */
	private void cacheData(int[] ids, T[] objs) {
		int i;
		int position;
		T obj;
		
		if (CollectionUtils.isEmpty(ids) && CollectionUtils.isEmpty(objs)) {
			return;
		}
		if (ids.length != objs.length) {
			throw new IllegalArgumentException("id and object array size doesn't match");
		}
		this.wLock.lock();
		try {
			for (i = 0; i < ids.length; i++) {
				int id = ids[i];
				obj = objs[i];
				if (obj != null) {
					position = getIndexById(id);
					if (position >= 0) {
						this.datas[position] = obj;
					}
				}
			}
		} finally {
			this.wLock.unlock();
		}
	}
	
	public final int size() {
		this.rLock.lock();
		try {
			return this.ids.length;
		} finally {
			this.rLock.unlock();
		}
	}
	
	@SuppressWarnings("unchecked")
	public void remove(int index, Class<T> clazz) {
		this.wLock.lock();
		try {
			this.ids = CollectionUtils.remove(this.ids, index, 1);
			this.datas = CollectionUtils.remove(this.datas, index, 1, clazz);
			buildId2PosIndex();
		} finally {
			this.wLock.unlock();
		}
	}
	
	/**
	 * Returns 0 for an index outside the list instead of throwing.
	 */
	public int getId(int index) {
		this.rLock.lock();
		try {
			if (index < 0 || index >= this.ids.length) {
				return 0;
			}
			return this.ids[index];
		} finally {
			this.rLock.unlock();
		}
	}
	
	/**
	 * Returns a copy, so callers cannot change the internal ids.
	 */
	public int[] getAllId() {
		int[] copy;
		this.rLock.lock();
		try {
			copy = new int[this.ids.length];
			System.arraycopy(this.ids, 0, copy, 0, this.ids.length);
		} finally {
			this.rLock.unlock();
		}
		return copy;
	}
	
	/**
	 * Returns -1 when the id is not in the current list.
	 */
	public int getIndexById(int id) {
		this.rLock.lock();
		try {
			Integer position = this.id2pos.get(id);
			if (position == null) {
				return -1;
			}
			return position;
		} finally {
			this.rLock.unlock();
		}
	}
	
	/**
	 * 如果没有会发起网络同步请求，请做好等待心理准备
	 */
	public T get(int position) {
		this.rLock.lock();
		try {
			if (this.datas[position] != null) {
				return this.datas[position];
			}
		} finally {
			this.rLock.unlock();
		}
		
		int[] fetchIDs;
		T[] magics;
		int i;
		
		this.wLock.lock();
		try {
			fetchIDs = selectFetchId(position);
			if (!CollectionUtils.isEmpty(fetchIDs)) {
				magics = getFromDb(this.courseId, fetchIDs);
				for (i = 0; i < fetchIDs.length; i++) {
					int id = fetchIDs[i];
					T obj = magics[i];
					if (obj != null) {
						int pos = getIndexById(id);
						this.datas[pos] = obj;
					}
				}
			}
			fetchIDs = selectFetchId(position);
			if (!CollectionUtils.isEmpty(fetchIDs)) {
				setSentry(fetchIDs);
				onQuestionFetched(fetchIDs, getFromServer(this.courseId, fetchIDs));
			}
			// Ids fetched above have had their sentries cleared, so this matches only an id that
			// was skipped because an earlier request was still within its timeout.
			if (this.datas[position] == null && isWatchedBySentry(this.ids[position])) {
				int[] ownId = new int[] { this.ids[position] };
				setSentry(ownId);
				onQuestionFetched(ownId, getFromServer(this.courseId, ownId));
			}
			return this.datas[position];
		} finally {
			this.wLock.unlock();
		}
	}
	
	/**
	 * 如果没有会标记预取，然后立刻返回null，不等待
	 */
	public T tryToGet(int position) {
		prefetch(position);
		this.rLock.lock();
		try {
			if (this.datas[position] == null) {
				return null;
			}
			return this.datas[position];
		} finally {
			this.rLock.unlock();
		}
	}
	
	/**
	 * Clears the sentries first, so ids the server did not return can be requested again; it then
	 * caches the objects by position and stores them in the database.
	 */
	protected void onQuestionFetched(int[] ids, T[] ques) {
		this.wLock.lock();
		try {
			clearSentry(ids);
			cacheData(ids, ques);
			addToDb(this.courseId, ques);
		} finally {
			this.wLock.unlock();
		}
	}
}
