/*
 * Draws a downward arrow that fills its bounds, using the paint held by PaintedDrawable, and keeps
 * the outline in a reused Path that is rebuilt only when the bounds change size.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import graphics.PaintedDrawable;

public final class ArrowDrawable extends PaintedDrawable {
  public final Path path;
  public int cachedWidth = 0;
  public int cachedHeight = 0;
  
  public ArrowDrawable() {
    super(1);
    path = new Path();
  }
  
  @Override
  public final void draw(Canvas canvas) {
    android.graphics.Rect bounds = getBounds();
    int w = bounds.width();
    int h = bounds.height();
    
    // The path is only rebuilt when the bounds change size.
    if (cachedWidth != w || cachedHeight != h) {
      // Integer division makes the shaft 30/225 of the width, so w=225 gives 30 and w=100 gives 13
      // (3000/225 truncated); 0.70710677 is cos 45°, which sets the diagonal offsets of the
      // arrowhead edges.
      int shaftWidth = 30*w/225;
      path.reset();
      // The outline starts at the tip at the bottom centre and goes round through the left wing,
      // up the shaft to the top edge, and back down the right wing.
      path.moveTo(w/2f, h);
      path.lineTo(0, h/2f);
      path.lineTo(shaftWidth*0.70710677f, h/2f - shaftWidth*0.70710677f);
      path.lineTo(w/2f - shaftWidth/2f, h - shaftWidth/0.70710677f - shaftWidth/2f);
      path.lineTo(w/2f - shaftWidth/2f, 0);
      path.lineTo(w/2f + shaftWidth/2f, 0);
      path.lineTo(w/2f + shaftWidth/2f, h - shaftWidth/0.70710677f - shaftWidth/2f);
      path.lineTo(w - shaftWidth*0.70710677f, h/2f - shaftWidth*0.70710677f);
      path.lineTo(w, h/2f);
      path.close();
      
      cachedWidth = w;
      cachedHeight = h;
    }
    
    canvas.drawPath(path, (Paint) paint);
  }
}
