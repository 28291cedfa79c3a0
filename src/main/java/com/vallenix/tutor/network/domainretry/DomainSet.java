/*
 * Defines three fixed environments, online, test and dev, each a bundle of host names and service
 * addresses. Six services get a primary host paired with an array of alternative hosts, and those
 * arrays may be empty. One constructor copies its positional arguments into public final fields,
 * so callers read an environment's settings by choosing a constant.
 */
package com.vallenix.tutor.network.domainretry;

/**
 * Each constant's arguments must follow the constructor order exactly: six
 * primary-and-alternatives pairs, then cookie domain, xmpp host, web page base, network test
 * server, frog and debug frog addresses. Swapping two adjacent strings still compiles, so a
 * misplaced value only shows at runtime.
 */
public enum DomainSet {
    // 线上环境
    online("www.tutor.example",
            new String[] { "www1.tutor.example", "www2.tutor.example", "www3.tutor.example" }, "api.tutor.example",
            new String[] { "api1.tutor.example", "api2.tutor.example", "api3.tutor.example" },
            "api.tutor.example",
            new String[] { "api1.tutor.example", "api2.tutor.example", "api3.tutor.example" },
            "pdf.cdn.example", new String[] { "pdf1.cdn.example", "pdf2.cdn.example" }, "gallery.tutor.example",
            new String[] { "gallery1.tutor.example", "gallery2.tutor.example", "gallery3.tutor.example" },
            "gallery.cdn.example", new String[] {}, ".tutor.example", "tutor-xmpp-online.tutor.example",
            "https://m.tutor.example", "tutor-network-test-online.tutor.example", "http://frog.tutor.example/statV2",
            "http://www.tutor.example/tutor-log-collector/android/real-time-logs"),
    // 测试环境
    test("ke.tutor-test.example", new String[] { "ke1.tutor-test.example", "ke2.tutor-test.example" }, "api.tutor-test.example",
            new String[] {}, "api.tutor-test.example", new String[] {}, "ke.tutor-test.example", new String[] { "ke1.tutor-test.example" },
            "gallery.tutor-test.example", new String[] { "gallery1.tutor-test.example" },
            "gallery.tutor-test.example", new String[] { "gallery1.tutor-test.example" }, ".tutor-test.example",
            "xmpp.tutor-test.example", "https://m.tutor-test.example", "ft03.probe.example", "http://frog.tutor-test.example/statV2",
            "http://ke.tutor-test.example/tutor-log-collector/android/real-time-logs"),

    // 开发环境
    dev("dev.tutor-test.example", new String[] {}, "api.tutor-test.example", new String[] {}, "api.tutor-test.example",
            new String[] {}, "ke.tutor-test.example", new String[] { "ke1.tutor-test.example" },
            "gallery.tutor-test.example", new String[] { "gallery1.tutor-test.example" },
            "gallery.tutor-test.example", new String[] { "gallery1.tutor-test.example" }, ".tutor-test.example",
            "xmpp.tutor-test.example", "https://m.tutor-test.example", "ft03.probe.example", "http://frog.tutor-test.example/statV2",
            "http://ke.tutor-test.example/tutor-log-collector/android/real-time-logs");

    /**
     * 官网地址
     */
    public final String officialHomepage = "http://www.tutor.example";

    /**
     * 服务的主域名
     */
    public final String apiDomain;
    /**
     * Alternatives to apiDomain: online lists three, test two and dev none, so readers must handle
     * a zero-length array.
     */
    public final String[] optionApiDomains;
    /**
     * In every constant authDomain and ytkDomain hold the same host, with matching alternatives,
     * and that host differs from apiDomain.
     */
    public final String authDomain;
    public final String[] optionAuthDomains;
    public final String ytkDomain;
    public final String[] optionYtkDomains;
    /**
     * Test and dev set pdfCDNDomain to ke.tutor-test.example, the same host as test's apiDomain.
     */
    public final String pdfCDNDomain;
    public final String[] optionPdfCDNDomains;

    /**
     * gallery 域名
     */
    public final String brameniaGalleryDomain;
    public final String[] optionBrameniaGalleryDomains;
    /**
     * Only online leaves optionGalleryCDNDomains empty; test and dev give both gallery pairs
     * identical values.
     */
    public final String galleryCDNDomain;
    public final String[] optionGalleryCDNDomains;

    /**
     * 设置 cookie 所需要的域
     */
    public final String cookieDomain;

    /**
     * xmpp 地址
     */
    public final String xmppHost;

    /**
     * 网页的Base Url
     */
    public final String webPageBase;

    /**
     * 网络探测服务器地址
     */
    public final String networkTestServer;

    /**
     * frog 地址
     */
    public final String frogService;

    /**
     * frog debug地址
     */
    public final String debugFrogService;

    /**
     * Assigns each parameter to the field of the same name, with no checks or defaults.
     */
    DomainSet(String apiDomain, String[] optionApiDomains, String authDomain, String[] optionAuthDomains,
            String ytkDomain, String[] optionYtkDomains, String pdfCDNDomain, String[] optionPdfCDNDomains,
            String brameniaGalleryDomain, String[] optionBrameniaGalleryDomains,
            String galleryCDNDomain, String[] optionGalleryCDNDomains, String cookieDomain, String xmppHost,
            String webPageBase, String networkTestServer, String frogService, String debugFrogService) {
        this.apiDomain = apiDomain;
        this.optionApiDomains = optionApiDomains;

        this.authDomain = authDomain;
        this.optionAuthDomains = optionAuthDomains;

        this.ytkDomain = ytkDomain;
        this.optionYtkDomains = optionYtkDomains;

        this.pdfCDNDomain = pdfCDNDomain;
        this.optionPdfCDNDomains = optionPdfCDNDomains;

        this.brameniaGalleryDomain = brameniaGalleryDomain;
        this.optionBrameniaGalleryDomains = optionBrameniaGalleryDomains;

        this.galleryCDNDomain = galleryCDNDomain;
        this.optionGalleryCDNDomains = optionGalleryCDNDomains;

        // Each constant gives a dotted domain suffix here rather than a single host.
        this.cookieDomain = cookieDomain;

        this.xmppHost = xmppHost;

        // Every constant's webPageBase includes an https scheme, unlike the bare host names in the
        // domain fields.
        this.webPageBase = webPageBase;

        // A bare host name; test and dev use the same one.
        this.networkTestServer = networkTestServer;

        // Both frog addresses are full http URLs with paths, not bare hosts.
        this.frogService = frogService;
        this.debugFrogService = debugFrogService;
    }
}
