/*
 * Declares a second empty class, likewise without fields or behavior.
 */
package com.vallenix.tutor.live.module.reward

class RewardPlaceholderB
