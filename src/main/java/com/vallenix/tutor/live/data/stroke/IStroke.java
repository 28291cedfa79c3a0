/*
 * Declares what drawing code reads from a stroke: its id, related ids, type, color, shape, vector
 * and points with widths. It also holds a pen type enum that ties each wire integer to an ARGB
 * color.
 */
package com.vallenix.tutor.live.data.stroke;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vallenix.tutor.live.data.stroke.shape.Shape;

public interface IStroke {
    enum PEN_TYPE {
        PEN_NONE(0, 0xff00ff00),
        @Deprecated
        PEN_ERASE(1, 0x00000000),
        PEN_RED(2, 0xffff0000),
        PEN_GREEN(3, 0xff00ff00),
        PEN_BLUE(4, 0xff0000ff);

        private final int value;
        private final int color;

        PEN_TYPE(int value, int color) {
            this.value = value;
            this.color = color;
        }

        public int toInt() {
            return this.value;
        }
        public int getColor() {
            return this.color;
        }

        private static final Map<Integer, PEN_TYPE> INT2VALUE = new HashMap<>();
        static {
            for (PEN_TYPE one : values()) {
                INT2VALUE.put(one.toInt(), one);
            }
        }

        /**
         * Looks the integer up in the table the static block builds once. Any integer with no
         * entry, such as 9, yields PEN_NONE instead of null.
         */
        public static PEN_TYPE fromInt(int value) {
            PEN_TYPE pt = INT2VALUE.get(value);
            return pt == null ? PEN_NONE : pt;
        }
    }

    int getColor();

    long getStrokeId();

    List<Long> getRelatedStrokeIds();

    StrokeType getStrokeType();


    Shape getShape();

    Vector getVector();

    Iterable<WidthPoint> toPenPointIterable();
}
