/*
 * Callbacks for ad dismissal, failure to show, and earned rewards.
 */
package com.melsafen.apps.textscanner.interfaces

interface AdListener {
    fun onAdDismissed(adType: String)
    fun onAdFailedToShow(adType: String)

    fun onRewardEarned(rewardAmount: Int, rewardType: String, action: String)
}
