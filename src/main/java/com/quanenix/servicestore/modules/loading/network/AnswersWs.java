package com.quanenix.servicestore.modules.loading.network;

import com.android.volley.AuthFailureError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.StringResult;
import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;

/**
 * Service responsible for storing the answers. This is a post service.
 */
public class AnswersWs extends AuthRequest<StringResult> {

    /**
     * The answers bean is serialized as the request body each time getBody is called.
     */
    private final PasswordResetQuestions answers;

    /**
     * Service constructor.
     *
     * @param pAnswers        The answers object.
     * @param url             The service url.
     * @param pAuthToken      The authorization token (JWT).
     * @param requestHandler  Response handler
     */
    public AnswersWs(PasswordResetQuestions pAnswers, String url, String pAuthToken, RequestHandler<StringResult> requestHandler) {
        // POST sent through AuthRequest with the token passed in, rather than a login token.
        super(pAuthToken, Method.POST, url, requestHandler);
        answers = pAnswers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] models = null;
        try {
            // Serialized with the shared Jackson mapper. If serialization fails, the exception is
            // dropped and the body is null.
            models = sObjectMapper.writeValueAsBytes(answers);
        } catch (JsonProcessingException ignored) {

        }
        return models;
    }


    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    protected String getAuthTokenName() {
        // The token for this request goes under this name.
        return "Reset-Token";
    }

    @Override
    protected int getTimeoutMessage() {
        // String resource used for the timeout message.
        return R.string.str_server_error_general;
    }
}
