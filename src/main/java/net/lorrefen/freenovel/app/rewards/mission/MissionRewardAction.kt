/*
 * Runs callbacks for a MissionViewModel, one per caseIndex, all reading the same view model. Cases
 * 0, 1, 4 and 8 build RxJava Singles: a remote BookApi call or a repository fetch is wrapped step
 * by step, each step taking the previous Single, and the last mapper turns the response into a
 * Resource before the SingleOnErrorReturn or predicate wrapper is added. The other cases take a
 * finished Resource or event and push it into one of the view model's subjects, or refresh the
 * page.
 */
package net.lorrefen.freenovel.app.rewards.mission

import app.dispatch.ErrorHandler as ErrorConverter
import app.dispatch.DispatchingConsumer as ErrorFunctionAdapter
import app.dispatch.ErrorHandler as ErrorMappers
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.request.WelfareReceiveModel
import app.repository.ModelMapper2
import app.repository.PointsRefreshHandler as RepositoryCallback
import app.repository.RxFunctionAdapter
import app.repository.WelfareResultMapper
import io.reactivex.internal.operators.single.k as SingleOnErrorReturn
import app.repository.RxFunctionAdapter as MissionFunction
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import lj.BookApi
import io.reactivex.Single as RxSingle
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks
import app.model.BenefitItem
import app.model.UserProfile
import tk.Resource
import app.welfare2.ReadGroup

/** View model callbacks; [caseIndex] selects which one this instance runs. */
class MissionRewardAction(
    @JvmField val viewModel: MissionViewModel,
    @JvmField val caseIndex: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                // The id sent to finishTask is also what the result carries: MissionEventMapper
                // index 0 ignores the message, so finishing task 42 yields Resource(LoadSuccess,
                // 42).
                val finishId = value as Int
                val repository = viewModel.repository
                val request: RxSingle<MessageModel> =
                    (repository.store.remoteApi.b as BookApi).finishTask(finishId)
                val mapped = f_2(request, RxFunctionAdapter(ModelMapper2(14), 8), 2)
                ErrorMappers.moshi
                val checked = f_2(mapped, ErrorFunctionAdapter(ErrorConverter(1), 2), 1)
                val result = f_2(checked, MissionFunction(MissionEventMapper(finishId, 0), 17), 2)
                return SingleOnErrorReturn(result, ReplyCallbacks(22), null)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = value as Pair<List<Int>, Int>
                val taskIds = pair.first
                val itemId = pair.second
                val repository = viewModel.repository
                val request: RxSingle<MessageModel> = (repository.store.remoteApi.b as BookApi)
                    .receiveWelfare(WelfareReceiveModel(taskIds.toIntArray()))
                // The repository callback wraps the request directly, ahead of the checking and
                // model-mapping steps, in the same order as both benefit branches of case 4.
                val saved = e_2(request, RxFunctionAdapter(RepositoryCallback(repository, 4), 14), 1)
                ErrorMappers.moshi
                val checked = f_2(saved, ErrorFunctionAdapter(ErrorConverter(1), 2), 1)
                val mapped = f_2(checked, RxFunctionAdapter(ModelMapper2(14), 15), 2)
                val result = f_2(mapped, MissionFunction(WelfareResultMapper(taskIds, itemId, 1), 21), 2)
                return SingleOnErrorReturn(result, ReplyCallbacks(24), null)
            }
            2 -> {
                // Cases 2, 5, 6 and the else case only forward a resource to a subject:
                // receiveResult, watchAdResult, taskResult and signResult in turn, returning Unit.
                val errorResource = value as Resource<Any?>
                viewModel.receiveResult.onNext(errorResource)
                return Unit
            }
            3 -> {
                val eventResource = value as Resource<MissionPage>
                // The whole page resource is emitted first; the calendar subject follows only when
                // matching welfare entries exist.
                viewModel.missionState.onNext(eventResource)
                // Keeps entries with an empty adId and groupId 1; of three entries where one
                // matches, ReadGroup gets a one-item copy, and a null page, mission or list skips
                // the emission.
                val welfare = (eventResource.data as MissionPage?)?.mission?.welfareList?.filter { it.adId.isEmpty() && it.groupId == 1 }
                if (welfare.isNullOrEmpty().not()) {
                    viewModel.calendarState.onNext(ReadGroup(ArrayList(welfare!!)))
                }
                return Unit
            }
            4 -> {
                val repo = viewModel.repository
                val item = value as BenefitItem
                val id = item.benefitId
                // Repeatable tasks (the daily list marks them selected) use a separate endpoint and
                // a different error path: this branch maps errors to an ApiError resource through
                // a fallback Single, the other returns a fixed fallback value.
                return if (item.selected) {
                    val remote = repo.store.remoteApi
                    // One benefit id is sent as a one-element array, so 12 becomes intArrayOf(12).
                    val taskIds = arrayListOf(id)
                    val request: RxSingle<MessageModel> = (remote.b as BookApi)
                        .receiveWelfareReuse(WelfareReceiveModel(taskIds.toIntArray()))
                    val saved = e_2(request, RxFunctionAdapter(RepositoryCallback(repo, 2), 9), 1)
                    ErrorMappers.moshi
                    val checked = f_2(saved, ErrorFunctionAdapter(ErrorConverter(1), 2), 1)
                    val mapped = f_2(checked, RxFunctionAdapter(ModelMapper2(14), 10), 2)
                    // BenefitIdMapper drops the message and carries the benefit id, so claiming
                    // benefit 12 yields Resource(LoadSuccess, 12).
                    val result = f_2(mapped, MissionFunction(BenefitIdMapper(0, item), 18), 2)
                    f_2(result, MissionFunction(MissionPredicateMapper(0), 19), 1)
                } else {
                    val remote = repo.store.remoteApi
                    val taskIds = arrayListOf(id)
                    val request: RxSingle<MessageModel> = (remote.b as BookApi)
                        .receiveWelfare(WelfareReceiveModel(taskIds.toIntArray()))
                    // Besides the endpoint, this branch differs from the selected one in the
                    // repository callback mode, 0 rather than 2, and the BenefitIdMapper index.
                    val saved = e_2(request, RxFunctionAdapter(RepositoryCallback(repo, 0), 3), 1)
                    ErrorMappers.moshi
                    val checked = f_2(saved, ErrorFunctionAdapter(ErrorConverter(1), 2), 1)
                    val mapped = f_2(checked, RxFunctionAdapter(ModelMapper2(14), 4), 2)
                    val result = f_2(mapped, MissionFunction(BenefitIdMapper(1, item), 20), 2)
                    SingleOnErrorReturn(result, ReplyCallbacks(23), null)
                }
            }
            5 -> {
                val finishId = value as Resource<Int>
                viewModel.watchAdResult.onNext(finishId)
                return Unit
            }
            6 -> {
                val itemId = value as Resource<Int>
                viewModel.taskResult.onNext(itemId)
                return Unit
            }
            7 -> {
                // The signed-in user changed: the page is loaded again for them.
                val book = value as UserProfile
                // Only the profile's type is checked; none of its fields are read.
                viewModel.refresh()
                return Unit
            }
            8 -> {
                // The int is only type-checked; the fetched recommendation is wrapped by
                // MissionPredicateMapper index 1 into a LoadSuccess resource.
                value as Int
                val recommend = viewModel.repository.fetchDialogRecommend()
                val result = f_2(recommend, MissionFunction(MissionPredicateMapper(1), 22), 2)
                return SingleOnErrorReturn(result, ReplyCallbacks(25), null)
            }
            else -> {
                val res = value as Resource<Any?>
                viewModel.signResult.onNext(res)
                return Unit
            }
        }
    }
}
