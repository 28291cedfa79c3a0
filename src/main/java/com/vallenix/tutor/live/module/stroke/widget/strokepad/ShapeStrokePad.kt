/*
 * Renderer-only pad type: adds nothing to StrokePadRenderer and takes no stroke input.
 */
package com.vallenix.tutor.live.module.stroke.widget.strokepad

interface ShapeStrokePad : StrokePadRenderer
