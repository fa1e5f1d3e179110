/*
 * A mutable scroll state of offset, speed, direction and an enabled switch. Only setEnabled ties
 * the fields together; the other constructors leave unset fields at zero and false.
 */
package app.parcel;

public final class ScrollRange {
    public int offset;
    public int speed;
    public boolean reversed;
    public boolean enabled;

    public ScrollRange(int offset, int speed, boolean reversed, boolean enabled) {
        this.offset = offset;
        this.speed = speed;
        this.reversed = reversed;
        this.enabled = enabled;
    }

    // Enabling moves offset and speed to the extreme of the current direction; disabling resets both
    public void setEnabled(boolean enabled) {
        int newOffset;
        // Setting the current value again does nothing, so offset and speed survive repeated
        // calls. Enabling with reversed set gives speed -1 and offset Integer.MIN_VALUE.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                if (this.reversed) {
                    this.speed = -1;
                    newOffset = Integer.MIN_VALUE;
                } else {
                    this.speed = 1;
                    newOffset = Integer.MAX_VALUE;
                }
            } else {
                this.speed = 0;
                newOffset = 0;
            }
            this.offset = newOffset;
        }
    }

    public ScrollRange(boolean reversed) {
        this.reversed = reversed;
    }

    public ScrollRange() {
    }
}
