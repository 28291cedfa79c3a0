/*
 * A trial voucher record holding an id and a thumbnail id as public fields.
 */
package com.vallenix.tutor.live.common.data;

/**
 * 体验券类
 */
public class Trial
    extends BaseData
{
    public int id;

    public String thumbnailId;
}
