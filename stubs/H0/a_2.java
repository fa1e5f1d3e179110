// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The parameters of a consume request (the public form is ConsumeParams).
package H0;

public final class a_2 {
    /** The purchase token. */
    public String b;
}
