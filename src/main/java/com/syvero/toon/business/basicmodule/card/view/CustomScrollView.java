/*
 * ScrollView with only the two-argument constructor that layout inflation uses, and no behaviour
 * of its own.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
