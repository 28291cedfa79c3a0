/*
 * Contract for user data payloads: each one writes itself, reads an instance from a stream, and
 * reports its registry type code.
 */
package com.vallenix.tutor.engine.agent.userdata;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IUserData {
    int serialize(OutputStream outputStream) throws IOException;

    IUserData parse(InputStream inputStream) throws IOException;

    int getType();
}
