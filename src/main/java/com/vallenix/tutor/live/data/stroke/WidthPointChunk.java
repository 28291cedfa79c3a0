/*
 * A batch of width points that also carries edit-shape data.
 */
package com.vallenix.tutor.live.data.stroke;

import com.vallenix.tutor.live.data.stroke.shape.EditShapes;

public interface WidthPointChunk extends Iterable<WidthPoint> {
    EditShapes getEditShapes();
}
