package app.logging;

import Z5.c_2;

import g6.l_2;

import java.nio.channels.FileChannel;

public final class TrimFileState extends c_2 {

    public final ErrorLogger owner;
    public int label;
    public FileChannel currentChannel;
    public boolean recursionFlag;
    public l_2 recursionScope;
    public int lines;
    public int recursionIndex;
    public Object result;
    public long recursionOffset;

    public TrimFileState(ErrorLogger errorLogger, c_2 completion) {
        super(completion);
        owner = errorLogger;
    }

    /**
     * Stores the resume value and sets the top bit of label. It then re-enters tryLockWithRetry
     * with this state object and empty arguments.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.tryLockWithRetry(null, 0, 0L, null, this);
    }
}
