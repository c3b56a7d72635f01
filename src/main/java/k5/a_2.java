package k5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.n0_2;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import l5.d_2;

import v4.b_2;
import v4.k_2;
import v4.l_2;

public class a_2 extends n0_2 {
    private static final int DEF_STYLE_RES = k_2.w;
    /**
     * ColorStateList matches rows first to last, and a negative entry requires that state to be
     * absent. The colors built below follow this row order, index for index.
     */
    private static final int[][] ENABLED_CHECKED_STATES = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    private ColorStateList materialThemeTintList;
    private boolean useMaterialThemeColors;

    public a_2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, b_2.O);
    }

    public a_2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Wrapping the context has to happen inside the super call, because nothing may run before
        // it.
        super(s5.a_2.c(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
        Context context2 = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, attributeSet, l_2.N3, defStyleAttr, DEF_STYLE_RES);
        int buttonTintIndex = l_2.O3;
        // The tint is changed only when buttonTint is set explicitly; otherwise the inherited tint
        // stays.
        if (attributes.hasValue(buttonTintIndex)) {
            CompoundButtonCompat.setButtonTintList(this, d_2.a(context2, attributes, buttonTintIndex));
        }
        this.useMaterialThemeColors = attributes.getBoolean(l_2.P3, false);
        attributes.recycle();
    }

    /**
     * Built once and cached, so theme changes after the first call are not picked up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int checkedColor = d5.a_2.d(this, b_2.h);
            int defaultColor = d5.a_2.d(this, b_2.k);
            int baseColor = d5.a_2.d(this, b_2.o);
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            colors[0] = d5.a_2.j(baseColor, checkedColor, 1.0f);
            colors[1] = d5.a_2.j(baseColor, defaultColor, 0.54f);
            // Both disabled rows get the same color whether checked or not.
            colors[2] = d5.a_2.j(baseColor, defaultColor, 0.38f);
            colors[3] = d5.a_2.j(baseColor, defaultColor, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Material colors are applied only when no tint exists yet, so an explicit buttonTint
        // takes priority.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint entirely rather than restoring a tint from XML.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
