/*
 * Shows a long, full-width toast pinned to the top of the screen, coloured according to whether it
 * reports an error. The most recent toast is kept in a static field so cancel() can dismiss it.
 */
package com.jalromex.mylib.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylib.R;

public class MyToast {
    private static Toast toast;
    private static TextView text;

    /**
     * @param tvString 显示内容
     * @param isError  是否错误
     */
    public static void ToastShow(final Context context, final String tvString, final boolean isError) {
        // A fresh Toast replaces the static one on each call, so cancel() can only reach the
        // latest toast.
        toast = new Toast(context);
        // FILL_HORIZONTAL stretches the toast across the full width, and TOP pins it to the upper
        // edge.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout must contain a LinearLayout with id lay and a TextView with id text,
        // or the lookups below give null.
        View layout = inflater.inflate(R.layout.toast_xml, null);

        LinearLayout lay = (LinearLayout) layout.findViewById(R.id.lay);

        layout.measure(0, 0);
        text = (TextView) layout.findViewById(R.id.text);
        toast.setView(layout);
        text.setText(tvString);
        // 设置字体颜色
        text.setTextColor(Color.WHITE);

        // Errors get the orange2 background and other messages get green; the text is white in
        // both cases.
        if (isError)
            lay.setBackgroundColor(context.getResources().getColor(R.color.orange2));
        else
            lay.setBackgroundColor(context.getResources().getColor(R.color.green));

        if (toast != null) {
            toast.show();
            // The fullscreen layout flag is set on the toast's own view after it is shown.
            toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
