/*
 * Lets a consumer fetch the student's sign-in photo or fall back to a default avatar.
 */
package com.vallenix.tutor.live.module.studentvideo

import android.graphics.Bitmap

interface StudentPhotoProvider {

    fun getStudentPhoto(): Bitmap?
    fun getDefaultAvatarId(): Int
}
