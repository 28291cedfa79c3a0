/*
 * Fragment base that keeps its inflated root between onCreateView and onDestroyView, so
 * findViewById works only in that window; the view hooks run inside onCreateView before the view
 * is returned.
 */
package com.vallenix.tutor.live.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the live screens built as fragments: inflates {@link #getLayoutId()} and hands the root
 * view to {@link #initView}, whose default goes on to {@link #setupViews}.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Gestures on the room screen, posted on the EventBus for the activity to handle.
     */
    public enum GestureEvent {
        singleTap
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container for its layout params but not attached, since the
        // fragment manager adds it; getLayoutId must name a real layout.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(inflater, rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so a destroyed view isn't held while the fragment lives on; findViewById then
        // returns null.
        rootView = null;
    }

    /**
     * Called once the layout is inflated; subclasses that override it call super first.
     */
    protected void initView(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        setupViews(inflater, container, savedInstanceState);
    }

    /**
     * Binds the views of the inflated layout; nothing by default.
     */
    protected void setupViews(LayoutInflater inflater, View v, Bundle savedInstanceState) {
    }

    /**
     * Looks the id up in this fragment's inflated layout; null before it is inflated.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // result is assigned.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    protected abstract int getLayoutId();
}
