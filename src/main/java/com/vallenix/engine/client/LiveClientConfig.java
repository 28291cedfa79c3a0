/*
 * Holds the settings passed to native live client creation: an HTTP executor built from the
 * request generator, plus cache and netstat executors and a test-environment flag. Each config
 * makes its own executor instances, and with no setters the fields stay fixed after construction.
 */
package com.vallenix.engine.client;

import com.vallenix.engine.client.executor.CacheExecutor;
import com.vallenix.engine.client.executor.HttpExecutor;
import com.vallenix.engine.client.executor.NetstatExecutor;
import com.vallenix.engine.common.live.network.NetworkRequestGenerator;

public class LiveClientConfig {

  private HttpExecutor httpExecutor;
  private CacheExecutor cacheExecutor;
  private NetstatExecutor netstatExecutor;
  private boolean isTestEnvironment;

  public LiveClientConfig(NetworkRequestGenerator requestGenerator, boolean isTestEnvironment) {
    this.httpExecutor = new HttpExecutor(requestGenerator);
    this.cacheExecutor = new CacheExecutor();
    this.netstatExecutor = new NetstatExecutor();
    this.isTestEnvironment = isTestEnvironment;
  }

  public HttpExecutor getHttpExecutor() {
    return httpExecutor;
  }

  public CacheExecutor getCacheExecutor() {
    return cacheExecutor;
  }

  public NetstatExecutor getNetstatExecutor() {
    return netstatExecutor;
  }

  public boolean getIsTestEnvironment() {
    return isTestEnvironment;
  }
}
