package lib.equal.ipc.android.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.v3d.equalcore.external.exception.ParcelableException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Kernel IPC: calls made through the proxy cross parcels to the stub, and the kernel's state and
 * license callbacks come back to the client's listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteKernelApiTest {

    /**
     * Hides the stub's local interface, so asInterface builds the parcel-writing proxy.
     */
    static class RemoteBinder extends Binder {
        final Binder target;

        RemoteBinder(Binder target) {
            this.target = target;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return target.transact(code, data, reply, flags);
        }
    }

    @Test
    public void callsAndCallbacksCrossTheBinder() throws Exception {
        final String[] licenseKey = new String[1];
        RemoteKernelApi.KernelApiStubBase kernel = new RemoteKernelApi.KernelApiStubBase() {
            public boolean start() { return true; }
            public boolean stop() { return false; }
            public int getStatus() { return 20; }
            public void release() { }
            public void init(KernelStateCallback callback) throws RemoteException {
                callback.onStopped(3);
                callback.onStarted();
            }
            public void initForeground(KernelStateCallback callback, Notification notification) { }
            public void setLicenseKey(String key, ErrorCallback callback) throws RemoteException {
                licenseKey[0] = key;
                callback.onDqaIdAccepted();
            }
        };
        RemoteKernelApi api = RemoteKernelApi.KernelApiStubBase.asInterface(new RemoteBinder(kernel));

        assertTrue(api.start());
        assertEquals(20, api.getStatus());

        final int[] events = {0, 0};
        api.init(new KernelStateCallback.StateListener() {
            public void onServiceStarted() { events[1]++; }
            public void onServiceStopped() { }
            public void onServicePaused() { }
            public void onServiceModeChanged(int newMode) { events[0] = newMode; }
            public void onServiceResumed() { }
        });
        assertEquals(3, events[0]);
        assertEquals(1, events[1]);

        final boolean[] accepted = {false};
        api.setLicenseKey("dqa-key", new ErrorCallback.AcceptListener() {
            public void onDqaIdAccepted() { accepted[0] = true; }
            public void onError(ParcelableException exception) { }
        });
        assertEquals("dqa-key", licenseKey[0]);
        assertTrue(accepted[0]);
    }
}
