/*
 * Draws a filled triangle across its own measured area, with the apex direction chosen by shape.
 * paint and path are not created by the constructor, so the owner must assign both before the
 * first draw, as BubbleView does. onMeasure stores the width and height that onDraw uses for the
 * vertex coordinates.
 */
package net.lorrefen.freenovel.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import util.DimenUtils;

public class TriangleView extends View {

  public Paint paint;
  public int width;
  public int height;
  // 0: apex at top, 1: apex at bottom, 2: apex at right, 3: apex at left
  public int shape;
  public Path path;

  public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The vertices use integer halves: with a width of 16, a height of 8 and shape 1, the points
    // are (0,0), (8,8) and (16,0). A shape outside 0 to 3 adds no points.
    switch (shape) {
      case 2:
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(width, height / 2);
        break;
      case 3:
        path.moveTo(0, height / 2);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        break;
      case 1:
        path.moveTo(0, 0);
        path.lineTo(width / 2, height);
        path.lineTo(width, 0);
        break;
      case 0:
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width / 2, 0);
        break;
    }
    path.close();
    canvas.drawPath(path, paint);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    width = MeasureSpec.getSize(widthMeasureSpec);
    height = MeasureSpec.getSize(heightMeasureSpec);
    int wMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
    int hMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
    // The spec size is kept only when it is exact and nonzero; wrap_content or AT_MOST specs fall
    // back to 10dp wide and 6dp tall. BubbleView's fixed 16 by 8 dp params are exact, so they are
    // used.
    if (width == 0 || wMeasureMode != MeasureSpec.EXACTLY) {
      width = DimenUtils.dpToPx(10);
    }
    if (height == 0 || hMeasureMode != MeasureSpec.EXACTLY) {
      height = DimenUtils.dpToPx(6);
    }
    setMeasuredDimension(width, height);
  }
}
