// Stand-in for utilcode's Utils (the served 1.30.7 lacks the ToastUtils members called): keeps the Application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    static Application app;

    public static void init(Application app) {
        Utils.app = app;
    }
}
