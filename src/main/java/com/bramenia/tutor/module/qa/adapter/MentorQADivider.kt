/*
 * A single shared marker object that stands for the divider row.
 */
package com.bramenia.tutor.module.qa.adapter

object MentorQADivider
