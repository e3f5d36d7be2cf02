package com.melsafen.apps.textscanner.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.melsafen.apps.textscanner.interfaces.AdListener
import stubs.AdService

/**
 * Keeps one rewarded and one interstitial ad loaded for the whole app; each ad is shown once and
 * the next one is loaded after it closes.
 */
class AdManager private constructor() {
    private var rewardedAd: AdService.Ad? = null
    private var interstitialAd: AdService.Ad? = null

    val isRewardedAdLoaded: Boolean
        get() = rewardedAd != null

    init {
        loadRewardedAd()
        loadInterstitialAd()
    }

    private fun loadRewardedAd() = AdService.load("rewarded") { rewardedAd = it }

    private fun loadInterstitialAd() = AdService.load("interstitial") { interstitialAd = it }

    fun isInterstitialAdLoaded(): Boolean = interstitialAd != null

    /**
     * The reward is reported before the dismissal, so listeners know about it when the ad closes.
     */
    fun showRewardedAd(activity: Activity, listener: AdListener, adType: String) {
        val ad = rewardedAd ?: return listener.onAdFailedToShow(adType)
        rewardedAd = null
        Log.d("text-scanner", "showing $adType ad in ${activity.localClassName}")
        AdService.show(ad, { amount, type -> listener.onRewardEarned(amount, type, adType) }) {
            listener.onAdDismissed(adType)
            loadRewardedAd()
        }
    }

    fun showInterstitialAd(activity: Activity, listener: AdListener) {
        val ad = interstitialAd ?: return listener.onAdFailedToShow("interstitial")
        interstitialAd = null
        Log.d("text-scanner", "showing interstitial ad in ${activity.localClassName}")
        AdService.show(ad, { _, _ -> }) {
            listener.onAdDismissed("interstitial")
            loadInterstitialAd()
        }
    }

    companion object {
        @Volatile
        private var instance: AdManager? = null

        fun getInstance(context: Context): AdManager {
            return instance ?: synchronized(this) {
                instance ?: AdManager().also { instance = it }
            }
        }
    }
}
