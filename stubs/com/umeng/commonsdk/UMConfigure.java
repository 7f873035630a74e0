package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's analytics SDK, which no public registry serves: it records nothing and sends nothing. */
public class UMConfigure {

    /**
     * Does nothing here, unlike Umeng's SDK, which initialises itself.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
