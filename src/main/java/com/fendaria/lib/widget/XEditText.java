/*
 * Extends AppCompatEditText with one replaceable text-change listener. Each constructor calls
 * init, which registers a single internal TextWatcher. That watcher reads the current listener
 * field on every event, so the listener can be set, replaced or cleared at any time without adding
 * or removing watchers. Other TextWatchers added to the view keep working alongside it.
 */
package com.fendaria.lib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that forwards its text changes to one {@link OnXTextChangeListener}.
 */
public class XEditText extends AppCompatEditText {

    /**
     * Null until set; while it is null, text events are dropped.
     */
    private OnXTextChangeListener xTextChangeListener;

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registered once per instance, since exactly one constructor runs.
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * 设置文字变化监听，替换之前的监听
     */
    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        // Passing null stops forwarding, while the internal watcher stays registered.
        this.xTextChangeListener = listener;
    }

    /**
     * Text change callbacks, the same as {@link TextWatcher}.
     */
    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
