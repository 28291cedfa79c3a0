/*
 * Abstract subclass of YtkActivity that adds no members of its own.
 */
package com.zensazo.android.common.base.activity;

public abstract class YtkAaActivity extends YtkActivity {
}
