/*
 * Shows a full-screen dialog on a transparent window, with a tab indicator, a pager that has one
 * page per title in welfareList, a close button and a coin line. onViewCreated does all the wiring
 * in order. It loads the gift catalogue into the view model, builds the navigator and pager
 * adapter, then subscribes to the view model's two subjects. Every subscription goes into one
 * CompositeDisposable that onDestroyView clears, so a recreated view keeps none from the previous
 * one. The lazy values are resolved no later than onViewCreated, which runs after newInstance has
 * set the arguments.
 */
package app.gift

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogGiftPackVoteBinding
import app.config.AppConfig
import app.model.GiftPack1
import util.dp
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.j
import listeners.ReaderEndListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.featured.FeaturedTitleAdapter

class GiftPackVoteDialog : DialogFragment() {

    /**
     * Set in onCreateView. As with any lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogGiftPackVoteBinding

    /** The page titles (the wish page's left out while hideWish). */
    @Suppress("UNCHECKED_CAST")
    val welfareList: Lazy<List<String>> = lazy { GiftLazyInitializer(this, 0)() as List<String> }

    val hideWish by lazy { GiftLazyInitializer(this, 1)() as Boolean }

    val source by lazy { GiftLazyInitializer(this, 3)() as String }

    /** Told of each gift sent and each wish given from the pages. */
    var pageHelper: ReaderEndListener? = null

    /**
     * Holds every Rx subscription made in onViewCreated. It is cleared rather than disposed, so it
     * can take new ones if the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Like the other lazy values, this is computed on first access and then cached for the
     * fragment's life. Changing the arguments afterwards has no effect on it.
     */
    val bookId by lazy { GiftLazyInitializer(this, 2)() as Int }

    /**
     * One pager page per title. welfareList is a plain Lazy, so .value forces it here.
     */
    private val pageCount by lazy { welfareList.value.size }
    private val tabTitle by lazy { getString(R.string.reward_free) }
    /** The page the dialog opens on (argument "page_position", 0 without it). */
    private val initialPage: Int by lazy { GiftLazyInitializer(this, 4)() as Int }

    val viewModel by lazy { GiftLazyInitializer(this, 5)() as GiftViewModel }
    /**
     * Assigned in onViewCreated before the pager is given it.
     */
    private lateinit var giftAdapter: GiftPagerAdapter

    /**
     * Parsed as #AARRGGBB, so both colours are fully opaque.
     */
    val colorWhite: Int = Color.parseColor("#FFFFFFFF")
    val colorYellow: Int = Color.parseColor("#FFFDDD06")

    /**
     * A plain Dialog with BottomSheetEditStyle replaces the default dialog the fragment would
     * build, and onStart then stretches its window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToParent false, so the root's own layout_ attributes
        // in the XML are not applied.
        mBinding = DialogGiftPackVoteBinding.bind(layoutInflater.inflate(R.layout.dialog_gift_pack_vote, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        // clear() disposes each subscription but leaves the container open, so onViewCreated can
        // add to it again. dispose() would make every later add dispose at once.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog exists, so its window is available. The window is made to fill the
        // screen both ways, and its transparent background lets only the layout's own drawing
        // show.
        dialog?.window?.also { win ->
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaced on every onViewCreated, before the pager adapter is attached. The first two
        // packs cost 0 coins and carry the free price tag; the rest cost from 50 up to 5000 coins
        // and have an empty tag.
        viewModel.items = arrayListOf(
            GiftPack1(
                coinReward = 412, coin = 0, icon = R.drawable.ic_send_gift1,
                name = getString(R.string.reward_desc_love_balloons), priceTag = getString(R.string.reward_free)
            ),
            GiftPack1(
                coinReward = 15150, coin = 0, icon = R.drawable.ic_send_gift2,
                name = getString(R.string.reward_desc_faded_flower), priceTag = getString(R.string.reward_free)
            ),
            GiftPack1(
                coinReward = 161, coin = 50, icon = R.drawable.ic_send_gift3,
                name = getString(R.string.reward_desc_roses), priceTag = ""
            ),
            GiftPack1(
                coinReward = 186, coin = 100, icon = R.drawable.ic_send_gift4,
                name = getString(R.string.reward_desc_writing_pack), priceTag = ""
            ),
            GiftPack1(
                coinReward = 163, coin = 200, icon = R.drawable.ic_send_gift5,
                name = getString(R.string.reward_desc_coffee), priceTag = ""
            ),
            GiftPack1(
                coinReward = 189, coin = 500, icon = R.drawable.ic_send_gift6,
                name = getString(R.string.reward_desc_creamcake), priceTag = ""
            ),
            GiftPack1(
                coinReward = 190, coin = 1000, icon = R.drawable.ic_send_gift7,
                name = getString(R.string.reward_desc_crown), priceTag = ""
            ),
            GiftPack1(
                coinReward = 193, coin = 5000, icon = R.drawable.ic_send_gift8,
                name = getString(R.string.reward_desc_castle), priceTag = ""
            )
        )

        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // first, to a 15F.dp square. If the drawable can't be loaded, the let block is skipped and
        // no icon is shown.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_mine_coins)?.let { d ->
            d.setBounds(0, 0, 15F.dp.toInt(), 15F.dp.toInt())
            mBinding.rewardCoin.setCompoundDrawables(d, null, null, null)
        }

        // Shows "0" when there is no current user or its level is null.
        mBinding.rewardCoin.text = AppConfig.store.currentUser?.level?.toString() ?: 0.toString()

        val listener = CommonNavigator(requireContext()).also { navigator ->
            navigator.adapter = FeaturedTitleAdapter(this, 3)
        }

        // The adapter gets the child fragment manager and this fragment's lifecycle, so the page
        // fragments belong to this dialog. pageCount is first forced here.
        giftAdapter = GiftPagerAdapter(childFragmentManager, lifecycle, bookId, source, pageCount)

        mBinding.mainTypeTab.navigator = listener
        mBinding.mainTypePager.offscreenPageLimit = -1
        mBinding.mainTypePager.adapter = giftAdapter

        com.facebook.appevents.k.bindIndicator(mBinding.mainTypePager, mBinding.mainTypeTab)
        // With saving off, the pager restores no position of its own after recreation, so the next
        // line always decides which page is shown.
        mBinding.mainTypePager.isSaveEnabled = false
        // Jumps straight to initialPage without the smooth-scroll animation.
        mBinding.mainTypePager.setCurrentItem(initialPage, false)

        // dismiss() runs for each click on ivClose. The subscription is kept so that onDestroyView
        // can drop it.
        disposables.add(mBinding.ivClose.clicks().doOnNext { dismiss() }.subscribe())
        disposables.add(mBinding.frameLayout.clicks().subscribe {
            // Swallow taps on the content area.
        })

        // A sent gift's result closes the dialog (a failure shows its message); observeOn moves
        // the handler onto the main thread.
        disposables.add(
            j(viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()), GiftActionDispatcher(GiftEventHandler(this, 2), 0), 0).b()
        )
        // The user's balance is shown beside the coin icon.
        disposables.add(
            j(viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread()), GiftActionDispatcher(GiftEventHandler(this, 3), 1), 0).b()
        )
    }

    companion object {
        /** The dialog for [bookId], opening on page [pagePosition]; [hideWish] leaves out the wish page. */
        @JvmStatic
        fun newInstance(bookId: Int, pagePosition: Int, source: String, hideWish: Boolean) = GiftPackVoteDialog().apply {
            // The values go into the arguments bundle, which the fragment manager keeps and
            // restores along with the fragment; constructor parameters would be lost on
            // recreation.
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putInt("page_position", pagePosition)
                putString("source_page", source)
                putBoolean("hide_wish", hideWish)
            }
        }
    }
}
