// Stand-in for FloatingTextButton: a clickable text view that shows its title; no custom layout
// attributes.
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FloatingTextButton extends TextView {

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
