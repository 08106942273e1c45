package app.convert;

import androidx.compose.runtime.ProvidableCompositionLocal;

import app.theme4.AppShapes;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Each value of $switchingField selects a separate zero-argument factory, so existing ids must
 * keep their meaning. Ids other than 13 and 21 throw IllegalStateException (the library cases,
 * which no app code builds, are in AppShapeFactoryLibraryCases).
 */
public final class AppShapeFactory implements Function0 {
   public final int $switchingField;

   public AppShapeFactory(int switchingField) {
      this.$switchingField = switchingField;
   }

   @Override
   public final Object invoke() {
      int id = this.$switchingField;
      switch (id) {
         case 13:
            // Each call builds a new OkHttpClient, with its own connection pool and dispatcher.
            return new OkHttpClient();
         case 21:
            {
               ProvidableCompositionLocal local = theme.ThemeLocalsKt.getLocalAppShapes();
               return new AppShapes();
            }
         // Negative ids land here too.
         default:
            throw new IllegalStateException("No AppShapes provided");
      }
   }
}
