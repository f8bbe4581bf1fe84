/*
 * Epoxy model for a genre section title, drawn with the item_genre_title layout and carrying a
 * NewGenreGroup and a realPos. Setters call onMutation before writing a field. The pre-bind and
 * post-bind hooks check that no such change happened after the model was added to a controller, or
 * during binding. equals and hashCode both cover group and realPos on top of the base model's
 * state, so Epoxy's diffing treats a change in either as a changed model. The id, layout, show,
 * hide and span overrides only forward to the base class and return this for chaining.
 */
package net.lorrefen.freenovel.app.genre.epoxy_models;

import app.model.NewGenreGroup;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class GenreTitleItem_ extends GenreTitleItem implements com.airbnb.epoxy.GeneratedModel {

    @Override
    public final void handlePostBind(Object object, int position) {
        ViewBindingHolder holder = (ViewBindingHolder) object;
        // Fails if a setter ran while this model was being bound at the given position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the checks that the bind hooks later perform.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        ViewBindingHolder holder = (ViewBindingHolder) object;
        // Fails if a setter ran between adding the model to the controller and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final GenreTitleItem_ group(NewGenreGroup group) {
        // onMutation must run before the write, so that changing a model already added is caught.
        onMutation();
        this.group = group;
        return this;
    }

    public final GenreTitleItem_ realPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public final GenreTitleItem_ withStringId(String stringId) {
        // Returns the subtype, so this call can be chained with group and realPos.
        super.id(stringId);
        return this;
    }

    @Override
    public final boolean equals(Object object) {
        if(object == this) {
            return true;
        }
        if(!(object instanceof GenreTitleItem_)) {
            return false;
        }
        if(!super.equals(object)) {
            return false;
        }
        GenreTitleItem genreTitleItem = (GenreTitleItem_)object;
        NewGenreGroup genreGroup = this.group;
        // A null group equals only another null group.
        if(genreGroup != null ? !genreGroup.equals(genreTitleItem.group) : genreTitleItem.group != null) {
            return false;
        }
        if(this.realPos != genreTitleItem.realPos) {
            return false;
        }
        return true;
    }

    public final GenreTitleItem_ withSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_genre_title;
    }

    @Override
    public final int hashCode() {
        NewGenreGroup genreGroup = this.group;
        // Folds together the base hash, the group's hash (0 when null) and realPos, so models that
        // equals treats as equal also hash alike.
        return (((super.hashCode() * 28629151) + (genreGroup != null ? genreGroup.hashCode() : 0)) * 31) + this.realPos;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float heightRatio, float widthRatio, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(heightRatio, widthRatio, visibleHeight, visibleWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int state, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(state, holder);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel reset() {
        // Puts both fields back to their defaults, null and 0, before the base reset.
        this.group = null;
        this.realPos = 0;
        super.reset();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Shows this model's fields first, then the base model's description.
        return "GenreTitleItem_{group=" + this.group + ", realPos=" + this.realPos + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel show(boolean visible) {
        super.show(visible);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }


    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, long number) {
        super.id(key, number);
        return this;
    }
}
