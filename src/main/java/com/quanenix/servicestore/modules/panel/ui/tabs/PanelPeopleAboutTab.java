/*
 * Shows a person's organizations as HTML text with a label, or hides both views when there are
 * none. The injected Person and UserBo are used in onBind, which runs right after the views are
 * set up. The text is built by UserBo and turned into HTML before it is shown.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.panel.bean.Person;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class PanelPeopleAboutTab extends BaseScreen implements InjectedScreen {

    @Inject
    UserBo userBo;

    @Inject
    @Named("SCREEN_ARG_PANEL_PERSON_DETAILS")
    Person mPerson;

    @BindView(R.id.tv_organization_label)
    TextView mOrganizationLabel;

    @BindView(R.id.tv_organization_content)
    TextView mOrganizationContent;

    @Override
    protected int getViewResource() {
        return R.layout.screen_panel_person_about;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // onBind is called here so the organization views are filled as soon as they exist.
        onBind();
    }

    @Override
    public void onBind() {
        super.onBind();

        // A null or empty organization list hides both the label and the content rather than
        // showing an empty section.
        if (mPerson.getOrganizationContext() != null && mPerson.getOrganizationContext().size() > 0) {
            mOrganizationLabel.setText(R.string.str_organization);
            // UserBo builds an HTML string from the organizations, and Globals' HTML helper turns
            // it into styled text.
            String organizationsString = userBo.getOrganizationContextStringV2(getContext(), mPerson.getOrganizationContext());
            mOrganizationContent.setText(Globals.getHtml().fromHtml(organizationsString));
        } else {
            mOrganizationLabel.setVisibility(View.GONE);
            mOrganizationContent.setVisibility(View.GONE);
        }

    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    public int getTitle() {
        // Returns 0 for the title.
        return 0;
    }
}
