/*
 * Drives the floating control panel that ForegroundService shows, and the accessibility service
 * that swipes, under Robolectric. It clicks the panel's views, drags its handle, sends broadcasts
 * and feeds accessibility events straight to the service. setUp clears process-wide state and
 * grants overlay and accessibility access. It then picks theme 6 and speed 6 on the dashboard,
 * presses Start and builds the service from the intent that press recorded. The tests share
 * OverlayState and the views held in MyAccessibilityService's companion, so the reset must come
 * first. tearDown stops the swipe timer so it does not outlive the test.
 */
package com.obvolor.smart.auto.scroll.app.accessibility

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.accessibilityservice.AccessibilityServiceInfo
import app.overlay.OverlayState
import app.overlay.PrefStore
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.PKG
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.app
import com.obvolor.smart.auto.scroll.app.accessibility.activity.DashboardScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.service.ForegroundService
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityRecord
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The floating panel (ForegroundService) and the accessibility service that swipes. */
@RunWith(RobolectricTestRunner::class)
class OverlayServicesTest {
    private lateinit var accessibility: MyAccessibilityService
    private lateinit var dashboard: DashboardScreenActivity
    private lateinit var controller: ServiceController<ForegroundService>
    /**
     * Reads the companion's current panel on every access, so after minimizing or re-showing, the
     * view returned is the one now held; it throws if no panel exists.
     */
    private val panel get() = MyAccessibilityService.overlayView!!

    /** As the app runs: accessibility on, the dashboard shows the panel and starts the service. */
    @Before
    fun setUp() {
        TestSupport.resetState()
        TestSupport.grant(overlay = true, accessibility = true)
        TestSupport.install("com.google.android.youtube")
        accessibility = Robolectric.setupService(MyAccessibilityService::class.java)
        // Stored before the dashboard is built so the panel inflated on start uses theme 6, whose
        // colour 0xFF6A1B9A the first test checks.
        PrefStore.putInt(app, "selected_theme", 6)
        dashboard = Robolectric.buildActivity(DashboardScreenActivity::class.java).setup().get()
        dashboard.findViewById<EditText>(R.id.etInputNumbers).setText("6")
        // Robolectric only records the startService intent; the next line builds the service from
        // it and runs onCreate and onStartCommand with start id 1.
        dashboard.findViewById<Button>(R.id.btnStartService).performClick()
        controller = Robolectric.buildService(ForegroundService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
    }

    @After
    fun tearDown() = accessibility.stopTimer()

    private fun click(id: Int) = panel.findViewById<LinearLayout>(id).performClick()

    /**
     * A view counts as shown while it has a parent; a view added to a window gets that window's
     * root as its parent.
     */
    private fun attached(view: View?) = view!!.parent != null

    @Test
    fun panelPostsItsNotificationAndShowsTheChosenTheme() {
        val service = controller.get()
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(attached(panel))
        assertEquals(0xFF6A1B9A.toInt(), (panel.background as ColorDrawable).color)
        assertEquals("6", panel.findViewById<TextView>(R.id.tvTimer).text.toString())
    }

    @Test
    fun playStartsScrollingAndTheCountdownAndPressedAgainStopsBoth() {
        val timer = panel.findViewById<TextView>(R.id.tvTimer)
        val play = panel.findViewById<ImageView>(R.id.ivPlay)
        click(R.id.llOf)
        assertEquals(R.drawable.ic_on, shadowOf(play.drawable).createdFromResId)
        assertTrue(OverlayState.swipeTimerRunning && OverlayState.playing)
        assertNotNull(accessibility.timer)
        // Advances the main looper's clock by 2.1 s; a countdown from 6 that drops by one each
        // second then reads 4, and the range also accepts 3 for a tick that lands on the boundary.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertTrue(timer.text.toString().toInt() in 3..4)

        click(R.id.llOf)
        assertEquals(R.drawable.ic_off, shadowOf(play.drawable).createdFromResId)
        assertFalse(OverlayState.swipeTimerRunning || OverlayState.playing)
        assertNull(accessibility.timer)
        // Stopping puts the speed back in the timer text instead of the remaining count.
        assertEquals("6", timer.text.toString())
    }

    private fun swipes() = shadowOf(accessibility).gesturesDispatched.map {
        // Path.approximate returns (fraction, x, y) triples, so index 2 is the first point's y and
        // the last element is the last point's y.
        val points = it.description().getStroke(0).path.approximate(1f)
        points[2] to points[points.size - 1]
    }

    @Test
    fun nextAndPreviousSwipeUpAndDown() {
        click(R.id.llNext)
        click(R.id.llPrevious)
        val (up, down) = swipes()
        // Screen y grows downward, so Next's stroke ends higher than it starts and Previous's ends
        // lower.
        assertTrue(up.first > up.second)
        assertTrue(down.first < down.second)
    }

    @Test
    fun plusAndMinusChangeTheVolume() {
        val audio = app.getSystemService(AudioManager::class.java)
        // Volume 5 leaves room to step both up and down: one plus gives 6, and two minuses then
        // give 4, which is before - 1.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val before = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        click(R.id.llPlus)
        assertEquals(before + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        click(R.id.llMinus); click(R.id.llMinus)
        assertEquals(before - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun minimizeAndMaximizeSwapThePanelAndItsSmallView() {
        // The small view is taken before minimizing, so the same instance is checked both when it
        // is attached and after it is removed.
        val small = MyAccessibilityService.indicatorView!!
        click(R.id.llMinimize)
        assertFalse(attached(panel))
        assertTrue(attached(small))
        assertTrue(OverlayState.panelMinimized)
        small.findViewById<LinearLayout>(R.id.llMaximize).performClick()
        assertTrue(attached(panel))
        assertFalse(attached(small))
        assertFalse(OverlayState.panelMinimized)
    }

    private fun drag(action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
        panel.findViewById<LinearLayout>(R.id.llHand).dispatchTouchEvent(event)
    }

    @Test
    fun draggingMovesThePanelClampsItToTheScreenAndSnapsToTheNearerSide() {
        val params = panel.layoutParams as WindowManager.LayoutParams
        val boundary = Resources.getSystem().displayMetrics.widthPixels - panel.width
        drag(MotionEvent.ACTION_DOWN, 10f, 10f)
        drag(MotionEvent.ACTION_MOVE, 5000f, 70f)
        assertEquals(boundary, params.x)
        // y ends at 60, the 70 - 10 the finger travelled down, while x, pushed far right, is
        // clamped to boundary.
        assertEquals(60, params.y)
        drag(MotionEvent.ACTION_MOVE, -5000f, 70f)
        assertEquals(0, params.x)
        // With the down point at x 10, this moves the panel to boundary / 2 + 10; for a 480 px
        // screen and an 80 px panel that is 210.
        drag(MotionEvent.ACTION_MOVE, 10f + boundary / 2 + 10, 70f)
        drag(MotionEvent.ACTION_UP, 10f + boundary / 2 + 10, 70f)
        // Releasing snaps to the right edge only when x is past half the screen width; in the 480
        // px example 210 is below 240, so it snaps to 0.
        assertEquals(if (boundary / 2 + 10 > Resources.getSystem().displayMetrics.widthPixels / 2) boundary else 0, params.x)
        // A new ACTION_DOWN starts a fresh drag from the current position, and releasing it at the
        // far right snaps to boundary.
        drag(MotionEvent.ACTION_DOWN, 10f, 10f)
        drag(MotionEvent.ACTION_MOVE, 5000f, 10f)
        drag(MotionEvent.ACTION_UP, 5000f, 10f)
        assertEquals(boundary, params.x)
    }

    @Test
    fun closeStopsTheServiceTellsTheDashboardAndRemovesThePanel() {
        click(R.id.llClose)
        // Runs main-looper work posted by the close before the dashboard and the shared state are
        // checked.
        TestSupport.idle()
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("Start Service", dashboard.findViewById<Button>(R.id.btnStartService).text.toString())
        assertFalse(OverlayState.serviceStarted || OverlayState.autoScroll)
        assertFalse(attached(panel))
    }

    @Test
    fun aPanelServiceRestartedWithoutItsViewsStopsCleanly() {
        // Destroys the first service, then starts a second one with no panel or small view to
        // remove; neither may leave its update_text receiver registered.
        controller.destroy()
        MyAccessibilityService.overlayView = null
        MyAccessibilityService.indicatorView = null
        Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1).destroy()
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction("update_text") })
    }

    @Test
    fun homeStopsTheServiceAndOpensTheDashboard() {
        click(R.id.llHome)
        val home = TestSupport.nextActivity()!!
        assertEquals(DashboardScreenActivity::class.java.name, home.component!!.className)
        // Android requires this flag when an activity is started from outside an activity, as it
        // is from the panel.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(OverlayState.serviceStarted)
    }

    @Test
    fun aNewSpeedFromABroadcastOrAnIntentReachesTheTimer() {
        val timer = panel.findViewById<TextView>(R.id.tvTimer)
        // setPackage limits the broadcast to this app; the padded " 30 " shows as 30, so the text
        // is trimmed before use.
        app.sendBroadcast(Intent("update_text").setPackage(PKG).putExtra("text", " 30 "))
        TestSupport.idle()
        assertEquals("30", timer.text.toString())
        app.sendBroadcast(Intent("update_text").setPackage(PKG).putExtra("text", "fast"))
        TestSupport.idle()
        assertEquals("30", timer.text.toString())

        // A later start command carrying a text extra sets both the shared speed and the service's
        // remaining time.
        controller.withIntent(Intent().putExtra("text", "12")).startCommand(0, 2)
        assertEquals("12", OverlayState.scrollSpeed)
        assertEquals("12", controller.get().remainingTime)
    }

    private fun event(pkg: String) = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
        // The source node is set through the shadow, with no View needed, and carries the package
        // the event is about.
        Shadow.extract<ShadowAccessibilityRecord>(this).setSourceNode(AccessibilityNodeInfo.obtain().apply { packageName = pkg })
    }

    private fun shown() = panel.visibility == View.VISIBLE && MyAccessibilityService.indicatorView!!.visibility == View.VISIBLE

    @Test
    fun anOverlayAppShowsThePanelAndSwipesEveryIntervalAnotherAppHidesItAndStops() {
        // With speed 1 the first swipe is expected within the poll below, which waits at most 100
        // × 50 ms = 5 s.
        OverlayState.playing = true
        OverlayState.scrollSpeed = "1"
        accessibility.onAccessibilityEvent(event("com.google.android.youtube"))
        assertTrue(shown())
        assertNotNull(accessibility.timer)
        // The timer swipes on its own thread after one interval.
        val swiped = (1..100).any { Thread.sleep(50); shadowOf(accessibility).gesturesDispatched.isNotEmpty() }
        assertTrue(swiped)

        // System UI and this app's own package keep the panel as it was; any other app hides it
        // and stops the timer.
        accessibility.onAccessibilityEvent(event("com.android.systemui"))
        accessibility.onAccessibilityEvent(event(PKG))
        assertTrue(shown())
        accessibility.onAccessibilityEvent(event("com.example.other"))
        assertFalse(panel.visibility == View.VISIBLE)
        assertNull(accessibility.timer)
    }

    @Test
    fun connectingSetsServiceInfoAndInterruptOrDestroyHideAndStop() {
        // onServiceConnected is protected, so reflection calls it, and the info it sets is read
        // from AccessibilityService's mInfo field.
        ReflectionHelpers.callInstanceMethod<Unit>(accessibility, "onServiceConnected")
        val info = ReflectionHelpers.getField<AccessibilityServiceInfo>(accessibility, "mInfo")
        assertEquals(AccessibilityEvent.TYPES_ALL_MASK, info.eventTypes)
        assertEquals(AccessibilityServiceInfo.FEEDBACK_SPOKEN, info.feedbackType)
        assertEquals(100L, info.notificationTimeout)

        OverlayState.playing = true
        accessibility.onAccessibilityEvent(event("com.google.android.youtube"))
        accessibility.onInterrupt()
        assertFalse(panel.visibility == View.VISIBLE)
        assertNull(accessibility.timer)

        accessibility.onAccessibilityEvent(event("com.google.android.youtube"))
        assertTrue(shown())
        accessibility.onDestroy()
        assertFalse(shown())
        assertNull(accessibility.timer)
        assertFalse(OverlayState.playing || OverlayState.countdownRunning)
    }
}
