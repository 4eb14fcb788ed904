/*
 * Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served by any registry):
 * only the members the app calls.
 */
package me.yokeyword.fragmentation;

/**
 * A fragment that the back key is offered to before its activity handles it.
 */
public interface ISupportFragment {
    /** Returns true when the fragment handled the back key. */
    boolean onBackPressedSupport();
}
