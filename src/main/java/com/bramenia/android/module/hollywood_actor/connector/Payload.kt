/*
 * Common base for the payloads that ConnectorData carries, built on BaseData.
 */
package com.bramenia.android.module.hollywood_actor.connector

import com.vallenix.tutor.common.model.BaseData

abstract class Payload : BaseData()
