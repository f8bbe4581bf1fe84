package app.decoration2;

/** A listener BannerView accepts for its indicator position; the view keeps none. */
public interface OnIndicatorPositionChangedListener {
}
