/*
 * Shows a full-window gift dialog with a tab strip, a pager of gift pages, the current user's
 * level and a points-store button. onViewCreated fills the RewardViewModel's gift list, wires the
 * tabs and the pager, and subscribes to the view model's resultCodes. That stream also receives
 * the errors forwarded from GiftViewModel. On a successful send, a wish id gets a toast and a
 * callback report, while any other id in the gift list slides a thank-you row across the
 * activity's decor view; the dialog is then dismissed. Every subscription goes into one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package net.lorrefen.freenovel.app.gift

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.featured.FeaturedTitleAdapter
import c4.ToastUtils
import app.model.RewardItem2 as RewardItem
import app.gift.GiftPagerAdapter
import com.jakewharton.rxbinding3.view.clicks
import config.AppConfig
import util.DimenUtils
import lc.Urls
import nc.ErrorState
import nc.SuccessState
import ed.AppSchedulers
import app.binding.DialogGiftPackVoteBinding
import app.binding.RewardsAnimBinding
import v8.ErrorMessageUtil

/**
 * The arguments book_id, source_page, page_position and hide_wish are read lazily on first use,
 * and each falls back to a default when missing.
 */
class GiftsReminderFragmentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is themed with R.style.BottomSheetEditStyle; its size and background are set
        // in onStart, once the window exists.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    /**
     * Assigned in onCreateView; it is lateinit, so reading it before then throws.
     */
    internal lateinit var binding: DialogGiftPackVoteBinding
    /**
     * Holds every subscription made in onViewCreated; it is cleared rather than disposed, so a
     * recreated view can add to it again.
     */
    private val disposables = CompositeDisposable()

    /**
     * When true, the title list shrinks to one entry and the pager gets one page; without
     * arguments it is false.
     */
    private val hideWish by lazy { arguments?.getBoolean("hide_wish") ?: false }

    internal val titles by lazy {
        val arr = resources.getStringArray(R.array.gift_page_titles)
        // With hideWish set, only the entry at DEFAULT_INDEX (0) is kept; otherwise every title in
        // the array is used, and the list size sets the pager's page count.
        if (hideWish) listOf(arr[GiftsReminderFragmentDialog.DEFAULT_INDEX]) else arr.asList()
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and the elvis also gives 0 when there are no
     * arguments; both view-model factories are keyed by this value.
     */
    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }
    private val sourcePage by lazy { arguments?.getString("source_page") ?: "" }
    private val pagePosition by lazy { arguments?.getInt("page_position") ?: 0 }

    /**
     * Receives onRewardSent for an animated gift and onRewardGiven for the two wish ids; while
     * null, results are only shown locally.
     */
    var callback: GiftCallback? = null

    /**
     * Scoped to this dialog and built through a factory taking bookId; it is lazy, so the
     * arguments are read only after the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, RewardViewModel.Factory(bookId)
        ).get(RewardViewModel::class.java)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the layout is not attached to any container here; the dialog
        // adds the returned root itself.
        binding = DialogGiftPackVoteBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_gift_pack_vote,
                null,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super, so no stream keeps writing into a binding whose view is being torn
        // down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window fills the whole screen and gets a transparent background, so only the
            // inflated layout is drawn.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * GiftTitleView reads this colour for unselected titles and selectedColor for the selected
     * one.
     */
    internal val normalColor: Int = Color.parseColor("#FFFFFFFF")
    internal val selectedColor: Int = Color.parseColor("#FFFDDD06")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is replaced on each view creation. The result handler looks up a returned id by
        // prizeId in this list to get the image and description for the animation; an id that is
        // not listed gets no animation.
        viewModel.rewards = arrayListOf(
            RewardItem(
                412,
                0,
                R.drawable.ic_send_gift1,
                getString(R.string.reward_desc_love_balloons),
                getString(R.string.reward_free)
            ),
            RewardItem(
                15150,
                0,
                R.drawable.ic_send_gift2,
                getString(R.string.reward_desc_faded_flower),
                getString(R.string.reward_free)
            ),
            RewardItem(
                161,
                50,
                R.drawable.ic_send_gift3,
                getString(R.string.reward_desc_roses),
                ""
            ),
            RewardItem(
                186,
                100,
                R.drawable.ic_send_gift4,
                getString(R.string.reward_desc_writing_pack),
                ""
            ),
            RewardItem(
                163,
                200,
                R.drawable.ic_send_gift5,
                getString(R.string.reward_desc_coffee),
                ""
            ),
            RewardItem(
                189,
                500,
                R.drawable.ic_send_gift6,
                getString(R.string.reward_desc_creamcake),
                ""
            ),
            RewardItem(
                190,
                1000,
                R.drawable.ic_send_gift7,
                getString(R.string.reward_desc_crown),
                ""
            ),
            RewardItem(
                193,
                5000,
                R.drawable.ic_send_gift8,
                getString(R.string.reward_desc_castle),
                ""
            )
        )

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_mine_coins)
        drawable?.let {
            // The coin icon is sized to 15 dp square and shown left of the text;
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would draw at zero size.
            it.setBounds(0, 0, DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt())
            binding.rewardCoin.setCompoundDrawables(it, null, null, null)
        }
        (AppConfig.store.currentUser?.level ?: 0).toString().also { binding.rewardCoin.text = it }

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = FeaturedTitleAdapter(
            this,
            3
        )

        // The page count comes from titles.size, so hideWish leaves a single page.
        giftAdapter = GiftPagerAdapter(
            childFragmentManager,
            lifecycle,
            bookId,
            sourcePage,
            titles.size
        )

        binding.mainTypeTab.setNavigator(commonNavigator)

        // Keeps one page on each side of the current page alive.
        binding.mainTypePager.offscreenPageLimit = 1
        binding.mainTypePager.adapter = giftAdapter
        com.facebook.appevents.k.bindIndicator(binding.mainTypePager, binding.mainTypeTab)
        // The pager neither saves nor restores its own state, so a recreated view starts at
        // pagePosition instead of a restored page.
        binding.mainTypePager.isSaveEnabled = false

        // Jumps straight to the requested page without a smooth scroll; this must come after the
        // adapter is set.
        binding.mainTypePager.setCurrentItem(pagePosition, false)

        // Each tap on the exchange button opens Urls.POINTS_STORE with the dialog's context.
        disposables.add(
            binding.dialogRewardExchange.clicks().doOnNext {
                com.facebook.appevents.h_2.openWebPage(requireContext(), Urls.POINTS_STORE, true)
            }.subscribe()
        )
        disposables.add(
            binding.frameLayout.clicks().subscribe {
                dismiss()
            }
        )

        // observeOn moves every result onto the main thread before views are touched or the dialog
        // is dismissed.
        disposables.add(
            viewModel.resultCodes
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Only SuccessState closes the dialog; ErrorState shows a message and leaves
                    // it open, and any other state is ignored.
                    when (val state = it.state) {
                        is SuccessState -> {
                            // data is the id that was sent; if it is null, nothing is shown, but
                            // dismiss below still runs.
                            it.data?.apply {
                                // Wish ids only show a toast and report the reward; other gifts play the animation
                                if (this != 15157 && this != 15158) {
                                    callback?.onRewardSent()
                                    // The row goes onto the activity's decor view rather than the
                                    // dialog, so it keeps animating after the dismiss below
                                    // removes the dialog.
                                    activity?.window?.decorView?.also { view ->
                                        val data = viewModel.rewards.find {
                                            it?.prizeId == this
                                        }

                                        data?.apply {
                                            // The container is found by id and reused when it is
                                            // already on the decor view, so rows from quick
                                            // repeated sends stack in one vertical column;
                                            // otherwise a new one is built and added.
                                            val linear =
                                                view.findViewById<LinearLayout>(R.id.gift_animation_linear) ?: LinearLayout(
                                                    requireContext()
                                                    ).also {
                                                    it.clipChildren = false
                                                    it.clipToPadding = false
                                                    it.id = R.id.gift_animation_linear
                                                    it.orientation = LinearLayout.VERTICAL
                                                    it.gravity = Gravity.BOTTOM
                                                    it.layoutParams = LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT
                                                    )
                                                    // Bottom gravity plus 380 dp of bottom padding
                                                    // places the stacked rows just above a 380 dp band
                                                    // at the bottom of the screen.
                                                    it.setPadding(0, 0, 0, DimenUtils.dpToPx(380f).toInt())
                                                }.also((view as ViewGroup)::addView)

                                            // The row is inflated against linear so it gets that
                                            // parent's layout params, but it is only attached by
                                            // addView below.
                                            val inflateBinding = RewardsAnimBinding.bind(
                                                layoutInflater.inflate(
                                                    R.layout.animation_gift_layout,
                                                    linear,
                                                    false
                                                    )
                                            )

                                            this.imageId.apply(inflateBinding.rewardsAnimImg::setImageResource)

                                            val thanks = String.format(
                                                getString(R.string.reward_desc_thanks),
                                                desc
                                                )
                                            val spannableStr = SpannableString(thanks)
                                            val colorSpan = ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.colorAccent
                                                    )
                                            )
                                            // The span colours the last desc.length characters,
                                            // which cover desc only when the format string ends
                                            // with its placeholder; for example, a 20-character
                                            // result with a 5-character desc is coloured from 15
                                            // to 20.
                                            spannableStr.setSpan(
                                                colorSpan,
                                                thanks.length - desc.length,
                                                thanks.length,
                                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                            inflateBinding.rewardsAnimText.text = spannableStr

                                            // The row appears at the bottom of the column, under
                                            // any rows that are still animating.
                                            linear.addView(inflateBinding.root)

                                            // This animator chain moves the image inside the row:
                                            // it holds at -20° for 440 ms, swings to 5° in 120 ms,
                                            // settles to 0° in 80 ms, then jumps.
                                            val animatorSet = AnimatorSet()

                                            // Phase 1: Swing right and pause
                                            val swingRight = ObjectAnimator.ofFloat(
                                                inflateBinding.rewardsAnimImg, "rotation", -20f, -20f
                                                ).apply { duration = 440 }

                                            val swingRight2 = ObjectAnimator.ofFloat(
                                                inflateBinding.rewardsAnimImg, "rotation", -20f, 5f
                                                ).apply { duration = 120 }

                                            val swingLeft2 = ObjectAnimator.ofFloat(
                                                inflateBinding.rewardsAnimImg, "rotation", 5f, 0f
                                                ).apply { duration = 80 }

                                            // Phase 2: Jump animation
                                            val jump = ObjectAnimator.ofFloat(
                                                inflateBinding.rewardsAnimImg, "translationY", 0f, -30f, 0f
                                                ).apply {
                                                // With repeatCount 1 and REVERSE, the 0→-30→0 hop
                                                // plays twice at 800 ms each, so the whole chain
                                                // takes 440 + 120 + 80 + 1600 = 2240 ms and ends
                                                // before the row starts sliding out at 2440 ms.
                                                repeatMode = ValueAnimator.REVERSE
                                                duration = 800
                                                repeatCount = 1
                                            }

                                            // Play animations: 1. swing right pause 2. jump twice
                                            animatorSet.playSequentially(
                                                swingRight, swingRight2, swingLeft2, jump
                                                )
                                            // This runs alongside the view animation below: the
                                            // animators move the image, while the AnimationSet
                                            // moves the whole row.
                                            animatorSet.start()

                                            // Start animation chain
                                            val set = AnimationSet(true).also { set ->
                                                set.setAnimationListener(
                                                    object : Animation.AnimationListener {
                                                        override fun onAnimationStart(p0: Animation?) {
                                                            // Empty implementation
                                                        }

                                                        override fun onAnimationEnd(p0: Animation?) {
                                                            // Runs at 2880 ms, after slideOut ends. It removes
                                                            // this row and then, once it holds no other rows,
                                                            // the container from the decor view.
                                                            linear.removeView(inflateBinding.root)
                                                            // The container is removed only once it is empty, so
                                                            // rows from other sends that are still animating
                                                            // keep their parent.
                                                            if (linear.childCount == 0) {
                                                                (view as ViewGroup).removeView(linear)
                                                            }
                                                        }

                                                        override fun onAnimationRepeat(p0: Animation?) {
                                                            // Empty implementation
                                                        }

                                                    }
                                                    )
                                            }

                                            // 1. From left to center
                                            val slideIn = TranslateAnimation(
                                                -resources.displayMetrics.widthPixels.toFloat(), 0f, 0f, 0f
                                                ).apply {
                                                // Starts one full screen width to the left, so the
                                                // row enters from off screen; fillAfter keeps it at
                                                // 0 once the slide ends.
                                                duration = 440 // Entry animation duration
                                                repeatCount = 0
                                                fillAfter = true
                                            }

                                            // 2. Stay in place
                                            val stay = TranslateAnimation(
                                                0f, 0f, 0f, 0f
                                                ).apply {
                                                duration = 2000 // Duration to stay in center
                                                repeatCount = 0
                                                // The startOffset matches slideIn's duration, so the
                                                // hold begins as the entry ends and lasts until 2440
                                                // ms.
                                                startOffset = 440
                                                fillAfter = true
                                            }

                                            // 3. Slide out to right
                                            val slideOut = TranslateAnimation(
                                                0f, resources.displayMetrics.widthPixels.toFloat(), 0f, 0f
                                                ).apply {
                                                duration = 440 // Exit animation duration
                                                // This offset is 440 + 2000, so the exit starts
                                                // exactly as the hold ends and moves the row one
                                                // screen width to the right.
                                                startOffset = 2440
                                                repeatCount = 0
                                                fillAfter = true
                                            }

                                            // All children of an AnimationSet start together, so
                                            // only their startOffset values put them in order;
                                            // with true, all three share the set's interpolator.
                                            set.addAnimation(slideIn)
                                            set.addAnimation(stay)
                                            set.addAnimation(slideOut)

                                            // This starts the row's movement; the end listener
                                            // above then detaches the row, and the container too
                                            // once it is empty.
                                            inflateBinding.root.startAnimation(set)
                                        }
                                    }
                                } else {
                                    // For the two wish ids, 15158 reports 50 with "coin" and 15157
                                    // reports 0 with "free".
                                    ToastUtils.show(requireContext(), getString(R.string.send_wish_success))
                                    callback?.onRewardGiven(
                                        if (this == 15158) 50 else 0,
                                        if (this == 15158) "coin" else "free"
                                    )
                                }
                            }
                            // Runs after every SuccessState, whichever branch was taken, including
                            // a null id.
                            dismiss()
                        }

                        is ErrorState -> {
                            // The text comes from ErrorMessageUtil using the state's code and
                            // message; the dialog stays open so the user can try again.
                            ToastUtils.show(
                                requireContext(),
                                ErrorMessageUtil.getErrorMessage(requireContext(), state.code, state.message)
                            )
                        }

                        else -> {

                        }
                    }
                }.subscribe()
        )
        // The wish page (ReminderFragment) sends through the GiftViewModel it keys on this dialog, which reports on its errorSubject.
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            ViewModelProvider(this, app.discount.ArgumentViewModelFactory(bookId, 9))[app.gift.GiftViewModel::class.java].errorSubject.hide()
                .subscribe { viewModel.resultCodes.onNext(it as resource.Resource<Int>) }
        )

        // Keeps rewardCoin in step with later user info, replacing the level taken from AppConfig
        // when the view was created.
        disposables.add(
            viewModel.userInfoSubject
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    it.level.toString().apply { binding.rewardCoin.text = this }
                }.subscribe()
        )
    }

    /**
     * lateinit; it is set in onViewCreated before being handed to the pager, and reading it
     * earlier throws.
     */
    private lateinit var giftAdapter: GiftPagerAdapter

}
