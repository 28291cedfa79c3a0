/*
 * Log node that never changes once made: param and child hand back copies, so one shared parent
 * can seed many chains. log asks the handler for a base entry and writes this node's params over
 * it.
 */
package com.zensazo.android.common.frog.logger.impl;

import com.zensazo.android.common.frog.client.data.FrogData;
import com.zensazo.android.common.frog.logger.api.FrogLogHandler;
import com.zensazo.android.common.frog.logger.api.FrogLogNode;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base log node: holds the handler and the params every entry of this node carries. Nodes are
 * never changed after they are handed out: {@link #param} and {@link #child} return copies (made
 * with clone, so subclasses keep their own fields), which is why a node can be shared and saved.
 */
public class BaseFrogLogNode implements FrogLogNode, Cloneable, Serializable {

    private final FrogLogHandler handler;
    private LinkedHashMap<String, Object> params;

    public BaseFrogLogNode(FrogLogHandler handler, Map<String, Object> params) {
        this.handler = handler;
        // The given map is copied, so later changes by the caller do not reach the node.
        this.params = params == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(params);
    }

    /**
     * Logs one entry under the key (the event url) with this node's params, and returns a copy of
     * this node to chain on.
     */
    @Override
    public FrogLogNode child(String key) {
        // Logging comes before the copy, so node.child(a).child(b) logs a, then b, with the same
        // params.
        log(key);
        return copy();
    }

    @Override
    public FrogLogNode param(String key, Object value) {
        BaseFrogLogNode node = copy();
        // Only the copy's map changes; a repeated key replaces its earlier value.
        node.params.put(key, value);
        return node;
    }

    protected Map<String, Object> getParams() {
        return params;
    }

    protected void log(String url) {
        if (handler == null) {
            return;
        }
        FrogData data = handler.createData(url);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Params override same-named keys from the handler's entry, and a null value removes
            // that key, so param("url", null) drops any url the handler filled in.
            data.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        handler.send(data);
    }

    @SuppressWarnings("unchecked")
    private BaseFrogLogNode copy() {
        try {
            BaseFrogLogNode node = (BaseFrogLogNode) super.clone();
            // super.clone copies fields shallowly, so the map is cloned as well while the handler
            // stays shared.
            node.params = (LinkedHashMap<String, Object>) params.clone();
            return node;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
