/*
 * Reads the address twice through the DomainManager singleton, before and after writing the
 * preference key. This shows the lookup is evaluated on each call rather than fixed once.
 */
package com.melronia.fsn.okhttp;

import static org.junit.Assert.assertEquals;

import com.fenvolor.manyue.reader.R;

import app.privacy.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend's address: the one the app stored goes before the built-in default. */
@RunWith(RobolectricTestRunner.class)
public class DomainManagerTest {
    @Test
    public void storedAddressGoesBeforeTheDefault() {
        String builtIn = RuntimeEnvironment.getApplication().getString(R.string.config_api_addrs);
        assertEquals(builtIn, DomainManager.getInstance().getUseAddrs());

        // The stored string comes back exactly, trailing slash included.
        PrefsStore.getInstance().putString("i_api_use_addrs", "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/", DomainManager.getInstance().getUseAddrs());
    }
}
