/*
 * Shows a text cut to a set number of lines, with toggle labels that switch between the short and
 * the full text. The constructor inflates a layout of child TextViews, applies XML attributes
 * through the public setters, then calls setText, which runs setExpand and from it refreshText.
 * refreshText lays out the full text, waits for layout, and when it has more than showLines lines
 * shows it whole if expanded or shortened if collapsed. Clicks on either label run an
 * ExpandClickListener built with 0 or 1, then any listener the caller registered.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ut.ColorResIds
import ut.LayoutResIds
import ut.StyleableAttrs
import ut.ViewResIds
import app.decoration2.ExpandClickListener
import app.decoration2.ExpandListener

class CustomExpandableTextView : ConstraintLayout {
  private var defaultText = ""
  private var secondaryText = ""
  private var showLines = 3
  private var text = ""
  private var expandText = ""
  private var collapseText = ""
  private var textColor = 0
  private var expandTextColor = 0
  private var textSize = 0f
  private var expandTextSize = 0f
  private var expand = false
  private val context: Context
  private val firstTextView: TextView
  private val secondTextView: TextView
  private val expandView: TextView
  private val collapseView: TextView
  private val parentLayout: RelativeLayout
  private val expandDrawable: Drawable?
  private val collapseDrawable: Drawable?

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    this.context = context

    val inflater =
      LayoutInflater.from(context).inflate(
        LayoutResIds.widget_expand_textview,
        this
      )
    firstTextView =
      inflater.findViewById(ViewResIds.tvFirst)
    secondTextView =
      inflater.findViewById(ViewResIds.tvSecond)
    expandView =
      inflater.findViewById(ViewResIds.expand)
    collapseView =
      inflater.findViewById(ViewResIds.collapse)
    parentLayout =
      inflater.findViewById(ViewResIds.parent)

    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomExpandableTextView)
    text = typedArray.getString(StyleableAttrs.CustomExpandableTextView_text)
      ?: defaultText
    expandText =
      typedArray.getString(StyleableAttrs.CustomExpandableTextView_expandText) ?: "SHOW ALL"
    collapseText =
      typedArray.getString(StyleableAttrs.CustomExpandableTextView_collapseText) ?: "PACK UP"
    collapseView.text = collapseText
    textColor =
      typedArray.getColor(
        StyleableAttrs.CustomExpandableTextView_textColor,
        ContextCompat.getColor(context, ColorResIds.color_666666)
      )
    expandTextColor =
      typedArray.getColor(
        StyleableAttrs.CustomExpandableTextView_expandTextColor,
        ContextCompat.getColor(context, ColorResIds.color_999999)
      )
    // Colors and sizes go through the setters so they reach the child views, which is why the
    // findViewById lookups above must run first.
    setTextColor(textColor)
    setExpandTextColor(expandTextColor)
    // getDimension returns pixels and the fallbacks convert 14sp and 11sp to pixels, so the
    // setters apply both with COMPLEX_UNIT_PX.
    textSize =
      typedArray.getDimension(
        StyleableAttrs.CustomExpandableTextView_textSize,
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_SP,
          14f,
          resources.displayMetrics
        )
      )
    expandTextSize =
      typedArray.getDimension(
        StyleableAttrs.CustomExpandableTextView_expandTextSize,
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_SP,
          11f,
          resources.displayMetrics
        )
      )
    setTextSize(textSize)
    setExpandTextSize(expandTextSize)
    showLines =
      typedArray.getInteger(StyleableAttrs.CustomExpandableTextView_showLines, 3)
    // A count below 1 is raised to 1, so showLines=0 in XML gives a single line.
    if (showLines < 1) {
      showLines = 1
    }
    expand = typedArray.getBoolean(StyleableAttrs.CustomExpandableTextView_isExpand, false)
    expandDrawable =
      typedArray.getDrawable(StyleableAttrs.CustomExpandableTextView_expandDrawable)
    collapseDrawable =
      typedArray.getDrawable(StyleableAttrs.CustomExpandableTextView_collapseDrawable)
    // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set to the
    // intrinsic size here; without this they stay empty and the drawable takes no space.
    if (expandDrawable != null) {
      expandDrawable.setBounds(0, 0, expandDrawable.intrinsicWidth, expandDrawable.intrinsicHeight)
    }
    if (collapseDrawable != null) {
      collapseDrawable.setBounds(
        0, 0, collapseDrawable.intrinsicWidth,
        collapseDrawable.intrinsicHeight
      )
    }
    // Runs after the drawables are read because setText calls setExpand with the XML isExpand
    // value, which puts label text and drawable on the toggle views.
    setText(text)
    val expandToggle = ExpandClickListener(this, 0)
    val collapseToggle = ExpandClickListener(this, 1)
    // The internal toggle runs before the caller's listener, so that listener sees the click after
    // the ExpandClickListener has handled it.
    expandView.setOnClickListener { v ->
      expandToggle.onClick(v)
      expandClickListener?.onClick(v)
    }
    collapseView.setOnClickListener { v ->
      collapseToggle.onClick(v)
      collapseClickListener?.onClick(v)
    }
    typedArray.recycle()
  }

  var spare = 0
  /**
   * Expanding puts the collapse label and drawable on both toggle views; collapsing updates only
   * expandView, and refreshText then decides which of the two is visible.
   */
  fun setExpand(isExpand: Boolean) {
    if (isExpand) {
      val collapse = collapseText
      collapseView.text = collapse
      expandView.text = collapse
      val drawable = collapseDrawable
      expandView.setCompoundDrawables(null, null, drawable, null)
      collapseView.setCompoundDrawables(null, null, drawable, null)
    } else {
      expandView.text = expandText
      expandView.setCompoundDrawables(null, null, expandDrawable, null)
    }
    if (expand != isExpand) {
      expand = isExpand
    }
    refreshText()
  }

  fun getExpand(): Boolean {
    return expand
  }

  private var expandClickListener: OnClickListener? = null
  private var collapseClickListener: OnClickListener? = null

  fun setExpandClickListener(expandClickListener: OnClickListener) {
    this.expandClickListener = expandClickListener
  }

  /**
   * The returned view already has the constructor's click listener; calling setOnClickListener on
   * it replaces that listener and with it the internal toggle.
   */
  fun getExpandClickView(): TextView {
    return expandView
  }

  fun setExpandListener(expandListener: ExpandListener) {}

  /**
   * The full text is set first so lineCount measures all of it; post defers the check until the
   * TextView is laid out, when lineCount and getLayout reflect that text.
   */
  fun refreshText() {
    firstTextView.text = text
    firstTextView.post {
      var shownText = text
      // Collapsed text ends three characters before the start of line index showLines: with
      // showLines 3 and the fourth line starting at offset 120, characters 0 to 116 remain, and
      // coerceAtLeast keeps the end from going below 0. With showLines lines or fewer, both
      // toggles are hidden and the whole text is shown.
      if (showLines > 0 && firstTextView.lineCount > showLines) {
        firstTextView!!.visibility = VISIBLE
        expandView!!.visibility = if (expand) GONE else VISIBLE
        collapseView!!.visibility = if (expand) VISIBLE else GONE
        if (!expand) {
          // 折叠时只显示前 showLines 行的文字
          shownText = text.subSequence(
            0,
            (firstTextView.getLayout().getLineStart(showLines) - 3).coerceAtLeast(0)
          ).toString()
        }
      } else {
        firstTextView!!.visibility = VISIBLE
        expandView!!.visibility = GONE
        collapseView!!.visibility = GONE
      }
      firstTextView!!.text = shownText
    }
  }

  /**
   * Values below 1 are ignored and the previous count stays, matching the clamp on the XML value.
   */
  fun setShowLines(showLines: Int) {
    if (showLines < 1) {
      return
    }
    this.showLines = showLines
    refreshText()
  }

  /**
   * The current expand state goes back into setExpand, so the new text is measured and shortened
   * under that same state.
   */
  fun setText(string: String) {
    val old = expand
    text = string
    setExpand(old)
  }

  fun setTextColor(textColor: Int) {
    this.textColor = textColor
    firstTextView!!.setTextColor(textColor)
    secondTextView!!.setTextColor(textColor)
  }

  fun setTextSize(textSize: Float) {
    this.textSize = textSize
    firstTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    secondTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
  }

  fun setExpandTextColor(textColor: Int) {
    expandTextColor = textColor
    expandView!!.setTextColor(textColor)
    collapseView!!.setTextColor(textColor)
  }

  fun setExpandTextSize(textSize: Float) {
    expandTextSize = textSize
    expandView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    collapseView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
  }

  fun setCollapseClickListener(collapseClickListener: OnClickListener) {
    this.collapseClickListener = collapseClickListener
  }
}
