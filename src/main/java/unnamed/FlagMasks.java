/*
 * Builds int flag sets by OR-ing values and reads flag groups back by AND-masking. The one- and
 * three-argument forms fill the gaps with zeros and route to the five-argument form.
 */
package unnamed;

import android.annotation.SuppressLint;

public final class FlagMasks {
  public static int combineFlags(int flag1) {
    return combineThreeFlags(flag1, /* flag2= */ 0, /* flag3= */ 0);
  }

  public static int combineThreeFlags(int flag1, int flag2, int flag3) {
    // Passing 128 as the fifth flag means every result of this overload and of combineFlags has
    // bit 0x80 set. For example, combineThreeFlags(1, 2, 4) returns 0x87.
    return combineFiveFlags(flag1, flag2, flag3, /* flag4= */ 0, /* flag5= */ 128);
  }

  /**
   * Lint's WrongConstant check is suppressed here and on the masks because the results are built
   * from raw int bits.
   */
  @SuppressLint({"WrongConstant"})
  public static int combineFiveFlags(
      int flag1, int flag2, int flag3, int flag4, int flag5) {
    return flag1 | flag2 | flag3 | flag4 | flag5;
  }

  @SuppressLint({"WrongConstant"})
  public static int getMask18(int source) {
    // Keeps bits 3 and 4 only, so 0x1F becomes 0x18.
    return source & 0x18;
  }

  @SuppressLint({"WrongConstant"})
  public static int getMask80(int source) {
    return source & 0x80;
  }

  @SuppressLint({"WrongConstant"})
  public static int getMask7(int source) {
    // Keeps the low three bits, giving a value from 0 to 7.
    return source & 0x7;
  }

  @SuppressLint({"WrongConstant"})
  public static int getMask40(int source) {
    return source & 0x40;
  }

  @SuppressLint({"WrongConstant"})
  public static int getMask20(int source) {
    return source & 0x20;
  }
}
