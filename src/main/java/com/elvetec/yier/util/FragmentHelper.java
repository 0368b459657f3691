/*
 * Manages Fragments: it adds a set of SupportFragments into one container in a single transaction,
 * finds a fragment by class, and locates the deepest visible fragment. Fragments are tagged with
 * their class's simple name when added, and findFragment looks them up by that same name, in a
 * parent's child manager or in the held manager.
 */
package com.elvetec.yier.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elvetec.yier.base.SupportFragment;

import java.util.List;

public final class FragmentHelper {
    public final FragmentManager fragmentManager;

    public FragmentHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static void loadMultipleRootFragments(int containerId, int showPosition, FragmentTransaction fragmentTransaction, boolean z, SupportFragment[] fragments) {
        // Null or empty input returns without touching or committing the transaction.
        if (fragments == null || fragments.length <= 0) {
            return;
        }
        // A bad index throws before anything is added.
        if (showPosition >= fragments.length || showPosition < 0) {
            throw new IndexOutOfBoundsException("Index: " + showPosition + ", Size: " + fragments.length);
        }
        int i = 0;
        while (i < fragments.length) {
            SupportFragment supportFragment = fragments[i];
            // The same flag is copied to every fragment.
            supportFragment.initialized = z;
            Bundle arguments = supportFragment.getArguments();
            if (arguments == null) {
                Bundle bundle = new Bundle();
                supportFragment.setArguments(bundle);
                arguments = bundle;
            }
            // Arguments are created if absent, so each fragment records its container id under
            // ARG_CONTAINER_ID.
            arguments.putInt("ARG_CONTAINER_ID", containerId);
            String simpleName = supportFragment.getClass().getSimpleName();
            // Two fragments of the same class get the same tag and back stack name.
            fragmentTransaction.add(containerId, supportFragment, simpleName).addToBackStack(simpleName);
            // Only the fragment at showPosition is shown; all others are added hidden.
            if (i == showPosition) {
                fragmentTransaction.show(supportFragment);
            } else {
                fragmentTransaction.hide(supportFragment);
            }
            i++;
        }
        // Commits even after the activity saved its state, accepting that this change may be lost
        // on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final <T extends SupportFragment> T findFragment(@Nullable SupportFragment supportFragment, @NonNull Class<T> cls) {
        Fragment findFragmentByTag = supportFragment != null ? supportFragment.getChildFragmentManager().findFragmentByTag(cls.getSimpleName()) : this.fragmentManager.findFragmentByTag(cls.getSimpleName());
        try {
            // If nothing has the tag, null is returned; a tagged fragment that is not a
            // SupportFragment throws ClassCastException, which is caught and yields null.
            return (T) (SupportFragment) findFragmentByTag;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final Fragment getTopVisibleFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        int size;
        Fragment topVisibleFragment;
        // Scans from the end of the manager's list, so later entries are checked first.
        for (size = fragments.size() - 1; size >= 0; size--) {
            Fragment fragment = fragments.get(size);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                // Recurses into visible children: if a shown fragment A has a visible child B, B
                // is returned; A is returned only when it has no visible child.
                topVisibleFragment = getTopVisibleFragment(fragment.getChildFragmentManager());
                if (topVisibleFragment != null) {
                    return topVisibleFragment;
                }
                return fragment;
            }
        }
        return null;
    }
}
