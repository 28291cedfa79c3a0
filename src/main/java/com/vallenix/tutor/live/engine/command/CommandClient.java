/*
 * Java handle for a native command client, created through the LiveClient singleton from a
 * CommandClientConfig.
 */
package com.vallenix.tutor.live.engine.command;

import com.vallenix.tutor.live.engine.NativeClient;
import com.vallenix.tutor.live.engine.Registry;
import com.vallenix.tutor.live.engine.client.CommandClientConfig;
import com.vallenix.tutor.live.engine.client.LiveClient;

public class CommandClient extends NativeClient {

    static {
        Registry.getInstance().registerCommandClient();
    }

    private final long nativeCommandClient;

    public CommandClient(CommandClientConfig configData) {
        // Keeps the native handle for the lifetime of this object. The native methods below
        // operate on the client it identifies.
        nativeCommandClient = LiveClient.getInstance().createCommandClient(configData);
    }

    public native void sendUserData(byte[] data);

    public native void start(ICommandClientCallback callback);

    public native void stop();
}
