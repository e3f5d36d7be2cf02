// Stand-in for Material Components' BottomSheetDialogFragment: a DialogFragment whose dialog sits at
// the bottom of the screen at full width, with no title and no window frame (the sheet's own
// layout draws its background).
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.fragment.app.DialogFragment

open class BottomSheetDialogFragment : DialogFragment() {
    /**
     * This sheet cannot be dragged or swiped away, unlike Material's BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext()) {
            // The window is laid out here, after setContentView, which resets a floating window's
            // size to wrap_content.
            override fun onStart() {
                super.onStart()
                window?.run {
                    setGravity(Gravity.BOTTOM)
                    setLayout(MATCH_PARENT, WRAP_CONTENT)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        }.apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
}
