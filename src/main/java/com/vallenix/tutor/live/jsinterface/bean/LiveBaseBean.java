/*
 * Adds no members of its own; extends JsPlugin and implements UnProguard.
 */
package com.vallenix.tutor.live.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.lifecycle.JsPlugin;
import com.bramenia.android.common.data.UnProguard;

public class LiveBaseBean extends JsPlugin implements UnProguard {

}
