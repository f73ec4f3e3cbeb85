/*
 * Sets up the application process: onCreate stores the instance, builds an ad configuration tagged
 * "develop" or "production" from EnvConfig.devEnv and hands it to AdsInitializer, then registers
 * the one purchasable product with BillingManager. initSdks runs before initPurchases, so billing
 * starts only after the ad setup returns.
 */
package com.obvolor.smart.auto.scroll.app.accessibility

import adconfig.AdConfig
import adconfig.AdConfigBuilder
import admob.AdmobManager
import app.ads.setup.AdsInitializer
import android.content.Context
import billing.BillingManager
import billing.ProductDetail
import com.ads.control.application.AdsMultiDexApplication
import env.EnvConfig
import app.overlay.OverlayState

class AutoScrollApplication : AdsMultiDexApplication() {
    var instance: AutoScrollApplication? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned before either init step runs, so the field is already set while the SDKs start.
        instance = this
        initSdks()
        initPurchases()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    private fun initSdks() {
        val env = if (EnvConfig.devEnv) "develop" else "production"
        b = AdConfig(this, 0, env)

        // appKey, appToken and appSecret are property initializers, which run when the object is
        // constructed, before onCreate, so they hold their values here.
        val adBuilder = AdConfigBuilder(appKey)
        adBuilder.setAppToken(appToken)
        adBuilder.setAppSecret(appSecret)

        b.setConfigBuilder(adBuilder)
        c.add("FF62D4D908BF871833BF283C83F58FA0")
        c.add("B745111907A7B8912DEE7D6DED67F0AF")
        c.add("B8F413D1FA443F04F430455579CF8869")
        c.add("AE00C7A36A1E4E5FB975A1DB69525C08")
        c.add("6642470CDB0C02D743B644A3D751FBB4")
        c.add("4D51A14D965CBCEE160BC402C5ED5F14")
        c.add("9CA2D79E405948E099540F997F6CBD34")
        c.add("EC25F576DA9B6CE74778B268CB87E431")


        // Everything added to the list above is passed as the test device set before the config
        // reaches AdsInitializer.
        b.setTestDevices(c)
        // The ad unit id is set only when premium is off, and it must be set before the config
        // is passed to AdsInitializer.
        if (!OverlayState.premium) {
            b.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        }
        AdsInitializer.getInstance().init(this, b, false)
        // Ads are preloaded but never shown on their own, so showing is left to callers of
        // AdmobManager.
        AdmobManager.getInstance().setAutoShowEnabled(false)
        AdmobManager.getInstance().setAutoLoadEnabled(true)
    }

    private fun initPurchases() {
        val products = ArrayList<ProductDetail>()
        // The list has exactly one entry, the remove-ads product id paired with 1.
        products.add(ProductDetail("com.obvolor.remove.ads", 1))
        BillingManager.getInstance().init(this, products)
    }

    val appKey: String = "YOUR_APP_KEY"

    val appSecret: String = "YOUR_TOKEN"

    val appToken: String = "YOUR_TOKEN"

}
