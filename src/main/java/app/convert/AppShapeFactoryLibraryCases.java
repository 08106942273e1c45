/*
 * A zero-argument function whose result depends on the id fixed at construction. Each call of
 * invoke switches on that id and returns a shared object, a newly built instance, a system service
 * or Unit. Cases that construct, such as 2, 4, 11, 16 and 25, give a new object on every call. Ids
 * without a case throw IllegalStateException.
 */
package app.convert;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import androidx.compose.foundation.text.selection.q1_2;
import androidx.compose.material3.a3_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.w2_2;
import androidx.compose.ui.text.a0_2;
import androidx.window.core.VerificationMode;
import androidx.window.extensions.area.WindowAreaComponent;

import brushes.BrushLocals;
import com.sj.heartlandx.ui.activity.CountryListActivity;

import holders.LongHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import locals.CompositionDefaults;

import session.SessionState;
import app.startup.MainApplication;
import theme.ThemeDefaults;
import windowext.ExtensionsLevel;
import windowext.WindowVerification;

/**
 * Cases of {@link AppShapeFactory} that are Compose, window-area and kotlin internals (and app
 * bodies no code builds): no app code constructs these ids, and the classes they name are R8
 * copies or gone. Left out of the build for good.
 */
public final class AppShapeFactoryLibraryCases implements Function0 {
   /**
    * Final and set once, so an instance always answers with the same case.
    */
   public final int $switchingField;

   /**
    * Any int is accepted here; the id is only checked when invoke runs.
    */
   public AppShapeFactoryLibraryCases(int switchingField) {
      this.$switchingField = switchingField;
   }

   @Override
   public final Object invoke() {
      int id = this.$switchingField;
      // Only case 11 assigns this. If it stays null, that case returns the fallback.
      WindowAreaComponent component = null;
      switch (id) {
         case 0:
            // Cases 0 and 1 return the objects held in the INSTANCE fields rather than building
            // new ones.
            return ShapeDefaultsLambda.INSTANCE;
         case 1:
            return ShapeFallbackLambda.INSTANCE;
         case 2:
            // Every call makes a new holder starting at 0, so callers never share one.
            return new LongHolder(0L);
         case 3:
            {
               e0_2 local = androidx.compose.foundation.text.contextmenu.provider.g_2.a;
               return null;
            }
         case 4:
            return new q1_2();
         case 5:
            {
               int value = androidx.compose.material3.b_2.a;
               return androidx.compose.material3.o_2.a;
            }
         case 6:
            {
               w2_2 local = androidx.compose.material3.i_2.a;
               return Boolean.TRUE;
            }
         case 7:
            return ThemeDefaults.DEFAULT;
         case 8:
            {
               int value = a3_2.a;
               return androidx.compose.material3.q_2.a;
            }
         case 9:
            {
               w2_2 local = androidx.compose.runtime.tooling.h_2.a;
               return null;
            }
         case 10:
            return a0_2.d;
         case 11:
            // Any Throwable while loading the extension classes is caught, so a device without
            // them still gets a result.
            try {
               // getClassLoader gives null for a class of the bootstrap loader; in that case
               // nothing is loaded and component stays null.
               ClassLoader classLoader = androidx.window.area.e_2.a_2.class.getClassLoader();
               if (classLoader != null) {
                  component = new androidx.window.area.c_2(classLoader).a();
               }
            } catch (Throwable e) {
               // The failure is logged only in LOG verification mode. In any other mode it is
               // silent.
               if (WindowVerification.mode == VerificationMode.LOG) {
                  Log.d(androidx.window.area.e_2.a, "Failed to load WindowExtensions");
               }
            }
            // area support needs API 30+ and extensions level 3
            if (Build.VERSION.SDK_INT > 29 && component != null) {
               // Reached only on API 30 or higher with a loaded component. For example, on API 33
               // with extensions level 2 this check fails and the fallback below is returned.
               if (ExtensionsLevel.level() >= 3) {
                  return new androidx.window.area.i_2(component);
               }
            }
            // Reached when loading failed, on API 29 or lower, or below extensions level 3.
            return new androidx.window.area.a_2();
         case 12:
            // Cases 12 and 17 through 20 only return Unit.INSTANCE, which is the same object on
            // every call.
            return Unit.INSTANCE;
         case 14:
            {
               MainApplication application = MainApplication.instance;
               // getSystemService(Class) needs API 23. The service comes from the application
               // instance, not from a passed context.
               return MainApplication.Companion.getInstance().getSystemService(ActivityManager.class);
            }
         case 15:
            return kotlinx.serialization.json.internal.b_2.o(com.sj.heartlandx.service.R.array.service_user_name_noun);
         case 16:
            // A new InitialState on every call, as case 25 does with SessionState.
            return new CountryListActivity.InitialState();
         case 17:
            return Unit.INSTANCE;
         case 18:
            return Unit.INSTANCE;
         case 19:
            return Unit.INSTANCE;
         case 20:
            return Unit.INSTANCE;
         case 22:
            {
               w2_2 local = BrushLocals.localBrush;
               return null;
            }
         case 23:
            {
               e0_2 local = CompositionDefaults.local;
               return null;
            }
         case 24:
            return CharDirectionality.a();
         case 25:
            return new SessionState();
         // Negative ids land here too.
         default:
            // The message is the same for every unmatched id, including 13, 21 and any id above
            // 25.
            throw new IllegalStateException("No AppShapes provided");
      }
   }
}
