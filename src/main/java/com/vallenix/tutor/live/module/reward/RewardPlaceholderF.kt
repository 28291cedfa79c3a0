/*
 * Declares a class with no constructor parameters or members.
 */
package com.vallenix.tutor.live.module.reward

class RewardPlaceholderF
