/*
 * A check box that can take its button tint from the Material theme. The constructor wraps the
 * context in the Material theme overlay and applies an explicit buttonTint attribute when one is
 * set. It also records useMaterialThemeColors. onAttachedToWindow then applies the theme tint only
 * when that flag is on and no tint list is present. That tint list is built on first use from
 * colorControlActivated, colorOnSurface and colorSurface and cached in materialThemeTintList.
 */
package k5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {
    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * States are matched in order: enabled and checked, enabled and unchecked, disabled and
     * checked, disabled and unchecked. A negative attribute means the state must be absent, and
     * the colors array below follows this same order.
     */
    private static final int[][] ENABLED_CHECKED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList materialThemeTintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The wrap happens first, so getContext below returns the themed context used for
        // attribute lookup.
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, R.styleable.MaterialCheckBox, defStyleAttr, DEF_STYLE_RES);
        int buttonTintIndex = R.styleable.MaterialCheckBox_buttonTint;
        // With an explicit buttonTint, the tint list is set here, so the null check in
        // onAttachedToWindow skips the theme colors.
        if (attributes.hasValue(buttonTintIndex)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, buttonTintIndex));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached; later calls return the same ColorStateList.
        if (this.materialThemeTintList == null) {
            int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int defaultColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int baseColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            // MaterialColors.layer lays the color over baseColor at the given alpha: checked is
            // fully colorControlActivated, unchecked is colorOnSurface at 0.54, and both disabled
            // states use 0.38.
            colors[0] = MaterialColors.layer(baseColor, checkedColor, 1.0f);
            colors[1] = MaterialColors.layer(baseColor, defaultColor, 0.54f);
            colors[2] = MaterialColors.layer(baseColor, defaultColor, 0.38f);
            colors[3] = MaterialColors.layer(baseColor, defaultColor, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors apply only if requested and no tint list has been set by attach time, so an
        // explicit or programmatic tint is kept.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets a null tint list, so no tint remains, not even one from the
        // buttonTint attribute.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
