/*
 * Wraps each password-reset step in its request object and submits it to the RequestManager
 * singleton, adjusting the request first where a step needs it. Finish, status, one-time finish
 * and one-time cancel requests are marked to suppress errors; the one-time prepare, generate,
 * validate and finish requests carry string tags, and the two cancel methods cancel through
 * BaseDao by those same strings. Generate and finish share OneTimeWs and both get a longer retry
 * policy.
 */
package com.quanenix.servicestore.modules.passwordreset.dao;

import com.android.volley.DefaultRetryPolicy;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.data.StringResult;
import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;
import com.quanenix.servicestore.modules.loading.network.AnswersWs;
import com.quanenix.servicestore.modules.passwordreset.network.OneTimeCancelWs;
import com.quanenix.servicestore.modules.passwordreset.network.OneTimePrepareWs;
import com.quanenix.servicestore.modules.passwordreset.network.OneTimeValidateWs;
import com.quanenix.servicestore.modules.passwordreset.network.OneTimeWs;
import com.quanenix.servicestore.modules.passwordreset.network.PasswordResetFinishWs;
import com.quanenix.servicestore.modules.passwordreset.network.PasswordResetStatusWs;
import com.quanenix.servicestore.modules.passwordreset.network.PasswordResetValidateUserWs;
import com.quanenix.servicestore.modules.passwordreset.network.QuestionsWs;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

/**
 * Dao class should intermediate and make calls to Ws
 */
public class PasswordResetDao extends BaseDao {


    public void validateUser(String url, String resetToken, RequestHandler<BooleanResult> requestHandler) {
        PasswordResetValidateUserWs request = new PasswordResetValidateUserWs(url, resetToken, requestHandler);
        RequestManager.getInstance().submit(request);
    }

    public void loadQuestions(String url, String resetToken, RequestHandler<PasswordResetQuestions> requestHandler) {
        QuestionsWs request = new QuestionsWs(url, resetToken, requestHandler);
        RequestManager.getInstance().submit(request);
    }

    public void submitAnswers(PasswordResetQuestions questions, String url, String resetToken, RequestHandler<StringResult> requestHandler) {
        AnswersWs request = new AnswersWs(questions, url, resetToken, requestHandler);
        RequestManager.getInstance().submit(request);
    }

    public void finishPasswordReset(String url, String resetToken, RequestHandler<Void> requestHandler) {
        PasswordResetFinishWs request = new PasswordResetFinishWs(url, resetToken, requestHandler);
        request.setSuppressError(true);
        RequestManager.getInstance().submit(request);
    }

    public void getPasswordResetStatus(String url, String resetToken, RequestHandler<Transaction> requestHandler) {
        PasswordResetStatusWs request = new PasswordResetStatusWs(url, resetToken, requestHandler);
        request.setSuppressError(true);
        RequestManager.getInstance().submit(request);
    }

    public void oneTimePrepare(String url, String resetToken, RequestHandler<BooleanResult> requestHandler){
        OneTimePrepareWs request = new OneTimePrepareWs(url, resetToken, requestHandler);
        // This string is the only link to cancelOneTimeInit, which cancels by the exact same text;
        // renaming one side alone leaves the request out of reach of that cancel.
        request.setTag("TAG_RESET_PASSWORD_ONE_TIME_PREPARE");
        RequestManager.getInstance().submit(request);
    }

    public void oneTimeGenerate(String url, String resetToken, RequestHandler<BooleanResult> requestHandler){
        OneTimeWs request = new OneTimeWs(url, resetToken, requestHandler);
        request.setTag("TAG_RESET_PASSWORD_ONE_TIME_GENERATE");
        // Volley's DefaultRetryPolicy with a 30000 ms timeout, 3 retries and backoff multiplier 0
        // keeps every attempt at 30 s, so up to four attempts, about two minutes, before the
        // handler gets a failure.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0));
        RequestManager.getInstance().submit(request);
    }

    public void cancelOneTimeInit(){
        cancel("TAG_RESET_PASSWORD_ONE_TIME_PREPARE");
        cancel("TAG_RESET_PASSWORD_ONE_TIME_GENERATE");
    }

    public void oneTimeValidate(String value, String url, String resetToken, RequestHandler<BooleanResult> requestHandler){
        OneTimeValidateWs request = new OneTimeValidateWs(value, url, resetToken, requestHandler);
        // Tag matched by cancelOneTimeFinished.
        request.setTag("TAG_RESET_PASSWORD_ONE_TIME_VALIDATE");
        RequestManager.getInstance().submit(request);
    }

    public void oneTimeFinish(String url, String resetToken, RequestHandler<BooleanResult> requestHandler){
        // Same request class and GET method as generation, told apart by URL, tag and error
        // suppression.
        OneTimeWs request = new OneTimeWs(url, resetToken, requestHandler);
        request.setTag("TAG_RESET_PASSWORD_ONE_TIME_FINISHED");
        // Same retry settings as oneTimeGenerate: 30 s per attempt, no backoff, up to three
        // retries.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0));
        request.setSuppressError(true);
        RequestManager.getInstance().submit(request);
    }

    public void cancelOneTimeFinished(){
        cancel("TAG_RESET_PASSWORD_ONE_TIME_VALIDATE");
        cancel("TAG_RESET_PASSWORD_ONE_TIME_FINISHED");
    }

    public void oneTimeCancel(boolean progress, String url, String resetToken, RequestHandler<BooleanResult> requestHandler){
        OneTimeCancelWs request = new OneTimeCancelWs(url, resetToken, requestHandler);
        request.setSuppressError(true);
        // With progress set, the overload taking R.string.str_loading is used; how that string is
        // shown is decided by RequestManager.
        if(progress)
            RequestManager.getInstance().submit(request, R.string.str_loading);
        else
            RequestManager.getInstance().submit(request);
    }
}
