/*
 * A custom Android View that shows reader pages as two bitmaps and turns them with touch gestures.
 * GestureHelper callbacks update a packed stateFlags word, the drag distance and offsets, and
 * start OverScroller animations. onDraw passes the bitmaps and offsets to the selected PageRender.
 * computeScroll steps the scroller and, once it finishes, moves the page index or rotates the
 * three chapter slots and swaps the bitmaps. pageCallback and adPageScrollListener are called
 * without null checks, so both must be set before any gesture reaches the view.
 */
package group.deny.free.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.collection.LruCache;

import animator.CoverPageRender;
import animator.DefaultPageRender;
import animator.SlidePageRender;
import animator.VerticalPageRender;

import background.CommentBackground;

import group.deny.free.R;
import group.deny.reader.config.OptionConfig;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.t_2;

import model.Book;

import page.Page;

import render.PageRender;

/**
 * resetPages is the override required by OptionConfig.OnOptionChangeListener.
 */
public class BookPageView2 extends View implements OptionConfig.OnOptionChangeListener {

    /**
     * Zero is the value of stateFlags before the constructor sets its mode and direction fields.
     */
    public static final int STATE_NONE = 0x000;
    /**
     * Used as the millisecond duration of every scroller.startScroll call, for completed turns and
     * for snap-backs.
     */
    private static final int DURATION = 400; // 翻页动画时长
    public GestureHelper gestureHelper;
    public OverScroller scroller;
    /**
     * onFling compares one velocity component against this scaled system minimum, so a quick flick
     * turns the page whatever the drag distance.
     */
    public int minFlingVelocity;

    /**
     * Holds two fields. Under mask 0x700 is the mode: 0x200 idle, 0x400 dragging (set in
     * onScroll), 0x100 scroller animating. Under mask 0x70 is the direction: 0x10 backward, 0x20
     * forward, 0x40 not yet decided.
     */
    public int stateFlags = STATE_NONE;
    /**
     * currentBitmap holds the visible page and nextBitmap receives the neighbouring page; they are
     * swapped after each completed turn, so the same two buffers are reused.
     */
    public Bitmap currentBitmap;
    public Bitmap nextBitmap;
    /**
     * While dragging these come from the clamped drag distance; while animating they come from the
     * scroller.
     */
    public float offsetX;
    public float offsetY;
    public int viewWidth;
    public int viewHeight;
    /**
     * Three slots for neighbouring chapters, rotated by computeScroll when a turn crosses a
     * chapter boundary.
     */
    public ChapterItem currentChapter;
    public ChapterItem previousChapter;
    public ChapterItem nextChapter;
    /**
     * The central rectangle, half the view's width and height, set in onMeasure; a tap inside it
     * goes to menuAreaClickListener.
     */
    public Rect touchArea;
    public PageRender animatorRender;
    public MenuAreaClickListener menuAreaClickListener;
    public float battery;
    public boolean chapterEndReached;
    public boolean showAd = true;
    public ReaderEventListener readerEventListener;
    public AdPageScrollListener adPageScrollListener;
    public ChapterEndDrawableClickListener chapterEndDrawableClickListener;
    /**
     * Holds at most 5 entries; resetPages empties it with evictAll.
     */
    public LruCache<Integer, ChapterItem> pageCache = new LruCache<>(5);
    public ReaderCallback pageCallback;
    public boolean audioMode = false;
    /**
     * The finger's total displacement from the down event, in whole pixels; it is reset on every
     * down, so a tap-started turn animates from the view edge.
     */
    public int dragDx;
    public int dragDy;

    public BookPageView2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        gestureHelper = new GestureHelper(getContext(), new GestureHelper.Listener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (readerEventListener != null) {
                    readerEventListener.onTouchDown();
                }
                // A touch during an animation stops the scroller where it is, unless the chapter
                // end was reached. Any other touch resets the direction to undecided and the mode
                // to idle.
                if ((stateFlags & 0x700) == 0x100) {
                    if (chapterEndReached)
                        return true;
                    // After forceFinished, the next computeScroll sees computeScrollOffset()
                    // return false and completes the page change at once.
                    scroller.forceFinished(true);
                } else {
                    // Since & binds tighter than |, this clears the direction field and sets 0x40,
                    // the same as setStateFlags(0x40, 0x70).
                    stateFlags = stateFlags & ~0x70 | 0x40;
                    setViewStateFlags(BookPageView2.this, 0x200, 0x700);
                    chapterEndReached = false;
                }
                dragDx = 0;
                dragDy = 0;
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // While currentChapter reports isLaidOut outside audio mode, a tap only resets
                // layoutIndex to -1 and redraws; it does not turn the page.
                if (currentChapter != null && currentChapter.isLaidOut() && !audioMode) {
                    currentChapter.layoutIndex = -1;
                    refreshCurrentPage();
                    postInvalidate();
                    return true;
                }
                if (currentChapter != null) {
                    final float x = e.getX(), y = e.getY();
                }
                // The menu area is tested before the turn areas, so a central tap never turns a
                // page.
                if (touchArea.contains((int) e.getX(), (int) e.getY())) {
                    if (menuAreaClickListener != null) {
                        menuAreaClickListener.onClick();
                    }
                    return true;
                }
                // Taps are ignored while a turn is animating. When tryPageForward returns true,
                // the edge listener has been notified and nothing else happens.
                if (isEndArea(e) && (stateFlags & 0x700) != 0x100) {
                    boolean lastEnding = chapterEndReached;
                    if (!tryPageForward() && !chapterEndReached) {
                        // Mark the chapter end when its last page is the ending page.
                        if (currentChapter != null && currentChapter.hasNextPage()) {
                            List<Page> pages = currentChapter.pages;
                            // With 10 pages and currentPageIndex 3 this picks index 9, the
                            // chapter's last page.
                            int end = Math.max(currentChapter.currentPageIndex, pages.size() - 1);
                            Page lastPage = pages.get(end);
                            chapterEndReached = lastPage instanceof Page.Ending;
                        }
                        lastEnding = chapterEndReached;
                        // advanceChapter draws the next chapter's first page into nextBitmap
                        // before startForwardTurn begins the animation that shows it.
                        advanceChapter(BookPageView2.this);
                        startForwardTurn();
                        return true;
                    }
                    return true;
                }
                if (isStartArea(e) && (stateFlags & 0x700) != 0x100) {
                    if (!tryPageBackward()) {
                        retreatChapter(BookPageView2.this);
                        startBackwardTurn();
                        return true;
                    }
                    return true;
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent ev) {
                if (!audioMode) {
                    float x = ev.getX();
                    throw null;
                }
            }

            @Override
            public boolean onScroll(MotionEvent downEv, MotionEvent moveEv, float distanceX, float distanceY) {
                // A scroll before a chapter is set is ignored.
                if (currentChapter == null) {
                    return true;
                }
                // Same layout-reset short cut as in onSingleTapUp.
                if (currentChapter.isLaidOut() && !audioMode) {
                    currentChapter.layoutIndex = -1;
                    refreshCurrentPage();
                    postInvalidate();
                    return true;
                }
                if ((stateFlags & 0x700) == 0x100) {
                    return true;
                }
                // The distances are measured from the down event rather than from the per-call
                // distanceX and distanceY, so they are totals for the whole gesture.
                dragDx = (int) (moveEv.getX() - downEv.getX());
                dragDy = (int) (moveEv.getY() - downEv.getY());
                // The first scroll after a down fixes the direction. For a vertical renderer a
                // downward drag means backward; for any other renderer a rightward drag does. For
                // example, dragDx -30 with a horizontal renderer gives forward and calls
                // advanceChapter.
                if ((stateFlags & 0x70) == 0x40) {
                    boolean horizontalDx = dragDx > 0;
                    if ((animatorRender instanceof VerticalPageRender ? dragDy > 0 : horizontalDx)) {
                        retreatChapter(BookPageView2.this);
                        setViewStateFlags(BookPageView2.this, 0x10, 0x70);
                    } else {
                        advanceChapter(BookPageView2.this);
                        setViewStateFlags(BookPageView2.this, 0x20, 0x70);
                    }
                }
                // When there is nothing before this page, or the backward edge is reached, the
                // method returns early and the mode stays unchanged.
                if ((stateFlags & 0x70) == 0x10) {
                    if (!currentChapter.hasPreviousPage() && previousChapter == null)
                        return true;
                    if (tryPageBackward())
                        return true;
                    // Clamps the backward offset at minus the renderer's edge offset: with an edge
                    // offset of 20, dragDx -50 gives -20.
                    offsetX = Math.max(dragDx, -animatorRender.getEdgeOffset());
                    offsetY = Math.max(dragDy, -animatorRender.getEdgeOffset());
                }
                if ((stateFlags & 0x70) == 0x20) {
                    if (!currentChapter.hasNextPage() && nextChapter == null)
                        return true;
                    if (tryPageForward())
                        return true;
                    // The forward offset starts from the full width and is capped there: width
                    // 1080 and dragDx -300 give 780, and dragDx +50 gives 1080.
                    offsetX = Math.min(dragDx + viewWidth, viewWidth);
                    offsetY = Math.min(dragDy + viewHeight, viewHeight);
                }
                // Only a scroll that reaches this point enters dragging mode; the ad-page listener
                // is told state 2, as at every turn start.
                setViewStateFlags(BookPageView2.this, 0x400, 0x700);
                postInvalidate();
                adPageScrollListener.onAdPageStateChanged(2);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent downEv, MotionEvent moveEv, float velocityX, float velocityY) {
                if ((stateFlags & 0x700) == 0x100) {
                    return true;
                }
                dragDx = (int) (moveEv.getX() - downEv.getX());
                dragDy = (int) (moveEv.getY() - downEv.getY());
                // Every direction other than 0x20 takes the else branch below.
                if ((stateFlags & 0x70) == 0x20) {
                    if (tryPageForward())
                        return true;
                    // Horizontally, a forward turn completes once the page is more than half
                    // across (offsetX below width/2) or the leftward speed beats the minimum;
                    // vertically, the threshold is two thirds of the height.
                    boolean turning = offsetX < viewWidth / 2f || -velocityX > minFlingVelocity;
                    boolean draggingSidewise = offsetX < viewWidth;
                    if (animatorRender instanceof VerticalPageRender) {
                        turning = offsetY < viewHeight / 3f * 2 || -velocityY > minFlingVelocity;
                        draggingSidewise = offsetY < viewHeight;
                    }
                    if (turning) {
                        startForwardTurn();
                    } else if (draggingSidewise && (stateFlags & 0x700) == 0x400) {
                        stateFlags = stateFlags & ~0x700 | 0x100;
                        setViewStateFlags(BookPageView2.this, 0x40, 0x70);
                        scroller.startScroll(viewWidth + dragDx, viewHeight + dragDy, -dragDx, -dragDy, DURATION);
                        postInvalidate();
                    }
                } else {
                    if (tryPageBackward())
                        return true;
                    // A backward turn completes past half the width, or past one third of the
                    // height for a vertical renderer, or with enough speed in the positive
                    // direction.
                    boolean turning = offsetX > viewWidth / 2f || velocityX > minFlingVelocity;
                    boolean draggingSidewise = offsetX > -animatorRender.getEdgeOffset();
                    if (animatorRender instanceof VerticalPageRender) {
                        turning = offsetY > viewHeight / 3f || velocityY > minFlingVelocity;
                        draggingSidewise = offsetY > -animatorRender.getEdgeOffset();
                    }
                    if (turning) {
                        startBackwardTurn();
                    } else if (draggingSidewise && (stateFlags & 0x700) == 0x400) {
                        stateFlags = stateFlags & ~0x700 | 0x100;
                        setViewStateFlags(BookPageView2.this, 0x40, 0x70);
                        // The backward snap-back scrolls from dragDx to minus the edge offset,
                        // where the page rests when idle.
                        scroller.startScroll(dragDx, dragDy,
                                -dragDx - animatorRender.getEdgeOffset(), -dragDy - animatorRender.getEdgeOffset(), DURATION);
                        postInvalidate();
                    }
                }
                adPageScrollListener.onAdPageStateChanged(2);
                return true;
            }
        });
        // The interpolator factor 1.25 makes each turn slow down toward its end.
        scroller = new OverScroller(getContext(), new DecelerateInterpolator(1.25f));
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        // The view starts idle with no direction.
        setStateFlags(0x200, 0x700);
        setStateFlags(0x40, 0x70);
        touchArea = new Rect();
        gestureHelper.setIsLongpressEnabled(true);
        animatorRender = new DefaultPageRender();

        // 书评背景
        Drawable commentBg = getResources().getDrawable(R.drawable.ic_reader_comment_bg, null);
        new CommentBackground(commentBg, Color.WHITE);
        Drawable commentBgNight = getResources().getDrawable(R.drawable.ic_reader_comment_bg_night, null);
        new CommentBackground(commentBgNight, Color.parseColor("#FF94938F"));
    }

    /**
     * Types 0 to 3 choose the renderer, and any other value falls back to DefaultPageRender.
     * Choosing VerticalPageRender also switches the gesture tests to the y axis.
     */
    public void setAnimatorRender(int type) {
        switch (type) {
            case 0:
                animatorRender = new DefaultPageRender();
                break;
            case 1:
                animatorRender = new CoverPageRender();
                break;
            case 2:
                animatorRender = new VerticalPageRender();
                break;
            case 3:
                animatorRender = new SlidePageRender();
                break;
            default:
                animatorRender = new DefaultPageRender();
                break;
        }
    }

    /**
     * Replaces only the bits under mask: stateFlags 0x210 with flags 0x400 and mask 0x700 becomes
     * 0x410.
     */
    public static void setViewStateFlags(BookPageView2 view, int flags, int mask) {
        view.stateFlags = view.stateFlags & ~mask | flags & mask;
    }

    /**
     * Requires currentChapter to be set. On the last page of the chapter, a loaded next chapter is
     * rewound to progress 0 and its page is drawn into nextBitmap.
     */
    public static void advanceChapter(BookPageView2 view) {
        if (view.currentChapter.hasNextPage()) {
            throw null;
        }
        if (view.nextChapter != null) {
            view.nextChapter.seekToProgress(0L);
            view.nextChapter.drawPage(null, null, view.nextBitmap, null, false);
        }
    }

    /**
     * A loaded previous chapter is moved to its last page. With 12 pages the index becomes 11; a
     * page count of 0 gives -1, which fails the bounds test, so the index is left unchanged. The
     * page is then drawn into nextBitmap.
     */
    public static void retreatChapter(BookPageView2 view) {
        if (view.currentChapter.hasPreviousPage()) {
            throw null;
        }
        if (view.previousChapter != null) {
            int backwardProgress = view.previousChapter.getPageCount() - 1;
            if (backwardProgress >= 0 && backwardProgress < view.previousChapter.pages.size()) {
                view.previousChapter.currentPageIndex = backwardProgress;
                view.previousChapter.updateProgressFromPage();
            }
            view.previousChapter.drawPage(null, null, view.nextBitmap, null, false);
        }
    }

    /**
     * The framework calls this while drawing, and it acts only in animating mode. Each running
     * step copies the scroller position and invalidates, which triggers the next call.
     */
    @Override
    public void computeScroll() {
        if ((stateFlags & 0x700) == 0x100) {
            if (scroller.computeScrollOffset()) {
                offsetX = scroller.getCurrX();
                offsetY = scroller.getCurrY();
                invalidate();
            } else {
                // 切换上下章逻辑，放在动画结束之后
                if ((stateFlags & 0x70) == 0x20) {
                    // Within a chapter, nextBitmap already holds the new page, so the index is
                    // advanced and the buffers are swapped without redrawing.
                    if (currentChapter.hasNextPage()) {
                        currentChapter.currentPageIndex++;
                        currentChapter.updateProgressFromPage();
                        Bitmap fromBitmap = currentBitmap;
                        currentBitmap = nextBitmap;
                        nextBitmap = fromBitmap;
                        if (readerEventListener != null) {
                            readerEventListener.onPageChanged(currentChapter.currentPageIndex, currentChapter.getPageCount(), currentChapter.chapterId, currentChapter.getPageType());
                        }
                    } else if (nextChapter != null) {
                        // Across a chapter boundary the slots rotate forward and the next slot is
                        // left null; the new chapter is reported from page 0.
                        previousChapter = currentChapter;
                        currentChapter = nextChapter;
                        nextChapter = null;
                        Bitmap fromBitmap = currentBitmap;
                        currentBitmap = nextBitmap;
                        nextBitmap = fromBitmap;
                        if (readerEventListener != null) {
                            readerEventListener.onPageChanged(0, currentChapter.getPageCount(), currentChapter.chapterId, currentChapter.getPageType());
                            readerEventListener.onChapterChanged(currentChapter.chapterId);
                        }
                        if (null != pageCallback) {
                            pageCallback.onChapterSwitched();
                        }
                    }
                } else if ((stateFlags & 0x70) == 0x10) {
                    if (currentChapter.hasPreviousPage()) {
                        currentChapter.currentPageIndex--;
                        currentChapter.updateProgressFromPage();
                        Bitmap fromBitmap = currentBitmap;
                        currentBitmap = nextBitmap;
                        nextBitmap = fromBitmap;
                        if (readerEventListener != null) {
                            readerEventListener.onPageChanged(currentChapter.currentPageIndex, currentChapter.getPageCount(), currentChapter.chapterId, currentChapter.getPageType());
                        }
                    } else if (previousChapter != null) {
                        // The slots rotate backward. retreatChapter has already set the new
                        // current chapter to its last page, and that index is what gets reported.
                        nextChapter = currentChapter;
                        currentChapter = previousChapter;
                        previousChapter = null;
                        Bitmap fromBitmap = currentBitmap;
                        currentBitmap = nextBitmap;
                        nextBitmap = fromBitmap;
                        if (readerEventListener != null) {
                            readerEventListener.onPageChanged(currentChapter.currentPageIndex, currentChapter.getPageCount(), currentChapter.chapterId, currentChapter.getPageType());
                            readerEventListener.onChapterChanged(currentChapter.chapterId);
                        }
                    }
                }
                // The view returns to idle with no direction and zero offsets. This also happens
                // after a snap-back, where neither branch above changes pages.
                setStateFlags(0x200, 0x700);
                setStateFlags(0x40, 0x70);
                offsetX = 0;
                offsetY = 0;
                invalidate();
                chapterEndReached = false;
                // When the page now shown has page type 2, the ad-page listener is told state 1.
                if (currentChapter != null && currentChapter.getPageType() == 2) {
                    adPageScrollListener.onAdPageStateChanged(1);
                }
            }
        }
    }

    public interface MenuAreaClickListener {
        void onClick();
    }

    public interface ChapterEndDrawableClickListener {
    }

    /**
     * onForwardEdgeReached and onBackEdgeReached are fired by tryPageForward and tryPageBackward.
     */
    public interface ReaderEventListener {
        void onTouchDown();

        void onPageChanged(int pageIndex, int totalPages, int chapterId, int pageType);

        void onChapterChanged(int chapterId);

        void onForwardEdgeReached();

        void onBackEdgeReached();
    }

    public interface AdPageScrollListener {
        void onAdPageStateChanged(int state);
    }

    public void setOnMenuAreaClick(MenuAreaClickListener listener) {
        menuAreaClickListener = listener;
    }

    public void setReaderEventListener(ReaderEventListener listener) {
        readerEventListener = listener;
    }

    public void setOnChapterEndDrawableClickListener(ChapterEndDrawableClickListener listener) {
        chapterEndDrawableClickListener = listener;
    }

    /**
     * Must be set before the first gesture, because turns and scrolls call it without a null
     * check.
     */
    public void setOnAdPageScrollStateChangedListener(AdPageScrollListener listener) {
        adPageScrollListener = listener;
    }

    /**
     * With no next page and no next chapter, pageCallback.onLastPage is called and the view stays
     * idle. Otherwise the scroll runs from viewWidth + dragDx to minus the edge offset: width
     * 1080, dragDx -300 and edge offset 0 run from 780 to 0.
     */
    public void startForwardTurn() {
        if (!currentChapter.hasNextPage() && nextChapter == null) {
            pageCallback.onLastPage();
            return;
        }
        setStateFlags(0x100, 0x700);
        setStateFlags(0x20, 0x70);
        scroller.startScroll(viewWidth + dragDx, viewHeight + dragDy,
                -(viewWidth + dragDx) - animatorRender.getEdgeOffset(), -(viewHeight + dragDy) - animatorRender.getEdgeOffset(), DURATION);
        postInvalidate();
        adPageScrollListener.onAdPageStateChanged(2);
    }

    /**
     * Returns true when pageCallback reports a next chapter and the current chapter has no next
     * page; callers then stop handling the gesture.
     */
    public boolean tryPageForward() {
        boolean shouldTriggerForward = pageCallback.hasNextChapter() && !currentChapter.hasNextPage();
        if (shouldTriggerForward && readerEventListener != null) {
            readerEventListener.onForwardEdgeReached();
        }
        return shouldTriggerForward;
    }

    /**
     * The backward counterpart of tryPageForward, using hasPreviousChapter and hasPreviousPage.
     */
    public boolean tryPageBackward() {
        boolean shouldTriggerBackward = pageCallback.hasPreviousChapter() && !currentChapter.hasPreviousPage();
        if (shouldTriggerBackward && readerEventListener != null) {
            readerEventListener.onBackEdgeReached();
        }
        return shouldTriggerBackward;
    }

    /**
     * The backward scroll always ends at the full width: dragDx 200 and width 1080 run from 200 to
     * 1080.
     */
    public void startBackwardTurn() {
        if (!currentChapter.hasPreviousPage() && previousChapter == null) {
            pageCallback.onFirstPage();
            return;
        }
        setStateFlags(0x100, 0x700);
        setStateFlags(0x10, 0x70);
        scroller.startScroll(dragDx, dragDy,
                viewWidth - dragDx, viewHeight - dragDy, DURATION);
        postInvalidate();
        adPageScrollListener.onAdPageStateChanged(2);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        // Bitmaps are made only for positive sizes, and they use RGB_565, which has no alpha
        // channel.
        if (w > 0 && h > 0) {
            currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            throw null;
        }
    }

    /**
     * Backward states pass currentBitmap first and nextBitmap second; forward states reverse that
     * order; the idle state draws currentBitmap alone with the last argument false.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if ((stateFlags & 0x700) == 0x400) {
            if ((stateFlags & 0x70) == 0x10) {
                animatorRender.draw(canvas, currentBitmap, nextBitmap, offsetX, offsetY, true);
            } else if ((stateFlags & 0x70) == 0x20) {
                animatorRender.draw(canvas, nextBitmap, currentBitmap, offsetX, offsetY, true);
            }
        }
        if ((stateFlags & 0x700) == 0x200) {
            animatorRender.draw(canvas, currentBitmap, null, offsetX, offsetY, false);
        }
        if ((stateFlags & 0x700) == 0x100 && (stateFlags & 0x70) == 0x10) {
            animatorRender.draw(canvas, currentBitmap, nextBitmap, offsetX, offsetY, true);
        }
        if ((stateFlags & 0x700) == 0x100 && (stateFlags & 0x70) == 0x20) {
            animatorRender.draw(canvas, nextBitmap, currentBitmap, offsetX, offsetY, true);
        }
        // For a snap-back the direction is already undecided, so the bitmap order is chosen again
        // from the sign of the drag, as onScroll did.
        if ((stateFlags & 0x700) == 0x100 && (stateFlags & 0x70) == 0x40) {
            boolean horizontalDx = dragDx > 0;
            if ((animatorRender instanceof VerticalPageRender ? dragDy > 0 : horizontalDx))
                animatorRender.draw(canvas, currentBitmap, nextBitmap, offsetX, offsetY, true);
            else
                animatorRender.draw(canvas, nextBitmap, currentBitmap, offsetX, offsetY, true);
        }
    }

    /**
     * Redraws only when the current chapter is marked isLocked and has no previous page.
     */
    public void setCoverBitmap(Bitmap bitmap) {
        if (currentChapter == null || !currentChapter.isLocked || currentChapter.hasPreviousPage()) {
            return;
        }
        refreshCurrentPage();
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // For 1080 by 1920 the menu area becomes (270, 480) to (810, 1440).
        touchArea.set(viewWidth / 4, viewHeight / 4, viewWidth * 3 / 4, viewHeight * 3 / 4);
    }

    public final void setStateFlags(int flags, int mask) {
        stateFlags = stateFlags & ~mask | flags & mask;
    }

    /**
     * 重新绘制当前页
     */
    public final void refreshCurrentPage() {
        if (currentChapter != null && currentChapter.isSelected) {
            currentChapter.drawPage(null, null, currentBitmap, null, false);
            throw null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event goes through gestureHelper, which dispatches to the listener set in
        // the constructor.
        return gestureHelper.onTouchEvent(event);
    }

    /**
     * At 1080 by 1920, a tap at (500, 300) counts as backward because x is at most 810 and y is
     * below 480.
     */
    private boolean isStartArea(MotionEvent event) {
        // The left quarter, or a top band across the middle, counts as backward. The band's height
        // is a quarter of the view height.
        return event.getX() <= viewWidth / 4f ||
                (event.getX() <= viewWidth * 3 / 4f && event.getY() < viewHeight / 4f);
    }

    /**
     * The right quarter, or a bottom band from the first quarter of the width onward, counts as
     * forward; onSingleTapUp tests this before isStartArea.
     */
    private boolean isEndArea(MotionEvent event) {
        return event.getX() >= viewWidth * 3 / 4f ||
                (event.getX() >= viewWidth / 4f && event.getY() >= viewHeight * 3 / 4f);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
    }


    /**
     * Returns the current chapter's progressOffset, or 0 when no chapter is set.
     */
    public long getCurrentPosition() {
        if (currentChapter == null) {
            return 0L;
        }
        return currentChapter.progressOffset;
    }

    /**
     * For a text page, returns the paragraphIndex of the entry t_2.p0 picks from the page's
     * paragraphs; any other page, or no chapter, gives 0.
     */
    public int getTopParagraphIndexOfCurrPage() {
        if (currentChapter == null) {
            return 0;
        }
        Page currentPage = currentChapter.pages.get(currentChapter.currentPageIndex);
        if (currentPage instanceof Page.Text) {
            return t_2.p0(((Page.Text) currentPage).paragraphs).paragraphIndex;
        }
        return 0;
    }

    /**
     * Divides the two numbers in the inner pair of lineRanges for the current page: (3, 12) gives
     * 0.25. A zero divisor gives Infinity or NaN, because this is float division.
     */
    public float getTopLineInParagraphProgress() {
        if (currentChapter == null) {
            return 0;
        }
        if (!(currentChapter.pages.get(currentChapter.currentPageIndex) instanceof Page.Text)) {
            return 0;
        }
        Pair<Integer, Pair<Integer, Integer>> pair = currentChapter.lineRanges.get(currentChapter.currentPageIndex);
        return pair.getSecond().getFirst() * 1.0F / pair.getSecond().getSecond();
    }

    /**
     * The value is truncated before drawing (87.9 becomes 87) and passed to every loaded chapter
     * slot.
     */
    public void setBattery(float battery) {
        this.battery = battery;
        if (currentChapter != null) {
            currentChapter.drawLine((int) battery, null);
        }
        if (nextChapter != null) {
            nextChapter.drawLine((int) battery, null);
        }
        if (previousChapter != null) {
            previousChapter.drawLine((int) battery, null);
        }
    }

    /**
     * Must be set before gestures, because tryPageForward and tryPageBackward call it without a
     * null check.
     */
    public void setCallback(ReaderCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    public void setCoverItem(Book book) {
        new CoverItem(book, getContext());
        throw null;
    }

    /**
     * Disabling resets layoutIndex in every loaded slot and redraws. Enabling only stores the
     * flag, which makes taps and scrolls skip the layout-reset branch.
     */
    public void setAudioMode(boolean enable) {
        this.audioMode = enable;
        if (!enable) {
            if (currentChapter != null) {
                currentChapter.layoutIndex = -1;
            }
            if (nextChapter != null) {
                nextChapter.layoutIndex = -1;
            }
            if (previousChapter != null) {
                previousChapter.layoutIndex = -1;
            }
            refreshCurrentPage();
            postInvalidate();
        }
    }

    @Override
    public void resetPages(boolean hasSelection, boolean invalidateCache, boolean pagesChanged) {
        if (hasSelection) {
            throw null;
        }
        // Either flag empties the page cache. Only the first non-null slot, in the order current,
        // next, previous, is handled. pagesChanged selects drawContent; otherwise lineBounds is
        // cleared and drawTitle is used.
        if (invalidateCache || pagesChanged) {
            pageCache.evictAll();
            if (currentChapter != null) {
                if (pagesChanged) {
                    currentChapter.drawContent(null);
                    throw null;
                } else {
                    currentChapter.lineBounds.clear();
                    currentChapter.drawTitle(null);
                    throw null;
                }
            } else if (nextChapter != null) {
                if (pagesChanged) {
                    nextChapter.drawContent(null);
                    throw null;
                } else {
                    nextChapter.lineBounds.clear();
                    nextChapter.drawTitle(null);
                    throw null;
                }
            } else if (previousChapter != null) {
                if (pagesChanged) {
                    previousChapter.drawContent(null);
                    throw null;
                } else {
                    previousChapter.lineBounds.clear();
                    previousChapter.drawTitle(null);
                    throw null;
                }
            }
            setBattery(battery);
        }
        refreshCurrentPage();
        postInvalidate();
    }

    public void setAttachContainer(AttachContainer container) {
    }

    public void setShowAd(boolean show) {
        // Setting the same value again does nothing; a change invalidates the cache without asking
        // for new pages.
        if (showAd != show) {
            showAd = show;
            resetPages(false, true, false);
        }
    }
}
