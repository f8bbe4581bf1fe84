/*
 * Collected options become a Coil request only when a load starts, so options set after into(),
 * submit() or preload() have no effect on it. Unlike Glide, into(ImageView) returns nothing and
 * the ImageView's own scale type is not turned into a crop option.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import coil.Coil;
import coil.ImageLoaders;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.ImageResult;
import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for Glide's RequestBuilder (see Glide): collects the model and options of one load and
 * runs it through Coil into an ImageView, a Target, a blocking future or only the caches.
 */
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private boolean crossFade;
    private RequestBuilder<TranscodeType> thumbnail;
    private RequestBuilder<TranscodeType> errorRequest;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        return load((Object) drawable);
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        crossFade = options.crossFade;
        return this;
    }

    /** As transition(options). */
    public RequestBuilder<TranscodeType> L(TransitionOptions<?, ? super TranscodeType> options) {
        return transition(options);
    }

    /** Coil has no reduced-size first pass: the full image loads as usual. */
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return this;
    }

    /** A drawable or resource thumbnail shows until the full image is ready. */
    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        thumbnail = thumbnailRequest;
        return this;
    }

    /** A load that runs into the same target when this one fails. */
    public RequestBuilder<TranscodeType> error(RequestBuilder<TranscodeType> errorRequest) {
        this.errorRequest = errorRequest;
        return this;
    }

    public void into(ImageView view) {
        Coil.imageLoader(context).enqueue(request(view.getContext()).target(view).build());
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        ImageRequest.Builder builder = request(context);
        if (target instanceof CustomTarget) {
            int[] size = ((CustomTarget<?>) target).getSize();
            if (size[0] > 0 && size[1] > 0) builder.size(size[0], size[1]);
        }
        builder.target(new coil.target.Target() {
            @Override
            public void onStart(Drawable placeholder) {
            }

            @Override
            public void onError(Drawable error) {
                if (errorRequest != null) errorRequest.into(target);
                else target.onLoadFailed(error);
            }

            @Override
            public void onSuccess(Drawable result) {
                target.onResourceReady(transcode(result), null);
            }
        });
        Coil.imageLoader(context).enqueue(builder.build());
        return target;
    }

    /** A load that get() runs on the calling (background) thread and waits for. */
    public FutureTarget<TranscodeType> submit(int width, int height) {
        ImageRequest request = request(context).size(width, height).build();
        return new Submitted<>(() -> {
            ImageResult result = ImageLoaders.executeBlocking(Coil.imageLoader(context), request);
            if (result instanceof ErrorResult) throw new Exception(((ErrorResult) result).getThrowable());
            return transcode(result.getDrawable());
        });
    }

    /** Loads into the caches only. */
    public void preload() {
        Coil.imageLoader(context).enqueue(request(context).build());
    }

    private ImageRequest.Builder request(Context context) {
        ImageRequest.Builder builder = new ImageRequest.Builder(context).data(model).crossfade(crossFade);
        if (thumbnail != null && thumbnail.model instanceof Drawable) builder.placeholder((Drawable) thumbnail.model);
        if (thumbnail != null && thumbnail.model instanceof Integer) builder.placeholder((Integer) thumbnail.model);
        applyTo(builder);
        if (asBitmap) builder.allowHardware(false);
        return builder;
    }

    @SuppressWarnings("unchecked")
    private TranscodeType transcode(Drawable drawable) {
        if (!asBitmap) return (TranscodeType) drawable;
        if (drawable instanceof BitmapDrawable) return (TranscodeType) ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return (TranscodeType) bitmap;
    }

    private static final class Submitted<R> extends FutureTask<R> implements FutureTarget<R> {
        Submitted(java.util.concurrent.Callable<R> callable) {
            super(callable);
        }

        @Override
        public R get() throws InterruptedException, ExecutionException {
            run();
            return super.get();
        }

        @Override
        public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            run();
            return super.get(timeout, unit);
        }
    }
}
