/*
 * An empty abstract base with a protected constructor, so it cannot be created on its own and
 * gives its subclasses no state or behaviour.
 */
package com.vallenix.tutor.live.engine;

/**
 * Base of the live-room engine classes whose work is done by the native media engine (LiveEngine,
 * ReplayEngine, DeviceEngine, Registry, CommandClient, LiveClient, MediaPlayerEngine): their
 * native methods are bound to the engine library, which the engine SDK loads
 * ({@link com.vallenix.engine.sdk.api.EngineSdk}) before any of them is used.
 */
public abstract class NativeClient {

    protected NativeClient() {
    }
}
