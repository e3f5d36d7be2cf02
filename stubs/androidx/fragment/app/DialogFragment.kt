// Stand-in for AndroidX Fragment's DialogFragment: shows the fragment's view in an android.app.Dialog
// and keeps the fragment in the manager until the dialog is dismissed or cancelled.
package androidx.fragment.app

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

open class DialogFragment : Fragment() {
    private var dialog: Dialog? = null

    /** A null tag is replaced by the class name, which findFragmentByTag then matches. */
    fun show(manager: FragmentManager, tag: String?) {
        this.tag = tag ?: javaClass.name
        this.manager = manager
        manager.add(this)
        val shown = onCreateDialog(null)
        onCreateView(LayoutInflater.from(requireContext()), null, null)?.let { shown.setContentView(it) }
        shown.setOnDismissListener {
            manager.remove(this)
            dialog = null
        }
        dialog = shown
        shown.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())
}
