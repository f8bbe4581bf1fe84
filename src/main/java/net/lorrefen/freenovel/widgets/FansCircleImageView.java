/*
 * An image view that draws its drawable center-cropped into a circle, with an optional stroked
 * border, a border shadow and a filled background circle. Each image setter calls updateBitmap,
 * which turns the current drawable into a bitmap and then calls setupShader. setupShader derives
 * the square bounds, the radii, the paints and the shader matrix from the size, padding and border
 * settings. onSizeChanged and the padding and border setters rerun it, and onDraw only paints
 * circles from these cached values. Touches outside the inner border circle are rejected, and only
 * center-crop scaling is accepted.
 */
package net.lorrefen.freenovel.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.reader.listeners.ShapeOutlineProvider;
import net.lorrefen.freenovel.R;

public class FansCircleImageView extends AppCompatImageView
{
  public static final ImageView.ScaleType DEFAULT_SCALE_TYPE;
  public static final Bitmap.Config DEFAULT_BITMAP_CONFIG;
  public final RectF imageBounds;
  public final RectF borderBounds;
  public final Matrix shaderMatrix;
  public final Paint imagePaint;
  public final Paint borderPaint;
  public final Paint circleBackgroundPaint;
  public int borderColor;
  public int circleBackgroundColor;
  /**
   * Setters reached from the superclass constructor find this false and only set pendingSetup.
   * pendingSetup and bitmap have no initializers, so the values written during that phase survive
   * until the check at the end of this constructor.
   */
  public final boolean initialized;
  public Bitmap bitmap;
  public BitmapShader shader;
  public int bitmapWidth;
  public int bitmapHeight;
  public float imageRadius;
  public float borderInnerRadius;
  public ColorFilter imageColorFilter;
  public boolean pendingSetup;
  public int shadowColor;
  public int shadowRadius;
  public int shadowDy;
  public int shadowDx;
  public boolean borderOverlay;
  public int borderWidth;
  public boolean disableCircularTransformation;

  public FansCircleImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs, 0);
    imageBounds = new RectF();
    borderBounds = new RectF();
    shaderMatrix = new Matrix();
    imagePaint = new Paint();
    borderPaint = new Paint();
    circleBackgroundPaint = new Paint();
    borderColor = Color.BLACK;
    borderWidth = 0;
    circleBackgroundColor = Color.TRANSPARENT;
    shadowColor = Color.TRANSPARENT;
    shadowRadius = 0;
    shadowDy = 0;
    shadowDx = 0;
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable
        .FansCircleImageView, 0, 0);
    // Dimensions come back as pixel sizes, and every attribute falls back to the same default as
    // the field assignments above.
    borderWidth = a.getDimensionPixelSize(2, 0);
    borderColor = a.getColor(0, Color.BLACK);
    borderOverlay = a.getBoolean(1, false);
    circleBackgroundColor = a.getColor(3, Color
        .TRANSPARENT);
    shadowDx = a.getDimensionPixelSize(6, 0);
    shadowDy = a.getDimensionPixelSize(7, 0);
    shadowRadius = a.getDimensionPixelSize(5, 0);
    shadowColor = a.getColor(4, Color.TRANSPARENT);
    a.recycle();
    // The override of setScaleType only validates and never calls super, so calling super directly
    // is the only way the center-crop type gets applied.
    super.setScaleType(FansCircleImageView.DEFAULT_SCALE_TYPE);
    initialized = true;
    // Setup deferred while the superclass constructor ran is completed here, once the paints and
    // bounds exist.
    setOutlineProvider(new ShapeOutlineProvider(this, 2));
    if (pendingSetup)
    {
      setupShader();
      pendingSetup = false;
    }
  }

  public final void updateBitmap()
  {
    if (!disableCircularTransformation)
    {
      final Drawable drawable = getDrawable();
      Bitmap bm = null;
      if (drawable != null)
      {
        if (drawable instanceof BitmapDrawable)
        {
          bm = ((BitmapDrawable) drawable).getBitmap();
        }
        else
        {
          try
          {
            Bitmap created;
            // A ColorDrawable reports an intrinsic size of -1, so a 2 by 2 bitmap is filled with
            // its color instead.
            if (drawable instanceof ColorDrawable)
            {
              created = Bitmap.createBitmap(2, 2, FansCircleImageView.DEFAULT_BITMAP_CONFIG);
            }
            else
            {
              // If the intrinsic width or height is not positive, createBitmap throws; the catch
              // below leaves bm null, so nothing is drawn for that drawable.
              created = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                  .getIntrinsicHeight(), FansCircleImageView.DEFAULT_BITMAP_CONFIG);
            }
            final Canvas canvas = new Canvas(created);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bm = created;
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
      bitmap = bm;
    }
    else
    {
      // With the transformation disabled, a null bitmap makes setupShader skip its work while
      // onDraw falls back to the plain ImageView drawing.
      bitmap = null;
    }
    setupShader();
  }

  public final void setupShader()
  {
    if (!initialized)
    {
      pendingSetup = true;
      return;
    }
    // Only a view with both dimensions zero is treated as not laid out yet; onSizeChanged runs
    // this again once a size exists.
    if (getWidth() == 0 && getHeight() == 0)
    {
      return;
    }
    if (bitmap == null)
    {
      // onDraw draws nothing without a bitmap, so this repaint clears the previous circle.
      invalidate();
      return;
    }
    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    final Paint imagePaint = this.imagePaint;
    imagePaint.setAntiAlias(true);
    imagePaint.setDither(true);
    imagePaint.setFilterBitmap(true);
    imagePaint.setShader(shader);
    final Paint borderPaint = this.borderPaint;
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth((float) borderWidth);
    final Paint circleBackgroundPaint = this.circleBackgroundPaint;
    circleBackgroundPaint.setStyle(Paint.Style.FILL);
    circleBackgroundPaint.setAntiAlias(true);
    circleBackgroundPaint.setColor(circleBackgroundColor);
    bitmapHeight = bitmap.getHeight();
    bitmapWidth = bitmap.getWidth();
    final int availableWidth = getWidth() - getPaddingLeft() -
        getPaddingRight();
    final int availableHeight = getHeight() - getPaddingTop() -
        getPaddingBottom();
    // The circle lives in the largest square centered in the padded content area; for a 200 by 100
    // view with no padding, the side is 100, left is 50 and top is 0.
    final int sideLength = Math.min(availableWidth, availableHeight);
    final float left = getPaddingLeft() + (availableWidth - sideLength) /
        2.0F;
    final float top = getPaddingTop() + (availableHeight - sideLength) /
        2.0F;
    borderBounds
        .set(new RectF(left, top, left + (float) sideLength, top + (float)
            sideLength));
    // The stroke is centered on the circle path, so subtracting the full width keeps it inside the
    // square; a side of 100 with a border of 4 gives a radius of 48, and the stroke spans 46 to
    // 50.
    borderInnerRadius = Math.min(
        (borderBounds.height() - (float) borderWidth) /
            2.0F,
        (borderBounds.width() - (float) borderWidth) /
            2.0F);
    imageBounds.set(borderBounds);
    if (!this.borderOverlay && borderWidth > 0)
    {
      // Without overlay the image shrinks inside the border but overlaps it by one pixel; with a
      // border of 4 and a side of 100, the image square becomes 94 wide, for a radius of 47. A
      // shadow is only configured in this non-overlay case.
      imageBounds.inset((float) borderWidth - 1.0f, (float) borderWidth - 1.0f);
      if (shadowRadius > 0)
      {
        borderPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
      }
    }
    imageRadius = Math.min(imageBounds.height() / 2.0F, imageBounds.width() /
        2.0F);
    // imagePaint is null only while the superclass constructor is still running, before this
    // object's field assignments.
    if (imagePaint != null)
    {
      imagePaint.setColorFilter(imageColorFilter);
    }
    final Matrix shaderMatrix = this.shaderMatrix;
    shaderMatrix.set(null);
    float scale;
    float dx = 0.0F;
    float dy = 0.0F;
    // The aspect ratios are compared by cross-multiplying. When the bounds are relatively taller
    // than the bitmap, it is scaled to the bound's height and centered horizontally; otherwise it
    // is scaled to the width and centered vertically. For a 200 by 100 bitmap in 100 by 100
    // bounds, 100·200 > 100·100, so the scale is 1 and dx is -50, cropping 50 px from each side.
    if (imageBounds.height() * bitmapWidth > imageBounds.width() * bitmapHeight)
    {
      scale = imageBounds.height() / (float) bitmapHeight;
      dx = (imageBounds.width() - (float) bitmapWidth * scale) * 0.5F;
    }
    else
    {
      scale = imageBounds.width() / (float) bitmapWidth;
      dy = (imageBounds.height() - (float) bitmapHeight * scale) * 0.5F;
    }
    shaderMatrix.setScale(scale, scale);
    // Each offset is rounded by adding 0.5 and truncating (a dy of 12.3 becomes 12), then shifted
    // by the bound's origin so the bitmap lines up with the image square.
    shaderMatrix.postTranslate((float) ((int) (dx + 0.5f) +
        imageBounds.left), (float)
        ((int) (dy + 0.5f) + imageBounds.top));
    shader.setLocalMatrix(shaderMatrix);
    invalidate();
  }

  public int getBorderColor()
  {
    return borderColor;
  }

  public int getBorderWidth()
  {
    return borderWidth;
  }

  public int getCircleBackgroundColor()
  {
    return circleBackgroundColor;
  }

  @Override
  public ColorFilter getColorFilter()
  {
    return imageColorFilter;
  }

  @Override
  public ImageView.ScaleType getScaleType()
  {
    return FansCircleImageView.DEFAULT_SCALE_TYPE;
  }

  @Override
  public final void onDraw(final Canvas canvas)
  {
    if (this.disableCircularTransformation)
    {
      super.onDraw(canvas);
      return;
    }
    else
    {
      if (this.bitmap != null)
      {
        // The background, the image and the border are each shrunk by the shadow radius plus the
        // larger shadow offset. With an imageRadius of 47, a shadowRadius of 3, a dx of 1 and a dy
        // of 2, the circles are drawn at radius 42.
        int bgColor = this.circleBackgroundColor;
        int shadowDy = this.shadowDy;
        int shadowDx = this.shadowDx;
        int shadowRadius = this.shadowRadius;
        RectF imageBounds = this.imageBounds;
        if (bgColor != Color.TRANSPARENT)
        {
          canvas
              .drawCircle(imageBounds.centerX(), imageBounds.centerY(), this.imageRadius - (float) shadowRadius -
                  Math.max(shadowDx, shadowDy), this.circleBackgroundPaint);
        }
        canvas
            .drawCircle(imageBounds.centerX(), imageBounds.centerY(), this.imageRadius - (float) shadowRadius -
                Math.max(shadowDx, shadowDy), this.imagePaint);
        if (this.borderWidth > 0)
        {
          // The border is drawn around the border square's center at the inner radius, so an inset
          // image and its border stay concentric.
          canvas
              .drawCircle(
                  this.borderBounds.centerX(), this.borderBounds.centerY(), this.borderInnerRadius - (float)
                      shadowRadius - Math.max(shadowDx, shadowDy),
                  this.borderPaint);
        }
        return;
      }
      return;
    }

  }

  @Override
  public final void onSizeChanged(final int w, final int h, final int
      oldw, final int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    this.setupShader();
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent event)
  {
    if (this.disableCircularTransformation)
    {
      return super.onTouchEvent(event);
    }
    final float x = event.getX();
    RectF borderBounds = this.borderBounds;
    boolean containsClick;
    // Empty bounds mean setup has not run yet, so every touch is accepted. Otherwise a touch
    // counts only if its squared distance from the center is at most the squared inner radius.
    if (!borderBounds.isEmpty())
    {
      final float d = x - borderBounds.centerX();
      final float d2 = event.getY() - borderBounds.centerY();
      if (Math.pow(d, 2.0) + Math.pow(d2, 2.0) <= Math
          .pow(this.borderInnerRadius, 2.0))
      {
        containsClick = true;
      }
      else
      {
        containsClick = false;
      }
    }
    else
    {
      containsClick = true;
    }
    if (!containsClick)
    {
      // Returning false leaves the event unconsumed, so a touch outside the circle can reach views
      // beneath this one.
      return false;
    }
    else
    {
      return super.onTouchEvent(event);
    }
  }

  @Override
  public void setAdjustViewBounds(final boolean adjustViewBounds)
  {
    // Only true is rejected; false is accepted but changes nothing.
    if (adjustViewBounds)
    {
      throw new IllegalArgumentException("adjustViewBounds not supported.");
    }
  }

  public void setBorderColor(final int borderColor)
  {
    if (borderColor == this.borderColor)
    {
      return;
    }
    this.borderColor = borderColor;
    // The color affects only the paint, so a repaint is enough, while width and overlay changes
    // alter the geometry and rerun setupShader.
    this.borderPaint.setColor(this.borderColor);
    this.invalidate();
  }

  public void setBorderOverlay(final boolean borderOverlay)
  {
    if (borderOverlay == this.borderOverlay)
    {
      return;
    }
    this.borderOverlay = borderOverlay;
    this.setupShader();
  }

  public void setBorderWidth(final int width)
  {
    if (width == borderWidth)
    {
      return;
    }
    borderWidth = width;
    setupShader();
  }

  public void setCircleBackgroundColor(final int color)
  {
    if (color == circleBackgroundColor)
    {
      return;
    }
    circleBackgroundColor = color;
    circleBackgroundPaint.setColor(color);
    invalidate();
  }

  public void setCircleBackgroundColorResource(final int colorResource)
  {
    setCircleBackgroundColor(getContext().getResources()
        .getColor(colorResource));
  }

  @Override
  public void setColorFilter(final ColorFilter cf)
  {
    // An identical filter instance is ignored, but an equal filter in a new instance is still
    // applied.
    if (cf == imageColorFilter)
    {
      return;
    }
    imageColorFilter = cf;
    Paint imagePaint = this.imagePaint;
    if (imagePaint != null)
    {
      imagePaint.setColorFilter(cf);
    }
    invalidate();
  }

  public void setDisableCircularTransformation(
      final boolean disableCircularTransformation)
  {
    if (this.disableCircularTransformation == disableCircularTransformation)
    {
      return;
    }
    this.disableCircularTransformation = disableCircularTransformation;
    // Toggling rebuilds the bitmap, or drops it when the transformation is disabled, so onDraw
    // switches drawing paths.
    updateBitmap();
  }

  @Override
  public void setImageBitmap(final Bitmap bitmap)
  {
    // The superclass stores the new image first, so updateBitmap reads it back through
    // getDrawable; the other image setters below follow the same order.
    super.setImageBitmap(bitmap);
    updateBitmap();
  }

  @Override
  public void setImageDrawable(final Drawable drawable)
  {
    super.setImageDrawable(drawable);
    updateBitmap();
  }

  @Override
  public void setImageResource(final int resId)
  {
    super.setImageResource(resId);
    updateBitmap();
  }

  @Override
  public void setImageURI(final Uri uri)
  {
    super.setImageURI(uri);
    updateBitmap();
  }

  @Override
  public final void setPadding(final int start, final int top, final int end, final int
      bottom)
  {
    // Padding changes the content area, so the square and radii must be recomputed.
    super.setPadding(start, top, end, bottom);
    setupShader();
  }

  @Override
  public final void setPaddingRelative(final int start, final int top, final int end, final int
      bottom)
  {
    super.setPaddingRelative(start, top, end, bottom);
    setupShader();
  }

  @Override
  public void setScaleType(final ScaleType scaleType)
  {
    // Any other type throws; passing CENTER_CROP does nothing, since the constructor already
    // applied it.
    if (scaleType != FansCircleImageView.DEFAULT_SCALE_TYPE)
    {
      throw new IllegalArgumentException(String.format(
          "ScaleType %s not supported.", scaleType));
    }
  }

  static
  {
    DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
  }
}
