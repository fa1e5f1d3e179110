/*
 * Lets a swipe row take a progress fraction, which the shown implementers scale onto their bar.
 */
package app.holder;

public interface ProgressUpdatable {

    void setProgress(float progress);

}
