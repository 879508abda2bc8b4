/*
 * Abstract BaseFragment subclass that declares no members of its own.
 */
package com.jalromex.android.view.fragment;

public abstract class RefrashFragment extends BaseFragment {

}
