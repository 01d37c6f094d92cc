/*
 * Holds the resume state for DeviceInfoCollector.loadSystemInfo. It stores the result, marks
 * stateBits as resumed, and calls loadSystemInfo again with a null argument and itself.
 */
package app.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
	public final DeviceInfoCollector owner;
	public int stateBits;
	public Object value;

	public ResultContinuation(DeviceInfoCollector owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		value = result;
		stateBits |= Integer.MIN_VALUE;
		return owner.loadSystemInfo(null, this);
	}
}
