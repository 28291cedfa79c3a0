package com.bramenia.tutor.module.cart

/**
 * Has no members; referencing it only initialises the object.
 */
object CartSingleton
