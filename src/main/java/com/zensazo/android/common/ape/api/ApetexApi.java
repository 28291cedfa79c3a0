/*
 * Supplies the CDN-based LaTeX endpoint URLs and a call that fetches a list of formula strings
 * from a full URL. The call is typed to produce a list of Bitmaps. The CDN host comes from a
 * HostSets built with CDN hosts, which is registered once in the static block.
 */
package com.zensazo.android.common.ape.api;

import android.graphics.Bitmap;

import com.zensazo.android.common.ape.config.ApeUrlConfig;
import com.zensazo.android.common.ape.network.host.ApeHostSetsBuilder;
import com.zensazo.android.common.network.NetworkCenter;
import com.zensazo.android.common.network.data.BaseApiCall;
import com.zensazo.android.common.network.host.HostSets;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public final class ApetexApi {

    private static HostSets hostSets;

    public static String getBatchLatexUrl() {
        return getCdnUrl() + "/latex/batch";
    }

    public static String getLatexUrl() {
        return getCdnUrl() + "/latex";
    }

    static FormulaService formulaService;

    static String getCdnUrl() {
        return ApeUrlConfig.scheme + hostSets.getCurrentHosts().getHost("cdn");
    }

    public static BaseApiCall<List<String>, List<Bitmap>> listFormulas(String fullUrl) {
        return new FormulaListCall(formulaService.listFormula(fullUrl));
    }

    interface FormulaService {
        @GET
        Call<List<String>> listFormula(@Url String fullUrl);
    }

    static {
        hostSets = new ApeHostSetsBuilder().withCdnHosts().build();
        hostSets.hostChangeListener = new ApetexHostListener();

        NetworkCenter.getInstance().getHostSetsRegistry().register(hostSets);
    }

}
