/*
 * Marker interface for biz payload types. It declares no members.
 */
package com.vallenix.tutor.live.module.biz;

public interface BizData
{

}
