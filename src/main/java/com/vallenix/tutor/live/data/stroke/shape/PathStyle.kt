/*
 * One path style entry, made of its proto style type and its float parameters.
 */
package com.vallenix.tutor.live.data.stroke.shape

import com.vallenix.tutor.live.engine.common.proto.CommonProto

data class PathStyle(
    val type: CommonProto.PathStyleProto.PathStyleType,
    val params: List<Float>
)
