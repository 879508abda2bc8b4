/*
 * The EditText holds the only state the caller reads. afterTextChanged copies it into the boxes,
 * one character each, and compares it with lastText to choose which callback to fire. The EditText
 * is added last and fills the frame, so it sits above the boxes and takes the taps and keyboard
 * input.
 */
package com.jalromex.mylib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit code entry: a row of six boxes (child 0) showing the digits typed into a transparent
 * numeric EditText laid over them (child 1). inputComplete() fires whenever the text becomes a new
 * six-digit code, deleteContent(true) whenever it gets shorter.
 */
public class SecurityCodeView extends FrameLayout {

    private static final int LENGTH = 6;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    private final EditText editText;
    private final TextView[] boxes = new TextView[LENGTH];
    private InputCompleteListener inputCompleteListener;
    /**
     * Starting empty means the first digit is neither a delete nor a completion.
     */
    private String lastText = "";

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            // (int) truncates the stroke width: at density 2.75 the stroke is 2px.
            border.setStroke((int) density, Color.parseColor("#cccccc"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the input at six, so typing or pasting more keeps only what fits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text, background and cursor hide the EditText; only the boxes show the
        // digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Boxes past the current length are blanked, so a deletion clears its box.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                String text = s.toString();
                if (inputCompleteListener != null) {
                    // Any shortening reports a delete, even from a full code: 123456 to 12345
                    // calls deleteContent(true).
                    if (text.length() < lastText.length()) {
                        inputCompleteListener.deleteContent(true);
                    } else if (text.length() == LENGTH && !text.equals(lastText)) {
                        inputCompleteListener.inputComplete();
                    }
                }
                // Updated even without a listener, so a listener attached later compares against
                // the real previous text.
                lastText = text;
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The digits entered so far.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }
}
