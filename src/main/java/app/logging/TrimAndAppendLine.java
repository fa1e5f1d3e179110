/*
 * Coroutine body that appends one line to a log file through the supplied stream, bounding the
 * file's size first.
 */
package app.logging;

import app.helpers2.NapHelpers;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Cuts the file down to its last 100000 bytes once it reaches 200000 bytes, then appends the line.
 */
public final class TrimAndAppendLine extends SuspendLambda implements Function1<Object, Object> {

    /**
     * owner is only touched by getClass() in invokeSuspend, which throws if it is null.
     */
    public final ErrorLogger owner;
    public final File file;
    public final FileOutputStream output;
    public final String line;

    public TrimAndAppendLine(ErrorLogger errorLogger, File file, FileOutputStream output, String str, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);

        this.owner = errorLogger;
        this.file = file;
        this.output = output;
        this.line = str;
    }

    /**
     * Builds a fresh instance bound to the given continuation and runs its body at once, returning
     * Unit. The body has no suspension point, so there is no separate resume step.
     */
    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation next = (kotlin.coroutines.Continuation) obj;
        FileOutputStream fileOutputStream = this.output;
        String str = this.line;
        TrimAndAppendLine trimAndAppendLine = new TrimAndAppendLine(this.owner, this.file, fileOutputStream, str, next);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        trimAndAppendLine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            NapHelpers.throwIfFailed(obj);

            this.owner.getClass();

            File file = this.file;
            long length = file.length();

            // Example: a 250000-byte file skips its first 150000 bytes and is rewritten with the
            // remaining 100000, while a 199999-byte file is left as it is.
            if (length >= 200000L) {
                FileInputStream fileInputStream = new FileInputStream(file);
                long j2 = length - 100000L;
                byte[] bArr;

                try {
                    fileInputStream.skip(j2);
                    bArr = new byte[(int) 100000L];
                    fileInputStream.read(bArr);
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        NapHelpers.closeFinally(fileInputStream, th2);
                    }
                }

                NapHelpers.closeFinally(fileInputStream, null);

                // FileOutputStream(File) truncates the file, so only the kept tail remains before
                // the line is appended.
                FileOutputStream fileOutputStream = new FileOutputStream(file);

                try {
                    fileOutputStream.write(bArr);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        NapHelpers.closeFinally(fileOutputStream, th);
                    }
                }

                NapHelpers.closeFinally(fileOutputStream, null);
            }

            // The line goes through this.output, not through the stream used for trimming, and is
            // followed by the platform line separator.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(this.output));
            String line = this.line;

            try {
                bufferedWriter.write(line);
                bufferedWriter.newLine();
            } catch (Throwable th3) {
                try {
                    throw th3;
                } finally {
                    NapHelpers.closeFinally(bufferedWriter, th3);
                }
            }

            NapHelpers.closeFinally(bufferedWriter, null);

            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves this method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
