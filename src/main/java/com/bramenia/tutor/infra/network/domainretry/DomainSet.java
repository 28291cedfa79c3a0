/*
 * Lists three environments. Each gives primary and fallback hosts for six service kinds, plus
 * single hosts and URLs for cookies, XMPP, web pages, network tests and two logging services.
 * DomainManager turns each host and fallback pair into a DomainPool, so a fallback array's order
 * is the order fallbacks are tried, and an empty array means the primary alone is used.
 * DomainManager saves the selected constant by its name, so renaming a constant makes a previously
 * saved name fail in valueOf.
 */
package com.bramenia.tutor.infra.network.domainretry;

public enum DomainSet {

    /**
     * Token register and CDN gallery have no fallbacks here. A failure on those primaries leaves
     * nothing selectable, so the pool resets straight back to the primary.
     */
    online(
            //Api
            "www.eduapp.example", new String[]{
                "www1.eduapp.example",
                "www2.eduapp.example",
                "www3.eduapp.example",
            },
            //Auth
            "core-api.eduapp.example", new String[]{
                "core-api1.eduapp.example",
                "core-api2.eduapp.example",
                "core-api3.eduapp.example",
            },
            //Token Register
            "xyst.eduapp.example", new String[]{
            },
            //Gallery
            "gallery.eduapp.example", new String[]{
                "gallery1.eduapp.example",
                "gallery2.eduapp.example",
                "gallery3.eduapp.example",
            },
            //CDN Gallery
            "gallery.cdn-content.example", new String[]{
            },
            //Web
            "m.eduapp.example", new String[]{
                "m1.eduapp.example",
                "m2.eduapp.example",
                "m3.eduapp.example",
            },
            //Cookie
            ".eduapp.example",
            //Xmpp
            "tutor-xmpp-online.eduapp.example",
            //Web Base
            "https://m.eduapp.example",
            //Ex Base
            "https://ex.eduapp.example",
            //Network Test
            "tutor-network-test-online.eduapp.example",
            //Frog
            "http://frog.eduapp.example/statV2",
            //Clog
            "https://clog.eduapp.example/tutor-clog/android/log"),
    /**
     * Gallery and CDN gallery share the same primary and fallback, yet DomainManager builds
     * separate pools for them. findPool resolves those hosts to the gallery pool, so failures
     * reported by host update that pool only.
     */
    test(
            //Api
            "ke.eduapp-staging.example", new String[] {
                "ke1.eduapp-staging.example",
                "ke2.eduapp-staging.example",
            },
            //Auth
            "core-api.eduapp-staging.example", new String[] {},
            //Token Register
            "xyst.eduapp-staging.example", new String[] {
                "orion-test.corpnet.example",
            },
            //Gallery
            "gallery.eduapp-staging.example", new String[] {
                "gallery1.eduapp-staging.example",
            },
            //CDN Gallery
            "gallery.eduapp-staging.example", new String[] {
                "gallery1.eduapp-staging.example",
            },
            //Web
            "m.eduapp-staging.example", new String[] {
                "m1.eduapp-staging.example",
                "m2.eduapp-staging.example",
                "m3.eduapp-staging.example",
            },
            //Cookie
            ".eduapp-staging.example",
            //Xmpp
            "xmpp.eduapp-staging.example",
            //Web Base
            "https://m.eduapp-staging.example",
            //Ex Base
            "https://ex.eduapp-staging.example",
            //Network Test
            "ft03.corpnet.example",
            //Frog
            "http://frog.eduapp-staging.example/statV2",
            //Clog
            "https://clog.eduapp-staging.example/tutor-clog/android/log"),
    /**
     * API, auth and token register have no fallbacks, so those pools always return their primary.
     */
    dev(
            //Api
            "dev.eduapp-staging.example", new String[]{
            },
            //Auth
            "core-api.eduapp-staging.example", new String[]{
            },
            //Token Register
            "xyst.eduapp.example", new String[]{
            },
            //Gallery
            "gallery.eduapp-staging.example", new String[]{
                "gallery1.eduapp-staging.example",
            },
            //CDN Gallery
            "gallery.eduapp-staging.example", new String[]{
                "gallery1.eduapp-staging.example",
            },
            //Web
            "m.eduapp-staging.example", new String[]{
                "m1.eduapp-staging.example",
                "m2.eduapp-staging.example",
                "m3.eduapp-staging.example",
            },
            //Cookie
            ".eduapp-staging.example",
            //Xmpp
            "xmpp.eduapp-staging.example",
            //Web Base
            "https://m.eduapp-staging.example",
            //Ex Base
            "https://ex.eduapp-staging.example",
            //Network Test
            "ft03.corpnet.example",
            //Frog
            "http://frog.eduapp-staging.example/statV2",
            //Clog
            "https://clog.eduapp-staging.example/tutor-clog/android/log");

    /**
     * Has the same value for every constant, since it is set here rather than through the
     * constructor.
     */
    public final String officialHomepage = "http://www.eduapp.example";

    public final String apiDomain;
    /**
     * Fallback hosts for the API pool, tried in array order once the primary has failed.
     */
    public final String[] optionApiDomains;

    public final String authDomain ;
    public final String[] optionAuthDomains;

    public final String tokenRegisterDomain;
    public final String[] optionTokenRegisterDomains;

    public final String brameniaGalleryDomain;
    public final String[] optionBrameniaGalleryDomains;

    /**
     * Served by a pool that DomainManager always builds with http, unlike the other five.
     */
    public final String galleryCDNDomain;
    public final String[] optionGalleryCDNDomains;

    public final String webDomain;
    public final String[] optionWebDomains;

    /**
     * Starts with a dot in every constant. No pool is built from it or from the host and URL
     * fields below it.
     */
    public final String cookieDomain;

    public final String xmppHost;

    /**
     * Holds the constructor's proxyWebPageBase argument and, unlike the pool hosts, includes the
     * scheme.
     */
    public final String webPageBase;
    public final String exPageBase;

    public final String networkTestServer;
    /**
     * DomainManager.setDomainSet passes this value to the log sink each time the set changes.
     */
    public final String frogService;
    public final String commonLogService;

    /**
     * The galleryDomain argument is stored in brameniaGalleryDomain and proxyWebPageBase in
     * webPageBase.
     */
    DomainSet(String apiDomain, String[] optionApiDomains,
              String authDomain, String[] optionAuthDomains,
              String tokenRegisterDomain, String[] optionTokenRegisterDomains,
              String galleryDomain, String[] optionBrameniaGalleryDomains,
              String galleryCDNDomain, String[] optionGalleryCDNDomains,
              String webDomain, String[] optionWebDomains,
              String cookieDomain, String xmppHost,
              String proxyWebPageBase,
              String exPageBase,
              String networkTestServer,
              String frogService,
              String commonLogService) {
        // Copies each argument into its field. The arguments are positional, so the labels in each
        // constant are the only guide to which string lands where.
        this.apiDomain = apiDomain;
        this.optionApiDomains = optionApiDomains;
        this.authDomain = authDomain;
        this.optionAuthDomains = optionAuthDomains;
        this.tokenRegisterDomain = tokenRegisterDomain;
        this.optionTokenRegisterDomains = optionTokenRegisterDomains;
        this.brameniaGalleryDomain = galleryDomain;
        this.optionBrameniaGalleryDomains = optionBrameniaGalleryDomains;
        this.galleryCDNDomain = galleryCDNDomain;
        this.optionGalleryCDNDomains = optionGalleryCDNDomains;
        this.webDomain = webDomain;
        this.optionWebDomains = optionWebDomains;
        this.cookieDomain = cookieDomain;
        this.xmppHost = xmppHost;
        this.webPageBase = proxyWebPageBase;
        this.exPageBase = exPageBase;
        this.networkTestServer = networkTestServer;
        this.frogService = frogService;
        this.commonLogService = commonLogService;
    }
}
