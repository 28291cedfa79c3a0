/*
 * Holds a path's drawing commands and its style entries as two separate lists.
 */
package com.vallenix.tutor.live.data.stroke.shape

data class Path(
    val pathDatas: List<PathData>,
    val pathStyles: List<PathStyle>
)
