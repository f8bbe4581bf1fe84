/*
 * Draws inline text as a badge: a background drawable behind the text, with the text redrawn at
 * 10sp in a fixed colour. getSize measures the text at that size plus horizontal padding and
 * stores the result in width, and draw reads that stored width to size the background, so draw
 * relies on getSize having run first for the same text. Both methods reuse one Paint field,
 * copying the host paint into it instead of changing the paint they are given.
 */
package net.lorrefen.freenovel.app.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import net.lorrefen.freenovel.R;

import util.DimenUtils;

public final class AuthorBadgeSpan extends ReplacementSpan {
   public final Drawable background;
   public final int textColor;
   public final float[] padding;
   public final Paint paint;
   public int width;

   public AuthorBadgeSpan(Context context) {
      // -1 is the colour int 0xFFFFFFFF, opaque white.
      this.textColor = -1;
      // Holds left, top, right and bottom padding in pixels; only the two horizontal entries are
      // non-zero.
      this.padding = new float[]{DimenUtils.dp(4.0F), 0.0F, DimenUtils.dp(4.0F), 0.0F};
      this.paint = new Paint(1);
      this.background = ContextCompat.getDrawable(context, R.drawable.bg_comment_author);
   }

   @Override
   public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Paint textPaint = this.paint;
      textPaint.reset();
      textPaint.set(paint);
      textPaint.setFlags(1);
      Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
      int left = (int)x;
      // The background spans the host line's ascent to descent, not the smaller badge text's, so
      // it fills the line height.
      int badgeTop = y + metrics.ascent;
      int right = this.width + left;
      int badgeBottom = y + metrics.descent;
      Drawable background = this.background;
      background.setBounds(left, badgeTop, right, badgeBottom);
      background.draw(canvas);
      textPaint.setTextSize(DimenUtils.spToPx(10.0F));
      textPaint.setColor(this.textColor);
      textPaint.setStyle(Paint.Style.FILL);
      int descent = metrics.descent;
      // Centres the smaller text on the background; for example, y=100, ascent=-30, descent=8
      // with text ascent=-10 and descent=3 gives 100+(-30+8+10-3)/2 = 93.
      Paint.FontMetricsInt textMetrics = textPaint.getFontMetricsInt();
      int baseline = y + (metrics.ascent + descent - textMetrics.ascent - textMetrics.descent) / 2;
      canvas.drawText(text, start, end, x + this.padding[0], baseline, textPaint);
   }

   @Override
   public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      Paint measurePaint = this.paint;
      measurePaint.reset();
      measurePaint.set(paint);
      measurePaint.setTextSize(DimenUtils.spToPx(10.0F));
      float[] padding = this.padding;
      // For example, text measuring 30px with 8px of padding on each side gives width 30 + 8 + 8 =
      // 46.
      this.width = (int)(measurePaint.measureText(text, start, end) + padding[0] + padding[2]);
      Paint.FontMetricsInt metrics = measurePaint.getFontMetricsInt();
      // When the line asks for metrics, they become the 10sp text's metrics widened by the top and
      // bottom padding, which are zero here.
      if (fm != null) {
         float topPadding = padding[1];
         fm.ascent = (int)((float)metrics.ascent - topPadding);
         float bottomPadding = padding[3];
         fm.descent = (int)((float)metrics.descent + bottomPadding);
         fm.top = (int)((float)metrics.top - topPadding);
         fm.bottom = (int)((float)metrics.bottom + bottomPadding);
      }

      return this.width;
   }
}
