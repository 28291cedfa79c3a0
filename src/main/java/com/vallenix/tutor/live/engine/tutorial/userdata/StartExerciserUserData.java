/*
 * Marks the start of an exercise as user data type 13 with no payload: parse reads nothing and
 * returns this, and serialize writes nothing and returns 0.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 做题
 */
public class StartExerciserUserData implements IUserData {
    @Override
    public int getType() {
        return 13;
    }

    @Override
    public IUserData parse(InputStream in) {
        return this;
    }

    @Override
    public int serialize(OutputStream out) {
        return 0;
    }
}
