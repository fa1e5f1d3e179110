// Stand-in for the runnable that the shrunk build names N0.a_2 (a merged class of library lambdas,
// one per kind), as executor.MainThreadExecutor wraps a command in it (kind 1) before handing it
// to an ExecutorService: it runs the wrapped command.
package N0;

public final class a_2 implements Runnable {
    public final Runnable command;
    public final int kind;

    public a_2(Runnable command, int kind) {
        this.command = command;
        this.kind = kind;
    }

    @Override
    public void run() {
        command.run();
    }
}
