// Stand-in for the ad library's banner view: not the real ad SDK. It stays an empty view and
// loads no ad.
package com.ads.narayan.ads.bannerAds;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NarayanBannerAdView extends FrameLayout {
    public NarayanBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner for adUnitId; with no ad network there is nothing to show. */
    public void c(Activity activity, String adUnitId) {
    }
}
