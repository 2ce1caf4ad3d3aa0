/*
 * Inflates a layout holding two text views, writes the given strings into the views with ids
 * tvLeft and tvRight, and adds the inflated tree as this layout's only child, full width and
 * wrapping its height.
 */
package com.zenrovo.jd.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrovo.jd.R;

public class KeyValueView extends LinearLayout {

    /**
     * Uses the default view_keyvalue layout. The other constructor accepts any layout id, and it
     * skips a missing tvLeft or tvRight without raising an error.
     */
    public KeyValueView(Context context, String left, String right) {
        this(context
                , R.layout.view_keyvalue
                , left
                , right);
    }

    public KeyValueView(Context context, int layoutId, String left, String right) {
        super(context);

        View view = LayoutInflater.from(context).inflate(layoutId, null);
        if(null != view){
            TextView tvLeft = view.findViewById(R.id.tvLeft);
            TextView tvRight = view.findViewById(R.id.tvRight);
            if(null != tvLeft) tvLeft.setText(left);
            if(null != tvRight) tvRight.setText(right);

            this.addView(view,new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }
}
