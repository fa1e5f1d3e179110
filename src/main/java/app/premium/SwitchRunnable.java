/*
 * Holds an action number and a target object. On run, it casts the target to the type that action
 * expects and does one UI or framework task, such as closing a drawer, refreshing the options
 * menu, loading emoji font metadata, dispatching process pause and stop, showing the keyboard,
 * settling a side sheet, adjusting layout transitions, queueing work, recreating an activity or
 * requesting a RecyclerView layout. Each caseId must be paired with a target of the matching
 * class, or the cast throws.
 */
package app.premium;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.context.ServiceLookup;
import app.context.ServiceNames;
import app.data.ActionWrapper;
import androidx.customview.widget.ViewDragHelper;
import app.executor.SerialExecutor;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.fragment.app.FragmentActivity;
import androidx.emoji2.text.EmojiCompat;
import app.helpers2.NapHelpers;
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper;
import app.recreate.ActivityRecreator;
import app.recreate.RecreateCallbacks;
import app.sheet.SettlingTracker;
import app.shortcuts.ShortcutHelper;
import androidx.emoji2.text.MetadataRepo;
import app.tasks.DispatchRunnable;
import app.textfield.ClearIconDelegate;
import app.textfield.DropdownIconDelegate;
import app.trace.TraceSection;
import app.trace.TraceState;
import androidx.core.graphics.TypefaceCompat;
import app.work.TaskQueue;

import com.google.android.material.sidesheet.SideSheetBehavior;

import io.leao.nap.activity.HomeActivity;
import io.leao.nap.view.DummyIconTitleButtonAccentColorLayout;
import io.leao.nap.view.recyclerview.util.manager.RemoveLinearLayoutManager;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

// Runs one of several posted actions, chosen by caseId.
public final class SwitchRunnable implements Runnable {
	/**
	 * Values 0 to 15 pick a case; any other value falls through to the RecyclerView layout
	 * request.
	 */
	public final int caseId;

    /**
     * Its required runtime type depends on caseId.
     */
    public final Object instance;
	public SwitchRunnable(int id, Object instance) {
        this.caseId = id;
        this.instance = instance;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                int i = HomeActivity.DEFAULT_FLAGS;
				HomeActivity activity = (HomeActivity) this.instance;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				DrawerLayout drawerLayout = activity.getDrawerLayout();
				// Gravity 3 is left and 5 is right. The left drawer is checked first, and at most
				// one drawer is closed per run.
				if (drawerLayout.isDrawerVisible(3)) {
					drawerLayout.closeDrawer(3);
				} else {
					if (drawerLayout.isDrawerVisible(5)) {
						drawerLayout.closeDrawer(5);
					}
				}
                break;
            case 1:
				((FragmentActivity) this.instance).invalidateOptionsMenu();
                break;
            case 2:
				androidx.activity.j_2 dispatcherState = (androidx.activity.j_2) this.instance;
				Runnable onInvokeCallback = dispatcherState.e;
                // The stored Runnable is cleared after it runs, so running this again does nothing
                // until a new one is set.
                if (onInvokeCallback != null) {
                    onInvokeCallback.run();
					dispatcherState.e = null;
                }
                break;
            case 3:
				androidx.activity.l_2.a((androidx.activity.l_2) this.instance);
                break;
            case 4:
                androidx.emoji2.text.o_2 instance = (androidx.emoji2.text.o_2) this.instance;
                synchronized (instance.g) {
                    // With no loader callback registered under lock g, the task returns without
                    // fetching.
                    if (instance.k == null) {
                        return;
                    }
                }
                try {
                    FontInfo result = instance.d();
                    int resultCode = result.getResultCode();
                    if (resultCode == 2) {
                        synchronized (instance.g) {
                        }
                    }
                    // Any nonzero code, including 2, ends in this exception, which the outer catch
                    // passes to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepoLoader;
                    try {
                        int traceFlags = TraceState.DEFAULT_FLAGS;
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontProviderHelper fontHelper = instance.f;
                        Context fontContext = instance.d;
                        fontHelper.getClass();
                        FontInfo[] fonts = { result };
                        Typeface typeface = TypefaceCompat.createFromFontInfo(fontContext, null, fonts, 0);
                        MappedByteBuffer byteBuffer = ShortcutHelper.mapUriToBuffer(instance.d, result.getUri());
                        // Both the typeface and the memory-mapped font file are needed for the
                        // metadata; either being null is treated as failure.
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create");
                            metadataRepoLoader = MetadataRepo.create(typeface, byteBuffer);
                        } catch (Throwable th) {
                            int innerFlags = TraceState.DEFAULT_FLAGS;
                            // Each begin is matched by one end on both the normal and the
                            // exceptional path, so trace sections stay balanced.
                            TraceSection.end();
                            throw th;
                        }
                        TraceSection.end();
                    } catch (Throwable th2) {
                        int outerFlags = TraceState.DEFAULT_FLAGS;
                        TraceSection.end();
                        throw th2;
                    }
                    TraceSection.end();
                    synchronized (instance.g) {
                        // Re-reading the callback under the lock sends the result only to the
                        // callback registered at that moment, which may be null.
                        EmojiCompat.MetadataRepoLoaderCallback loaderCallbacks = instance.k;
                        if (loaderCallbacks != null) {
                            loaderCallbacks.onLoaded(metadataRepoLoader);
                        }
                    }
                    instance.b();
                } catch (Throwable th3) {
                    synchronized (instance.g) {
                        EmojiCompat.MetadataRepoLoaderCallback loaderCallbacks2 = instance.k;
                        if (loaderCallbacks2 != null) {
                            loaderCallbacks2.onFailed(th3);
                        }
                    }
                    // Success and failure both finish by calling b().
                    instance.b();
                }
                break;
            case 5:
                ProcessLifecycleOwner instance2 = (ProcessLifecycleOwner) this.instance;
                Intrinsics.checkNotNullParameter(instance2, "this$0");
                // Pause is dispatched before stop, keeping the process lifecycle events in order.
                instance2.dispatchPauseIfNeeded$lifecycle_process_release();
                instance2.dispatchStopIfNeeded$lifecycle_process_release();
                break;
            case 6:
				((com.google.android.material.timepicker.e) this.instance).m();
                break;
            case 7:
				View view = (View) this.instance;
				Context context = view.getContext();
				int i2 = Build.VERSION.SDK_INT;
				Object systemService;
				// On API 23 and above the service is looked up by class. Otherwise its name comes
				// from ServiceNames, and a missing name gives a null service.
				if (i2 >= 23) {
					systemService = ServiceLookup.getService(context, InputMethodManager.class);
				} else {
					String str;
					if (i2 >= 23) {
						str = ServiceLookup.getServiceName(context, InputMethodManager.class);
					} else {
						str = (String) ServiceNames.NAMES.get(InputMethodManager.class);
					}
					systemService = str != null ? context.getSystemService(str) : null;
				}
				((InputMethodManager) systemService).showSoftInput(view, 1);
                break;
            case 8:
				int i3 = DummyIconTitleButtonAccentColorLayout.DEFAULT_FLAGS;
				DummyIconTitleButtonAccentColorLayout instance3 = (DummyIconTitleButtonAccentColorLayout) this.instance;
				Intrinsics.checkNotNullParameter(instance3, "this$0");
				instance3.setSelected(false);
                break;
            case 9:
				SettlingTracker runnable = (SettlingTracker) this.instance;
				// posted is cleared first, so the flag shows this run has left the queue before
				// any further settle step.
				runnable.posted = false;
				SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) runnable.behavior;
				ViewDragHelper dragHelper = runnable.dragHelper;
				// While the drag helper still has motion left, settling continues. Once it stops,
				// a sheet still in settling state 2 is set to targetState.
				if (!(dragHelper != null && dragHelper.continueSettling(true))) {
					if (sideSheetBehavior.getState() == 2) {
						sideSheetBehavior.setState(runnable.targetState);
					}
				} else {
					runnable.settleTo(runnable.targetState);
				}
                break;
            case 10:
				((ClearIconDelegate) this.instance).setIconVisible(true);
                break;
            case 11:
				DropdownIconDelegate o2game = (DropdownIconDelegate) this.instance;
				// Both the icon's checked state and the cached popupShowing flag follow whether
				// the popup is showing now.
				boolean hasSelectedMarket = o2game.textView.isPopupShowing();
				o2game.setIconChecked(hasSelectedMarket);
				o2game.popupShowing = hasSelectedMarket;
                break;
            case 12:
				ViewGroup work = (ViewGroup) this.instance;
				Intrinsics.checkNotNullParameter(work, "$this_enableChangingLayoutTransitions");
				LayoutTransition layoutTransition = work.getLayoutTransition();
				if (layoutTransition == null) {
					layoutTransition = new LayoutTransition();
				}
				// Type 4 is LayoutTransition.CHANGING; it animates layout changes that are not
				// adds or removes.
				layoutTransition.enableTransitionType(4);
				work.setLayoutTransition(layoutTransition);
                break;
            case 13:
				LinearLayout work2 = (LinearLayout) this.instance;
				// An existing transition is kept, and only a missing one is replaced by a default
				// LayoutTransition.
				LayoutTransition transition = work2.getLayoutTransition();
				if (transition == null) {
					transition = new LayoutTransition();
				}
				work2.setLayoutTransition(transition);
                break;
            case 14:
				TaskQueue dispatchQueueSync = (TaskQueue) this.instance;
				dispatchQueueSync.getClass();
				ActionWrapper sync = new ActionWrapper(12, dispatchQueueSync);
				((SerialExecutor) dispatchQueueSync.executor).enqueue(sync);
                break;
            case 15:
				Activity restartIntent = (Activity) this.instance;
				// A finishing activity is left alone.
				if (!restartIntent.isFinishing()) {
					int sdkInt = Build.VERSION.SDK_INT;
					// API 28 and above call recreate directly.
					if (sdkInt >= 28) {
						Class activityThreadClass = ActivityRecreator.activityThreadClass;
						restartIntent.recreate();
					} else {
						// Below API 28, relaunch through the activity thread when the reflective handles are available.
						Class activityThreadClass = ActivityRecreator.activityThreadClass;
						// On API 26 and 27 the relaunch goes through the reflective relaunch
						// method. If that method is missing, or neither stop method was found,
						// plain recreate is used.
						boolean postAfterPostResumed = sdkInt == 26 || sdkInt == 27;
						Method method = ActivityRecreator.relaunchMethod;
						boolean useFallbackRestart = postAfterPostResumed && method == null;
						if (useFallbackRestart || (ActivityRecreator.legacyStopMethod == null && ActivityRecreator.stopMethod == null)) {
							restartIntent.recreate();
						} else {
							try {
								// The token and main-thread values are read by reflection. If
								// either is null, or any step throws, the code falls back to
								// recreate.
								Object loadedApk = ActivityRecreator.tokenField.get(restartIntent);
								if (loadedApk != null) {
									Object intentReceiverLeakedExceptions = ActivityRecreator.mainThreadField.get(restartIntent);
									if (intentReceiverLeakedExceptions != null) {
										Application application = restartIntent.getApplication();
										RecreateCallbacks fixActivityHandler = new RecreateCallbacks(restartIntent);
										application.registerActivityLifecycleCallbacks(fixActivityHandler);
										Handler handler = ActivityRecreator.mainHandler;
										// The lifecycle callbacks are registered before the
										// relaunch. The second DispatchRunnable is posted in
										// finally, so it is queued even when the relaunch call
										// throws.
										handler.post(new DispatchRunnable(fixActivityHandler, loadedApk, 22, false));
										try {
											if (postAfterPostResumed) {
												Integer savedInstanceState = 0;
												// The relaunch method gets the token, zero and false
												// for its remaining flags, and null elsewhere.
												method.invoke(intentReceiverLeakedExceptions, loadedApk, null, null, savedInstanceState, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
											} else {
												restartIntent.recreate();
											}
										} finally {
											handler.post(new DispatchRunnable(application, fixActivityHandler, 23, false));
										}
									} else {
										restartIntent.recreate();
									}
								} else {
									restartIntent.recreate();
								}
							} catch (Throwable unused) {
								restartIntent.recreate();
							}
						}
					}
				}
                break;
            default:
				RemoveLinearLayoutManager removeLinearLayoutManager = (RemoveLinearLayoutManager) this.instance;
				Intrinsics.checkNotNullParameter(removeLinearLayoutManager, "this$0");
				RecyclerView recyclerView = removeLinearLayoutManager.recyclerView;
				// The layout manager may have no RecyclerView attached; in that case nothing
				// happens.
				if (recyclerView != null) {
					recyclerView.requestLayout();
				}
        }
    }
}
