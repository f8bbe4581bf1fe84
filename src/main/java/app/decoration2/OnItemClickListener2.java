package app.decoration2;

/** Told which banner page (or menu entry) was clicked and the item behind it. */
public interface OnItemClickListener2 {
    void onActOperation(int position, Object obj);
}
