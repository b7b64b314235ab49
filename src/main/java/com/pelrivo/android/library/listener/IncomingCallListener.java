/*
 * Turns telephony call-state changes into two callbacks: any non-idle state reports an
 * interruption, and the idle state reports its end.
 */
package com.pelrivo.android.library.listener;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pelrivo.android.library.util.Log;

/**
 * handles incoming calls and notifies the given OnIncomingCallListener<br/>
 */
public class IncomingCallListener extends PhoneStateListener {

	private static final String TAG = IncomingCallListener.class.getSimpleName();
	
	/**
	 * Must be non-null, because it is called on every state change without a check.
	 */
	private OnIncomingCallListener onIncomingCallListener;
	
	
	/**
	 * callback for call state changes
	 */
	public interface OnIncomingCallListener {
		void onCallInterupt();
		void onCallInteruptEnded();
	}
	
	public IncomingCallListener(OnIncomingCallListener onIncomingCallListener) {
		
		this.onIncomingCallListener = onIncomingCallListener;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber){

		Log.i(TAG,"onCallStateChanged " + state);
		// Ringing and off-hook both count, so one call can report onCallInterupt twice before the
		// idle state ends it.
		if(state != TelephonyManager.CALL_STATE_IDLE) {
			// ringing or in call
			Log.d(TAG, "incoming call: " + incomingNumber);
			onIncomingCallListener.onCallInterupt();
		} else {
			// no call
			onIncomingCallListener.onCallInteruptEnded();
		} 
		super.onCallStateChanged(state, incomingNumber);
	}
}
