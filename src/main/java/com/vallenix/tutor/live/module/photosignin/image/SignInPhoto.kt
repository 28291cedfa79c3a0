/*
 * Decodes image bytes into a downsampled RGB_565 bitmap and keeps it until cleared. decodeImage
 * first reads only the bounds, then gets a power-of-two sample size from calculateInSampleSize
 * against two dimension resources. It then decodes again at that size and applies a mirror and
 * rotation matrix.
 */
package com.vallenix.tutor.live.module.photosignin.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.util.ResourceUtils
import kotlin.math.max
import kotlin.math.min

class  SignInPhoto() {
    private var bitmap: Bitmap? = null


    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun decodeImage(position: Int, data: ByteArray) {
        // 先使用 BitmapFactory.Options.inJustDecodeBounds 选项取得图片的宽高
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, data.size, options)

        // 重置不抽样状态
        options.inJustDecodeBounds = false

        // 取得图片原始宽高
        val photoWidth = options.outWidth
        val photoHeight = options.outHeight

        // 使用计算出的 inSampleSize 再次解析图片
        val inSampleSize = calculateInSampleSize(max(photoWidth, photoHeight), min(photoWidth, photoHeight))
        options.inSampleSize = inSampleSize
        options.inPreferredConfig = Bitmap.Config.RGB_565

        // Expected size after sampling: a 4000x3000 photo with inSampleSize 4 gives 1000x750,
        // which bounds the createBitmap source.
        val bitWidth: Int = photoWidth / options.inSampleSize
        val bitHeight: Int = photoHeight / options.inSampleSize
        val matrix = Matrix()
        if (position == 1) {
            matrix.postScale(-1f, 1f) // 左右镜像
        }

        // 高大于宽时，照片需要旋转90度
        if (bitHeight > bitWidth) {
            // This is posted after the mirror, so it applies to the mirrored image; a 1000x750
            // result is wider than tall and is not rotated.
            matrix.postRotate(90f)
        }

        var result = BitmapFactory.decodeByteArray(data, 0, data.size, options)

        //重新绘制Bitmap
        result = Bitmap.createBitmap(result, 0, 0, bitWidth, bitHeight, matrix, true)

        bitmap = result
    }

    fun clearBitmap() {
        // Only the reference is dropped; the bitmap is not recycled here.
        bitmap = null
    }

    /**
     * 计算图片宽高变换的系数
     *
     * @param photoWidth   图片的较长边
     * @param photoHeight  图片的较短边
     */
    private fun calculateInSampleSize(photoWidth: Int, photoHeight: Int): Int {
        val width = ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_photo_sign_in_camera_width)
        val height = ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_photo_sign_in_camera_height)
        var inSampleSize = 1
        // The longer side is tested against width. With sides 4000/3000 and targets 1000/750, the
        // factor goes 1 to 2 to 4 and stops when 3000/2/4 = 375 < 750.
        while (photoHeight / 2 / inSampleSize >= height
                && photoWidth / 2 / inSampleSize >= width) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    companion object
}
