/*
 * Hands out a new SnakeYAML parser on each call rather than sharing one.
 */
package com.vallenix.tutor.live.download.h5keynote

import org.yaml.snakeyaml.Yaml

/**
 * Yaml文件解析工具
 */
internal object YamlFactory {
    fun createYaml(): Yaml {
        return Yaml()
    }
}
