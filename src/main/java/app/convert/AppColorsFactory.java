/*
 * Acts as a table of zero-argument factories: the int given to the constructor picks one case, and
 * every call to invoke() runs only that case. Cases return shared singletons, fresh objects
 * (holders, a typography set, a media player), system services, Unit, or a window-layout backend.
 * Some cases throw IllegalStateException, with messages naming a CompositionLocal or provider that
 * is absent. No state is kept between calls, so the cases that build objects return a new instance
 * on each call.
 */
package app.convert;

import android.app.ActivityManager;
import android.app.NotificationManager;

import androidx.compose.foundation.text.y_2;
import androidx.compose.material3.p1_2;
import androidx.compose.material3.q1_2;
import androidx.compose.material3.y2_2;
import androidx.compose.runtime.w2_2;
import androidx.compose.ui.graphics.z0_2;
import androidx.compose.ui.text.i0_2;
import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1;

import appcontext.AppContext;
import androidx.compose.ui.graphics.ColorKt;
import com.sj.heartlandx.bean.CommonResourceData;
import com.sj.heartlandx.manager.AppMediaPlayer;
import com.sj.heartlandx.ui.activity.CountryListActivity;

import app.dispatch2.DefaultDispatcher;
import dispatch.IoDispatcher;

import holders.LongHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.n0_2;

import app.startup.MainApplication;
import theme.TypeScale;
import windowext.ClassLoaderAdapter;
import windowext.ExtensionsLevel;

public final class AppColorsFactory implements Function0 {
   /**
    * Fixed at construction, so an instance always produces the same kind of value; it is not
    * range-checked.
    */
   public final int $switchingField;

   public AppColorsFactory(int switchingField) {
      this.$switchingField = switchingField;
   }

   @Override
   public final Object invoke() {
      int id = this.$switchingField;
      // Stays null unless case 13 finds a window-layout component, so that case returns null when
      // the class loader, provider or component is missing, or when anything in the try block
      // throws.
      androidx.window.layout.adapter.extensions.a_2 backend = null;
      switch (id) {
         case 0:
            return ColorDefaultsLambda.INSTANCE;
         case 1:
            // The colour is built from a fixed int by ColorKt.Color, so editing the constant
            // changes the colour every caller gets.
            return new z0_2(ColorKt.Color(1308617531));
         case 2:
            {
               // Reading the non-constant static field initializes class y_2 before this case
               // returns null.
               w2_2 local = y_2.a;
               return null;
            }
         case 3:
            return new LongHolder(0L);
         case 4:
            {
               // Reading n0_2.a initializes its class, but the value returned is the IoDispatcher
               // singleton, not that field.
               DefaultDispatcher defaultDispatcher = n0_2.a;
               return IoDispatcher.INSTANCE;
            }
         case 5:
            return androidx.compose.foundation.text.selection.l_2.a;
         case 6:
            return androidx.compose.material3.i_2.b(0L, 0L, 0L, 0L, -1);
         case 7:
            return androidx.compose.material3.n0_2.a_2.a;
         case 8:
            // The p1_2 fields are passed in the order a, b, c, d, f, e, g, h, with f before e, so
            // the argument order sets which value fills which constructor slot.
            return new q1_2(p1_2.a, p1_2.b, p1_2.c, p1_2.d, p1_2.f, p1_2.e, p1_2.g, p1_2.h);
         case 9:
            {
               i0_2 displayLarge;
               i0_2 displayMedium;
               i0_2 displaySmall;
               i0_2 headlineLarge;
               i0_2 headlineMedium;
               i0_2 headlineSmall;
               i0_2 titleLarge;
               i0_2 titleMedium;
               i0_2 titleSmall;
               i0_2 bodyLarge;
               i0_2 bodyMedium;
               i0_2 bodySmall;
               i0_2 labelLarge;
               i0_2 labelMedium;
               i0_2 labelSmall;
               // each style is passed twice: once as the base set, once as the emphasized set
               return new y2_2(displayLarge = TypeScale.displayLarge, displayMedium = TypeScale.displayMedium,
                     displaySmall = TypeScale.displaySmall, headlineLarge = TypeScale.headlineLarge,
                     headlineMedium = TypeScale.headlineMedium, headlineSmall = TypeScale.headlineSmall,
                     titleLarge = TypeScale.titleLarge, titleMedium = TypeScale.titleMedium,
                     titleSmall = TypeScale.titleSmall, bodyLarge = TypeScale.bodyLarge,
                     bodyMedium = TypeScale.bodyMedium, bodySmall = TypeScale.bodySmall,
                     labelLarge = TypeScale.labelLarge, labelMedium = TypeScale.labelMedium,
                     labelSmall = TypeScale.labelSmall,
                     displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall,
                     titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall,
                     labelLarge, labelMedium, labelSmall);
            }
         case 10:
            return new androidx.compose.material3.pulltorefresh.q_2();
         case 11:
            // Cases 11, 12, 26 and 28 throw instead of returning, so reaching one of them shows
            // that no value was supplied upstream, and the caller gets the message shown.
            throw new IllegalStateException("Unexpected call to default provider");
         case 12:
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         case 13:
            try {
               // This class loader builds both the provider and the adapter; getClassLoader may
               // return null, and then no provider is built.
               ClassLoader classLoader = androidx.window.layout.h_2.class.getClassLoader();
               androidx.window.layout.g_2 provider;
               if (classLoader != null) {
                  provider = new androidx.window.layout.g_2(classLoader, new ClassLoaderAdapter(classLoader));
               } else {
                  provider = null;
               }
               if (provider != null) {
                  // A null component leaves backend null.
                  WindowLayoutComponent component = provider.a();
                  if (component != null) {
                     ClassLoaderAdapter adapter = new ClassLoaderAdapter(classLoader);
                     // Traced by level: 10 or 9 gives d_2, 7 gives c_2, 3 gives b_2, 1 gives
                     // ExtensionWindowBackendApi1, and 0 or below gives a_2, built without the
                     // component.
                     int level = ExtensionsLevel.level();
                     // pick the backend matching the extensions level
                     backend = level >= 9 ? new androidx.window.layout.adapter.extensions.d_2(component, adapter)
                           : level >= 6 ? new androidx.window.layout.adapter.extensions.c_2(component, adapter)
                           : level >= 2 ? new androidx.window.layout.adapter.extensions.b_2(component, adapter)
                           : level == 1 ? new ExtensionWindowBackendApi1(component, adapter)
                           : new androidx.window.layout.adapter.extensions.a_2();
                  }
               }
            } catch (Throwable ignored) {
               // extensions unavailable: no backend
            }
            return backend;
         case 14:
            // Cases 14 and 17 to 23 all return Unit, so used as a Function0 they do nothing.
            return Unit.INSTANCE;
         case 15:
            return kotlinx.serialization.json.internal.b_2.o(com.sj.heartlandx.service.R.array.service_user_name_adjective);
         case 16:
            return new CountryListActivity.InitialSelection();
         case 17:
            return Unit.INSTANCE;
         case 18:
            return Unit.INSTANCE;
         case 19:
            return Unit.INSTANCE;
         case 20:
            return Unit.INSTANCE;
         case 21:
            return Unit.INSTANCE;
         case 22:
            return Unit.INSTANCE;
         case 23:
            return Unit.INSTANCE;
         case 24:
            return new AppMediaPlayer();
         case 25:
            {
               MainApplication application = MainApplication.instance;
               // The service comes from Companion.getInstance(), not from the field read just
               // above; Android's getSystemService returns null if the service is unavailable.
               return MainApplication.Companion.getInstance().getSystemService(NotificationManager.class);
            }
         case 26:
            throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
         case 27:
            return CommonResourceData.getInstance();
         case 28:
            throw new IllegalStateException("No AppColors provided");
         default:
            // Every id without its own case, negatives and 29 or more included, returns the
            // ActivityManager looked up through AppContext.
            return AppContext.get().getSystemService(ActivityManager.class);
      }
   }
}
