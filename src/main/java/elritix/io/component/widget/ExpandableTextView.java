/*
 * Draws text with a StaticLayout and collapses it to a line limit with an end ellipsis, while
 * toggle() switches between expanded and collapsed. Measuring builds a layout of the full text.
 * When that layout has more lines than the collapsed limit and the view is not expanded, the text
 * is cut at the end of the last allowed line and laid out again with end truncation. Views in
 * expandViews are visible only while the text is cut. setText and toggle drop the layout and
 * request a new measure, which rebuilds it.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.decoration2.OnToggleListener;

import java.util.HashSet;

import res.StyleableAttrs;

public class ExpandableTextView extends View {
    /**
     * Views whose visibility follows the cut state: VISIBLE when the text is cut, INVISIBLE
     * otherwise.
     */
    public final HashSet<View> expandViews = new HashSet<>();

    public CharSequence text;

    public StaticLayout layout;
    public final TextPaint textPaint;
    /**
     * Current line limit: collapsedMaxLines while collapsed, Integer.MAX_VALUE after expanding, or
     * whatever setMaxLines set.
     */
    public int maxLines;

    /**
     * Index in text where the drawn text ends; it equals the text length unless the layout was
     * cut.
     */
    public int visibleEnd;
    public int lineCount;

    public OnToggleListener toggleListener;

    public boolean expanded = false;

    /**
     * The maxLines attribute as read at construction, Integer.MAX_VALUE when unset; more lines
     * than this makes updateLayout cut the text.
     */
    public final int collapsedMaxLines;

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.ExpandableTextView);
        int textColor = ta.getColor(StyleableAttrs.ExpandableTextView_android_textColor, 0xFF000000);
        // The fallback of 16 is in pixels, not sp.
        int textSize = ta.getDimensionPixelSize(StyleableAttrs.ExpandableTextView_android_textSize, 16);
        maxLines = ta.getInt(StyleableAttrs.ExpandableTextView_android_maxLines, Integer.MAX_VALUE);
        collapsedMaxLines = maxLines;
        text = ta.getText(StyleableAttrs.ExpandableTextView_android_text);
        if (text != null) {
            visibleEnd = text.length();
        }
        ta.recycle();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    public final void updateLayout() {
        updateLayout(getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
    }

    private void updateLayout(int width) {
        // Null or empty text builds nothing, so the layout stays as it was, which is null after
        // setText or toggle.
        if (text == null || text.length() == 0) {
            return;
        }
        layout = createLayout(width, false);

        final int lineCount = layout.getLineCount();
        this.lineCount = lineCount;
        // The test uses collapsedMaxLines, but the cut uses maxLines. For example, with both at 3
        // and 10 lines, visibleEnd becomes the end of line index 2.
        if (lineCount <= collapsedMaxLines || expanded) {
            for (View view : expandViews) {
                view.setVisibility(INVISIBLE);
            }
        } else {
            visibleEnd = layout.getLineVisibleEnd(Math.min(maxLines, lineCount) - 1);
            layout = createLayout(width, true);
            for (View view : expandViews) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * With useVisibleEnd, the text up to visibleEnd is laid out and ellipsized at the end within
     * width; otherwise all of the text is laid out. Both use 1.5 line spacing.
     */
    public final StaticLayout createLayout(int width, boolean useVisibleEnd) {
        if (useVisibleEnd) {
            return new StaticLayout(text, 0, visibleEnd, textPaint, width,
                    Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false,
                    TextUtils.TruncateAt.END, width);
        } else {
            return new StaticLayout(text, 0, text.length(), textPaint, width,
                    Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false);
        }
    }

    public int getTextLineCount() {
        return this.lineCount;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Content width never drops below 0, even when padding is larger than the offered width.
        int contentWidth = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        if (layout == null) {
            updateLayout(contentWidth);
        } else if (layout.getWidth() != contentWidth ||
                maxLines != layout.getLineCount()) {
            updateLayout(contentWidth);
        }
        int minWidth, minHeight;
        // Without a layout, the view takes the offered width and a height of only the vertical
        // padding.
        if (layout == null) {
            minWidth = widthSize;
            minHeight = getPaddingTop() + getPaddingBottom();
            minWidth = resolveSize(minWidth, widthMeasureSpec);
            minHeight = resolveSize(minHeight, heightMeasureSpec);
        } else {
            minWidth = layout.getWidth() + getPaddingLeft() + getPaddingRight();
            // Text size plus padding, then limited by resolveSize to the parent's spec.
            minHeight = layout.getHeight() + getPaddingTop() + getPaddingBottom();
            minWidth = resolveSize(minWidth, widthMeasureSpec);
            minHeight = resolveSize(minHeight, heightMeasureSpec);
        }
        setMeasuredDimension(minWidth, minHeight);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // requestLayout makes onMeasure compare the new limit with the line count and rebuild the
        // layout.
        requestLayout();
        postInvalidate();
    }

    public void setText(CharSequence textTemp) {
        text = textTemp;
        if (text != null) {
            visibleEnd = text.length();
        }
        if (layout != null) {
            // Dropping the layout makes onMeasure rebuild it for the new text.
            layout = null;
        }
        requestLayout();
        invalidate();
    }

    /** Expands the collapsed text or collapses the expanded one, then tells the toggle listener. */
    public void toggle() {
        expanded = !expanded;
        // Expanding lifts the limit, and collapsing restores the attribute limit. visibleEnd is
        // reset so the next cut starts from the full text.
        maxLines = expanded ? Integer.MAX_VALUE : collapsedMaxLines;
        if (text != null) {
            visibleEnd = text.length();
        }
        layout = null;
        requestLayout();
        invalidate();
        if (toggleListener != null) {
            // The listener runs before the rebuilt layout is measured or drawn.
            toggleListener.onToggle();
        }
    }

    public void setToggleListener(@Nullable OnToggleListener listener) {
        this.toggleListener = listener;
    }
}
