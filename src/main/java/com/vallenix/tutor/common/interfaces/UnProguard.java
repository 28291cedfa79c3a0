package com.vallenix.tutor.common.interfaces;

import java.io.Serializable;

/**
 * 不会被混淆，数据数据模型需要继承该接口
 * 
 */
public interface UnProguard extends Serializable
{

}
