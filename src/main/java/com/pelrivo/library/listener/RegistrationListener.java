/*
 * Callback pair receiving a message when registration succeeds or fails.
 */
package com.pelrivo.library.listener;

public interface RegistrationListener {

    void onSuccess(String message);

    void onFailure(String message);
}
