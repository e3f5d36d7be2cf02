/*
 * Walks the subscription screen from the home screen through plan listing, plan selection, a
 * failed purchase, a paid one and a repeat on a fresh screen, in that order. The purchase outcome
 * comes from the shared BillingService.paidForTest flag, and each result is read back from the
 * el_status preference and the dialog texts.
 */
package com.melsafen.apps.textscanner

import android.app.Activity
import android.view.View
import com.melsafen.apps.textscanner.views.activities.HomeActivity
import com.melsafen.apps.textscanner.views.activities.SubscriptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.BillingService

class SubscriptionTest : AppTest() {
    /**
     * The flag is global, so it is reset here; otherwise later tests would buy successfully.
     */
    @After
    fun unpaid() {
        BillingService.paidForTest = false
    }

    private fun ready(s: SubscriptionActivity) = s.also { waitFor { s.findViewById<View>(R.id.loading_pb).visibility == View.GONE } }
    private fun rows(s: Activity) = all(s.findViewById(R.id.subscriptions_rv), R.id.subscription_rl)
    private fun note(s: Activity) = texts(s.findViewById(R.id.plan_note))[0]
    /**
     * Gives one boolean per row in list order; true means the row's background came from the blue
     * outline drawable, which marks the selected plan.
     */
    private fun outlined(s: Activity) = rows(s).map {
        shadowOf(it.background).createdFromResId == R.drawable.background_curved_solid_white_outline_blue
    }

    private fun subscribe(s: Activity): List<String> {
        s.findViewById<View>(R.id.subscribe_btn).performClick()
        return dialogTexts()
    }

    private fun ok() = dialog()!!.findViewById<View>(R.id.button_tv).performClick()

    @Test
    fun plansAreListedAndOnlyAPaidPurchaseMakesThePremium() {
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.subscriptions_rl).performClick()
        val s = ready(next(home, SubscriptionActivity::class.java))
        assertEquals(listOf(listOf("Monthly", "$2.99 per month"), listOf("Yearly", "$19.99 per year")), rows(s).map { texts(it) })
        assertEquals(s.getString(R.string.monthly_plan_note), note(s))
        assertEquals(listOf(true, false), outlined(s))
        rows(s)[1].performClick()
        assertEquals(s.getString(R.string.yearly_plan_note), note(s))
        assertEquals(listOf(false, true), outlined(s))

        // With paidForTest false the purchase fails: an error dialog is shown, el_status stays at
        // its default 0 and the screen stays open.
        assertTrue(subscribe(s).contains(s.getString(R.string.something_went_wrong_try_again)))
        ok()
        assertEquals(0, prefs.getInt("el_status", 0))
        assertFalse(s.isFinishing)

        BillingService.paidForTest = true
        // A paid yearly purchase shows the congratulation title and the yearly message and sets
        // el_status to 3. The activity finishes with RESULT_OK only once the dialog's button is
        // pressed.
        assertEquals(listOf(s.getString(R.string.congratulations), s.getString(R.string.yearly_plan_success_message)), subscribe(s).take(2))
        assertEquals(3, prefs.getInt("el_status", 0))
        ok()
        assertTrue(s.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)

        // A new screen, with el_status still 3, rejects the same plan.
        val again = ready(launch(SubscriptionActivity::class.java))
        assertTrue(subscribe(again).contains(again.getString(R.string.you_have_already_subscribed_to_this_plan)))
    }
}
