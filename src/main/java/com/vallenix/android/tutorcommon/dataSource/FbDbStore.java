/*
 * Abstract database-layer store that adds nothing to FbStore.
 */
package com.vallenix.android.tutorcommon.dataSource;

public abstract class FbDbStore extends FbStore {}
