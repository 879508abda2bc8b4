/*
 * Stand-in for ImmersionBar (com.gyf.immersionbar.ImmersionBar): the served 3.2.2 is
 * AndroidX-only. A builder for one window (the activity's, a support fragment's activity's, or a
 * support DialogFragment's dialog's); init() lays the content out under the status bar, colours
 * the status bar (the statusBarColor resource, else the colour last set on that window, else
 * transparent), sets dark status-bar icons when asked (API 23+; below, the colour is darkened by
 * the given alpha instead) and pads each titleBar view by the status-bar height once (a view with
 * a fixed height also grows by it). On API 19 the status bar is made translucent, and the
 * navigation bar too when navigationBarWithKitkatEnable(true).
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each with() call builds a new object, and between calls only the status-bar colour carries over,
 * through COLORS; the library instead keeps one instance per activity or fragment, together with
 * its settings.
 */
public class ImmersionBar {

    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();
    private static final Map<Window, Integer> COLORS = new WeakHashMap<>();

    private final Activity activity;
    private final DialogFragment dialogFragment;
    private View titleBar;
    private Integer statusBarColorRes;
    private Boolean darkFont;
    private float darkAlpha;
    private boolean kitkatNavigationBar;

    private ImmersionBar(Activity activity, DialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), null);
    }

    public static ImmersionBar with(DialogFragment dialogFragment) {
        return new ImmersionBar(dialogFragment.getActivity(), dialogFragment);
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        darkAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        kitkatNavigationBar = enable;
        return this;
    }

    public void init() {
        Window window = window();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            int color = statusBarColorRes != null
                    ? ContextCompat.getColor(window.getContext(), statusBarColorRes)
                    : COLORS.containsKey(window) ? COLORS.get(window) : Color.TRANSPARENT;
            COLORS.put(window, color);
            if (darkFont != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else if (darkFont) {
                    color = blendWithBlack(color, darkAlpha);
                }
            }
            decor.setSystemUiVisibility(flags);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (kitkatNavigationBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        if (titleBar != null && !PADDED.containsKey(titleBar)) {
            PADDED.put(titleBar, Boolean.TRUE);
            int inset = statusBarHeight(window.getContext());
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += inset;
                titleBar.setLayoutParams(lp);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + inset,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    private Window window() {
        if (dialogFragment != null) {
            Dialog dialog = dialogFragment.getDialog();
            if (dialog != null) {
                return dialog.getWindow();
            }
        }
        return activity == null ? null : activity.getWindow();
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id != 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    private static int blendWithBlack(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Math.max(Color.alpha(color), Math.round(255 * alpha)),
                Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
