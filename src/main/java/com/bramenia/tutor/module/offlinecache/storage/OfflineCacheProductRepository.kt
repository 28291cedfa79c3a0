/*
 * Converts between stored JSON rows and lesson product objects for one user, using Gson through
 * GsonHelper. The DAO comes lazily from the shared database, so the database opens only when a
 * method here is first called. Reads decode every matching row; saves overwrite existing rows with
 * the same user and lesson.
 */
package com.bramenia.tutor.module.offlinecache.storage

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.module.offlinecache.base.model.OfflineCacheLessonProduct

internal object OfflineCacheProductRepository {
    private val productDaoLazy: Lazy<OfflineCacheProductDao> = lazy { OfflineCacheDatabase.getDatabase().productDao() }

    private val productDao: OfflineCacheProductDao
        get() = productDaoLazy.value

    @JvmStatic
    fun getLessonProducts(userId: Int): List<OfflineCacheLessonProduct> {
        val products = productDao.findByUser(userId)
            .map {
                GsonHelper.fromJson(
                    it.productJson,
                    OfflineCacheLessonProduct::class.java
                )
            }
        return products
    }

    @JvmStatic
    fun getLessonProductsForLesson(userId: Int, lessonId: Int): List<OfflineCacheLessonProduct> {
        val results =  productDao.findByUserAndLesson(userId, lessonId)
        return results.map {
            GsonHelper.fromJson(it.productJson, OfflineCacheLessonProduct::class.java)
        }
    }

    @JvmStatic
    fun saveLessonProducts(userId: Int, products: List<OfflineCacheLessonProduct>) {
        // Rows are keyed by each product's own lessonId, so two products with the same lessonId
        // share one row.
        productDao.insertAll(products.map { OfflineCacheProduct(userId, it.lessonId, it.writeJson()) })
    }

    @JvmStatic
    fun saveProduct(userId: Int, lessonId: Int, product: String) {
        // The string is stored as given and must be JSON that the read methods can decode into
        // OfflineCacheLessonProduct.
        productDao.insert(OfflineCacheProduct(userId, lessonId, product))
    }
}
