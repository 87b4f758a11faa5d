/*
 * Drives screen navigation with the Flow library. Screens are registered by ID, and requests push,
 * replace or unwind a Flow history of NavigationWrapper entries. dispatch then turns each
 * resulting traversal into fragment transactions. Normal screens live in the activity's container,
 * while dialog items go into the child fragment manager of one ScreenDialogWrapper, created on the
 * first dialog and removed when a normal screen follows. Items must be registered with addItem
 * before they can be requested, and onResume and onPause attach and detach this object as Flow's
 * dispatcher.
 */
package com.quanenix.servicestore.modules.navigation.bo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.app.ScreenDialogWrapper;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnBindListener;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.core.utils.listeners.OnRetryListener;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.navigation.bean.UserActionNavigationItem;

import flow.Flow;
import flow.History;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlowNavigationBoImpl implements NavigationBo, Flow.Dispatcher {

    /**
     * Maps screen ID to registered item. onDestroy nulls it, after which addItem or any screen
     * request throws NullPointerException.
     */
    protected Map<String, NavigationItem> mScreenMap;
    @IdRes
    private int mContainerId;
    @IdRes
    private int mDialogContainerId;

    private FragmentManager mFragmentManager;
    /**
     * Child manager of the dialog wrapper; null whenever no wrapper exists.
     */
    private FragmentManager mDialogFragmentManager;

    private Flow flow;
    private ScreenDialogWrapper dialogWrapper;
    /**
     * True between onResume and onPause, so a Flow that add creates while resumed gets this object
     * as dispatcher at once.
     */
    private boolean dispatcherSet = false;
    /**
     * Goes back still to be issued by a TO unwind. While it is above 0, backward traversals do not
     * attach the screen they reach.
     */
    private int batchCount;

    public FlowNavigationBoImpl(FragmentManager supportFragmentManager, @IdRes int fragmentContainer) {
        mFragmentManager = supportFragmentManager;
        mContainerId = fragmentContainer;
        mScreenMap = new HashMap<String, NavigationItem>();
    }

    @Override
    public String getCurrentScreen() {
        NavigationItem navigationItem = getCurrentItem();
        return navigationItem != null ? navigationItem.getId() : null;
    }

    @Override
    public void addItem(String screen, NavigationItem item) {
        mScreenMap.put(screen, item);
        // The ID is written into the item so the current screen can be reported and its fragment
        // found by tag.
        item.setId(screen);
    }

    private NavigationItem getCurrentItem() {
        // Null before the first request creates the Flow.
        return flow != null ? ((NavigationWrapper) flow.getHistory().top()).item : null;
    }

    /**
     * Resolves the screen ID to its item, then either ignores the request, runs an action item, or
     * changes the history as clear says. Unknown IDs are silently ignored.
     */
    private void add(String screen, boolean finish, Bundle vo, CLEAR clear) {
        Globals.log("Try to add screen: " + screen);
        NavigationItem item = mScreenMap.get(screen);
        if (item != null) {
            if (item == getCurrentItem()) {
                Globals.log("Same screen. Return.");
                return;
            } else if (item instanceof UserActionNavigationItem) {
                UserActionNavigationItem uai = (UserActionNavigationItem) item;
                uai.doUserAction(vo);
                Globals.log("Screen is UserActionNavigationItem. Return.");
                return;
            } else if (finish) {
                if (onClose(screen, vo)) {
                    Globals.log("Close disabled by current screen. Return.");
                    return;
                }
            }

            // The item instance is shared by every history entry that wraps it, so these arguments
            // replace those of any earlier visit.
            item.setArguments(vo);
            if (flow == null) {
                // The first screen starts a one-entry history whatever clear says.
                flow = new Flow(History.single(new NavigationWrapper(item)));
                if(dispatcherSet) {
                    flow.setDispatcher(this);
                }
            } else {
                switch (clear) {
                    case NONE:
                        // A fresh wrapper never equals an existing entry, so the item is added on
                        // top as a new entry even if it is already lower in the history.
                        flow.set(new NavigationWrapper(item));
                        break;
                    case STACK:
                        // Drops the whole history and starts over with just this item.
                        flow.setHistory(History.single(new NavigationWrapper(item)), Flow.Direction.REPLACE);
                        break;
                    // TO counts entries ahead of the item in history order and goes back that many
                    // times. If the item is not in the history, it goes back to the bottom entry.
                    case TO:
                        batchCount = 0;
                        History history = flow.getHistory();
                        for (Object obj : history) {
                            if(((NavigationWrapper) obj).item == item) {
                                break;
                            } else {
                                batchCount++;
                            }
                        }
                        // Example: with four entries and the item third in iteration order,
                        // batchCount is 2, and two goBacks make it the top. If the item is absent,
                        // the count reaches 4 and is cut to 3, leaving only the bottom entry.
                        if (batchCount == history.size()) {
                            batchCount--;
                        }

                        while (batchCount > 0) {
                            // Decrementing first means batchCount is 0 once the last goBack has
                            // been issued; dispatch attaches a screen on a backward move only at
                            // 0.
                            batchCount--;
                            flow.goBack();
                        }
                        break;
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Flow and the dialog wrapper are kept; only the fragment manager and the item map are
        // released.
        mFragmentManager = null;
        mScreenMap = null;
    }

    @Override
    @StringRes
    public int getTitle() {
        NavigationItem navigationItem = getCurrentItem();
        // 0 when no screen has been shown yet.
        return navigationItem != null ? navigationItem.getTitle() : 0;
    }

    @Override
    public void handleScreenRequest(Intent intent, CLEAR clear) {
        String name = intent.getStringExtra("ARG_SCREEN_ID");
        // Unless the intent says otherwise, the current screen is asked through onClose before it
        // is left.
        boolean finish = intent.getBooleanExtra("ARG_USE_ON_CLOSE_LISTENER", true);
        Bundle vo = intent.getBundleExtra("ARG_BUNDLE");

        add(name, finish, vo, clear);
    }

    @Override
    public boolean onBackPressed(String destination, Bundle args) {
        // The current screen is asked first. If it returns true, the press counts as handled and
        // the short-circuit keeps Flow from going back.
        boolean result = onClose(destination, args);
        if (flow != null) {
            return result || flow.goBack();
        }

        return result;
    }

    @Override
    public boolean onClose(String destination, Bundle args) {
        NavigationItem navigationItem = getCurrentItem();
        // Only screens whose class implements OnCloseListener are consulted. If there is none, or
        // no fragment is found, the close is allowed and false is returned.
        if (navigationItem != null && navigationItem.getClazz() != null && OnCloseListener.class.isAssignableFrom(navigationItem.getClazz())) {
            // Fragments are tagged with the item ID, in the wrapper's manager for dialog items and
            // in the main manager otherwise.
            Fragment fragment = (navigationItem.isDialog() ? mDialogFragmentManager : mFragmentManager).findFragmentByTag(navigationItem.getId());

            OnCloseListener baseFragment = (OnCloseListener) fragment;
            if (baseFragment != null) {
                return baseFragment.onClose(destination, args);
            }
        }

        return false;
    }

    @Override
    public void onBind() {
        NavigationItem navigationItem = getCurrentItem();

        // Forwards the bind call only when the current screen's class implements OnBindListener
        // and its fragment exists.
        if (navigationItem != null && navigationItem.getClazz() != null && OnBindListener.class.isAssignableFrom(navigationItem.getClazz())) {
            Fragment fragment = (navigationItem.isDialog() ? mDialogFragmentManager : mFragmentManager).findFragmentByTag(navigationItem.getId());
            OnBindListener baseFragment = (OnBindListener) fragment;
            if (baseFragment != null) {
                baseFragment.onBind();
            }
        }
    }

    @Override
    public boolean onRetry() {
        NavigationItem navigationItem = getCurrentItem();

        // Same lookup as onClose; returns false when the current screen cannot handle a retry.
        if (navigationItem != null && navigationItem.getClazz() != null && OnRetryListener.class.isAssignableFrom(navigationItem.getClazz())) {
            Fragment fragment = (navigationItem.isDialog() ? mDialogFragmentManager : mFragmentManager).findFragmentByTag(navigationItem.getId());
            OnRetryListener baseFragment = (OnRetryListener) fragment;
            if (baseFragment != null) {
                return baseFragment.onRetry();
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        // The guard makes repeated onResume calls attach the dispatcher once; if no Flow exists
        // yet, add attaches it later.
        if (!dispatcherSet){
            dispatcherSet = true;
            if(flow != null)
                flow.setDispatcher(this);
        }
    }

    @Override
    public void onPause() {
        // After this, a Flow created by add gets no dispatcher until the next onResume.
        if(flow != null)
            flow.removeDispatcher(this);
        dispatcherSet = false;
    }

    @Override
    public void dispatch(Flow.Traversal traversal, Flow.TraversalCallback callback) {
        // The destination top is the screen to show and the origin top is the one being left; when
        // there is no old item, nothing is removed.
        NavigationWrapper navigationWrapper = (NavigationWrapper) traversal.destination.top();
        NavigationWrapper oldItem = (NavigationWrapper) traversal.origin.top();

        NavigationItem navigationItem = navigationWrapper.item;
        NavigationItem oldNavigationItem = oldItem != null ? oldItem.item : null;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // The same fade is used for enter, exit, pop enter and pop exit.
        ft.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out);

        if (traversal.direction == Flow.Direction.REPLACE) {
            // Element-wise equal histories mean the stack did not change. The old item is dropped
            // so nothing is removed, and if the top fragment already exists, the traversal ends
            // with no transaction.
            if (compareHistories(traversal.destination, traversal.origin)) {
                oldNavigationItem = null;
                Fragment fragment;
                if (navigationItem.isDialog()) {
                    fragment = mDialogFragmentManager.findFragmentByTag(navigationItem.getId());
                } else {
                    fragment = mFragmentManager.findFragmentByTag(navigationItem.getId());
                }

                if (fragment != null) {
                    callback.onTraversalCompleted();
                    return;
                }
            } else {
                // A real replace: every fragment in the main manager tagged with an ID from the
                // origin history is removed, at most once per collected ID. Dialog content in the
                // wrapper's manager is not touched here.
                List<String> idsToRemove = new ArrayList<String>();
                Iterator<Object> iterator = traversal.origin.reverseIterator();
                while (iterator.hasNext()) {
                    NavigationWrapper next = (NavigationWrapper) iterator.next();
                    String id = next.item.getId();
                    idsToRemove.add(id);
                }

                List<Fragment> fragmentList = mFragmentManager.getFragments();
                if (fragmentList != null) {
                    for (Fragment fragment : fragmentList) {
                        if ((fragment != null) && (idsToRemove.contains(fragment.getTag()))) {
                            idsToRemove.remove(fragment.getTag());
                            ft.remove(fragment);
                        }
                    }
                }
            }
        }

        FragmentTransaction dft = null;
        try {
            if (navigationItem.isDialog()) {
                // The wrapper must exist before its child manager can build or hold the dialog
                // screen.
                createDialogIfNeeded();
                Fragment fragment = buildScreen(traversal.direction, mDialogFragmentManager, navigationItem);
                dft = mDialogFragmentManager.beginTransaction();
                addDialogContent(traversal.direction, dft, navigationItem, fragment);
                Globals.log("Added new dialog " + navigationItem.getId());

                // An old dialog is taken out of the wrapper, while an old normal screen stays in
                // place under the dialog.
                if (oldNavigationItem != null) {
                    if (oldNavigationItem.isDialog()) {
                        removeDialogContent(traversal.direction, dft, oldNavigationItem);
                        Globals.log("Removed old dialog " + oldNavigationItem.getId());
                    } else {
                        Globals.log("No need to remove old screen " + oldNavigationItem.getId());
                    }
                }
            } else {
                Fragment fragment = buildScreen(traversal.direction, mFragmentManager, navigationItem);
                addScreen(traversal.direction, ft, navigationItem, fragment);
                Globals.log("Added new screen " + navigationItem.getId());
                boolean child;
                // The fragment's own isChild overrides the item flag; child screens disable the
                // menu.
                if (fragment instanceof BaseScreen) {
                    child = ((BaseScreen) fragment).isChild();
                } else {
                    child = navigationItem.isChild();
                }

                Globals.setMenuEnabled(!child);

                if (oldNavigationItem != null) {
                    if (oldNavigationItem.isDialog()) {
                        // Leaving a dialog for a normal screen removes the whole dialog wrapper.
                        // Dialog entries are then dropped from the destination history, from just
                        // below the new top down to the first non-dialog entry.
                        removeDialog(ft);
                        Iterator<Object> iterator = traversal.destination.iterator();
                        iterator.next();
                        while (iterator.hasNext()) {
                            NavigationWrapper next = (NavigationWrapper) iterator.next();
                            if (!next.item.isDialog()) {
                                break;
                            }
                            iterator.remove();
                        }
                    } else {
                        removeScreen(traversal.direction, ft, oldNavigationItem);
                    }

                    Globals.log("Removed old screen " + oldNavigationItem.getId());
                }
            }
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }

        // Listeners hear about the new screen before the transactions below are committed.
        Globals.notifyScreenChanged(navigationItem.getId());

        if (!ft.isEmpty()) {
            // commitNow runs the transaction synchronously. Turning optimization off keeps the
            // add, remove, attach and detach operations from being merged or reordered.
            ft.setAllowOptimization(false);
            ft.commitNow();
        }

        // Only the dialog path creates dft.
        if (dft != null && !dft.isEmpty()) {
            dft.setAllowOptimization(false);
            dft.commitNow();
        }

        // Flow waits for this callback before running the next traversal, so every path out of
        // dispatch must call it.
        callback.onTraversalCompleted();
    }

    /**
     * Compares size first, then the entries pairwise with equals. Because NavigationWrapper keeps
     * identity equality, histories match only if they hold the same wrapper objects in the same
     * order. Example: [A] against a new [A'] wrapping the same item gives false.
     */
    private boolean compareHistories(@NonNull History a, @NonNull History b) {
        if (a.size() == b.size()) {
            Iterator<Object> iterA = a.iterator();
            Iterator<Object> iterB = b.iterator();

            while (iterB.hasNext()) {
                Object objB = iterB.next();
                Object objA = iterA.next();
                if(!objB.equals(objA)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Going back removes the dialog fragment for good. Going forward or replacing only detaches
     * it, so a later back can reattach it.
     */
    private void removeDialogContent(Flow.Direction direction, FragmentTransaction dft,
                                     NavigationItem navigationItem) {

        if (direction == Flow.Direction.BACKWARD) {
            dft.remove(mDialogFragmentManager.findFragmentByTag(navigationItem.getId()));
        } else {
            dft.detach(mDialogFragmentManager.findFragmentByTag(navigationItem.getId()));
        }
    }

    private void createDialogIfNeeded() throws IllegalAccessException, InstantiationException {
        if (dialogWrapper == null) {
            // The wrapper is built by reflection, which is where the declared exceptions come
            // from. executePendingTransactions makes the show take effect now, so the child
            // fragment manager is ready.
            dialogWrapper = ScreenDialogWrapper.class.newInstance();
            dialogWrapper.show(mFragmentManager, null);
            mFragmentManager.executePendingTransactions();
            mDialogFragmentManager = dialogWrapper.getChildFragmentManager();
            mDialogContainerId = R.id.fl_dialog_container;
        }
    }

    private void addDialogContent(Flow.Direction direction, FragmentTransaction dft, NavigationItem navigationItem, Fragment fragment)
            throws IllegalAccessException, InstantiationException {
        // One wrapper hosts every dialog item, so its cancel flags follow whichever item is shown.
        dialogWrapper.setCancelable(navigationItem.isDialogCancelable());
        dialogWrapper.setCancelableOnTouchOutside(navigationItem.isDialogCancelableOnTouchOutside());

        // On back, the fragment already exists detached and is attached again, except during an
        // unfinished TO unwind.
        if (direction == Flow.Direction.BACKWARD) {
            if(batchCount == 0)
                dft.attach(fragment);
        } else {
            dft.add(mDialogContainerId, fragment, navigationItem.getId());
        }
    }

    private Fragment buildScreen(Flow.Direction direction, FragmentManager fragmentManager,
                                 NavigationItem navigationItem) throws InstantiationException, IllegalAccessException {
        Fragment fragment;
        // Going back reuses the fragment left detached under the item's tag. Any other direction
        // builds a new one from the item and its current arguments.
        if (direction == Flow.Direction.BACKWARD) {
            fragment = fragmentManager.findFragmentByTag(navigationItem.getId());
        } else{
            fragment = BaseScreen.Factory.get(navigationItem, navigationItem.getArguments());
        }
        return fragment;
    }

    private void addScreen(Flow.Direction direction, FragmentTransaction ft, NavigationItem navigationItem, Fragment fragment) {
        if (direction == Flow.Direction.BACKWARD) {
            if (batchCount == 0){
                ft.attach(fragment);
            }

        } else{
            // The item ID becomes the tag used by every later lookup of this screen.
            ft.add(mContainerId, fragment, navigationItem.getId());

        }
    }

    private void removeScreen(Flow.Direction direction, FragmentTransaction ft, NavigationItem navigationItem) {
        if (direction == Flow.Direction.BACKWARD) {
            // Mirrors removeDialogContent for the main container.
            ft.remove(mFragmentManager.findFragmentByTag(navigationItem.getId()));
        } else {
            ft.detach(mFragmentManager.findFragmentByTag(navigationItem.getId()));
        }
    }

    private void removeDialog(FragmentTransaction ft) {
        // Removing the wrapper discards all dialog content with it. The fields are reset so the
        // next dialog builds a fresh wrapper.
        if (dialogWrapper != null) {
            ft.remove(dialogWrapper);
            dialogWrapper = null;
            mDialogFragmentManager = null;
            mDialogContainerId = 0;
        }
    }

    /**
     * History key for Flow. With no equals override each wrapper is distinct, so one item can
     * appear several times and lookups compare the wrapped item.
     */
    private static class NavigationWrapper {
        protected final NavigationItem item;

        public NavigationWrapper(NavigationItem item) {
            this.item = item;
        }
    }
}
