package com.vallenix.tutor.live.common.interfaces;

import java.io.Serializable;

/**
 * 混淆外的 marker 接口.
 */

public interface UnProguard extends Serializable {
}
