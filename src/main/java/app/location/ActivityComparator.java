/*
 * Orders location-activity objects in one of two ways, chosen by the mode given at construction.
 * Mode 0 compares ActivityTransition objects, and any other mode compares DetectedActivity
 * objects. Both branches cast and null-check their arguments, so a wrong type or a null throws
 * instead of yielding an order.
 */
package app.location;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class ActivityComparator implements Comparator {
    public final int mode;

    public ActivityComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        switch (this.mode) {
            case 0:
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                Preconditions.checkNotNull(activityTransition);
                Preconditions.checkNotNull(activityTransition2);
                int activityType = activityTransition.getActivityType();
                int activityType2 = activityTransition2.getActivityType();
                // Transitions sort by activity type ascending, then by transition type ascending.
                // For example, (type 3, transition 1) comes after (3, 0) and before (4, 0).
                if (activityType != activityType2) {
                    return activityType >= activityType2 ? 1 : -1;
                }
                int transitionType = activityTransition.getTransitionType();
                int transitionType2 = activityTransition2.getTransitionType();
                if (transitionType == transitionType2) {
                    return 0;
                }
                return transitionType >= transitionType2 ? 1 : -1;
            default:
                DetectedActivity detectedActivity = (DetectedActivity) obj;
                DetectedActivity detectedActivity2 = (DetectedActivity) obj2;
                Preconditions.checkNotNull(detectedActivity);
                Preconditions.checkNotNull(detectedActivity2);
                // The arguments are swapped here, so higher confidence sorts first: 80 comes
                // before 60. Ties fall back to activity type ascending, so with equal confidence,
                // types 2 and 7 put 2 first.
                compareTo = Integer.valueOf(detectedActivity2.getConfidence()).compareTo(Integer.valueOf(detectedActivity.getConfidence()));
                return compareTo == 0 ? Integer.valueOf(detectedActivity.getType()).compareTo(Integer.valueOf(detectedActivity2.getType())) : compareTo;
        }
    }
}
