/*
 * ReusingActivity variant that sets a fixed window feature and flags before the base creation
 * runs. It reapplies a system UI visibility value whenever the window gains focus. It also tells
 * BaseActivity to use the no-fit frame layout and to leave the status bar alone.
 */
package com.vallenix.tutor.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

public class ReusingLandscapeFullscreenActivity extends ReusingActivity
{
    @Override
    public void onCreate(final Bundle bundle)
    {
        // Must come before super.onCreate, since a window feature has to be requested before the
        // content view is set. The second onCreate overload repeats the same steps.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.getWindow().addFlags(128);
        super.onCreate(bundle);
    }

    @Override
    public void onCreate(final Bundle bundle, final PersistableBundle persistableBundle)
    {
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.getWindow().addFlags(128);
        super.onCreate(bundle, persistableBundle);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on each focus gain, and only on API 19 and above, so the value is restored
        // after the window regains focus.
        if (hasFocus && Build.VERSION.SDK_INT >= 19)
        {
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    protected final boolean usesNoFitSystemWindow()
    {
        return true;
    }

    @Override
    public final boolean isStatusBarManaged()
    {
        return true;
    }
}
