/*
 * Helpers that move string-typed bundle values to other keys as ints, strings or booleans, and
 * split the keyfrom value; each copy method mutates and returns the same bundle.
 */
package com.bramenia.tutor.infra.router;

import android.os.Bundle;
import android.text.TextUtils;

public class BundleHelper {
    public static int getIntExtra(String key, Bundle bundle) {
        return getIntExtraOr(key, bundle, 0);
    }

    /**
     * Parses only a non-empty all-digit string: "42" gives 42, while "-5", "4.2" or a missing key
     * give defaultValue. A digit string beyond int range, such as "3000000000", makes parseInt
     * throw NumberFormatException.
     */
    public static int getIntExtraOr(String key, Bundle bundle, int defaultValue) {
        return bundle.containsKey(key)
                && !TextUtils.isEmpty(bundle.getString(key))
                && TextUtils.isDigitsOnly(bundle.getString(key))
                ? Integer.parseInt(bundle.getString(key))
                : defaultValue;
    }

    public static Bundle copyIntExtra(String oldKey, String newKey, Bundle bundle) {
        if (bundle.containsKey(oldKey) && !TextUtils.isEmpty(bundle.getString(oldKey))
                && TextUtils.isDigitsOnly(bundle.getString(oldKey))) {
            bundle.putInt(newKey, Integer.parseInt(bundle.getString(oldKey)));
        }
        return bundle;
    }

    public static Bundle copyStringExtra(String oldKey, String newKey, Bundle bundle) {
        if (bundle.containsKey(oldKey)) {
            bundle.putString(newKey, bundle.getString(oldKey));
        }
        return bundle;
    }

    public static Bundle copyBooleanExtra(String oldKey, String newKey, Bundle bundle) {
        if (bundle.containsKey(oldKey)) {
            // parseBoolean yields true only for "true" in any case, so "1" or a non-string value
            // stores false.
            bundle.putBoolean(newKey, Boolean.parseBoolean(bundle.getString(oldKey)));
        }
        return bundle;
    }

    public static Bundle splitKeyFrom(Bundle bundle) {
        String keyFrom = bundle.getString(Router.KEY_FROM);
        // For "app$$home", keyfrom becomes "app" and user_from becomes "home". split drops
        // trailing empties, so "app$$" sets only keyfrom, and "$$home" leaves keyfrom as it is.
        if (!TextUtils.isEmpty(keyFrom) && keyFrom.contains("$$")) {
            String[] keyFroms = keyFrom.split("\\$\\$");
            if (keyFroms.length > 0 && !keyFroms[0].isEmpty()) {
                bundle.putString(Router.KEY_FROM, keyFroms[0]);
            }
            if (keyFroms.length > 1 && !keyFroms[1].isEmpty()) {
                bundle.putString("user_from", keyFroms[1]);
            }
        }

        return bundle;
    }
}
