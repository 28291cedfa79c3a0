package com.bramenia.tutor.module.moment.aspect

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.module.moment.model.MomentBaseNews

/**
 * Gson 类型：动态列表
 */
class NewsListTypeToken : TypeToken<List<MomentBaseNews>>()
