// Stand-in for kotlinx.coroutines' AbstractSharedFlow (the flow whose slots t6.d_2, a copy of
// AbstractSharedFlowSlot, are allocated in and freed from). t6.d_2 calls none of its members.
package t6;

public abstract class b {
}
