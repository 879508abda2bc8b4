/*
 * Base for MVP activities with a title bar. initSearchBar sets the title and, when the subclass
 * asks, shows a left text button and a left image and wires their clicks. click closes the
 * activity when layout_back is tapped. The title, flags, text and image resource come from methods
 * it calls rather than declares.
 */
package com.jalromex.android.view.inter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.base.Presenter;

public abstract class ActionBarActivity<P extends Presenter<V>, V extends BaseMvpView> extends BaseMvpActivity<P, V> {
    @BindView(R.id.tv_left_btn)
    TextView tvLeftBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left_imv)
    ImageView tvLeftImv;

    @Override
    public void initSearchBar() {
        tvTitle.setText(getActionBarTitle());
            if (isLeftBtnShow()){
                tvLeftBtn.setVisibility(View.VISIBLE);
                // The text button gets its listener only when it has non-empty text. A visible
                // button with empty text never receives clicks through this path.
                if (!TextUtils.isEmpty(getLeftBtnText())){
                    tvLeftBtn.setText(getLeftBtnText());
                    initOnClickListener(tvLeftBtn);
                }
            }
        if (isLeftImvShow()){
            tvLeftImv.setVisibility(View.VISIBLE);
            // A resource of -1 keeps whatever image the layout already has. The image gets its
            // listener either way.
            if (getLeftImvRes() != -1){
                tvLeftImv.setImageResource(getLeftImvRes());
            }
            initOnClickListener(tvLeftImv);
        }
    }

    @Override
    public void click(View v) {
        super.click(v);
        // Only layout_back is handled here. Other ids, including the two left views, are left to
        // super.click and to subclasses that override this method.
        switch (v.getId()) {
            case R.id.layout_back:
                finishUs();
                break;
        }
    }

}
