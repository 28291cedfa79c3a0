/*
 * Empty abstract supertype shared by several API classes here; it declares no members.
 */
package com.vallenix.tutor.live.network.api;

public abstract class BaseApi {
}
