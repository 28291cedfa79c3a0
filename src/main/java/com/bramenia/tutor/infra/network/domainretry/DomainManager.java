/*
 * Builds, per DomainSet and URL scheme, six DomainPool objects (API, auth, token register,
 * gallery, CDN gallery, web) and keeps one shared instance that callers reach through getInstance
 * as a DomainProvider. getOrCreate replaces that instance whenever the requested set or scheme
 * differs, so changing either one discards the old pools and their failure state. setDomainSet
 * also saves the chosen set by name in PrefsStore and logs the set's frogService value.
 * loadDomainSet reads the saved set back, but nothing here applies it, so callers must pass it to
 * setDomainSet themselves.
 */
package com.bramenia.tutor.infra.network.domainretry;

import android.text.TextUtils;

import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.prefs.PrefsStore;

import java.util.LinkedList;
import java.util.List;

/**
 * 单例，持有当前 DomainSet 下各类域名的 DomainPool。
 */
public class DomainManager implements DomainProvider {

    private final DomainSet domainSet;
    private final String scheme;

    private final DomainPool apiPool;
    private final DomainPool authPool;
    private final DomainPool tokenRegisterPool;
    private final DomainPool galleryPool;
    private final DomainPool galleryCdnPool;
    private final DomainPool webPool;
    /**
     * Pools in creation order. findPool scans this list, so the first pool holding a host wins.
     */
    private List<DomainPool> domainPools = new LinkedList<DomainPool>();

    private static DomainManager instance;
    /**
     * Starts as online until setDomainSet runs. getInstance and switchToHttp build their pools for
     * this set.
     */
    private static DomainSet currentDomainSet = DomainSet.online;

    public static DomainSet getDomainSet() {
        return currentDomainSet;
    }
    public static void setDomainSet(DomainSet domainSet) {
        currentDomainSet = domainSet;
        DomainManager oldInstance = instance;
        // Keeps the old instance's scheme, so an earlier switch to http survives a change of set.
        // https is used only when no instance exists yet.
        instance = (DomainManager) DomainManager.getOrCreate(domainSet,
                oldInstance != null? oldInstance.scheme : "https"
        );
        ServiceLocator.getLogSink().log(ApplicationHelper.getContext(), domainSet.frogService);
        saveDomainSet(domainSet);
    }

    private static final String KEY_PREF_DOMAIN_MANAGER_FACTORY_DOMAIN_SET = "DomainManagerFactory.domain_set";
    private static void saveDomainSet(DomainSet domainSet) {
        PrefsStore.defaultStore().putString(KEY_PREF_DOMAIN_MANAGER_FACTORY_DOMAIN_SET, domainSet.name());
    }

    public static DomainSet loadDomainSet() {
        // Falls back to test when nothing was saved. valueOf throws IllegalArgumentException if
        // the stored name matches no constant.
        return DomainSet.valueOf(
                PrefsStore.defaultStore().getString(KEY_PREF_DOMAIN_MANAGER_FACTORY_DOMAIN_SET, DomainSet.test.name())
            );
    }

    public static DomainProvider getInstance() {
        if (instance != null) {
            return instance;
        } else {
            return DomainManager.getOrCreate(currentDomainSet, "https");
        }
    }

    static void switchToHttp() {
        // Replaces the shared instance with http pools for the current set. The returned provider
        // is not needed because getOrCreate stores it itself.
        DomainManager.getOrCreate(currentDomainSet, "http");
    }

    private static DomainProvider getOrCreate(DomainSet domainSet, String scheme) {
        if (instance == null
                || instance.domainSet != domainSet
                || !TextUtils.equals(instance.scheme, scheme)
        ) {
            instance = new DomainManager(domainSet, scheme);
        }
        return instance;
    }

    DomainManager(DomainSet domainSet, String scheme) {
        this.domainSet = domainSet;
        this.scheme = scheme;
        apiPool = this.createPool(scheme, domainSet.apiDomain, domainSet.optionApiDomains);
        authPool = this.createPool(scheme, domainSet.authDomain, domainSet.optionAuthDomains);
        tokenRegisterPool = this.createPool(scheme, domainSet.tokenRegisterDomain, domainSet.optionTokenRegisterDomains);
        galleryPool = this.createPool(scheme, domainSet.brameniaGalleryDomain, domainSet.optionBrameniaGalleryDomains);
        // The CDN gallery pool always uses http, whatever scheme the other pools use.
        galleryCdnPool= this.createPool("http", domainSet.galleryCDNDomain, domainSet.optionGalleryCDNDomains);
        webPool= this.createPool(scheme, domainSet.webDomain, domainSet.optionWebDomains);
    }

    private DomainPool createPool(String scheme, String host, String[] optionDomains) {
        DomainPool pool = new DomainPool(scheme, host, optionDomains);
        domainPools.add(pool);
        return pool;
    }

    @Override
    public DomainPool getApiPool() {
        return apiPool;
    }

    @Override
    public DomainPool getAuthPool() {
        return authPool;
    }

    @Override
    public DomainPool getTokenRegisterPool() {
        return tokenRegisterPool;
    }

    @Override
    public DomainPool getGalleryPool() {
        return galleryPool;
    }

    @Override
    public DomainPool getGalleryCdnPool() {
        return galleryCdnPool;
    }

    @Override
    public DomainPool getWebPool() {
        return webPool;
    }

    @Override
    public DomainPool findPool(String host) {
        // The order is api, auth, token register, gallery, CDN gallery, web. In test and dev the
        // gallery and CDN gallery pools share a primary host, so that host resolves to the gallery
        // pool. Returns null when no pool lists the host as primary or fallback.
        for(DomainPool pool : domainPools) {
            if (pool.containsHost(host)){
                return pool;
            }
        }
        return null;
    }
}
