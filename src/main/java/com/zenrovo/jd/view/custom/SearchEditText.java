/*
 * The constructor fixes one line, plain text input and the search IME action, then installs an
 * editor-action listener that hides the keyboard and forwards to the listener given to
 * setOnSearchClickListener. Setting another OnEditorActionListener later replaces this one and
 * turns the search handling off.
 */
package com.zenrovo.jd.view.custom;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * One-line EditText whose keyboard shows a search key; pressing it (or Enter) hides the keyboard
 * and calls the {@link OnSearchClickListener}.
 */
public class SearchEditText extends EditText {

    private OnSearchClickListener onSearchClickListener;

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((v, actionId, event) -> {
            // Enter arrives as a key event with the action; only ACTION_DOWN counts, so one press
            // does not fire twice, on down and on up.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            // Returning false leaves other actions to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            if (onSearchClickListener != null) {
                onSearchClickListener.onSearchClick(v);
            }
            // true marks the action as handled, so the default handling does not also run for it.
            return true;
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }
}
