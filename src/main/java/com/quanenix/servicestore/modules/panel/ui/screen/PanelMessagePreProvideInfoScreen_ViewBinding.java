/*
 * ButterKnife binding for the screen: it lets the parent bind its views, then finds the ib_skip
 * ImageButton in the source view and assigns it to mSkip. findRequiredViewAsType fails if that
 * view is missing or has another type. unbind clears mSkip after the parent has unbound.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.message.ui.screen.MessageProvideInfoScreen_ViewBinding;

public class PanelMessagePreProvideInfoScreen_ViewBinding<T extends PanelMessagePreProvideInfoScreen> extends MessageProvideInfoScreen_ViewBinding<T> {
    @UiThread
    public PanelMessagePreProvideInfoScreen_ViewBinding(T target, View source) {
        super(target, source);

        target.mSkip = Utils.findRequiredViewAsType(source, R.id.ib_skip, "field 'mSkip'", ImageButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mSkip = null;
    }
}
