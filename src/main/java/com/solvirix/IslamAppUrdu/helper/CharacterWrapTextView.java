/*
 * A text view that swaps every ordinary space for a non-breaking space before showing text, so
 * lines cannot wrap at spaces and break inside words instead.
 */
package com.solvirix.IslamAppUrdu.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CharacterWrapTextView  extends AppCompatTextView {

    public CharacterWrapTextView(Context context) {
        super(context);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Converting to String drops any styling spans, and null text throws here.
        text = text.toString().replace(" ", "\u00A0");
        super.setText(text, type);
    }

}
