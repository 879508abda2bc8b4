/*
 * Base activity for MVP screens: onCreate sets up the layout, binds views, optionally wires
 * pull-to-refresh and the status bar, then starts loader 0, whose onLoadFinished hands over the
 * presenter. The presenter reports back through the BaseMvpView methods (toast, loading dialog,
 * finishUs), while EventBus MessageEvents delivered on the main thread close the screen or stop
 * the spinners. Subclasses fill in the hook methods, and may call locationStart, which takes the
 * freshest cached fix or requests one update, geocodes it on a new thread and returns the results
 * on the main thread.
 */
package com.jalromex.android.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jalromex.android.R;
import com.jalromex.android.model.entity.Pois;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.dialog.TopDialogFragment;
import com.jalromex.mylib.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base of every screen. The presenter comes from a PresenterLoder and is null until
 * onLoadFinished; the activity attaches itself as the presenter's view there. Registered with
 * EventBus from onCreate to onDestroy.
 */
public abstract class BaseMvpActivity<P extends Presenter<V>, V extends BaseMvpView> extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<P>, BaseMvpView, OnTabSelectListener, OnRefreshLoadMoreListener {

    protected P presenter;
    protected SmartRefreshLayout refreshLayout;
    protected ViewGroup mBaseLayout;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById and ButterKnife.bind, which look views
        // up in it.
        setContentView(initContentView());
        // The frame holding the content view, exposed to subclasses as mBaseLayout.
        mBaseLayout = (ViewGroup) findViewById(android.R.id.content);
        ButterKnife.bind(this);
        initSearchBar();
        if (isRefresh()) {
            // If isRefresh() is true but the layout has no view with id refreshLayout,
            // findViewById returns null and the next line throws a NullPointerException.
            refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
        }
        if (isImmersionBar()) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }
        initView(savedInstanceState);
        // onCreateLoader is not defined here, so each concrete subclass supplies it; id 0 lets the
        // loader manager reuse the same loader, and so the same presenter, after a configuration
        // change.
        getSupportLoaderManager().initLoader(0, null, this);
        // EventBus requires a @Subscribe method on the registered object, which onEvent provides.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a dying screen; hideLoading called on the
        // main thread dismisses the dialog at once.
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroy();
    }

    protected abstract int initContentView();

    protected void initView(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader<P> loader, P data) {
        presenter = data;
        // The unchecked cast relies on the subclass implementing its view interface V; after each
        // delivery the view is attached again.
        presenter.attachView((V) this);
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        // presenter is null when the loader is reset before it ever delivered.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * The back arrows (layout_back, back) close the screen.
     */
    public void click(View v) {
        // Ids other than the two back arrows are ignored here, so subclasses override click and
        // call super to keep back handling.
        switch (v.getId()) {
            case R.id.layout_back:
            case R.id.back:
                finish();
                break;
        }
    }

    protected void initOnClickListener(View... views) {
        for (View view : views) {
            // Every listed view shares one routing to click, so a subclass's override of click
            // handles them all.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(v);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        event(messageEvent);
    }

    /**
     * EVENT_CLOSE_ALL closes every open screen; EVENT_STOP_REFRUSN and EVENT_STOP_LOAD_MORE end the
     * refresh and load-more spinners.
     */
    protected void event(MessageEvent messageEvent) {
        switch (messageEvent.message) {
            case Events.EVENT_CLOSE_ALL:
                finish();
                break;
            case Events.EVENT_STOP_REFRUSN:
                // refreshLayout is set only when isRefresh() was true in onCreate, so both checks
                // keep a screen without pull-to-refresh from failing on these events.
                if (isRefresh() && refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                break;
            case Events.EVENT_STOP_LOAD_MORE:
                if (isRefresh() && refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                break;
        }
    }

    @Override
    public void finishUs() {
        finish();
    }

    @Override
    public void toast(String msg, boolean isError) {
        // Every message is logged at error level under tag dpc, whether or not it is an error.
        Log.e("dpc", "msg = " + msg);
        // Each call shows a new TopDialogFragment, orange2 for errors and green otherwise.
        new TopDialogFragment()
                .setBackgroundColor(isError ? R.color.orange2 : R.color.green)
                .setText(msg)
                .show(getSupportFragmentManager(), TopDialogFragment.class.getSimpleName());
    }

    @Override
    public void showErr(String err, int flag) {
    }

    @Override
    public void showLoading(final String msg) {
        // runOnUiThread lets presenters call this from worker threads; on the main thread it runs
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing screen gets no dialog, since its window may already be going away.
                if (isFinishing()) {
                    return;
                }
                // One dialog is made lazily and reused, so repeated calls change the message of
                // the same dialog; being non-cancelable, only hideLoading closes it.
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(BaseMvpActivity.this);
                    loadingDialog.setCancelable(false);
                }
                loadingDialog.setMessage(msg);
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calling this with no dialog made or none showing does nothing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showResult(String res) {
    }

    protected String getActionBarTitle() {
        return "";
    }

    protected boolean isLeftBtnShow() {
        return false;
    }

    protected String getLeftBtnText() {
        return "";
    }

    protected boolean isLeftImvShow() {
        return false;
    }

    /**
     * @return the left image, or -1 to keep the layout's
     */
    protected int getLeftImvRes() {
        return -1;
    }

    /**
     * Runs right after the views are bound.
     */
    public void initSearchBar() {
    }

    protected boolean isImmersionBar() {
        return false;
    }

    /**
     * True when the layout holds a SmartRefreshLayout with id refreshLayout.
     */
    protected boolean isRefresh() {
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * True while a request of the presenter runs.
     */
    public boolean isClickLock() {
        // False while presenter is still null or is not a BaseMvpPresenter, so such screens never
        // lock clicks.
        return presenter instanceof BaseMvpPresenter && ((BaseMvpPresenter) presenter).isClickLock();
    }

    /**
     * Finds the device's position through the platform's location service, turns it into an
     * address off the main thread and hands it to setLocation and setPoiLocation on the main
     * thread.
     */
    @SuppressLint("MissingPermission")
    protected void locationStart() {
        // The catch below handles a missing location permission, which the lint suppression hides.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            // Only enabled providers are asked, and the newest fix wins; for example, a gps fix
            // timed 100 and a network fix timed 250 give the network one.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            // Any cached fix is used however old it is, and no fresh update is requested then.
            if (last != null) {
                geocode(last);
                return;
            }
            // The return inside the loop means only the first enabled provider gets a
            // single-update request; with no enabled provider nothing is requested and setLocation
            // is never called.
            for (String provider : manager.getProviders(true)) {
                // The listener is called on the main looper and geocode then moves the work off
                // that thread.
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        geocode(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            Log.e("dpc", "location permission missing", e);
        }
    }

    /**
     * Geocoder lookups block, so each call runs on its own new thread.
     */
    private void geocode(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Pois> pois = new ArrayList<>();
                String describe = "";
                try {
                    // Asks for up to five addresses, in Chinese locale wording.
                    List<Address> addresses = new Geocoder(BaseMvpActivity.this, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 5);
                    if (addresses != null) {
                        for (int i = 0; i < addresses.size(); i++) {
                            Address address = addresses.get(i);
                            // getMaxAddressLineIndex is -1 for an address with no lines; a missing
                            // or empty first line falls back to the feature name.
                            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                            String name = TextUtils.isEmpty(line) ? address.getFeatureName() : line;
                            // The first address becomes the description, and each entry gets its
                            // index as both string id and number, "0" to "4".
                            if (i == 0) {
                                describe = name;
                            }
                            pois.add(new Pois(String.valueOf(i), name, i));
                        }
                    }
                } catch (Exception e) {
                    // Any failure still delivers, with an empty description and an empty list.
                    Log.e("dpc", "geocode failed", e);
                }
                final String locationDescribe = describe;
                // Results are posted to the main thread and dropped if the screen is finishing by
                // then.
                MainThread.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            setLocation(locationDescribe);
                            setPoiLocation(pois);
                        }
                    }
                });
            }
        }).start();
    }

    public void setLocation(String locationDescribe) {
    }

    public void setPoiLocation(List<Pois> pois) {
    }
}
