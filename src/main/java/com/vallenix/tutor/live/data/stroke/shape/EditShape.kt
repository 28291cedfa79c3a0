/*
 * Pairs a decoded Shape with the Long editShapeId read alongside it.
 */
package com.vallenix.tutor.live.data.stroke.shape

data class EditShape(
    val shape: Shape,
    val editShapeId: Long
)
