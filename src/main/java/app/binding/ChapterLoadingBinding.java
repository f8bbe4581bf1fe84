/*
 * Binds a loading layout rooted at a ShimmerFrameLayout that holds thirty-two placeholder views
 * plus an inner ConstraintLayout. bind checks the inner layout first and then walks ids view17
 * through view48 in ascending order. Each step is nested inside the previous one, so the first
 * missing id stops the walk and is reported. When all thirty-three lookups succeed, the root is
 * cast and the thirty-two placeholders are handed to the constructor in the same ascending order.
 * The constructor stores them one to one in skeletonView17 through skeletonView48.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and set once in the constructor; getRoot is the only instance method.
 */
public final class ChapterLoadingBinding implements ViewBinding {

    /**
     * skeletonView17 through skeletonView48 are thirty-two fields. Each holds the view whose
     * layout id carries the same number, because bind passes them in id order and the constructor
     * assigns them in field order.
     */
    @NonNull
    public final View skeletonView17;

    @NonNull
    public final View skeletonView18;

    @NonNull
    public final View skeletonView19;

    @NonNull
    public final View skeletonView20;

    @NonNull
    public final View skeletonView21;

    @NonNull
    public final View skeletonView22;

    @NonNull
    public final View skeletonView23;

    @NonNull
    public final View skeletonView24;

    @NonNull
    public final View skeletonView25;

    @NonNull
    public final View skeletonView26;

    @NonNull
    public final View skeletonView27;

    @NonNull
    public final View skeletonView28;

    @NonNull
    public final View skeletonView29;

    /**
     * skeletonView30 receives the constructor's fourteenth placeholder argument, view14. In bind
     * that argument is the local view15, found under R.id.view30.
     */
    @NonNull
    public final View skeletonView30;

    @NonNull
    public final View skeletonView31;

    @NonNull
    public final View skeletonView32;

    @NonNull
    public final View skeletonView33;

    @NonNull
    public final View skeletonView34;

    @NonNull
    public final View skeletonView35;

    @NonNull
    public final View skeletonView36;

    @NonNull
    public final View skeletonView37;

    @NonNull
    public final View skeletonView38;

    @NonNull
    public final View skeletonView39;

    @NonNull
    public final View skeletonView40;

    @NonNull
    public final View skeletonView41;

    @NonNull
    public final View skeletonView42;

    @NonNull
    public final View skeletonView43;

    @NonNull
    public final View skeletonView44;

    @NonNull
    public final View skeletonView45;

    @NonNull
    public final View skeletonView46;

    @NonNull
    public final View skeletonView47;

    /**
     * The last placeholder field. It is filled from the constructor's final parameter, view32,
     * which bind supplies from the local view33 found under R.id.view48.
     */
    @NonNull
    public final View skeletonView48;

    /**
     * The view that bind receives, cast to ShimmerFrameLayout. It is what getRoot returns, and it
     * is stored rather than looked up.
     */
    @NonNull
    public final ShimmerFrameLayout rootView;

    /**
     * Parameter viewN lands in skeletonView(N+16). For example, view is skeletonView17 and view32
     * is skeletonView48. Inserting or removing a parameter shifts every later assignment, so the
     * list must stay aligned with the field names.
     */
    public ChapterLoadingBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9, @NonNull View view10, @NonNull View view11, @NonNull View view12, @NonNull View view13, @NonNull View view14, @NonNull View view15, @NonNull View view16, @NonNull View view17, @NonNull View view18, @NonNull View view19, @NonNull View view20, @NonNull View view21, @NonNull View view22, @NonNull View view23, @NonNull View view24, @NonNull View view25, @NonNull View view26, @NonNull View view27, @NonNull View view28, @NonNull View view29, @NonNull View view30, @NonNull View view31, @NonNull View view32) {
        this.rootView = shimmerFrameLayout;
        this.skeletonView17 = view;
        this.skeletonView18 = view2;
        this.skeletonView19 = view3;
        this.skeletonView20 = view4;
        this.skeletonView21 = view5;
        this.skeletonView22 = view6;
        this.skeletonView23 = view7;
        this.skeletonView24 = view8;
        this.skeletonView25 = view9;
        this.skeletonView26 = view10;
        this.skeletonView27 = view11;
        this.skeletonView28 = view12;
        this.skeletonView29 = view13;
        this.skeletonView30 = view14;
        this.skeletonView31 = view15;
        // view16 is the midpoint argument and maps to skeletonView32, in line with the offset of
        // sixteen between parameter suffix and field suffix.
        this.skeletonView32 = view16;
        this.skeletonView33 = view17;
        this.skeletonView34 = view18;
        this.skeletonView35 = view19;
        this.skeletonView36 = view20;
        this.skeletonView37 = view21;
        this.skeletonView38 = view22;
        this.skeletonView39 = view23;
        this.skeletonView40 = view24;
        this.skeletonView41 = view25;
        this.skeletonView42 = view26;
        this.skeletonView43 = view27;
        this.skeletonView44 = view28;
        this.skeletonView45 = view29;
        this.skeletonView46 = view30;
        this.skeletonView47 = view31;
        // Final assignment; thirty-two placeholders plus the root fill all thirty-three fields.
        this.skeletonView48 = view32;
    }

    @NonNull
    public static ChapterLoadingBinding bind(@NonNull View view) {
        // The inner ConstraintLayout must be found before any placeholder is searched. It gates
        // the rest of the walk, but the constructor never receives it.
        int i = R.id.chapter_loading;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.chapter_loading);
        if (constraintLayout != null) {
            // From here the walk covers view17 to view48 in order. Each local is numbered one
            // below the constructor parameter it feeds and fifteen below its id, so local view2
            // holds R.id.view17.
            i = R.id.view17;
            View view2 = ViewBindings.findChildViewById(view, R.id.view17);
            if (view2 != null) {
                i = R.id.view18;
                View view3 = ViewBindings.findChildViewById(view, R.id.view18);
                if (view3 != null) {
                    i = R.id.view19;
                    View view4 = ViewBindings.findChildViewById(view, R.id.view19);
                    if (view4 != null) {
                        i = R.id.view20;
                        View view5 = ViewBindings.findChildViewById(view, R.id.view20);
                        if (view5 != null) {
                            i = R.id.view21;
                            View view6 = ViewBindings.findChildViewById(view, R.id.view21);
                            if (view6 != null) {
                                // If view17 through view21 were all found and view22 is missing,
                                // the nested ifs fall through with i set to R.id.view22, and the
                                // exception names view22.
                                i = R.id.view22;
                                View view7 = ViewBindings.findChildViewById(view, R.id.view22);
                                if (view7 != null) {
                                    i = R.id.view23;
                                    View view8 = ViewBindings.findChildViewById(view, R.id.view23);
                                    if (view8 != null) {
                                        i = R.id.view24;
                                        View view9 = ViewBindings.findChildViewById(view, R.id.view24);
                                        if (view9 != null) {
                                            i = R.id.view25;
                                            View view10 = ViewBindings.findChildViewById(view, R.id.view25);
                                            if (view10 != null) {
                                                i = R.id.view26;
                                                View view11 = ViewBindings.findChildViewById(view, R.id.view26);
                                                if (view11 != null) {
                                                    i = R.id.view27;
                                                    View view12 = ViewBindings.findChildViewById(view, R.id.view27);
                                                    if (view12 != null) {
                                                        i = R.id.view28;
                                                        View view13 = ViewBindings.findChildViewById(view, R.id.view28);
                                                        if (view13 != null) {
                                                            // Each nesting level adds exactly one required view,
                                                            // so the depth at which the chain fails identifies
                                                            // the missing id without further bookkeeping.
                                                            i = R.id.view29;
                                                            View view14 = ViewBindings.findChildViewById(view, R.id.view29);
                                                            if (view14 != null) {
                                                                i = R.id.view30;
                                                                View view15 = ViewBindings.findChildViewById(view, R.id.view30);
                                                                if (view15 != null) {
                                                                    i = R.id.view31;
                                                                    View view16 = ViewBindings.findChildViewById(view, R.id.view31);
                                                                    if (view16 != null) {
                                                                        i = R.id.view32;
                                                                        View view17 = ViewBindings.findChildViewById(view, R.id.view32);
                                                                        if (view17 != null) {
                                                                            i = R.id.view33;
                                                                            View view18 = ViewBindings.findChildViewById(view, R.id.view33);
                                                                            if (view18 != null) {
                                                                                i = R.id.view34;
                                                                                View view19 = ViewBindings.findChildViewById(view, R.id.view34);
                                                                                if (view19 != null) {
                                                                                    i = R.id.view35;
                                                                                    View view20 = ViewBindings.findChildViewById(view, R.id.view35);
                                                                                    if (view20 != null) {
                                                                                        // Thirty-three lookups precede construction.
                                                                                        // Removing a placeholder from the layout makes bind
                                                                                        // throw even if no code reads the matching field.
                                                                                        i = R.id.view36;
                                                                                        View view21 = ViewBindings.findChildViewById(view, R.id.view36);
                                                                                        if (view21 != null) {
                                                                                            i = R.id.view37;
                                                                                            View view22 = ViewBindings.findChildViewById(view, R.id.view37);
                                                                                            if (view22 != null) {
                                                                                                i = R.id.view38;
                                                                                                View view23 = ViewBindings.findChildViewById(view, R.id.view38);
                                                                                                if (view23 != null) {
                                                                                                    i = R.id.view39;
                                                                                                    View view24 = ViewBindings.findChildViewById(view, R.id.view39);
                                                                                                    if (view24 != null) {
                                                                                                        i = R.id.view40;
                                                                                                        View view25 = ViewBindings.findChildViewById(view, R.id.view40);
                                                                                                        if (view25 != null) {
                                                                                                            i = R.id.view41;
                                                                                                            View view26 = ViewBindings.findChildViewById(view, R.id.view41);
                                                                                                            if (view26 != null) {
                                                                                                                i = R.id.view42;
                                                                                                                View view27 = ViewBindings.findChildViewById(view, R.id.view42);
                                                                                                                if (view27 != null) {
                                                                                                                    // By this depth twenty-seven lookups, including the
                                                                                                                    // inner layout, have succeeded; a miss here reports
                                                                                                                    // view43 and leaves every earlier result unused.
                                                                                                                    i = R.id.view43;
                                                                                                                    View view28 = ViewBindings.findChildViewById(view, R.id.view43);
                                                                                                                    if (view28 != null) {
                                                                                                                        i = R.id.view44;
                                                                                                                        View view29 = ViewBindings.findChildViewById(view, R.id.view44);
                                                                                                                        if (view29 != null) {
                                                                                                                            i = R.id.view45;
                                                                                                                            View view30 = ViewBindings.findChildViewById(view, R.id.view45);
                                                                                                                            if (view30 != null) {
                                                                                                                                i = R.id.view46;
                                                                                                                                View view31 = ViewBindings.findChildViewById(view, R.id.view46);
                                                                                                                                if (view31 != null) {
                                                                                                                                    i = R.id.view47;
                                                                                                                                    View view32 = ViewBindings.findChildViewById(view, R.id.view47);
                                                                                                                                    if (view32 != null) {
                                                                                                                                        // The final lookup. Only when R.id.view48 resolves
                                                                                                                                        // does control reach the constructor call.
                                                                                                                                        i = R.id.view48;
                                                                                                                                        View view33 = ViewBindings.findChildViewById(view, R.id.view48);
                                                                                                                                        if (view33 != null) {
                                                                                                                                            // The cast to ShimmerFrameLayout happens only now,
                                                                                                                                            // so a root of another type fails with
                                                                                                                                            // ClassCastException after every child was found.
                                                                                                                                            // The thirty-two locals follow in ascending id order
                                                                                                                                            // to match the constructor's parameters.
                                                                                                                                            return new ChapterLoadingBinding((ShimmerFrameLayout) view, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15, view16, view17, view18, view19, view20, view21, view22, view23, view24, view25, view26, view27, view28, view29, view30, view31, view32, view33);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here, and getResourceName turns the last id stored in i into
        // the readable name placed after the fixed message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the ShimmerFrameLayout root that bind cast and stored.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
