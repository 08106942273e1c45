// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportFragmentDelegate), not the library
// itself: holds the id of the container the fragment was put in.
package me.yokeyword.fragmentation;

public class SupportFragmentDelegate {
    public int mContainerId;
}
