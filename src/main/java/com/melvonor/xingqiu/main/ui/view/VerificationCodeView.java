/*
 * Six single-digit boxes share one listener. Each box's watcher moves focus forward, and its key
 * listener steps back on delete when the box is empty. Both paths end in notifyCodeChanged, which
 * joins the boxes' text in child order and reports it. Child order is the digit order, and every
 * child is read as an EditText, so the boxes must stay the only children of this layout.
 */
package com.melvonor.xingqiu.main.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit boxes for the SMS code. Typing a digit moves to the next box, deleting in an
 * empty box goes back to the previous one. The listener hears every change and, once every box
 * holds a digit, the whole code.
 */
public class VerificationCodeView extends LinearLayout {
    /**
     * This is the number of boxes. Each box holds at most one character, so the joined code
     * reaches this length only when every box is filled.
     */
    private static final int NUMBER = 6;
    private OnCodeFinishListener onCodeFinishListener;

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < NUMBER; i++) {
            final int index = i;
            EditText editText = new EditText(context);
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last box has no next one, so focus stays there. For index 5 the test 5 <
                    // 5 fails.
                    if (s.length() > 0 && index < NUMBER - 1) {
                        getChildAt(index + 1).requestFocus();
                    }
                    notifyCodeChanged();
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only an empty box steps back, and never from box 0. A box that holds a digit
                    // returns false, so the normal delete removes that digit.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && ((EditText) v).getText().length() == 0 && index > 0) {
                        EditText previous = (EditText) getChildAt(index - 1);
                        // Clearing the previous box fires that box's own watcher, which reports
                        // the shorter code. For example, with boxes 1, 2 and an empty third box in
                        // focus, delete clears the 2 and reports 1.
                        previous.setText("");
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Zero width with weight 1 gives every box an equal share of the row.
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    private void notifyCodeChanged() {
        if (onCodeFinishListener == null) {
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            code.append(((EditText) getChildAt(i)).getText());
        }
        String content = code.toString();
        onCodeFinishListener.onTextChange(this, content);
        // onComplete follows onTextChange in the same call. It fires on each call that finds all
        // six boxes full, not only the first.
        if (content.length() == NUMBER) {
            onCodeFinishListener.onComplete(this, content);
        }
    }
}
