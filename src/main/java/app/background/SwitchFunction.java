/*
 * Bundles small converters behind one Function1, with kind picking the branch: byte-to-hex text, a
 * random integer, a null test, a TaskResult filter, a canonical-path wrapper, an empty list for
 * any context, and map-entry formatting. Checked exceptions, such as IOException from resolving a
 * canonical path, leave invoke unchanged through sneakyThrow.
 */
package app.background;

import android.content.Context;

import app.coroutines.Request;
import app.datastore.PathHolder;
import kotlin.jvm.functions.Function1;
import app.core.StringKey;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import app.results.TaskResult;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

public final class SwitchFunction implements Function1 {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (kind) {
                case 0:
                    byte b = (Byte) input;
                    // Two lowercase hex digits per byte; negative bytes format as unsigned, so 10
                    // gives "0a" and -1 gives "ff".
                    return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                case 1:
                    Intrinsics.checkNotNullParameter(input, "it");
                    // nextInt(2147418112) gives 0 to 2147418111, so the result runs from 65536 up
                    // to Integer.MAX_VALUE without overflow.
                    int randomValue = Random.Default.nextInt(2147418112);
                    return Integer.valueOf(65536 + randomValue);
                case 2:
                    return Boolean.valueOf(input == null);
                case 3:
                    Request element = (Request) input;
                    // Any element that is not a TaskResult, including null, maps to null.
                    if (!(element instanceof TaskResult)) {
                        element = null;
                    }
                    return (TaskResult) element;
                case 4:
                    byte otherByte = (Byte) input;
                    return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(otherByte)}, 1));
                case 5:
                    File file = (File) input;
                    Intrinsics.checkNotNullParameter(file, "it");
                    // getCanonicalFile resolves "." and ".." segments and symbolic links, and can
                    // throw IOException.
                    String absolutePath = file.getCanonicalFile().getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    return new PathHolder(absolutePath);
                case 6:
                    Intrinsics.checkNotNullParameter((Context) input, "it");
                    return EmptyList.INSTANCE;
                default:
                    Map.Entry entry = (Map.Entry) input;
                    Intrinsics.checkNotNullParameter(entry, "entry");
                    Object value = entry.getValue();
                    String valueText;
                    if (value instanceof byte[]) {
                        // Byte arrays print every element, since the limit is -1, so {1, 2}
                        // becomes "1, 2"; other values use String.valueOf, so null prints "null".
                        valueText = ArraysKt.joinToString((byte[]) value, ", ", "", "", -1, "...", null);
                    } else {
                        valueText = String.valueOf(entry.getValue());
                    }
                    // The key prints as its name; output looks like "  name =
                    // value".
                    return "  " + entry.getKey() + " = " + valueText;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
