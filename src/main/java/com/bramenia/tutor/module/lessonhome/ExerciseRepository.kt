/*
 * Fetches a lesson's aggregated exercise agenda through a Retrofit service and turns every failure
 * other than cancellation into TutorApiException. The service is built on first access to
 * exerciseService and reused after that. HTTP errors also trigger a login or forbidden notice
 * before they are wrapped.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.lessonhome.api.AggregationAgendaService
import java.net.HttpURLConnection
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 答题练习数据仓库
 * 负责从后端API获取答题练习信息
 */
class ExerciseRepository : ExerciseAgendaService {
    
    /**
     * 答题练习服务提供者
     */
    private object ExerciseServiceProvider {
        // 创建答题练习服务实例
        fun createExerciseService(): AggregationAgendaService {
            // This timeout is passed to createRetrofit for this service's client.
            val timeout = 12000
            return RetrofitClient.createRetrofit(timeout = timeout).create(
                AggregationAgendaService::class.java)
        }
    }
    
    private val exerciseServiceLazy = lazy { 
        ExerciseServiceProvider.createExerciseService() 
    }
    
    private val exerciseService: AggregationAgendaService
        get() = exerciseServiceLazy.value
    
    override suspend fun fetchExerciseAgenda(lessonId: Int): AggregationAgenda<AggregationExerciseDescInfo>? {
        return try {
            exerciseService.getAggregationExercise(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // A 401 sends the user to login, and any other code is checked with isForbidden. In
            // every case the exception is still wrapped and thrown.
            when (e.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> ResultCallback.goToLogin()
                else -> if (ResultCallback.isForbidden(e.code())) ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
}
