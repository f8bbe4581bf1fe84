/*
 * Claims the daily premium reward for a logged-in user, records when the claim was attempted and
 * returns the reward as output data. The Rx chain is blocked on, and its success callback stores
 * the result in a shared reference. That reference alone decides between success and failure.
 */
package group.deny.free.data.worker

import app.dispatch.DispatchingConsumer
import app.dispatch.ResponseWrapper
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.repository.ModelMapper
import app.repository.RxCallbackAdapter
import kotlin.jvm.internal.Ref
import io.reactivex.internal.functions.CallbackTypes
import androidx.work.workDataOf
import app.model.VipDailyRewards
import zk.AppConfig

class GetVipDailyRewardsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A non-positive login status means there is no user, so no request is made.
        if (AppConfig.loginStatus() <= 0) {
            return Result.failure()
        }
        // Filled by the success callback with the rewards result
        val outputData = Ref.ObjectRef<Data?>()
        AppConfig.store.bookApi.pickDailyPremium()
            .map(CallbackTypes.function(RxCallbackAdapter(ModelMapper(1), 13))).onErrorResumeNext(
                CallbackTypes.function(DispatchingConsumer(
                    ResponseWrapper(
                        1
                    ), 2
                )) as io.reactivex.functions.Function<Throwable, io.reactivex.Single<Any>>
            )
            .doOnSuccess { outputData.element = (it as VipDailyRewards).run { workDataOf("OUTPUT_STR" to "$reward,$desc,$premiumName") } }.ignoreElement()
            .blockingGet()
        val sessionManager = AppConfig.dataStore()
        // The timestamp is keyed by user id and is written whether or not a reward came back.
        sessionManager.cacheStore.putLong(System.currentTimeMillis(), "last_got_vip_rewards_time:${sessionManager.getUserId()}")
        val element = outputData.element
        return if (null != element) {
            Result.success(element)
        } else {
            Result.failure()
        }
    }
}
