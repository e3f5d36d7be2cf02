/*
 * Shows a styled alert dialog at most once, tracked by a boolean in a private preferences file,
 * and returns the font loaded for it, or null when the flag was already set. The dialog gets a
 * confirm button handled by ChannelClickListener, a neutral button handled by CancelClickListener
 * and a RoundedBackground. It is shown first and only then resized and restyled, because its icon,
 * message, title bar and buttons are found by platform view ids. A failure to load the icon asset
 * or to run the reflective show check kills the process.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class ChannelDialog {
    /**
     * Key of the flag in "dialog_prefs"; once it is true, every later call skips straight to the
     * return.
     */
    private static final String PREF_DIALOG_DISPLAYED = "dialog_displayed";
    /**
     * Calls show() itself, so it must be called where the given context can display a dialog.
     */
    public static Object showChannelDialogOnce(final Context context){
        // Stays null when the dialog was already shown, and is returned as null then.
        Typeface googleSansRegular = null;
        SharedPreferences prefs = context.getSharedPreferences("dialog_prefs", Context.MODE_PRIVATE);
        boolean isDialogDisplayed = prefs.getBoolean(PREF_DIALOG_DISPLAYED, false);
        if (!isDialogDisplayed){
            // The flag is saved before anything is built, so if a later step throws or kills the
            // process the dialog still never appears again; apply() writes to disk asynchronously
            // but updates the in-memory value at once.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(PREF_DIALOG_DISPLAYED, true);
            editor.apply();
            // Throws if the font asset is missing, and the flag is already set by then.
            googleSansRegular = Typeface.createFromAsset(context.getAssets(), "google_sans.ttf");
            // ARGB hex strings; the leading "ff" makes each color fully opaque.
            final int titleColor = Color.parseColor("#ffffffff");
            final int messageColor = Color.parseColor("#ff5d5d5d");
            final int channelLinkBtnColor = Color.parseColor("#ff000000");
            final int cancelBtnColor = Color.parseColor("#ff000000");
            final int backgroundColor = Color.parseColor("#ffffffff");
            final int titleBackground = Color.parseColor("#ff000000");
            final AlertDialog dialog;
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            final float screenWidth;
            final int densityDpi;
            
            BitmapDrawable icon = null;
            // The stream is closed by try-with-resources; any failure here, including an image
            // that is not a BitmapDrawable failing the cast, ends the process.
            try (InputStream iconStream = context.getAssets().open("icon.png")) {
                icon = (BitmapDrawable) Drawable.createFromStream(iconStream, null);
            }catch (Exception e){
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            // With setCancelable(false), back presses and outside touches do not close it, so only
            // the two buttons do.
            dialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
                    .setTitle("Canal @Sample_Channel")
                    .setIcon(icon)
                    .setMessage("Entre em nosso canal para mais mods\n" + 
                                "Mods Premium totalmente gratuitos"
                    )
                    .setPositiveButton("confirmar", new ChannelClickListener())
                    .setNeutralButton("Cancelar", new CancelClickListener())
                    .setCancelable(false)
                    .create();
            // The corner radius of 20 is in raw pixels, so the rounding looks smaller on denser
            // screens.
            dialog.getWindow().setBackgroundDrawable(new RoundedBackground().configure(backgroundColor, 20));
            // Must come before the lookups below: AlertDialog builds its content views when first
            // shown, so findViewById would return null earlier.
            dialog.show();
            if(!dialog.isShowing()){
                dialog.show();
            }
            // Reflective repeat of the isShowing check above; any reflection failure kills the
            // process.
            try{
                Class<?> cls = dialog.getClass();
                Method isShowingMethod = cls.getMethod("isShowing");
                Object isShowing = isShowingMethod.invoke(dialog);
                
                if (isShowing == Boolean.FALSE){
                    //if the alertdialog is not showing
                    Method showMethod = cls.getMethod("show");
                    showMethod.invoke(dialog);
                }
            }catch(Exception e){
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Metrics of the default display, reused below for every dp-to-pixel conversion.
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            densityDpi = displayMetrics.densityDpi;
            // Width fraction by density: 0.5 at 960 dpi or more, 0.6 from 640, else 0.75; a 1080
            // px wide screen at 480 dpi gives 1080 × 0.75 = 810 px. Height wraps the content.
            dialog.getWindow().setLayout((int) (screenWidth * (float)(
                    (densityDpi >= 960) ? 0.5f :
                            (densityDpi >= 640) ? 0.6f:
                                    0.75f)),
                                     ViewGroup.LayoutParams.WRAP_CONTENT);
            
            // "title_template" and "alertTitle" are resolved by name in the android package, so
            // this styling depends on the platform dialog layout having those ids.
            LinearLayout titleTemplate = (LinearLayout) dialog.findViewById(context.getResources().getIdentifier("title_template", "id", "android"));
            
            //This is the icon placed in the dialog
            //Main Icon
            ((ImageView) dialog.findViewById(android.R.id.icon))
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, displayMetrics),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, displayMetrics)));
            ((ImageView) dialog.findViewById(android.R.id.icon))
                    .setScaleType(ImageView.ScaleType.FIT_XY);

            //Icon right margin
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ((ImageView)dialog.findViewById(android.R.id.icon)).getLayoutParams();
            // The params just set are read back so only the margin changes; at density 3.0 (480
            // dpi) the 15 dp margin is 45 px and the 65 dp icon above is 195 px square.
            p.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics);
            ((ImageView)dialog.findViewById(android.R.id.icon)).setLayoutParams(p);
            //Main PopUp Message
            ((TextView) dialog.findViewById(android.R.id.message)).setTextAlignment(TextView.TEXT_ALIGNMENT_GRAVITY);
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.START);
            //Message Text Color
            ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(messageColor);
            //Buttons
            final Button channelLinkBtn = (Button) dialog.findViewById(android.R.id.button1);
            // button1 and button3 are the platform ids of the positive and neutral buttons. The
            // decoding that follows runs URLDecoder over the text already shown: %XX sequences
            // become characters and every '+' becomes a space, so "a+b" shows as "a b"; a
            // malformed sequence replaces the whole text with a fixed error string.
            final Button cancelBtn = (Button) dialog.findViewById(android.R.id.button3);

            //decode message
            try {
                ((TextView) dialog.findViewById(android.R.id.message))
                        .setText(URLDecoder.decode(((TextView) dialog.findViewById(android.R.id.message)).getText().toString(), "UTF-8"));
            }catch (Exception ex){
                ((TextView) dialog.findViewById(android.R.id.message))
                        .setText("Error: failed to decode one or multiple special characters");
            }

            //decode title
            try {
                ((TextView) dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android")))
                        .setText(URLDecoder.decode(((TextView) dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"))).getText().toString(), "UTF-8"));
            }catch (Exception ex){
                ((TextView) dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android")))
                        .setText("Unknown special characters");
            }

            //01: Color, 02: Paddings
            //titleTemplate 
            int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
            // Padding is 20 dp left and right and 15 dp top and bottom, which is 60 px and 45 px
            // at density 3.0.
            int paddingRight = paddingLeft;
            int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics);
            int paddingBottom = paddingTop;
            // Black title bar, which the white titleColor text set below stands on.
            titleTemplate.setBackgroundColor(titleBackground);
            titleTemplate.setGravity(Gravity.CENTER);
            titleTemplate.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            //03 change font 
            ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(googleSansRegular);
            ((TextView) dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(googleSansRegular, googleSansRegular.isBold() ? Typeface.BOLD : Typeface.NORMAL);
            //Adjust Title Text
            final TextView titleText = ((TextView) dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android")));
            // The typeface set above asks for bold only when the loaded font itself reports bold.
            titleText.setTextColor(titleColor);
            titleText.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                );
            // Long titles wrap to two lines at most, with the rest cut off and ended by an
            // ellipsis.
            titleText.setMaxLines(2);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            // Change button colors
            channelLinkBtn.setTextColor(channelLinkBtnColor);
            //change Google Sans to positive button
            channelLinkBtn.setTypeface(googleSansRegular);
            // Both buttons end up black in the bundled font; the two color values are equal.
            cancelBtn.setTextColor(cancelBtnColor);
            //change Google Sans to neutral button
            cancelBtn.setTypeface(googleSansRegular);
        }
        // Non-null only on the call that actually showed the dialog.
        return googleSansRegular;
    }
}
