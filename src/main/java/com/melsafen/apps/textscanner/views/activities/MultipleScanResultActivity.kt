/*
 * Shows a two-column grid of ScanHistory items passed in as a parcelable list extra, and lets the
 * user open one in ScanResultActivity and take back its edited text. init builds the list and an
 * adapter over that same list, then getScans fills it from the intent, so the adapter only needs a
 * refresh. A tap stores the item's index in selectedScanPosition and launches the detail screen.
 * The result callback uses that index to update the item, then clears it.
 */
package com.melsafen.apps.textscanner.views.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.melsafen.apps.textscanner.BaseActivity
import com.melsafen.apps.textscanner.adapters.MultipleScanResultAdapter
import com.melsafen.apps.textscanner.databinding.ActivityMultipleScanResultBinding
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.ScanHistory

class MultipleScanResultActivity : BaseActivity(), ItemClickListener {

    lateinit var binding: ActivityMultipleScanResultBinding
    lateinit var scansList: MutableList<ScanHistory>
    lateinit var adapter: MultipleScanResultAdapter
    /**
     * -1 means no item is waiting for a result from the detail screen.
     */
    var selectedScanPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultipleScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        setUpListeners()
    }

    private fun init() {
        scansList = mutableListOf()
        binding.scansRv.layoutManager = GridLayoutManager(this, 2)
        // The adapter gets this exact list, so items added later in getScans appear once the
        // adapter is notified.
        adapter = MultipleScanResultAdapter(scansList, this)
        binding.scansRv.adapter = adapter
        getScans()
    }

    private fun setUpListeners() {
        binding.backRl.setOnClickListener {
            finish()
        }
    }

    private fun getScans() {
        val savedScansList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("scan_model", ScanHistory::class.java)
        } else {
            intent.getParcelableArrayListExtra<ScanHistory>("scan_model")
        }
        // A missing or empty extra leaves the list empty, which selects the empty-state branch
        // below.
        if (!savedScansList.isNullOrEmpty()) {
            scansList.addAll(savedScansList)
        }
        if (scansList.isNotEmpty()) {
            binding.scansRv.visibility = View.VISIBLE
            binding.scansRv.adapter?.notifyDataSetChanged()
        } else {
            binding.noScansIv.visibility = View.VISIBLE
            binding.msgTv.visibility = View.VISIBLE
        }
        binding.progressBar.visibility = View.GONE
    }

    override fun onItemClicked(position: Any, data: Any?) {
        try {
            // position is expected to be an Int; any other type throws and is only logged.
            selectedScanPosition = position as Int
            val intent = Intent(this, ScanResultActivity::class.java)
            intent.putExtra("from", "scan")
            // A position outside the list throws here and is only logged, so nothing is launched.
            intent.putExtra("scan_model", scansList[position])
            scanDetailLauncher.launch(intent)
        } catch (e: Exception) {
            Log.d("text-scanner", "exception -> $e")
        }
    }

    override fun onItemLongClicked(position: Any, data: Any?) {
    }

    /**
     * This is a property initializer, so registration happens while the activity is constructed
     * and before it starts, as the Activity Result API requires.
     */
    private val scanDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.data?.getParcelableExtra(
                        "scan_model",
                        ScanHistory::class.java
                    )
                } else {
                    it.data?.getParcelableExtra<ScanHistory>("scan_model")
                }
                // If the result has no model or its text is null, the old text stays. For example,
                // after tapping item 2, only item 2 is updated and redrawn.
                scansList[selectedScanPosition].text = model?.text ?: scansList[selectedScanPosition].text
                binding.scansRv.adapter?.notifyItemChanged(selectedScanPosition)
            }
            // This runs for every result code, including cancellation.
            selectedScanPosition = -1
        }
}
