package com.vallenix.tutor.data.common;

import com.vallenix.tutor.common.data.IdName;

/**
 * 标签信息. 课程标签, 老师标签
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Label extends IdName{

}
