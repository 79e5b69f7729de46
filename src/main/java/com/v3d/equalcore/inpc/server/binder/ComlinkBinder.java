/*
 * Bridges a remote messaging client to the kernel's "comlink_manager". The constructor builds one
 * MessageManager stub whose two calls look up that manager, cast it to MessagingApi, and then
 * either send a message or register a handler. The handler turns each kernel callback into a call
 * on the client's MessageListener, and it wraps both kinds of error in an ExceptionParcel.
 * createImpl hands back the stub built in the constructor.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.MessagingApi;
import com.v3d.equalcore.internal.comlink.MessageCallback;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

import k.e.b.a.log.LogUtil;
import k.e.d.a.a.message.MessageListener;
import k.e.d.a.a.message.MessageManager;

import java.util.List;

/**
 * Comlink binder implementation.
 */

public class ComlinkBinder extends ProxyBase{

    public ComlinkBinder(){

        impl = new MessageManager.Stub() {



        @Override
        public void registerListener(final MessageListener listener) throws RemoteException {
            ((MessagingApi) KernelApi.getManager("comlink_manager")).registerHandler(new MessageCallback() {
                @Override
                public void onMessagesReceived(List<EQMessage> messages) {
                    // A RemoteException from the client is logged under "ProxyBinder" and
                    // swallowed, so a client that has gone away never throws back into the
                    // kernel's delivery path.
                    try {
                        listener.onMessages(messages);
                    } catch (RemoteException e) {
                        LogUtil.error("ProxyBinder", e.getMessage());
                    }
                }

                @Override
                public void onSynchronized() {
                    // The kernel's synchronized event reaches the client as onClosed.
                    try {
                        listener.onClosed();
                    } catch (RemoteException e) {
                        LogUtil.error("ProxyBinder", e.getMessage());
                    }
                }

                @Override
                public void onTechnicalError(EQTechnicalException e) {
                    try {
                        listener.onError(new ExceptionParcel(e));
                    } catch (RemoteException ex) {
                        LogUtil.error("ProxyBinder", ex.getMessage());
                    }
                }

                @Override
                public void onFunctionalError(EQFunctionalException e) {
                    try {
                        listener.onError(new ExceptionParcel(e));
                    } catch (RemoteException ex) {
                        LogUtil.error("ProxyBinder", ex.getMessage());
                    }
                }
            });
        }

        @Override
        public void sendMessage(EQMessage message) throws RemoteException {
            ((MessagingApi) KernelApi.getManager("comlink_manager")).sendMessage(message);
        }

    };
    }

    @Override
    protected Object createImpl(){
        // Returns the same stub instance every time, so all callers share one MessageManager
        // implementation.
        return impl;
    }

}
