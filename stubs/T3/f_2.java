// Stand-in for androidx.arch.core's TaskExecutor as the base of the project's copies of its
// executors, l.a_2 (ArchTaskExecutor) and l.c_2 (DefaultTaskExecutor). Those copies keep none of
// the library's abstract methods under their real names (they post through their own members), so
// the base declares none. (Elsewhere T3.f_2.M is kotlin.ResultKt.throwOnFailure.)
package T3;

public abstract class f_2 {
}
