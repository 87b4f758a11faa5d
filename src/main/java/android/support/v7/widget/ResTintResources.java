/*
 * Routes string and text lookups to the TextBo singleton and layers branding colors over the base
 * resources. Both getString and both getText overloads go to TextBo and never read the wrapped
 * resources. Both public getColor overloads first resolve the color normally, then pass it to a
 * private helper. The helper swaps in a value from BrandingBo's current Branding when the id is
 * one of the branded color ids.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.localization.bo.TextBo;

public class ResTintResources extends TintResources {
    /**
     * Create a new TintResources which delegates to the given {@code resources} for
     * the actual loading of the resources.
     *
     * @param context
     * @param resources The base {@link Resources} to load from.
     */
    public ResTintResources(Context context, @NonNull Resources resources) {
        super(context, resources);
    }

    /**
     * The result comes only from TextBo; the base resources passed to the constructor are not
     * consulted for strings.
     */
    @Override
    @NonNull
    public String getString(int id) throws NotFoundException {
        return TextBo.getInstance().getString(id);
    }

    @Override
    @NonNull
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        return TextBo.getInstance().getString(id, formatArgs);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return TextBo.getInstance().getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        return TextBo.getInstance().getText(id, def);
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        // The base lookup runs first, so an id missing from the resources throws NotFoundException
        // before any branding override is considered.
        return getColor(id, super.getColor(id));
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        return getColor(id, super.getColor(id, theme));
    }

    /**
     * Only the ids listed in the switch are overridden; any other id falls through and the color
     * passed in is returned unchanged. For example, res_main yields branding.getColorPrimary(),
     * while an unlisted color id returns the value the base resources resolved.
     */
    private int getColor(int id, @ColorInt int color) {
        Branding branding = BrandingBo.getInstance().getBranding();

        switch (id) {
            // App background and container background both take the same branded container color.
            case R.color.res_app_background:
            case R.color.res_container_background:
                color = branding.getContainerBackground();
                break;
            case R.color.res_main:
                color = branding.getColorPrimary();
                break;
            case R.color.res_decline:
                color = branding.getColorDecline();
                break;
            case R.color.res_accept:
                color = branding.getColorAccept();
                break;
            case R.color.res_item_default:
                color = branding.getItemColorDefault();
                break;
            case R.color.res_item_highlight:
                color = branding.getItemColorHighLight();
                break;
            case R.color.res_font_dark_secondary:
                color = branding.getTextColorSecondaryDark();
                break;
            case R.color.res_font_dark:
                color = branding.getTextColorPrimaryDark();
                break;
            case R.color.res_font_light_secondary:
                color = branding.getTextColorSecondary();
                break;
            case R.color.res_font_light:
                color = branding.getTextColorPrimary();
                break;
        }

        return color;

    }
}
