/*
 * Base class for action-bar screens that pick a value from a wheel in a popup. A subclass fills
 * datas and then calls initPopupWindow, which builds the popup and passes datas to the wheel at
 * that moment. The cancel and confirm buttons both only close the popup.
 */
package com.jalromex.android.view.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.base.Presenter;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelPickerActivity<P extends Presenter<V>, V extends BaseMvpView> extends ActionBarActivity<P, V> {
    protected WheelView wheelView;
    /**
     * Set as the wheel's data in initPopupWindow, so entries need to be in place before that call.
     */
    protected List<String> datas = new ArrayList<>();
    private PopupWindow window;

    public void initPopupWindow() {
        // With attachToRoot false, inflate returns the wheel layout alone, sized for mBaseLayout
        // but not added to it, so it can be the popup's content.
        View contentView = LayoutInflater.from(this).inflate(R.layout.wheelview_save, mBaseLayout, false);
        wheelView = (WheelView) contentView.findViewById(R.id.wheelView);
        wheelView.setData(datas);

        // The popup is full width (-1, MATCH_PARENT) and as tall as its content (-2,
        // WRAP_CONTENT). The last argument makes it focusable.
        window = new PopupWindow(contentView, -1, -2, true);
        // A background drawable is set so that touches outside the popup can close it.
        window.setBackgroundDrawable(new ColorDrawable(0x0000));
        //设置点击popWindow外让其消失
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

    }
}
