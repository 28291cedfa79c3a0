/*
 * Forwards the fragment's lifecycle callbacks to a LifecycleDispatcher, which passes them to
 * presenters registered through addPresenter. Create, start and resume are dispatched after the
 * super call. Pause, stop and destroy are dispatched before it, so presenters see their events
 * inside the fragment's own. Saved state is dispatched after super saves it and restored in
 * onCreateView, before the view and its hooks are built.
 */
package com.vallenix.tutor.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.base.mvp.presenter.BasePresenter;
import com.vallenix.tutor.base.mvp.presenter.LifecycleDispatcher;

@Deprecated
public abstract class PresenterFragment extends BaseViewFragment {
    
    private LifecycleDispatcher presenterManager = new LifecycleDispatcher();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        presenterManager.dispatchCreate(savedInstanceState);
    }
    
    protected void addPresenter(BasePresenter presenter) {
        presenterManager.addListener(presenter);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        presenterManager.dispatchResume();
    }
    
    @Override
    public void onPause() {
        presenterManager.dispatchPause();
        
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
        presenterManager.dispatchDestroy();
        
        super.onDestroy();
    }
    
    @Override
    public void onStop() {
        presenterManager.dispatchStop();
        
        super.onStop();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        presenterManager.dispatchStart();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        presenterManager.dispatchSaveState(outState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before super.onCreateView, so presenters have restored state by the time initViews
        // may start a load. The bundle is null on a fresh start.
        presenterManager.dispatchRestoreState(savedInstanceState);
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
