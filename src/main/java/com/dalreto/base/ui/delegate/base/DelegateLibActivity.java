/*
 * A base activity that copies int and string values between a Bundle and its launch Intent. It can
 * request network callbacks from ConnectivityManager and forwards availability changes to
 * overridable hooks. It unregisters itself from ViewDelegateHelper when destroyed.
 */
package com.dalreto.base.ui.delegate.base;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreto.base.ui.delegate.ViewDelegateHelper;

public abstract class DelegateLibActivity extends AppCompatActivity {

    /**
     * Copies the bundle's int stored under str into the launch Intent under the same key, using
     * def if the bundle lacks that key. intentToBundleInt does the reverse copy.
     */
    protected void bundleToIntentInt(String str, Bundle bundle, int def) {
        getIntent().putExtra(str, bundle.getInt(str, def));
    }

    protected void bundleToIntentString(String str, Bundle bundle) {
        getIntent().putExtra(str, bundle.getString(str));
    }

    private void registerNetListener() {
        // requestNetwork with a NetworkCallback needs API 21, so on older devices no callbacks are
        // registered. The string passed to getSystemService is the connectivity service name.
        if (Build.VERSION.SDK_INT >= 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            if (connectivityManager != null) {
                // The request is built with no extra settings. Only onAvailable and onLost reach
                // the activity hooks; the other overrides just call super.
                connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        DelegateLibActivity.this.onNetAvailable();
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                    }

                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties);
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {
                        super.onLosing(network, maxMsToLive);
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        DelegateLibActivity.this.onNetLost();
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                    }
                });
            }
        }
    }

    protected void intentToBundleInt(String str, Bundle bundle, int def) {
        bundle.putInt(str, getIntent().getIntExtra(str, def));
    }

    protected void intentToBundleString(String str, Bundle bundle) {
        bundle.putString(str, getIntent().getStringExtra(str));
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from the object returned by ViewDelegateHelper.getInstance()
        // before the framework teardown in super.onDestroy.
        ViewDelegateHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Empty hook for subclasses, called from the network callback when a network becomes
     * available.
     */
    public void onNetAvailable() {
    }

    /**
     * Empty hook for subclasses, called from the network callback when a network is lost.
     */
    public void onNetLost() {
    }

    public void registerNetStatusChangeListener() {
    }

}
