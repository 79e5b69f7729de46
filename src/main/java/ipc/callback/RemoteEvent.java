package ipc.callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Parcelable whose only content is a callback binder. Unparceling it in another process lets that
 * side send events back to onEventReceived here.
 */
@SuppressLint("BanParcelableUsage")
public class RemoteEvent implements Parcelable {

    public static final Parcelable.Creator<RemoteEvent> CREATOR = new Parcelable.Creator<RemoteEvent>() {
        @Override
        public RemoteEvent createFromParcel(Parcel in) {
            return new RemoteEvent(in);
        }

        @Override
        public RemoteEvent[] newArray(int size) {
            return new RemoteEvent[size];
        }
    };

    IEventCallback callback;

    /**
     * The receiving side never owns a LocalStub. It only holds the resolved callback.
     */
    RemoteEvent(Parcel in) {
        resolveCallback(in.readStrongBinder());
    }

    /**
     * Does nothing when no callback is attached. Remote failures are swallowed, so delivery is
     * best effort.
     */
    public void dispatchEvent(int eventId, Bundle bundle) {
        if (this.callback != null) {
            try {
                this.callback.onEvent(eventId, bundle);
            } catch (RemoteException e) {
                // ignored
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so concurrent writes create at most one LocalStub, and every parcel then
        // carries the same binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new LocalStub();
            }
            dest.writeStrongBinder(this.callback.asBinder());
        }
    }

    /**
     * Override to handle events received
     *
     * @param eventId identifies the event to handle.
     * @param data    transmitted with event.
     */
    protected void onEventReceived(int eventId, Bundle data) {
    }

    /**
     * Local binder that forwards incoming events to {@link #onEventReceived}.
     */
    class LocalStub extends IEventCallback.Stub {
        LocalStub() {
        }

        @Override
        public void onEvent(int eventId, Bundle data) {

            // Events run on whichever thread delivers the transaction, so overrides must be safe
            // to call from binder threads.
            RemoteEvent.this.onEventReceived(eventId, data);
        }
    }

    private void resolveCallback(IBinder binder) {

        int fallback = IEventCallback.Stub.TRANSACTION_onEvent;

        IInterface iface;
        IEventCallback callback;

        // use the local stub when in the same process, else a proxy
        if (null != binder) {
            // A local interface is returned only within the process that owns the stub, which
            // avoids parceling there.
            iface = binder.queryLocalInterface(IEventCallback.Stub.DESCRIPTOR);
            if ((null != iface) && (iface instanceof IEventCallback)) {
                callback = (IEventCallback) iface;
            } else {
                callback = new IEventCallback.Stub.Proxy(binder);
            }
        } else {
            // A null binder leaves the callback unset, so dispatchEvent does nothing.
            callback = null;
        }
        this.callback = callback;
    }
}
