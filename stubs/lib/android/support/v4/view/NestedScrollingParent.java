/*
 * Stand-in for the support-library class of the same name that the served SmartRefreshLayout 2.1.0
 * jars (io.github.scwang90 refresh-layout-kernel / refresh-header-classics / refresh-footer-classics)
 * were built against. The app uses androidx, so, as jetifier would in a Gradle build, this hands on
 * to androidx: it holds only what those jars use.
 */
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
