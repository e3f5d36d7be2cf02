/*
 * Lists saved scans from the database in a two-column grid and lets the user open one for detail
 * or long-press to select several for deletion. getScanHistory reads rows on the IO dispatcher,
 * formats and sorts them, then fills scansList on Main. scansList is the same list object the
 * adapter shows, so every change to it is followed by a notify call. Selection state is kept in
 * four places that must change together: each item's selected flag, selectedScanIdsList,
 * selectedScansCount and the companion flag isSelectionEnabled. Deleting goes through a
 * confirmation dialog whose callback runs deleteScans, which ends in resetSelection.
 */
package com.melsafen.apps.textscanner.views.activities

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melsafen.apps.textscanner.BaseActivity
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.adapters.ScanHistoryAdapter
import com.melsafen.apps.textscanner.databinding.ActivityScanHistoryBinding
import com.melsafen.apps.textscanner.interfaces.DialogButtonClickListener
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.utils.Helper
import com.melsafen.apps.textscanner.utils.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanHistoryActivity : BaseActivity(), ItemClickListener, DialogButtonClickListener {
    lateinit var binding: ActivityScanHistoryBinding
    lateinit var adapter: ScanHistoryAdapter
    /**
     * Given to the adapter by reference in init, so it must be changed in place and never
     * reassigned, or the grid would go on showing the old list.
     */
    lateinit var scansList: MutableList<ScanHistory>
    /**
     * Ids of the selected scans; deleteScans hands this list to the DAO as it stands.
     */
    lateinit var selectedScanIdsList: MutableList<Long>
    /**
     * Adapter position of the scan opened in the detail screen, or -1 when none is open;
     * onItemClicked sets it and the launcher callback reads it.
     */
    var selectedScanPosition = -1
    /**
     * Kept equal to the number of items flagged selected; selectionOptionsPopUpMenu compares it
     * with 0 and scansList.size.
     */
    var selectedScansCount = 0
    /**
     * Any value other than "date" makes getScanHistory sort by text.
     */
    var sortBy = ""

    /**
     * On RESULT_OK, the edited text from the detail screen is written back into the opened item
     * and only that cell is redrawn; the position is cleared whatever the result.
     */
    private val scanDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val result = it.data?.getParcelableExtra<ScanHistory>("scan_model")
            // If the result has no scan_model or its text is null, the item keeps its old text.
            scansList[selectedScanPosition].text = result?.text ?: scansList[selectedScanPosition].text
            binding.scansRv.adapter?.notifyItemChanged(selectedScanPosition)
        }
        selectedScanPosition = -1
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        setUpListeners()
    }

    private fun init() {
        // A new screen starts outside selection mode, even if the last was left while selecting.
        isSelectionEnabled = false
        // Falls back to "date" when nothing is stored or the stored value is null.
        sortBy = PreferenceManager.getInstance(this).getString("sort_by", "date") ?: "date"
        selectedScanIdsList = mutableListOf()
        scansList = mutableListOf()
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.scansRv.layoutManager = gridLayoutManager
        // The activity is passed as the click listener, so taps reach onItemClicked and
        // onItemLongClicked with the adapter position.
        adapter = ScanHistoryAdapter(this, scansList, this)
        binding.scansRv.adapter = adapter

        getScanHistory()
    }

    private fun setUpListeners() {
        binding.backRl.setOnClickListener {
            // In selection mode the back button shows a close icon and only leaves selection mode,
            // without leaving the screen.
            if (isSelectionEnabled) {
                resetSelection()
            } else {
                onBackPressed()
            }
        }
        binding.sortRl.setOnClickListener {
            sortOptionsPopUpMenu()
        }
        binding.optionsRl.setOnClickListener {
            selectionOptionsPopUpMenu()
        }
    }

    private fun getScanHistory() {
        lifecycleScope.launch(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(application)
            val scanHistoryDao = db.scanHistoryDao()
            // Read and prepared on the IO dispatcher in a list of its own; the list the adapter
            // holds is filled only on Main below, where the adapter is told about the change.
            val history = scanHistoryDao.getAllScanHistory().toMutableList()

            if (history.isNotEmpty()) {
                // format date and time
                for (item in history) {
                    item.date = Helper.getDateFromMillis(item.dateInMillis)
                    item.time = Helper.getTimeFromMillis(item.dateInMillis)
                }
                // sort - by date/name
                if (sortBy == "date") {
                    // sortBy sorts in place in ascending order, so the oldest scan comes first; a
                    // list of one is left as it is.
                    if (history.size > 1)
                        history.sortBy { it.dateInMillis }
                } else {
                    if (history.size > 1)
                        history.sortBy { it.text }
                }
            }

            withContext(Dispatchers.Main) {
                // addAll appends rather than replaces, so this load is meant to run once, on an
                // empty list, from init.
                scansList.addAll(history)
                if (scansList.isNotEmpty()) {
                    binding.scansRv.visibility = View.VISIBLE
                    binding.scansRv.adapter?.notifyDataSetChanged()
                } else {
                    binding.noScansIv.visibility = View.VISIBLE
                    binding.msgTv.visibility = View.VISIBLE
                    // With no scans there is nothing to sort, so the sort button is hidden.
                    binding.sortRl.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun deleteScans() {
        lifecycleScope.launch(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(application)
            val scanHistoryDao = db.scanHistoryDao()
            // Rows are deleted by id first; the loop below then finds the matching in-memory items
            // and their images.
            scanHistoryDao.deleteScanHistory(selectedScanIdsList)

            val deletedItems = mutableListOf<ScanHistory>()
            for (item in scansList) {
                if (selectedScanIdsList.contains(item.id)) {
                    deletedItems.add(item)

                    //--- delete image from storage
                    try {
                        val uri = Uri.parse(item.imageUri)
                        contentResolver.delete(uri, null, null)
                    } catch (e: Exception) {
                        Log.d("text-scanner", "deletion failed -> $e")
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // Removed after the loop, because removing while iterating scansList would throw,
                // and on Main, where the adapter reads the same list.
                scansList.removeAll(deletedItems)
                binding.scansRv.adapter?.notifyDataSetChanged()
                if (scansList.isEmpty()) {
                    binding.scansRv.visibility = View.GONE
                    binding.noScansIv.visibility = View.VISIBLE
                    binding.msgTv.visibility = View.VISIBLE
                }
                // Clears the ids, count and flags and leaves selection mode now that the selected
                // items are gone.
                resetSelection()
            }
        }
    }

    /**
     * Re-sorts the list already in memory and saves the choice, so the next getScanHistory sorts
     * the same way.
     */
    private fun sortOptionsPopUpMenu() {
        val popupMenu = PopupMenu(this, binding.sortRl)
        popupMenu.inflate(R.menu.sort_options_menu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_by_date -> {
                    if (scansList.size > 1)
                         scansList.sortBy { it.dateInMillis }

                    binding.scansRv.adapter?.notifyDataSetChanged()
                    PreferenceManager.getInstance(this).putString("sort_by", "date")
                    sortBy = "date"
                    true
                }

                R.id.action_by_name -> {
                    if (scansList.size > 1)
                        scansList.sortBy { it.text }

                    binding.scansRv.adapter?.notifyDataSetChanged()
                    PreferenceManager.getInstance(this).putString("sort_by", "name")
                    sortBy = "name"
                    true
                }

                else -> false
            }
        }
        popupMenu.show()
    }

    private fun selectionOptionsPopUpMenu() {
        val popupMenu = PopupMenu(this, binding.optionsRl)
        popupMenu.inflate(R.menu.selection_options_menu)
        // Example: with 3 scans and 3 selected, only Delete and Unselect stay available; with 1 of
        // 3 selected, Unselect is hidden; with none selected, Delete is disabled and Unselect
        // hidden.
        if (selectedScansCount == 0) {
            popupMenu.menu.findItem(R.id.action_delete).isEnabled = false
            popupMenu.menu.findItem(R.id.action_unselect).isVisible = false
        } else if (selectedScansCount == scansList.size) {
            popupMenu.menu.findItem(R.id.action_select_all).isVisible = false
        } else {
            popupMenu.menu.findItem(R.id.action_unselect).isVisible = false
        }

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_delete -> {
                    // delete history
                    Helper.showTwoButtonsAlertDialog(
                        this, getString(R.string.delete),
                        getString(R.string.delete_scans_confirmation),
                        getString(R.string.delete), getString(R.string.cancel), "confirmation", this
                    )
                    true
                }

                R.id.action_select_all -> {
                    selectAll()
                    true
                }

                R.id.action_unselect -> {
                    unSelect()
                    true
                }

                else -> false
            }

        }

        popupMenu.show()
    }

    /**
     * Undoes everything onItemLongClicked set up: icon, title, the swap of sort and options
     * buttons, item flags, ids, count and the mode flag.
     */
    fun resetSelection() {
        binding.backIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.titleTv.text = resources.getString(R.string.scan_history)
        binding.optionsRl.visibility = View.GONE
        binding.sortRl.visibility = View.VISIBLE
        selectedScansCount = 0
        for (item in scansList) {
            item.selected = false
        }
        binding.scansRv.adapter?.notifyDataSetChanged()
        selectedScanIdsList.clear()
        isSelectionEnabled = false
    }

    private fun selectAll() {
        selectedScansCount = scansList.size
        // Clearing first keeps the ids from being added twice when some items were already
        // selected.
        selectedScanIdsList.clear()
        binding.titleTv.text = "${selectedScansCount} ${resources.getString(R.string.selected)}"
        for (item in scansList) {
            item.selected = true
            selectedScanIdsList.add(item.id)
        }
        binding.scansRv.adapter?.notifyDataSetChanged()
    }

    /**
     * Deselects every item but stays in selection mode, so the title reads 0 followed by the
     * selected label.
     */
    private fun unSelect() {
        selectedScansCount = 0
        selectedScanIdsList.clear()
        binding.titleTv.text = "${selectedScansCount} ${resources.getString(R.string.selected)}"
        for (item in scansList) {
            item.selected = false
        }
        binding.scansRv.adapter?.notifyDataSetChanged()
    }

    override fun onItemClicked(action: Any, data: Any?) {
        // The adapter passes the position as action; data is not used.
        val position = action as Int
        if (isSelectionEnabled) {
            // Flag, id list and count change together. Example: with 2 selected, tapping a
            // selected item unflags it, removes its id and leaves a count of 1.
            if (scansList[position].selected) {
                scansList[position].selected = false
                selectedScanIdsList.remove(scansList[position].id)
                selectedScansCount--
            } else {
                scansList[position].selected = true
                selectedScanIdsList.add(scansList[position].id)
                selectedScansCount++
            }
            binding.titleTv.text = "${selectedScansCount} ${resources.getString(R.string.selected)}"
            binding.scansRv.adapter?.notifyItemChanged(position)
        } else {
            // go to detail screen
            try {
                // Stored before launching so the result callback knows which item to update.
                selectedScanPosition = position
                val intent = Intent(this, ScanResultActivity::class.java)
                intent.putExtra("from", "history")
                intent.putExtra("scan_model", scansList[position])
                scanDetailLauncher.launch(intent)
            } catch (e: Exception) {
                Log.d("text-scanner", "exception -> $e")
            }
        }
    }

    override fun onItemLongClicked(action: Any, data: Any?) {
        val position = action as Int
        // A long press only starts selection mode; once selection mode is on, further long presses
        // do nothing and taps toggle instead.
        if (!isSelectionEnabled) {
            isSelectionEnabled = true
            // The count is 0 here because resetSelection zeroes it, so it becomes 1 for the
            // pressed item.
            selectedScansCount++
            binding.backIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close))
            binding.titleTv.text = "${selectedScansCount} ${resources.getString(R.string.selected)}"
            binding.sortRl.visibility = View.GONE
            binding.optionsRl.visibility = View.VISIBLE
            scansList[position].selected = true
            selectedScanIdsList.add(scansList[position].id)
            binding.scansRv.adapter?.notifyItemChanged(position)
        }
    }

    override fun onDialogButtonClicked(button: String, type: String?, dialog: AlertDialog) {
        // Calls with any other type are ignored, and their dialog is not dismissed here.
        if (type == "confirmation") {
            if (button == "positive") {
                deleteScans()
            } else {
                resetSelection()
            }
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Held in the companion, so the flag is shared by every instance and outlives this screen;
         * resetSelection and a new screen's init clear it.
         */
        var isSelectionEnabled = false
    }
}
