/*
 * Kinds of sign-in submission passed to the presenter's signIn.
 */
package com.vallenix.tutor.live.module.photosignin

enum class SignInType {
    WITH_PHOTO,
    NO_PHOTO,
    CAMERA_ERROR
}
