/*
 * Fluent log-tree interface; BaseFrogLogNode implements it by returning new nodes instead of
 * changing the receiver.
 */
package com.zensazo.android.common.frog.logger.api;

/**
 * A node of the frog log tree: {@link #child} logs the entry named by the key and returns a node
 * to go on with; {@link #param} returns a node that also carries the given param.
 */
public interface FrogLogNode {

    FrogLogNode child(String key);

    FrogLogNode param(String key, Object value);
}
