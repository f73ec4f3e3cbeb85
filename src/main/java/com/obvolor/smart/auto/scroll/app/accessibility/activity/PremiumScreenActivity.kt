/*
 * Shows the lifetime premium offer for the "com.obvolor.remove.ads" product through the shared
 * BillingManager instance. onCreate colours the status bar and binds the close and buy views. It
 * labels the buy button with price and currency from BillingManager and registers a purchase
 * listener. Tapping buy starts the purchase, and the result comes back only through that listener.
 */
package com.obvolor.smart.auto.scroll.app.accessibility.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import billing.BillingManager
import billinglistener.BillingListener
import com.obvolor.smart.auto.scroll.app.accessibility.R
import androidx.core.content.ContextCompat
import app.overlay.OverlayState

class PremiumScreenActivity : AppCompatActivity(), View.OnClickListener {


    private val viewCache = mutableMapOf<Int, View>()

    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
    /**
     * The layout must declare ivClose as a Button and btnGetPremium as a TextView, or these casts
     * throw.
     */
    private fun bindClickListeners() {
        (findCachedView(R.id.ivClose) as Button).setOnClickListener(this)
        (findCachedView(R.id.btnGetPremium) as TextView).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                finish()
            }
            R.id.btnGetPremium -> {
                // The product id must match the one used for the price label and listener in
                // onCreate.
                BillingManager.getInstance().purchase(this, "com.obvolor.remove.ads")

            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_screen)
        val w: Window = window
        // statusBarColor takes effect only while the window draws the system bar backgrounds.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = ContextCompat.getColor(this, R.color.premiumScreenStatusBarColor)

        bindClickListeners()
        (findCachedView(R.id.btnGetPremium) as TextView).text =
            getString(R.string.lifetime_access) + " - " + BillingManager.getInstance()
                .getPriceAmount("com.obvolor.remove.ads", 1) + " " + BillingManager.getInstance()
                .getCurrencySymbol("com.obvolor.remove.ads") + " only"

        // The listener is set on the shared BillingManager instance. A successful purchase turns
        // on OverlayState.premium and closes the screen, an error is ignored, and a cancel shows
        // a toast.
        BillingManager.getInstance().setBillingListener(object : BillingListener {
            override fun onPurchaseSuccess(productId: String, orderId: String) {
                // The flag is set before finish(), so the screen that resumes next can already
                // read it.
                OverlayState.premium = true
                finish()
            }

            override fun onPurchaseError(productId: String) {

            }

            override fun onPurchaseCancelled() {
                // The toast uses this activity as its context.
                Toast.makeText(this@PremiumScreenActivity, "Billing Cancelled", Toast.LENGTH_SHORT)
                    .show()
            }

        })
    }
}
