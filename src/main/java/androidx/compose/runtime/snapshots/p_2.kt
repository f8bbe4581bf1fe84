package androidx.compose.runtime.snapshots

import app.repository.BookRepository2
import app.repository.ReaderRepository
import app.update.AppUpdateObserver
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService

/**
 * The app's one-value callback: [kind] says which job it does with the value it gets,
 * [a] is the int its caller captured (position, section, chapter index or update type) and
 * [target] the object it works on.
 */
class p_2(@JvmField val a: Int, @JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                // fresh act operations of position a: cached with the time they came, read back by UiTaskAction
                val store = (target as ReaderRepository).store
                val cacheStore = store.cacheStore
                val key = store.getUserId().toString() + "_" + a + "_:act_operation"
                val json = ActOperationListModelJsonAdapter(cacheStore.cache.serializer).toJson(value as ActOperationListModel)
                cacheStore.putString(key, json)
                cacheStore.putLong(System.currentTimeMillis(), key + "_time")
            }
            2 -> {
                // fresh hot words of section a, cached under the key SwitchingProvider reads
                val cache = (target as BookRepository2).store.cacheStore
                val cacheKey = "hot_words_$a"
                cache.putString(cacheKey, org.json.JSONArray(value as List<*>).toString())
                cache.putLong(System.currentTimeMillis(), "$cacheKey:time")
            }
            5 -> {
                // the list's comment report (comment a, the chosen complaint type) goes out as the dialogs' does; its result to handler 3
                val viewModel = (target as net.lorrefen.freenovel.app.comment.BookCommentListFragment).viewModel
                val request = io.reactivex.internal.operators.single.f_2(viewModel.repository.reportChapter(a, value as Int), app.comment.CommentStreamCallback(net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper(21), 1), 2)
                val handled = io.reactivex.internal.operators.single.k(request, net.lorrefen.freenovel.app.web.WebFunctionHolder(6), null)
                viewModel.disposables.add(io.reactivex.internal.operators.single.e_2(handled, net.lorrefen.freenovel.app.comment.CommentListCallback(net.lorrefen.freenovel.app.comment.CommentEventHandler(viewModel, 3), 19), 1).f())
            }
            // the comment dialogs' report: comment a with the chosen complaint type (v1/comment.complaint_save)
            6 -> (target as net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment).getViewModel().interactionLike(a, value as Int)
            7 -> (target as net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2).viewModel.interactionLike(a, value as Int)
            // the playlist came in: go on to the chapter after index a
            4 -> (target as ReaderAudioService).skipToNextChapter(a)
            11 -> {
                // an update is there and allowed as type a: start its flow
                val observer = target as AppUpdateObserver
                val info = value as AppUpdateInfo
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(a)) {
                    observer.getAppUpdateManager().startUpdateFlowForResult(info, a, observer.activity, a)
                }
            }
        }
    }
}
