/*
 * Card creation screen: it inflates the title and subtitle fields and the icon row, then creates
 * its presenter and asks it for the default icons. The presenter calls back into setIcons, which
 * fills the row with one 48 dp image per URL through ToonImageLoader and marks the selected one.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.presenter.BJCreateCardNewPresenter1;
import com.syvero.toon.business.basicmodule.card.presenter.CreateCardNewPresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;

import java.util.List;

/**
 * 创建名片
 */
public class CreateCardNewActivity extends Activity implements IBaseView {

    protected EditText etTitle;
    protected EditText etSubtitle;
    private LinearLayout llIcons;
    private CreateCardNewPresenter mPresenter;
    /**
     * Built with no options set, so every image loads with the library's default display options.
     */
    private final ToonDisplayImageConfig options = new ToonDisplayImageConfig.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before the presenter runs, because setIcons writes into llIcons.
        setContentView(initView());
        // The presenter has to be assigned before initDataForActivity, which calls it.
        mPresenter = new BJCreateCardNewPresenter1(this);
        initDataForActivity();
    }

    protected View initView() {
        View view = View.inflate(this, R.layout.activity_create_card_new, null);
        etTitle = (EditText) view.findViewById(R.id.et_title);
        etSubtitle = (EditText) view.findViewById(R.id.et_subtitle);
        llIcons = (LinearLayout) view.findViewById(R.id.ll_icons);
        return view;
    }

    public void initDataForActivity() {
        mPresenter.loadDefaultIcons();
    }

    /**
     * Shows one image per icon URL; the one at index is selected.
     */
    public void setIcons(List<String> iconIdList, int index) {
        // Clearing first makes each call replace the icons; for a null list the row is left empty.
        llIcons.removeAllViews();
        if (iconIdList == null) {
            return;
        }
        // 48 dp in pixels, e.g. 144 at density 3, used for both width and height.
        int size = ScreenUtil.dp2px(48);
        for (int i = 0; i < iconIdList.size(); i++) {
            ImageView icon = new ImageView(this);
            icon.setBackgroundResource(R.drawable.card_icon_bg);
            // Only the image whose position equals index is selected; an index outside the list
            // selects none.
            icon.setSelected(i == index);
            llIcons.addView(icon, size, size);
            ToonImageLoader.getInstance().displayImage(iconIdList.get(i), icon, options);
        }
    }
}
