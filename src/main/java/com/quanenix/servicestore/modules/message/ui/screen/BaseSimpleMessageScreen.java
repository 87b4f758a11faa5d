/*
 * Base screen for simple message actions that share a message-details header and a reason field
 * bound to R.id.fll_reason. onInitView creates the header holder and binds it once; onBind passes
 * the injected Message and the subclass's getMessage() result to that holder. onBind must not run
 * before onInitView, because the holder is created there. The options menu is enabled so the
 * toolbar home item goes back through Globals.goBack.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.NotifyDetails;
import com.quanenix.servicestore.modules.message.ui.holder.MessageDetailsHeaderViewHolder;

import dagger.InjectedScreen;

import javax.inject.Inject;
import javax.inject.Named;

public abstract class BaseSimpleMessageScreen extends BaseScreen implements InjectedScreen {
    @Inject
    @Named("SCREEN_ARG_MESSAGE")
    protected Message mMessageDetails;
    @BindView(R.id.fll_reason)
    FloatingLabelLayout mReason;
    private MessageDetailsHeaderViewHolder messageDetailsHeaderViewHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for options-menu callbacks so onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        messageDetailsHeaderViewHolder = new MessageDetailsHeaderViewHolder(view);
        onBind();
    }

    @Override
    public void onBind() {
        messageDetailsHeaderViewHolder.onBind(mMessageDetails, getMessage());
    }

    /**
     * Supplies the NotifyDetails that the header shows next to mMessageDetails.
     */
    protected abstract NotifyDetails getMessage();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;

        // Home consumes the event and goes back; any other item is handed to the superclass, and
        // its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home: // back button
                Globals.goBack();
                break;
            default:
                retval = super.onOptionsItemSelected(item);
                break;
        }

        return retval;
    }
}
