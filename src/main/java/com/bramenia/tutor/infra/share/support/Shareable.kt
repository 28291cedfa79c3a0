package com.bramenia.tutor.infra.share.support

/**
 * 标记Fragment可以分享
 * fragment will be add to ReusingShareActivity
 * Fragment 实现 [Shareable] 后允许添加到 [ReusingShareActivity]
 *
 * @see [ReusingShareActivity]
 */
interface Shareable
