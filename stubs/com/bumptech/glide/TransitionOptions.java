package com.bumptech.glide;

/** Stand-in for Glide's TransitionOptions (see Glide): how a loaded image replaces the placeholder. */
public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
    protected boolean crossFade;
}
