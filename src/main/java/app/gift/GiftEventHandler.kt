/*
 * Reacts to events for GiftPackVoteDialog, with the index fixed at construction choosing the
 * behaviour: 0 calls openWebPage with the points store link, 1 dismisses, 2 handles the result of
 * sending a gift, and any other index writes the user's level into the coin label. For a
 * successful send, the returned code either takes a reward path or is looked up as a prize id in
 * the view model's items. A match adds a row with the gift image and a thanks line to an overlay
 * on the activity's decor view, which slides in, holds and slides out. Every call returns Unit.
 */
package app.gift

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.RewardsAnimBinding
import app.config.WebLinks
import app.model.UserProfile
import app.state.ApiError
import app.state.LoadSuccess
import app.state.Resource
import util.dp
import net.lorrefen.freenovel.R

class GiftEventHandler(
    private val fragment: GiftPackVoteDialog,
    private val index: Int,
) : Function1<Any?, Any?> {

    /**
     * The parameter's type depends on the index: it is ignored for 0 and 1, a Resource<Int> for 2,
     * and a UserProfile otherwise. A mismatched type throws ClassCastException at the cast.
     */
    override fun invoke(variable: Any?): Any? {
        when (index) {
            0 -> {
                com.facebook.appevents.h_2.openWebPage(
                    fragment.requireContext(),
                    WebLinks.POINTS_STORE,
                    true,
                )
            }

            1 -> {
                fragment.dismiss()
            }

            2 -> {
                (variable as Resource<Int>).let {
                    // Only LoadSuccess and ApiError are acted on, and any other status leaves the
                    // dialog as it is. A success with null data skips the code handling but is
                    // still dismissed below.
                    if (it.status is LoadSuccess) {
                        it.data.let { code ->
                            if (code != null) {
                                when (code) {
                                    // In this branch the inner checks against 15158 are false, so
                                    // onRewardGiven receives 0 and "free". The 15158 branch below
                                    // receives 50 and "coin".
                                    15157 -> {
                                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.send_wish_success))
                                        fragment.pageHelper?.onRewardGiven(
                                            if (code == 15158) 50 else 0,
                                            if (code == 15158) "coin" else "free"
                                        )
                                    }

                                    15158 -> {
                                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.send_wish_success))
                                        fragment.pageHelper?.onRewardGiven(
                                            if (code == 15158) 50 else 0,
                                            if (code == 15158) "coin" else "free"
                                        )
                                    }
                                    else -> {
                                        // Any other code is treated as a prize id, and
                                        // onRewardSent is called before the lookup. If there is no
                                        // decor view, return@let leaves only the inner data
                                        // lambda, so the animation is skipped but the dismiss
                                        // below still runs.
                                        fragment.pageHelper?.onRewardSent()
                                        val rootView = fragment.activity?.window?.decorView ?: return@let
                                        @Suppress("UNCHECKED_CAST")
                                        val dataList =
                                            fragment.viewModel.items as List<app.model.RewardItem2>
                                        val find = dataList.find { gift -> gift.prizeId == code }
                                        // When no item's prizeId equals the code, no row is shown;
                                        // the dialog is still dismissed.
                                        if (find != null) {
                                            val rewardName = find.desc
                                            // The container is looked up by id on the decor view
                                            // and is created only when absent. The new container
                                            // is given that id, so later gifts reuse it and their
                                            // rows stack vertically at its bottom.
                                            val rootLayout: LinearLayout =
                                                rootView.findViewById<LinearLayout>(R.id.gift_animation_linear)
                                                    ?: LinearLayout(
                                                        fragment.requireContext()
                                                    ).apply {
                                                        // Clipping is turned off so the rotated and shifted
                                                        // gift image can draw past its own bounds and the
                                                        // container's padding.
                                                        setClipChildren(false)
                                                        setClipToPadding(false)
                                                        id = R.id.gift_animation_linear
                                                        orientation = LinearLayout.VERTICAL
                                                        gravity = Gravity.BOTTOM
                                                        // -1 is MATCH_PARENT for both width and height, so
                                                        // the container covers the whole decor view. The
                                                        // 380dp bottom padding lifts the rows above the
                                                        // bottom edge.
                                                        layoutParams = LinearLayout.LayoutParams(
                                                            -1,
                                                            -1,
                                                        )
                                                        setPadding(0, 0, 0, 380.dp.toInt())
                                                        (rootView as ViewGroup).addView(this)
                                                    }
                                            // Inflating with rootLayout as parent but attachToRoot
                                            // false gives the row matching layout params. The row
                                            // is added by hand once its image and text are set.
                                            val rewardBinding = RewardsAnimBinding.bind(
                                                fragment.layoutInflater.inflate(
                                                    R.layout.animation_gift_layout,
                                                    rootLayout,
                                                    false
                                                )
                                            ).apply {
                                                rewardsAnimImg.setImageResource(find.imageId)
                                                var thanksText = fragment.getString(R.string.reward_desc_thanks).format(rewardName)
                                                var rewardDesc =
                                                    SpannableString(
                                                        thanksText
                                                    )
                                                // The accent colour covers the last
                                                // rewardName.length characters of the formatted
                                                // text. For example, with "Thanks for Rose" (15
                                                // chars) and "Rose" (4), indexes 11 to 15 are
                                                // coloured. The coloured part is therefore the name
                                                // only when the formatted text ends with it.
                                                rewardDesc.setSpan(
                                                    ForegroundColorSpan(
                                                        ContextCompat.getColor(
                                                            fragment.requireContext(),
                                                            R.color.colorAccent
                                                        )
                                                    ),
                                                    thanksText.length - rewardName.length,
                                                    thanksText.length,
                                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                                rewardsAnimText.text =
                                                    rewardDesc
                                                rootLayout.addView(
                                                    this
                                                        .root
                                                )
                                            }
                                            val rewardImg = rewardBinding.rewardsAnimImg
                                            // 旋转摇晃动画
                                            AnimatorSet().apply {
                                                // The first animator holds rotation at -20 for 440
                                                // ms, the same length as the slide-in, so the image
                                                // stays tilted while entering. It then swings to 5
                                                // in 120 ms, settles at 0 in 80 ms, and finally
                                                // bobs.
                                                playSequentially(
                                                    ObjectAnimator.ofFloat(
                                                        rewardImg,
                                                        "rotation",
                                                        -20f,
                                                        -20f
                                                    ).setDuration(440),
                                                    ObjectAnimator.ofFloat(
                                                        rewardImg,
                                                        "rotation",
                                                        -20f,
                                                        5f
                                                    ).setDuration(120),
                                                    ObjectAnimator.ofFloat(
                                                        rewardImg,
                                                        "rotation",
                                                        5f,
                                                        0f
                                                    ).setDuration(80),
                                                    ObjectAnimator.ofFloat(
                                                        rewardImg,
                                                        "translationY",
                                                        0f,
                                                        -30f,
                                                        0f
                                                    ).apply {
                                                        // With repeatCount 1 and REVERSE, the 0 to -30 to 0
                                                        // bob plays twice for 1600 ms, so the whole sequence
                                                        // lasts 440+120+80+1600 = 2240 ms.
                                                        repeatMode = ValueAnimator.REVERSE
                                                        duration = 800
                                                        repeatCount = 1
                                                    })
                                                start()
                                            }
                                            // AnimationSet(true) makes the three translations
                                            // share one interpolator. The listener receives the
                                            // decor view, the container and the row binding.
                                            val imageAnimation = AnimationSet(true).apply {
                                                // 平移动画
                                                setAnimationListener(
                                                    ViewAnimationListener(
                                                        rootView,
                                                        rootLayout, rewardBinding
                                                    )
                                                )
                                                // Slides in from one screen width to the left, over
                                                // 0 to 440 ms.
                                                addAnimation(
                                                    TranslateAnimation(
                                                        -fragment.resources.displayMetrics.widthPixels.toFloat(),
                                                        0f,
                                                        0f,
                                                        0f
                                                    )
                                                        .apply {
                                                            duration = 440
                                                            repeatCount = 0
                                                            fillAfter =
                                                                true
                                                        }
                                                )
                                                // A zero translation from 440 to 2440 ms holds the
                                                // row in place between the slide-in and the
                                                // slide-out.
                                                addAnimation(
                                                    TranslateAnimation(
                                                        0f,
                                                        0f,
                                                        0f,
                                                        0f
                                                    )
                                                        .apply {
                                                            duration = 2000
                                                            repeatCount = 0
                                                            startOffset = 440
                                                            fillAfter =
                                                                true
                                                        }
                                                )
                                                addAnimation(
                                                    TranslateAnimation(
                                                        0f,
                                                        fragment.resources.displayMetrics.widthPixels.toFloat(),
                                                        0f,
                                                        0f
                                                    )
                                                        .apply {
                                                            duration = 440
                                                            // The slide-out starts at 1000+440+1000 = 2440 ms,
                                                            // where the hold ends, and finishes at 2880 ms.
                                                            // fillAfter keeps the row one screen width to the
                                                            // right afterwards.
                                                            startOffset = 1000 + 440 + 1000
                                                            repeatCount = 0
                                                            fillAfter =
                                                                true
                                                        }
                                                )
                                            }
                                            rewardBinding.root.startAnimation(imageAnimation)
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after every LoadSuccess, whatever the code and whether or not a row
                        // was added. The overlay sits on the activity window's decor view, not in
                        // the dialog's own layout.
                        fragment.dismiss()
                    } else if (it.status is ApiError) {
                        val error = it.status as ApiError
                        com.bumptech.glide.c_2.showToast(
                            fragment.requireContext(),
                            com.facebook.appevents.k.errorText(
                                fragment.requireContext(),
                                error.code,
                                error.message
                            )
                        )
                    }
                }
            }

            else -> {
                // Any index above 2 expects a UserProfile and shows its level as text in
                // rewardCoin.
                variable as UserProfile
                fragment.mBinding.rewardCoin.text = variable.level.toString()
            }
        }
        return Unit
    }

}
