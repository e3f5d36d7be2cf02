package com.melsafen.apps.textscanner.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melsafen.apps.textscanner.databinding.LayoutNoScansBottomSheetBinding
import com.melsafen.apps.textscanner.interfaces.ItemClickListener

/**
 * Shown when the free scans are used up; each button closes the sheet and tells the listener
 * "watch_ad" or "subscribe".
 */
class NoScansBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var listener: ItemClickListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LayoutNoScansBottomSheetBinding.inflate(inflater, container, false)
        binding.watchAdBtn.setOnClickListener {
            dismiss()
            listener.onItemClicked("watch_ad", null)
        }
        binding.subscribeBtn.setOnClickListener {
            dismiss()
            listener.onItemClicked("subscribe", null)
        }
        return binding.root
    }

    companion object {
        fun newInstance(bundle: Bundle, listener: ItemClickListener): NoScansBottomSheetFragment {
            return NoScansBottomSheetFragment().apply {
                arguments = bundle
                this.listener = listener
            }
        }
    }
}
