/*
 * Like AudioServiceHolder, wraps one untyped target and casts it differently in each method, so
 * which methods may run depends on what the target is. Frame events expect a VideoRenderer, and
 * size specs expect an InsetSource. hideView expects a PanelController, get expects an
 * InstanceProvider of a Context, and onResultReady expects a TaskCompletionSource. checkEmpty is
 * static and does not use target.
 */
package app.location;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;

import com.applovin.impl.r9_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.List;

import checks.StateChecks;
import dispatch.VideoEventDispatcher;
import outlines.ThrowHelpers;
import panels.PanelController;
import providers.InstanceProvider;
import provision.Binding;
import shape.AdjustedSizeSpec;
import shape.InsetSource;
import shape.RelativeSizeSpec;
import shape.SizeSpec;
import video.FrameListener;
import video.VideoRenderer;

public final class PlaybackHandler implements ResultCallback, Binding, FrameListener {
  public Object target;

  public PlaybackHandler() {
  }

  public PlaybackHandler(Object object) {
    this.target = object;
  }

  /**
   * An empty list returns quietly. Otherwise ThrowHelpers builds an exception from the iterator,
   * and that exception is thrown.
   */
  public static void checkEmpty(List<?> objects) {
    Iterator<?> iterator = objects.iterator();
    if (!iterator.hasNext()) {
      return;
    }
    throw ThrowHelpers.unexpectedElement(iterator);
  }


  public SizeSpec applyCostModifier(SizeSpec resolvableInfo) {
    // Relative specs pass through unchanged. Any other spec is wrapped with the target's inset
    // negated, so an inset of 8 gives an adjustment of -8.
    if (resolvableInfo instanceof RelativeSizeSpec) {
      return resolvableInfo;
    }
    return new AdjustedSizeSpec(-((InsetSource) this.target).getInset(),
        resolvableInfo);
  }

  @Override
  public void onFirstFrame() {
    VideoRenderer renderer = (VideoRenderer) this.target;
    // This throws if no output surface is set before the first frame. The event is posted with the
    // current elapsed time only when the dispatcher has a handler, but the first-frame flag is set
    // either way.
    StateChecks.checkNotNull(renderer.outputSurface);
    VideoEventDispatcher eventDispatcher = renderer.eventDispatcher;
    Surface surface = renderer.outputSurface;
    Handler handler = eventDispatcher.handler;
    if (handler != null) {
      handler.post(new r9_2(
          eventDispatcher, surface, SystemClock.elapsedRealtime(), 4));
    }
    renderer.firstFrameRendered = true;
  }

  @Override
  public void onFrameDropped() {
    ((VideoRenderer) this.target).updateFrameCounters(0, 1);
  }

  public void hideView(View mainItem) {
    // Only a view attached to a parent is hidden, but the panel state is reset to 0 in every case.
    if (mainItem.getParent() != null) {
      mainItem.setVisibility(View.GONE);
    }
    PanelController binding = (PanelController) this.target;
    binding.setState(0);
  }

  @Override
  public Object get() {
    String packageName = ((Context) ((InstanceProvider) this.target).get()).getPackageName();
    // A null package name throws NullPointerException instead of being returned.
    if (packageName == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return packageName;
  }

  @Override
  public void onResultReady() {
    ((TaskCompletionSource) this.target).trySetResult(null);
  }
}
