// Stand-in for RxUI's RxDialogLoading (the library is not served): a dialog with a spinner and a text, built in code.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RxDialogLoading extends RxDialog {

    private final TextView loadingText;

    public RxDialogLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setPadding(0, padding / 2, 0, 0);
        layout.addView(loadingText);
        setContentView(layout);
    }

    public void setLoadingText(CharSequence text) {
        loadingText.setText(text);
    }
}
