/*
 * Robolectric tests of the tint MaterialCheckBox sets on its box. Each test builds the box with
 * given attributes inside a set-up AppCompatActivity and reads the tint back through
 * CompoundButtonCompat. Theme colours must separate the checked, unchecked and disabled states,
 * turning them off leaves no tint, and an explicit buttonTint replaces them.
 */
package k5;

import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    /**
     * State sets for getColorForState; DISABLED_CHECKED lacks state_enabled, so it reads as a
     * disabled, checked box.
     */
    static final int[] CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    static final int[] UNCHECKED = {android.R.attr.state_enabled};
    static final int[] DISABLED_CHECKED = {android.R.attr.state_checked};

    /** The check box's tint once it is shown in a themed screen. */
    static ColorStateList tint(AttributeSet attributes) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MaterialCheckBox box = new MaterialCheckBox(activity, attributes);
        activity.setContentView(box);
        return CompoundButtonCompat.getButtonTintList(box);
    }

    @Test
    public void materialThemeColorsTintTheBoxByState() {
        ColorStateList colors = tint(Robolectric.buildAttributeSet().build());
        assertNotEquals(colors.getColorForState(CHECKED, 0), colors.getColorForState(UNCHECKED, 0));
        assertNotEquals(colors.getColorForState(CHECKED, 0), colors.getColorForState(DISABLED_CHECKED, 0));
        // An empty state set gets the entry that needs no state present, so a disabled checked box
        // must fall back to that same colour.
        assertEquals(colors.getColorForState(new int[0], 0), colors.getColorForState(DISABLED_CHECKED, 0));
    }

    @Test
    public void withoutMaterialThemeColorsNoTintIsSet() {
        assertNull(tint(Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "false").build()));
    }

    @Test
    public void anExplicitButtonTintWins() {
        ColorStateList colors = tint(Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#ff0000").build());
        // "#ff0000" parses to opaque red, 0xffff0000, and a plain colour tint gives it for every
        // state.
        assertEquals(0xffff0000, colors.getColorForState(CHECKED, 0));
        assertEquals(0xffff0000, colors.getColorForState(UNCHECKED, 0));
    }
}
