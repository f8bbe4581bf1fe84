package app.anim

/** An animation that SdkUtils.applyOffset moves by an offset at a given time. */
interface OffsetAnimator
