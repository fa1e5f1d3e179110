/*
 * Checks ColorStateListHelper.withSelectedColor under Robolectric: a list with no selected state
 * gains the given colour for it, while its other states and default stay; a list that already has
 * a selected entry comes back as the same instance.
 */
package app.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorStateListHelperTest {
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] PRESSED = {android.R.attr.state_pressed};

    @Test
    public void selectedColorIsAddedAndOtherStatesKept() {
        ColorStateList list = new ColorStateList(new int[][]{PRESSED, {}}, new int[]{0xff00ff00, 0xff000000});
        ColorStateList result = ColorStateListHelper.withSelectedColor(list, 0xffff0000);
        // A ColorStateList returns the first spec that matches, and the empty spec matches
        // everything, so red here means the selected entry was put before it.
        assertEquals(0xffff0000, result.getColorForState(SELECTED, 0));
        assertEquals(0xff00ff00, result.getColorForState(PRESSED, 0));
        assertEquals(0xff000000, result.getDefaultColor());
    }

    @Test
    public void listWithItsOwnSelectedColorIsReturnedAsItIs() {
        ColorStateList list = new ColorStateList(new int[][]{SELECTED, {}}, new int[]{0xff0000ff, 0xff000000});
        assertSame(list, ColorStateListHelper.withSelectedColor(list, 0xffff0000));
    }
}
