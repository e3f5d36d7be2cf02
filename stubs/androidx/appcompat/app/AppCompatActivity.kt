// Stand-in for AndroidX AppCompat's AppCompatActivity (with the parts of AndroidX Activity and
// Fragment it brings): a plain android.app.Activity with activity-result registrations, a
// lifecycle coroutine scope and a fragment manager for dialog fragments.
package androidx.appcompat.app

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class AppCompatActivity : Activity(), LifecycleOwner {
    final override val ownerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val supportFragmentManager = FragmentManager(this)

    // Index = request code; registrations happen in property initialisers, so a re-created
    // activity gets the same codes in the same order.
    private val resultHandlers = ArrayList<(Int, Intent?) -> Unit>()

    /**
     * May be called before onCreate. The launcher starts contract.createIntent(input) with
     * startActivityForResult; the result comes back through onActivityResult to the callback.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        // AndroidX throws when registering after the activity has started, but this stub accepts a
        // registration at any time.
        val requestCode = resultHandlers.size
        resultHandlers.add { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) =
                startActivityForResult(contract.createIntent(this@AppCompatActivity, input), requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val handler = resultHandlers.getOrNull(requestCode)
        if (handler != null) handler(resultCode, data) else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        ownerScope.cancel()
    }
}
