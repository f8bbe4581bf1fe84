package overlay;

/** A layer shown over a screen that can be dismissed (AnyLayer's layers implement it). */
public interface LayerController {
    void dismiss(boolean withAnim);
}
