/*
 * Three named modes for the solution sliding view: none, browse and practice.
 */
package com.vallenix.tutor.ui.question;

public enum SolutionSlidingView$Mode {
        NONE, BROWSE, PRACTICE
}
