/*
 * A one-method listener, onFinish, that takes no arguments and returns nothing.
 */
package com.vallenix.tutor.live.module.bell

interface BellCallback{
  fun onFinish()
}
