/*
 * Feeds BannerView's RecyclerView an endless run of image pages by reporting Integer.MAX_VALUE
 * items and mapping each position onto the list with a modulo. Each page is a full-size,
 * centre-cropped ImageView that Glide loads from the item's title, with optional placeholder and
 * error drawables. A click reports the list index and the item behind it to the listener.
 */
package app.decoration2;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/** BannerView's endless pages: page n shows item n % size (its title is the image address). */
public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int firstPosition;
    public int lastPosition;
    public List<BannerItem> items;
    public OnItemClickListener2 onItemClickListener;
    /** The drawables shown while a page's image loads and when it fails (0: none). */
    public int placeholderRes;
    public int errorRes;

    @Override
    public int getItemCount() {
        // An empty list reports no pages, so onBindViewHolder never takes a modulo by zero.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so each page position keeps its own id.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The modulo folds the huge position range onto the list; with 3 items, position 7 shows
        // item 1.
        final int index = position % items.size();
        final BannerItem item = items.get(index);
        ImageView imageView = (ImageView) holder.itemView;
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // A value of 0 leaves the option unset, so no placeholder or error drawable is applied.
        if (placeholderRes != 0) options = options.placeholder(placeholderRes);
        if (errorRes != 0) options = options.error(errorRes);
        Glide.with(imageView).load(item.getTitle()).apply(options).into(imageView);
        imageView.setOnClickListener(v -> {
            // The field is read at click time, so a listener set after binding is still used;
            // index is the list index, not the page position.
            if (onItemClickListener != null) {
                onItemClickListener.onActOperation(index, item.getItem());
            }
        });
    }
}
