/*
 * Message bean with only the inherited callback field, for bridge calls whose arguments carry no
 * data.
 */
package com.vallenix.tutor.live.webkits.jsinterface.bean;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.webkits.jsinterface.LiveWebViewInterface;

public class LiveBaseBean extends LiveWebViewInterface.JsBean implements UnProguard {
}
