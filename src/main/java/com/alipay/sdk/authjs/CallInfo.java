/*
 * Holds one call's client id, function name, JSON parameters and message type, and turns them into
 * a JSON string.
 */
package com.alipay.sdk.authjs;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallInfo {
    public String clientId;
    private boolean closed;
    public String func;
    private String msgType;
    public JSONObject param;
    public String sessionId;

    public CallInfo(String msgType) {
        this.closed = false;
        this.msgType = msgType;
    }

    /**
     * sessionId is not written. With org.json, putting a null value removes that key, so any unset
     * field is left out of the output.
     */
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("clientId", this.clientId);
        json.put("func", this.func);
        json.put("param", this.param);
        json.put("msgType", this.msgType);
        return json.toString();
    }
}
