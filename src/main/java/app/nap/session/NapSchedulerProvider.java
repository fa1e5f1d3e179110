/*
 * A scheduler that also exposes another NapScheduler through getScheduler.
 */
package app.nap.session;

public interface NapSchedulerProvider extends NapScheduler {

  NapScheduler getScheduler();
}
