/*
 * Holds two public static int tables: hapticAttrs with seventeen entries and hapticStyleAttrs with
 * eleven. The class has no other members.
 */
package haptic;

public abstract class HapticAttrs {
  public static final int[] hapticAttrs = {
      2130968754, 2130968755, 2130968977, 2130968978, 2130969056,
      2130969109, 2130969178, 2130969179, 2130969181, 2130969182,
      2130969184, 2130969288, 2130969446,
      2130969460, 2130969728, 2130970003, 2130970004
  };
  public static final int[] hapticStyleAttrs = {
      2130968632, 2130968633,
      2130968634, 2130969177, 2130969178,
      2130969182, 2130969183, 2130969288,
      2130969535, 2130969536, 2130969537
  };
}
