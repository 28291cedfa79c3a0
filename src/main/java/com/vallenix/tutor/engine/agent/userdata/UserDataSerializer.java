/*
 * Reads and writes user data as a type code, encoded with Utf8Codec, followed by the payload that
 * the type serializes itself. Reading looks up the code in UserDataRegistry to choose the class,
 * so writer and reader need matching registrations.
 */
package com.vallenix.tutor.engine.agent.userdata;

import com.bramenia.android.common.codec.Utf8Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UserDataSerializer {


    public static IUserData readUserData(InputStream inputStream) throws IOException {
        int type = Utf8Codec.readCodePoint(inputStream);
        // For an unknown code this returns null, and this method reads nothing past the code.
        IUserData userData = UserDataRegistry.createUserData(type);
        if (userData != null) {
            return userData.parse(inputStream);
        }
        return userData;
    }

    public static int writeUserData(OutputStream outputStream, IUserData data) throws IOException {
        int bytesWritten = 0;
        // The total is the encoded length of the code plus the count that serialize reports.
        bytesWritten += Utf8Codec.writeCodePoint(outputStream, data.getType());
        bytesWritten += data.serialize(outputStream);
        return bytesWritten;
    }
}
