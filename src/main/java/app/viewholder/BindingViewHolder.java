/*
 * Wraps a language-select item binding as a RecyclerView view holder, passing its root view to the
 * base class and keeping the binding for access to its views.
 */
package app.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageSelectItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final LanguageSelectItemBinding binding;

    public BindingViewHolder(LanguageSelectItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
