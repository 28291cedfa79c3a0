/*
 * Marker interface for the items LessonHomeAdapter lists; it declares no members.
 */
package com.bramenia.tutor.module.lessonhome.adapter

interface LessonHomeItem
