/*
 * Stand-in for BadgeView (q.rorbin.badgeview.Badge): a number badge on a target view that can be
 * dragged away. Implemented by QBadgeView.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNumber);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        /** The badge was dragged away and released: it is gone (number 0). */
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
