// Stand-in for the rating-bar library's ScaleRatingBar: android.widget.RatingBar does the touch
// handling and draws the stars; the listener gets the bar, the rating and whether a user set it.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) ->
                listener.onRatingChange(this, rating, fromUser));
    }
}
