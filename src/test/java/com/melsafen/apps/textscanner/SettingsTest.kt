/*
 * Robolectric tests for the settings screen, each reached from the home screen's settings entry.
 * They cover the language picker, which stores app_language and restarts home in the chosen
 * language, and the save-history switch, which writes its pref only while pressed. They also cover
 * the rate, share and about entries and the toast shown when no app can handle the rate intent.
 */
package com.melsafen.apps.textscanner

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.melsafen.apps.textscanner.views.activities.HomeActivity
import com.melsafen.apps.textscanner.views.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingsTest : AppTest() {
    private fun open(): SettingsActivity {
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.settings_rl).performClick()
        return next(home, SettingsActivity::class.java)
    }

    private fun language(s: SettingsActivity) = s.findViewById<TextView>(R.id.language_tv).text.toString()

    @Test
    fun pickingArabicRestartsTheAppInArabic() {
        val s = open()
        // The current language row reads English by default.
        assertEquals("English", language(s))
        s.findViewById<View>(R.id.language_rl).performClick()
        // Rows are the parents of the language labels, so a click hits the whole row.
        val rows = all(dialog()!!.findViewById(R.id.languages_rv), R.id.language_tv).map { it.parent as View }
        assertEquals(listOf("English", "العربية"), rows.map { texts(it)[0] })
        // The tick marks the language in use.
        assertEquals(listOf(true, false), rows.map { it.findViewById<View>(R.id.tick_iv).visibility == View.VISIBLE })

        // Choosing the language already in use keeps the dialog open and restarts nothing.
        rows[0].performClick()
        assertTrue(dialog() != null)
        assertNull(shadowOf(s).peekNextStartedActivity())
        rows[1].performClick()
        assertEquals("ar", prefs.getString("app_language", ""))
        assertNull(dialog())
        // A new language closes the dialog, finishes settings and starts a new home screen.
        assertTrue(s.isFinishing)
        val home = next(s, HomeActivity::class.java)
        // The new home screen shows one of its Arabic labels, so the new locale took effect.
        assertTrue(texts(home.window.decorView).contains("التقاط بالكاميرا"))
        // A reopened settings screen shows the Arabic language name.
        assertEquals("العربية", language(open()))
    }

    @Test
    fun saveHistorySwitchFollowsOnlyTheUsersTouch() {
        var s = open()
        val switch = s.findViewById<CompoundButton>(R.id.save_scan_history_switch)
        assertTrue(switch.isChecked)
        // A change made in code without a press leaves the pref at its default.
        switch.isChecked = false
        assertTrue(prefs.getBoolean("save_scan_history", true))
        // While pressed, changes write the pref; the final false is what is stored.
        switch.isPressed = true
        switch.isChecked = true
        switch.isChecked = false
        assertFalse(prefs.getBoolean("save_scan_history", true))
        s = open()
        assertFalse(s.findViewById<CompoundButton>(R.id.save_scan_history_switch).isChecked)
    }

    @Test
    fun rateShareAndAboutOpenTheirPages() {
        val s = open()
        val play = "https://play.google.com/store/apps/details?id=com.melsafen.apps.textscanner"
        s.findViewById<View>(R.id.rate_app_rl).performClick()
        shadowOf(s).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to play, it.action to it.dataString) }
        s.findViewById<View>(R.id.share_app_rl).performClick()
        shadowOf(s).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SEND to "text/plain", it.action to it.type)
            // The shared text is invite_content, two spaces, then the store link.
            assertEquals(s.getString(R.string.invite_content) + "  " + play, it.getStringExtra(Intent.EXTRA_TEXT))
        }
        s.findViewById<View>(R.id.about_us_rl).performClick()
        assertEquals("https://appmaker.example/about-us/", shadowOf(s).nextStartedActivity.dataString)

        // From here Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves.
        shadowOf(app).checkActivities(true)
        s.findViewById<View>(R.id.rate_app_rl).performClick()
        // The rate entry handles that failure with a toast instead of crashing.
        assertEquals(s.getString(R.string.no_app_found_to_handle_requested_action), ShadowToast.getTextOfLatestToast())
    }
}
