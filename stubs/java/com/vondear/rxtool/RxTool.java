// Stand-in for RxTool's RxTool (the library is not served): keeps the context given at start-up.
package com.vondear.rxtool;

import android.content.Context;

public class RxTool {

    private static Context context;

    public static void init(Context context) {
        RxTool.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
