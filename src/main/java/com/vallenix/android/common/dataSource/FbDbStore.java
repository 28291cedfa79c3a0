package com.vallenix.android.common.dataSource;

/**
 * 本地数据库存储抽象。
 */
public abstract class FbDbStore extends FbStore {
}
