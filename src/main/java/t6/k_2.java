package t6;

public abstract class k_2 {

    /**
     * The shared emit reference, checked once when the class loads.
     */
    public static final j_2 a;

    static {
        j_2 reference = j_2.l;
        // Checks that the reference takes three arguments
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(reference, 3);
        a = reference;
    }
}
