/*
 * Holds the attribute id arrays that views pass when reading their styled attributes. The
 * letter-named arrays carry the values. The named fields at the bottom are aliases that point at
 * those same arrays, so a view reads its attribute at a position in the array its alias shares.
 * Several letter arrays repeat another's values but remain separate objects.
 */
package app.di;

// Attribute id arrays of styleable declarations.
public abstract class StyleableIds {
    /**
     * Every array lists its ids in ascending order, and an attribute's index is its position. For
     * example, index 2 of styleableA reads the third id, so inserting or reordering ids shifts
     * every index read after that point.
     */
    public static final int[] styleableA = {2130968728, 2130968729, 2130969245};
    public static final int[] styleableB = {2130968730, 2130968731, 2130968732};
    /**
     * styleableC has the same values as styleableB but is a separate array, and no alias below
     * refers to it.
     */
    public static final int[] styleableC = {2130968730, 2130968731, 2130968732};
    public static final int[] styleableD = {16843233, 16843473, 2130968732};
    public static final int[] styleableE = {16843233, 2130968732, 2130968734};
    public static final int[] styleableF = {2130968824, 2130968825};
    /**
     * styleableG has the same values as styleableF. dateTimeTextView aliases only styleableF.
     */
    public static final int[] styleableG = {2130968824, 2130968825};
    public static final int[] styleableH = {2130968756, 2130969969, 2130969973};
    public static final int[] styleableI = {2130969010};
    public static final int[] styleableJ = {2130969703};
    /**
     * styleableK has the same values as styleableJ. EmptyLayout and EmptyProgressLayout each take
     * one of the two, so the two views read matching positions from different arrays.
     */
    public static final int[] styleableK = {2130969703};
    public static final int[] styleableL = {2130969810, 2130969911};
    /**
     * styleableM has the same values as styleableL. emptyView and EmptyProgressScrollView each
     * take one of the two.
     */
    public static final int[] styleableM = {2130969810, 2130969911};
    public static final int[] styleableN = {2130969236, 2130969237, 2130969238};
    public static final int[] styleableO = {2130968753, 2130969073};
    public static final int[] styleableP = {2130969751, 2130969752};
    public static final int[] styleableQ = {16843027, 2130969603};
    public static final int[] styleableR = {2130968922, 2130969156, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
            2130969239};
    public static final int[] styleableS = {16842927, 2130968733, 2130968735};
    public static final int[] styleableT = {2130969240};
    public static final int[] styleableU = {16842754, 16843233, 16843473};
    public static final int[] styleableV = {16842754, 16843233, 16843473, 2130968732};
    public static final int[] styleableW = {16842754, 16843233, 16843473, 2130968732, 2130969871};
    public static final int[] styleableX = {16842754, 16843233};
    public static final int[] styleableY = {16842754, 16843233, 2130968732};
    public static final int[] styleableZ = {16843282, 2130969522, 2130969639, 2130969907};
    public static final int[] styleableAa = {2130968668, 2130969165, 2130969167};
    public static final int[] styleableBb = {16843000, 16843002};
    public static final int[] styleableCc = {16843039};
    public static final int[] styleableDd = {2130969205, 2130969206, 2130969209, 2130969211};
    public static final int[] styleableEe = {2130969540};
    public static final int[] styleableFf = {2130969353, 2130969354, 2130969355};
    public static final int[] styleableGg = {2130969584, 2130969585, 2130969586, 2130969587, 2130969590};
    public static final int[] styleableHh = {2130969639};
    public static final int[] styleableIi = {16842754, 16843233, 2130968732, 2130968734};
    public static final int[] styleableJj = {2130968922, 2130969176};
    public static final int[] styleableKk = {2130969763, 2130969764};
    public static final int[] styleableLl = {2130969802};
    public static final int[] styleableMm = {16842961, 2130969803, 2130969804, 2130969805};
    public static final int[] styleableNn = {2130969044};
    public static final int[] styleableOo = {2130969904};
    public static final int[] styleablePp = {16842806, 2130969520, 2130969521, 2130969695};
    public static final int[] styleableQq = {2130969810, 2130969811, 2130969812, 2130969911, 2130969922, 2130969923, 2130969956,
            2130969957};
    public static final int[] styleableRr = {2130969953, 2130969954};

    // The views' own names for the arrays above (each equals R.styleable.<View> of res/values/attrs.xml).
    public static final int[] TagTextView = styleableMm;
    public static final int[] TitleText1Button = styleableQq;
    public static final int[] emptyView = styleableL;
    public static final int[] EmptyProgressScrollView = styleableM;
    public static final int[] EmptyLayout = styleableJ;
    public static final int[] EmptyProgressLayout = styleableK;
    public static final int[] IconDoubleLineButtonLayout = styleableW;
    public static final int[] IconTitleAccentColorLayout = styleableX;
    public static final int[] selectableInterruptionModeLayout = styleableIi;
    public static final int[] swipeActionIdsPreferenceLayout = styleableE;
    public static final int[] FooterLayout = styleableS;
    public static final int[] spacedFlowLayout = styleableQ;
    public static final int[] LayerLayout = styleableAa;
    public static final int[] NapplicationIconListLayout = styleableDd;
    public static final int[] orderBaseViewGroupLayout = styleableFf;
    public static final int[] PopupWindowImageView = styleableGg;
    public static final int[] SbnaLayout = styleableHh;
    public static final int[] simpleHeaderLayout = styleableJj;
    public static final int[] SWIPE_LAYOUT = styleableKk;
    public static final int[] TabHostRecyclerView = styleableLl;
    public static final int[] TimeTextView = styleableOo;
    public static final int[] TitleBodyTextView = styleablePp;
    public static final int[] TrailTextView = styleableRr;
    /**
     * MaxWidthFrameLayout has a single id, so index 0 is the only valid position.
     */
    public static final int[] MaxWidthFrameLayout = styleableCc;
    // Judged by the index reads alone (no declare-styleable of these names): a divider dimension,
    // the two texts of the expandable row, a boolean, the date/time pattern string.
    public static final int[] dividerToolbar = styleableI;
    public static final int[] dateTimeTextView = styleableF;
    public static final int[] ExpandableIconDoubleLineButtonAccentColorLayout = styleableP;
    /**
     * HtmlTextView has one id, so only index 0 can be read through it.
     */
    public static final int[] HtmlTextView = styleableNn;
}
