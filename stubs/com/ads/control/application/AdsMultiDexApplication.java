// Stand-in for the ad library's base application: not the real ad SDK. It holds the ad
// configuration (b) and the test-device ids (c) that the app fills in onCreate, and shows no ad.
package com.ads.control.application;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import adconfig.AdConfig;

public abstract class AdsMultiDexApplication extends Application {
    protected AdConfig b;
    protected List<String> c = new ArrayList<>();
}
