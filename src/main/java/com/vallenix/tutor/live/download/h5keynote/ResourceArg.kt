/*
 * Describes one download: the path to write to and the kind of resource, which is default, H5
 * resource package or player file.
 */
package com.vallenix.tutor.live.download.h5keynote

open class ResourceArg(
        val targetPath: String,
        val type: ResourceDetailType,
) {
    enum class ResourceDetailType {
        DEFAULT,
        // 资源包下载
        H5_RESOURCE,
        //播放器文件下载
        H5_PLAYER;
    }
}
