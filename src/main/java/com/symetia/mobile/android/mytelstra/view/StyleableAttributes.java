/*
 * Holds the attribute id arrays that the views pass to obtainStyledAttributes; callers read each
 * value back by its position in the array, so reordering, inserting or removing an id shifts every
 * later index. Each array is kept in ascending order, which obtainStyledAttributes expects.
 */
package com.symetia.mobile.android.mytelstra.view;

/**
 * Styleable attribute id arrays used by the custom views of this package.
 */
public final class StyleableAttributes {

    public static final int[] attrsA = {2130969272, 2130969277, 2130969278, 2130969329, 2130969331, 2130969332, 2130969595};
    public static final int[] attrsB = {2130968722, 2130968723, 2130968989, 2130969172, 2130969180};
    public static final int[] attrsC = {2130968785, 2130969173, 2130969181, 2130969384, 2130969400};
    public static final int[] attrsD = {16843088, 16843110, 16843296, 2130969536, 2130969537, 2130969538, 2130969539};
    public static final int[] attrsE = {2130969142};
    public static final int[] attrsF = {2130968954};
    public static final int[] attrsG = {2130968996, 2130968998, 2130968999};
    public static final int[] attrsH = {2130969021, 2130969022, 2130969023};
    public static final int[] attrsI = {16842754, 16842904, 16843692, 2130969278, 2130969506, 2130969526};
    public static final int[] attrsJ = {2130968890};
    public static final int[] attrsK = {2130968953, 2130969272, 2130969277, 2130969278, 2130969594, 2130969595, 2130969596, 2130969597};
    public static final int[] attrsL = {2130968856, 2130968857, 2130968858, 2130968859, 2130968860};
    public static final int[] attrsM = {2130969605, 2130969606};
    public static final int[] attrsN = {16842901, 16842904, 2130968904, 2130968905, 2130969033, 2130969160};
    public static final int[] attrsO = {16842754, 16842904, 16843087, 2130968982, 2130968983};
    public static final int[] attrsP = {2130968981, 2130968984, 2130969036, 2130969354, 2130969405, 2130969406};
    public static final int[] attrsQ = {16842904, 2130968794, 2130968862, 2130968980};
    public static final int[] attrsR = {2130968705, 2130968794, 2130968808, 2130969278, 2130969403, 2130969404, 2130969508, 2130969524, 2130969526};
    public static final int[] attrsS = {2130969274, 2130969276, 2130969279, 2130969591, 2130969595, 2130969598};
    public static final int[] attrsT = {2130969272, 2130969278, 2130969280, 2130969329};
    public static final int[] attrsU = {2130969272, 2130969278, 2130969329, 2130969333, 2130969595, 2130969596, 2130969597};
    /**
     * UsageBarView reads index 0 as excess colour, 1 as data-usage flag, 2 as base colour, 3 as
     * individual colour, 4 as remaining colour, 5 as rounded and 6 as segmented.
     */
    public static final int[] usageBarAttrs = {2130968907, 2130969032, 2130969282, 2130969285, 2130969286, 2130969313, 2130969585};
    /**
     * UsageDisplayView reads index 0 as show-days, 1 as excess mode, 2 as show-title-text, 3 as
     * title text size and 4 as title text.
     */
    public static final int[] usageDisplayAttrs = {2130969361, 2130969363, 2130969371, 2130969523, 2130969526};
    /**
     * ValidationStatusView reads its only entry as the message text.
     */
    public static final int[] validationStatusAttrs = {2130969595};
}
