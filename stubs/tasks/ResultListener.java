// Stand-in for the Play services task completion source as its internals are read here: the task
// it completes (state).
package tasks;

public final class ResultListener {
    public final ResultState state = new ResultState();

    public void setException(Exception e) {
        state.setException(e);
    }
}
