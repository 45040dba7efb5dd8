/*
 * Small variant of the floating button: it swaps in a 20dp radius and 20dp icon after the parent
 * constructor runs, then reapplies the default properties so the minimum size follows the smaller
 * radius, and re-centres the icon at the new size.
 */
package dev.huy.android.libs.other.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dev.huy.android.libs.R;
import dev.huy.android.libs.other.material.util.Utils;

/**
 * ButtonFloat Small.
 */
public class ButtonFloatSmall extends ButtonFloat {

    public ButtonFloatSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        sizeRadius = 20;
        sizeIcon = 20;
        // Called again here because sizeRadius has only just been set; with radius 20 the minimum
        // width and height become 40dp.
        setDefaultProperties();
        // The icon gets a fixed sizeIcon square (20dp converted to pixels), centred in the parent
        // layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Utils.dpToPx(sizeIcon, getResources()), Utils.dpToPx(sizeIcon, getResources()));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        icon.setLayoutParams(lp);
    }

    @Override
    protected void setDefaultProperties() {
        // The ripple grows by 2dp per frame, and rippleSize here is a plain divisor of 10, not a
        // dp value.
        rippleSpeed = Utils.dpToPx(2, getResources());
        rippleSize = 10;
        setMinimumHeight(Utils.dpToPx(sizeRadius * 2, getResources()));
        setMinimumWidth(Utils.dpToPx(sizeRadius * 2, getResources()));
        setBackgroundResource(R.drawable.background_button_float);
    }

}
