/*
 * A navigation entry with no screen class that runs a callback instead of opening a screen. When
 * the navigator is asked for such an item, it calls doUserAction with the request bundle and
 * leaves the history unchanged.
 */
package com.quanenix.servicestore.modules.navigation.bean;

import android.os.Bundle;
import android.support.annotation.StringRes;

import java.io.Serializable;

public class UserActionNavigationItem extends NavigationItem {

    public interface UserActionListener extends Serializable {
        public void onUserAction(Bundle bundle);
    }

    private UserActionListener userActionListener;

    public UserActionNavigationItem(){
        this(0);
    }

    public UserActionNavigationItem(@StringRes int title) {
        this(title, null);
    }

    public UserActionNavigationItem(@StringRes int title, Bundle arguments) {
        super(null, title, arguments);
    }

    public UserActionListener getUserActionListener() {
        return userActionListener;
    }

    public void setUserActionListener(UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    /**
     * Does nothing while no listener is set.
     */
    public void doUserAction(Bundle bundle){
        if(userActionListener != null)
            userActionListener.onUserAction(bundle);
    }
}
