/*
 * Holds three loosely typed slots, and each method casts them to what it needs. encode reads items
 * as a class-to-encoder map, encoders as a second map and config as a fallback ObjectEncoder.
 * measure reuses encoders as an s.b record. positionWidget drives config as an r.e root.
 * collectMatchConstraints fills items as a list. An instance therefore supports only the methods
 * whose casts match what it was built with; any other call throws ClassCastException.
 */
package app.component;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class ConstraintHelper {

    public Object items;
    public Object encoders;
    public Object config;

    public ConstraintHelper(
        final Serializable items,
        final Serializable encoders,
        final Object config
    ) {
        super();

        this.items = items;
        this.encoders = encoders;
        this.config = config;
    }

    /**
     * Leaves all three slots null, so they must be assigned before any method casts them.
     */
    public ConstraintHelper() {
        super();
    }

    public void encode(
        final ClientMetrics message,
        final ByteArrayOutputStream outputStream
    ) throws IOException {
        Object staticDefault = w2.e.f;
        HashMap configs = (HashMap) this.encoders;
        HashMap objectEncoders = (HashMap) this.items;

        w2.e encoder = new w2.e(
            outputStream,
            objectEncoders,
            configs,
            (ObjectEncoder) this.config
        );

        // The lookup is keyed by the ClientMetrics class itself. A missing registration is
        // reported as EncodingException rather than failing on the call below.
        ObjectEncoder configEncoder = (ObjectEncoder) objectEncoders.get(
            ClientMetrics.class
        );

        if (
            configEncoder == null
        ) {
            throw new EncodingException(
                "No encoder for " + String.valueOf(ClientMetrics.class)
            );
        }

        configEncoder.encode(
            message,
            encoder
        );
    }

    public boolean measure(
        final int mode,
        final r.d_2 widget,
        final u.e measurer
    ) {
        int firstBehaviour = widget.p0[0];
        // The same record is reused on every call. Fields a to d, i and j are overwritten first,
        // so values from an earlier call do not leak in.
        s.b measure = (s.b) this.encoders;

        ((s.b) measure).a = firstBehaviour;
        ((s.b) measure).b = widget.p0[1];
        ((s.b) measure).c = widget.q();
        ((s.b) measure).d = widget.k();
        ((s.b) measure).i = false;
        ((s.b) measure).j = mode;

        int secondMatches;
        int firstMatches;
        int firstWeighted;
        int secondWeighted;

        if (
            measure.a == 3
        ) {
            firstMatches = 1;
        } else {
            firstMatches = 0;
        }

        if (
            ((s.b) measure).b == 3
        ) {
            secondMatches = 1;
        } else {
            secondMatches = 0;
        }

        // An axis is rewritten only if its behaviour is 3, W is positive and the matching t entry
        // is 4. Example: p0 {3,2}, W 0.5, t {4,4} gives a = 1 and b = 2.
        if (
            firstMatches != 0 && widget.W > 0.0F
        ) {
            firstWeighted = 1;
        } else {
            firstWeighted = 0;
        }

        if (
            secondMatches != 0 && widget.W > 0.0F
        ) {
            secondWeighted = 1;
        } else {
            secondWeighted = 0;
        }

        int[] behaviours = widget.t;

        if (
            firstWeighted != 0 && behaviours[0] == 4
        ) {
            ((s.b) measure).a = 1;
        }

        if (
            secondWeighted != 0 && behaviours[1] == 4
        ) {
            ((s.b) measure).b = 1;
        }

        // The measurer fills e, f, g and h in the record. The widget then takes e through O, f
        // through L, h into E and g through I. j is cleared afterwards, and i becomes the result.
        measurer.b(
            widget,
            (s.b) measure
        );

        widget.O(
            ((s.b) measure).e
        );

        widget.L(
            ((s.b) measure).f
        );

        widget.E = ((s.b) measure).h;
        widget.I(
            ((s.b) measure).g
        );

        ((s.b) measure).j = 0;

        return ((s.b) measure).i;
    }

    public void positionWidget(
        final r.e container,
        final int mode,
        final int width,
        final int height
    ) {
        // b0 and c0 are zeroed while O and L apply the new size, then restored, with negatives
        // clamped to 0. Example: b0 -5 and c0 12 end as 0 and 12.
        int previousB0 = container.b0;
        int previousC0 = container.c0;

        container.b0 = 0;
        container.c0 = 0;
        container.O(width);
        container.L(height);

        if (
            previousB0 < 0
        ) {
            container.b0 = 0;
        } else {
            container.b0 = previousB0;
        }

        if (
            previousC0 < 0
        ) {
            container.c0 = 0;
        } else {
            container.c0 = previousC0;
        }

        // The mode and the U call go to the root held in config, not to the container argument.
        r.e root = (r.e) this.config;

        root.t0 = mode;
        root.U();
    }

    public void collectMatchConstraints(
        final r.e container
    ) {
        // The list is cleared first, so it holds only this scan's matches. A widget with 3 on both
        // axes is still added once. s0.a is set even when nothing matched.
        ArrayList matched = (ArrayList) this.items;

        ((ArrayList<r.d_2>) matched).clear();

        int size = container.q0.size();
        int index = 0;

        while (
            index < size
        ) {
            r.d_2 widget = (r.d_2) container.q0.get(index);
            int[] behaviours = widget.p0;

            if (
                behaviours[0] == 3 || behaviours[1] == 3
            ) {
                ((ArrayList<r.d_2>) matched).add(widget);
            }

            index += 1;
        }

        container.s0.a = true;
    }
}
