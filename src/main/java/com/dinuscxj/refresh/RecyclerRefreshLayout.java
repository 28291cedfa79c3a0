/*
 * Exposes the pull-to-refresh layout under a second package name so that layouts and code can
 * refer to it there. Both constructors only pass their arguments through to the parent and add no
 * behaviour.
 */
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout whose refresh view implements {@link IRefreshStatus}; the pulling,
 * refreshing and animation are those of {@link com.dinuscxj.refresh.tutor.RecyclerRefreshLayout}.
 */
public class RecyclerRefreshLayout extends com.dinuscxj.refresh.tutor.RecyclerRefreshLayout {

    public RecyclerRefreshLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the constructor that layout inflation calls.
     */
    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
