/*
 * Keeps the Application and the product id in static fields set by init. Every getter is a plain
 * read of one of them, so before init they return null and 0. init also hands the Application to
 * ContextHolder.
 */
package com.bramenia.android.common.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application and the product id it was started with, for code that has no
 * Context of its own. {@link #init(Application, int)} is called once at start-up.
 */
public class ApplicationHelper {

    private static Application application;
    private static int productId;

    private ApplicationHelper() {
    }

    public static void init(Application app, int productId) {
        ApplicationHelper.application = app;
        // Setting ContextHolder here means code that reads it sees the same Application.
        ContextHolder.context = app;
        ApplicationHelper.productId = productId;
    }

    public static Application getInstance() {
        return application;
    }

    /**
     * getInstance, get, getApplication and getContext all return the same stored Application.
     */
    public static Application get() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getApplicationContext() {
        // Null before init; after it, the application context that the stored Application reports.
        return application == null ? null : application.getApplicationContext();
    }

    public static int getProductId() {
        return productId;
    }

    /**
     * getProductCode, getProduct and getAppFlavor all return the id that was given to init.
     */
    public static int getProductCode() {
        return productId;
    }

    public static int getProduct() {
        return productId;
    }

    /** The flavour of the build is the product it was made for. */
    public static int getAppFlavor() {
        return productId;
    }
}
