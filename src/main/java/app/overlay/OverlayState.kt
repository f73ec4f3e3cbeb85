/*
 * Holds one process-wide copy of overlay flags, package lists and app lists that other code reads
 * and writes, with no locking shown. It also converts drawables to Base64 PNG text and back. Two
 * methods pick a layout from the stored theme number and hand the inflated view to the
 * accessibility service's overlay controller. Each of these first points the controller at the
 * activity's window manager. It then reads "selected_theme" through PrefStore, using the default
 * theme's number when nothing is saved. Unknown numbers fall through to the default layouts.
 */
package app.overlay

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.WindowManager

import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import com.obvolor.smart.auto.scroll.app.accessibility.utils.SelectTheme

import java.io.ByteArrayOutputStream

/**
 * Shared runtime state of the overlay and helpers for icons and themed overlay views.
 */
object OverlayState {

    var ready = false

    var serviceStarted = false
    var playing = false
    var countdownRunning = false
    var panelMinimized = false

    var swipeTimerRunning = false
    var autoScroll = false

    /**
     * Only the reference is fixed; the contents are mutable and shared by every caller for the
     * life of the process.
     */
    val whitelistedPackages = ArrayList<String>()

    /**
     * Two separate mutable lists of AddAppModel entries, shared the same way as the package list
     * above.
     */
    val addedApps = ArrayList<AddAppModel>()
    val chosenApps = ArrayList<AddAppModel>()

    var premium = false

    /**
     * Decodes with Base64.DEFAULT, so text containing line breaks, such as the output of
     * encodeDrawableToBase64, is accepted.
     */
    fun decodeBase64Bitmap(encodedString: String?): Bitmap? {
        return try {
            // Any exception is caught and turned into a null result, so a null or malformed input
            // gives null. BitmapFactory also returns null when the bytes are not a decodable
            // image.
            val imageBytes = Base64.decode(encodedString, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Renders a drawable into a bitmap at its intrinsic size, for encodeDrawableToBase64.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable gives back its own bitmap object, not a new one, so the result is
        // shared with the drawable.
        if (drawable is BitmapDrawable) return drawable.bitmap

        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        // Drawables with no intrinsic size report -1, and createBitmap throws for a width or
        // height below 1. encodeDrawableToBase64 catches that throw.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds must be set to the canvas size before drawing. Otherwise the drawable paints
        // at whatever bounds it already had, which may not fill the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Turns a drawable into Base64 text of a PNG image; the result is null on any failure.
     */
    fun encodeDrawableToBase64(drawable: Drawable?): String? {
        return try {
            val outputStream = ByteArrayOutputStream()
            // A null drawable throws here through !!, and the catch below turns it into a null
            // result.
            val bitmap = drawableToBitmap(drawable!!)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val byteArray = outputStream.toByteArray()
            // DEFAULT flags wrap the output with line breaks; decodeBase64Bitmap uses the same
            // flags, so the two round-trip.
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Kept as text rather than a number, so callers must parse it before use.
     */
    var scrollSpeed = "25"

    var rateDialogCancelled = false

    val overlayPackages = ArrayList<String>()

    /** Inflates the floating window layout matching the saved theme. */
    fun showFloatingWindow(activity: Activity) {
        // Each call replaces the controller's window manager with this activity's, before any view
        // is inflated or added.
        MyAccessibilityService.overlayController.windowManager = (
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        )
        val defaultTheme = SelectTheme.defaultTheme
        // With nothing saved, this returns the default theme's number, so the first branch is
        // taken.
        val selectedTheme = PrefStore.getInt(activity, "selected_theme", defaultTheme.number)
        // The checks run top to bottom. If two theme numbers were equal, the earlier branch would
        // win and later ones would never be reached.
        if (selectedTheme == defaultTheme.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme1.number) {
            // For theme1 the floating view is added first and then a green minimize view. No other
            // branch of this method adds a minimize view.
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_green_floating_window_layout, null
                )
            )
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_green_minimze_layout_item, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme2.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_dark_blue_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme3.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_gradiant_yellow_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme4.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_gradiant_pink_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme5.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_multi_color_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme6.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_purple_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme7.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_red_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme8.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_gradiant_green_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme9.number) {
            // For theme9 the floating layout is the gradiant_blue one, while showMinimizeWindow
            // pairs theme9 with the theme_blue minimize layout.
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_gradiant_blue_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme10.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_orange_floating_window_layout, null
                )
            )
        } else if (selectedTheme == SelectTheme.theme11.number) {
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.theme_yellow_floating_window_layout, null
                )
            )
        } else {
            // A stored number that matches no theme gets the same layout as the default theme.
            MyAccessibilityService.overlayController.addFloatingView(
                activity.layoutInflater.inflate(
                    R.layout.floating_window_layout, null
                )
            )
        }
    }

    /** Inflates the minimized overlay layout matching the saved theme. */
    fun showMinimizeWindow(activity: Activity) {
        // The same window manager replacement happens here, so whichever show method runs last
        // sets the controller's window manager.
        MyAccessibilityService.overlayController.windowManager = (
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        )
        val defaultTheme = SelectTheme.defaultTheme
        // Uses the same key and fallback as showFloatingWindow, so both windows follow one saved
        // theme.
        val selectedTheme = PrefStore.getInt(activity, "selected_theme", defaultTheme.number)
        // Every branch in this method adds only a minimize view, never a floating view.
        if (selectedTheme == defaultTheme.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.minimize_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme1.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_green_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme2.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_dark_blue_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme3.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_gradiant_yellow_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme4.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_gradiant_pink_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme5.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_multi_color_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme6.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_purple_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme7.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_red_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme8.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_gradiant_green_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme9.number) {
            // theme9 maps to theme_blue here, not to a gradiant_blue minimize layout.
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_blue_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme10.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_orange_minimze_layout_item,
                    null
                )
            )
        } else if (selectedTheme == SelectTheme.theme11.number) {
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.theme_yellow_minimze_layout_item,
                    null
                )
            )
        } else {
            // Unmatched theme numbers fall back to the default minimize layout.
            MyAccessibilityService.overlayController.addMinimizeView(
                activity.layoutInflater.inflate(
                    R.layout.minimize_layout_item,
                    null
                )
            )
        }
    }

}
