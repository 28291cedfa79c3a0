/*
 * Three plain constants with no fields, naming which policy document is meant.
 */
package com.bramenia.tutor.model

/**
 * The policies the user agrees to: the privacy policy, the privacy policy for children and the
 * user service agreement.
 */
enum class PolicyType {
    PRIVACY,
    CHILDREN_PROTECTION,
    AGREEMENT
}
