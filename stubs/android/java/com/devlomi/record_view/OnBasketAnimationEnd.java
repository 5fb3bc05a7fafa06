// Stand-in for devlomi record-view (com.devlomi.record_view): told when a cancelled recording has been cleared away.
package com.devlomi.record_view;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
