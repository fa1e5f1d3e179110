package json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a Date as an RFC 3339 timestamp in UTC with milliseconds, e.g. 2020-01-02T03:04:05.006Z.
 */
public final class DateEncoder implements ValueEncoder {

    private static final DateFormat FORMAT;

    static {
        FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Object date, Object writer) throws IOException {
        String formatted;
        // SimpleDateFormat is not thread-safe, so uses of the shared format are serialized.
        synchronized (FORMAT) {
            formatted = FORMAT.format((Date) date);
        }
        ((ValueEncoderContext) writer).add(formatted);
    }
}
