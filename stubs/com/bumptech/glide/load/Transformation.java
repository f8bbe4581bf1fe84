package com.bumptech.glide.load;

/** Stand-in for Glide's Transformation (see com.bumptech.glide.Glide): changes a loaded image; carries the Coil transformation that does it. */
public interface Transformation<T> {
    coil.transform.Transformation toCoil();
}
