/*
 * Static array helpers: a membership test and a range copy. Both reject a null source array
 * through Kotlin null checks, and copyInto also rejects a null destination.
 */
package app.util.collections;

import app.helpers2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils extends AppUtils {
    public static boolean contains(Object[] array, Object element) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int index = -1;
        // A null element is matched by reference, since equals cannot be called on null.
        if (element == null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == null) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < array.length; i++) {
                // The element's own equals decides a match, and the first hit stops the scan.
                if (element.equals(array[i])) {
                    index = i;
                    break;
                }
            }
        }
        return index >= 0;
    }

    public static final void copyInto(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Copies endIndex - startIndex elements, e.g. start 2 and end 5 copy array[2..4] to
        // destination[offset..offset+2]; start past end gives a negative length, which arraycopy
        // rejects.
        System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
