/*
 * A text view whose four compound drawables come from custom XML attributes and share one pixel
 * size. Each drawable gets bounds of drawableWidth by drawableHeight before it is passed to
 * setCompoundDrawables, which draws drawables at the bounds they already have. The setters reuse
 * that same size.
 */
package net.lorrefen.freenovel.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import net.lorrefen.freenovel.R

class CustomDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private var drawableLeft: Drawable? = null
    private var drawableTop: Drawable? = null
    private var drawableRight: Drawable? = null
    private var drawableBottom: Drawable? = null
    private var drawableWidth: Int =0
    private var drawableHeight: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomDrawableTextView)
        val indexCount = typedArray.indexCount
        // Only attributes present in the XML are visited, so unset drawables stay null and unset
        // sizes stay 0.
        for (i in 0 until indexCount){
            val index = typedArray.getIndex(i)
            when(index){
                R.styleable.CustomDrawableTextView_topDrawable ->{
                    drawableTop=typedArray.getDrawable(index)
                }
                R.styleable.CustomDrawableTextView_bottomDrawable ->{
                    drawableBottom=typedArray.getDrawable(index)
                }
                R.styleable.CustomDrawableTextView_leftDrawable ->{
                    drawableLeft=typedArray.getDrawable(index)
                }
                R.styleable.CustomDrawableTextView_rightDrawable ->{
                    drawableRight=typedArray.getDrawable(index)
                }
                R.styleable.CustomDrawableTextView_drawableWidth ->{
                    drawableWidth=typedArray.getDimensionPixelSize(index,0)
                }
                R.styleable.CustomDrawableTextView_drawableHeight ->{
                    drawableHeight=typedArray.getDimensionPixelSize(index,0)
                }
            }
        }
        // The TypedArray must not be read after it is recycled here.
        typedArray.recycle()
        // If either size attribute is missing, the bounds are zero in that direction and the
        // drawable takes no visible area.
        drawableLeft?.setBounds(0,0, drawableWidth, drawableHeight)
        drawableRight?.setBounds(0,0, drawableWidth, drawableHeight)
        drawableTop?.setBounds(0,0, drawableWidth, drawableHeight)
        drawableBottom?.setBounds(0,0, drawableWidth, drawableHeight)
        setCompoundDrawables(drawableLeft,drawableTop,drawableRight,drawableBottom)
    }

    fun setDrawableLeft(drawable: Drawable?) {
        drawable?.setBounds(0,0,drawableWidth, drawableHeight)
        // Passing only the left slot clears the top, right and bottom drawables.
        setCompoundDrawables(drawable,null,null,null)
    }

    fun setDrawableRight(@DrawableRes drawableId: Int?) {
        // A null id removes the right drawable; this also clears the left, top and bottom drawables.
        drawableRight = drawableId?.let { context.getDrawable(it) }
        // The new right drawable gets the same shared size as the drawables set from XML.
        drawableRight?.setBounds(0,0,drawableWidth, drawableHeight)
        setCompoundDrawables(null,null,drawableRight,null)
    }

}
