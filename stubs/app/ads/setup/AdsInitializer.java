// Stand-in for the ad SDK's start-up: not the real ad SDK. It takes the configuration and starts
// no ad network.
package app.ads.setup;

import android.app.Application;

import adconfig.AdConfig;

public class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();
    private AdConfig config;

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application, AdConfig config, boolean debug) {
        this.config = config;
    }
}
