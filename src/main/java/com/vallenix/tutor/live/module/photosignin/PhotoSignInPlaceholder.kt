/*
 * Declares an empty class in this package with no members or state.
 */
package com.vallenix.tutor.live.module.photosignin

class PhotoSignInPlaceholder
