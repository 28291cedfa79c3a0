/*
 * Wraps a native network probe behind one shared instance: callers set the host and three ports,
 * call start, poll the four statistics getters, and call stop to release the native side. Each
 * getter asks the native object for a JSON string and parses it into a TCPStatistics or
 * UDPStatistics; a parse failure yields null and is logged only when debug is set. Call start
 * before any getter, because the getters use the native object, which is null before start and
 * after stop. Host and ports stay stored across start and stop cycles.
 */
package com.zensazo.networktest;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkTestEngine {

	private NetworkTestEngineImpl networkTestEngine;

	private String host;
	private int tcpUpPort;
	private int tcpDownPort;
	private int udpPort;

	private boolean debug = false;

	static {
		// Both native libraries load once when the class initialises, before any
		// NetworkTestEngineImpl native method can be called.
		System.loadLibrary("stlport_shared");
		System.loadLibrary("network_test_jni");
	}

	private static NetworkTestEngine INSTANCE;

	/**
	 * Creates the instance on the first call; later calls return the same object, so settings made
	 * by one caller are seen by all.
	 */
	public static NetworkTestEngine getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new NetworkTestEngine();
		}
		return INSTANCE;
	}

	private NetworkTestEngine() {
	}

	public NetworkTestEngine setHost(String host) {
		this.host = host;
		return this;
	}

	public NetworkTestEngine setTcpPort(int tcpUpPort, int tcpDownPort) {
		this.tcpUpPort = tcpUpPort;
		this.tcpDownPort = tcpDownPort;
		return this;
	}

	public NetworkTestEngine setUdpPort(int udpPort) {
		this.udpPort = udpPort;
		return this;
	}

	/**
	 * Does nothing while a native engine already exists; an empty host or any zero port throws
	 * before the native object is created.
	 */
	public void start() {
		if (networkTestEngine == null) {
			if (TextUtils.isEmpty(host) || tcpUpPort == 0 || tcpDownPort == 0 || udpPort == 0) {
				throw new RuntimeException("Host and port uninitialized");
			}
			networkTestEngine = new NetworkTestEngineImpl();
			networkTestEngine.start(host, tcpUpPort, tcpDownPort, udpPort);
		}
	}

	public void stop(){
		if(networkTestEngine != null){
			networkTestEngine.stop();
			// Nulling the reference lets the next start create a fresh native engine.
			networkTestEngine = null;
		}
	}

	public TCPStatistics getTcpUploadBandWidth(){
		return parseTCPStatistics(networkTestEngine.getTcpUploadBandWidth());
	}

	public TCPStatistics getTcpDownloadBandWidth(){
		return parseTCPStatistics(networkTestEngine.getTcpDownloadBandWidth());
	}

	public UDPStatistics getUdpUploadStatistics(){
		return parseUDPStatistics(networkTestEngine.getUdpUploadStatistics());
	}

	public UDPStatistics getUdpRoundTripStatistics(){
		return parseUDPStatistics(networkTestEngine.getUdpRoundTripStatistics());
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Needs integer keys "code" and "bandwidth"; for example {"code":0,"bandwidth":1200} gives
	 * TCPStatistics(0, 1200), while a missing key or malformed text returns null.
	 */
	private TCPStatistics parseTCPStatistics(String json){
		TCPStatistics result = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			result = new TCPStatistics(jsonObject.getInt("code"), jsonObject.getInt("bandwidth"));
		} catch (JSONException e) {
			if(debug){
				Log.e("", json);
				e.printStackTrace();
			}
		}
		return result;
	}

	private UDPStatistics parseUDPStatistics(String json){
		UDPStatistics result = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The JSON key jitterSamples fills the jitter field; any missing key makes the whole
			// result null.
			result = new UDPStatistics(jsonObject.getInt("code"),
					jsonObject.getInt("fractionLost"),
					jsonObject.getInt("jitterSamples"));
		} catch (JSONException e) {
			if(debug){
				Log.e("", json);
				e.printStackTrace();
			}
		}
		return result;
	}
}
