/*
 * Wraps a client OnNewDataListener as a Cube.ChangeListener, so each cube change is forwarded as a
 * parameterless onNewData call.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;
import aidl.userinterfacedata.OnNewDataListener;
import com.v3d.equalcore.internal.cubedb.Cube;

class ListenerWrapperFour implements Cube.ChangeListener {

    final OnNewDataListener listener;

    ListenerWrapperFour(OnNewDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged() {
        // The RemoteException is printed and swallowed, so onChanged still returns normally.
        try {
            listener.onNewData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
