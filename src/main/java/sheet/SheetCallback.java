package sheet;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A bottom sheet callback that takes the new state first; sliding is ignored. */
public abstract class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public abstract void onBottomSheetPrepared(View bottomSheet);

    public abstract void onStateChanged(int newState, View bottomSheet);

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        onStateChanged(newState, bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
