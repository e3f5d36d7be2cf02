/*
 * GradientDrawable whose configure(color, radius) sets fill and tint to the same color, full
 * opacity, a pixel corner radius and auto-mirroring, then returns itself for chaining; the
 * constructor starts with a white tint, no mirroring and a zero-width stroke.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RoundedBackground extends GradientDrawable {
    public RoundedBackground (){
        applyTint(Color.WHITE);
        applyMirrorStroke(false);
    }

    public RoundedBackground configure(int bgColor, int cornerRadius){
        this.setColor(bgColor);
        this.setCornerRadius(cornerRadius);
        applyTint(bgColor);
        applyMirrorStroke(true);
        return this;
    }
    private void applyTint(int tint){
        this.setTint(tint);
        this.setAlpha(255);
    }
    private void applyMirrorStroke(boolean state){
        this.setAutoMirrored(state);  
        this.setStroke(0, Color.argb(100, 125, 127, 95));
    }
}
