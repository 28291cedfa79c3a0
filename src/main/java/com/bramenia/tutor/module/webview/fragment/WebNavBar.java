/*
 * Every setter forwards to the wrapped TitleNavigation and returns this for chaining. Setting a
 * side's image or text also makes that form visible, so callers need no separate show call.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.bramenia.tutor.infra.navigation.TitleNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The navigation bar of a page with the web interface: a chained view of the page's
 * {@link TitleNavigation} (left button, title, right button) in the terms that the page's bridge
 * calls use (show or hide a button, its image or text, the right button's click).
 */
public class WebNavBar {

    private final TitleNavigation navigation;

    /**
     * The navigation is held for the bar's whole lifetime, and getNavigation exposes it for calls
     * this wrapper does not cover.
     */
    public WebNavBar(TitleNavigation navigation) {
        this.navigation = navigation;
    }

    public TitleNavigation getNavigation() {
        return navigation;
    }

    public View findViewById(int id) {
        return navigation.findViewById(id);
    }

    public WebNavBar setTitle(String title) {
        navigation.setTitle(title);
        return this;
    }

    /**
     * Stores the image before showing it, so the page's requested image appears after one call.
     */
    public WebNavBar setLeftImage(int resId) {
        navigation.setLeftImage(resId);
        navigation.showLeftImage();
        return this;
    }

    public WebNavBar setLeftText(String text) {
        navigation.setLeftText(text);
        navigation.showLeftText();
        return this;
    }

    public WebNavBar showLeftButton() {
        navigation.showLeft();
        return this;
    }

    public WebNavBar hideLeftButton() {
        navigation.hideLeft();
        return this;
    }

    public WebNavBar setRightImage(int resId) {
        navigation.setRightImageRes(resId);
        navigation.showRightImage();
        return this;
    }

    public WebNavBar setRightText(String text) {
        navigation.setRightText(text);
        navigation.showRightText();
        return this;
    }

    public WebNavBar showRightButton() {
        navigation.showRight();
        return this;
    }

    public WebNavBar hideRightButton() {
        navigation.hideRight();
        return this;
    }

    public WebNavBar setOnRightClickListener(final View.OnClickListener listener) {
        // A null listener is passed on as null rather than wrapped, so the wrapper never calls
        // onClick on a null reference.
        navigation.setOnRightClickListener(listener == null ? null : new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                listener.onClick(view);
                // Function1 must return a value, and Unit.INSTANCE stands for Kotlin's empty
                // result.
                return Unit.INSTANCE;
            }
        });
        return this;
    }
}
