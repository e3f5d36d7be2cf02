package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Closes the dialog on the neutral button and logs to both Android log and java.util.logging.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Every branch calls the same dismiss; a non-DialogInterface argument would fail the cast in
     * the last branch.
     */
    protected void dismissDialog(final Object inst){
        if (inst instanceof AlertDialog){
            // Dialog is an instance of android.app.AlertDialog
            ((AlertDialog) inst).dismiss();
        }else if (inst instanceof Dialog){
            // Dialog is an instance of android.app.Dialog
            ((Dialog) inst).dismiss();
        }
        else{
            // Neither an AlertDialog nor a Dialog: dismiss through the interface
            ((DialogInterface) inst).dismiss();
        }
    }
    @Override
    public void onClick(DialogInterface dialog, int i) {
        dismissDialog(dialog);
        Log.i("Dialog", "Dismissed");
        java.util.logging.Logger.getGlobal().log(java.util.logging.Level.INFO, "Dialog Cancelled");
    }
}
