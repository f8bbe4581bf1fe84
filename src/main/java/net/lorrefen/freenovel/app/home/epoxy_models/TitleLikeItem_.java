/*
 * Extends TitleLikeItem as an Epoxy generated model that holds a title string for the home
 * recommend title row. The fluent setters and the id, layout, show and hide overrides call the
 * parent and return this, so calls can be chained. Setting title first goes through onMutation.
 * The pre-bind and post-bind hooks then check that the model's state still matches what it was
 * when added to a controller. equals and hashCode include title, so Epoxy's diffing sees a title
 * change as a changed model and rebinds it.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class TitleLikeItem_ extends TitleLikeItem
        implements GeneratedModel {

    @Override
    public final void handlePostBind(Object holder, int position) {
        // Compares the model's current state with its state when added, catching a change made
        // while binding at this adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo adds the model first; the debug registration then records it so the bind
        // hooks have a state to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        // Catches changes made after the model was added but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public final TitleLikeItem_ moreBooks() {
        // Sets the fixed id key "MoreBooks", so only one such model should be added per build,
        // since Epoxy expects ids to be unique among its models.
        super.id("MoreBooks");
        return this;
    }

    public final TitleLikeItem_ title(String title) {
        // onMutation runs before the write so Epoxy can reject a change to a model that was
        // already added.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // title is cleared before the parent reset, so a reset model equals a fresh one with a
        // null title.
        title = null;
        super.reset();
        return this;
    }

    /**
     * Same as spanSizeOverride but typed to this class, so chaining keeps access to title and
     * moreBooks.
     */
    public final TitleLikeItem_ setSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_home_recommend_title_like;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TitleLikeItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TitleLikeItem_ that = (TitleLikeItem_) o;
        // Two null titles count as equal; a null and a non-null title do not.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null title adds 0, so the hash then rests on the parent's hash alone.
        int result = super.hashCode() * 28629151;
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final String toString() {
        return "TitleLikeItem_{"
                + "title=" + title
                + "}"
                + super.toString();
    }
}
