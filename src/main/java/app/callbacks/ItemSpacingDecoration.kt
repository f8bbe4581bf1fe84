/*
 * Supplies per-item insets for several RecyclerView lists, and the constructor's variant fixes one
 * set of rules for the instance's lifetime. Most variants look up the epoxy model behind the view
 * through EpoxyControllerAdapter and choose offsets by model type. For grid-like rows they use the
 * model's own realPos or realPosition modulo the column count, not the adapter position. The
 * simpler variants use only the adapter position, to give the first item an extra top inset. All
 * sizes are dp values passed to DimenUtils.dpToPx, and float results are truncated by toInt.
 */
package app.callbacks

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.epoxy.ExchangeSkuItemModel
import app.home.epoxy.BookGridItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.BookListLiteItemModel
import app.home.epoxy.BookRightItemModel
import app.home.epoxy.HomeBannerItemModel
import util.DimenUtils
import com.airbnb.epoxy.q0_2
import com.airbnb.epoxy.EpoxyControllerAdapter
import genre.GenreItemEpoxyModel
import net.lorrefen.freenovel.app.genre.epoxy_models.GenreTitleItem_
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentChannelTitleItem_

/**
 * Item offsets for several epoxy-backed lists; [variant] selects the spacing rules.
 */
class ItemSpacingDecoration(private val variant: Int) : RecyclerView.ItemDecoration() {
    /**
     * RecyclerView calls this for each child during layout, and whatever outRect holds on return
     * becomes that child's insets. A branch that writes nothing therefore keeps the incoming
     * values.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Variants 0 to 7 are listed. Any other value uses the uniform 12 dp branch at the end.
        when (variant) {
            0 -> {
                // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) when a view's
                // position is not known, such as during removal. That is why position >= 0 is
                // checked before getModelAtPosition.
                val position =
                    parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && position >= 0) {
                    val model =
                        adapter.getModelAtPosition(position)
                    when (model) {
                        is BookListLiteItemModel -> {
                            // The two columns follow model parity. Even realPos is the left cell
                            // (20 dp outside, 8 dp inside) and odd realPos is the right cell (8 dp
                            // inside, 20 dp outside). Each cell totals 28 dp of side inset, and
                            // neighbours end up 16 dp apart. A negative realPos gives a negative
                            // remainder in Kotlin and lands in the odd branch.
                            val realPos = model.realPos
                            if (realPos % 2 == 0) {
                                val left = (DimenUtils.dpToPx(20.0f)).toInt()
                                val top = (DimenUtils.dpToPx(16.0f)).toInt()
                                val right = (DimenUtils.dpToPx(8.0f)).toInt()
                                outRect.set(left, top, right, 0)
                            } else {
                                val left = (DimenUtils.dpToPx(8.0f)).toInt()
                                val top = (DimenUtils.dpToPx(16.0f)).toInt()
                                val right = (DimenUtils.dpToPx(20.0f)).toInt()
                                outRect.set(left, top, right, 0)
                            }
                        }

                        is BookLikeItemModel -> {
                            val left = (DimenUtils.dpToPx(20.0f)).toInt()
                            val top = (DimenUtils.dpToPx(12.0f)).toInt()
                            val right = (DimenUtils.dpToPx(20.0f)).toInt()
                            outRect.set(left, top, right, 0)
                        }

                        is BookGridItemModel -> {
                            val realPos = model.realPos
                            // In the three columns, col 0 gets 20 and 20/3 ≈ 6.67 dp, col 1 gets
                            // 40/3 ≈ 13.33 dp on both sides, and col 2 gets 6.67 and 20. Every
                            // cell totals 80/3 ≈ 26.67 dp, and each gap is 6.67 + 13.33 = 20 dp,
                            // matching the 20 dp outer edges. Any remainder other than 0 or 1,
                            // negative ones included, takes the last branch.
                            val remainder3 = realPos % 3
                            if (remainder3 == 0) {
                                val left = (DimenUtils.dpToPx(20.0f)).toInt()
                                val top = (DimenUtils.dpToPx(12.0f)).toInt()
                                val right =
                                    (DimenUtils.dpToPx((20f / 3f))).toInt()
                                outRect.set(left, top, right, 0)
                            } else if (remainder3 == 1) {
                                val left = (DimenUtils.dpToPx((40f / 3f))).toInt()
                                val top = (DimenUtils.dpToPx(12.0f)).toInt()
                                val right = (DimenUtils.dpToPx((40f / 3f))).toInt()
                                outRect.set(left, top, right, 0)
                            } else {
                                val left =
                                    (DimenUtils.dpToPx((20f / 3f))).toInt()
                                val top = (DimenUtils.dpToPx(12.0f)).toInt()
                                val right = (DimenUtils.dpToPx(20.0f)).toInt()
                                outRect.set(left, top, right, 0)
                            }
                        }

                        else -> {

                            // Models of any other type get no inset at all in this variant.
                            outRect.setEmpty()
                        }
                    }
                } else {

                    // This is reached when the adapter is not an EpoxyControllerAdapter or the
                    // position is -1, and the view gets zero insets.
                    outRect.setEmpty()
                }
            }

            1 -> {
                // The base call zeroes outRect, so every item except the first ends with a top of
                // 0.
                super.getItemOffsets(outRect, view, parent, state)
                val position =
                    parent.getChildAdapterPosition(view)
                if (position == 0) {
                    // Only adapter position 0 gets a top inset. Every item also has a 15 dp
                    // bottom, so the list starts 15 dp down and consecutive items sit 15 dp apart.
                    // The sides are uneven: 23 dp left and 21 dp right.
                    outRect.top = DimenUtils.dpToPx(15)
                }
                outRect.bottom = DimenUtils.dpToPx(15)
                outRect.left = DimenUtils.dpToPx(23)
                outRect.right = DimenUtils.dpToPx(21)
            }

            2 -> {
                // Unlike variant 1, this branch skips the base call. For items after the first,
                // the top therefore keeps whatever outRect held on entry. The right inset is 0 dp.
                val position =
                    parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = (DimenUtils.dpToPx(15.0f)).toInt()
                }
                outRect.bottom = (DimenUtils.dpToPx(15.0f)).toInt()
                outRect.left = (DimenUtils.dpToPx(20.0f)).toInt()
                outRect.right = (DimenUtils.dpToPx(0.0f)).toInt()
            }

            3 -> {
                // The base call zeroes outRect first. A model that is not an ExchangeSkuItemModel,
                // or a -1 position, therefore ends with zero insets.
                super.getItemOffsets(outRect, view, parent, state)
                val position =
                    parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && position >= 0) {
                    val model =
                        adapter.getModelAtPosition(position)
                    if (model is ExchangeSkuItemModel) {
                        val realPosition = model.realPosition
                        // The three SKU columns get 13+0, 6+6 and 0+13 dp of side inset. The outer
                        // columns total 13 dp and the middle one 12 dp, with 6 dp between
                        // neighbours. Every cell gets a 15 dp top and no bottom.
                        val remainder3 = realPosition % 3
                        if (remainder3 == 0) {
                            val left = (DimenUtils.dpToPx(13.0f)).toInt()
                            val top = (DimenUtils.dpToPx(15.0f)).toInt()
                            val right = (DimenUtils.dpToPx(0.0f)).toInt()
                            outRect.set(left, top, right, 0)
                        } else if (remainder3 == 1) {
                            val left = (DimenUtils.dpToPx(6.0f)).toInt()
                            val top = (DimenUtils.dpToPx(15.0f)).toInt()
                            val right = (DimenUtils.dpToPx(6.0f)).toInt()
                            outRect.set(left, top, right, 0)
                        } else {
                            val left = (DimenUtils.dpToPx(0.0f)).toInt()
                            val top = (DimenUtils.dpToPx(15.0f)).toInt()
                            val right = (DimenUtils.dpToPx(13.0f)).toInt()
                            outRect.set(left, top, right, 0)
                        }
                    }
                }
            }

            // This follows the same model-type scheme as variant 0, but with 16 dp outer margins
            // and two extra model types.
            4 -> {
                val position =
                    parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && position >= 0) {
                    val model =
                        adapter.getModelAtPosition(position)
                    when (model) {

                        is BookListLiteItemModel -> {
                            val realPos = model.realPos
                            // The two columns get 16+8 and 8+16 dp, which leaves a 16 dp gap
                            // between the cells.
                            if (realPos % 2 == 0) {
                                val left = (DimenUtils.dpToPx(16.0f)).toInt()
                                val top = (DimenUtils.dpToPx(16.0f)).toInt()
                                val right = (DimenUtils.dpToPx(8.0f)).toInt()
                                outRect.set(left, top, right, 0)
                            } else {
                                val left = (DimenUtils.dpToPx(8.0f)).toInt()
                                val top = (DimenUtils.dpToPx(16.0f)).toInt()
                                val right = (DimenUtils.dpToPx(16.0f)).toInt()
                                outRect.set(left, top, right, 0)
                            }
                        }

                        is BookLikeItemModel -> {
                            // Here BookLikeItemModel gets only a 16 dp right inset, with no left
                            // or top, unlike the 20/12/20 it gets in variant 0.
                            val left = 0
                            val top = 0
                            val right = (DimenUtils.dpToPx(16.0f)).toInt()
                            outRect.set(left, top, right, 0)
                        }

                        is BookGridItemModel -> {
                            val realPos = model.realPos
                            // The insets are thirds of 16. Col 0 gets 16 and 16/3 ≈ 5.33, col 1
                            // gets 32/3 ≈ 10.67 on both sides, and col 2 gets 5.33 and 16. Each
                            // cell totals 64/3 ≈ 21.33 dp, and every gap is 16 dp.
                            val remainder3 = realPos % 3
                            if (remainder3 == 0) {
                                val left = (DimenUtils.dpToPx(16.0f)).toInt()
                                val top = (DimenUtils.dpToPx(12.0f)).toInt()
                                val right =
                                    (DimenUtils.dpToPx((16f / 3f))).toInt()
                                outRect.set(left, top, right, 0)
                            } else if (remainder3 == 1) {
                                val left = (DimenUtils.dpToPx((32f / 3f))).toInt()
                                val top = (DimenUtils.dpToPx(12.0f)).toInt()
                                val right = (DimenUtils.dpToPx((32f / 3f))).toInt()
                                outRect.set(left, top, right, 0)
                            } else {
                                val left =
                                    (DimenUtils.dpToPx((16f / 3f))).toInt()
                                val top = (DimenUtils.dpToPx(12.0f)).toInt()
                                val right = (DimenUtils.dpToPx(16.0f)).toInt()
                                outRect.set(left, top, right, 0)
                            }
                        }

                        is HomeBannerItemModel -> {
                            val left = (DimenUtils.dpToPx(16.0f)).toInt()
                            // A banner at adapter position 0 opens the list with 13 dp above it. A
                            // banner further down gets 5 dp.
                            val top = if (position == 0) {
                                (DimenUtils.dpToPx(13.0f)).toInt()
                            } else {
                                (DimenUtils.dpToPx(5.0f)).toInt()
                            }
                            val right = (DimenUtils.dpToPx(16.0f)).toInt()
                            outRect.set(left, top, right, 0)
                        }

                        is BookRightItemModel -> {
                            val left = (DimenUtils.dpToPx(16.0f)).toInt()
                            val top = (DimenUtils.dpToPx(12.0f)).toInt()
                            val right = (DimenUtils.dpToPx(16.0f)).toInt()
                            outRect.set(left, top, right, 0)
                        }

                        else -> {
                            outRect.setEmpty()
                        }
                    }
                } else {

                    outRect.setEmpty()
                }
            }

            5 -> {
                // A negative position skips everything below and keeps the zero insets from the
                // base call.
                super.getItemOffsets(outRect, view, parent, state)
                val position =
                    parent.getChildAdapterPosition(view)
                if (position >= 0) {
                    val adapter = parent.adapter
                    if (adapter is EpoxyControllerAdapter) {
                        val model =
                            adapter.getModelAtPosition(position)
                        when (model) {
                            is PaymentChannelTitleItem_ -> {
                                // Title rows get 12 dp above, 14 dp below and 16 dp on each side.
                                outRect.top =
                                    (DimenUtils.dpToPx(12.0f)).toInt()
                                outRect.left =
                                    (DimenUtils.dpToPx(16.0f)).toInt()
                                outRect.right =
                                    (DimenUtils.dpToPx(16.0f)).toInt()
                                outRect.bottom =
                                    (DimenUtils.dpToPx(14.0f)).toInt()
                            }

                            is q0_2 -> {
                                outRect.setEmpty()
                            }

                            else -> {
                                // Every other model type gets 10 dp above, 16 dp on each side and
                                // no bottom, so consecutive rows are 10 dp apart.
                                outRect.top =
                                    (DimenUtils.dpToPx(10.0f)).toInt()
                                outRect.left =
                                    (DimenUtils.dpToPx(16.0f)).toInt()
                                outRect.right =
                                    (DimenUtils.dpToPx(16.0f)).toInt()
                                outRect.bottom =
                                    (DimenUtils.dpToPx(0.0f)).toInt()
                            }
                        }
                    } else {
                        outRect.setEmpty()
                    }
                }
            }

            6 -> {
                // Only left and right are set, to 8 dp each. Top and bottom keep the zero from the
                // base call.
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = DimenUtils.dpToPx(8)
                outRect.left = DimenUtils.dpToPx(8)
            }

            7 -> {
                // This branch neither calls the base method nor has a fallback. Any model other
                // than the two genre types, a non-epoxy adapter or a -1 position leaves outRect as
                // it came in.
                val position =
                    parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && position >= 0) {
                    val model =
                        adapter.getModelAtPosition(position)
                    when (model) {
                        is GenreItemEpoxyModel -> {
                            val realPos = model.realPos
                            // Even realPos gets 16+7 dp and odd realPos gets 7+20 dp. The cells
                            // total 23 and 27 dp of side inset and sit 14 dp apart. Each cell also
                            // gets 8 dp above and 12 dp below.
                            if (realPos % 2 == 0) {
                                val left = (DimenUtils.dpToPx(16.0f)).toInt()
                                val top = (DimenUtils.dpToPx(8.0f)).toInt()
                                val right = (DimenUtils.dpToPx(7.0f)).toInt()
                                val bottom =
                                    (DimenUtils.dpToPx(12.0f)).toInt()
                                outRect.set(left, top, right, bottom)
                            } else {
                                val left = (DimenUtils.dpToPx(7.0f)).toInt()
                                val top = (DimenUtils.dpToPx(8.0f)).toInt()
                                val right = (DimenUtils.dpToPx(20.0f)).toInt()
                                val bottom =
                                    (DimenUtils.dpToPx(12.0f)).toInt()
                                outRect.set(left, top, right, bottom)
                            }
                        }

                        is GenreTitleItem_ -> {
                            // The first title (realPos 0) gets 24 dp above it and later titles get
                            // 12 dp. No title gets a side or bottom inset.
                            if (model.realPos == 0) {
                                outRect.set(
                                    0, (DimenUtils.dpToPx(24.0f)).toInt(), 0, 0
                                )
                            } else {
                                outRect.set(
                                    0, (DimenUtils.dpToPx(12.0f)).toInt(), 0, 0
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position =
                    parent.getChildAdapterPosition(view)
                // One 12 dp value is used on every side. The first item also gets it on top, and
                // with a 12 dp bottom on each item the vertical gap between items is 12 dp.
                val margin = DimenUtils.dpToPx(12)
                if (position == 0) {
                    outRect.top = margin
                }
                outRect.bottom = margin
                outRect.left = margin
                outRect.right = margin
            }
        }
    }
}
