/*
 * Static helpers that build the app's custom dialogs, a full-screen popup toast and a toast-style
 * dialog. Most show methods inflate a layout and pass it to showDialog, which shows a
 * non-cancelable AlertDialog that shrinks its view out on dismiss; each caller then makes the
 * window background transparent and routes button clicks, with the dialog, to an OnClickListener
 * that mostly decides when to close it. The open-door dialog lives in a static field so a new one
 * replaces the last. The screen-size helpers and ToastShortFullScreen read App.mContext, so
 * App.onCreate must have run first.
 */
package com.jalromex.android.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalromex.android.R;
import com.jalromex.android.app.App;
import com.jalromex.mylib.utils.StatusBarUtil;
import com.jalromex.mylib.widget.WaitingBar;
import com.zyyoona7.wheel.WheelView;

import java.lang.reflect.Method;
import java.util.List;

public class BaseDialog {

    /**
     * Attaches no listener and returns nothing, so the dialog, non-cancelable from showDialog, has
     * no handle in this code to close it.
     */
    public static void showRecognitionCarDialog(Context mContext){
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_scansuccess, null);
            AlertDialog dialog= showDialog(mContext,view);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * The listener runs only when ok is tapped and must close the dialog itself, because
     * showDialog made it non-cancelable.
     */
    public static void showNoRecognitionCarDialog(Context mContext,OnClickListener listener){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_scanfailed, null);
        TextView ok=view.findViewById(R.id.ok);
        AlertDialog dialog= showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
    }
    /**
     * The open-door dialog last shown; the delayed close checks it to see whether its own dialog
     * is still the current one.
     */
    private static AlertDialog opendoor;
    /**
     * Text is red when isError and blue otherwise; the waiting bar spins only when the dialog is
     * neither an error nor cancelable. Example: isCancel true and isError false give blue text, an
     * idle bar, a dialog the back key can cancel and an automatic close after 5 seconds.
     */
    public static void showOpenDoorDialog(Context mContext,String text,boolean isCancel,boolean isError){
        // Closes the previous open-door dialog so two never stack.
        dismissOpenDoor();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_opendoor, null);
        TextView tv=view.findViewById(R.id.tv);
        final WaitingBar wb=view.findViewById(R.id.wb);
        tv.setText(text);
        // Any exception from parseColor is swallowed, leaving the layout's text color.
        try {
            tv.setTextColor(isError? Color.parseColor("#ff0d2f"):Color.parseColor("#1997ff"));
        }catch (Exception e){}
        if (isError||isCancel){
        }else {
            wb.start();
        }
        opendoor=showDialog(mContext,view);
        // Replaces the non-cancelable setting from showDialog with isCancel.
        opendoor.setCancelable(isCancel);
        // Replaces the dismiss listener set in showDialog, so this dialog skips the shrink-out
        // animation and only stops the bar.
        opendoor.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (wb!=null){
                    wb.stop();
                }
            }
        });
        // Cancelable dialogs close after 5000 ms, unless a dialog shown later has taken their
        // place by then.
        if (isCancel) {
            final AlertDialog shown=opendoor;
            // new Handler() uses the calling thread's Looper, so this method must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (opendoor==shown){
                        dismissOpenDoor();
                    }
                }
            },5000);
        }
        opendoor.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Does nothing when none was shown or it is already closed; the field still holds the closed
     * dialog afterwards.
     */
    public static void dismissOpenDoor(){
        if (opendoor!=null){
            if (opendoor.isShowing()){
                opendoor.dismiss();
            }
        }
    }
    /**
     * Loads bmp into iv1 as a circle. Both reface and ok call the same listener, which tells them
     * apart by the view it gets.
     */
    public static void showPromptFaceDialog(Context mContext,Bitmap bmp,OnClickListener listener){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_face, null);
        TextView reface=view.findViewById(R.id.reface);
        TextView ok=view.findViewById(R.id.ok);
        ImageView iv1=view.findViewById(R.id.iv1);
        Glide.with(mContext).load(bmp).circleCrop().into(iv1);
        AlertDialog dialog= showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
        reface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
    }
    /**
     * Both buttons store the trimmed text of edit in the clicked view's tag before the listener
     * runs, so it reads the input via getTag() even on cancel. Example: typing " abc " tags the
     * view with "abc".
     */
    public static void showPromptInputDialog(Context mContext,String title,OnClickListener listener){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        TextView btn_cancel=view.findViewById(R.id.cancel);
        TextView btn_ok=view.findViewById(R.id.ok);
        EditText edit=view.findViewById(R.id.edit);
        TextView tvTitle=view.findViewById(R.id.title);
        tvTitle.setText(title);
        AlertDialog dialog= showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(edit.getText().toString().trim());
                listener.onClick(v,dialog);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(edit.getText().toString().trim());
                listener.onClick(v,dialog);
            }
        });
    }

    /**
     * With isForce the cancel button is hidden and tapping upgrade leaves the dialog open;
     * otherwise upgrade dismisses it before the listener runs, while cancel leaves closing to the
     * listener.
     */
    public static void showIsUpgradeDialog(Context mContext,String text,final boolean isForce, final OnClickListener listener){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade, null);
        TextView tv=view.findViewById(R.id.tv);
        TextView btn_cancel=view.findViewById(R.id.cancel);
        TextView btn_ok=view.findViewById(R.id.upgrade);
        tv.setText(text);
        btn_cancel.setVisibility(isForce?View.GONE:View.VISIBLE);
        AlertDialog dialog= showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isForce){
                    dialog.dismiss();
                }
                listener.onClick(v,dialog);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
    }
    /**
     * Both buttons go to one listener, which tells them apart by view and closes the dialog
     * itself.
     */
    public static void showIsGoAuthDialog(Context mContext, final OnClickListener listener){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_auth, null);
        TextView btn_cancel=view.findViewById(R.id.cancel);
        TextView btn_ok=view.findViewById(R.id.goauth);
        AlertDialog dialog= showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
    }
    /**
     * Same flow as showIsGoAuthDialog, with the dialog_view layout and a gologin button.
     */
    public static void showIsGoLoginDialog(Context mContext, final OnClickListener listener){

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_view, null);
        TextView btn_cancel=view.findViewById(R.id.cancel);
        TextView btn_ok=view.findViewById(R.id.gologin);
        AlertDialog dialog= showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
    }


    /**
     * All three controls, including the close icon, only call the listener, so it must dismiss the
     * dialog even for img_close.
     */
    public static void showHouseDialog(Context mContext, final OnClickListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_house, null);
        Button btn_ok=view.findViewById(R.id.btn_ok);
        Button btn_cancel=view.findViewById(R.id.btn_cancel);
        ImageView img_close=view.findViewById(R.id.img_close);
        AlertDialog dialog= showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
    }
    /**
     * Gets the clicked view and its dialog; some show methods also put a result in the view's tag
     * before calling it.
     */
    public interface OnClickListener {
        void onClick(View view, AlertDialog dialog);
    }

    /**
     * Fades in and scales both axes from 0 to 1 together over 300 ms; mContext is not read.
     */
    private static void setDialogInAnim(final Context mContext, final View view) {
        if (view != null) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view,"alpha",0,1);
            animator1.setDuration(300);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
            animator2.setDuration(300);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
            animator3.setDuration(300);
            AnimatorSet set = new AnimatorSet();
            set.play(animator1).with(animator3).with(animator2);
            set.start();
        }
    }

    /**
     * Mirror of setDialogInAnim, going from 1 to 0; showDialog plays it on the content view from
     * its dismiss listener, while the window itself uses the AllAnimation style.
     */
    private static void setDialogOutAnim(final Context mContext, final View view) {
        if (view != null) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view,"alpha",1,0);
            animator1.setDuration(300);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
            animator2.setDuration(300);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
            animator3.setDuration(300);
            AnimatorSet set = new AnimatorSet();
            set.play(animator1).with(animator3).with(animator2);
            set.start();
        }
    }

    /**
     * Same two-button pattern: ok and cancel both reach the listener with the dialog.
     */
    public static  void showClearDialog(Context mContext, OnClickListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_clear, null);
        TextView btn_ok=view.findViewById(R.id.ok);
        TextView btn_cancel=view.findViewById(R.id.cancel);
        AlertDialog dialog= showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v,dialog);
            }
        });
    }



    /**
     * Shows title and the image at url scaled with fitCenter; close cancels the dialog without any
     * callback, and cancel() also fires showDialog's dismiss listener, so the shrink-out plays.
     */
    public static void showAgisDialog(Context mContext,String url,String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shenhe_tongguo, null);
        TextView close = view.findViewById(R.id.close);
        ImageView iv2 = view.findViewById(R.id.iv2);
        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText(title);
        Glide.with(mContext).load(url).fitCenter().into(iv2);
        AlertDialog dialog=showDialog(mContext,view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null){
                    if (dialog.isShowing()){
                        dialog.cancel();
                    }
                }
            }
        });
    }



    /**
     * Does nothing when datas is null. Otherwise shows a wheel picker; confirm puts the wheel's
     * selected item in the clicked view's tag before the listener runs, while cancel sets no tag.
     */
    public static  void showPupDialog(Context mContext, List datas, final OnClickListener listener) {
        if (datas!=null){
            View view = LayoutInflater.from(mContext).inflate(R.layout.wheelview_save, null);
            TextView btn_ok=view.findViewById(R.id.confirm);
            TextView btn_cancel=view.findViewById(R.id.cancel);
            final WheelView wheelView=view.findViewById(R.id.wheelView);
            wheelView.setData(datas);
            final AlertDialog dialog = showDialog(mContext,view);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Window window = dialog.getWindow();
           //  设置显示动画
            window.setGravity(Gravity.BOTTOM);
            // Replaces the AllAnimation style set in showDialog.
            window.setWindowAnimations(R.style.main_menu_animStyle);
//             宽度全屏
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    v.setTag(wheelView.getSelectedItemData());
                    listener.onClick(v,dialog);
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v,dialog);
                }
            });
        }
    }


    /**
     * Shows the toast layout in a non-focusable, unclipped PopupWindow over baseView, as tall as
     * the screen plus the status bar plus getBottomKeyboardHeight. Example: heights 1920, 72 and
     * 126 give 2118 px. It inflates with App.mContext rather than baseView's context.
     */
    public static void ToastShortFullScreen(View baseView, CharSequence text) {
        LayoutInflater inflater = (LayoutInflater) App.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast_xml, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.text);
        tvMessage.setText(text);
        DisplayMetrics m = App.mContext.getResources().getDisplayMetrics();
        int ScreenHeight = m.heightPixels;
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenHeight + StatusBarUtil.getStatusBarHeight(App.mContext) + getBottomKeyboardHeight());
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(App.mContext.getResources().getColor(R.color.transparent)));
        popupWindow.setClippingEnabled(false);
        // With clipping off, y = -20 starts the popup 20 px above the window origin.
        popupWindow.showAtLocation(baseView, Gravity.NO_GRAVITY, 0, -20);
        // Closed after 2000 ms, as a short toast is.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);
    }

    /**
     * Real screen height minus the height the default display reports as usable, such as the space
     * a navigation bar takes. Example: 2340 real and 2214 usable give 126. If the reflection in
     * getAccurateScreenDpi fails, the real height is 0 and the result is minus the usable height.
     */
    public static int getBottomKeyboardHeight() {
        int[] accurateScreenDpi = getAccurateScreenDpi();
        int screenHeight = accurateScreenDpi[1];
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager systemService = (WindowManager) App.mContext.getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(dm);
        int heightDifference = screenHeight - dm.heightPixels;
        return heightDifference;
    }

    /**
     * Reads the physical display size through reflection on Display.getRealMetrics; index 0 is
     * width and 1 is height. On any exception the trace is printed and both stay 0.
     */
    public static int[] getAccurateScreenDpi() {
        int[] screenWH = new int[2];
        WindowManager systemService = (WindowManager) App.mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = systemService.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWH[0] = dm.widthPixels;
            screenWH[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWH;
    }


    /**
     * Builds its own dialog instead of using showDialog, so it keeps the builder's default
     * cancelability and has no shrink-out. Text is white on orange2 for errors and green
     * otherwise, and the display's full width and height are written into the window attributes.
     * No timer or listener closes it here.
     */
    public static void showToastDialog(Context mContext,String text,boolean isError) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_xml, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);
        LinearLayout lay = view.findViewById(R.id.lay);
        textView.setTextColor(Color.WHITE);
        if (isError){
            lay.setBackgroundColor(mContext.getResources().getColor(R.color.orange2));
        }else {
            lay.setBackgroundColor(mContext.getResources().getColor(R.color.green));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width=defaultDisplay.getWidth();
        p.height=defaultDisplay.getHeight();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Shared builder for most dialogs: non-cancelable, holding view, with a dismiss listener that
     * logs and plays setDialogOutAnim on view. Callers that set their own dismiss listener, as
     * showOpenDoorDialog does, replace this one. It returns the dialog already shown, so callers
     * adjust clicks and the window afterwards.
     */
    private static AlertDialog showDialog(final Context mContext, final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dpc","onDismiss view = "+view);
                if (view!=null){
                    setDialogOutAnim(mContext,view);
                    Log.e("dpc","onDismiss");
                }
            }
        });
        // Shown before the window is touched, so every later window change in this file works on
        // an already visible dialog.
        dialog.show();
        Window window = dialog.getWindow();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        window.setWindowAnimations(R.style.AllAnimation);
        WindowManager.LayoutParams p = window.getAttributes();
        // Multiplying before dividing keeps more of the width: 1085 px gives 1085*8/10 = 868,
        // while 1085/10*8 would give 864.
        p.width=defaultDisplay.getWidth()*8/10;
        return dialog;
    }
}
