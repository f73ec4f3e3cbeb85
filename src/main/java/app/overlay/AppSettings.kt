/*
 * Holds process-wide settings as mutable singleton fields, picks the overlay and indicator layouts
 * for the saved theme, and converts images between Drawable, Bitmap and Base64 text. Both inflate
 * methods first store the activity's window manager in MyAccessibilityService. They then read
 * "selected_theme" through PrefsHelper and write the inflated views into MyAccessibilityService's
 * overlayView and currentIndicatorView, so the service sees whatever was inflated last. toBase64
 * builds on toBitmap and PNG compression, and decodeBitmap reverses the Base64 step; both return
 * null instead of letting an exception escape.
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

import com.obvolor.smart.auto.scroll.app.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import com.obvolor.smart.auto.scroll.app.accessibility.utils.SelectTheme

import java.io.ByteArrayOutputStream

object AppSettings {

    var overlayEnabled = false
    /**
     * The speed is kept as text rather than a number, so callers must parse it before doing
     * arithmetic with it.
     */
    var scrollSpeed = "25"
    var autoScrollEnabled = false
    var accessibilityEnabled = false
    var fullScreenMode = false
    var notificationShown = false
    var vibrationEnabled = false
    var overlayVisible = false
    var darkMode = false
    var soundEnabled = false


    /**
     * These lists are shared, mutable and start empty, so a change made through one reference is
     * seen by every other holder of the same list.
     */
    var keywords: ArrayList<String> = arrayListOf()
    var appModels: ArrayList<AddAppModel> = arrayListOf()
    var addAppModels: ArrayList<AddAppModel> = arrayListOf()
    var excludedPackages: ArrayList<String> = arrayListOf()

    // Inflates the overlay view of the theme saved under "selected_theme"
    fun inflateThemePrimary(activity: Activity) {
        // This is set before the theme lookup, so the service gets a window manager even when the
        // else branch runs; each call replaces it with the window manager of the activity passed
        // in.
        MyAccessibilityService.windowManager =
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val defaultTheme = SelectTheme.defaultTheme
        // When no theme has been saved, readInt returns defaultTheme.number, so the first branch
        // runs and the plain card_overlay layout is used.
        val selectedTheme = PrefsHelper.readInt(activity, "selected_theme", defaultTheme.number)

        // Branches are tried top to bottom and the first equal number wins, so if two SelectTheme
        // entries shared a number, only the earlier branch would run. Each view is inflated with a
        // null parent and has no root layout params until it is added to a window.
        when (selectedTheme) {

            defaultTheme.number -> {
                val cardOverlayTheme0 = activity.layoutInflater.inflate(R.layout.card_overlay, null)
                MyAccessibilityService.overlayView = cardOverlayTheme0
            }

            SelectTheme.theme1.number -> {
                val cardOverlayTheme1 = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_1,
                    null
                )
                MyAccessibilityService.overlayView = cardOverlayTheme1
                // Only theme1 also sets the indicator here; for other themes currentIndicatorView
                // keeps its old value until inflateThemeSecondary runs.
                MyAccessibilityService.currentIndicatorView = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_1_indicator,
                    null
                )
            }

            SelectTheme.theme2.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_2, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme3.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_3, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme4.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_4, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme5.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_5, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme6.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_6, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme7.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_7, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme8.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_8, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme9.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_9, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme10.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_10, null)
                MyAccessibilityService.overlayView = view
            }
            SelectTheme.theme11.number -> {
                val view = activity.layoutInflater.inflate(R.layout.card_overlay_theme_11, null)
                MyAccessibilityService.overlayView = view
            }
            else -> {
                // A stored number that matches no known theme falls back to the same layout as the
                // default theme.
                val cardOverlayTheme0 = activity.layoutInflater.inflate(R.layout.card_overlay, null)
                MyAccessibilityService.overlayView = cardOverlayTheme0
            }
        }

    }

    // Inflates the indicator view of the theme saved under "selected_theme"
    fun inflateThemeSecondary(activity: Activity) {
        // The window manager setup is repeated here so this method also works when
        // inflateThemePrimary has not been called first.
        MyAccessibilityService.windowManager =
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val defaultTheme = SelectTheme.defaultTheme
        val selectedTheme = PrefsHelper.readInt(activity, "selected_theme", defaultTheme.number)

        // This uses the same lookup and branch order as inflateThemePrimary. For theme1 it
        // replaces the indicator that inflateThemePrimary already assigned with a freshly inflated
        // one.
        when (selectedTheme) {

            defaultTheme.number -> {
                val indicator = activity.layoutInflater.inflate(R.layout.overlay_indicator, null)
                MyAccessibilityService.currentIndicatorView = indicator
            }

            SelectTheme.theme1.number -> {

                val cardOverlayTheme1I = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_1_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = cardOverlayTheme1I
            }

            SelectTheme.theme2.number -> {
                // Unlike themes 3 to 11, theme2 uses the overlay_2 layout as its indicator.
                val indicator = activity.layoutInflater.inflate(R.layout.overlay_2, null)
                MyAccessibilityService.currentIndicatorView = indicator
            }
            SelectTheme.theme3.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_3_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator
            }
            SelectTheme.theme4.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_4_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator
            }
            SelectTheme.theme5.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_5_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator
            }
            SelectTheme.theme6.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_6_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator
            }
            SelectTheme.theme7.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_7_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator

            }
            SelectTheme.theme8.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_8_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator
            }
            SelectTheme.theme9.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_9_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator
            }
            SelectTheme.theme10.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_10_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator
            }

            SelectTheme.theme11.number -> {
                val indicator = activity.layoutInflater.inflate(
                    R.layout.card_overlay_theme_11_indicator,
                    null
                )
                MyAccessibilityService.currentIndicatorView = indicator
            }
            else -> {
                val indicator = activity.layoutInflater.inflate(R.layout.overlay_indicator, null)
                MyAccessibilityService.currentIndicatorView = indicator
            }
        }
    }


    /**
     * Turns Base64 text back into a Bitmap and never throws. A null or malformed string makes
     * decode throw, which is caught and gives null. Bytes that are not a decodable image make
     * decodeByteArray return null.
     */
    fun decodeBitmap(encodedString: String?): Bitmap? {

        return try {
            val decodedBytes = Base64.decode(encodedString, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            e.message
            null
        }
    }

    /**
     * When the drawable already wraps a bitmap, that same bitmap is returned without copying, so
     * changes to the result show in the drawable. Otherwise the drawable is drawn at its intrinsic
     * size onto a new ARGB_8888 bitmap.
     */
    fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // A drawable with no intrinsic size, such as a ColorDrawable that reports -1, makes
        // createBitmap throw, and this method does not catch it.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Bounds must be set before draw, because a drawable paints only inside its bounds; here
        // they cover the whole canvas, for example 0,0 to 48,48 for a 48 by 48 drawable.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Encodes a drawable as PNG bytes and then as Base64 text that decodeBitmap can read back. Any
     * failure, including a null drawable hitting the !! or toBitmap throwing, is printed and gives
     * null.
     */
    fun toBase64(drawable: Drawable?): String? {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val bitmap = toBitmap(drawable!!)
            // PNG is lossless, so the quality value 100 does not change the output, and alpha
            // survives the round trip.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


}
