/*
 * Groups app-wide helpers: a network-transport check, bitmap downscaling, formatting of
 * millisecond strings, custom-layout alert dialogs, and the rate-app and update-app prompts. The
 * prompts keep their state in the PreferenceManager singleton under launch_count, isRated,
 * last_launch_date, last_update_dialog_launch_date and cancelCount, and scans use scan_count and
 * el_status. appLaunched raises the launch counter that checkRatingStatus reads to decide on the
 * rating dialog. checkAppUpdateStatus and shouldContinueUsingApp share cancelCount, so presses in
 * the update dialog control both how often that prompt returns and whether the app closes.
 */
package com.melsafen.apps.textscanner.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.widget.TextView

import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.databinding.LayoutOneButtonDialogBinding
import com.melsafen.apps.textscanner.databinding.LayoutTwoButtonsDialogBinding
import com.melsafen.apps.textscanner.interfaces.DialogButtonClickListener

import java.text.SimpleDateFormat

class Helper {
    companion object {
        /**
         * Decides from the transport type of the active network alone, without checking its
         * internet or validated capabilities.
         */
        fun checkInternet(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            // With no active network, getNetworkCapabilities returns null and the result is false;
            // any other transport type alone, such as Bluetooth, also gives false.
            return networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }

        /**
         * Shrinks the bitmap so its longer side equals maxDimension while keeping the aspect
         * ratio, with the shorter side truncated by toInt. Example: 4000x3000 with 1024 gives
         * 1024x768, and 3000x4000 gives 768x1024.
         */
        fun scaleBitmapDown(bitmap: Bitmap, maxDimension: Int): Bitmap {
            val originalWidth = bitmap.width
            val originalHeight = bitmap.height
            // When both sides already fit, the input instance itself is returned rather than a new
            // bitmap.
            if (originalWidth <= maxDimension && originalHeight <= maxDimension) {
                return bitmap
            }
            var resizedWidth = maxDimension
            var resizedHeight = maxDimension

            if (originalHeight > originalWidth) {
                resizedHeight = maxDimension
                resizedWidth = (resizedHeight * originalWidth.toFloat() / originalHeight).toInt()
            } else if (originalWidth > originalHeight) {
                resizedWidth = maxDimension
                resizedHeight = (resizedWidth * originalHeight.toFloat() / originalWidth).toInt()
            } else if (originalHeight == originalWidth) {
                // Square input takes maxDimension on both sides, which the initial values already
                // hold.
                resizedHeight = maxDimension
                resizedWidth = maxDimension
            }
            // filter=false resamples without bilinear filtering.
            return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false)
        }

        /**
         * Builds a dialog that back press and outside taps cannot close. The button does not
         * dismiss it either; the listener receives the dialog and must close it.
         */
        fun showOneButtonDialog(
            context: Context?,
            title: String?,
            message: String?,
            buttonTitle: String?,
            type: String?,
            listener: DialogButtonClickListener
        ) {
            val mDialogBuilder = AlertDialog.Builder(context)
            val binding =
                LayoutOneButtonDialogBinding.inflate(LayoutInflater.from(context), null, false)
            mDialogBuilder.setView(binding.root)
            val alertDialog = mDialogBuilder.create()
            alertDialog.setCancelable(false)
            // The transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.titleTv.text = title
            binding.messageTv.text = message
            binding.buttonTv.text = buttonTitle
            binding.buttonTv.setOnClickListener {
                // The fixed tag "neutral" plus the caller's type lets one listener tell which
                // dialog and button fired.
                listener.onDialogButtonClicked("neutral", type, alertDialog)
            }
            // The dialog is not shown if there is no context or if the activity is finishing. A
            // non-null context must be an Activity for this cast to succeed.
            if (context != null && !(context as Activity).isFinishing) {
                alertDialog.show()
            }
        }

        /**
         * Built the same way as showOneButtonDialog, with a second button. Clicks report
         * "positive" or "negative" plus type, and neither button dismisses the dialog itself.
         */
        fun showTwoButtonsAlertDialog(
            context: Context?, title: String?,
            message: String?,
            positiveButtonTitle: String?,
            negativeButtonTitle: String?,
            type: String?, listener: DialogButtonClickListener
        ) {
            val mDialogBuilder = AlertDialog.Builder(context)
            val binding =
                LayoutTwoButtonsDialogBinding.inflate(LayoutInflater.from(context), null, false)
            mDialogBuilder.setView(binding.root)
            val alertDialog = mDialogBuilder.create()
            alertDialog.setCancelable(false)
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.titleTv.text = title
            binding.messageTv.text = message
            binding.positiveButtonTv.text = positiveButtonTitle
            binding.positiveButtonTv.setOnClickListener {
                listener.onDialogButtonClicked("positive", type, alertDialog)
            }
            binding.negativeButtonTv.text = negativeButtonTitle
            binding.negativeButtonTv.setOnClickListener {
                listener.onDialogButtonClicked("negative", type, alertDialog)
            }
            if (context != null && !(context as Activity).isFinishing) {
                alertDialog.show()
            }
        }

        fun getDateFromMillis(millis: String?): String {
            return if (millis.isNullOrEmpty()) {
                "--/--"
            } else {
                val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy")
                simpleDateFormat.format(millis.toDouble())
            }
        }

        /**
         * Parses input the same way as getDateFromMillis but yields a 12-hour time with an AM/PM
         * marker, and uses the same placeholder.
         */
        fun getTimeFromMillis(millis: String?): String {
            return if (millis.isNullOrEmpty()) {
                "--/--"
            } else {
                val simpleDateFormat = SimpleDateFormat("hh:mm a")
                simpleDateFormat.format(millis.toDouble())
            }
        }

        /**
         * Inflates the two-button layout by resource id. Both buttons pass through
         * shouldContinueUsingApp, so each press counts toward cancelCount.
         */
        private fun updateAppDialog(activity: Activity) {
            // Without window focus, for example while another window is on top, nothing is shown.
            if (activity.hasWindowFocus()) {
                val mDialogBuilder = AlertDialog.Builder(activity)
                val dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.layout_two_buttons_dialog, null)
                val titleTextView = dialogView.findViewById<TextView>(R.id.title_tv)
                val messageTextView = dialogView.findViewById<TextView>(R.id.message_tv)
                val positiveButtonTv = dialogView.findViewById<TextView>(R.id.positive_button_tv)
                val negativeButtonTv = dialogView.findViewById<TextView>(R.id.negative_button_tv)

                titleTextView.text = activity.getString(R.string.new_version_available)
                messageTextView.text = activity.getString(R.string.update_app_message)
                positiveButtonTv.text = activity.getString(R.string.update)
                negativeButtonTv.text = activity.getString(R.string.cancel)
                mDialogBuilder.setView(dialogView)
                val alertDialog = mDialogBuilder.create()
                alertDialog.setCancelable(false)
                positiveButtonTv.setOnClickListener {
                    alertDialog.dismiss()
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The store listing URL is built from this app's own package name.
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                    activity.startActivity(intent)
                    // The update press also raises cancelCount, exactly as a cancel does.
                    if (!shouldContinueUsingApp(activity)) {
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity.
                        activity.finishAffinity()
                    }
                }

                negativeButtonTv.setOnClickListener {
                    alertDialog.dismiss()
                    if (!shouldContinueUsingApp(activity)) {
                        activity.finishAffinity()
                    }
                }
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.show()
            }
        }

        /**
         * Any exception while building or showing the rating prompt is caught and only printed.
         */
        private fun rateAppDialog(activity: Activity) {
            try {
                val mDialogBuilder = AlertDialog.Builder(activity)
                val dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.layout_two_buttons_dialog, null)
                val titleTextView = dialogView.findViewById<TextView>(R.id.title_tv)
                val messageTextView = dialogView.findViewById<TextView>(R.id.message_tv)
                val positiveButtonTv = dialogView.findViewById<TextView>(R.id.positive_button_tv)
                val negativeButtonTv = dialogView.findViewById<TextView>(R.id.negative_button_tv)

                titleTextView.text = activity.getString(R.string.rate_this_app)
                messageTextView.text = activity.getString(R.string.rate_app_message)
                positiveButtonTv.text = activity.getString(R.string.rate_app)
                negativeButtonTv.text = activity.getString(R.string.not_now)

                mDialogBuilder.setView(dialogView)
                val alertDialog = mDialogBuilder.create()
                alertDialog.setCancelable(false)

                positiveButtonTv.setOnClickListener {
                    alertDialog.dismiss()
                    // Once isRated is true, appLaunched and checkRatingStatus return at once, so
                    // the prompt never comes back.
                    PreferenceManager.getInstance(activity).putBoolean("isRated", true)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                    activity.startActivity(intent)
                }

                negativeButtonTv.setOnClickListener {
                    // Declining raises launch_count, so after the first prompt at 6 the count
                    // moves to 7 and the exact-6 branch stops matching.
                    appLaunched(it.context)
                    alertDialog.dismiss()
                }
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Does nothing once rated; otherwise adds one to launch_count. For example, 5 becomes 6,
         * the first count at which checkRatingStatus shows the prompt.
         */
        fun appLaunched(context: Context) {
            if (PreferenceManager.getInstance(context).getBoolean("isRated", false)) {
                return
            }
            val launchCount =
                PreferenceManager.getInstance(context).getLong("launch_count", 0L) + 1L
            PreferenceManager.getInstance(context).putLong("launch_count", launchCount)
        }


        /**
         * Shows the rating prompt when launch_count is exactly 6. It shows again when the count is
         * 36 or more and enough time has passed since the last repeat; after such a repeat it
         * stamps the time and resets the count to 6.
         */
        fun checkRatingStatus(activity: Activity) {
            if (PreferenceManager.getInstance(activity).getBoolean("isRated", false)) {
                return
            }
            val launchCount = PreferenceManager.getInstance(activity).getLong("launch_count", 0L)
            val lastLaunchTimeStamp =
                PreferenceManager.getInstance(activity).getLong("last_launch_date", 0L)
            // True once at least 30 launches have followed the sixth, i.e. launchCount >= 36. With
            // last_launch_date at its default of 0, the first such check always passes the time
            // test.
            val isValidDate = launchCount - 6 >= 30
            // 1728000000 ms = 20 days between repeated rating prompts
            if (launchCount == 6L) {
                rateAppDialog(activity)
            } else if (isValidDate && System.currentTimeMillis() >= (lastLaunchTimeStamp + 1728000000)) {
                rateAppDialog(activity)
                PreferenceManager.getInstance(activity)
                    .putLong("last_launch_date", System.currentTimeMillis())
                // Resetting to 6 restarts the wait of 30 launches before the next repeat can come.
                PreferenceManager.getInstance(activity).putLong("launch_count", 6)
            }
        }

        /**
         * The stored stamp defaults to 0, so the first check always passes the time test. The
         * stamp is written whenever the condition holds, even if updateAppDialog showed nothing
         * for lack of window focus.
         */
        fun checkAppUpdateStatus(activity: Activity) {
            val lastDialogLaunchDate =
                PreferenceManager.getInstance(activity).getLong("last_update_dialog_launch_date", 0L)
            // 259200000 ms = 3 days between update prompts
            // After three cancels the prompt comes at every check; the check itself counts none.
            if (System.currentTimeMillis() >= (lastDialogLaunchDate + 259200000) ||
                PreferenceManager.getInstance(activity).getLong("cancelCount", 0) >= 3) {
                updateAppDialog(activity)
                PreferenceManager.getInstance(activity)
                    .putLong("last_update_dialog_launch_date", System.currentTimeMillis())
            }
        }

        /**
         * Reads cancelCount, stores it plus one in every case, and returns false only if the value
         * read was already 3 or more. Trace: reads of 0, 1 and 2 return true and store 1, 2 and 3;
         * the fourth press reads 3, stores 4 and returns false.
         */
        private fun shouldContinueUsingApp(activity: Activity): Boolean {
            val cancelCount = PreferenceManager.getInstance(activity).getLong("cancelCount", 0)
            return if (cancelCount >= 3) {
                PreferenceManager.getInstance(activity).putLong("cancelCount", cancelCount + 1)
                false
            } else {
                PreferenceManager.getInstance(activity).putLong("cancelCount", cancelCount + 1)
                true
            }
        }

        /**
         * Increments scan_count and moves el_status from its default of 1 to 2 once the count
         * reaches 3. Any other el_status value is left untouched, so this change happens at most
         * once.
         */
        fun updateScansCount(context: Context) {
            val scansCount = PreferenceManager.getInstance(context).getLong("scan_count", 0L) + 1L
            PreferenceManager.getInstance(context).putLong("scan_count", scansCount)
            val elStatus = PreferenceManager.getInstance(context).getInt("el_status", 1)
            if (elStatus == 1 && scansCount >= 3) {
                PreferenceManager.getInstance(context).putInt("el_status", 2)
            }
        }

        /**
         * Declared as an extension inside the companion, so callers need it in scope through
         * Helper. Flags of 0 request no optional package data.
         */
        fun Context.getPackageInfo(): PackageInfo {
            // API 33 added the PackageInfoFlags overload and deprecated the int-flags one, hence
            // the version branch.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
        }
    }
}
