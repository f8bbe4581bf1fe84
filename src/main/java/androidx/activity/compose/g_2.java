/*
 * Installs a composable as an activity's content. If the first child of the content frame is
 * already a ComposeView, its content is replaced in place. Otherwise a new ComposeView is created,
 * any missing owner tags are set on the decor view, and the view is installed with wrap-content
 * layout params.
 */
package androidx.activity.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.p_2;

import com.moloco.sdk.internal.publisher.v_2;

public abstract class g_2 {
    /**
     * Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT, for width and for height.
     */
    public static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(-2, -2);

    public static void a(ComponentActivity componentActivity, androidx.compose.runtime.internal.ComposableLambda content) {
        // The content view is cast to ViewGroup, so a null or non-ViewGroup result fails here or
        // at getChildAt.
        View findViewById = componentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup viewGroup = (ViewGroup) findViewById;
        View childAt = viewGroup.getChildAt(0);
        ComposeView composeView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        // Reusing the existing view skips setContentView and the owner setup below.
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }
        ComposeView composeView2 = new ComposeView(componentActivity);
        composeView2.setParentCompositionContext(null);
        composeView2.setContent(content);
        View decorView = componentActivity.getWindow().getDecorView();
        // Each owner is set only when the decor view has none, so an owner already attached there
        // is kept; all three are in place before setContentView attaches the new view.
        if (p_2.e(decorView) == null) {
            p_2.l(decorView, componentActivity);
        }
        if (p_2.f(decorView) == null) {
            p_2.m(decorView, componentActivity);
        }
        if (v_2.findSavedStateRegistryOwner(decorView) == null) {
            v_2.setSavedStateRegistryOwner(decorView, componentActivity);
        }
        componentActivity.setContentView(composeView2, a);
    }
}
