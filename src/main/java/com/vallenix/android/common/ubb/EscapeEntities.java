/*
 * Builds two lookup maps once, when the class is first initialised, by pairing each name array
 * with its code array index for index, and then answers name lookups from those maps. get covers
 * every name in NAMES, while getNoRelySemicolonEntity covers only the smaller no-semicolon set.
 * That smaller set also holds upper-case forms such as "AMP" and "QUOT", which NAMES lacks. Both
 * lookups are exact and case-sensitive, and both return -1 on a miss, so a caller tests for a
 * negative result rather than for null.
 */
package com.vallenix.android.common.ubb;

import java.util.HashMap;
import java.util.Map;

/**
 * Named character references for the ubb scanner: the HTML 4 entity names (without '&amp;' and
 * ';') and their char codes, plus the legacy names that HTML also accepts without a closing ';'.
 */
final class EscapeEntities {

    /**
     * Lookup keys for ENTITIES. Entry i pairs with CODES[i], so adding, removing or reordering a
     * name needs the same change in CODES at the same index.
     */
    private static final String[] NAMES = {
            "AElig", "Aacute", "Acirc", "Agrave", "Alpha", "Aring", "Atilde", "Auml", "Beta",
            "Ccedil", "Chi", "Dagger", "Delta", "ETH", "Eacute", "Ecirc", "Egrave", "Epsilon",
            "Eta", "Euml", "Gamma", "Iacute", "Icirc", "Igrave", "Iota", "Iuml", "Kappa", "Lambda",
            "Mu", "Ntilde", "Nu", "OElig", "Oacute", "Ocirc", "Ograve", "Omega", "Omicron",
            "Oslash", "Otilde", "Ouml", "Phi", "Pi", "Prime", "Psi", "Rho", "Scaron", "Sigma",
            "THORN", "Tau", "Theta", "Uacute", "Ucirc", "Ugrave", "Upsilon", "Uuml", "Xi", "Yacute",
            "Yuml", "Zeta", "aacute", "acirc", "acute", "aelig", "agrave", "alefsym", "alpha",
            "amp", "and", "ang", "aring", "asymp", "atilde", "auml", "bdquo", "beta", "brvbar",
            "bull", "cap", "ccedil", "cedil", "cent", "chi", "circ", "clubs", "cong", "copy",
            "crarr", "cup", "curren", "dArr", "dagger", "darr", "deg", "delta", "diams", "divide",
            "eacute", "ecirc", "egrave", "empty", "emsp", "ensp", "epsilon", "equiv", "eta", "eth",
            "euml", "euro", "exist", "fnof", "forall", "frac12", "frac14", "frac34", "frasl",
            "gamma", "ge", "gt", "hArr", "harr", "hearts", "hellip", "iacute", "icirc", "iexcl",
            "igrave", "image", "infin", "int", "iota", "iquest", "isin", "iuml", "kappa", "lArr",
            "lambda", "lang", "laquo", "larr", "lceil", "ldquo", "le", "lfloor", "lowast", "loz",
            "lrm", "lsaquo", "lsquo", "lt", "macr", "mdash", "micro", "middot", "minus", "mu",
            "nabla", "nbsp", "ndash", "ne", "ni", "not", "notin", "nsub", "ntilde", "nu", "oacute",
            "ocirc", "oelig", "ograve", "oline", "omega", "omicron", "oplus", "or", "ordf", "ordm",
            "oslash", "otilde", "otimes", "ouml", "para", "part", "permil", "perp", "phi", "pi",
            "piv", "plusmn", "pound", "prime", "prod", "prop", "psi", "quot", "rArr", "radic",
            "rang", "raquo", "rarr", "rceil", "rdquo", "real", "reg", "rfloor", "rho", "rlm",
            "rsaquo", "rsquo", "sbquo", "scaron", "sdot", "sect", "shy", "sigma", "sigmaf", "sim",
            "spades", "sub", "sube", "sum", "sup", "sup1", "sup2", "sup3", "supe", "szlig", "tau",
            "there4", "theta", "thetasym", "thinsp", "thorn", "tilde", "times", "trade", "uArr",
            "uacute", "uarr", "ucirc", "ugrave", "uml", "upsih", "upsilon", "uuml", "weierp", "xi",
            "yacute", "yen", "yuml", "zeta", "zwj", "zwnj"
    };

    /**
     * Must have at least NAMES.length entries. The static block reads CODES[i] for every i of
     * NAMES, so a shorter array throws during class initialisation and every later use of the
     * class fails.
     */
    private static final int[] CODES = {
            198, 193, 194, 192, 913, 197, 195, 196, 914, 199, 935, 8225, 916, 208, 201, 202, 200,
            917, 919, 203, 915, 205, 206, 204, 921, 207, 922, 923, 924, 209, 925, 338, 211, 212,
            210, 937, 927, 216, 213, 214, 934, 928, 8243, 936, 929, 352, 931, 222, 932, 920, 218,
            219, 217, 933, 220, 926, 221, 376, 918, 225, 226, 180, 230, 224, 8501, 945, 38, 8743,
            8736, 229, 8776, 227, 228, 8222, 946, 166, 8226, 8745, 231, 184, 162, 967, 710, 9827,
            8773, 169, 8629, 8746, 164, 8659, 8224, 8595, 176, 948, 9830, 247, 233, 234, 232, 8709,
            8195, 8194, 949, 8801, 951, 240, 235, 8364, 8707, 402, 8704, 189, 188, 190, 8260, 947,
            8805, 62, 8660, 8596, 9829, 8230, 237, 238, 161, 236, 8465, 8734, 8747, 953, 191, 8712,
            239, 954, 8656, 955, 9001, 171, 8592, 8968, 8220, 8804, 8970, 8727, 9674, 8206, 8249,
            8216, 60, 175, 8212, 181, 183, 8722, 956, 8711, 160, 8211, 8800, 8715, 172, 8713, 8836,
            241, 957, 243, 244, 339, 242, 8254, 969, 959, 8853, 8744, 170, 186, 248, 245, 8855, 246,
            182, 8706, 8240, 8869, 966, 960, 982, 177, 163, 8242, 8719, 8733, 968, 34, 8658, 8730,
            9002, 187, 8594, 8969, 8221, 8476, 174, 8971, 961, 8207, 8250, 8217, 8218, 353, 8901,
            167, 173, 963, 962, 8764, 9824, 8834, 8838, 8721, 8835, 185, 178, 179, 8839, 223, 964,
            8756, 952, 977, 8201, 254, 732, 215, 8482, 8657, 250, 8593, 251, 249, 168, 978, 965,
            252, 8472, 958, 253, 165, 255, 950, 8205, 8204
    };

    /** Legacy names that may stand without a closing ';', e.g. "&amp" or "&nbsp". */
    private static final String[] NO_SEMICOLON_NAMES = {
            "AElig", "AMP", "Aacute", "Acirc", "Agrave", "Aring", "Atilde", "Auml", "COPY",
            "Ccedil", "ETH", "Eacute", "Ecirc", "Egrave", "Euml", "GT", "Iacute", "Icirc", "Igrave",
            "Iuml", "LT", "Ntilde", "Oacute", "Ocirc", "Ograve", "Oslash", "Otilde", "Ouml", "QUOT",
            "REG", "THORN", "Uacute", "Ucirc", "Ugrave", "Uuml", "Yacute", "aacute", "acirc",
            "acute", "aelig", "agrave", "amp", "aring", "atilde", "auml", "brvbar", "ccedil",
            "cedil", "cent", "copy", "curren", "deg", "divide", "eacute", "ecirc", "egrave", "eth",
            "euml", "frac12", "frac14", "frac34", "gt", "iacute", "icirc", "iexcl", "igrave",
            "iquest", "iuml", "laquo", "lt", "macr", "micro", "middot", "nbsp", "not", "ntilde",
            "oacute", "ocirc", "ograve", "ordf", "ordm", "oslash", "otilde", "ouml", "para",
            "plusmn", "pound", "quot", "raquo", "reg", "sect", "shy", "sup1", "sup2", "sup3",
            "szlig", "thorn", "times", "uacute", "ucirc", "ugrave", "uml", "uuml", "yacute", "yen",
            "yuml"
    };

    /**
     * Paired by index with NO_SEMICOLON_NAMES under the same rule. Upper- and lower-case spellings
     * such as "AMP" and "amp" are separate entries, and each must carry its own code.
     */
    private static final int[] NO_SEMICOLON_CODES = {
            198, 38, 193, 194, 192, 197, 195, 196, 169, 199, 208, 201, 202, 200, 203, 62, 205, 206,
            204, 207, 60, 209, 211, 212, 210, 216, 213, 214, 34, 174, 222, 218, 219, 217, 220, 221,
            225, 226, 180, 230, 224, 38, 229, 227, 228, 166, 231, 184, 162, 169, 164, 176, 247, 233,
            234, 232, 240, 235, 189, 188, 190, 62, 237, 238, 161, 236, 191, 239, 171, 60, 175, 181,
            183, 160, 172, 241, 243, 244, 242, 170, 186, 248, 245, 246, 182, 177, 163, 34, 187, 174,
            167, 173, 185, 178, 179, 223, 254, 215, 250, 251, 249, 168, 252, 253, 165, 255
    };

    /**
     * A capacity of twice the entry count keeps the HashMap below its default 0.75 load factor, so
     * filling it never triggers a resize.
     */
    private static final Map<String, Integer> ENTITIES = new HashMap<>(NAMES.length * 2);
    private static final Map<String, Integer> NO_SEMICOLON_ENTITIES = new HashMap<>(NO_SEMICOLON_NAMES.length * 2);

    static {
        // A duplicate name would overwrite the earlier entry, so the last pair in the arrays wins.
        for (int i = 0; i < NAMES.length; i++) {
            ENTITIES.put(NAMES[i], CODES[i]);
        }
        // The loop bound is the names array, so surplus codes at the end are ignored, while
        // missing ones throw.
        for (int i = 0; i < NO_SEMICOLON_NAMES.length; i++) {
            NO_SEMICOLON_ENTITIES.put(NO_SEMICOLON_NAMES[i], NO_SEMICOLON_CODES[i]);
        }
    }

    /**
     * Only static lookups are offered, and the private constructor keeps the class from being
     * instantiated.
     */
    private EscapeEntities() {
    }

    /** Char code of the entity with this name (case-sensitive), or -1 when there is none. */
    static int get(String name) {
        // A null name reaches HashMap.get, which returns null for a missing key, so a null name
        // also yields -1.
        Integer code = ENTITIES.get(name);
        // Unboxing happens only after the null check, which avoids a NullPointerException on a
        // miss. The value -1 cannot collide with a real code, because every stored code is
        // positive.
        return code == null ? -1 : code;
    }

    /** Char code of the entity when it may be written without ';', or -1 otherwise. */
    static int getNoRelySemicolonEntity(String name) {
        // For example, "AMP" gives a code here while get("AMP") gives -1, and "hellip" gives a
        // code from get but -1 here, because only NAMES holds it.
        Integer code = NO_SEMICOLON_ENTITIES.get(name);
        return code == null ? -1 : code;
    }
}
