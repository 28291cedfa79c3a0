/*
 * Marks a message with no payload: getType returns 3, parse reads nothing and returns this, and
 * serialize writes no bytes.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @brief 空数据，不需要解析
 */

public class StartClassUserData implements IUserData {
    @Override
    public int getType() {
        return 3;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        // Zero matches the zero bytes written.
        return 0;
    }

}
