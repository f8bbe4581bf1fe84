/*
 * Shows a swipeable image banner: a RecyclerView with pager snapping, a mask along the bottom, and
 * a row of indicator dots. setData fills the BannerAdapter, rebuilds the dots and jumps to a large
 * position whose remainder by the item count is 0, so the current index is that position modulo
 * the count. Auto scrolling runs through a Handler posting AutoScrollTask. autoScrollState is 1
 * while scheduled and 2 once detach or hiding pauses it, and attach or becoming visible restarts
 * it. The measured height is the width divided by ratio.
 */
package elritix.io.component.widget;

import util.DimenUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.BannerLayoutManager;

import app.decoration2.BannerAdapter;
import app.decoration2.BannerItem;
import app.decoration2.BannerScrollListener;
import app.decoration2.OnIndicatorPositionChangedListener;
import app.decoration2.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

import res.Drawables;
import res.StyleableAttrs;

import task.AutoScrollTask;

public class BannerView extends FrameLayout {

    public final BannerAdapter adapter;

    public final NoConflictRecyclerView recyclerView;

    public final LinearLayout indicatorContainer;

    /** The pages' placeholder and error images (the adapter's placeholderRes and errorRes). */
    public final ImageOptions imageOptions;

    /**
     * Shared by every dot ImageView; setData gives the first dot selectedDrawable and the others
     * this one.
     */
    public final GradientDrawable normalDrawable;

    public final GradientDrawable selectedDrawable;

    /**
     * A position in the adapter's large range, not an index into items; getCurrentIndex reduces it
     * modulo the item count.
     */
    public int currentPosition;

    /**
     * Width-to-height ratio used by onMeasure, read from the ratio attribute; the default of 1
     * gives a square.
     */
    public float ratio = 1f;

    /**
     * Delay in milliseconds before each auto-scroll post; startAutoScroll replaces it.
     */
    public long intervalMillis = 3000;

    public final Handler handler = new Handler();

    /**
     * 0 before the first start, 1 while auto scroll is scheduled, 2 after detach or hiding paused
     * it.
     */
    public int autoScrollState;

    public final AutoScrollTask autoScrollTask = new AutoScrollTask(this, 2);

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int defSize = DimenUtils.dpToPx(8);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.BannerView);
        int cellSize = ta.getDimensionPixelSize(StyleableAttrs.BannerView_elritix_indicator_size, defSize);
        int indicatorMargin = ta.getDimensionPixelSize(StyleableAttrs.BannerView_elritix_indicator_bottom_margin, DimenUtils.dpToPx(16));
        int normalColor = ta.getColor(StyleableAttrs.BannerView_elritix_indicator_color_default, 0x7bffffff);
        int selectedColor = ta.getColor(StyleableAttrs.BannerView_elritix_indicator_color_selected, Color.WHITE);
        boolean shap = ta.getBoolean(StyleableAttrs.BannerView_elritix_indicator_newshap, false);
        ratio = ta.getFloat(StyleableAttrs.BannerView_elritix_ratio, 1f);
        ta.recycle();

        adapter = new BannerAdapter();
        imageOptions = new ImageOptions(adapter);
        // The adapter starts with no first or last position recorded (-1) and an empty list that
        // setData fills.
        adapter.firstPosition = -1;
        adapter.lastPosition = -1;
        adapter.items = new ArrayList<>();
        // Stable ids let RecyclerView keep item views across notifyDataSetChanged.
        adapter.setHasStableIds(true);

        recyclerView = new NoConflictRecyclerView(context);
        View mask = new View(context);
        mask.setBackgroundResource(Drawables.bg_banner_mask);
        indicatorContainer = new LinearLayout(context);

        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The mask height scales with screen width at 62/335, e.g. a 1080 px wide screen gives
        // 1080 * 62 / 335 = 199 px after integer division.
        layoutParams.height = outMetrics.widthPixels * 62 / 335;
        layoutParams.gravity = Gravity.BOTTOM;
        addView(mask, layoutParams);

        recyclerView.setLayoutManager(new BannerLayoutManager(this));
        new PagerSnapHelper()
                .attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new BannerScrollListener(this));

        // One dot size of padding on every side around the row of dots.
        indicatorContainer.setPadding(cellSize, cellSize, cellSize, cellSize);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = indicatorMargin;
        addView(indicatorContainer, lp);

        normalDrawable = new GradientDrawable();
        selectedDrawable = new GradientDrawable();
        // With the attribute set, dots are bars cellSize wide and 2 dp tall; otherwise they are
        // cellSize squares that the corner radius rounds into circles.
        if (shap) {
            normalDrawable.setSize(cellSize, DimenUtils.dpToPx(2));
            normalDrawable.setColor(normalColor);
            normalDrawable.setCornerRadius(cellSize);
            selectedDrawable.setSize(cellSize, DimenUtils.dpToPx(2));
            selectedDrawable.setColor(selectedColor);
            selectedDrawable.setCornerRadius(cellSize);
        } else {
            normalDrawable.setSize(cellSize, cellSize);
            normalDrawable.setColor(normalColor);
            normalDrawable.setCornerRadius(cellSize);
            selectedDrawable.setSize(cellSize, cellSize);
            selectedDrawable.setColor(selectedColor);
            selectedDrawable.setCornerRadius(cellSize);
        }
    }

    /** The row of page dots. */
    public View getIndicator() {
        return indicatorContainer;
    }

    public static final class ImageOptions {
        private final BannerAdapter adapter;

        ImageOptions(BannerAdapter adapter) {
            this.adapter = adapter;
        }

        public int getPlaceholder() {
            return adapter.placeholderRes;
        }

        public void setPlaceholder(int res) {
            adapter.placeholderRes = res;
        }

        public int getErrorPlaceholder() {
            return adapter.errorRes;
        }

        public void setErrorPlaceholder(int res) {
            adapter.errorRes = res;
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener2 listener) {
        adapter.onItemClickListener = listener;
    }

    public void setOnIndicatorPositionChangedListener(@Nullable OnIndicatorPositionChangedListener l) {

    }

    public void setData(@NonNull final List<? extends BannerItem> data) {
        // An empty list is ignored, leaving the current items, dots and auto-scroll schedule
        // unchanged.
        if (data.isEmpty()) {
            return;
        }
        // Drops pending auto-scroll posts and, when auto scroll is active, posts again so the new
        // data gets a full interval before the first move.
        handler.removeCallbacksAndMessages(null);
        if (autoScrollState == 1) {
            handler.postDelayed(autoScrollTask, intervalMillis);
        }
        adapter.items.clear();

        int count = data.size();
        final ViewGroup indicatorContainer = this.indicatorContainer;
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }
        // Dots are built only for two or more items; with one item the container stays empty.
        // Their spacing uses a fixed 8 dp rather than the attribute size, e.g. 24 px at density 3
        // gives 8 px on each side.
        if (count > 1) {
            int cellSize = DimenUtils.dpToPx(8);
            int padding = cellSize / 3;
            indicatorContainer.removeAllViews();
            int selected = 0;
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageDrawable(i == selected ? selectedDrawable : normalDrawable);
                imageView.setPadding(padding, 0, padding, 0);
                indicatorContainer.addView(imageView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();

        // Lands on a multiple of the item count, which maps to index 0. Example: with 5 items,
        // 1073741823 % 5 = 3, so the position is 1073741820 and 1073741820 % 5 = 0.
        currentPosition = 1073741823 - 1073741823 % data.size();
        recyclerView.scrollToPosition(currentPosition);
    }

    public int getCurrentIndex() {
        // Returns 0 with no items; otherwise the position modulo the count, e.g. position
        // 1073741822 with 5 items gives index 2.
        return adapter.items.isEmpty() ? 0 : currentPosition % adapter.items.size();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // Walks up to the nearest ViewPager ancestor and stops it from intercepting this gesture,
        // so swipes inside the banner are not taken as page changes of the outer pager. With no
        // ViewPager above, nothing changes.
        while (parent != null) {
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts auto scrolling after the given delay.
     *
     * @param intervalMillis delay in milliseconds
     */
    public final void startAutoScroll(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        // If auto scroll is already running, only the interval is updated, and the pending post
        // keeps its old delay.
        if (autoScrollState != 1) {
            autoScrollState = 1;
            handler.postDelayed(autoScrollTask, this.intervalMillis);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes auto scroll on every attach, using the last interval.
        startAutoScroll(intervalMillis);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running schedule is paused; state 2 keeps it stopped until attach or visibility
        // restarts it.
        if (autoScrollState == 1) {
            autoScrollState = 2;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Pauses on GONE or INVISIBLE. Any other value goes to startAutoScroll, which only updates
        // the interval if auto scroll is already running.
        if (visibility == GONE || visibility == INVISIBLE) {
            if (autoScrollState == 1) {
                autoScrollState = 2;
                handler.removeCallbacksAndMessages(null);
            }
        } else {
            //visibility == VISIBLE
            startAutoScroll(intervalMillis);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compute requested size
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height follows width and ratio, e.g. width 1080 with ratio 2 gives 540; children are
        // then measured at exactly that height.
        int height = (int) (width / ratio);
        measureChildren(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

}
