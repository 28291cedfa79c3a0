/*
 * A marker record with no payload: parse reads nothing from the stream and returns this, and
 * serialize writes no bytes and reports 0. Only its type code distinguishes it.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ended all exercisers
 */
public class EndExerciserUserData implements IUserData {


    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        return 0;
    }

    @Override
    public int getType() {
        return 15;
    }
}
