/*
 * Dagger module that hands out the activity it was built with as AppCompatActivity and fetches an
 * AbsNotificationBo from AndroidCompatUtils on each request.
 */
package dagger.modules;

import android.support.v7.app.AppCompatActivity;

import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AppCompatActivity getContext() {
        return activity;
    }

    /**
     * Unscoped, so every injection site calls this again; the generated factory rejects a null
     * result.
     */
    @Provides
    public AbsNotificationBo getAbsNotificationBo() {
        return AndroidCompatUtils.getNotificationBo();
    }

}
