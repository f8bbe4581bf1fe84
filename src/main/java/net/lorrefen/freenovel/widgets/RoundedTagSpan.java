/*
 * Draws its text in monospace inside a filled rounded rectangle. getSize measures the text, adds
 * padding and stroke on both sides, and stores that width in the shared rect. draw then reads
 * rect.right as the width, so getSize must have run for the same text first. Example: text
 * measuring 40 px gives 40 + 2 + 2 + 2·2 = 48.
 */
package net.lorrefen.freenovel.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import util.DimenUtils;

public final class RoundedTagSpan extends ReplacementSpan {
   public final float radius;
   public final float strokeWidth;
   public final Paint paint;
   public final RectF rect;
   public final int backgroundColor;
   public final int strokeColor;
   public final int textColor;
   /**
    * Order is left, top, right, bottom: [0] and [2] widen the tag, [1] raises the ascent and [3]
    * lowers the descent. The values are used as pixels directly, while the radius is converted
    * from dp.
    */
   public final float[] padding;

   public RoundedTagSpan() {
      this.backgroundColor = -1161636;
      this.strokeColor = -1;
      this.textColor = -1;
      float[] padding = new float[]{(float)2, (float)2, (float)2, (float)2};
      this.padding = padding;
      // Flag 1 is Paint.ANTI_ALIAS_FLAG. The one Paint is reused across calls, so each call resets
      // it and copies the caller's paint.
      Paint paint = new Paint(1);
      this.paint = paint;
      RectF rect = new RectF();
      this.rect = rect;
      this.strokeWidth = 2.0F;
      float radius = DimenUtils.dpToPx(2);
      this.radius = radius;
   }

   @Override
   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseline, int bottom, Paint paint) {
      Paint tagPaint = this.paint;
      tagPaint.reset();
      tagPaint.set(paint);
      tagPaint.setTypeface(Typeface.MONOSPACE);
      tagPaint.setFlags(1);
      float strokeWidth = this.strokeWidth;
      tagPaint.setStrokeWidth(strokeWidth);
      RectF rect = this.rect;
      // The right edge is x plus the width stored by getSize, inset by the stroke on both sides.
      // Example: x = 10, width 48, stroke 2 gives left 12 and right 56.
      rect.set(x + strokeWidth, (float)top + strokeWidth, x + rect.right - strokeWidth, (float)bottom - strokeWidth);
      int strokeColor = this.strokeColor;
      // -1 marks a colour as unset; a colour equal to it is not applied to the paint.
      int noColor = -1;
      if (strokeColor != noColor) {
         tagPaint.setStyle(Paint.Style.FILL);
         tagPaint.setColor(strokeColor);
      }

      int backgroundColor = this.backgroundColor;
      if (backgroundColor != noColor) {
         tagPaint.setStyle(Paint.Style.FILL);
         tagPaint.setColor(backgroundColor);
      }

      float radius = this.radius;
      canvas.drawRoundRect(rect, radius, radius, tagPaint);
      int textColor = this.textColor;
      tagPaint.setColor(textColor);
      tagPaint.setStyle(Paint.Style.FILL);
      // Text starts after the left padding and the stroke, on the caller's baseline.
      canvas.drawText(text, start, end, x + this.padding[0] + this.strokeWidth, (float)baseline, tagPaint);
   }

   @Override
   public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      Paint tagPaint = this.paint;
      tagPaint.reset();
      tagPaint.set(paint);
      tagPaint.setTypeface(Typeface.MONOSPACE);
      float[] padding = this.padding;
      float width = tagPaint.measureText(text, start, end) + padding[0] + padding[2] + this.strokeWidth * (float)2;
      // The fraction is truncated, so 47.6 becomes 47.
      int size = (int)width;
      Paint.FontMetricsInt metrics = tagPaint.getFontMetricsInt();
      float height = (float)(metrics.descent - metrics.ascent);
      this.rect.set(0.0F, 0.0F, (float)size, height);
      // fm is null when the caller only wants the width; otherwise ascent and top grow by the top
      // padding and descent and bottom by the bottom padding.
      if (fm != null) {
         float metricValue = (float)metrics.ascent;
         float paddingValue = padding[1];
         fm.ascent = (int)(metricValue - paddingValue);
         metricValue = (float)metrics.descent;
         paddingValue = padding[3];
         fm.descent = (int)(metricValue + paddingValue);
         fm.top = (int)((float)metrics.top - padding[1]);
         fm.bottom = (int)((float)metrics.bottom + padding[3]);
      }

      return size;
   }
}
