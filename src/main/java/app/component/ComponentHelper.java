/*
 * Bundles several unrelated roles in one class: each constructor fixes kind and fills the two
 * untyped slots first and second, and each method casts those slots to what its role needs without
 * checking kind, so a method called on an instance built for another role fails at a cast or on a
 * null slot. The Context-based instance turns the metadata of the transport discovery service into
 * a map from backend name to factory class, then instantiates factories by reflection. Kind 5
 * collects a stored Flow through a TransformingCollector built from the stored transform. Kind 8
 * keeps a live state and a ResultFuture in step through updateState, exposed by getState and
 * getResult. loadConstraints parses constraint XML into a SparseArray held in second, and toString
 * prints kind 3 solver variables.
 */
package app.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.BaseBundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.F;

import androidx.fragment.app.Fragment;
import app.solver.LinearSystem;
import app.solver.SolverVariable;
import com.google.android.gms.common.api.Api;
import androidx.work.Operation;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import constraint.ConstraintAttributeParser;
import constraint.ConstraintEntry;
import constraint.ConstraintStateSet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import flow.TransformingCollector;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function2;

import futures.ResultFuture;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.work.Operation.State.FAILURE;
import androidx.work.Operation.State.SUCCESS;
import operation.WorkOperation;

import org.xmlpull.v1.XmlPullParserException;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

public final class ComponentHelper implements Flow, WorkOperation {
   // Selects the role of this instance; first and second hold that role's values.
   public final int kind;
   public Object first;
   public Object second;

   /**
    * Kind 2: first holds the Context and second starts null, which getBackendFactory reads as
    * "backend map not built yet".
    */
   public ComponentHelper(Context context) {
      this.kind = 2;
      this.second = null;
      this.first = context;
   }

   /**
    * Kind 8 starts with a fresh live state and an unfinished ResultFuture; every other kind gets
    * one shared empty immutable list in both slots.
    */
   public ComponentHelper(int kind) {
      this.kind = kind;
      if(kind == 8) {
         this.first = new F();
         this.second = new ResultFuture();
         // Must run after both slots are set, because updateState casts first and second; it
         // publishes IN_PROGRESS as the starting state.
         this.updateState(WorkOperation.IN_PROGRESS);
      } else {
         List empty = Collections.emptyList();
         this.first = empty;
         this.second = empty;
      }
   }

   public ComponentHelper(int kind, boolean flag) {
      this.kind = kind;
   }

   /**
    * Kind 5 for collect: first is the upstream Flow, second the transform, which must be a
    * SuspendLambda or the cast throws ClassCastException.
    */
   public ComponentHelper(Flow flow, Function2 transform) {
      this.kind = 5;
      this.first = flow;
      this.second = (SuspendLambda)transform;
   }

   /**
    * Kind 10 keeps the client builder in first and the fixed API name "ClientTelemetry.API" in
    * second.
    */
   public ComponentHelper(Api.AbstractClientBuilder builder, Api.ClientKey key) {
      this.kind = 10;
      this.second = "ClientTelemetry.API";
      this.first = builder;
   }

   public ComponentHelper(android.content.ContextWrapper manager, Fragment fragment) {
      this.kind = 9;
      this.first = manager;
      this.second = fragment;
   }

   /**
    * The caller chooses kind; first holds the FrameLayout and second the container.
    */
   public ComponentHelper(ViewGroup root, FrameLayout layout, ViewGroup container, int kind) {
      this.kind = kind;
      this.first = layout;
      this.second = container;
   }

   /**
    * Kind 3 keeps the LinearSystem in second and leaves first null.
    */
   public ComponentHelper(LinearSystem system) {
      this.kind = 3;
      this.second = system;
   }

   /**
    * Returns a new factory for the backend called name, or null when no backend by that name is
    * registered or its class can't be created. The first call builds the name-to-class map and
    * caches it in second, so later calls never query the PackageManager again, even when the
    * lookup failed and an empty map was cached.
    */
   public CctBackendFactory getBackendFactory(String name) {
      if((Map)this.second == null) {
         Context context = (Context)this.first;
         BaseBundle metadata;
         try {
            // Every way of failing to reach the metadata (no PackageManager, no service info, or
            // the package not found) ends with metadata null and a warning.
            PackageManager packageManager = context.getPackageManager();
            if(packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if(serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         Map backends;
         if(metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.emptyMap();
         } else {
            HashMap found = new HashMap();
            // Only String values under keys starting with "backend:" count; the factory class name
            // is the key after that 8-character prefix and the value is a comma-separated list of
            // backend names. For example "backend:a.b.Factory" -> "cct, legacy" maps both "cct"
            // and "legacy" to "a.b.Factory".
            for(String key : metadata.keySet()) {
               Object value = metadata.get(key);
               if(value instanceof String && key.startsWith("backend:")) {
                  // The -1 limit keeps trailing empty pieces, which the trim and isEmpty check
                  // then drop along with blank entries as in "cct,,x". If two keys list the same
                  // name, the key met last in iteration wins.
                  String[] names = ((String)value).split(",", -1);
                  for(String entry : names) {
                     String trimmed = entry.trim();
                     if(!trimmed.isEmpty()) {
                        found.put(trimmed, key.substring(8));
                     }
                  }
               }
            }

            backends = found;
         }

         this.second = backends;
      }

      String className = (String)((Map)this.second).get(name);
      if(className == null) {
         return null;
      } else {
         try {
            // Uses the class's no-argument constructor; the reflective failures below are logged
            // and yield null, but a class that isn't a CctBackendFactory makes asSubclass throw
            // ClassCastException to the caller.
            return (CctBackendFactory)Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
         } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
         } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
         } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
         } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
         } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
         }

         return null;
      }
   }

   /**
    * Collects the upstream Flow in first through a TransformingCollector that wraps the downstream
    * collector with the transform in second. A suspended upstream passes COROUTINE_SUSPENDED back
    * so the coroutine resumes later; any other completion is reported as Unit.
    */
   @Override
   public Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
      TransformingCollector transforming = new TransformingCollector(collector, (Function2)this.second);
      Object result = ((Flow)this.first).collect(transforming, continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   /**
    * Reads the attributes of the parser's current tag for an id, then parses tags from that point
    * into a ConstraintStateSet stored in the SparseArray in second under that id, so second must
    * hold a SparseArray. The loop ends after the first id attribute; a tag without one stores
    * nothing.
    */
   public void loadConstraints(Context context, XmlResourceParser parser) {
      ConstraintStateSet constraintSet = new ConstraintStateSet();
      int attributeCount = parser.getAttributeCount();
      int index = 0;
      while(index < attributeCount) {
         String attributeName = parser.getAttributeName(index);
         String attributeValue = parser.getAttributeValue(index);
         if(attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
            ++index;
            continue;
         }

         int id;
         // A reference like "@+id/header" is resolved by looking up "header" among the app's id
         // resources; 47 is the '/' character. getIdentifier returns 0 for an unknown name, so
         // that case keeps id 0 instead of reaching the numeric parse below.
         if(attributeValue.contains("/")) {
            String idName = attributeValue.substring(attributeValue.indexOf(47) + 1);
            id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
         } else {
            id = -1;
         }

         // Without a slash, the first character is dropped and the rest parsed as a number, so
         // "x42" gives 42; a one-character value logs an error and keeps -1, and a non-numeric
         // rest throws NumberFormatException.
         if(id == -1) {
            if(attributeValue.length() > 1) {
               id = Integer.parseInt(attributeValue.substring(1));
            } else {
               Log.e("ConstraintLayoutStates", "error in parsing id");
            }
         }

         try {
            // Event codes follow XmlPullParser: 0 start of document, 1 end of document, 2 start
            // tag, 3 end tag. Parsing starts at the current event, so the tag that carried the id
            // is read as the first start tag.
            int eventType = parser.getEventType();
            ConstraintEntry constraint = null;
            for(; eventType != 1; eventType = parser.next()) {
               if(eventType != 0) {
                  // Barrier keeps this preset value.
                  int tag = 3;
                  if(eventType != 2) {
                     if(eventType == 3) {
                        // End tag names are lowercased while start tag names are matched exactly,
                        // so closing tags match in any case.
                        String endName = parser.getName().toLowerCase(Locale.ROOT);
                        int endTag;
                        switch(endName) {
                        case "guideline":
                           endTag = 3;
                           break;
                        case "constraint":
                           endTag = 1;
                           break;
                        case "constraintoverride":
                           endTag = 2;
                           break;
                        case "constraintset":
                           endTag = 0;
                           break;
                        default:
                           endTag = -1;
                           break;
                        }

                        // Closing the constraintset ends parsing, leaving the parser on that end
                        // tag.
                        if(endTag == 0) {
                           break;
                        }

                        // Closing a constraint, override or guideline files the current entry
                        // under its view id, replacing any earlier entry with that id, and clears
                        // it so the next one starts fresh.
                        if(endTag == 1 || endTag == 2 || endTag == 3) {
                           constraintSet.constraints.put(constraint.viewId, constraint);
                           constraint = null;
                        }
                     }
                  } else {
                     String startName = parser.getName();
                     switch(startName) {
                     case "Layout":
                        tag = 6;
                        break;
                     case "Motion":
                        tag = 7;
                        break;
                     case "ConstraintOverride":
                        tag = 1;
                        break;
                     case "PropertySet":
                        tag = 4;
                        break;
                     case "Transform":
                        tag = 5;
                        break;
                     case "Guideline":
                        tag = 2;
                        break;
                     case "CustomMethod":
                        tag = 9;
                        break;
                     case "Barrier":
                        break;
                     case "CustomAttribute":
                        tag = 8;
                        break;
                     case "Constraint":
                        tag = 0;
                        break;
                     default:
                        tag = -1;
                        break;
                     }

                     // Constraint, ConstraintOverride, Guideline and Barrier open a new entry, the
                     // override passing true to createConstraint; Guideline marks it a guideline
                     // and Barrier sets helperType 1. The other tags fill a part of the open entry
                     // and throw if none is open.
                     switch(tag) {
                     case 0:
                        constraint = ConstraintStateSet.createConstraint(context, Xml.asAttributeSet(parser), false);
                        break;
                     case 1:
                        constraint = ConstraintStateSet.createConstraint(context, Xml.asAttributeSet(parser), true);
                        break;
                     case 2:
                        constraint = ConstraintStateSet.createConstraint(context, Xml.asAttributeSet(parser), false);
                        constraint.layout.isGuideline = true;
                        break;
                     case 3:
                        constraint = ConstraintStateSet.createConstraint(context, Xml.asAttributeSet(parser), false);
                        constraint.layout.helperType = 1;
                        break;
                     case 4:
                        if(constraint == null) {
                           throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                        }
                        constraint.propertySet.fill(context, Xml.asAttributeSet(parser));
                        break;
                     case 5:
                        if(constraint == null) {
                           throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                        }
                        constraint.transform.fill(context, Xml.asAttributeSet(parser));
                        break;
                     case 6:
                        if(constraint == null) {
                           throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                        }
                        constraint.layout.fill(context, Xml.asAttributeSet(parser));
                        break;
                     case 7:
                        if(constraint == null) {
                           throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                        }
                        constraint.motion.fill(context, Xml.asAttributeSet(parser));
                        break;
                     case 8:
                     case 9:
                        if(constraint == null) {
                           throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                        }
                        // CustomAttribute and CustomMethod share one parser that adds to the
                        // entry's customAttributes.
                        ConstraintAttributeParser.parseCustomAttributes(context, parser, constraint.customAttributes);
                        break;
                     default:
                        break;
                     }
                  }
               } else {
                  parser.getName();
               }
            }
         } catch (XmlPullParserException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }

         ((SparseArray)this.second).put(id, constraintSet);
         break;
      }
   }

   /**
    * Publishes a new state to the live state in first and, for a terminal state, completes the
    * ResultFuture in second: SUCCESS sets it with the state and FAILURE sets its exception to the
    * failure's throwable. Other states, such as IN_PROGRESS, only update the live state. Only kind
    * 8 prepares these slots.
    */
   public void updateState(Operation.State state) {
      F liveData = (F)this.first;
      boolean postNeeded;
      // Store the new state; schedule a dispatch only if none is pending yet.
      synchronized(liveData.a) {
         postNeeded = liveData.f == F.k;
         liveData.f = state;
      }

      if(postNeeded) {
         ArchTaskExecutor.getInstance().postToMainThread(liveData.j);
      }

      if(state instanceof SUCCESS) {
         ((ResultFuture)this.second).set((SUCCESS)state);
      } else if(state instanceof FAILURE) {
         FAILURE failure = (FAILURE)state;
         ((ResultFuture)this.second).setException(failure.getThrowable());
      }
   }

   /**
    * Kind 8: the live state that updateState posts to.
    */
   @Override
   public androidx.lifecycle.LiveData<Operation.State> getState() {
      return (F)this.first;
   }

   /**
    * Kind 8: completed by updateState on SUCCESS or FAILURE.
    */
   @Override
   public ListenableFuture<SUCCESS> getResult() {
      return (ResultFuture)this.second;
   }

   @Override
   public String toString() {
      // Kind 3 prints "[ ", the nine composite entries of the SolverVariable in first each
      // followed by a space, then "] " and the variable; a null variable gives "[ ] null". Every
      // other kind uses Object.toString.
      switch(this.kind) {
      case 3: {
         SolverVariable variable = (SolverVariable)this.first;
         String text = "[ ";
         if(variable != null) {
            for(int i = 0; i < 9; ++i) {
               text = text + ((SolverVariable)this.first).composite[i] + " ";
            }
         }

         return text + "] " + (SolverVariable)this.first;
      }
      default:
         return super.toString();
      }
   }
}
