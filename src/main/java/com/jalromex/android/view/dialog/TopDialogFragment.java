/*
 * Shows a short message in a full-width banner that slides in from the top of the screen and
 * closes itself after three seconds. Callers set the background colour resource and the text
 * through the chained setters before calling show. initImmersionBar applies those values, makes
 * the banner act as the status bar's title bar and recolours the status bar to match.
 */
package com.jalromex.android.view.dialog;

import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalromex.android.R;
import com.jalromex.android.app.App;
import com.jalromex.android.base.BaseDialogFragment;

public class TopDialogFragment extends BaseDialogFragment {

    /**
     * A colour resource id, not a colour value; it is resolved through resources for the
     * background and passed unchanged to statusBarColor.
     */
    private int color ;
    private String text ;

    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.toolbar)
    TextView toolbar;

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.TOP);
        mWindow.setWindowAnimations(R.style.TopAnimation);


        /*当前Window的WindowManager.LayoutParams(宽高，还有在屏幕参数等一系列的布局参数)
         * 1、首先设置宽度为match_parent，高度为wrap_content(按内容伸展宽高),
         * 2、设置当前Window的布局参数
         *
         * */
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.dialog;
    }

    public TopDialogFragment setBackgroundColor(int color) {
        this.color = color;
        return this;
    }

    public TopDialogFragment setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        toolbar.setText(text);
        lay.setBackground(App.mContext.getResources().getDrawable(color));

        ImmersionBar.with(this)
                .titleBar(lay)
                .statusBarColor(color)
                .navigationBarWithKitkatEnable(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                .init();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The full-width, wrap-content layout and the landscape-dependent navigation bar flag are
        // applied again for the new orientation.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                .init();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing entirely once the manager has saved its state, since committing the
        // fragment transaction at that point would throw.
        if (!manager.isStateSaved()) {
            super.show(manager, tag);
            // 3秒后自动关闭
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The visibility check avoids dismissing a banner that is already gone;
                    // dismissAllowingStateLoss tolerates the host having saved state during the
                    // delay.
                    if (isVisible()) {
                        dismissAllowingStateLoss();
                    }
                }
            }, 3000);
        }
    }
}
