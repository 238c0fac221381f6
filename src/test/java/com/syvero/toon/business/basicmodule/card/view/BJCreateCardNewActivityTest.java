/*
 * Robolectric test of BJCreateCardNewActivity: after setup the title must match a fixed prefix
 * plus digits, and the subtitle must equal a string resource. The icon row must hold two images,
 * with the first selected, each loading a URL that starts with the expected address. setIcons with
 * null or an empty list must then clear the row.
 */
package com.syvero.toon.business.basicmodule.card.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvero.toon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BJCreateCardNewActivityTest {

    @Test
    public void showsDefaultsAndIcons() {
        BJCreateCardNewActivity activity = Robolectric.buildActivity(BJCreateCardNewActivity.class).setup().get();
        String title = activity.etTitle.getText().toString();
        // The title must be the fixed prefix followed by one to five digits.
        assertTrue(title, title.matches("科博通名片\\d{1,5}"));
        assertEquals(activity.getString(R.string.card_create_sub_title), activity.etSubtitle.getText().toString());

        LinearLayout icons = (LinearLayout) activity.findViewById(R.id.ll_icons);
        assertEquals(2, icons.getChildCount());
        String[] urls = {"http://files.example/f/card_icon_1.png", "http://files.example/f/default_card_bg.png"};
        for (int i = 0; i < urls.length; i++) {
            ImageView icon = (ImageView) icons.getChildAt(i);
            assertEquals(i == 0, icon.isSelected());
            // The loading URI must start with the expected URL and an underscore, so something is
            // appended to the name before loading.
            assertTrue(ImageLoader.getInstance().getLoadingUriForView(icon).startsWith(urls[i] + "_"));
        }

        // Both null and an empty list leave no children, because setIcons clears the row before
        // checking its input.
        activity.setIcons(null, 0);
        assertEquals(0, icons.getChildCount());
        activity.setIcons(new ArrayList<String>(), 0);
        assertEquals(0, icons.getChildCount());
    }
}
