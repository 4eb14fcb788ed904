/*
 * Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served by any registry):
 * the fragment transactions SupportActivity and SupportFragment share, over a FragmentManager.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Carries out the fragment transactions that SupportActivity and SupportFragment hand over. Each
 * transaction is committed on the FragmentManager passed in, with state loss allowed. Fragments
 * are tagged with their class name so that findFragment can look them up again. The back key is
 * offered to the shown fragments from the top down.
 */
final class SupportHelper {

    private SupportHelper() {
    }

    /** Fragments are tagged with their class name, so findFragment finds them again. */
    static String tag(Object fragment) {
        return fragment.getClass().getName();
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        fm.beginTransaction().add(containerId, (Fragment) toFragment, tag(toFragment)).commitAllowingStateLoss();
    }

    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, tag(f));
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHideFragment(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            // 隐藏除 showFragment 以外的所有 Fragment
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment) {
                    ft.hide(f);
                }
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /** Starts toFragment in the container of from, over it, with a back-stack entry. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment toFragment) {
        Fragment f = (Fragment) toFragment;
        FragmentTransaction ft = fm.beginTransaction();
        int containerId = from != null && from.getView() != null && from.getView().getParent() != null
                ? ((android.view.View) from.getView().getParent()).getId() : android.R.id.content;
        ft.add(containerId, f, tag(f));
        if (from != null) {
            ft.hide(from);
        }
        ft.addToBackStack(tag(f));
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        if (f == null) {
            for (Fragment each : fm.getFragments()) {
                if (fragmentClass.isInstance(each)) {
                    return (T) each;
                }
            }
        }
        return (T) f;
    }

    /** The fragment that is shown last (the top one), or null. */
    static Fragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.isAdded() && !f.isHidden() && f instanceof ISupportFragment) {
                return f;
            }
        }
        return null;
    }

    /** Offers the back key to the top fragment, deepest child first. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        Fragment top = getTopFragment(fm);
        if (top == null) {
            return false;
        }
        if (dispatchBackPressed(top.getChildFragmentManager())) {
            return true;
        }
        return ((ISupportFragment) top).onBackPressedSupport();
    }
}
