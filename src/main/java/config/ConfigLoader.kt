package config

import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.model.Benefits
import app.repository.DispatchAdapter
import app.repository.ModelMapper2
import app.welfare.WelfareManager
import io.reactivex.internal.operators.single.f_2
import lj.BookApi

/** Loads the welfare configuration the screens start from. */
object ConfigLoader {
    /**
     * Today's chapter-reading tasks (v1/welfare.daily_read_chapter) become WelfareManager's
     * records, which the reader claims as chapters are read; a failed load leaves them as they
     * were, so the next call tries again.
     */
    @JvmStatic
    fun load() {
        val repository = AppConfig.readerRepository()
        val request = (repository.store.remoteApi.b as BookApi).getDailyReadWelfare()
        val checked = f_2(request, DispatchingConsumer(ErrorHandler(1), 2), 1)
        val benefits = f_2(checked, DispatchAdapter(ModelMapper2(20), 1), 2)
        val manager = WelfareManager.instance
        manager.disposables.add(
            benefits.subscribe({ manager.receivedRecords = ArrayList((it as Benefits).chapterMissionList) }, { }),
        )
    }
}
