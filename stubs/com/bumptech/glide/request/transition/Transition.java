package com.bumptech.glide.request.transition;

/** Stand-in for Glide's Transition (see com.bumptech.glide.Glide): handed to a target with its resource. */
public interface Transition<R> {
}
