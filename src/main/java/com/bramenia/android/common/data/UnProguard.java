package com.bramenia.android.common.data;

/** Make Proguard don't obfuscation the necessary classes, fields and methods.
 */
public interface UnProguard {
}
