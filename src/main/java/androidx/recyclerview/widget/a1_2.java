package androidx.recyclerview.widget;

/** The banner's snap helper: one page per fling (RecyclerView's PagerSnapHelper). */
public class a1_2 extends PagerSnapHelper {
}
