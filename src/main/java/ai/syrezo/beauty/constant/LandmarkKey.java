/*
 * Defines integer indices for 106 landmark points, LANDMARK_KEY_0 through LANDMARK_KEY_105, plus a
 * total count and a sentinel meaning no key. The indices are not written as literals. A private
 * counter is bumped once per field as the class initializes, so each value comes from that field's
 * textual position. The count is a separate literal, and it matches the counter's final value only
 * because it is kept in step by hand.
 */
package ai.syrezo.beauty.constant;

/**
 * Reading any LANDMARK_KEY_n field first triggers class initialization, which runs every key++ in
 * declaration order. So a caller sees the finished sequence, not a key still at its default 0.
 */
public class LandmarkKey {
    /**
     * Literal 106, equal to the number of LANDMARK_KEY_n fields and to the counter after the last
     * one. Adding or removing a key field means changing this number too, since nothing recomputes
     * it. Being a literal, it is a compile-time constant, unlike the keys.
     */
    public static final int LANDMARK_KEY_COUNT = 106;
    /**
     * Sentinel below the valid range 0 to 105, so it can never collide with a real key index.
     */
    public static final int LANDMARK_KEY_UNKNOWN = -1;

    // Running counter: each key below takes the next index, starting at 0.
    private static int key = 0;

    /**
     * Post-increment yields the old value, so this field gets 0 and the counter moves to 1.
     * Because the initializer is not a constant expression, these fields are not compile-time
     * constants: they cannot serve as switch case labels, and their values are read at run time.
     */
    public static final int LANDMARK_KEY_0 = key++;
    public static final int LANDMARK_KEY_1 = key++;
    public static final int LANDMARK_KEY_2 = key++;
    public static final int LANDMARK_KEY_3 = key++;
    public static final int LANDMARK_KEY_4 = key++;
    public static final int LANDMARK_KEY_5 = key++;
    public static final int LANDMARK_KEY_6 = key++;
    public static final int LANDMARK_KEY_7 = key++;
    public static final int LANDMARK_KEY_8 = key++;
    public static final int LANDMARK_KEY_9 = key++;
    public static final int LANDMARK_KEY_10 = key++;
    public static final int LANDMARK_KEY_11 = key++;
    public static final int LANDMARK_KEY_12 = key++;
    public static final int LANDMARK_KEY_13 = key++;
    public static final int LANDMARK_KEY_14 = key++;
    public static final int LANDMARK_KEY_15 = key++;
    public static final int LANDMARK_KEY_16 = key++;
    public static final int LANDMARK_KEY_17 = key++;
    public static final int LANDMARK_KEY_18 = key++;
    public static final int LANDMARK_KEY_19 = key++;
    public static final int LANDMARK_KEY_20 = key++;
    public static final int LANDMARK_KEY_21 = key++;
    public static final int LANDMARK_KEY_22 = key++;
    public static final int LANDMARK_KEY_23 = key++;
    public static final int LANDMARK_KEY_24 = key++;
    public static final int LANDMARK_KEY_25 = key++;
    public static final int LANDMARK_KEY_26 = key++;
    public static final int LANDMARK_KEY_27 = key++;
    public static final int LANDMARK_KEY_28 = key++;
    public static final int LANDMARK_KEY_29 = key++;
    public static final int LANDMARK_KEY_30 = key++;
    public static final int LANDMARK_KEY_31 = key++;
    public static final int LANDMARK_KEY_32 = key++;
    public static final int LANDMARK_KEY_33 = key++;
    public static final int LANDMARK_KEY_34 = key++;
    public static final int LANDMARK_KEY_35 = key++;
    public static final int LANDMARK_KEY_36 = key++;
    public static final int LANDMARK_KEY_37 = key++;
    public static final int LANDMARK_KEY_38 = key++;
    public static final int LANDMARK_KEY_39 = key++;
    public static final int LANDMARK_KEY_40 = key++;
    public static final int LANDMARK_KEY_41 = key++;
    public static final int LANDMARK_KEY_42 = key++;
    public static final int LANDMARK_KEY_43 = key++;
    public static final int LANDMARK_KEY_44 = key++;
    public static final int LANDMARK_KEY_45 = key++;
    public static final int LANDMARK_KEY_46 = key++;
    public static final int LANDMARK_KEY_47 = key++;
    public static final int LANDMARK_KEY_48 = key++;
    /**
     * Value 49, since each of the 49 fields above took one step of the counter.
     */
    public static final int LANDMARK_KEY_49 = key++;
    public static final int LANDMARK_KEY_50 = key++;
    /**
     * Inserting or moving a declaration in this run shifts every later index. For example, a new
     * field placed just above this line would take 51, and this one would become 52.
     */
    public static final int LANDMARK_KEY_51 = key++;
    public static final int LANDMARK_KEY_52 = key++;
    public static final int LANDMARK_KEY_53 = key++;
    public static final int LANDMARK_KEY_54 = key++;
    public static final int LANDMARK_KEY_55 = key++;
    public static final int LANDMARK_KEY_56 = key++;
    public static final int LANDMARK_KEY_57 = key++;
    public static final int LANDMARK_KEY_58 = key++;
    public static final int LANDMARK_KEY_59 = key++;
    public static final int LANDMARK_KEY_60 = key++;
    public static final int LANDMARK_KEY_61 = key++;
    public static final int LANDMARK_KEY_62 = key++;
    public static final int LANDMARK_KEY_63 = key++;
    public static final int LANDMARK_KEY_64 = key++;
    public static final int LANDMARK_KEY_65 = key++;
    public static final int LANDMARK_KEY_66 = key++;
    public static final int LANDMARK_KEY_67 = key++;
    public static final int LANDMARK_KEY_68 = key++;
    public static final int LANDMARK_KEY_69 = key++;
    public static final int LANDMARK_KEY_70 = key++;
    public static final int LANDMARK_KEY_71 = key++;
    public static final int LANDMARK_KEY_72 = key++;
    public static final int LANDMARK_KEY_73 = key++;
    public static final int LANDMARK_KEY_74 = key++;
    public static final int LANDMARK_KEY_75 = key++;
    public static final int LANDMARK_KEY_76 = key++;
    public static final int LANDMARK_KEY_77 = key++;
    public static final int LANDMARK_KEY_78 = key++;
    public static final int LANDMARK_KEY_79 = key++;
    public static final int LANDMARK_KEY_80 = key++;
    public static final int LANDMARK_KEY_81 = key++;
    public static final int LANDMARK_KEY_82 = key++;
    public static final int LANDMARK_KEY_83 = key++;
    public static final int LANDMARK_KEY_84 = key++;
    public static final int LANDMARK_KEY_85 = key++;
    public static final int LANDMARK_KEY_86 = key++;
    public static final int LANDMARK_KEY_87 = key++;
    public static final int LANDMARK_KEY_88 = key++;
    public static final int LANDMARK_KEY_89 = key++;
    public static final int LANDMARK_KEY_90 = key++;
    public static final int LANDMARK_KEY_91 = key++;
    public static final int LANDMARK_KEY_92 = key++;
    public static final int LANDMARK_KEY_93 = key++;
    public static final int LANDMARK_KEY_94 = key++;
    public static final int LANDMARK_KEY_95 = key++;
    public static final int LANDMARK_KEY_96 = key++;
    public static final int LANDMARK_KEY_97 = key++;
    public static final int LANDMARK_KEY_98 = key++;
    public static final int LANDMARK_KEY_99 = key++;
    public static final int LANDMARK_KEY_100 = key++;
    public static final int LANDMARK_KEY_101 = key++;
    public static final int LANDMARK_KEY_102 = key++;
    public static final int LANDMARK_KEY_103 = key++;
    public static final int LANDMARK_KEY_104 = key++;
    /**
     * Last key, value 105. The counter now holds 106, matching LANDMARK_KEY_COUNT, so indices 0 to
     * 105 fit an array of that length.
     */
    public static final int LANDMARK_KEY_105 = key++;
}
