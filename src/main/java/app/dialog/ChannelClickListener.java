/*
 * Positive-button handler: closes the dialog, opens a fixed web address with an ACTION_VIEW intent
 * started from the dialog's context, then logs the redirect.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ChannelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The cast to Dialog below relies on the callback receiving the dialog itself.
        dialog.dismiss();
        ((Dialog) dialog).getContext().
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/Sample_Channel")));
        Log.i("Dialog", "Redirected");
        java.util.logging.Logger.getGlobal().log(java.util.logging.Level.INFO, "Dialog Channel Link Clicked");
    }
}
