/*
 * Declares sending an EQMessage and registering a MessageCallback. IllegalArgumentException is
 * unchecked, so these throws clauses put no compile-time obligation on callers.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.internal.comlink.MessageCallback;

public interface MessagingApi extends EqComponent {

    void sendMessage(EQMessage toSend) throws IllegalArgumentException;

    void registerHandler(MessageCallback toRegister) throws IllegalArgumentException;
}
