/*
 * Turns raw sensor angles from an OrientationEventListener into an orientation index from 0 to 3
 * and tells one listener when that index changes. Angles within 15 degrees of 0, 90, 180 or 270
 * map to an index, and angles in the gaps are ignored, so the index holds until the device settles
 * near a new position. The orientation field is the shared state: the sensor callback compares
 * against it, builds the degree pair from it and then overwrites it. Callers set the listener,
 * then call enable to start updates and disable to stop them.
 */
package com.bramenia.tutor.module.imageviewer.support.orientation

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager

class OrientationHelper(private val context: Context) {

    companion object {
        /**
         * Ranges are inclusive and both this one and wrapAroundRange give index 0: 350 gives 0,
         * 100 gives 1, and 40 gives -1.
         */
        private val zeroDegreeRange = 0..15
        private val wrapAroundRange = 345..360
        private val ninetyDegreeRange = 75..105
        private val oneEightyDegreeRange = 165..195
        private val twoSeventyDegreeRange = 255..285

        /**
         * Maps each index to its degrees; it covers every index quadrantOf can return.
         */
        private val rotationDegrees: Map<Int, Int> = mapOf(
                0 to 0,
                1 to 90,
                2 to 180,
                3 to 270)


        // Display rotation mapped to the orientation index (90 and 270 swapped)
        fun getDisplayRotation(context: Context): Int {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val rotation = windowManager.defaultDisplay.rotation
            // For example, ROTATION_90 gives 3, which rotationDegrees turns into 270.
            return when (rotation) {
                Surface.ROTATION_90 -> 3
                Surface.ROTATION_180 -> 2
                Surface.ROTATION_270 -> 1
                else -> 0
            }
        }
    }

    private var listener: ((Int, Int) -> Unit)? = null
    /**
     * Starts at 0 whatever the real position, so the first stable reading near 90, 180 or 270
     * fires the listener with 0 as its second value.
     */
    private var orientation: Int = 0

    private val orientationListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            // The unknown value comes with no usable angle, so the stored index is kept.
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }

            val quadrant = quadrantOf(orientation)
            if (quadrant == -1) {
                return
            }

            // The listener fires only when the index changes, not on every sensor event.
            if (quadrant == this@OrientationHelper.orientation) {
                return
            }

            // The first value is the new index's degrees and the second the stored one's. For
            // example, stored 0 and a reading of 90 give the pair (90, 0).
            val from = rotationDegrees[quadrant] ?: return
            val to = rotationDegrees[this@OrientationHelper.orientation] ?: return

            listener?.invoke(from, to)

            // This is updated after the listener runs, so getOrientation called inside the
            // listener still returns the previous index.
            this@OrientationHelper.orientation = quadrant
        }
    }

    // Sensor angle to orientation index 0..3, or -1 when between the ranges
    private fun quadrantOf(degrees: Int): Int {
        return when (degrees) {
            in zeroDegreeRange, in wrapAroundRange -> 0
            in ninetyDegreeRange -> 1
            in oneEightyDegreeRange -> 2
            in twoSeventyDegreeRange -> 3
            else -> -1
        }
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(listener: (Int, Int) -> Unit) {
        this.listener = listener
    }

    fun enable() {
        orientationListener.enable()
    }

    fun disable() {
        orientationListener.disable()
    }


    fun getOrientation() = orientation

    /**
     * Gives the degrees for the stored index, e.g. 2 gives 180.
     */
    fun getDisplayDegrees() = rotationDegrees[orientation] ?: 0
}
