package e3;

/** kotlin.ResultKt.createFailure under the name GooglePayLogoCoroutine calls. */
public final class ResultKt {
    private ResultKt() {
    }

    public static Object d(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
