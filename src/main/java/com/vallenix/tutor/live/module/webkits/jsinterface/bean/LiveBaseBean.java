/*
 * Payload with no fields beyond the inherited callback name, for messages whose arguments carry
 * nothing else.
 */
package com.vallenix.tutor.live.module.webkits.jsinterface.bean;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.module.webkits.jsinterface.LiveWebViewInterface;

public class LiveBaseBean extends LiveWebViewInterface.JsBean implements UnProguard {

}
