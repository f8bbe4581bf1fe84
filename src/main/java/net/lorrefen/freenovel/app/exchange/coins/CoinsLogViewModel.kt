/*
 * Loads the user's coin log page by page and publishes each page as a Resource on logsSubject.
 * Before the first entry of each new day it inserts a header Premium whose title is the formatted
 * date. lastDate carries across calls, so a day that spans two pages gets only one header, and
 * page 0 resets it. An empty page becomes Complete, and a failure becomes Error.
 */
package net.lorrefen.freenovel.app.exchange.coins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.CoinsRepositoryImpl
import injection.Injector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.Premium
import net.lorrefen.freenovel.app.common.errorCode
import net.lorrefen.freenovel.app.common.errorDesc
import resource.Resource
import resource.ResourceState

class CoinsLogViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val coinsRepository = CoinsRepositoryImpl(Injector.store)

    val logsSubject: BehaviorSubject<Resource<List<Premium>>> = BehaviorSubject.create()

    /**
     * Holds the date of the last entry already emitted; pages must be requested in order for the
     * headers to stay correct.
     */
    private var lastDate: String = ""

    init {
        requestPremiumList(0)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestPremiumList(page: Int) {
        // Restarting at page 0 forgets the previous day, so the first entry again gets a header.
        if (page == 0) {
            lastDate = ""
        }
        coinsRepository.getPremiumList(page)
            .map { premiumList ->
                if (premiumList.isEmpty()) {
                    // An empty page is reported as Complete, marking that there are no further
                    // entries.
                    Resource<List<Premium>>(
                        state = ResourceState.Complete
                    )
                } else {
                    val data = premiumList.toMutableList().let { premiums ->
                        val list = mutableListOf<Premium>()
                        // map is used here only to loop; its result is discarded, and the output
                        // is built in list.
                        premiums.map { premium ->
                            val date = SimpleDateFormat(
                                "d MMM, yyyy", Locale.ENGLISH
                            ).format(Date(premium.createTime * 1000L)).trim()
                            // a date header entry precedes each new day
                            if (lastDate != date) {
                                lastDate = date
                                // The header is a Premium with every numeric field zero and empty
                                // strings, set apart only by its title carrying the date.
                                list.add(
                                    Premium(
                                        cents = 0,
                                        coins = 0,
                                        goldCoins = 0,
                                        createTime = 0L,
                                        expireTime = 0,
                                        key = "",
                                        price = 0,
                                        title = date,
                                        type = "",
                                        typeName = "",
                                    )
                                )
                            }

                            list.add(premium)
                        }
                        list
                    }
                    Resource(
                        state = ResourceState.Success, data = data
                    )
                }
            }
            .onErrorReturn {
                Resource(state = ResourceState.Error(it.errorCode(), it.errorDesc()))
            }
            .doOnSuccess {
                logsSubject.onNext(it)
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Takes no arguments, because the view model builds its own repository from Injector.store.
     */
    class CoinsLogViewModelFactory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CoinsLogViewModel::class.java)) {
                return CoinsLogViewModel() as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
