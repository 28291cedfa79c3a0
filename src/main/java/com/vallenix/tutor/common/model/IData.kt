package com.vallenix.tutor.common.model

import com.bramenia.android.common.data.UnProguard
import java.io.Serializable

/**
 * 数据基类接口
 */
interface IData : UnProguard, Serializable
