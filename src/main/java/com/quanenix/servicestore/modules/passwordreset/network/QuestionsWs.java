/*
 * Fetches the security questions as PasswordResetQuestions with an authenticated GET under the
 * Reset-Token name; it is not delayed, keeps AuthRequest's default error parsing and uses the
 * general server error string for timeouts.
 */
package com.quanenix.servicestore.modules.passwordreset.network;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;

public class QuestionsWs extends AuthRequest<PasswordResetQuestions> {

    public QuestionsWs(String url, String resetToken, RequestHandler<PasswordResetQuestions> requestHandler) {
        super(resetToken, Method.GET, url, requestHandler);
    }

    @Override
    protected String getAuthTokenName() {
        return "Reset-Token";
    }

    @Override
    protected int getTimeoutMessage() {
        return R.string.str_server_error_general;
    }
}
