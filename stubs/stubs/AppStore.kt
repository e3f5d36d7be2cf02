package stubs

/**
 * Stand-in for the app store's version lookup (not the real store): it knows of no newer version
 * unless a test sets one.
 */
object AppStore {
    var latestVersionCode: Long? = null
}
