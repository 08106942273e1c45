// Stand-in for Fragmentation (me.yokeyword.fragmentation.ISupportFragment), not the library itself:
// only the members the app calls.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    /** Returns true when the fragment consumed the back press. */
    boolean onBackPressedSupport();
}
