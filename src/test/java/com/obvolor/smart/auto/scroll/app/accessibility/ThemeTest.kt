/*
 * Checks the theme picker and the panels each theme builds, plus OverlayState's Base64 icon
 * helpers. The themes list is indexed by theme number: a tapped radio button stores its index
 * under selected_theme, and the stored number decides the colour of the panel and its small view.
 * The number 99 stands for one outside the list. The first test runs the path from the dashboard's
 * theme card to the picker with the service marked started, so the tap must stop and restart
 * ForegroundService. The second calls the show methods directly for every number.
 */
package com.obvolor.smart.auto.scroll.app.accessibility

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.overlay.OverlayState
import app.overlay.PrefStore
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.app
import com.obvolor.smart.auto.scroll.app.accessibility.activity.DashboardScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.activity.SelectThemeScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.service.ForegroundService
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Themes: the screen, the stored number, and the panel each number inflates; icon encoding. */
@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    // Theme number to the radio button that shows it and the panel's colour.
    private val themes = listOf(
        R.id.rbDefaultTheme to 0xFF3949AB, R.id.rbGreenTheme to 0xFF2E7D32, R.id.rbDarkBlueTheme to 0xFF0D1B4C,
        R.id.rbGradiantYellowTheme to 0xFFC77700, R.id.rbGradiantPinkTheme to 0xFFD81B60,
        R.id.rbMultiColorTheme to 0xFF00897B, R.id.rbPurpleTheme to 0xFF6A1B9A, R.id.rbRedTheme to 0xFFC62828,
        R.id.rbGradiantGreenTheme to 0xFF558B2F, R.id.rbGradiantBlueTheme to 0xFF1E88E5,
        R.id.rbGradiantOrangeTheme to 0xFFEF6C00, R.id.rbYellowTheme to 0xFF8D7600
    )

    @Before
    fun setUp() = TestSupport.resetState()

    /**
     * Masks to 32 bits because toLong sign-extends a colour such as 0xFFC62828, which is negative
     * as an Int, while the list holds positive Long literals.
     */
    private fun colour(view: View?) = (view!!.background as ColorDrawable).color.toLong() and 0xFFFFFFFF

    /**
     * Lists every checked theme button, so a single-element result proves exactly one is checked.
     */
    private fun checked(activity: Activity) =
        themes.map { it.first }.filter { activity.findViewById<RadioButton>(it).isChecked }

    @Test
    fun tappingAThemeStoresItChecksOnlyItShowsItsPanelAndRestartsARunningService() {
        TestSupport.grant(overlay = true, accessibility = true)
        val dashboard = Robolectric.buildActivity(DashboardScreenActivity::class.java).setup().get()
        dashboard.findViewById<CardView>(R.id.cvTheme).performClick()
        val open = TestSupport.nextActivity()!!
        val activity = Robolectric.buildActivity(SelectThemeScreenActivity::class.java, open).setup().get()
        // With no theme stored in this test, the picker checks the default.
        assertEquals(listOf(R.id.rbDefaultTheme), checked(activity))
        // Marked started so the tap below must restart the service, seen as a stop followed by a
        // start.
        OverlayState.serviceStarted = true
        activity.findViewById<RadioButton>(R.id.rbRedTheme).performClick()
        // rbRedTheme is at index 7 of the list, so 7 is stored.
        assertEquals(7, PrefStore.getInt(activity, "selected_theme", -1))
        assertEquals(listOf(R.id.rbRedTheme), checked(activity))
        assertEquals(0xFFC62828, colour(MyAccessibilityService.overlayView))
        assertEquals(0xFFC62828, colour(MyAccessibilityService.indicatorView))
        val started = shadowOf(app)
        assertEquals(ForegroundService::class.java.name, started.nextStoppedService.component!!.className)
        assertEquals(ForegroundService::class.java.name, started.nextStartedService.component!!.className)
    }

    @Test
    fun eachThemeNumberInflatesItsPanelAndUnknownNumbersFallBackToDefault() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Pairs each index with its entry and adds 99, which must fall back to entry 0, the
        // default.
        val cases = themes.mapIndexed { number, theme -> number to theme } + (99 to themes[0])
        for ((number, theme) in cases) {
            PrefStore.putInt(activity, "selected_theme", number)
            OverlayState.showFloatingWindow(activity)
            // The small view has no play control; the ?. also lets this pass when no small view
            // exists yet.
            assertNull("theme $number", MyAccessibilityService.indicatorView?.findViewById<View>(R.id.llOf))
            OverlayState.showMinimizeWindow(activity)
            // The panel is read only after both show calls; each number's panel must carry every
            // control the service tests click.
            val panel = MyAccessibilityService.overlayView!!
            assertEquals("theme $number", theme.second, colour(panel))
            assertEquals("theme $number", theme.second, colour(MyAccessibilityService.indicatorView))
            listOf(R.id.llClose, R.id.llHome, R.id.llNext, R.id.llPrevious, R.id.llPlus, R.id.llMinus,
                R.id.llHand, R.id.llMinimize, R.id.llOf).forEach { assertNotNull(panel.findViewById<LinearLayout>(it)) }
            assertNotNull(panel.findViewById<TextView>(R.id.tvTimer))
            assertNotNull(panel.findViewById<ImageView>(R.id.ivPlay))
            assertNotNull(MyAccessibilityService.indicatorView!!.findViewById<LinearLayout>(R.id.llMaximize))
        }
        PrefStore.putInt(activity, "selected_theme", 99)
        val screen = Robolectric.buildActivity(SelectThemeScreenActivity::class.java).setup().get()
        // The picker also checks the default button for an unknown stored number.
        assertEquals(listOf(R.id.rbDefaultTheme), checked(screen))
    }

    @Test
    fun iconsEncodeToBase64AndBackAndSizelessDrawablesGiveNull() {
        // The YouTube icon round-trips to a bitmap 48 pixels wide.
        val encoded = OverlayState.encodeDrawableToBase64(app.getDrawable(R.drawable.ic_youtube))!!
        val bitmap: Bitmap = OverlayState.decodeBase64Bitmap(encoded)!!
        assertEquals(48, bitmap.width)
        // A shape given setSize has an intrinsic size of 10 × 6, so it encodes at width 10.
        val shape = GradientDrawable().apply { setSize(10, 6) }
        assertEquals(10, OverlayState.decodeBase64Bitmap(OverlayState.encodeDrawableToBase64(shape))!!.width)
        // A ColorDrawable reports an intrinsic size of -1, so it and null both encode to null;
        // text that is not Base64 and null both decode to null.
        assertNull(OverlayState.encodeDrawableToBase64(ColorDrawable()))
        assertNull(OverlayState.encodeDrawableToBase64(null))
        assertNull(OverlayState.decodeBase64Bitmap("not base64 !"))
        assertNull(OverlayState.decodeBase64Bitmap(null))
    }
}
