package stubs

/**
 * Stand-in for the ad network that serves rewarded and interstitial ads (not the real service):
 * every load succeeds; showing a rewarded ad grants its reward and then reports the dismissal, an
 * interstitial only reports the dismissal.
 */
object AdService {
    class Ad(val type: String, val rewardAmount: Int = 1, val rewardType: String = "scan")

    fun load(type: String, onLoaded: (Ad) -> Unit) = onLoaded(Ad(type))

    fun show(ad: Ad, onReward: (Int, String) -> Unit, onDismissed: () -> Unit) {
        if (ad.type == "rewarded") onReward(ad.rewardAmount, ad.rewardType)
        onDismissed()
    }
}
