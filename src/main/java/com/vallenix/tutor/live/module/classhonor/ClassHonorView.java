/*
 * Declares the class-honor view as a Presenter over ClassHonorContract.ClassHonorView, with no
 * members of its own.
 */
package com.vallenix.tutor.live.module.classhonor;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface ClassHonorView extends Presenter<ClassHonorContract.ClassHonorView> {
}
