package collections

import java.util.Arrays

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

// Copies the elements into a new array; if the collection yields more elements than its
// reported size, the array grows by about half each time.
fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()
    // The size was non-zero but the iterator is already empty, which can happen if the collection
    // changed in between; the shared empty array is returned.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var i = 0
    var result: Array<Any?> = arrayOfNulls(size)
    while (true) {
        val item = iterator.next()
        result[i++] = item
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // The array grows by half, rounded up: 10 becomes (31 >>> 1) = 15. The unsigned shift
            // keeps an overflowed product positive until 3i + 1 passes 2^32.
            var newSize = ((i * 3) + 1).ushr(1)
            // When growth no longer exceeds i, the size is capped at Int.MAX_VALUE - 2; at that
            // cap, the code throws OutOfMemoryError.
            if (newSize <= i) {
                if (i >= (Int.MAX_VALUE - 2)) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // There were fewer elements than the reported size, so a trimmed copy of exactly i
            // elements is returned.
            return Arrays.copyOf(result, i)
        }
    }
}

// Fills the given array when it is large enough, otherwise a new array of the same component type;
// a slot after the last element of the given array is set to null.
fun <T> Collection<*>.toTypedArray(array: Array<T?>): Array<T?> {
    val size = size
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    val iterator = iterator()
    if (iterator.hasNext()) {
        var storage = array
        var i = 0
        // The caller's array is reused when it fits. Otherwise a new array is made with the same
        // runtime component type, so the result can still be cast to the caller's array type.
        var result: Array<T?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
            storage.javaClass.componentType,
            size
        ) as Array<T?>
        while (true) {
            result[i++] = iterator.next() as T
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                var newSize = ((i * 3) + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= (Int.MAX_VALUE - 2)) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                return if (result === array) {
                    // When the caller's array is larger, the slot after the last element is nulled
                    // to mark the end; later slots are left as they were.
                    array[i] = null
                    array
                } else {
                    // A new or grown array is trimmed to the i elements actually read.
                    Arrays.copyOf(result, i)
                }
            }
        }
    }
    // The size was non-zero but no elements came, so this is handled like an empty collection.
    if (array.size > 0) {
        array[0] = null
    }
    return array
}
