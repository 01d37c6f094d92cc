/*
 * Holds the saved state for DeviceInfoCollector.collectLocaleInfo. Resuming stores the result,
 * sets the sign bit of stateBits, and calls collectLocaleInfo again with null arguments and this
 * object.
 */
package app.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
	public String productId;
	public final DeviceInfoCollector owner;
	public int stateBits;
	public Object resultState;

	public OwnerContinuation(DeviceInfoCollector owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		resultState = result;
		stateBits |= Integer.MIN_VALUE;
		return owner.collectLocaleInfo(null, null, this);
	}
}
