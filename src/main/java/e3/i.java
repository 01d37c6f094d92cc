package e3;

/** kotlin.ResultKt.createFailure under the name GooglePayLogoCoroutine calls. */
public final class i {
    private i() {
    }

    public static Object d(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
