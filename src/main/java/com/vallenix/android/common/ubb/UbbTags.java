/*
 * Assigns each ubb tag an int code and a lowercase name and converts between the two, so other
 * code can switch on ints. name2code reads a name straight from a CharBuffer slice without
 * allocating a String, narrowing by length before comparing. code2name, begin and end go the other
 * way to rebuild bracketed tags. isInline and isTextBlock sort codes into inline and text-block
 * groups.
 */
package com.vallenix.android.common.ubb;

/**
 * Tag codes and names for UBB; the codes are also the values pushed on UbbTagBalancer's stack.
 */
public class UbbTags {

    /**
     * Returned by name2code for any name it does not know.
     */
    public final static int NULL = -1;
    /**
     * Codes run from 0 to 17 with no gaps and must stay distinct, since code2name uses them as
     * switch case labels and duplicates would not compile.
     */
    public final static int B = 0;
    public final static int I = 1;
    public final static int U = 2;
    public final static int URL = 3;
    public final static int IMG = 4;
    public final static int TEX = 5;
    public final static int SIZE = 6;
    public final static int COLOR = 7;
    public final static int UL = 8;
    public final static int OL = 9;
    public final static int LI = 10;
    public final static int P = 11; // special handling for text blocks
    public final static int BR = 12;
    public final static int ICON = 13;
    public final static int LABEL = 14;
    public final static int EM = 15;
    public final static int UD = 16;
    public final static int INPUT = 17;

    /**
     * All names are lowercase, and name2code compares one-letter names only against these
     * lowercase letters.
     */
    public final static String B_NAME = "b";
    public final static String I_NAME = "i";
    public final static String U_NAME = "u";
    public final static String URL_NAME = "url";
    public final static String IMG_NAME = "img";
    public final static String TEX_NAME = "tex";
    public final static String SIZE_NAME = "size";
    public final static String COLOR_NAME = "color";
    public final static String UL_NAME = "ul";
    public final static String OL_NAME = "ol";
    public final static String LI_NAME = "li";
    public final static String P_NAME = "p";
    public final static String BR_NAME = "br";
    public final static String ICON_NAME = "icon";
    public final static String LABEL_NAME = "label";
    public final static String EM_NAME = "em";
    public final static String UD_NAME = "ud";
    public final static String INPUT_NAME = "input";

    /**
     * For example, begin(URL) gives "[url]", while an unknown code gives "[]" because code2name
     * returns an empty name.
     */
    public static String begin(int code) {
        return "[" + code2name(code) + "]";
    }

    /**
     * For example, end(B) gives "[/b]".
     */
    public static String end(int code) {
        return "[/" + code2name(code) + "]";
    }

    /**
     * Matches by length first; one-letter names are case sensitive while longer ones ignore case,
     * so "B" is unknown but "UL" is ul.
     */
    public static int name2code(CharBuffer nameBuffer) {
        // The name is the half-open slice data[start, end) of the buffer's array, read in place.
        final char[] data = nameBuffer.data;
        final int start = nameBuffer.start;
        final int end = nameBuffer.end;
        // An empty slice, or one longer than five chars, matches no branch and returns NULL.
        int len = end - start;
        if (len == 1) {
            // Only b, i, u and p exist as one-letter tags, so any other single char returns NULL,
            // including the upper-case forms of these four.
            if (data[start] == 'b') {
                return B;
            }
            if (data[start] == 'i') {
                return I;
            }
            if (data[start] == 'u') {
                return U;
            }
            if (data[start] == 'p') {
                return P;
            }
        } else if (len == 2) {
            if (nameBuffer.equalsIgnoreCase(UL_NAME)) {
                return UL;
            }
            if (nameBuffer.equalsIgnoreCase(OL_NAME)) {
                return OL;
            }
            if (nameBuffer.equalsIgnoreCase(LI_NAME)) {
                return LI;
            }
            if (nameBuffer.equalsIgnoreCase(EM_NAME)) {
                return EM;
            }
            if (nameBuffer.equalsIgnoreCase(UD_NAME)) {
                return UD;
            }
            if (nameBuffer.equalsIgnoreCase(BR_NAME)) {
                return BR;
            }
        } else if (len == 3) {
            // Names are compared only within their length group, so a four-letter name such as
            // "urls" never reaches the URL test.
            if (nameBuffer.equalsIgnoreCase(URL_NAME)) {
                return URL;
            }
            if (nameBuffer.equalsIgnoreCase(IMG_NAME)) {
                return IMG;
            }
            if (nameBuffer.equalsIgnoreCase(TEX_NAME)) {
                return TEX;
            }
        } else if (len == 4) {
            if (nameBuffer.equalsIgnoreCase(SIZE_NAME)) {
                return SIZE;
            }
            if (nameBuffer.equalsIgnoreCase(ICON_NAME)) {
                return ICON;
            }
        } else if (len == 5) {
            if (nameBuffer.equalsIgnoreCase(COLOR_NAME)) {
                return COLOR;
            }
            if (nameBuffer.equalsIgnoreCase(LABEL_NAME)) {
                return LABEL;
            }
            if (nameBuffer.equalsIgnoreCase(INPUT_NAME)) {
                return INPUT;
            }
        }
        return NULL;
    }

    /**
     * Unknown codes, including NULL, give an empty name.
     */
    public static String code2name(int code) {
        // The name starts empty and stays so for any code outside 0 to 17, since the switch has no
        // default branch.
        String name = "";
        switch (code) {
            case B:
                name = B_NAME;
                break;
            case I:
                name = I_NAME;
                break;
            case U:
                name = U_NAME;
                break;
            case URL:
                name = URL_NAME;
                break;
            case IMG:
                name = IMG_NAME;
                break;
            case TEX:
                name = TEX_NAME;
                break;
            case SIZE:
                name = SIZE_NAME;
                break;
            case COLOR:
                name = COLOR_NAME;
                break;
            case UL:
                name = UL_NAME;
                break;
            case OL:
                name = OL_NAME;
                break;
            case LI:
                name = LI_NAME;
                break;
            case P:
                name = P_NAME;
                break;
            case BR:
                name = BR_NAME;
                break;
            case ICON:
                name = ICON_NAME;
                break;
            case LABEL:
                name = LABEL_NAME;
                break;
            case EM:
                name = EM_NAME;
                break;
            case UD:
                name = UD_NAME;
                break;
            case INPUT:
                name = INPUT_NAME;
                break;
        }
        return name;
    }

    /**
     * br counts as inline, so a br outside any block still gets a wrapping p.
     */
    public static boolean isInline(int tag) {
        // UL, OL, LI and P are excluded, and so is NULL, so an unknown code is never treated as
        // inline.
        return tag == B || tag == I || tag == U || tag == EM || tag == UD || tag == BR
                || tag == URL || tag == IMG || tag == TEX || tag == SIZE || tag == ICON
                || tag == COLOR || tag == LABEL || tag == INPUT;
    }

    /**
     * Text blocks are the tags inside which the scanner collapses whitespace.
     */
    public static boolean isTextBlock(int tag) {
        // UL and OL are neither inline nor text blocks, and only P and LI return true here.
        return tag == P || tag == LI;
    }

}
