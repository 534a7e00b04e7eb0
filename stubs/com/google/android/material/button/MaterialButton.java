/*
 * Stand-in for the material library's MaterialButton, whose setInternalBackground is
 * package-private there: a Button whose setInternalBackground sets its background.
 */
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

/**
 * Extends Button; the real one extends AppCompatButton.
 */
public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }

    public void setInternalBackground(Drawable background) {
        setBackground(background);
    }
}
