/*
 * Dagger Factory that builds a new PasswordResetHelper on each get and fills its injected fields
 * through the supplied MembersInjector, so no instance is shared between calls.
 */
package com.quanenix.servicestore.modules.passwordreset.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PasswordResetHelper_Factory implements Factory<PasswordResetHelper>
{

    private final MembersInjector<PasswordResetHelper> passwordResetHelperMembersInjector;

    public PasswordResetHelper_Factory(
            MembersInjector<PasswordResetHelper> passwordResetHelperMembersInjector)
    {
        // The assert checks only when assertions are enabled; without them a null injector is
        // stored as is.
        assert passwordResetHelperMembersInjector != null;
        this.passwordResetHelperMembersInjector = passwordResetHelperMembersInjector;
    }

    @Override
    public PasswordResetHelper get() {
        return MembersInjectors.injectMembers(
                passwordResetHelperMembersInjector, new PasswordResetHelper());
    }

    public static Factory<PasswordResetHelper> create(
            MembersInjector<PasswordResetHelper> passwordResetHelperMembersInjector)
    {
        return new PasswordResetHelper_Factory(passwordResetHelperMembersInjector);
    }
}
