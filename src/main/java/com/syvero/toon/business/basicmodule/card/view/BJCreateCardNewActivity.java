/*
 * Adjusts the card-creation screen after the parent sets it up. It pre-fills the title with a
 * random number, and it replaces the subtitle once the parent's data setup has run. It also cuts
 * the icon list down to its first entry followed by a default background image.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.view.View;

import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BJCreateCardNewActivity extends CreateCardNewActivity{

    @Override
    protected View initView() {
        View  view =  super.initView();
        // nextInt(99999) gives 0 to 99998, and the format string places that number into the
        // title.
        etTitle.setText(String.format(getString(R.string.card_create_title_format),new Random().nextInt(99999)));
        return view;
    }

    @Override
    public void setIcons(List<String> iconIdList, int index) {
        // A null or empty list goes to super unchanged. Otherwise, for example, [a, b, c] becomes
        // [a, default background].
        if(iconIdList!=null&&!iconIdList.isEmpty()){
            String s = iconIdList.get(0);
            iconIdList = new ArrayList<>();
            iconIdList.add(s);
            iconIdList.add("http://files.example/f/default_card_bg.png");//默认背景图
        }
        super.setIcons(iconIdList,index);
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // Runs after super, so this subtitle replaces whatever the parent's data setup wrote
        // there.
        etSubtitle.setText(R.string.card_create_sub_title);
    }


}
