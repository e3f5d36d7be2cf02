// Stand-in for AndroidX Lifecycle's LifecycleOwner and its lifecycleScope extension: an owner
// (AppCompatActivity) keeps a coroutine scope that it cancels when it is destroyed.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

interface LifecycleOwner {
    /** Main-thread scope with a SupervisorJob, cancelled when the owner is destroyed. */
    val ownerScope: CoroutineScope
}

val LifecycleOwner.lifecycleScope: CoroutineScope
    get() = ownerScope
