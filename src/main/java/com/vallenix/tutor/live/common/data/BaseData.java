/*
 * Gives live data classes a local base type that adds nothing to the shared model base class.
 */
package com.vallenix.tutor.live.common.data;

public class BaseData extends com.vallenix.tutor.common.model.BaseData {
}
