/*
 * Base for the app's dialog fragments: onCreateView inflates the layout from setLayoutId, binds
 * views to it and runs the initImmersionBar hook; onStart captures the dialog window;
 * onDestroyView releases the bindings.
 */
package com.jalromex.android.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog fragment that inflates setLayoutId(), binds its views and then calls initImmersionBar.
 * mWindow is the dialog's window, set in onStart before the subclass's onStart body runs.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Window mWindow;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // This runs before onStart, so on first creation an override of initImmersionBar still
        // sees mWindow as null.
        initImmersionBar();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is shown without a dialog, and mWindow then keeps
        // its earlier value.
        if (getDialog() != null) {
            mWindow = getDialog().getWindow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind drops the references to the bound views of the view being destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int setLayoutId();

    protected void initImmersionBar() {
    }
}
