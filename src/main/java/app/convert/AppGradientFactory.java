/*
 * Maps an int id to one zero-argument value: the constructor fixes the id, and each call to
 * invoke() runs that case. Results are shared defaults, new holders and brush specs, null, Unit or
 * a default page. Cases 8 and 20 throw IllegalStateException naming the missing provider. Any id
 * outside 0 to 20 returns Unit.
 */
package app.convert;

import androidx.compose.foundation.text.selection.r1_2;
import androidx.compose.material3.a3_2;
import androidx.compose.material3.j0_2;
import androidx.compose.material3.v0_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.w2_2;

import brushes.BrushSpec;
import com.sj.heartlandx.ui.activity.CountryListActivity;
import com.sj.heartlandx.ui.compose.page.AppPage;

import holders.IntHolder;

import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppGradientFactory implements Function0 {
   /**
    * Not validated; an unknown value does not fail but falls to the Unit default.
    */
   public final int $switchingField;

   public AppGradientFactory(int switchingField) {
      this.$switchingField = switchingField;
   }

   @Override
   public final Object invoke() {
      switch (this.$switchingField) {
         case 0:
            return GradientDefaultsLambda.INSTANCE;
         case 1:
            return GradientFallbackLambda.INSTANCE;
         case 2:
            {
               // Cases 2, 3, 4, 7 and 9 store a static field in an unused local; the read
               // initializes the owning class before the case returns its own value.
               e0_2 local = r1_2.a;
               return null;
            }
         case 3:
            {
               int value = androidx.compose.material3.b_2.a;
               return androidx.compose.material3.p_2.a;
            }
         case 4:
            {
               w2_2 local = j0_2.a;
               return Boolean.FALSE;
            }
         case 5:
            return new v0_2();
         case 6:
            return new IntHolder(0);
         case 7:
            {
               int value = a3_2.a;
               return androidx.compose.material3.n_2.a;
            }
         case 8:
            // Throws so that a lookup with nothing provided reports the missing provider by name.
            throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
         case 9:
            {
               w2_2 local = androidx.compose.runtime.tooling.i_2.a;
               return null;
            }
         case 10:
            // Cases 10 and 18 return null directly, and 2 and 9 return it after their field read,
            // so callers must accept null for these ids.
            return null;
         case 11:
            return Unit.INSTANCE;
         case 12:
            return new CountryListActivity.InitialState();
         case 13:
            return AppPage.defaultPage();
         case 14:
            return Unit.INSTANCE;
         case 15:
            return Unit.INSTANCE;
         case 16:
            return Unit.INSTANCE;
         case 17:
            return new BrushSpec(0);
         case 18:
            return null;
         case 19:
            {
               kotlinx.coroutines.internal.q_2 holder = new kotlinx.coroutines.internal.q_2();
               // getLogger creates or fetches the named logger and registers it with the
               // LogManager; the result is discarded and the new q_2 is returned.
               Logger.getLogger("AppLogger");
               return holder;
            }
         case 20:
            throw new IllegalStateException("No AppGradientBrush provided");
         default:
            return Unit.INSTANCE;
      }
   }
}
