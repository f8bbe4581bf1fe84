package com.bumptech.glide.request.transition;

import com.bumptech.glide.load.DataSource;

/** Stand-in for Glide's TransitionFactory (see com.bumptech.glide.Glide): the transition for a resource from a data source. */
public interface TransitionFactory<R> {
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
