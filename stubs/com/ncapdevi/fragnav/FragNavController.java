package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for the FragNav library's FragNavController (no registry serves that library):
 * only the calls the app makes. It keeps one stack of fragments per root ("tab") in a container:
 * initialize shows the root of a tab (asked from the RootFragmentListener) or restores the stacks
 * after recreation, pushFragment shows a fragment on top of the current stack, clearStack goes back
 * to the stack's root. A fragment under the top is detached (its view is destroyed, the instance
 * kept) and attached again when it is on top once more. Transactions allow reordering, so a
 * clearStack followed at once by a pushFragment does not build the root's view in between.
 */
public class FragNavController {

    private static final String EXTRA_CURRENT_TAB = FragNavController.class.getName() + ":CURRENT_TAB";
    private static final String EXTRA_TAG_COUNT = FragNavController.class.getName() + ":TAG_COUNT";
    private static final String EXTRA_STACK_PREFIX = FragNavController.class.getName() + ":STACK_";
    private static final String EXTRA_STACK_COUNT = FragNavController.class.getName() + ":STACK_COUNT";

    /**
     * Gives the root fragment of each tab.
     */
    public interface RootFragmentListener {
        Fragment getRootFragment(int index);

        int getNumberOfRootFragments();
    }

    private final FragmentManager fragmentManager;
    @IdRes
    private final int containerId;
    private RootFragmentListener rootFragmentListener;
    private final List<ArrayList<String>> stacks = new ArrayList<>();
    private int currentTab = 0;
    private int tagCount = 0;

    public FragNavController(FragmentManager fragmentManager, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragmentListener(RootFragmentListener rootFragmentListener) {
        this.rootFragmentListener = rootFragmentListener;
    }

    /**
     * Shows the root of tab index, or, when savedInstanceState holds this controller's state,
     * restores the stacks (the FragmentManager itself restores the fragments).
     */
    public void initialize(int index, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_STACK_COUNT)) {
            stacks.clear();
            int stackCount = savedInstanceState.getInt(EXTRA_STACK_COUNT);
            for (int i = 0; i < stackCount; i++) {
                ArrayList<String> stack = savedInstanceState.getStringArrayList(EXTRA_STACK_PREFIX + i);
                stacks.add(stack != null ? stack : new ArrayList<>());
            }
            currentTab = savedInstanceState.getInt(EXTRA_CURRENT_TAB);
            tagCount = savedInstanceState.getInt(EXTRA_TAG_COUNT);
            return;
        }
        int stackCount = rootFragmentListener != null ? rootFragmentListener.getNumberOfRootFragments() : 1;
        stacks.clear();
        for (int i = 0; i < Math.max(stackCount, index + 1); i++) {
            stacks.add(new ArrayList<>());
        }
        currentTab = index;
        ensureRoot();
    }

    /**
     * Shows fragment on top of the current stack.
     */
    public void pushFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        ArrayList<String> stack = currentStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction().setReorderingAllowed(true);
        Fragment top = findTop();
        if (top != null) {
            transaction.detach(top);
        }
        String tag = newTag();
        transaction.add(containerId, fragment, tag);
        transaction.commit();
        stack.add(tag);
    }

    /**
     * Removes every fragment above the root of the current stack and shows the root again.
     */
    public void clearStack() {
        ArrayList<String> stack = currentStack();
        if (stack.isEmpty()) {
            ensureRoot();
            return;
        }
        if (stack.size() == 1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().setReorderingAllowed(true);
        while (stack.size() > 1) {
            Fragment fragment = fragmentManager.findFragmentByTag(stack.remove(stack.size() - 1));
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        Fragment root = fragmentManager.findFragmentByTag(stack.get(0));
        if (root != null) {
            transaction.attach(root);
        }
        transaction.commit();
        if (root == null) {
            // The root was lost (e.g. never restored): ask for a new one.
            stack.clear();
            ensureRoot();
        }
    }

    /**
     * Saves the stacks so initialize can restore them after the activity is recreated.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        outState.putInt(EXTRA_STACK_COUNT, stacks.size());
        for (int i = 0; i < stacks.size(); i++) {
            outState.putStringArrayList(EXTRA_STACK_PREFIX + i, stacks.get(i));
        }
        outState.putInt(EXTRA_CURRENT_TAB, currentTab);
        outState.putInt(EXTRA_TAG_COUNT, tagCount);
    }

    private ArrayList<String> currentStack() {
        while (stacks.size() <= currentTab) {
            stacks.add(new ArrayList<>());
        }
        return stacks.get(currentTab);
    }

    private Fragment findTop() {
        ArrayList<String> stack = currentStack();
        return stack.isEmpty() ? null : fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
    }

    private void ensureRoot() {
        if (!currentStack().isEmpty() || rootFragmentListener == null) {
            return;
        }
        Fragment root = rootFragmentListener.getRootFragment(currentTab);
        if (root == null) {
            return;
        }
        String tag = newTag();
        fragmentManager.beginTransaction().setReorderingAllowed(true).add(containerId, root, tag).commit();
        currentStack().add(tag);
    }

    private String newTag() {
        return getClass().getName() + ":" + currentTab + ":" + (++tagCount);
    }
}
