/*
 * Rebuilds a ColorStateList so that its selected state maps to a given color. The static block
 * fills STATE_COLORS with a one-element state set for each attribute and for its negation, then
 * derives STATE_PAIRS from them. withSelectedColor probes the input list with both tables and
 * emits a new list with the most specific sets first.
 */
package app.ui.state;

import android.content.res.ColorStateList;

import java.util.LinkedHashMap;

public abstract class ColorStateListHelper {

  public static final int[] EMPTY_STATE;
  /**
   * Keyed by attribute value, negated ones included; each value holds just its own key, and these
   * array instances double as identity keys in withSelectedColor.
   */
  public static final StateArrayMap STATE_COLORS;
  public static final int[][] STATE_PAIRS;

  // Returns a copy of the list whose selected state uses selectedColor, or the list itself
  // when it already gives the selected state a color of its own.
  public static ColorStateList withSelectedColor(ColorStateList colorStateList, int selectedColor) {
    // This is the color the list gives for no state at all; states whose color equals it are
    // treated as unset and left out of the new list.
    int defaultColor = colorStateList.getColorForState(
        EMPTY_STATE,
        colorStateList.getDefaultColor()
    );
    StateArrayMap colorStateListColors = STATE_COLORS;
    int[] stateSelected = colorStateListColors.get(android.R.attr.state_selected);
    int defaultSelectedColor = colorStateList.getColorForState(stateSelected, defaultColor);
    // A differing color means the list already specifies the selected state, so nothing is
    // rebuilt.
    if (defaultSelectedColor != defaultColor) {
      return colorStateList;
    }
    // int[] keys hash by identity, so every lookup below must use the very arrays stored in
    // STATE_COLORS or STATE_PAIRS.
    LinkedHashMap<int[], Integer> newColors = new LinkedHashMap<>();
    newColors.put(EMPTY_STATE, defaultColor);
    for (int i = 0, size = colorStateListColors.size(); i < size; i++) {
      int[] state = colorStateListColors.valueAt(i);
      if (state == stateSelected) {
        newColors.put(stateSelected, selectedColor);
      } else {
        int stateColor = colorStateList.getColorForState(state, defaultColor);
        if (stateColor != defaultColor) {
          newColors.put(state, stateColor);
        }
      }
    }
    for (int[] statePair : STATE_PAIRS) {
      int stateColor = colorStateList.getColorForState(statePair, defaultColor);
      if (stateColor != defaultColor) {
        for (int state : statePair) {
          // Drops the pair when either of its single states already carries the same color, since
          // the single entry alone gives that result.
          Integer newColor = newColors.get(colorStateListColors.get(state));
          if (newColor != null && newColor == stateColor) {
            stateColor = defaultColor;
            break;
          }
        }
        if (stateColor != defaultColor) {
          newColors.put(statePair, stateColor);
        }
      }
    }
    int[][] newStates = new int[newColors.size()][];
    int[] newStateColors = new int[newColors.size()];
    // Filling from the end reverses insertion order: pairs come first, then single states from
    // last key to first, and EMPTY_STATE last, because ColorStateList uses the first spec that
    // matches.
    int i = newColors.size() - 1;
    for (int[] newState : newColors.keySet()) {
      newStates[i] = newState;
      newStateColors[i] = newColors.get(newState);
      i--;
    }
    return new ColorStateList(newStates, newStateColors);
  }

  static {
    EMPTY_STATE = new int[0];
    StateArrayMap colorStateListColors = new StateArrayMap();
    colorStateListColors.put(android.R.attr.state_window_focused, new int[] {android.R.attr.state_window_focused});
    colorStateListColors.put(-android.R.attr.state_window_focused, new int[] {-android.R.attr.state_window_focused});
    colorStateListColors.put(android.R.attr.state_focused, new int[] {android.R.attr.state_focused});
    colorStateListColors.put(-android.R.attr.state_focused, new int[] {-android.R.attr.state_focused});
    colorStateListColors.put(android.R.attr.state_enabled, new int[] {android.R.attr.state_enabled});
    colorStateListColors.put(-android.R.attr.state_enabled, new int[] {-android.R.attr.state_enabled});
    colorStateListColors.put(android.R.attr.state_activated, new int[] {android.R.attr.state_activated});
    colorStateListColors.put(-android.R.attr.state_activated, new int[] {-android.R.attr.state_activated});
    colorStateListColors.put(android.R.attr.state_selected, new int[] {android.R.attr.state_selected});
    colorStateListColors.put(-android.R.attr.state_selected, new int[] {-android.R.attr.state_selected});
    colorStateListColors.put(android.R.attr.state_checked, new int[] {android.R.attr.state_checked});
    colorStateListColors.put(-android.R.attr.state_checked, new int[] {-android.R.attr.state_checked});
    colorStateListColors.put(android.R.attr.state_pressed, new int[] {android.R.attr.state_pressed});
    colorStateListColors.put(-android.R.attr.state_pressed, new int[] {-android.R.attr.state_pressed});
    STATE_COLORS = colorStateListColors;
    // With 14 entries this is 14*14/2 - 14 = 84, the 91 unordered pairs minus the 7 pairs of a
    // state with its own negation, so the loop below fills every slot.
    STATE_PAIRS = new int[colorStateListColors.size() * colorStateListColors.size() / 2 - colorStateListColors.size()][2];
    int k = 0;
    for (int i = 0, size = colorStateListColors.size(); i < size; i++) {
      int[] stateI = colorStateListColors.valueAt(i);
      for (int j = i + 1; j < size; j++) {
        int[] stateJ = colorStateListColors.valueAt(j);
        if (stateI[0] != -stateJ[0]) {
          STATE_PAIRS[k] = new int[] {stateI[0], stateJ[0]};
          k++;
        }
      }
    }
  }
}
