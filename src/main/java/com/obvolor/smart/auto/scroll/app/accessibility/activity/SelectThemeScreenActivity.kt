/*
 * Lets the user pick one of twelve themes from radio buttons and saves the choice as an integer
 * under the "selected_theme" key in PrefStore. On screen open, onCreate sets up the views, reads
 * the saved number to check the matching button, binds the click handlers, then calls
 * DashboardScreenActivity.Companion.restartServiceIfEnabled. Each click writes its theme number,
 * re-reads it to refresh all twelve buttons and calls the restart again. updateThemeSelection also
 * calls OverlayState's floating-window and minimize-window methods every time it runs, so they
 * fire on open and after every click.
 */
package com.obvolor.smart.auto.scroll.app.accessibility.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.overlay.OverlayState
import app.overlay.PrefStore
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.utils.SelectTheme
import com.obvolor.smart.auto.scroll.app.accessibility.R.id as ViewIds

/**
 * Keeps no fields; the selection lives only in PrefStore and in the checked state of the views,
 * and every access looks the buttons up again with findViewById.
 */
class SelectThemeScreenActivity : AppCompatActivity() {

    // Checks only the radio button of the saved theme; unknown values fall back to the default theme.
    private fun updateThemeSelection() {

        // The fallback is the default theme's number, so on a first launch, with nothing stored
        // yet, the lookup returns that number and the first branch below checks the default
        // button.
        val savedTheme = PrefStore.getInt(
            this,
            "selected_theme",
            SelectTheme.defaultTheme.number
        )

        // Matches the stored number against each SelectTheme entry's number in turn. The button
        // names follow colours while the constants are numbered, and the two orders differ. For
        // example, theme2 checks the dark blue button and theme4 checks the gradient pink one.
        when (savedTheme) {

            // Saved value equals the default theme's number; this branch writes the same states as
            // the else branch at the end.
            SelectTheme.defaultTheme.number -> {
                // Every branch assigns all twelve buttons, so after any branch exactly one is
                // checked and the button checked by a previous selection is cleared explicitly.
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme1 pairs with the green button, the same pairing its click handler in
            // bindThemeOptions uses.
            SelectTheme.theme1.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme2 pairs with the dark blue button, not with the button that comes third in this
            // list.
            SelectTheme.theme2.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme3 pairs with the gradient yellow button.
            SelectTheme.theme3.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme4 pairs with the gradient pink button.
            SelectTheme.theme4.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme5 pairs with the multi-colour button.
            SelectTheme.theme5.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme6 pairs with the purple button.
            SelectTheme.theme6.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme7 pairs with the red button.
            SelectTheme.theme7.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme8 pairs with the gradient green button.
            SelectTheme.theme8.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme9 pairs with the gradient blue button.
            SelectTheme.theme9.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            // theme10 pairs with the gradient orange button, while theme11 below takes plain
            // yellow.
            SelectTheme.theme10.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = true
            }

            // theme11 pairs with the yellow button, the last constant this method handles.
            SelectTheme.theme11.number -> {
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }

            else -> {
                // Any stored number that matches none of the twelve constants lands here and shows
                // the default button as checked. The stored value itself stays as it was.
                findViewById<RadioButton>(ViewIds.rbDefaultTheme).isChecked = true
                findViewById<RadioButton>(ViewIds.rbGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbMultiColorTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbPurpleTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbRedTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbYellowTheme).isChecked = false
                findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).isChecked = false
            }
        }

        // Runs after the buttons are updated, on every call. Because each click handler and
        // onCreate call this method, both overlay methods run on screen open and again after every
        // theme change.
        OverlayState.showFloatingWindow(this)
        OverlayState.showMinimizeWindow(this)
    }


    /**
     * Attaches one click handler per button. Each handler follows the same order: write the
     * number, refresh the checks from storage, then call the restart.
     */
    private fun bindThemeOptions() {
        findViewById<RadioButton>(ViewIds.rbDefaultTheme).setOnClickListener {
            // The key and the constant here must match what updateThemeSelection reads. A
            // different key would leave the screen showing the old or default selection after the
            // click.
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.defaultTheme.number
            )
            // Called after putInt because it reads the value back from PrefStore. Calling it first
            // would show the previous theme as checked.
            updateThemeSelection()
            // Comes after the write, so anything this restart triggers that reads "selected_theme"
            // gets the number just stored.
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The green button stores theme1, matching the theme1 branch above.
        findViewById<RadioButton>(ViewIds.rbGreenTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme1.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The dark blue button stores theme2. Buttons and numbers are paired by these handlers and
        // the matching when branches, not by layout position.
        findViewById<RadioButton>(ViewIds.rbDarkBlueTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme2.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The gradient yellow button stores theme3.
        findViewById<RadioButton>(ViewIds.rbGradiantYellowTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme3.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The gradient pink button stores theme4.
        findViewById<RadioButton>(ViewIds.rbGradiantPinkTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme4.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The multi-colour button stores theme5.
        findViewById<RadioButton>(ViewIds.rbMultiColorTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme5.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The purple button stores theme6.
        findViewById<RadioButton>(ViewIds.rbPurpleTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme6.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The red button stores theme7.
        findViewById<RadioButton>(ViewIds.rbRedTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme7.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The gradient green button stores theme8.
        findViewById<RadioButton>(ViewIds.rbGradiantGreenTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme8.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The gradient blue button stores theme9.
        findViewById<RadioButton>(ViewIds.rbGradiantBlueTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme9.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The gradient orange button stores theme10.
        findViewById<RadioButton>(ViewIds.rbGradiantOrangeTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme10.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
        // The yellow button stores theme11. It is the last handler, so each of the twelve buttons
        // has exactly one.
        findViewById<RadioButton>(ViewIds.rbYellowTheme).setOnClickListener {
            PrefStore.putInt(
                this,
                "selected_theme",
                SelectTheme.theme11.number
            )
            updateThemeSelection()
            DashboardScreenActivity.Companion.restartServiceIfEnabled()
        }
    }

    /**
     * Sets up the screen. The order of steps matters: the layout must be inflated before any
     * findViewById call, and the checks are restored before the handlers go live.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById in this class. Without it the lookups find no
        // buttons, and setting isChecked or a listener on them fails.
        setContentView(R.layout.activity_select_theme_screen)
        // Colours the system status bar from the statusBarColor colour resource, resolved for this
        // context.
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)

        // The back icon goes through onBackPressed, so it behaves the same as the system back
        // action.
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackPressed() }

        // Restores the saved choice first. Setting isChecked in code does not fire the
        // OnClickListeners, so this runs no save or restart from any handler.
        updateThemeSelection()
        // Bound after the restore, so the listeners only respond to the user's own clicks.
        bindThemeOptions()
        // Runs on every opening of the screen, even when the user changes nothing, in addition to
        // the call made after each click.
        DashboardScreenActivity.Companion.restartServiceIfEnabled()
    }
}
