/*
 * Shows a floating panel and a small indicator only while an app listed in
 * OverlayState.overlayPackages is in front, hides them elsewhere, and can auto-scroll that app
 * with timed swipe gestures. The views and window manager come in through the companion object,
 * which also exposes the running instance. onAccessibilityEvent builds the layout params before
 * the panel is first attached, then shows or hides both views. When playing and auto-scroll are
 * both set, startAutoScroll schedules a Timer that swipes up every interval. stopTimer and
 * stopTimerAndService cancel that Timer and reset the shared OverlayState flags and the foreground
 * countdown.
 */
package com.obvolor.smart.auto.scroll.app.accessibility.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.accessibilityservice.GestureDescription
import android.accessibilityservice.GestureDescription.StrokeDescription
import android.graphics.Path
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.isVisible
import java.util.Timer
import java.util.TimerTask
import app.overlay.OverlayState

class MyAccessibilityService : AccessibilityService() {
    /**
     * Created by startAutoScroll and set back to null by both stop methods; each start builds a
     * new Timer because a cancelled Timer cannot be rescheduled.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null


    /**
     * windowManager must be set before a listed app first comes to the front, because addView uses
     * it directly.
     */
    companion object overlayController {
        var windowManager: WindowManager? = null
        var indicatorView: View? = null
        /**
         * Set in onCreate and cleared in onDestroy so other code can reach the live service.
         */
        var instance: MyAccessibilityService? = null
        var overlayView: View? = null

        /**
         * Only stores the view; it is attached in onAccessibilityEvent when a listed app is in
         * front.
         */
        fun addFloatingView(view: View) {
            overlayView = view
        }

        fun addMinimizeView(view: View) {
            indicatorView = view
        }
    }

    private var layoutParams: WindowManager.LayoutParams? = null
    private var foregroundService: ForegroundService?= null



    override fun onAccessibilityEvent(event: AccessibilityEvent?) {

        // While the panel is unattached, the params are rebuilt on every event, so they are ready
        // when addView runs. Android O and later require TYPE_APPLICATION_OVERLAY and older
        // versions use TYPE_PHONE; FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        if (overlayView != null) {
            if (!overlayView!!.isAttachedToWindow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT // Translucent background
                    )
                    layoutParams!!.gravity = Gravity.START
                } else {
                    layoutParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT // Translucent background
                    )
                    layoutParams!!.gravity = Gravity.START
                }
            }
        }




        val source = event!!.source
        val packageName = source?.packageName

        // Events with no source node or package name are ignored.
        if (source == null || packageName == null) return

        // Packages whose name contains "system" and this app's own package are skipped, so touches
        // on the panel do not toggle it.
        if (packageName.contains("system")) return

        if (packageName == this.packageName) return

        if (OverlayState.overlayPackages.contains(packageName)) {
            if (overlayView != null || indicatorView != null) {
                // If both views are already visible, this app was already handled, so a repeated
                // event does not start a second timer.
                if (overlayView!!.isVisible && indicatorView!!.isVisible) return
                if (overlayView != null) {
                    if (!overlayView!!.isAttachedToWindow) {
                        windowManager!!.addView(overlayView, layoutParams)
                    }
                }
                overlayView!!.visibility = VISIBLE
                indicatorView!!.visibility = VISIBLE

                // Scrolling starts only when both flags are set; otherwise the timer and the
                // countdown are reset.
                if(OverlayState.playing && OverlayState.autoScroll){
                    startAutoScroll()

                }else{

                    stopTimerAndService()
                }



                return
            }


        } else {


            // For an unlisted app, both views are hidden and scrolling stops; if both are already
            // hidden, nothing more happens.
            if (overlayView != null || indicatorView != null) {
                if (!overlayView!!.isVisible && !indicatorView!!.isVisible) return

                overlayView!!.visibility = GONE
                indicatorView!!.visibility = GONE

                stopTimerAndService()

            }


        }

    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Stored once here, while the timer methods look the instance up again on each call.
        foregroundService = ForegroundService.getInstance()






    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        if (overlayView != null) {
            overlayView!!.visibility = GONE
        }
        if (indicatorView != null) {
            indicatorView!!.visibility = GONE
        }
        // stopTimer and stopTimerAndService both cancel the timer; the second finds it already
        // null and only resets the flags and the panel's countdown.
        stopTimer()
        OverlayState.playing = false
        OverlayState.countdownRunning = false


        stopTimerAndService()




        timer = null


    }

    /**
     * Hides both views and stops scrolling but leaves instance set.
     */
    override fun onInterrupt() {


        if (overlayView != null) {
            overlayView!!.visibility = GONE
        }
        if (indicatorView != null) {
            indicatorView!!.visibility = GONE
        }

        stopTimer()


        stopTimerAndService()




    }

    private val serviceInfo: AccessibilityServiceInfo = AccessibilityServiceInfo()

    override fun onServiceConnected() {
        super.onServiceConnected()

        serviceInfo.apply {
            // Set the type of accessibility event to listen for
            eventTypes = AccessibilityEvent.TYPES_ALL_MASK

            // Set the type of feedback
            feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN

            // Minimum interval between events of the same type
            notificationTimeout = 100
        }

        this.setServiceInfo(serviceInfo)
    }

    /**
     * Drags from 80% to 5% of the screen height at a quarter of the width over 300 ms, which moves
     * content up. On a 1080x2000 screen the stroke runs from (270,1600) to (270,100).
     */
    fun swipeUp() {

        val displayMetrics = resources.displayMetrics

        val startX = displayMetrics.widthPixels / 4
        val startY = displayMetrics.heightPixels * 16 / 20
        val endX = displayMetrics.widthPixels / 4
        val endY = displayMetrics.heightPixels / 20

        val path = Path()
        path.moveTo(startX.toFloat(), startY.toFloat())
        path.lineTo(endX.toFloat(), endY.toFloat())

        val stroke = StrokeDescription(path, 0, 300)

        val gesture = GestureDescription.Builder()
            .addStroke(stroke)
            .build()
        dispatchGesture(gesture, null, null)
    }
    /**
     * Drags from a quarter of the height down to the bottom edge at mid-width, since
     * heightPixels*10/10 equals heightPixels; for 1080x2000 this is (540,500) to (540,2000).
     */
    fun swipeDown() {

        val displayMetrics = resources.displayMetrics

        val startX = displayMetrics.widthPixels / 2
        val startY = displayMetrics.heightPixels / 4
        val endX = displayMetrics.widthPixels / 2
        val endY = (displayMetrics.heightPixels * 10) / 10

        val path = Path()
        path.moveTo(startX.toFloat(), startY.toFloat())
        path.lineTo(endX.toFloat(), endY.toFloat())

        val stroke = StrokeDescription(path, 0, 300)

        val gesture = GestureDescription.Builder()
            .addStroke(stroke)
            .build()
        dispatchGesture(gesture, null, null)
    }



    /**
     * The interval serves as both first delay and period, so a scrollSpeed of "5" gives a first
     * swipe after 5000 ms and then one every 5000 ms. The swipes are dispatched from the Timer's
     * background thread.
     */
    fun startAutoScroll() {
        val secs = getInterval()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                swipeUp()
            }
        }
        timer!!.schedule(timerTask, secs * 1000L, secs * 1000L)
        OverlayState.ready = true
        OverlayState.swipeTimerRunning = true

        // The foreground countdown resumes only while playing.
        if(OverlayState.playing){


            ForegroundService.getInstance()?.resumeTimer()
            OverlayState.countdownRunning = true
        }
    }

    /**
     * Unlike stopTimerAndService, this also clears playing. When no timer exists, the exception is
     * caught and none of the flags change.
     */
    fun stopTimer(){
        try {

            timer!!.cancel()
            timer = null
            OverlayState.playing = false
            OverlayState.countdownRunning = false
            OverlayState.swipeTimerRunning = false
        }catch (e: Exception){

        }
    }

    /**
     * Timer-running and state-changed flags and the foreground reset are applied even when no
     * timer exists.
     */
    fun stopTimerAndService() {
        try {

            OverlayState.countdownRunning = false
            OverlayState.ready = true
            timer?.cancel()
            timer = null
            OverlayState.swipeTimerRunning = false

            ForegroundService.getInstance()?.resetTimer()
        }catch (e: Exception){

        }


    }

    /**
     * Text that is not a number makes toInt throw to the caller, and a value of 0 gives
     * Timer.schedule a zero period, which it rejects.
     */
    fun getInterval(): Int {
        // The stored interval is whole seconds as text.
        return OverlayState.scrollSpeed.toInt()
    }
}
