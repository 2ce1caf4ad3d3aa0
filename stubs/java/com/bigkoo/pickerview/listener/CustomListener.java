// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (the library is not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called once with the root of the custom layout given to setLayoutRes, to wire its buttons. */
    void customLayout(View v);
}
