/*
 * Local database event store for the FrogClient; FrogConfig adds it outside test mode. It is named
 * "TutorFrogDatabase" at version 1.
 */
package com.bramenia.tutor.infra.frog;

import android.content.Context;

import com.zensazo.android.common.frog.client.store.DatabaseFrogStore;
import com.zensazo.android.common.frog.client.store.FrogDbHelper;

public class FrogDatabase extends DatabaseFrogStore {

    public FrogDatabase(Context context) {
        super(context, createDbConfig(context));
    }

    private static FrogDbHelper createDbConfig(Context context) {
        return new FrogDbHelper(
                context,
                "TutorFrogDatabase",
                1
        );
    }
}
