// Stand-in for RxUI's RxDialog (the library is not served): the Dialog base class of the app's dialogs.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

public class RxDialog extends Dialog {

    protected Context mContext;
    /** Set and applied by the subclasses. */
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** The app passes the layout that its subclass inflates and sets itself; it is not a theme. */
    public RxDialog(Context context, int layoutId) {
        this(context);
    }
}
