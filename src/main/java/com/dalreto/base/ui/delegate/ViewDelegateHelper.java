/*
 * Keeps one process-wide registry that maps each host to the parts built for it, in the order they
 * were built. build creates a part through its no-argument constructor, registers it under the
 * host and then attaches it to the container. unregister removes a host's list and destroys every
 * part in it. Before each part's own onDestroy, it recursively unregisters that part as a host, so
 * nested parts are torn down from the inside out.
 */
package com.dalreto.base.ui.delegate;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates the parts of a screen and keeps them by host (an activity, a fragment or another part),
 * so that unregistering the host destroys its parts.
 */
public class ViewDelegateHelper {
    /**
     * The single registry; build always uses it, so every host and part in the process shares this
     * map.
     */
    private static final ViewDelegateHelper INSTANCE = new ViewDelegateHelper();

    /**
     * An identity map, so two hosts that are equal by equals() still keep separate lists.
     */
    private final Map<Object, List<ViewDelegate>> delegates = new IdentityHashMap<>();

    public static ViewDelegateHelper getInstance() {
        return INSTANCE;
    }

    public static <D extends ViewDelegate> D build(Object host, Class<D> cls, ViewGroup container) {
        return build(host, cls, null, container);
    }

    /**
     * Creates a part of the given class, shows it in the container and runs its init with args.
     */
    public static <D extends ViewDelegate> D build(Object host, Class<D> cls, Bundle args, ViewGroup container) {
        D delegate;
        try {
            // Needs an accessible no-argument constructor; if instantiation fails, the reflection
            // error is wrapped as the cause of an IllegalArgumentException.
            delegate = cls.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
        // The part is registered before attach, so parts that its init builds with itself as host
        // are recorded after it, and it is tracked even if attach throws.
        getInstance().register(host, delegate);
        delegate.attach(container, args);
        return delegate;
    }

    private synchronized void register(Object host, ViewDelegate delegate) {
        List<ViewDelegate> list = delegates.get(host);
        if (list == null) {
            list = new ArrayList<>();
            delegates.put(host, list);
        }
        list.add(delegate);
    }

    /**
     * Destroys the parts built for the host, and the parts they built in turn.
     */
    public void unregister(Object host) {
        List<ViewDelegate> list;
        synchronized (this) {
            // The list is taken out under the lock but destroyed outside it. A second unregister
            // of the same host finds nothing, and onDestroy may call build or unregister without
            // holding the lock.
            list = delegates.remove(host);
        }
        if (list == null) {
            return;
        }
        for (ViewDelegate delegate : list) {
            // Example: an activity A builds part P, and P builds part Q with P as host.
            // unregister(A) removes [P], then unregister(P) removes [Q] and destroys Q, and only
            // then is P destroyed.
            unregister(delegate);
            delegate.onDestroy();
        }
    }
}
