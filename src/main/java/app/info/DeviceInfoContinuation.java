/*
 * Holds the saved state of DeviceInfoCollector.collectDeviceInfo across a suspension: managers,
 * names, flags and the last result. Resuming it stores the result and calls collectDeviceInfo
 * again with this object.
 */
package app.info;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceInfoContinuation extends ContinuationImpl {
	public ConnectivityManager connectivityManager;
	public final DeviceInfoCollector owner;
	public WindowManager windowManager;
	public Object result;
	public int stateBits;
	public String networkName;
	public TelephonyManager telephonyManager;
	public String carrierName;
	public boolean isConnected;
	public boolean isWifi;
	public boolean isRoaming;
	public DeviceInfoCollector owner2;

	public DeviceInfoContinuation(DeviceInfoCollector owner, ContinuationImpl completion) {
		super(completion);

		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit marks the call below as a resume of this continuation, not a fresh
		// call.
		stateBits |= Integer.MIN_VALUE;
		return owner.collectDeviceInfo(null, this);
	}
}
