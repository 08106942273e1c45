// Stand-in for Fragmentation (me.yokeyword.fragmentation.exception.AfterSaveStateTransactionWarning),
// not the library itself: building it logs the warning, as the library does.
package me.yokeyword.fragmentation.exception;

import android.util.Log;

public class AfterSaveStateTransactionWarning extends RuntimeException {

    public AfterSaveStateTransactionWarning(String action) {
        super("Warning: Perform this " + action + " action after onSaveInstanceState!");
        Log.w("Fragmentation", getMessage());
    }
}
