/*
 * A vertical layout that shows a text bubble inflated from a layout resource, with a small
 * TriangleView pointer either above or below it. The constructor reads the pointer direction,
 * margin side, offset, text and centering from XML attributes. It then colors the triangle from
 * the theme and inserts it first or last according to the direction. Finally it fixes the
 * triangle's size and horizontal position through layout params. Later calls to setText only
 * replace the inflated label's text.
 */
package net.lorrefen.freenovel.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import net.lorrefen.freenovel.R;

public class BubbleView extends LinearLayoutCompat {
  public final MARGIN_DIRECTION marginDirection;
  public final DIRECTION direction;
  public final int marginOffset;
  public String text;
  public boolean centered = false;

  public enum DIRECTION {
    TOP(3), BOTTOM(4);

    int value;

    DIRECTION(int value) {
      this.value = value;
    }

    /**
     * Any value other than 4 maps to TOP, so a missing or unknown attribute gives a pointer above
     * the bubble.
     */
    public static DIRECTION getType(int value) {
      switch (value) {
        case 3:
        default:
          return TOP;
        case 4:
          return BOTTOM;
      }
    }
  }

  public enum MARGIN_DIRECTION {
    LEFT(1), RIGHT(2);

    int value;

    MARGIN_DIRECTION(int value) {
      this.value = value;
    }

    /**
     * Any value other than 2 maps to LEFT.
     */
    public static MARGIN_DIRECTION getType(int value) {
      switch (value) {
        case 2:
          return RIGHT;
        case 1:
        default:
          return LEFT;
      }
    }
  }

  public BubbleView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.text = "";
    // The layout must be inflated before setText runs at the end, because setText looks up the
    // bubble_text child.
    View.inflate(context, R.layout.bubble_view, this);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleView, 0, 0);
    this.marginDirection =
        MARGIN_DIRECTION.getType(
            a.getInt(3, MARGIN_DIRECTION.LEFT.value));
    this.direction =
        DIRECTION.getType(a.getInt(1, DIRECTION.TOP.value));
    this.marginOffset = a.getDimensionPixelOffset(2, 0);
    // This replaces the empty default with the attribute value, which is null when the attribute
    // is not set.
    this.text = a.getString(5);
    this.centered = a.getBoolean(0, false);
    a.recycle();
    setOrientation(VERTICAL);
    // Add Triangle view
    TriangleView triangle = new TriangleView(getContext(), null, 0);
    triangle.paint = new Paint();
    triangle.paint.setAntiAlias(true);
    triangle.paint.setStyle(Paint.Style.FILL);
    triangle.path = new Path();
    triangle.shape = 0;
    // Passing a null attribute set means only theme values and defaults are read here.
    final TypedArray styled =
        getContext().getTheme().obtainStyledAttributes(null, R.styleable.TriangleView, 0, 0);
    int triangleColor =
        styled.getColor(
            0,
            ContextCompat.getColor(triangle.getContext(), R.color.colorAccent));
    triangle.shape = styled.getInt(1, triangle.shape);
    styled.recycle();
    triangle.paint.setColor(triangleColor);
    // BOTTOM appends the triangle after the bubble with its apex pointing down (shape 1). Any
    // other direction inserts it at index 0, above the bubble, with its apex pointing up (shape
    // 0). This replaces whatever shape the theme supplied.
    if (this.direction == DIRECTION.BOTTOM) {
      triangle.shape = 1;
      triangle.invalidate();
      addView(triangle);
    } else {
      triangle.shape = 0;
      triangle.invalidate();
      addView(triangle, 0);
    }
    // addView has already given the child default params of this layout's type, so the cast holds.
    LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) triangle.getLayoutParams();
    // Set triangle dimension
    params.height =
        (int)
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    params.width =
        (int)
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    // Triangle position
    if (this.marginDirection == MARGIN_DIRECTION.LEFT) {
      params.setMarginStart(this.marginOffset);
      this.setGravity(Gravity.START);
    } else {
      params.setMarginEnd(this.marginOffset);
      this.setGravity(Gravity.END);
    }
    // Centering overrides the side and offset: margins are cleared, and the child's own gravity
    // centers it horizontally.
    if (centered) {
      params.setMargins(0, 0, 0, 0);
      params.gravity = Gravity.CENTER_HORIZONTAL;
    }
    triangle.setLayoutParams(params);
    setText(text);
  }

  public void setText(String text) {
    this.text = text;
    TextView bubbleText = findViewById(R.id.bubble_text);
    bubbleText.setText(this.text);
  }
}
