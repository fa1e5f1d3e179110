/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, when the class
 * loads, and exposes it as a static field. The field stays null if no such method is found, as on
 * runtimes before Java 7, so calls through it need a null check first.
 */
package app.reflect;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;

    static {
        Method addSuppressedMethod2 = null;
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        Method[] methods2 = methods;
        int length = methods2.length;
        int i = 0;
        while (true) {
            // Linear scan over the public methods that stops at the first match, so a later
            // overload with the same name is never considered.
            if (i >= length) {
                break;
            }
            Method method = methods2[i];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // Only the overload taking a single Throwable counts
                if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    addSuppressedMethod2 = method;
                    break;
                }
            }
            i++;
        }
        // Assigned only here; it is null when the scan above ends without a match.
        addSuppressedMethod = addSuppressedMethod2;
        // Looks up getSuppressed; the result is not kept
        int length2 = methods2.length;
        int j = 0;
        while (true) {
            if (j >= length2) {
                break;
            } else if (Intrinsics.areEqual(methods2[j].getName(), "getSuppressed")) {
                break;
            } else {
                j++;
            }
        }
    }
}
