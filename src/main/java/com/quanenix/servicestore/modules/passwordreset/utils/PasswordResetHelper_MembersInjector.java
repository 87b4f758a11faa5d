/*
 * Sets the mPasswordResetBo field of a PasswordResetHelper from a Provider. Each injection calls
 * get on the provider, so whether helpers share one PasswordResetBo depends on how that provider
 * is bound. The protected field can be written directly because this class is in the same package.
 */
package com.quanenix.servicestore.modules.passwordreset.utils;

import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordResetHelper_MembersInjector
        implements MembersInjector<PasswordResetHelper>
{
    private final Provider<PasswordResetBo> mPasswordResetBoProvider;

    public PasswordResetHelper_MembersInjector(Provider<PasswordResetBo> mPasswordResetBoProvider)
    {
        assert mPasswordResetBoProvider != null;
        this.mPasswordResetBoProvider = mPasswordResetBoProvider;
    }

    public static MembersInjector<PasswordResetHelper> create(
            Provider<PasswordResetBo> mPasswordResetBoProvider)
    {
        return new PasswordResetHelper_MembersInjector(mPasswordResetBoProvider);
    }

    @Override
    public void injectMembers(PasswordResetHelper instance)
    {
        // A null instance is rejected with an explicit message rather than left to fail on the
        // field write.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPasswordResetBo = mPasswordResetBoProvider.get();
    }

    public static void injectMPasswordResetBo(PasswordResetHelper instance,
            Provider<PasswordResetBo> mPasswordResetBoProvider)
    {
        instance.mPasswordResetBo = mPasswordResetBoProvider.get();
    }
}
