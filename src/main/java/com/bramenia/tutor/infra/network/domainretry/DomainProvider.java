package com.bramenia.tutor.infra.network.domainretry;

/**
 * Exposes one DomainPool per service kind, plus lookup of the pool whose primary or fallback hosts
 * include a given host.
 */
public interface DomainProvider {
    public DomainPool getApiPool();
    public DomainPool getAuthPool();
    public DomainPool getTokenRegisterPool();
    public DomainPool getGalleryPool();
    public DomainPool getGalleryCdnPool();
    public DomainPool getWebPool();
    public DomainPool findPool(String host);
}
