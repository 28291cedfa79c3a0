/*
 * Maps a path protobuf into a Path by converting every data and style entry into its Kotlin
 * counterpart, keeping the proto's order.
 */
package com.vallenix.tutor.live.data.stroke.shape

import com.vallenix.tutor.live.engine.common.proto.CommonProto

/**
 * This is the only public entry point, and all of the work happens in the private buildPath.
 */
fun convertPath(proto: CommonProto.PathProto): Path{
    return buildPath(proto)
}

private fun convertPathData(proto: CommonProto.PathDataProto): PathData {
    return PathData(type = proto.type, params = proto.paramList)
}

private fun convertPathStyle(proto: CommonProto.PathStyleProto): PathStyle {
    return PathStyle(type = proto.type, params = proto.paramList)
}

private fun buildPath(proto: CommonProto.PathProto): Path {
    val pathDatas = proto.pathDataList.map {
        convertPathData(it)
    }
    val pathStyles = proto.pathStyleList.map {
        convertPathStyle(it)
    }
    return Path(pathDatas, pathStyles)
}
