// Stand-in for AndroidX Fragment's DialogFragment: shows the fragment's view in an android.app.Dialog.
package androidx.fragment.app

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

open class DialogFragment : Fragment() {
    private var dialog: Dialog? = null

    /**
     * Shows the dialog at once, where the library commits a fragment transaction and shows it
     * later.
     */
    fun show(manager: FragmentManager, tag: String?) {
        this.tag = tag
        this.manager = manager
        val shown = onCreateDialog(null)
        onCreateView(LayoutInflater.from(requireContext()), null, null)?.let { shown.setContentView(it) }
        shown.setOnDismissListener { dialog = null }
        dialog = shown
        shown.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())
}
